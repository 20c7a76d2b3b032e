package com.baidu.beidou.util.drapi.protocol;

/**
 * 每一种返回都必须实现的接口
 */
public interface DrResponse{
	
}
