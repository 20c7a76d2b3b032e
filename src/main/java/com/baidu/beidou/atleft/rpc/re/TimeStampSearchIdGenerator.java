package com.baidu.beidou.atleft.rpc.re;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Search ids made of the current time in milliseconds, the process-wide sequence and, when given,
 * the seed, e.g. "1429000000000_17".
 */
public class TimeStampSearchIdGenerator implements SearchIdGenerator {

    private static final AtomicInteger SEQ = new AtomicInteger();

    @Override
    public String genSearchId(Object seed) {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis()).append('_').append(SEQ.incrementAndGet() & 0xFFFF);
        if (seed != null) {
            sb.append('_').append(seed);
        }
        return sb.length() > 64 ? sb.substring(0, 64) : sb.toString();
    }
}
