/*
 * Carries five arrays of daily UV and PV estimates for the front end, set either through the
 * five-argument constructor or through the individual setters. The arrays are stored and returned
 * exactly as given, with no copying or length checks.
 */
package com.baidu.beidou.atright.vo;

import java.util.Arrays;

/**
 * 
 * 提供给前端使用，与后端接口保持一致
 */
public class AtRightResourceResponseVo  {

    private Long[] totalUV;//日覆盖推广组 UV
    private Long[] regionUV;//日覆盖推广地域 的UV
    private Long[] mediumUV;//日覆盖计划蓝海 UV
    private Long[] crowdUV;//人群包日覆盖 UV
    private Long[] totalPV;//全网日覆盖 PV
    
    public Long[] getTotalUV() {
        return totalUV;
    }
    
    public AtRightResourceResponseVo() {
		super();
	}
    
	/**
	 * The parameter order is total UV, region UV, crowd UV, total PV, then medium UV, which
	 * differs from the field order, so callers pass mediumUV last.
	 */
	public AtRightResourceResponseVo(Long[] totalUV, Long[] regionUV,
			Long[] crowdUV, Long[] totalPV, Long[] mediumUV) {
		super();
		this.totalUV = totalUV;
		this.regionUV = regionUV;
		this.crowdUV = crowdUV;
		this.totalPV = totalPV;
		this.mediumUV = mediumUV;
	}
	
	
    public void setTotalUV(Long[] totalUV) {
        this.totalUV = totalUV;
    }
    public Long[] getRegionUV() {
        return regionUV;
    }
    public void setRegionUV(Long[] regionUV) {
        this.regionUV = regionUV;
    }
   
    public Long[] getCrowdUV() {
        return crowdUV;
    }
    public void setCrowdUV(Long[] crowdUV) {
        this.crowdUV = crowdUV;
    }
    public Long[] getTotalPV() {
        return totalPV;
    }
    public void setTotalPV(Long[] totalPV) {
        this.totalPV = totalPV;
    }

    public Long[] getMediumUV() {
        return mediumUV;
    }

    public void setMediumUV(Long[] mediumUV) {
        this.mediumUV = mediumUV;
    }

	@Override
	public String toString() {
		// The crowdUV array is printed under the label atRightResultList, and the prefix reads
		// AtRightResourceEstimeateVo, so log text does not match the field and class names.
		return "AtRightResourceEstimeateVo [totalUV="
				+ Arrays.toString(totalUV) + ", regionUV="
				+ Arrays.toString(regionUV) + ", mediumUV="
				+ Arrays.toString(mediumUV) + ", atRightResultList="
				+ Arrays.toString(crowdUV) + ", totalPV="
				+ Arrays.toString(totalPV) + "]";
	}


   
}
