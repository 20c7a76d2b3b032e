/*
 * Lazily builds and holds one AkaDriver. getAkaDriver uses double-checked locking on the volatile
 * driver field: the first caller runs init() under the instance lock, and later callers read the
 * field without locking. init checks the settings before it builds AkaDriverImpl, so a bad file
 * leaves any earlier driver in place; a later init replaces it.
 */
package com.baidu.beidou.util.akadriver.service.impl;

import com.baidu.beidou.util.akadriver.PropertiesReader;
import com.baidu.beidou.util.akadriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.akadriver.exception.InitLoadConfigFileException;
import com.baidu.beidou.util.akadriver.service.AkaDriver;
import com.baidu.beidou.util.akadriver.service.AkaDriverFactory;

import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Gives the one AKA driver of the process, set up from a properties file on the class path
 * (default "aka", i.e. aka.properties) holding server ("host:port,..."), retry and timeout (ms).
 */
public class AkaDriverFactoryImpl implements AkaDriverFactory {

    public static final String DEFAULT_CONFIG_FILE = "aka";

    private static final AkaDriverFactoryImpl INSTANCE = new AkaDriverFactoryImpl();

    private volatile AkaDriver driver;

    public static AkaDriverFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(String configFileName) throws ConfigFileNotFoundException,
        InitLoadConfigFileException {
        Properties properties;
        try {
            // A missing resource bundle surfaces as MissingResourceException and is turned into
            // the checked ConfigFileNotFoundException.
            properties = PropertiesReader.fillProperties(configFileName);
        } catch (MissingResourceException e) {
            throw new ConfigFileNotFoundException("aka config file not found: " + configFileName);
        }
        for (String key : new String[] {"server", "retry", "timeout"}) {
            // An empty value counts as missing: "retry=" fails with "lacks retry".
            if (properties.getProperty(key) == null || properties.getProperty(key).length() == 0) {
                throw new InitLoadConfigFileException("aka config " + configFileName + " lacks " + key);
            }
        }
        try {
            // The parsed numbers are discarded; this only rejects non-numeric text before a driver
            // is built. The server value is not checked here.
            Integer.parseInt(properties.getProperty("retry"));
            Integer.parseInt(properties.getProperty("timeout"));
        } catch (NumberFormatException e) {
            throw new InitLoadConfigFileException("aka config " + configFileName + ": bad retry or timeout", e);
        }
        driver = new AkaDriverImpl(properties);
    }

    @Override
    public void init() throws ConfigFileNotFoundException, InitLoadConfigFileException {
        init(DEFAULT_CONFIG_FILE);
    }

    @Override
    public AkaDriver getAkaDriver() throws ConfigFileNotFoundException, InitLoadConfigFileException {
        if (driver == null) {
            // init is synchronized on the same instance, and the lock is reentrant, so this nested
            // locking cannot block itself.
            synchronized (this) {
                if (driver == null) {
                    // If init throws, driver stays null and the next call tries again.
                    init();
                }
            }
        }
        return driver;
    }
}
