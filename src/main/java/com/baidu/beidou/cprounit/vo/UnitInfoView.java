package com.baidu.beidou.cprounit.vo;

import com.baidu.beidou.cprounit.bo.UnitTag;
import com.baidu.beidou.util.vo.StatInfo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ClassName: UnitInfoView <br>
 * Function: 前端展示和编辑使用的创意，与NUnitInfo对应。
 * 
 */
public class UnitInfoView implements Serializable {

    /**
     * LOG is static and so never serialized. serialVersionUID is fixed, and every non-transient
     * instance field's class must itself be Serializable, or writing an instance fails with
     * NotSerializableException.
     */
    private static final Log LOG = LogFactory.getLog(UnitInfoView.class);

    /**
     * @Fields serialVersionUID
     */
    private static final long serialVersionUID = 526751573067598940L;

    private java.lang.Integer beidouid; // Object Sql

    private java.lang.Integer userid; // Object Sql

    private java.lang.Long groupid; // Object Sql

    private java.lang.Long planid;  // Object Sql

    private java.lang.Long unitid;  // Object Sql

    private java.lang.Long wid; // Object Sql

    /**
     * wuliaoType, height, width, player, subType, syncflag, adtradeid and blockId are primitives:
     * they read 0 until set and cannot hold null, unlike the boxed ids above.
     */
    private int wuliaoType; // Object Sql

    /**
     * keyword, showUrl, the wireless URLs, statInfo and stateView have no default and stay null
     * until set.
     */
    private java.lang.String keyword;
    
    private java.lang.String title;  // Object Sql

    private java.lang.String showUrl;

    private java.lang.String targetUrl; // Object Sql

    private java.lang.String wirelessShowUrl;

    private java.lang.String wirelessTargetUrl;

    private StatInfo statInfo;

    private UnitStateView stateView; // Object Sql

    private java.lang.Integer submiter;  // Object Sql

    private java.lang.String description1;   // Object Sql

    private java.lang.String description2;   // Object Sql

    /**
     * The explicit 0 is the same value an unset int would have.
     */
    private int iftitle = 0; // Object Sql

    private java.lang.String materUrl;   // Object Sql

    private java.lang.String materUrlMd5;

    private String fileSrc = null; // Object Sql

    private int height; // Object Sql

    private int width;  // Object Sql

    private int player; // Object Sql

    private int subType;    // Object Sql

    private int syncflag;   // Object Sql

    private int adtradeid; // Object Sql

    private int helpstatus = 0; // Object Sql

    private long blockId;   // Object Sql

    /**
     * iconId has no default and stays null, while mcId and mcVersionId below start at 0.
     */
    private java.lang.Long iconId;

    // 互动推广1表示有互动，0表示没有。
    private java.lang.Integer interactive = 0;
    private java.lang.Integer ubmcsyncflag = 1;//mc物料向ubmc同步标志 0：来源于mc 1：来源于ubmc
    private java.lang.Long mcId = 0L;//同NUnitInfo
    private java.lang.Integer mcVersionId = 0;//同NUnitInfo

    private java.lang.String attribute = null;//同NUnitInfo
    private java.lang.String refMcId = null;//同NUnitInfo
    //如果物料标题和出价，不能通过审核，则提示故障具体到该字段，供前台展示。
    private java.lang.String descInfo = null;    
  
    //以下为新标签体系字段
    private java.lang.Integer newAdtradeid=0;//二级行业id
    /**
     * These level fields and tagMask start at 0, so a fresh instance reports 0, not null, for
     * each; only an explicit null set makes them null.
     */
    private java.lang.Integer confidenceLevel=0;
    private java.lang.Integer beautyLevel=0;
    private java.lang.Integer cheatLevel=0;
    private java.lang.Integer vulgarLevel=0;
    private java.lang.Integer tagMask=0;
    private UnitTag unitTag = null;
    
    /**
     * amTemplateId starts at 0L, but isSmart has no default and stays null, so unboxing
     * getIsSmart() on a fresh instance throws NullPointerException.
     */
    private java.lang.Long amTemplateId = 0L;
    private java.lang.Integer isSmart;//动态创意属性
    
    /*
     * 物料来源，默认UNIT_SOURCE=1
     */
    private Integer unitSource = 1;
    
    /**
     * chaTime stays null until set and is left out of toString.
     */
    private java.util.Date chaTime;

    public int getHelpstatus() {
        return helpstatus;
    }

    public void setHelpstatus(int helpstatus) {
        this.helpstatus = helpstatus;
    }

    // * 下面两个函数计算缩略图大小。返回的大小在[0:240][0:100]之间。

