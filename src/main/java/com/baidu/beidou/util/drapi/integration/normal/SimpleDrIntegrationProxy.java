/*
 * Supplies AbstractDrIntegrationProxy with a single DrJsonClient fixed at construction, with no
 * Spring container; factoryClient ignores the bean name it receives and returns that client every
 * time.
 */
package com.baidu.beidou.util.drapi.integration.normal;

import com.baidu.beidou.util.drapi.DrJsonClient;
import com.baidu.beidou.util.drapi.integration.AbstractDrIntegrationProxy;

/**
 * 提供一个不和Spring框架绑定的简单proxy
 *
 */
public class SimpleDrIntegrationProxy extends AbstractDrIntegrationProxy {
	private final DrJsonClient client;
	
	public SimpleDrIntegrationProxy(DrJsonClient client){
		this.client = client;
	}
	
	/* (non-Javadoc)
	 * @see com.baidu.beidou.util.drapi.integration.AbstractDrIntegrationProxy#factoryClient(java.lang.String)
	 */
	@Override
	protected DrJsonClient factoryClient(String clientBeanName) {
		return client;
	}
}
