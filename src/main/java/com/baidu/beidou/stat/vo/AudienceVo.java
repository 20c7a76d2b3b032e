package com.baidu.beidou.stat.vo;

/**
 * Vo类，用户获取受众分析反馈信息。
 */
public class AudienceVo {
    /**
     * uv总数
     */
    private long sumUv;
    
    /**
     * 男性所占比例
     */
    private double maleProp;
    
    /**
     * 女性所占比例
     */
    private double femaleProp;
    
    /**
     * 用户兴趣分布信息
     */
    private String interestInfo;
    
    /**
     * 用户兴趣分布的数量
     */
    private int interestCnt;
    
    /**
     * 用户地域分布信息
     */
    private String regionInfo;
    
    /**
     * 用户地域分布数量
     */
    private int regionCnt;
    
    /**
     * 性别分布dd信息
     */
    private String genderddInfo;
    
    /**
     * 用户兴趣分布dd信息 
     */
    private String interestddInfo;
    
    /**
     * @return the sumUv
     */
    public long getSumUv() {
        return sumUv;
    }
    
    /**
     * @param sumUv the sumUv to set
     */
    public void setSumUv(long sumUv) {
        // sumUv is a long, so large unique-visitor totals do not overflow an int.
        this.sumUv = sumUv;
    }
    
    /**
     * @return the maleProp
     */
    public double getMaleProp() {
        return maleProp;
    }
    
    /**
     * @param maleProp the maleProp to set
     */
    public void setMaleProp(double maleProp) {
        // Nothing here checks that maleProp and femaleProp lie in 0..1 or add up to 1; callers
        // must keep that.
        this.maleProp = maleProp;
    }
    
    /**
     * @return the femaleProp
     */
    public double getFemaleProp() {
        return femaleProp;
    }
    
    /**
     * @param femaleProp the femaleProp to set
     */
    public void setFemaleProp(double femaleProp) {
        this.femaleProp = femaleProp;
    }

	public String getInterestInfo() {
		return interestInfo;
	}

	public void setInterestInfo(String interestInfo) {
		this.interestInfo = interestInfo;
	}

	/**
	 * @return the interestCnt
	 */
	public int getInterestCnt() {
		return interestCnt;
	}

	/**
	 * @param interestCnt the interestCnt to set
	 */
	public void setInterestCnt(int interestCnt) {
		// interestCnt is stored apart from interestInfo and neither setter updates the other, so
		// callers keep the two consistent.
		this.interestCnt = interestCnt;
	}

	/**
	 * @return the regionInfo
	 */
	public String getRegionInfo() {
		return regionInfo;
	}

	/**
	 * @param regionInfo the regionInfo to set
	 */
	public void setRegionInfo(String regionInfo) {
		this.regionInfo = regionInfo;
	}

	/**
	 * @return the regionCnt
	 */
	public int getRegionCnt() {
		return regionCnt;
	}

	/**
	 * @param regionCnt the regionCnt to set
	 */
	public void setRegionCnt(int regionCnt) {
		// regionCnt is likewise independent of regionInfo.
		this.regionCnt = regionCnt;
	}

	/**
	 * @return the genderddInfo
	 */
	public String getGenderddInfo() {
		return genderddInfo;
	}

	/**
	 * @param genderddInfo the genderddInfo to set
	 */
	public void setGenderddInfo(String genderddInfo) {
		this.genderddInfo = genderddInfo;
	}

	/**
	 * @return the interestddInfo
	 */
	public String getInterestddInfo() {
		return interestddInfo;
	}

	/**
	 * @param interestddInfo the interestddInfo to set
	 */
	public void setInterestddInfo(String interestddInfo) {
		this.interestddInfo = interestddInfo;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// Starts with the class name and hex hash code, as Object.toString does, so two objects
		// with equal fields still print differently.
		sb.append(getClass().getName()).append("@").append(Integer.toHexString(hashCode()));
		sb.append(" [sumuv").append("='").append(this.getSumUv()).append("']");
		sb.append(" [maleprop").append("='").append(this.getMaleProp()).append("']");
		sb.append(" [femaleProp").append("='").append(this.getFemaleProp()).append("']");
		// A null info string prints as the text null, because StringBuffer.append writes "null"
		// for a null String.
		sb.append(" [interestInfo").append("='").append(this.getInterestInfo()).append("']");
		sb.append(" [interestCnt").append("='").append(this.getInterestCnt()).append("']");
		sb.append(" [regionInfo").append("='").append(this.getRegionInfo()).append("']");
		sb.append(" [regionCnt").append("='").append(this.getRegionCnt()).append("']");
		sb.append(" [genderddInfo").append("='").append(this.getGenderddInfo()).append("']");
		sb.append(" [interestddInfo").append("='").append(this.getInterestddInfo()).append("']");
		
		return sb.toString();
	}
}
