/*
 * Carries one resource estimate row of a response: five Long audience counts (total, region, crowd
 * and medium UV, plus total PV) along with a crowd weight and a float ratio.
 * AtRightPloyFacadeImpl.convertToVo reads only the five counts, from the first row, so crowdWeight
 * and ratio are held but not read there. The empty constructor and setters allow field-by-field
 * filling, while the seven-argument constructor sets everything at once and toString prints all
 * seven.
 */
package com.baidu.beidou.atright.rpc.params;

import java.io.Serializable;

/**
 * @file AtRightResourceEstimate.java
 * @type AtRightResourceEstimate
 * @description RE返回的秒针资源量数据的相关属性信息
 */
public class AtRightResourceEstimate implements Serializable {

    /**
     * Kept fixed so the serialized form stays compatible when the class is recompiled without
     * field changes.
     */
    private static final long serialVersionUID = -1913482206825808732L;

    private Integer crowdWeight;
    /**
     * Primitive, so an unset ratio reads as 0.0, while the boxed fields read as null when unset.
     */
    private float ratio;
    private Long totalUV;
    private Long regionUV;
    private Long crowdUV;
    private Long mediumUV;
    private Long totalPV;
    
    public AtRightResourceEstimate() {
        
    }
    public AtRightResourceEstimate(Integer crowdWeight, float ratio, Long totalUV, Long regionUV, Long crowdUV, Long mediumUV, Long totalPV) {
        super();
        this.crowdWeight = crowdWeight;
        this.ratio = ratio;
        this.totalUV = totalUV;
        this.regionUV = regionUV;
        this.crowdUV = crowdUV;
        this.mediumUV = mediumUV;
        this.totalPV = totalPV;
    }
    public Integer getCrowdWeight() {
        return crowdWeight;
    }
    public void setCrowdWeight(Integer crowdWeight) {
        this.crowdWeight = crowdWeight;
    }
    public float getRatio() {
        return ratio;
    }
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
    public Long getTotalUV() {
        return totalUV;
    }
    public void setTotalUV(Long totalUV) {
        this.totalUV = totalUV;
    }
    public Long getRegionUV() {
        return regionUV;
    }
    public void setRegionUV(Long regionUV) {
        this.regionUV = regionUV;
    }
    public Long getCrowdUV() {
        return crowdUV;
    }
    public void setCrowdUV(Long crowdUV) {
        this.crowdUV = crowdUV;
    }
    public Long getMediumUV() {
        return mediumUV;
    }
    public void setMediumUV(Long mediumUV) {
        this.mediumUV = mediumUV;
    }
    public Long getTotalPV() {
        return totalPV;
    }
    public void setTotalPV(Long totalPV) {
        this.totalPV = totalPV;
    }
    @Override
    public String toString() {
        return "AtRightResourceEstimate [crowdWeight=" + crowdWeight + ", ratio=" + ratio + ", totalUV=" + totalUV
                + ", regionUV=" + regionUV + ", crowdUV=" + crowdUV + ", mediumUV=" + mediumUV + ", totalPV="
                + totalPV + "]";
    }
    
}