    public static int getThumbnailWidth(int curwidth, int curheight) {

        // Fits a curwidth x curheight image into a 240x100 box, keeping its aspect ratio. Sizes
        // already inside the box come back unchanged. Otherwise the cross-multiplied test compares
        // the image's ratio with 240:100 using only ints. A wider image is capped at 240; for a
        // taller one the height becomes 100 and the width is scaled and truncated. Examples:
        // 480x100 gives 240, 300x300 gives 300*100/300 = 100, and 200x80 stays 200. For
        // non-negative sizes the division runs only when curheight is positive. The int products
        // overflow once a side passes about 8.9 million.
        if (curwidth <= 240 && curheight <= 100) {
            return curwidth;
        } else {
            if (curwidth * 100 >= curheight * 240) {
                return 240;
            } else {
                return curwidth * 100 / curheight;
            }
        }
    }

    /**
     * Height counterpart of getThumbnailWidth; pass both the same arguments to get a matching
     * pair. Examples: 480x100 gives 100*240/480 = 50, so the thumbnail is 240x50, and 300x300
     * gives 100, for 100x100. An exact 240:100 ratio, such as 480x200, meets both tests with
     * equality and yields 240x100. For non-negative sizes the division runs only with a positive
     * curwidth.
     */
    public static int getThumbnailHeight(int curwidth, int curheight) {
        if (curwidth <= 240 && curheight <= 100) {
            return curheight;
        } else {
            if (curheight * 240 >= curwidth * 100) {
                return 100;
            } else {
                return curheight * 240 / curwidth;
            }
        }
    }

    public java.lang.String getDescription1() {
        return description1;
    }

    public void setDescription1(java.lang.String description1) {
        this.description1 = description1;
    }

    public java.lang.String getDescription2() {
        return description2;
    }

    public void setDescription2(java.lang.String description2) {
        this.description2 = description2;
    }

    public java.lang.String getMaterUrl() {
        return materUrl;
    }

    public void setMaterUrl(java.lang.String materUrl) {
        this.materUrl = materUrl;
    }

    public java.lang.Integer getBeidouid() {
        return beidouid;
    }

    public void setBeidouid(java.lang.Integer beidouid) {
        this.beidouid = beidouid;
    }

    public java.lang.Long getWid() {
        return wid;
    }

    public void setWid(java.lang.Long wid) {
        this.wid = wid;
    }

    public java.lang.String getKeyword() {
        return keyword;
    }

