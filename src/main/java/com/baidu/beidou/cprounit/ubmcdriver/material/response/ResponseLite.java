/*
 * Material response that only sets the inherited mcId and versionId fields.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

public class ResponseLite extends ResponseBaseMaterial{
    public ResponseLite(Long mcId, Integer versionId) {
        this.mcId = mcId;
        this.versionId = versionId;
    }
}
