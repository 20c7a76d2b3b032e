/*
 * Serializable bean for one promotion plan: its owner, name, budgets, start and end dates, seven
 * per-weekday scheme codes, audit users and times, plan and promotion types, wireless bid ratio
 * and a device/OS value. Identity rests on planId alone, because equals, hashCode and toString
 * read only that field. Two plans with the same id therefore match even when every other field
 * differs.
 */
package com.baidu.beidou.cproplan.bo;

import com.baidu.beidou.cproplan.constant.CproPlanConstant;

import java.io.Serializable;
import java.util.Date;

/**
 * Description of cpro_plan
 * 
 */
public class CproPlan implements Serializable {
	/**
	 * Fixed serial id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6615023925930181201L;

	// 推广计划ID
    private Integer planId;

    // 用户id
    private Integer userId;

    // 推广计划名字
    private String planName;

    //推广计划消费类型
    private Integer consumeType;

    // 状态
    private Integer planState;
    
    // 推广计划日限额
    private Integer budget;
    
    // 超过之后的每天预算
    private Integer budgetOver;
    
    // 推广起始时间
    private String startDate;
    
    // 是否有结束时间
    private Integer hasEndDate;
    
    // 推广结束时间
    private String endDate;
    
    // 星期一方案
    private Integer mondayScheme;
    
    // 星期二方案
    private Integer tuesdayScheme;
    
    // 星期三方案
    private Integer wednesdayScheme;
    
    // 星期四方案
    private Integer thursdayScheme;
    
    // 星期五方案
    private Integer fridayScheme;
    
    // 星期六方案
    private Integer saturdayScheme;
    
    // 星期日方案
    private Integer sundayScheme;

    // 创建时间
    private Date addTime;

    // 修改时间
    private Date modTime;

    // 创建人用户id
    private Integer addUserId;

    // 最后修改人用户id
    private Integer modUserId;
    
    // 计划类型
    private Integer planType = CproPlanConstant.PLANTYPE_DEFAULT;
    
    // 推广方式
    private Integer promotionType = CproPlanConstant.PROMOTIONTYPE_ALL;
    
    // 移动端出价比例
    private Integer wirelessBidRatio = CproPlanConstant.WIRELESSBIDRATIO_DEFAULT;
    
    // 移动设备/操作系统
    private long deviceOperaSystem = 0;
    
    /**
     * Leaves planId and most fields null but keeps the initializer defaults: planType,
     * promotionType and wirelessBidRatio come from CproPlanConstant, and deviceOperaSystem is 0.
     */
    public CproPlan() {
        super();
    }

    /**
     * Takes every column except planId, which stays null until setPlanId, and deviceOperaSystem,
     * which stays 0. Field initializers run before this body, so passing null for promotionType,
     * wirelessBidRatio or planType replaces the CproPlanConstant default with null.
     */
    public CproPlan(Integer userId, String planName, Integer consumeType,
			Integer planState, Integer budget, Integer budgetOver, String startDate,
			Integer hasEndDate, String endDate, Integer mondayScheme,
			Integer tuesdayScheme, Integer wednesdayScheme,
			Integer thursdayScheme, Integer fridayScheme,
			Integer saturdayScheme, Integer sundayScheme, Date addTime,
			Date modTime, Integer addUserId, Integer modUserId, Integer promotionType, Integer wirelessBidRatio, Integer planType) {
		super();
		this.userId = userId;
		this.planName = planName;
		this.consumeType = consumeType;
		this.planState = planState;
		this.budget = budget;
		this.budgetOver = budgetOver;
		this.startDate = startDate;
		this.hasEndDate = hasEndDate;
		this.endDate = endDate;
		this.mondayScheme = mondayScheme;
		this.tuesdayScheme = tuesdayScheme;
		this.wednesdayScheme = wednesdayScheme;
		this.thursdayScheme = thursdayScheme;
		this.fridayScheme = fridayScheme;
		this.saturdayScheme = saturdayScheme;
		this.sundayScheme = sundayScheme;
		this.addTime = addTime;
		this.modTime = modTime;
		this.addUserId = addUserId;
		this.modUserId = modUserId;
		this.promotionType = promotionType;
		this.wirelessBidRatio = wirelessBidRatio;
		this.planType = planType;
	}

	public Integer getPlanId() {
		return planId;
	}

	/**
	 * Setting the id changes equals and hashCode, so a plan put in a HashSet or used as a HashMap
	 * key before its id was assigned will not be found there afterwards.
	 */
	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public Integer getConsumeType() {
		return consumeType;
	}

	public void setConsumeType(Integer consumeType) {
		this.consumeType = consumeType;
	}

