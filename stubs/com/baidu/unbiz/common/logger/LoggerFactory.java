// Stands in for the unbiz common library's logger factory; hands on to slf4j.
// Holds only the members this project calls.
package com.baidu.unbiz.common.logger;

/**
 * Makes {@link Logger}s over slf4j.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(org.slf4j.LoggerFactory.getLogger(clazz));
    }
}
