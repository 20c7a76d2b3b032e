package com.baidu.beidou.common.sequence;

import com.baidu.beidou.common.sequence.service.SequenceService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static access to the id sequences. Spring wires the service through an instance of this class
 * (property sequenceService); block sizes given to {@link #initialSequence(String, int)} before
 * that are handed to the service when it arrives.
 */
public class SequenceStub {

    private static volatile SequenceService service;

    private static final Map<String, Integer> PENDING = new ConcurrentHashMap<String, Integer>();

    public void setSequenceService(SequenceService sequenceService) {
        synchronized (SequenceStub.class) {
            service = sequenceService;
            for (Map.Entry<String, Integer> e : PENDING.entrySet()) {
                sequenceService.initialSequence(e.getKey(), e.getValue());
            }
            PENDING.clear();
        }
    }

    /**
     * Sets how many ids of the sequence are fetched from the database at a time.
     */
    public static void initialSequence(String name, int blockSize) {
        synchronized (SequenceStub.class) {
            if (service == null) {
                PENDING.put(name, blockSize);
            } else {
                service.initialSequence(name, blockSize);
            }
        }
    }

    public static long getKey(String name) {
        return service().getKey(name);
    }

    public static int getIntKey(String name) {
        return service().getIntKey(name);
    }

    /**
     * @return a new id of the keyword sequence
     */
    public static Long getKeywordId() {
        return getKey(SequenceConstant.KEYWORDID);
    }

    private static SequenceService service() {
        SequenceService s = service;
        if (s == null) {
            throw new IllegalStateException("SequenceStub has no sequenceService");
        }
        return s;
    }
}
