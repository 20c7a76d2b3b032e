package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * A material as the material server (UBMC) returns it: id and version, plus the fields of the
 * subclass.
 */
public abstract class ResponseBaseMaterial {
    protected Long mcId;
    protected Integer versionId;

    public Long getMcId() {
        return mcId;
    }

    public Integer getVersionId() {
        return versionId;
    }
}
