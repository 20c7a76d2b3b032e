package com.baidu.beidou.util.krdriver.service;

import com.baidu.beidou.util.krdriver.bo.KrReqInfo;
import com.baidu.beidou.util.krdriver.bo.KrResInfo;
import com.baidu.beidou.util.krdriver.exception.KrPageException;
import com.baidu.beidou.util.krdriver.exception.KrWordException;

/**
 * 使用krgw 以及 krpage 进行查询.
 *
 */
public interface KrDriverService {

    /**
     * 通过 kr_driver 走krgw 获取KR接口的推荐词和tag.
     * 
     * @param req 请求
     * @return 返回结果
     * @throws KrWordException 统一异常
     */
    public abstract KrResInfo getRecomWordsByKrgw(KrReqInfo req) throws KrWordException;

    /**
     * 通过 kr_driver 走 krgw 获取KR接口的推荐词和tag.
     * 
     * @param req 请求
     * @param provider 使用provider
     * @return 返回结果
     * @throws KrWordException 统一异常
     */
    public abstract KrResInfo getRecomWordsByKrgw(KrReqInfo req, String provider)
            throws KrWordException;

    /**
     * 通过 kr_driver 走直接 krpage 获取KR接口的推荐词和tag.
     * 
     * @param req 请求
     * @return 返回结果
     * @throws KrPageException 异常
     */
    public abstract KrResInfo getRecomWordsBykrpage(KrReqInfo req) throws KrPageException;

    /**
     * 通过 kr_driver 走直接 krpage 获取KR接口的推荐词和tag.
     * 
     * @param req 请求
     * @param provider 使用provider
     * @return 返回结果
     * @throws KrPageException 异常
     */
    public abstract KrResInfo getRecomWordsBykrpage(KrReqInfo req, String provider)
            throws KrPageException;

}
