package com.baidu.beidou.cprounit.service.impl;

/**
 * Tells CproUnitMgr.fillTmpUrlBatch where the material of a bean is and where its preview url
 * goes.
 * 
 * @param <T> bean type
 */
public interface UbmcTmpUrlHandler<T> {

    Long getMcId(T bean);

    Integer getVersionId(T bean);

    void fillTmpUrl(T bean, String tmpUrl);
}