    public void setKeyword(java.lang.String keyword) {
        this.keyword = keyword;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public java.lang.String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(java.lang.String showUrl) {
        this.showUrl = showUrl;
    }

    public java.lang.String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(java.lang.String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * @return the statInfo
     */
    public StatInfo getStatInfo() {
        return statInfo;
    }

    /**
     * @param statInfo the statInfo to set
     */
    public void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    /**
     * @return the stateView
     */
    public UnitStateView getStateView() {
        return stateView;
    }

    /**
     * @param stateView the stateView to set
     */
    public void setStateView(UnitStateView stateView) {
        this.stateView = stateView;

    }

    public java.lang.Integer getUserid() {
        return userid;
    }

    public void setUserid(java.lang.Integer userid) {
        this.userid = userid;
    }

    public java.lang.Long getGroupid() {
        return groupid;
    }

    public void setGroupid(java.lang.Long groupid) {
        this.groupid = groupid;
    }

    public java.lang.Long getPlanid() {
        return planid;
    }

    public void setPlanid(java.lang.Long planid) {
        this.planid = planid;
    }

    public java.lang.Long getUnitid() {
        return unitid;
    }

    public void setUnitid(java.lang.Long unitid) {
        this.unitid = unitid;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return the iftitle
     */
    public int getIftitle() {
        return iftitle;
    }

    /**
     * @param iftitle the iftitle to set
     */
    public void setIftitle(int iftitle) {
        this.iftitle = iftitle;
    }

    /**
     * @return the submiter
     */
    public java.lang.Integer getSubmiter() {
        return submiter;
    }

    /**
     * @param submiter the submiter to set
     */
    public void setSubmiter(java.lang.Integer submiter) {
        this.submiter = submiter;
    }

    /**
     * @return the subType
     */
    public int getSubType() {
        return subType;
    }

    /**
     * @param subType the subType to set
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * @return the wuliaoType
     */
    public int getWuliaoType() {
        return wuliaoType;
    }

    /**
     * @param wuliaoType the wuliaoType to set
     */
    public void setWuliaoType(int wuliaoType) {
        this.wuliaoType = wuliaoType;
    }

    /**
     * @return the player
     */
    public int getPlayer() {
        return player;
    }

    /**
     * @param player the player to set
     */
    public void setPlayer(int player) {
        this.player = player;
    }

    /**
     * @return always 1
     */
    public int getSyncflag() {
        return 1;
    }

    /**
     * @param syncflag the syncflag to set
     */
    public void setSyncflag(int syncflag) {
        // The value stored here shows up only in toString; getSyncflag ignores it and returns 1.
        this.syncflag = syncflag;
    }

    /**
     * @return the adtradeid
     */
    public int getAdtradeid() {
        return adtradeid;
    }

    /**
     * @param adtradeid the adtradeid to set
     */
    public void setAdtradeid(int adtradeid) {
        this.adtradeid = adtradeid;
    }

    /**
     * @return the blockId
     */
    public long getBlockId() {
        return blockId;
    }

    /**
     * @param blockId the blockId to set
     */
    public void setBlockId(long blockId) {
        this.blockId = blockId;
    }

    /**
     * 物料ICON ID
     * @return the iconId
     */
    public java.lang.Long getIconId() {
        return iconId;
    }

    /**
     * 物料ICON ID
     * @param iconId the iconId to set
     */
    public void setIconId(java.lang.Long iconId) {
        this.iconId = iconId;
    }

    /**
     * 互动推广1表示有互动，0表示没有。
     * 
     * @return
     */
    public java.lang.Integer getInteractive() {
        // interactive starts at 0 but, being a boxed Integer, can be set to null; callers that
        // unbox it must check first.
        return interactive;
    }

    /**
     * 互动推广1表示有互动，0表示没有。
     * 
     * @param interactive
     */
    public void setInteractive(java.lang.Integer interactive) {
        this.interactive = interactive;
    }

    /**
     * @return the wirelessShowUrl
     */
    public java.lang.String getWirelessShowUrl() {
        return wirelessShowUrl;
    }

    /**
     * @param wirelessShowUrl the wirelessShowUrl to set
     */
    public void setWirelessShowUrl(java.lang.String wirelessShowUrl) {
        this.wirelessShowUrl = wirelessShowUrl;
    }

    /**
     * @return the wirelessTargetUrl
     */
    public java.lang.String getWirelessTargetUrl() {
        return wirelessTargetUrl;
    }

    /**
     * @param wirelessTargetUrl the wirelessTargetUrl to set
     */
    public void setWirelessTargetUrl(java.lang.String wirelessTargetUrl) {
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    public java.lang.Integer getUbmcsyncflag() {
        // Starts at 1, not 0, on a fresh instance.
        return ubmcsyncflag;
    }

    public void setUbmcsyncflag(java.lang.Integer ubmcsyncflag) {
        this.ubmcsyncflag = ubmcsyncflag;
    }

    public java.lang.Long getMcId() {
        return mcId;
    }

    public void setMcId(java.lang.Long mcId) {
        this.mcId = mcId;
    }

    public java.lang.Integer getMcVersionId() {
        return mcVersionId;
    }

    public void setMcVersionId(java.lang.Integer mcVersionId) {
        this.mcVersionId = mcVersionId;
    }

    /**
     * @return the materUrlMd5
     */
    public java.lang.String getMaterUrlMd5() {
        return materUrlMd5;
    }

    public void setMaterUrlMd5(String materUrlMd5) {
        this.materUrlMd5 = materUrlMd5;
    }

    /**
     * 上传附件的源文件
     * @return the fileSrc
     */
    public String getFileSrc() {
        return fileSrc;
    }

    /**
     * 上传附件的源文件
     * @param fileSrc the fileSrc to set
     */
    public void setFileSrc(String fileSrc) {
        this.fileSrc = fileSrc;
    }

    /**
     * @return the attribute
     */
    public java.lang.String getAttribute() {
        return attribute;
    }

    /**
     * @param attribute the attribute to set
     */
    public void setAttribute(java.lang.String attribute) {
        this.attribute = attribute;
    }

    /**
     * @return the refMcId
     */
    public java.lang.String getRefMcId() {
        return refMcId;
    }

    /**
     * @param refMcId the refMcId to set
     */
    public void setRefMcId(java.lang.String refMcId) {
        this.refMcId = refMcId;
    }

    /**
     * @return the descInfo
     */
    public java.lang.String getDescInfo() {
        return descInfo;
    }

    /**
     * @param descInfo the descInfo to set
     */
    public void setDescInfo(java.lang.String descInfo) {
        this.descInfo = descInfo;
    }

    /**
     * @return the newAdtradeid
     */
    public java.lang.Integer getNewAdtradeid() {
        return newAdtradeid;
    }

    /**
     * @param newAdtradeid the newAdtradeid to set
     */
    public void setNewAdtradeid(java.lang.Integer newAdtradeid) {
        this.newAdtradeid = newAdtradeid;
    }

    /**
     * @return the confidenceLevel
     */
    public java.lang.Integer getConfidenceLevel() {
        return confidenceLevel;
    }

    /**
     * @param confidenceLevel the confidenceLevel to set
     */
    public void setConfidenceLevel(java.lang.Integer confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    /**
     * @return the beautyLevel
     */
    public java.lang.Integer getBeautyLevel() {
        return beautyLevel;
    }

    /**
     * @param beautyLevel the beautyLevel to set
     */
    public void setBeautyLevel(java.lang.Integer beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    /**
     * @return the cheatLevel
     */
    public java.lang.Integer getCheatLevel() {
        return cheatLevel;
    }

    /**
     * @param cheatLevel the cheatLevel to set
     */
    public void setCheatLevel(java.lang.Integer cheatLevel) {
        this.cheatLevel = cheatLevel;
    }

    /**
     * @return the vulgarLevel
     */
    public java.lang.Integer getVulgarLevel() {
        return vulgarLevel;
    }

    /**
     * @param vulgarLevel the vulgarLevel to set
     */
    public void setVulgarLevel(java.lang.Integer vulgarLevel) {
        this.vulgarLevel = vulgarLevel;
    }

    /**
     * @return the amTemplateId
     */
    public java.lang.Long getAmTemplateId() {
        return amTemplateId;
    }

    /**
     * @param amTemplateId the amTemplateId to set
     */
    public void setAmTemplateId(java.lang.Long amTemplateId) {
        this.amTemplateId = amTemplateId;
    }

    /**
     * @return the isSmart
     */
    public java.lang.Integer getIsSmart() {
        return isSmart;
    }

    /**
     * @param isSmart the isSmart to set
     */
    public void setIsSmart(java.lang.Integer isSmart) {
        this.isSmart = isSmart;
    }

    /**
     * @return the tagMask
     */
    public java.lang.Integer getTagMask() {
        return tagMask;
    }

    /**
     * @param tagMask the tagMask to set
     */
    public void setTagMask(java.lang.Integer tagMask) {
        this.tagMask = tagMask;
    }

    /**
     * @return the unitSource
     */
    public Integer getUnitSource() {
        return unitSource;
    }

    /**
     * @param unitSource the unitSource to set
     */
    public void setUnitSource(Integer unitSource) {
        this.unitSource = unitSource;
    }

    public UnitTag getUnitTag() {
        return unitTag;
    }

    public void setUnitTag(UnitTag unitTag) {
        this.unitTag = unitTag;
    }

    /**
     * @return the chaTime
     */
    public java.util.Date getChaTime() {
        return chaTime;
    }

    /**
     * @param chaTime the chaTime to set
     */
    public void setChaTime(java.util.Date chaTime) {
        this.chaTime = chaTime;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints the stored syncflag, which can differ from the 1 that getSyncflag returns, and
        // leaves out chaTime. UnitStateView defines no toString, so stateView prints as its class
        // name and hash code.
        return new ToStringBuilder(this)
		        .append("beidouid", this.beidouid)
		        .append("userid", this.userid)
		        .append("groupid", this.groupid)
		        .append("planid", this.planid)
		        .append("unitid", this.unitid)
		        .append("wid", this.wid)
		        .append("wuliaoType", this.wuliaoType)
		        .append("keyword", this.keyword)
		        .append("title", this.title)
		        .append("showUrl", this.showUrl)
		        .append("targetUrl", this.targetUrl)
		        .append("wirelessShowUrl", this.wirelessShowUrl)
		        .append("wirelessTargetUrl", this.wirelessTargetUrl)
		        .append("statInfo", this.statInfo)
		        .append("stateView", this.stateView)
		        .append("submiter", this.submiter)
		        .append("description1", this.description1)
		        .append("description2", this.description2)
		        .append("iftitle", this.iftitle)
		        .append("materUrl", this.materUrl)
		        .append("materUrlMd5", this.materUrlMd5)
		        .append("fileSrc", this.fileSrc)
		        .append("height", this.height)
		        .append("width", this.width)
		        .append("player", this.player)
		        .append("subType", this.subType)
		        .append("syncflag", this.syncflag)
		        .append("adtradeid", this.adtradeid)
		        .append("helpstatus", this.helpstatus)
		        .append("blockId", this.blockId)
		        .append("iconId", this.iconId)
		        .append("interactive", this.interactive)
		        .append("ubmcsyncflag", this.ubmcsyncflag)
		        .append("mcId", this.mcId)
		        .append("mcVersionId", this.mcVersionId)
		        .append("attribute", this.attribute)
		        .append("refMcId", this.refMcId)
		        .append("descInfo", this.descInfo)
		        .append("newAdtradeid", this.newAdtradeid)
		        .append("confidenceLevel", this.confidenceLevel)
		        .append("beautyLevel", this.beautyLevel)
		        .append("cheatLevel", this.cheatLevel)
		        .append("vulgarLevel", this.vulgarLevel)
		        .append("tagMask", this.tagMask)
		        .append("unitTag", this.unitTag)
		        .append("amTemplateId", this.amTemplateId)
		        .append("isSmart", this.isSmart)
		        .append("unitSource", this.unitSource)
		        .toString();
    }

}
