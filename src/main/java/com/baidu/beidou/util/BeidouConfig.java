package com.baidu.beidou.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Settings read by the drivers. Each field may be set by a line FIELD_NAME=value in
 * beidou-config.properties on the classpath (read once when the class loads), and later
 * changed at run time (e.g. by PropertiesMonitor with com.baidu.beidou.util.BeidouConfig.X=v).
 */
public class BeidouConfig {

    private static final Log LOG = LogFactory.getLog(BeidouConfig.class);

    public static final String CONFIG_FILE = "beidou-config.properties";

    /** RE server list "host:port,host:port", retry count and timeout in ms. */
    public static String RE_SERVER = "127.0.0.1:8601";
    public static String RE_RETRY = "2";
    public static String RE_TIMEOUT = "3000";

    /** Live promotion cookie server. */
    public static String LP_SERVER = "127.0.0.1:8602";
    public static String LP_RETRY = "2";
    public static String LP_TIMEOUT = "3000";

    /** Smart idea server. */
    public static String SI_SERVER = "127.0.0.1:8603";
    public static String SI_RETRY = "2";
    public static String SI_TIMEOUT = "3000";

    /** Atom word servers, "host:port,host:port". */
    public static String ATOM_SERVER_MASTER = "127.0.0.1:8604";
    public static String ATOM_SERVER_SLAVE = "127.0.0.1:8604";

    /** Bridge: server list "http://host:port,...", path, credentials, retries and timeouts (ms). */
    public static String BRIDGE_SERVER = "http://127.0.0.1:8605";
    public static String BRIDGE_SERVICE_URL = "/bridge/userinfo";
    public static String BRIDGE_APP_ID = "";
    public static String BRIDGE_APP_SECRET = "";
    public static int BRIDGE_RETRY = 2;
    public static int BRIDGE_CONNECT_TIMEOUT = 3000;
    public static int BRIDGE_READ_TIMEOUT = 3000;

    /** Ip to region files: the local file, and the system file with the url it is fetched from. */
    public static String IP_REGION_MAP_FILE_PATH = "data/ipregion.txt";
    public static String SYS_IP_REGION_MAP_FILE_PATH = "data/sysipregion.txt";
    public static String SYS_IP_REGION_MAP_FILE_FTP_PATH = "file:data/sysipregion.txt";

    /** Read site statistics from Redis instead of the database. */
    public static boolean USE_REDIS_TO_QUERY_SITEKV_ENABLED = false;

    /**
     * Remote advertiser API (drapi.autosdk): base url, followed by /ServiceName/method; token
     * and password sent in each request header; timeouts in ms.
     */
    public static String DRAPI_SERVER = "http://127.0.0.1:8606/json/sms/service";
    public static String DRAPI_TOKEN = "";
    public static String DRAPI_PASSWORD = "unknown";
    public static int DRAPI_CONNECT_TIMEOUT = 3000;
    public static int DRAPI_READ_TIMEOUT = 10000;

    /** Memcached servers, "host:port host:port" (comma or space separated). */
    public static String MEMCACHE_SERVERS = "127.0.0.1:11211";

    static {
        load();
    }

    private static void load() {
        InputStream in = BeidouConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
        if (in == null) {
            return;
        }
        Properties p = new Properties();
        try {
            p.load(in);
        } catch (IOException e) {
            LOG.error("cannot read " + CONFIG_FILE, e);
            return;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                LOG.warn("close failed", e);
            }
        }
        for (String name : p.stringPropertyNames()) {
            try {
                Field f = BeidouConfig.class.getField(name);
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                String v = p.getProperty(name).trim();
                if (f.getType() == int.class) {
                    f.setInt(null, Integer.parseInt(v));
                } else if (f.getType() == boolean.class) {
                    f.setBoolean(null, Boolean.parseBoolean(v));
                } else {
                    f.set(null, v);
                }
            } catch (NoSuchFieldException e) {
                LOG.warn("unknown setting " + name + " in " + CONFIG_FILE);
            } catch (Exception e) {
                LOG.error("bad setting " + name + " in " + CONFIG_FILE, e);
            }
        }
    }
}
