/*
 * Sends JSON requests to one of several comma-separated addresses over a pooled Apache HttpClient
 * and decodes the reply into a caller-chosen DrResponse type. setConf must come first, then init
 * to split addresses and build the client, then invoke, and finally destroy. invoke picks a random
 * starting address and calls tryExecute on successive addresses until one returns a body or the
 * retry cap is passed. tryExecute wraps the request in an envelope with an auth header and hands
 * the raw body back through a one-element array. invoke then deserialises it, turns a non-zero
 * header status into an exception and returns the first data item.
 */
package com.baidu.beidou.util.drapi;

import com.baidu.api.core.AuthHeader;
import com.baidu.api.core.Failure;
import com.baidu.api.core.JsonEnvelop;
import com.baidu.api.core.ResHeader;
import com.baidu.beidou.common.util.JsonUtils;
import com.baidu.beidou.util.drapi.protocol.DrRequest;
import com.baidu.beidou.util.drapi.protocol.DrResponse;
import com.baidu.beidou.util.drapi.protocol.DrResponseWrapper;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.type.TypeFactory;
import org.codehaus.jackson.type.JavaType;

public class SimpleDrJsonClient implements DrJsonClient {

	private static final Log log = LogFactory.getLog(SimpleDrJsonClient.class);
	private DrConfig conf;
	/**
	 * Pooled connections live at most 15 minutes and are then discarded.
	 */
	private final PoolingHttpClientConnectionManager connMgr = new PoolingHttpClientConnectionManager(
			15, TimeUnit.MINUTES);
	private CloseableHttpClient httpClient;
	private String[] domainUrls;

	public void init() {
		// Addresses are split on commas without trimming, so spaces around commas become part of
		// the URL.
		this.domainUrls = conf.getDomainUrl().split(",");
		connMgr.setMaxTotal(conf.getMaxTotal());
		connMgr.setDefaultMaxPerRoute(conf.getMaxPerRoute());

		httpClient = HttpClients.custom().setConnectionManager(connMgr).build();
	}

	public void destroy() {
		try {
			httpClient.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	

	@Override
	public <T extends DrResponse> T invoke(DrRequest req,String serviceName,String opType,String userName,Class<T> clazz) {

		String[] jsonRespHolder = new String[1];
		boolean succ = false;
		
		// Starting at a random index spreads load; with 3 addresses and beginPos 2 the loop tries
		// indexes 2, 0, then 1 via the modulo.
		int beginPos = (int) (Math.random() * this.domainUrls.length);
		int endPos = beginPos + this.domainUrls.length;
		int cnt = 0;
		for (int i = beginPos; i < endPos; i++) {
			String domainUrl = this.domainUrls[i % this.domainUrls.length];
			succ = this.tryExecute(req,domainUrl,serviceName,opType,userName, jsonRespHolder);
			cnt++;
			// A failed attempt only moves on while cnt is at most maxRetry; with all addresses
			// exhausted the loop simply ends.
			if (succ || cnt > conf.getMaxRetry()) {
				break;
			} else {
				log.info("call dr api failed:" + domainUrl + cnt);
			}
		}

		// Reached without success when every tried address threw an I/O or protocol exception.
		if (!succ) {
			log.info("call dr api failed:" + cnt);
			throw new RuntimeException("call remote api error.");
		}

		String jsonResp = jsonRespHolder[0];

		log.info("response json : " + jsonResp);

		
		// Builds the generic type JsonEnvelop<ResHeader, DrResponseWrapper<clazz>> so Jackson can
		// deserialise the body into the caller's concrete response class.
		JavaType respType = TypeFactory.defaultInstance().constructParametricType(
				DrResponseWrapper.class, new Class<?>[] { clazz });
		
		
		


		JavaType type = TypeFactory.defaultInstance().constructParametricType(
				JsonEnvelop.class,
				new JavaType[] {
						TypeFactory.defaultInstance().uncheckedSimpleType(
								ResHeader.class), respType });
		JsonEnvelop<ResHeader, DrResponseWrapper<T>> res = (JsonEnvelop<ResHeader, DrResponseWrapper<T>>) JsonUtils
				.json2Object(jsonResp, type);

		
		// A non-zero status means the remote side rejected the call; each failure is written as
		// code|message|position|content, with consecutive failures joined directly, then logged
		// and thrown.
		if (res.getHeader().getStatus() != 0) {
			List<Failure> failures = res.getHeader().getFailures();
			StringBuffer sb = new StringBuffer();
			for(Failure failure:failures){
				sb.append(failure.getCode()).append("|").append(failure.getMessage()).append("|")
						.append(failure.getPosition()).append("|").append(failure.getContent());
			}
			log.error(sb.toString());
			throw new RuntimeException(sb.toString());
		}

		//IB进行拆包
		return res.getBody().getData().get(0);
	}

	/**
	 * Built afresh for every request, so changes to conf timeouts apply to the next attempt.
	 */
	private RequestConfig buildRequestConfig() {
		RequestConfig requestConfig = RequestConfig.custom()
				.setConnectionRequestTimeout(conf.getConnectRequestTimeout())
				.setConnectTimeout(conf.getConnectTimeout())
				.setSocketTimeout(conf.getSoketTimeout()).build();
		return requestConfig;

	}

	/**
	 * Returns true whenever a body was read, whatever the HTTP status; only protocol and I/O
	 * exceptions return false. The URL is plain concatenation of address, service name and
	 * operation, so any slashes must already be in those strings.
	 */
	private boolean tryExecute(DrRequest req, String domainUrl,String serviceName,String opType, String userName,
			String[] jsonRespHolder) {
		// 1. 创建连接，填写参数
		HttpPost post = new HttpPost(domainUrl + serviceName + opType);
		post.setConfig(this.buildRequestConfig());
		// A new random id is generated per attempt, so retries carry different ids.
		post.addHeader("UUID", UUID.randomUUID().toString());

		String content = null;

		//DR的body进行封包
		JsonEnvelop<AuthHeader, Object> env = new JsonEnvelop<AuthHeader,Object>();
		AuthHeader auth = new AuthHeader();
		auth.setUsername(userName);
		// DR的密码设置为unknown即可
		auth.setPassword("unknown");

		// The token comes from configuration while user and target are both the caller's userName.
		auth.setToken(conf.getToken());
		// 目标上下文用户
		auth.setTarget(userName);
		env.setHeader(auth);
		env.setBody(req);
		
		
		
		// IB进行数据打包json
		content = JsonUtils.toJson(env);
		
		StringEntity contentEntity = new StringEntity(content, Consts.UTF_8);
		post.setEntity(contentEntity);

		// 由于CloseableHttpResponse包含以流的形式传递的内容，在finally中进行关闭
		String jsonResp = null;
		CloseableHttpResponse response = null;
		try {

			// 2. 执行请求，获取返回
			response = httpClient.execute(post);

			HttpEntity respEntity = response.getEntity();
			jsonResp = EntityUtils.toString(respEntity, Consts.UTF_8);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			log.info("call dr api error:" + domainUrl);
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			log.info("call dr api error:" + domainUrl);
			return false;
		} finally {
			// Closing the response returns its connection to the pool even when reading the body
			// failed.
			if (response != null) {
				try {
					response.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		jsonRespHolder[0] = jsonResp;

		return true;
	}

	public DrConfig getConf() {
		return conf;
	}

	public void setConf(DrConfig conf) {
		this.conf = conf;
	}

}
