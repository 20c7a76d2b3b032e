package com.baidu.beidou.drapi.autosdk.core;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Finds the header of the reply a response object (or the last reply a service client) got.
 */
public class ResHeaderUtil {

    private static final Log LOG = LogFactory.getLog(ResHeaderUtil.class);

    private static final Map<Object, ResHeader> HEADERS = Collections.synchronizedMap(new WeakHashMap<Object, ResHeader>());

    static void record(Object holder, ResHeader header) {
        if (holder != null && header != null) {
            HEADERS.put(holder, header);
        }
    }

    /**
     * The header recorded for holder; remove forgets it afterwards.
     *
     * @throws ApiException when none is known
     */
    public static ResHeader getResHeader(Object holder, boolean remove) throws ApiException {
        ResHeader header = holder == null ? null : (remove ? HEADERS.remove(holder) : HEADERS.get(holder));
        if (header == null) {
            throw new ApiException("no reply header for " + holder);
        }
        return header;
    }

    public static void printResHeader(ResHeader header) {
        if (header != null) {
            LOG.error("api reply status=" + header.getStatus() + ", desc=" + header.getDesc() + ", failures="
                    + header.getFailures());
        }
    }
}
