/*
 * Turns an annotated interface into a remote client. createProxy returns a cached JDK proxy, and
 * each call on it is forwarded, with its single argument, to the UbrpcJsonClient that a subclass
 * supplies by bean name. Object methods are answered locally and are not sent.
 */
package com.baidu.beidou.ubrpc.integration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Builds one JDK proxy per {@link UbrpcService} interface and caches it. Each interface method
 * takes one parameter object; its call goes to the client named by the annotation, under the
 * method's {@link UbrpcMethodName} (else its Java name).
 */
public abstract class AbstractIntegrationProxy implements IntegrationProxy {

    /**
     * Holds one proxy per interface class and is shared across threads.
     */
    private final ConcurrentMap<Class<?>, Object> cache = new ConcurrentHashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T createProxy(Class<T> clazz) {
        Object proxy = cache.get(clazz);
        if (proxy == null) {
            Object created = create(clazz);
            // Two threads may both build a proxy; putIfAbsent keeps the first one stored, so every
            // caller gets the same instance and the extra one is dropped.
            proxy = cache.putIfAbsent(clazz, created);
            if (proxy == null) {
                proxy = created;
            }
        }
        return (T) proxy;
    }

    private Object create(final Class<?> clazz) {
        final UbrpcService service = clazz.getAnnotation(UbrpcService.class);
        // Fails early when the annotation or its client bean name is missing, before any client
        // lookup is made.
        if (service == null || service.rpcClientBeanName().length() == 0) {
            throw new IllegalArgumentException(clazz.getName() + " needs a UbrpcService annotation with a client bean name");
        }
        final UbrpcJsonClient client = factoryClient(service.rpcClientBeanName());
        return Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                // equals and hashCode work by identity, and every other Object method, toString
                // among them, returns a fixed text.
                if (method.getDeclaringClass() == Object.class) {
                    if ("equals".equals(method.getName())) {
                        return self == args[0];
                    } else if ("hashCode".equals(method.getName())) {
                        return System.identityHashCode(self);
                    }
                    return "ubrpc proxy of " + clazz.getName();
                }
                if (args == null || args.length != 1) {
                    throw new IllegalArgumentException(method.getName() + " must take exactly one parameter object");
                }
                UbrpcMethodName name = method.getAnnotation(UbrpcMethodName.class);
                // For example, a method getUser annotated with methodName queryUser calls
                // queryUser remotely; without the annotation it calls getUser.
                String remote = name == null ? method.getName() : name.methodName();
                return client.invoke(service.serviceName(), remote, args[0], method.getGenericReturnType());
            }
        });
    }

    /**
     * The client bean called beanName.
     */
    protected abstract UbrpcJsonClient factoryClient(String beanName);
}
