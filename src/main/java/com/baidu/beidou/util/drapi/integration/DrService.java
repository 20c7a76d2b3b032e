/*
 * Marks an interface as proxyable and names the bean factoryClient resolves to the client that
 * carries its calls.
 */
package com.baidu.beidou.util.drapi.integration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DrService {
	String rpcClientBeanName();
}
