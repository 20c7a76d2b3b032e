/*
 * Contract for loading the atom-pool driver configuration from a list-service file and a
 * map-service file before any driver is handed out.
 */
package com.baidu.beidou.util.atomdriver.service;

import com.baidu.beidou.util.atomdriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.atomdriver.exception.InitLoadConfigFileException;

/**
 * 
 * <p>
 * 约束 驱动器客户端工厂，负责生产客户端驱动
 * 
 */
public interface AtomDriverFactory {
    public void init(String configFileList, String configFileMap)
            throws ConfigFileNotFoundException, InitLoadConfigFileException;
}
