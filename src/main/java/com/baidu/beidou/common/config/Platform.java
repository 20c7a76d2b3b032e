/*
 * Holds a mutable public static path that PropertiesMonitor can overwrite.
 */
package com.baidu.beidou.common.config;

/**
 * 运行平台抽象
 */
public class Platform {
    public static String sequenceDir = "/home/work/beidou/sequence";
}
