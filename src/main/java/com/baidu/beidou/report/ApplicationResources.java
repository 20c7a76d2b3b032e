/*
 * Loads configuration from one or more properties files into one shared static Properties table
 * and serves lookups from it. One of the two init methods must run before any getter, because the
 * getters read the table that init creates, and each init call replaces the whole table. Files are
 * loaded in list order, so a key found in several files keeps the value from the last one loaded.
 * The servlet variant tries several places for each file and only prints failures, while the path
 * variant turns any read failure into an IllegalStateException.
 */
package com.baidu.beidou.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * <p>
 * 应用配置资源, 从properties文件加载配置项.
 * </p>
 * 
 */
public class ApplicationResources {

    /**
     * Null until an init method runs, so calling a getter earlier throws NullPointerException.
     */
    private static Properties properties;
    
    /**
     * 通知用户下载报告的邮件标题的配置键.
     */
    public static final String NOTIFY_DOWNLOAD_MAIL_SUBJECT = "mail.subject.notify.download";
    
    /**
     * 通知用户报告被删除的邮件标题的配置键.
     */
    public static final String NOTIFY_DELETE_MAIL_SUBJECT = "mail.subject.notify.delete";
    
    /**
     * 报表头配置键前缀.
     * 使用该前缀+"."+报表头别名, 可得到对应的报表头.
     */
    public static final String REPORT_HEADER_KEY = "report.header";
    
    public static final String WEB_INF_CLASSES_PREFIX = "/WEB-INF/classes/";
    
    /**
     * 初始化方法
     * 
     * @param ctx servletContext对象
     */
    public static void init(ServletContext ctx) {

        properties = new Properties();

        // The init parameter is a comma-separated list of locations; if it is absent, the split
        // throws, the outer catch prints it and the table stays empty.
        String fileLocation = ctx.getInitParameter("propertiesLocation");
        String[] configLocations = fileLocation.split(",");
        try {

            for (String location : configLocations) {
                /*
                 * 依次尝试从类路径、系统类路径、应用根路径以及web根目录加载配置文件.
                 */
                InputStream stream = null;

                stream = ctx.getClass().getResourceAsStream(location);

                if (stream == null) {
                    stream = ClassLoader.getSystemResourceAsStream(location);
                }

                if (stream == null) {
                    // Root of the class path as a file path; the location is appended to it as is,
                    // with no separator added.
                    String appPath = ApplicationResources.class.getResource("/")
                                                               .getPath();
                    try {
                        stream = new FileInputStream(appPath + location);
                    } catch (FileNotFoundException e) {
                        // 类路径下找不到文件时, 去掉/WEB-INF/classes/前缀后解码重试,
                        // 否则相对于web根目录加载
                        if(location.startsWith(WEB_INF_CLASSES_PREFIX)) {
                            location = location.substring(WEB_INF_CLASSES_PREFIX.length());
                            // Example: "/WEB-INF/classes/report.properties" becomes
                            // "report.properties" appended to the class-path root, and the result
                            // is URL-decoded so that escapes such as %20 in the root path become
                            // real characters.
                            String decodePath = URLDecoder.decode(appPath + location,"utf-8");
                            stream = new FileInputStream(decodePath);
                        } else {
                            // Last fallback resolves the location against the web application's
                            // real root directory.
                            String fileBasePath = new File(ctx.getRealPath("/")).getAbsolutePath();
                            stream = new FileInputStream(fileBasePath  + location);
                        }
                    }
                }
                try (InputStream in = stream) {
                    properties.load(in);
                }
            }

        } catch (Exception e) {
            // Any failure ends the loop, so later files are skipped but values from earlier files
            // stay, and init returns normally.
            e.printStackTrace();
        }

    }

    /**
     * 初始化方法
     * 
     * @param files properties文件路径
     */
    public static void init(String[] files) {

        properties = new Properties();

        try {
            for (String path : files) {
                try (InputStream in = new FileInputStream(path)) {
                    properties.load(in);
                }
            }

        } catch (FileNotFoundException e) {
            // A failure on any file aborts init, but the new table already holds the values of the
            // files read before it.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

    }

    /**
     * 获取指定资源值
     * 
     * @param key
     * @return 资源值
     */
    public static String getProperty(String key) {
        return properties.getProperty(key);
    }
    
    public static String getReportHeader(String headerAlias) {
        // Example: alias "daily" reads key "report.header.daily"; an alias with no entry returns
        // null.
        return properties.getProperty(REPORT_HEADER_KEY + "." + headerAlias);
    }
    
    public static String getNotifyDownloadMailSubject() {
        return properties.getProperty(NOTIFY_DOWNLOAD_MAIL_SUBJECT);
    }
    
    public static String getNotifyDeleteMailSubject() {
        return properties.getProperty(NOTIFY_DELETE_MAIL_SUBJECT);
    }

}
