package com.baidu.beidou.report.vo;

import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.vo.PackKeywordVo;

/**
 * Report row for one keyword, built from a plain keyword, a smart idea keyword or a pack keyword.
 */
public class KeywordInfoView {
    private Integer userId;
    private Integer planId;
    private Integer groupId;
    private Long gpId;
    private Integer packId;
    private String packName;
    private String keyword;
    private Long wordId;
    private Integer targetType;
    private Integer packType = null;

    public KeywordInfoView(CproKeyword keyword) {
        this.userId = keyword.getUserId();
        this.planId = keyword.getPlanId();
        this.groupId = keyword.getGroupId();
        // A plain keyword belongs to no pack, so gpId and packId are 0, packName is empty and
        // targetType is 0. packType stays null, since only the pack constructor or the setter
        // assigns it.
        this.gpId = 0L;
        this.packId = 0;
        this.packName = "";
        this.wordId = keyword.getWordId();
        this.keyword = keyword.getKeyword();
        this.targetType = 0;
    }
    
    /**
     * 报表，智能创意关键字输出
     * @param keyword
     */
    public KeywordInfoView(SmartIdeaKeyword keyword) {
        this.userId = keyword.getUserId();
        this.planId = keyword.getPlanId();
        this.groupId = keyword.getGroupId();
        // Same defaults as the CproKeyword constructor: no pack, targetType 0, and packType left
        // null.
        this.gpId = 0L;
        this.packId = 0;
        this.packName = "";
        this.wordId = keyword.getWordId();
        this.keyword = keyword.getKeyword();
        this.targetType = 0;
    }
    
    /**
     * 包词版keyword构造函数
     * @param keyword
     */
    public KeywordInfoView(PackKeywordVo keyword){
        this.userId = keyword.getUserId();
        this.planId = keyword.getPlanId();
        this.groupId = keyword.getGroupId();
        // All pack fields come from the PackKeywordVo, including packType, which the other two
        // constructors leave null.
        this.gpId = keyword.getGpId();
        this.packId = keyword.getPackId();
        this.packName = keyword.getPackName();
        this.packType = keyword.getPackType();
        this.wordId = keyword.getWordId();
        this.keyword = keyword.getKeyword();
        this.targetType = keyword.getTargetType();
    }
    
    
    
    /**
     * @return the userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    
    /**
     * @return the planId
     */
    public Integer getPlanId() {
        return planId;
    }

    /**
     * @param planId
     *            the planId to set
     */
    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    /**
     * @return the groupId
     */
    public Integer getGroupId() {
        return groupId;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
    
    /**
     * @return the gpId
     */
    public Long getGpId() {
        return gpId;
    }

    /**
     * @param gpId
     *            the gpId to set
     */
    public void setGpId(Long gpId) {
        this.gpId = gpId;
    }
    
    /**
     * @return the packId
     */
    public Integer getPackId() {
        return packId;
    }

    /**
     * @param packId
     *            the packId to set
     */
    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    /**
     * @return the keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param keyword
     *            the keyword to set
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @return the wordId
     */
    public Long getWordId() {
        return wordId;
    }

    /**
     * @param wordId
     *            the wordId to set
     */
    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }
    
    /**
     * @return the packName
     */
    public String getPackName() {
        return packName;
    }

    /**
     * @param packName
     *            the packName to set
     */
    public void setPackName(String packName) {
        this.packName = packName;
    }

    /**
     * @return the targetType
     */
    public Integer getTargetType() {
        return targetType;
    }

    /**
     * @param targetType
     *            the targetType to set
     */
    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public Integer getPackType() {
        return packType;
    }

    public void setPackType(Integer packType) {
        this.packType = packType;
    }
}
