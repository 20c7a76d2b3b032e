/*
 * Carries one icon material from the material server: mcId and versionId in inherited fields, plus
 * the file source and its MD5 value, all set once by the constructor and only read afterwards.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * An icon material as the material server (UBMC) returns it.
 */
public class ResponseIconMaterial extends ResponseBaseMaterial {
    private String fileSrc;
    private String fileSrcMd5;

    public ResponseIconMaterial(Long mcId, Integer versionId, String fileSrc, String fileSrcMd5) {
        super();
        this.mcId = mcId;
        this.versionId = versionId;
        this.fileSrc = fileSrc;
        this.fileSrcMd5 = fileSrcMd5;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public String getFileSrcMd5() {
        return fileSrcMd5;
    }
}
