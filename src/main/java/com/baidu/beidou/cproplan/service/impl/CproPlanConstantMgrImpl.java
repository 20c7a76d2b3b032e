/*
 * Looks up the "deviceOSCache" bean in the Spring context and installs it into CproPlanCache's
 * static holder. Spring must inject the context before loadCproplanConstant runs.
 */
package com.baidu.beidou.cproplan.service.impl;

import com.baidu.beidou.cproplan.cache.DeviceOSCache;
import com.baidu.beidou.cproplan.constant.CproPlanCache;
import com.baidu.beidou.cproplan.service.CproPlanConstantMgr;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class CproPlanConstantMgrImpl implements CproPlanConstantMgr, ApplicationContextAware {
	
	/**
	 * Null until Spring calls setApplicationContext, so an earlier load call throws
	 * NullPointerException.
	 */
	private ApplicationContext context;

	@Override
	public void loadCproplanConstant() {
		DeviceOSCache deviceOSCache = (DeviceOSCache) context.getBean("deviceOSCache");
		// The holder is reached through the class, so every reader of CproPlanCache sees this
		// bean.
		CproPlanCache.cproPlanDeviceOSCache.setDeviceOSCache(deviceOSCache);
	}


	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.context = applicationContext;
	}

}
