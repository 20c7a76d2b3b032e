package com.baidu.beidou.util;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * 调用mcpack服务的proxy的Factory bean
 */
public class McpackProxyFactoryBean extends CommonMcpackProxyFactory implements 
    FactoryBean, InitializingBean {
      
}
