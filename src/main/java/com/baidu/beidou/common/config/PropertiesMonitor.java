/*
 * Reloads configuration at runtime. A daemon thread, started when the class is initialized, wakes
 * every ten seconds and walks a configuration directory recursively. For each .properties file
 * whose modification time differs from the one it recorded, the thread assigns every key=value
 * line to a public static field. A key such as Platform.sequenceDir names a class and a field, and
 * the value text is converted to that field's type before Field.set. Failures on a single line are
 * printed and skipped, so the file's other lines still apply.
 */
package com.baidu.beidou.common.config;

import com.baidu.beidou.common.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class PropertiesMonitor extends Thread {

    static {
        // Loading this class is what starts the monitoring, and the thread is a daemon so it does
        // not keep the JVM alive.
        PropertiesMonitor monitor = new PropertiesMonitor();
        monitor.setDaemon(true);
        monitor.start();
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Sleeping first means the first scan runs about ten seconds after initialization;
                // an interrupt is only printed, and the scan goes ahead.
                sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The property is read again on each cycle, so changing configuration.path redirects
            // later scans. If it is unset, the path falls back to /config, which is created if
            // missing.
            String propertiesDir = System.getProperty("configuration.path");
            if (propertiesDir == null) {
                propertiesDir = defaultPropertiesDir;
            }
            File directory = new File(propertiesDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            updateProperties(directory);
            System.out.println(Platform.sequenceDir);
        }
    }

    private void updateProperties(File directory) {
        if (!directory.exists()) {
            return;
        }
        File[] files = directory.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                updateProperties(f);
            } else {
                String path = f.getPath();
                if (path.toLowerCase().endsWith(".properties")) {
                    // A file reloads when it has no recorded time or when its lastModified has
                    // changed, and a reload reapplies all of its lines.
                    Long cachedTime = propertiesCache.get(path);
                    if (cachedTime != null && cachedTime == f.lastModified()) {

                    } else { // reload file
                        loadProperties(f);
                    }
                }
            }
        }
    }

    private void loadProperties(File f) {
        FileReader r = null;
        BufferedReader br = null;
        try {
            r = new FileReader(f);
            br = new BufferedReader(r);
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                ayalysisLine(line);
            }
            // The time is recorded only after the whole file has been read. If reading fails, the
            // old time is kept, so the file is retried on the next cycle; errors on single lines
            // are caught inside ayalysisLine and do not block this.
            propertiesCache.put(f.getPath(), f.lastModified());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeReader(br);
            FileUtils.closeReader(r);
        }
    }

    private void ayalysisLine(String line) {
        line = line.trim();
        // The line is split at the first '=', so the value may contain more '=' characters. A line
        // with no '=' or with an empty key is ignored, and so is a key without a dot.
        int index = line.indexOf('=');
        if (index <= 0) return;

        String name = line.substring(0, index).trim();
        int nIndex = name.lastIndexOf('.');
        if (nIndex < 0) return;
        String className = name.substring(0, nIndex);
        // For example, Platform.sequenceDir resolves to com.baidu.beidou.common.config.Platform,
        // field sequenceDir; keys already starting with com. are used as full class names.
        if (!className.startsWith("com.")) {
            className = defaultConfigPackage + className;
        }
        try {
            Class<?> clazz = Class.forName(className);
            String filedName = name.substring(nIndex + 1);
            // getField finds only public fields, and the static check skips instance fields. A
            // missing class or field is printed by the catch below, and the line is dropped.
            Field field = clazz.getField(filedName);
            if (Modifier.isStatic(field.getModifiers())) {
                Class<?> typeClass = field.getType();
                String sValue = line.substring(index + 1).trim();
                Object value = getValue4Type(sValue, typeClass);
                field.set(null, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Object getValue4Type(String sValue, Class<?> typeClass) {
        if(typeClass.equals(Integer.class) || typeClass.equals(int.class)){
            return Integer.parseInt(sValue);
        }else if(typeClass.equals(String.class)){
            // A String value wrapped in double quotes loses them, so "a b" in quotes becomes a b;
            // unquoted text is used as it is.
            if(sValue.charAt(0) == '"' && sValue.charAt(sValue.length() - 1) == '"'){
                return sValue.subSequence(1, sValue.length() - 1);
            }else{
                return sValue;
            }
        }else if(typeClass.equals(Long.class) || typeClass.equals(long.class)){
            return Long.parseLong(sValue);
        }else if(typeClass.equals(Boolean.class) || typeClass.equals(boolean.class)){
            // parseBoolean yields true only for "true" in any case, and any other text gives false
            // rather than an error.
            return Boolean.parseBoolean(sValue);
        }else if(typeClass.equals(Float.class) || typeClass.equals(float.class)){
            return Float.parseFloat(sValue);
        }else if(typeClass.equals(Double.class) || typeClass.equals(double.class)){
            return Double.parseDouble(sValue);
        }else{
            // Other field types, such as char or enums, reach this branch; ayalysisLine catches
            // the exception and leaves the field unchanged.
            throw new RuntimeException("can not analysis the type of field");
        }
    }

    /**
     * Maps each file path to the lastModified time seen at its last successful read, and it is
     * used only along the run loop's call path.
     */
    private Map<String, Long> propertiesCache = new HashMap<String, Long>();

    /**
     * Prefix for keys whose class part does not start with com.
     */
    private static String defaultConfigPackage = "com.baidu.beidou.common.config.";

    private static String defaultPropertiesDir = "/config";

    public static void main(String[] args) {

    }
}
