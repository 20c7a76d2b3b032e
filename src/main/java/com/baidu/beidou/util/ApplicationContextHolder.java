package com.baidu.beidou.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Keeps the Spring context (declare it as a bean) so code outside the container can look beans
 * up by name.
 */
public class ApplicationContextHolder implements ApplicationContextAware {

    private static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    public static ApplicationContext getApplicationContext() {
        return context;
    }

    /**
     * The bean called name.
     *
     * @throws IllegalStateException when no context has been set yet
     */
    public static Object getBean(String name) {
        if (context == null) {
            throw new IllegalStateException("ApplicationContextHolder is not declared in the Spring context");
        }
        return context.getBean(name);
    }
}
