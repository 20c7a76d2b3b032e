/*
 * Supplies AbstractDrIntegrationProxy with DrJsonClient instances looked up by bean name in a
 * Spring ApplicationContext, which the container injects through setApplicationContext; the
 * injection has to happen before factoryClient is first called.
 */
package com.baidu.beidou.util.drapi.integration.spring;

import com.baidu.beidou.util.drapi.DrJsonClient;
import com.baidu.beidou.util.drapi.integration.AbstractDrIntegrationProxy;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 由spring容器注入application context，再从application context得到client bean
 *
 */
public class DrSpringIntegrationProxy extends AbstractDrIntegrationProxy implements ApplicationContextAware {
	private volatile ApplicationContext context;
	
	public synchronized void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.context = applicationContext;
	}
	/**
	 * 这个函数的异常不特地catch，而是按unchecked exception处理
	 * （properties文件未指定、或者指定了，但是对应的service bean不存在等等）
	 */
	@Override
	protected DrJsonClient factoryClient(String clientBeanName) {
		// Looks the bean up again on every call, with no caching; a bean of another type fails the
		// cast with ClassCastException.
		DrJsonClient client = (DrJsonClient) context.getBean(clientBeanName);
		if(client == null){
			throw new RuntimeException("your service must specify a valid drclient bean name");
		}
		return client;
	}

}
