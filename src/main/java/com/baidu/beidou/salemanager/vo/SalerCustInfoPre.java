/*
 * Mutable holder of a customer's id, type, name, normal plan count and normal plan budget, with
 * copy to take all of these over from another instance. As in SalerCustInfo, userId is boxed while
 * getUserId returns int.
 */
package com.baidu.beidou.salemanager.vo;

public class SalerCustInfoPre {
    protected Integer userId;
    protected int type;
    protected String name;
    
    protected int normalPlanNumber;
    protected int normalPlanBudge;
    
    /**
     * Copies the five fields declared here from src, one by one; src must be non-null or this
     * throws NullPointerException. The name reference is shared rather than cloned, and a null
     * userId is copied as null rather than unboxed.
     */
    public void copy(SalerCustInfoPre src) {
    	this.userId = src.userId;
    	this.type = src.type;
    	this.name = src.name;

    	this.normalPlanBudge = src.normalPlanBudge;
    	this.normalPlanNumber = src.normalPlanNumber;
    }

    /**
     * 
     * getUserId
     * @return 
     */
    public int getUserId() {
        // Throws NullPointerException while userId is null, which it stays until setUserId runs or
        // copy takes a set value from its source.
        return userId;
    }

    /**
     * 
     * setUserId
     * @param id
     */
    public void setUserId(int id) {
        this.userId = id;
    }

    /**
     * 
     * getType
     * @return 
     */
    public int getType() {
        return type;
    }

    /**
     * 
     * setType
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 
     * getName
     * @return 
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * setName
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * getNormalPlanNumber
     * @return 
     */
    public int getNormalPlanNumber() {
        return normalPlanNumber;
    }

    /**
     * 
     * setNormalPlanNumber
     * @param normalPlanNumber
     */
    public void setNormalPlanNumber(int normalPlanNumber) {
        this.normalPlanNumber = normalPlanNumber;
    }

    /**
     * 
     * getNormalPlanBudge
     * @return 
     */
    public int getNormalPlanBudge() {
        return normalPlanBudge;
    }

    /**
     * 
     * setNormalPlanBudge
     * @param normalPlanBudge
     */
    public void setNormalPlanBudge(int normalPlanBudge) {
        this.normalPlanBudge = normalPlanBudge;
    }

}
