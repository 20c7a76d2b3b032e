/*
 * Holds the settings SimpleDrJsonClient reads: pool sizes in init, timeouts on every request, the
 * retry cap in invoke and the token put in each auth header. Field initialisers supply defaults,
 * so domainUrl and token are the values that must be set before init.
 */
package com.baidu.beidou.util.drapi;

public class DrConfig {

	// 多个地址以逗号分隔
	private String domainUrl;
	/**
	 * Upper bound on pooled connections across all addresses; passed to the pool's setMaxTotal in
	 * init.
	 */
	private Integer maxTotal = 20;
	private Integer maxPerRoute = 5;
	private String token;
	/**
	 * Socket, connect and connection-request timeouts are handed to RequestConfig in milliseconds.
	 */
	private Integer soketTimeout = 3000;
	private Integer connectTimeout = 3000;
	private Integer connectRequestTimeout = 5000;
	/**
	 * invoke stops once its attempt count exceeds this value, so 3 allows up to 4 attempts,
	 * further capped by the number of addresses.
	 */
	private Integer maxRetry = 3;
	
	public String getDomainUrl() {
		return domainUrl;
	}
	public void setDomainUrl(String domainUrl) {
		this.domainUrl = domainUrl;
	}
	public Integer getMaxTotal() {
		return maxTotal;
	}
	public void setMaxTotal(Integer maxTotal) {
		this.maxTotal = maxTotal;
	}
	public Integer getMaxPerRoute() {
		return maxPerRoute;
	}
	public void setMaxPerRoute(Integer maxPerRoute) {
		this.maxPerRoute = maxPerRoute;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public Integer getSoketTimeout() {
		return soketTimeout;
	}
	public void setSoketTimeout(Integer soketTimeout) {
		this.soketTimeout = soketTimeout;
	}
	public Integer getMaxRetry() {
		return maxRetry;
	}
	public void setMaxRetry(Integer maxRetry) {
		this.maxRetry = maxRetry;
	}
	public Integer getConnectTimeout() {
		return connectTimeout;
	}
	public void setConnectTimeout(Integer connectTimeout) {
		this.connectTimeout = connectTimeout;
	}
	public Integer getConnectRequestTimeout() {
		return connectRequestTimeout;
	}
	public void setConnectRequestTimeout(Integer connectRequestTimeout) {
		this.connectRequestTimeout = connectRequestTimeout;
	}
	
	
	
}
