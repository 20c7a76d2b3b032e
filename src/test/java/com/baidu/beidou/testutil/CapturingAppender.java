package com.baidu.beidou.testutil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A log4j appender for tests: keeps the events it is given, for the test to read.
 */
public class CapturingAppender extends AppenderSkeleton {

    public final List<LoggingEvent> events = new CopyOnWriteArrayList<LoggingEvent>();

    @Override
    protected void append(LoggingEvent event) {
        events.add(event);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean requiresLayout() {
        return false;
    }
}
