package com.baidu.beidou.util.akadriver.service;

import com.baidu.beidou.util.akadriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.akadriver.exception.InitLoadConfigFileException;

/**
 * AKA Driver的接口类
 * 
 */
public interface AkaDriverFactory {
 
	/**
	 * 初始化参数（包括加载配置文件的路径 以及 看情况而定的其他设置）
	 * 
	 * @param configFileName
	 *            配置文件名
	 * @throws ConfigFileNotFoundException
	 * @throws InitLoadConfigFileException
	 */
	void init(String configFileName) throws ConfigFileNotFoundException,
			InitLoadConfigFileException;

	/**
	 * 初始化加载配置文件
	 * @throws ConfigFileNotFoundException 
	 * @throws InitLoadConfigFileException 
	 */
	void init() throws ConfigFileNotFoundException, InitLoadConfigFileException;

	/**
	 * 取初始化过的对象的方法
	 * 
	 * @return AkaDriver实例
	 * @throws ConfigFileNotFoundException
	 * @throws InitLoadConfigFileException
	 */
	AkaDriver getAkaDriver() throws ConfigFileNotFoundException,
			InitLoadConfigFileException;

}
