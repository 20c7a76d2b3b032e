package com.baidu.beidou.util.akadriver;

/**
 * Reads a settings file from the classpath as a resource bundle, as {@link com.baidu.beidou.util.commontools.PropertiesReader}
 * does; the atom driver names it under this package.
 */
public class PropertiesReader extends com.baidu.beidou.util.commontools.PropertiesReader {
}
