package com.baidu.beidou.ubrpc.integration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface served by a remote service; the client bean named here makes the calls.
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UbrpcService {
    String serviceName();

    String rpcClientBeanName();
}
