package com.baidu.beidou.cprounit.mcdriver;

import com.baidu.beidou.cprounit.mcdriver.bean.UbmcMaterial;

import java.util.List;

/**
 * Material server (UBMC). Every answer list has one element per request, in request order; an
 * element is null where that request failed. Made by McpackProxyFactoryBean.
 */
public interface UbmcDriver {

    /**
     * Stored materials at (mcId, versionId); withData also asks for the file contents.
     */
    List<UbmcMaterial> get(List<UbmcMaterial> materials, boolean withData);

    /**
     * Stores new materials; the answer carries the new mcId, version 1, and the stored content.
     */
    List<UbmcMaterial> insert(List<UbmcMaterial> materials);

    /**
     * Replaces the content stored at (mcId, versionId).
     */
    List<UbmcMaterial> update(List<UbmcMaterial> materials);

    /**
     * Adds a version to mcId, with the given content, or a copy of (mcId, versionId) when the
     * value is empty; the answer carries the new version.
     */
    List<UbmcMaterial> addVersion(List<UbmcMaterial> materials);

    /**
     * Preview url of each (mcId, versionId).
     */
    List<String> generateUrl(List<UbmcMaterial> materials);
}
