/*
 * Singleton that loads the queue settings once and then builds each driver from its own copy of
 * three of them. Loading happens lazily on the first getBmqDriver call unless init ran before.
 * init replaces the shared properties only after the file has been read and every required key
 * checked, so a failed init leaves earlier settings in place.
 */
package com.baidu.beidou.util.bmqdriver.service.impl;

import com.baidu.beidou.util.bmqdriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.bmqdriver.exception.InitLoadConfigFileException;
import com.baidu.beidou.util.bmqdriver.service.BmqDriver;
import com.baidu.beidou.util.bmqdriver.service.BmqDriverFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives BMQ drivers set up from a properties file on the class path (default bmq.properties):
 * server ("host:port,..."), retry and timeout (ms); "queue.N.server" overrides the server of
 * queue N. A new driver (own connection) is made per getBmqDriver call.
 */
public class BmqDriverFactoryImpl implements BmqDriverFactory {

    public static final String DEFAULT_CONFIG_FILE = "bmq.properties";

    private static final BmqDriverFactoryImpl INSTANCE = new BmqDriverFactoryImpl();

    /**
     * Volatile so that the unlocked null check in getBmqDriver sees a fully loaded Properties
     * published by init on another thread.
     */
    private volatile Properties properties;

    public static BmqDriverFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(String filename) throws ConfigFileNotFoundException, InitLoadConfigFileException {
        InputStream stream = BmqDriverFactoryImpl.class.getClassLoader().getResourceAsStream(filename);
        if (stream == null) {
            throw new ConfigFileNotFoundException("bmq config file not found: " + filename);
        }
        Properties loaded = new Properties();
        try {
            loaded.load(stream);
        } catch (IOException e) {
            throw new InitLoadConfigFileException("read bmq config " + filename + " failed", e);
        } finally {
            try {
                stream.close();
            } catch (IOException ignore) {
                // nothing left to do
            }
        }
        // Blank values count as missing, so "retry= " fails here just as an absent key does.
        for (String key : new String[] {"server", "retry", "timeout"}) {
            if (loaded.getProperty(key) == null || loaded.getProperty(key).trim().length() == 0) {
                throw new InitLoadConfigFileException("bmq config " + filename + " lacks " + key);
            }
        }
        properties = loaded;
    }

    @Override
    public void init() throws ConfigFileNotFoundException, InitLoadConfigFileException {
        init(DEFAULT_CONFIG_FILE);
    }

    @Override
    public BmqDriver getBmqDriver(int queueID) throws ConfigFileNotFoundException, InitLoadConfigFileException {
        if (properties == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both pass the first check load
                // the file only once.
                if (properties == null) {
                    init();
                }
            }
        }
        Properties queue = new Properties();
        // The per-queue server wins: with queue.1.server set, queue 1 uses it and every other
        // queue uses server. Neither server value is trimmed, unlike retry and timeout below.
        queue.setProperty("server", properties.getProperty("queue." + queueID + ".server",
                properties.getProperty("server")));
        queue.setProperty("retry", properties.getProperty("retry").trim());
        queue.setProperty("timeout", properties.getProperty("timeout").trim());
        return new BmqDriverImpl(queueID, queue);
    }
}
