package com.baidu.beidou.pack.vo;

import com.baidu.beidou.cprogroup.bo.SortablePack;

import java.util.LinkedList;
import java.util.List;

/**
 * Vo for pack.
 */
public class PackVo implements SortablePack {

    /**
     * Id of pack.
     */
    private Long packId;

    /**
     * Name of pack.
     */
    private String name;

    /**
     * Type of pack.
     */
    private int type;

    /**
     * Config of pack.
     */
    private String config;

    /**
     * 包字数
     */
    private int wordNum;

    /**
     * Alive days of pack.
     */
    private Integer alivedays;

    /**
     * Cookienum of pack.
     */
    private Long cookienum;

    /**
     * Js Name of pack.
     */
    private String jsname;

    /**
     * Js id of pack.
     */
    private Long jsid;

    /**
     * Js sign of pack.
     */
    private String sign;

    /**
     * Only the four-argument constructor sets this to an empty string. The nine-argument and
     * no-argument constructors leave it null.
     */
    private String bridgeJumpInfo;

    /**
     * person type of pack.
     */
    private Integer vtPeopleType;

    /**
     * hsiteid of pack.
     */
    private Integer hsiteid;

    private Long hpid;

    /**
     * flag to mark if a pack is selected.
     */
    private Integer isSelected = 0;

    private Long refPackId;

    /**
     * 关联的推广组列表
     */
    private List<RelatedGroupInfo> relatedGroups = new LinkedList<RelatedGroupInfo>();

    /**
     * 关联的推广组个数
     */
    private Integer relatedGroupsCount = 0;

    /**
     * 关联的推广组
     */
    public static class RelatedGroupInfo {
        /**
         * 推广组所属的推广计划
         */
        private Integer planId;

        private String planName;

        /**
         * 推广组ID
         */
        private Integer groupId;

        /**
         * 推广组名
         */
        private String groupName;

        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * Leaves every wrapper field null except isSelected and relatedGroupsCount, which start at 0,
     * and relatedGroups, which starts as an empty list. type and wordNum start at 0.
     */
    public PackVo() {
    }

    /**
     * Fills the alive-days, cookie-count, script and bridge fields with 0 or an empty string, so
     * readers of these fields get no null. vtPeopleType, hsiteid, hpid, refPackId and ktTargetType
     * are still null.
     */
    public PackVo(Long packId, String name, int type, String config) {
        this.packId = packId;
        this.name = name;
        this.type = type;
        this.config = config;
        this.alivedays = 0;
        this.cookienum = 0L;
        this.jsname = "";
        this.jsid = 0L;
        this.sign = "";
        this.bridgeJumpInfo = "";
    }

    /**
     * Stores the given values as they are, nulls included. bridgeJumpInfo is left null here,
     * unlike in the four-argument constructor.
     */
    public PackVo(Long packId, String name, int type, String config, Integer alivedays,
                    Long cookienum, String jsname, Long jsid, String sign){
        this.packId = packId;
        this.name = name;
        this.type = type;
        this.config = config;
        this.alivedays = alivedays;
        this.cookienum = cookienum;
        this.jsname = jsname;
        this.jsid = jsid;
        this.sign = sign;
    }

    /**
     * @return the packId
     */
    public Long getPackId() {
        return packId;
    }

    /**
     * @param packId the packId to set
     */
    public void setPackId(Long packId) {
        this.packId = packId;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the config
     */
    public String getConfig() {
        return config;
    }

    /**
     * @param config the config to set
     */
    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * @return the alivedays
     */
    public Integer getAlivedays() {
        return alivedays;
    }

    /**
     * @param alivedays the alivedays to set
     */
    public void setAlivedays(Integer alivedays) {
        this.alivedays = alivedays;
    }

    /**
     * @return the cookienum
     */
    public Long getCookienum() {
        return cookienum;
    }

    /**
     * @param cookienum the cookienum to set
     */
    public void setCookienum(Long cookienum) {
        this.cookienum = cookienum;
    }

    /**
     * @return the jsname
     */
    public String getJsname() {
        return jsname;
    }

    /**
     * @param jsname the jsname to set
     */
    public void setJsname(String jsname) {
        this.jsname = jsname;
    }

    /**
     * @return the jsid
     */
    public Long getJsid() {
        return jsid;
    }

    /**
     * @param jsid the jsid to set
     */
    public void setJsid(Long jsid) {
        this.jsid = jsid;
    }

    /**
     * @return the sign
     */
    public String getSign() {
        return sign;
    }

    /**
     * @param sign the sign to set
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBridgeJumpInfo() {
        return bridgeJumpInfo;
    }

    public void setBridgeJumpInfo(String bridgeJumpInfo) {
        this.bridgeJumpInfo = bridgeJumpInfo;
    }

    /**
     * @return the isSelected
     */
    public Integer getIsSelected() {
        return isSelected;
    }

    /**
     * @param isSelected the isSelected to set
     */
    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Long getRefPackId() {
        return refPackId;
    }

    public void setRefPackId(Long refPackId) {
        this.refPackId = refPackId;
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.bo.SortablePack#getKtTargetType()
     */
    @Override
    public Integer getKtTargetType() {
        return ktTargetType;
    }

    public void setKtTargetType(Integer ktTargetType) {
        this.ktTargetType = ktTargetType;
    }

    /**
     * No constructor sets this, so it stays null until setKtTargetType is called.
     */
    private Integer ktTargetType;

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.bo.SortablePack#getId()
     */
    @Override
    public Integer getId() {
        // Narrows the Long id to the Integer that SortablePack expects. intValue keeps only the
        // low 32 bits, so 4294967297L becomes 1. A null packId gives null rather than throwing.
        if (packId != null) {
            return packId.intValue();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.bo.SortablePack#getPackType()
     */
    @Override
    public Integer getPackType() {
        // type is a primitive int that is autoboxed here, so this never returns null. It returns 0
        // when type was never set.
        return type;
    }

    /**
     * @return the vtPeopleType
     */
    public Integer getVtPeopleType() {
        return vtPeopleType;
    }

    /**
     * @param vtPeopleType the vtPeopleType to set
     */
    public void setVtPeopleType(Integer vtPeopleType) {
        this.vtPeopleType = vtPeopleType;
    }

    /**
     * @return the hsiteid
     */
    public Integer getHsiteid() {
        return hsiteid;
    }

    /**
     * @param hsiteid the hsiteid to set
     */
    public void setHsiteid(Integer hsiteid) {
        this.hsiteid = hsiteid;
    }

    /**
     * @return the hpid
     */
    public Long getHpid() {
        return hpid;
    }

    /**
     * @param hpid the hpid to set
     */
    public void setHpid(Long hpid) {
        this.hpid = hpid;
    }

    /**
     * Returns the held list itself, not a copy. Changes made through it alter this object.
     */
    public List<RelatedGroupInfo> getRelatedGroups() {
        return relatedGroups;
    }

    public void setRelatedGroups(List<RelatedGroupInfo> relatedGroups) {
        this.relatedGroups = relatedGroups;
    }

    /**
     * This count is stored on its own and is not derived from relatedGroups. Setting either one
     * does not update the other.
     */
    public Integer getRelatedGroupsCount() {
        return relatedGroupsCount;
    }

    public void setRelatedGroupsCount(Integer relatedGroupsCount) {
        this.relatedGroupsCount = relatedGroupsCount;
    }

    public int getWordNum() {
        return wordNum;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }
}
