package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;

import java.util.List;
import java.util.Map;

/**
 * Materials kept on the material server (UBMC). The answer lists have one element per request,
 * in order, null where a request failed; they are empty when the server can't be reached.
 */
public interface UbmcService {

    /**
     * @param withData also fetch the file contents
     */
    List<ResponseBaseMaterial> get(List<RequestBaseMaterial> requests, boolean withData);

    List<ResponseBaseMaterial> insert(List<RequestBaseMaterial> requests);

    List<ResponseBaseMaterial> update(List<RequestBaseMaterial> requests);

    List<ResponseBaseMaterial> addVersion(List<RequestBaseMaterial> requests);

    /**
     * @return preview url of each request that got one
     */
    Map<RequestBaseMaterial, String> generateMaterUrl(List<RequestBaseMaterial> requests);
}
