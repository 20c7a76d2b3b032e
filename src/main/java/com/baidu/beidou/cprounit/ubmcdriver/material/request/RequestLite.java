/*
 * Material request identified only by mcId and versionId, contributing an empty value string.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.request;

public class RequestLite extends RequestBaseMaterial{
    public RequestLite(Long mcId, Integer versionId) {
        super(mcId,versionId);
    }

    @Override
    public String tranformToValueString() {
        return "";
    }
}
