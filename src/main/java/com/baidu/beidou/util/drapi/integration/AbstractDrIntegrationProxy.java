/*
 * Turns an interface marked with DrService into a dynamic proxy whose method calls become
 * DrJsonClient.invoke calls. createProxy caches one FutureTask per interface, so concurrent first
 * calls build the proxy once and all share it. create checks the annotation, asks the subclass for
 * the client named there and wraps it in DrHandler. DrHandler takes the service and operation
 * names from DrRequestUri or, without it, from the method name, and uses the method's return type
 * as the response class.
 */
package com.baidu.beidou.util.drapi.integration;

import com.baidu.beidou.util.drapi.DrJsonClient;
import com.baidu.beidou.util.drapi.protocol.DrRequest;
import com.baidu.beidou.util.drapi.protocol.DrResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class AbstractDrIntegrationProxy implements DrIntegrationProxy {
	/**
	 * Keyed by interface; a task whose creation threw stays cached, so later calls for that
	 * interface rethrow its error.
	 */
	private ConcurrentMap<Class<?>, CreateProxyFutureTask> cache = new ConcurrentHashMap<Class<?>, CreateProxyFutureTask>();
	
	private static class DrHandler implements InvocationHandler{
		
		private final DrJsonClient client;
		
		
		
		
		public DrHandler(DrJsonClient client){
			this.client = client;
		}
		
		
		@Override
		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {
			// Every proxied method must take exactly two arguments, a DrRequest and then the user
			// name; other types fail at the casts below.
			if(args == null || args.length !=2){
				throw new RuntimeException("invalid params, you must input DrRequest class parameter.");
			}
			DrRequest param = (DrRequest)args[0];
			String userName = (String)args[1];
			Class<DrResponse> claz = (Class<DrResponse>)method.getReturnType();
			DrRequestUri methodAnno = method.getAnnotation(DrRequestUri.class);
			String reqUri = null;
			String serviceName = null;
			// Without the annotation the method name serves as both names, so a method query
			// yields address + "query" + "query".
			if(methodAnno == null){
				reqUri = method.getName();
				serviceName = method.getName();
			}else{
				reqUri = methodAnno.methodName();
				serviceName = methodAnno.serviceName();
			}
			DrResponse vo = client.invoke(param, serviceName, reqUri, userName, claz);
			return vo;
		}
		
		
	}
	
	private static class CreateProxyFutureTask extends FutureTask<Object>{

		public CreateProxyFutureTask(Callable<Object> callable) {
			super(callable);
		}
		
		/**
		 * Blocks until the task has run and wraps checked failures in RuntimeException.
		 */
		public Object getValue(){
			try {
				return this.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} catch (ExecutionException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		
	}

	/**
	 * 采用future task的方式创建并缓存代理，同一接口只创建一次
	 */
	@Override
	public <T> T createProxy(final Class<T> clazz) {
		// Fast path for interfaces already built or being built.
		if(this.cache.containsKey(clazz)){
			return (T)this.cache.get(clazz).getValue();
		}
		
		CreateProxyFutureTask task = new CreateProxyFutureTask(new Callable<Object>(){
			@Override
			public Object call() throws Exception {
				return AbstractDrIntegrationProxy.this.create(clazz);
			}
		});
		
		// putIfAbsent lets only one thread's task into the map; that thread runs it, while the
		// others adopt the stored task and block in getValue until it finishes.
		CreateProxyFutureTask old = this.cache.putIfAbsent(clazz, task);
		if(old == null){
			task.run();
		}else{
			task = old;
		}
		return (T)task.getValue();
	}
	
	private <T> T create(Class<T> clazz){
		DrService service = clazz.getAnnotation(DrService.class);
		// An empty bean name is rejected here rather than passed to factoryClient.
		if(service == null || service.rpcClientBeanName() == null || service.rpcClientBeanName().length() == 0){
			throw new RuntimeException("your service must be with DrService annotation with correct ClientBeanName");
		}
		
		DrJsonClient client = this.factoryClient(service.rpcClientBeanName());
		// Defined in the interface's own class loader and implementing only that interface.
		T instance = (T)Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new DrHandler(client));
		return instance;
	}
	
	
	/**
	 * 根据指定的bean名称获取client
	 * @param beanName
	 */
	protected abstract DrJsonClient factoryClient(String beanName);


}
