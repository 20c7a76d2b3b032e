/*
 * Gives a proxied method the service and operation names that the client appends to its address to
 * build the URL.
 */
package com.baidu.beidou.util.drapi.integration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DrRequestUri {
	String serviceName();
	String methodName();
}
