/*
 * Maps one row of the table named in @Table to a bean. Each field is bound to a column through its
 * @Column value, and the accessors pass values through unchanged. shardCount is 1, so the table is
 * declared as a single shard. keyColumn names id, yet no field here is annotated with that column.
 * groupId, planId, mcId and mcVersionId are primitives and read as 0 when unset, while every other
 * field is a boxed type or a reference that reads as null. Field names differ from column names,
 * for example groupId for groupid, so renaming a field must leave its @Column value matching the
 * real column.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * A unit as it runs online: one row per unit in state running, id is the unit id.
 */
@Table(db = "beidou", name = "cpro_unit_online", keyColumn = "id", shardCount = 1)
public class OnlineUnit extends UserObject<Long> {
    /**
     * Fixed serialization id. Changing it makes previously serialized units unreadable.
     */
    private static final long serialVersionUID = 3718403289188L;

    /**
     * groupId and planId are primitive ints, so an unset value is 0, and 0 cannot be told apart
     * from a stored id.
     */
    @Column("groupid")
    private int groupId;
    @Column("planid")
    private int planId;
    /**
     * Boxed, like the other Integer columns, so a missing value stays null instead of collapsing
     * to 0.
     */
    @Column("wuliao_type")
    private Integer wuliaoType;
    @Column("title")
    private String title;
    @Column("description1")
    private String description1;
    @Column("description2")
    private String description2;
    /**
     * showUrl and targetUrl form the PC pair and the wireless fields form a second pair. Nothing
     * here keeps the pairs consistent or checks them as URLs.
     */
    @Column("show_url")
    private String showUrl;
    @Column("target_url")
    private String targetUrl;
    /**
     * player, height and width are independent boxed values. No code here relates width to height
     * or requires them to be positive.
     */
    @Column("player")
    private Integer player;
    @Column("height")
    private Integer height;
    @Column("width")
    private Integer width;
    @Column("adtradeid")
    private Integer adtradeid;
    @Column("interactive")
    private Integer interactive;
    @Column("wireless_show_url")
    private String wirelessShowUrl;
    @Column("wireless_target_url")
    private String wirelessTargetUrl;
    /**
     * mcId and mcVersionId are primitives here, so an unset material reads as id 0 and version 0.
     * In TmpUnitMater and DelMaterial the same pair is boxed and can be null.
     */
    @Column("mc_id")
    private long mcId;
    @Column("mc_version_id")
    private int mcVersionId;
    /**
     * Stored as plain text. Nothing here computes or checks the digest against any content.
     */
    @Column("file_src_md5")
    private String fileSrcMd5;
    @Column("new_adtradeid")
    private Integer newAdtradeid;
    /**
     * The four level columns are independent boxed Integers. No range or ordering among them is
     * enforced here.
     */
    @Column("confidence_level")
    private Integer confidenceLevel;
    @Column("beauty_level")
    private Integer beautyLevel;
    @Column("cheat_level")
    private Integer cheatLevel;
    @Column("vulgar_level")
    private Integer vulgarLevel;
    @Column("am_template_id")
    private Long amTemplateId;
    @Column("is_smart")
    private Integer isSmart;
    @Column("template_id")
    private Integer templateId;
    /**
     * Held as one Integer. Any bit meaning is left to callers, and nothing here reads individual
     * bits.
     */
    @Column("tag_mask")
    private Integer tagMask;
    @Column("tpl_conf_id")
    private Long tplConfId;
    /**
     * The Date is stored and returned by reference, so mutating the returned object changes this
     * unit's value.
     */
    @Column("modtime")
    private Date modTime;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public Integer getWuliaoType() {
        return wuliaoType;
    }

    public void setWuliaoType(Integer wuliaoType) {
        this.wuliaoType = wuliaoType;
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

    public Integer getPlayer() {
        return player;
    }

    public void setPlayer(Integer player) {
        this.player = player;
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

    public Integer getAdtradeid() {
        return adtradeid;
    }

    public void setAdtradeid(Integer adtradeid) {
        this.adtradeid = adtradeid;
    }

    public Integer getInteractive() {
        return interactive;
    }

    public void setInteractive(Integer interactive) {
        this.interactive = interactive;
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

    public long getMcId() {
        return mcId;
    }

    public void setMcId(long mcId) {
        this.mcId = mcId;
    }

    public int getMcVersionId() {
        return mcVersionId;
    }

    public void setMcVersionId(int mcVersionId) {
        this.mcVersionId = mcVersionId;
    }

    public String getFileSrcMd5() {
        return fileSrcMd5;
    }

    public void setFileSrcMd5(String fileSrcMd5) {
        this.fileSrcMd5 = fileSrcMd5;
    }

    public Integer getNewAdtradeid() {
        return newAdtradeid;
    }

    public void setNewAdtradeid(Integer newAdtradeid) {
        this.newAdtradeid = newAdtradeid;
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

    public Long getAmTemplateId() {
        return amTemplateId;
    }

    public void setAmTemplateId(Long amTemplateId) {
        this.amTemplateId = amTemplateId;
    }

    public Integer getIsSmart() {
        return isSmart;
    }

    public void setIsSmart(Integer isSmart) {
        this.isSmart = isSmart;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Integer getTagMask() {
        return tagMask;
    }

    public void setTagMask(Integer tagMask) {
        this.tagMask = tagMask;
    }

    public Long getTplConfId() {
        return tplConfId;
    }

    public void setTplConfId(Long tplConfId) {
        this.tplConfId = tplConfId;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }
}
