package com.baidu.beidou.ubrpc.integration.spring;

import com.baidu.beidou.ubrpc.integration.AbstractIntegrationProxy;
import com.baidu.beidou.ubrpc.integration.UbrpcJsonClient;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * The IntegrationProxy to declare in Spring: clients are the context's beans of the names given
 * by the UbrpcService annotations.
 */
public class SpringIntegrationProxy extends AbstractIntegrationProxy implements ApplicationContextAware {

    private volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.context = applicationContext;
    }

    @Override
    protected UbrpcJsonClient factoryClient(String beanName) {
        return context.getBean(beanName, UbrpcJsonClient.class);
    }
}
