/*
 * Abstract base for RPC service implementations that gives each instance a commons-logging logger
 * named after its runtime class and requires subclasses to supply request headers.
 */
package com.baidu.beidou.util.service.impl;

import com.baidu.beidou.util.service.BaseRpcService;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: BaseRpcServiceImpl.java</p>
 */
public abstract class BaseRpcServiceImpl implements BaseRpcService {

	protected final Log LOG = LogFactory.getLog(getClass());
	
	/**
	 * 获取请求HEADER
	 * @return
	 */
	public abstract Map<String, String> getHeaders();
}
