package com.baidu.beidou.system.constant;

/**
 * 实验相关常量
 */
public interface ExperimentConstant {
	/** productExp param key in url's query_string */
	public static final String EXP_VERSION_PARAM = "beidou.exp.version";
	
	/** default exp version, user no exp verison assigned drop in */
	public static final String EXP_DEFAULT_VERSION = "default";
}
