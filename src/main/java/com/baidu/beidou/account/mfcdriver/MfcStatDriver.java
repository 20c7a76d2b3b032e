package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.BeidouVipCacheResult;

/**
 * MFCStat模块相关Driver接口类，已经废弃。
 * 
 * @path com.baidu.beidou.account.mfcdriver.MfcStatDriver.java
 */
@Deprecated
public interface MfcStatDriver {

    /**
     * 海量账户余额分发
     * 
     * @return 查询结果
     */
    BeidouVipCacheResult statBeidouVipCache();

}
