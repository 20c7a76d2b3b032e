package com.baidu.beidou.util.service;

import java.util.Map;

/**
 * 
 * <p>Title: BaseRpcDriver.java</p>
 */
public interface BaseRpcDriver {

	/**
	 * 设置连接超时
	 * @param connectionTimeout
	 */
	public void setConnectionTimeout(int connectionTimeout);
	
	/**
	 * 设置读超时
	 * @param readTimeout
	 */
	public void setReadTimeout(int readTimeout);
	
	/**
	 * 设置编码
	 * @param encoding
	 */
	public void setEncoding(String encoding);
	
	/**
	 * 设置重试次数
	 * @param retryTimes
	 */
	public void setRetryTimes(int retryTimes);
	
	/**
	 * 设置client调用的interface
	 * @param serviceInterface
	 */
	public void setServiceInterface(Class serviceInterface);
	
	/**
	 * setServices and setServers are separate setters taking String arrays; wire each to its own
	 * property.
	 */
	public void setServices(String [] services);
	
	/**
	 * Apart from this method every member is a setter used for configuration.
	 */
	public boolean isErrorExit();
	
	/**
	 * 设置IP列表
	 *<p>
	 * @param servers
	 */
	public void setServers(String [] servers);
	
	/**
	 * 设置Url
	 *<p>
	 * @param serviceUrl
	 */
	public void setServiceUrl(String serviceUrl);

    /**
     * 设置http请求header
     * 
     * @param header
     *            http请求header
     */
    public void setHeader(Map<String, String> header);
}
