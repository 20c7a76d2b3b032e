package com.baidu.beidou.util.drapi.protocol;

/**
 * 每一种请求都必须实现的接口
 */
public interface DrRequest {
	
}
