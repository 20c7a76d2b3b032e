/*
 * Turns request and reply objects into JSON bytes and back through one shared Jackson mapper,
 * whose settings are fixed once in the static block before any call. pack wraps write failures and
 * unpack refuses null or empty input and wraps parse failures, so callers only ever see
 * McpackException.
 */
package com.baidu.beidou.util.rpc;

import com.baidu.mcpack.McpackException;

import java.io.IOException;

import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Body codec of the socket drivers: an object's fields by name (a field's @JsonProperty renames
 * it) as UTF-8 JSON. Unknown names are skipped when reading, so both sides may add fields.
 */
public class McPacker {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Turns off getter, setter and creator detection so that only fields, of any visibility,
        // are read and written; accessors are ignored.
        MAPPER.setVisibility(JsonMethod.ALL, Visibility.NONE);
        MAPPER.setVisibility(JsonMethod.FIELD, Visibility.ANY);
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Lets an object with no fields pack as {} instead of failing.
        MAPPER.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
    }

    public static byte[] pack(Object object) throws McpackException {
        try {
            return MAPPER.writeValueAsBytes(object);
        } catch (IOException e) {
            // A null object gives the message "pack null failed".
            throw new McpackException("pack " + (object == null ? null : object.getClass().getName()) + " failed", e);
        }
    }

    public static <T> T unpack(byte[] bytes, Class<T> clazz) throws McpackException {
        if (bytes == null || bytes.length == 0) {
            throw new McpackException("unpack " + clazz.getName() + " from an empty body");
        }
        try {
            return MAPPER.readValue(bytes, clazz);
        } catch (IOException e) {
            throw new McpackException("unpack " + clazz.getName() + " failed: " + e.getMessage(), e);
        }
    }
}
