/*
 * Contract for loading driver configuration, from a named file or from no argument, and handing
 * out a BmqDriver per integer queue ID; each method may fail with the config-not-found or
 * config-load exception.
 */
package com.baidu.beidou.util.bmqdriver.service;

import com.baidu.beidou.util.bmqdriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.bmqdriver.exception.InitLoadConfigFileException;

public interface BmqDriverFactory {

	public void init(String filename) throws ConfigFileNotFoundException, InitLoadConfigFileException;
	
	public void init() throws ConfigFileNotFoundException, InitLoadConfigFileException;
	
	public BmqDriver getBmqDriver(int queueID) throws ConfigFileNotFoundException, InitLoadConfigFileException;
}