	public Integer getPlanState() {
		return planState;
	}

	public void setPlanState(Integer planState) {
		this.planState = planState;
	}

	public Integer getBudget() {
		return budget;
	}

	public void setBudget(Integer budget) {
		this.budget = budget;
	}

	public Integer getBudgetOver() {
		return budgetOver;
	}

	public void setBudgetOver(Integer budgetOver) {
		this.budgetOver = budgetOver;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public Integer getHasEndDate() {
		return hasEndDate;
	}

	public void setHasEndDate(Integer hasEndDate) {
		this.hasEndDate = hasEndDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Integer getMondayScheme() {
		return mondayScheme;
	}

	public void setMondayScheme(Integer mondayScheme) {
		this.mondayScheme = mondayScheme;
	}

	public Integer getTuesdayScheme() {
		return tuesdayScheme;
	}

	public void setTuesdayScheme(Integer tuesdayScheme) {
		this.tuesdayScheme = tuesdayScheme;
	}

	public Integer getWednesdayScheme() {
		return wednesdayScheme;
	}

	public void setWednesdayScheme(Integer wednesdayScheme) {
		this.wednesdayScheme = wednesdayScheme;
	}

	public Integer getThursdayScheme() {
		return thursdayScheme;
	}

	public void setThursdayScheme(Integer thursdayScheme) {
		this.thursdayScheme = thursdayScheme;
	}

	public Integer getFridayScheme() {
		return fridayScheme;
	}

	public void setFridayScheme(Integer fridayScheme) {
		this.fridayScheme = fridayScheme;
	}

	public Integer getSaturdayScheme() {
		return saturdayScheme;
	}

	public void setSaturdayScheme(Integer saturdayScheme) {
		this.saturdayScheme = saturdayScheme;
	}

	public Integer getSundayScheme() {
		return sundayScheme;
	}

	public void setSundayScheme(Integer sundayScheme) {
		this.sundayScheme = sundayScheme;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Date getModTime() {
		return modTime;
	}

	public void setModTime(Date modTime) {
		this.modTime = modTime;
	}

	public Integer getAddUserId() {
		return addUserId;
	}

	public void setAddUserId(Integer addUserId) {
		this.addUserId = addUserId;
	}

	public Integer getModUserId() {
		return modUserId;
	}

	public void setModUserId(Integer modUserId) {
		this.modUserId = modUserId;
	}
	
	public Integer getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(Integer promotionType) {
		this.promotionType = promotionType;
	}

	public Integer getWirelessBidRatio() {
		return wirelessBidRatio;
	}

	public void setWirelessBidRatio(Integer wirelessBidRatio) {
		this.wirelessBidRatio = wirelessBidRatio;
	}

	/**
	 * This is a primitive long, so unlike the Integer fields it never reads as null; a plan whose
	 * value was never set reports 0.
	 */
	public long getDeviceOperaSystem() {
		return deviceOperaSystem;
	}

	public void setDeviceOperaSystem(long deviceOperaSystem) {
		this.deviceOperaSystem = deviceOperaSystem;
	}

	public Integer getPlanType() {
		return planType;
	}

	public void setPlanType(Integer planType) {
		this.planType = planType;
	}

	/**
	 * Prints only the class name, the hash in hex and planId. For planId 5 the hash is 37*17+5 =
	 * 634, which is hex 27a, giving output ending in "CproPlan@27a [planId='5' ]".
	 */
	public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getClass().getName()).append("@")
       		    .append(Integer.toHexString(hashCode()))
                .append(" [");
        buffer.append("planId").append("='").append(getPlanId())
        		.append("' ");
        buffer.append("]");

        return buffer.toString();
    }
    
	public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        // The instanceof test admits subclasses, so a subclass instance with the same planId
        // compares equal.
        if (!(other instanceof CproPlan)) {
            return false;
        }
        CproPlan castOther = (CproPlan) other;

        // The == test covers two null ids, so two unsaved plans count as equal, and it also covers
        // the same Integer instance. Otherwise both ids must be non-null and equal by value, so
        // 1000 and 1000 held in distinct Integer objects still match through equals.
        return ((this.getPlanId() == castOther.getPlanId())
                 || (this.getPlanId() != null
                     && castOther.getPlanId() != null 
                     && this.getPlanId().equals(castOther.getPlanId())));
    }

    public int hashCode() {
        int result = 17;
        // Seeds 17 and folds in the id's hash. A null id gives 37*17 = 629 and planId 5 gives 634,
        // which keeps hashCode consistent with equals.
        result = 37 * result + (getPlanId() == null ? 0 : this.getPlanId().hashCode());
        
        return result;
    }
}
