/*
 * Exclusion-add entry for a user-targeting item, identified by pId and holding an optional
 * vtPeopleType on top of ExcludeAddBaseVo.
 */
package com.baidu.beidou.cprogroup.vo;

/**
 * user定向项排除列表所用VO。
 * 
 */
public class VtPeopleExcludeAddVo extends ExcludeAddBaseVo implements Comparable<VtPeopleExcludeAddVo> {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 4606522544646166361L;
    
    private long pId;

    public long getpId() {
        return pId;
    }

    public void setpId(long pId) {
        this.pId = pId;
    }

    public VtPeopleExcludeAddVo() {
    }
    
    public VtPeopleExcludeAddVo(long pId) {
        this.pId = pId;
    }
    
    /**
     * The arguments are reversed, so sorting gives descending pId. For pIds 3 and 7, comparing 3
     * to 7 gives Long.compare(7, 3) > 0, so 7 sorts first.
     */
    @Override
    public int compareTo(VtPeopleExcludeAddVo o) {
        return Long.compare(o.getpId(), pId);
    }

    private Integer vtPeopleType; // user定向项类型
    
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
    
}
