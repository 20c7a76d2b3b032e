/*
 * Wraps one shared Jackson ObjectMapper. A static block configures it once, so reads skip JSON
 * properties that the target type lacks. Checked IOExceptions from writing or reading are rethrown
 * as IllegalArgumentException, with the cause kept.
 */
package com.baidu.beidou.common.util;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

/**
 * JSON with Jackson: bean properties by name (honouring @JsonProperty), unknown properties
 * ignored when reading. Failures surface as IllegalArgumentException.
 */
public class JsonUtils {

    /**
     * Every call uses this one instance. Jackson's ObjectMapper is thread-safe once configured,
     * and the static initializer finishes that configuration before any method can run.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Without this setting, a JSON field with no matching property would make readValue throw,
        // and the caller would get IllegalArgumentException.
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Returns the shared instance itself, so reconfiguring it changes how every method here
     * behaves.
     */
    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot write json: " + e.getMessage(), e);
        }
    }

    public static <T> T json2Object(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read json: " + e.getMessage(), e);
        }
    }

    /**
     * For generic targets such as a List of beans, which a Class cannot express; the caller must
     * cast the Object result.
     */
    public static Object json2Object(String json, JavaType type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read json: " + e.getMessage(), e);
        }
    }
}
