/*
 * Holds a unit's earlier material as a mutable Serializable bean with no logic. Its fields are a
 * subset of UnitMater's, with the same names and types, plus refuseReason; it has no Unit
 * reference and no field defaults, so everything starts null. Getters return the stored value and
 * setters overwrite it without checks.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

/**
 * Material of a unit before its last edit (kept while the edit is audited); UnitPreMater0..7 are
 * the partition entity names.
 */
public class UnitPreMater implements Serializable {
    /**
     * Fixed serialization id; changing it breaks deserialization of instances serialized under
     * this value.
     */
    private static final long serialVersionUID = 2717816756785L;

    /**
     * Boxed, so a bean from the no-arg constructor reports null until setId is called.
     */
    private Long id;
    private Integer wuliaoType;
    private String keyword;
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    /**
     * Same boxed Integer as UnitMater.iftitle; unboxing a null value throws NullPointerException.
     */
    private Integer iftitle;
    private Integer adtradeid;
    private Integer ubmcsyncflag;
    private Integer userId;
    private Integer height;
    private Integer width;
    private Integer player;
    /**
     * Long id paired with the Integer mcVersionId, the same types as UbmcMaterial's mcId and
     * versionId.
     */
    private Long mcId;
    private Integer mcVersionId;
    /**
     * The only field with no counterpart in UnitMater; it is a String, while the reason maps of
     * AuditReasonDaoImpl and CproUnitConstant are keyed by Integer id.
     */
    private String refuseReason;

    /**
     * Leaves every field null.
     */
    public UnitPreMater() {
    }

    /**
     * Takes a primitive long, so it can't be given null; the value is autoboxed into id.
     */
    public UnitPreMater(long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getWuliaoType() {
        return wuliaoType;
    }

    public void setWuliaoType(Integer wuliaoType) {
        this.wuliaoType = wuliaoType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getWirelessShowUrl() {
        return wirelessShowUrl;
    }

    public void setWirelessShowUrl(String wirelessShowUrl) {
        this.wirelessShowUrl = wirelessShowUrl;
    }

    public String getWirelessTargetUrl() {
        return wirelessTargetUrl;
    }

    public void setWirelessTargetUrl(String wirelessTargetUrl) {
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    public Integer getIftitle() {
        return iftitle;
    }

    public void setIftitle(Integer iftitle) {
        this.iftitle = iftitle;
    }

    public Integer getAdtradeid() {
        return adtradeid;
    }

    public void setAdtradeid(Integer adtradeid) {
        this.adtradeid = adtradeid;
    }

    public Integer getUbmcsyncflag() {
        return ubmcsyncflag;
    }

    public void setUbmcsyncflag(Integer ubmcsyncflag) {
        this.ubmcsyncflag = ubmcsyncflag;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getPlayer() {
        return player;
    }

    public void setPlayer(Integer player) {
        this.player = player;
    }

    public Long getMcId() {
        return mcId;
    }

    public void setMcId(Long mcId) {
        this.mcId = mcId;
    }

    public Integer getMcVersionId() {
        return mcVersionId;
    }

    public void setMcVersionId(Integer mcVersionId) {
        this.mcVersionId = mcVersionId;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    /**
     * Stores any String, null or empty included, with no check against the loaded reasons.
     */
    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
