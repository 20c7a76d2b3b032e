package com.baidu.beidou.util.akadriver.exception;

/**
 * The driver configuration file cannot be found.
 */
public class ConfigFileNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConfigFileNotFoundException(String message) {
        super(message);
    }
}
