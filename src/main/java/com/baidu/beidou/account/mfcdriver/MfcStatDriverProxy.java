/*
 * Deprecated counterpart of the stat driver whose single query takes only a map of string system
 * parameters.
 */
package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.BeidouVipCacheResult;

import java.util.Map;

/**
 * MFCStat模块相关Driver协理类，已经废弃。
 * 
 * @path com.baidu.beidou.account.mfcdriver.MfcStatDriverProxy.java
 */
@Deprecated
public interface MfcStatDriverProxy {

    BeidouVipCacheResult statBeidouVipCache(Map<String, String> systemParamMap);
	
}
