// Stands in for the unbiz common library's logger; hands on to slf4j.
// Holds only the members this project calls.
package com.baidu.unbiz.common.logger;

/**
 * Logger writing through an slf4j logger.
 */
public class Logger {

    private final org.slf4j.Logger delegate;

    Logger(org.slf4j.Logger delegate) {
        this.delegate = delegate;
    }

    /**
     * Logs at WARN level; "{}" placeholders in the format take the arguments in turn.
     */
    public void warn(String format, Object... args) {
        delegate.warn(format, args);
    }
}
