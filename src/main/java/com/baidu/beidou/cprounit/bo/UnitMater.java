/*
 * Holds one unit's material as a mutable Serializable bean with no logic: each getter returns the
 * stored value and each setter overwrites it without checks, so ranges and consistency between
 * fields are up to whoever fills the object. Every field is a boxed reference that starts null,
 * except isSmart and shadowMcVersionId, which start at 0. The numeric constructor presets only id
 * and leaves the unit reference and all other fields at their defaults.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

/**
 * Material of a unit (beidou.cprounitmaterN, one row per unit, same id); UnitMater0..7 are the
 * partition entity names.
 */
public class UnitMater implements Serializable {
    /**
     * Fixed serialization id; changing it makes instances serialized under the current value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 16952921149431L;

    /**
     * Boxed, so an object built with the no-arg constructor reports null here until setId is
     * called.
     */
    private Long id;
    /**
     * Held apart from id: setUnit never changes id and setId never changes unit, so the class
     * itself does not keep the two in step.
     */
    private Unit unit;
    private Integer wuliaoType;
    private String keyword;
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    private Integer iftitle;
    private Integer adtradeid;
    private Integer newAdtradeid;
    private Integer syncflag;
    private Integer ubmcsyncflag;
    private Integer drmcsyncflag;
    private Integer interactive;
    private Integer userId;
    private String fileSrcMd5;
    private Integer height;
    private Integer width;
    private Integer player;
    /**
     * A Long id paired with the Integer mcVersionId, the same types as UbmcMaterial's mcId and
     * versionId.
     */
    private Long mcId;
    private Integer mcVersionId;
    /**
     * The four levels below are boxed Integers with no range check here; unboxing one that is
     * still null throws NullPointerException.
     */
    private Integer confidenceLevel;
    private Integer beautyLevel;
    private Integer cheatLevel;
    private Integer vulgarLevel;
    private Integer tagMask;
    private Long amTemplateId;
    private Integer unitSource;
    /**
     * Starts at 0 rather than null, so a new object can be read and unboxed without a
     * NullPointerException; setIsSmart(null) brings the null case back.
     */
    private Integer isSmart = 0;
    private Integer templateId;
    private Long tplConfId;
    private Integer shadowMcVersionId = 0; // no shadow version until an online unit is edited
    /**
     * Meant to hold CproUnitConstant.WIRELESS_URL_MODIFIED_TRUE (1) or WIRELESS_URL_MODIFIED_FALSE
     * (0); unlike isSmart it has no default, so a new object reports null.
     */
    private Integer wirelessUrlModified;

    /**
     * Leaves id null; every field keeps its declared default.
     */
    public UnitMater() {
    }

    /**
     * Takes a primitive long, so it can't be given null; the value is autoboxed into id.
     */
    public UnitMater(long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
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

    /**
     * adtradeid and newAdtradeid are separate fields; setting either leaves the other unchanged.
     */
    public Integer getAdtradeid() {
        return adtradeid;
    }

    public void setAdtradeid(Integer adtradeid) {
        this.adtradeid = adtradeid;
    }

    public Integer getNewAdtradeid() {
        return newAdtradeid;
    }

    public void setNewAdtradeid(Integer newAdtradeid) {
        this.newAdtradeid = newAdtradeid;
    }

    /**
     * The three sync flags are independent; none is derived from another or from any other field.
     */
    public Integer getSyncflag() {
        return syncflag;
    }

    public void setSyncflag(Integer syncflag) {
        this.syncflag = syncflag;
    }

    public Integer getUbmcsyncflag() {
        return ubmcsyncflag;
    }

    public void setUbmcsyncflag(Integer ubmcsyncflag) {
        this.ubmcsyncflag = ubmcsyncflag;
    }

    public Integer getDrmcsyncflag() {
        return drmcsyncflag;
    }

    public void setDrmcsyncflag(Integer drmcsyncflag) {
        this.drmcsyncflag = drmcsyncflag;
    }

    public Integer getInteractive() {
        return interactive;
    }

    public void setInteractive(Integer interactive) {
        this.interactive = interactive;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getFileSrcMd5() {
        return fileSrcMd5;
    }

    public void setFileSrcMd5(String fileSrcMd5) {
        this.fileSrcMd5 = fileSrcMd5;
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

    /**
     * Null for a material that was never given one, so callers comparing with a long must check
     * for null first.
     */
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

    public Integer getConfidenceLevel() {
        return confidenceLevel;
    }

    public void setConfidenceLevel(Integer confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public Integer getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(Integer beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public Integer getCheatLevel() {
        return cheatLevel;
    }

    public void setCheatLevel(Integer cheatLevel) {
        this.cheatLevel = cheatLevel;
    }

    public Integer getVulgarLevel() {
        return vulgarLevel;
    }

    public void setVulgarLevel(Integer vulgarLevel) {
        this.vulgarLevel = vulgarLevel;
    }

    public Integer getTagMask() {
        return tagMask;
    }

    public void setTagMask(Integer tagMask) {
        this.tagMask = tagMask;
    }

    public Long getAmTemplateId() {
        return amTemplateId;
    }

    public void setAmTemplateId(Long amTemplateId) {
        this.amTemplateId = amTemplateId;
    }

    public Integer getUnitSource() {
        return unitSource;
    }

    public void setUnitSource(Integer unitSource) {
        this.unitSource = unitSource;
    }

    public Integer getIsSmart() {
        return isSmart;
    }

    /**
     * Stores the argument as is, null included, replacing the 0 default.
     */
    public void setIsSmart(Integer isSmart) {
        this.isSmart = isSmart;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Long getTplConfId() {
        return tplConfId;
    }

    public void setTplConfId(Long tplConfId) {
        this.tplConfId = tplConfId;
    }

    public Integer getShadowMcVersionId() {
        return shadowMcVersionId;
    }

    /**
     * Overwrites the 0 default; passing null makes getShadowMcVersionId return null from then on.
     */
    public void setShadowMcVersionId(Integer shadowMcVersionId) {
        this.shadowMcVersionId = shadowMcVersionId;
    }

    public Integer getWirelessUrlModified() {
        return wirelessUrlModified;
    }

    /**
     * No check that the value is one of the two CproUnitConstant flags; any Integer, or null, is
     * stored.
     */
    public void setWirelessUrlModified(Integer wirelessUrlModified) {
        this.wirelessUrlModified = wirelessUrlModified;
    }
}
