package com.baidu.beidou.util.akadriver;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Reads a settings file from the classpath as a resource bundle.
 */
public class PropertiesReader {

    /**
     * All entries of the bundle called name (e.g. "kr" for kr.properties on the classpath).
     *
     * @throws java.util.MissingResourceException when no such bundle exists
     */
    public static Properties fillProperties(String name) {
        ResourceBundle bundle = ResourceBundle.getBundle(name);
        Properties properties = new Properties();
        for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
            String key = keys.nextElement();
            properties.setProperty(key, bundle.getString(key).trim());
        }
        return properties;
    }
}
