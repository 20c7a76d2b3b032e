/*
 * Lazily created singleton that loads two property files into the static
 * ConstantFile.CONFIG_MEM_POP_LIST and CONFIG_MEM_POP_MAP tables. AtomDriverImpl reads these
 * tables as socket settings for the list service (id generation) and the map service (word
 * lookups). getAtomDriverImpl runs the default init itself when either table is empty, then
 * returns a new AtomDriverImpl on every call. The configuration is process-wide static state, so a
 * later init replaces what every driver reads.
 */
package com.baidu.beidou.util.atomdriver.service.impl;

import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.akadriver.PropertiesReader;
import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.atomdriver.exception.InitLoadConfigFileException;
import com.baidu.beidou.util.atomdriver.service.AtomDriverFactory;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 描述 获取请求原子池请求驱动的工厂类
 */
public class AtomDriverFactoryImpl implements AtomDriverFactory {
    private static Log log = LogFactory.getLog(AtomDriverFactoryImpl.class);

    /**
     * Holds the single instance, created on the first getInstance call under the class lock.
     */
    private static AtomDriverFactoryImpl atomDriverFactoryImpl;

    /**
     * Starts as the default file name and is replaced only after an init succeeds.
     */
    private static String configFIleNameList = ConstantFile.CONFIG_FILE_NAME_LIST;

    private static String configFIleNameMap = ConstantFile.CONFIG_FILE_NAME_MAP;

    public synchronized void init(String configFileList, String configFileMap)
            throws ConfigFileNotFoundException, InitLoadConfigFileException {

        try {
            // Both tables are replaced before they are validated, so a failed init still leaves
            // whatever it loaded in place.
            ConstantFile.CONFIG_MEM_POP_LIST = PropertiesReader
                    .fillProperties(configFileList);
            ConstantFile.CONFIG_MEM_POP_MAP = PropertiesReader
                    .fillProperties(configFileMap);
            // The server entry is set from BeidouConfig whatever the file holds: the list table
            // gets the slave server and the map table gets the master.
            ConstantFile.CONFIG_MEM_POP_LIST.put("server",
                    BeidouConfig.ATOM_SERVER_SLAVE);
            ConstantFile.CONFIG_MEM_POP_MAP.put("server",
                    BeidouConfig.ATOM_SERVER_MASTER);
        } catch (MissingResourceException e) {
            // A missing resource is reported as ConfigFileNotFoundException; other unchecked
            // exceptions from loading pass through unchanged.
            throw new ConfigFileNotFoundException("file not found");
        }
        if (!isLoadConfigFileSuccess())
            throw new InitLoadConfigFileException("InitLoadConfigFileException");
        // The names are recorded only after both tables pass validation.
        this.configFIleNameList = configFileList;
        this.configFIleNameMap = configFileMap;
    }

    /**
     * Reloads from the default ConstantFile names, not from names stored by an earlier init.
     */
    public void init() throws ConfigFileNotFoundException,
            InitLoadConfigFileException {
        this.init(ConstantFile.CONFIG_FILE_NAME_LIST,
                ConstantFile.CONFIG_FILE_NAME_MAP);
    }

    private AtomDriverFactoryImpl() {
    }

    /**
     * 
     * 
     * <p>
     * 描述 初始化配置文件是否成功，不成功返回false
     * 
     */
    private boolean isLoadConfigFileSuccess() {
        // Both tables must exist and hold at least one entry; if either fails, the result is
        // false.
        boolean result = true;
        if (ConstantFile.CONFIG_MEM_POP_LIST == null
                || ConstantFile.CONFIG_MEM_POP_LIST.size() == 0)
            result = false;
        if (ConstantFile.CONFIG_MEM_POP_MAP == null
                || ConstantFile.CONFIG_MEM_POP_MAP.size() == 0)
            result = false;
        return result;
    }

    /**
     * 
     * 
     * <p>
     * 描述 工厂为单例模式
     * 
     */
    public static AtomDriverFactoryImpl getInstance() {
        // The null check and the creation both happen under the class lock, so concurrent first
        // calls get the same instance.
        synchronized (AtomDriverFactoryImpl.class) {
            if (atomDriverFactoryImpl == null)
                atomDriverFactoryImpl = new AtomDriverFactoryImpl();
        }
        return atomDriverFactoryImpl;
    }

    /**
     * <p>
     * 描述 获取请求控制器，请求控制器提供了对原子池的请求的操作
     * 
     */
    public synchronized AtomDriverImpl getAtomDriverImpl()
            throws ConfigFileNotFoundException, InitLoadConfigFileException {
        // Only the default files are tried here, and a failed init propagates instead of returning
        // a driver.
        if (!isLoadConfigFileSuccess())
            this.init();
        return new AtomDriverImpl();
    }

    public String getConfigFIleNameList() {
        return configFIleNameList;
    }

    public void setConfigFIleNameList(String configFIleNameList) {
        this.configFIleNameList = configFIleNameList;
    }

    public String getConfigFIleNameMap() {
        return configFIleNameMap;
    }

    public void setConfigFIleNameMap(String configFIleNameMap) {
        this.configFIleNameMap = configFIleNameMap;
    }
}
