package com.baidu.beidou.cprounit.vo;

import java.io.Serializable;

/**
 * 封装推广单元内容；若unit为UnitInfoView2，同时保存其data。
 */
public class UnitContentVo implements Serializable {

    /**
     * @Fields serialVersionUID
     */
    private static final long serialVersionUID = -5001107225042932838L;

    private java.lang.Integer userId;
	
    private java.lang.Integer type;

    private java.lang.Integer unitType;
	
    private UnitInfoView unit;
    
    private UnitInfoView srcUnit;
    
    private byte[] data;
    
    /**
     * Every field, including data, is null after this constructor.
     */
    public UnitContentVo() {
    	
    }
    
    public UnitContentVo(Integer userId, Integer type, Integer unitType, UnitInfoView unit, UnitInfoView srcUnit) {
        super();
        this.userId = userId;
        this.type = type;
        this.unitType = unitType;
        this.unit = unit;
        this.srcUnit = srcUnit;
        // data is filled only here and only for a UnitInfoView2; for other unit types it stays
        // null. Later setUnit or setData calls do not keep unit and data in step.
        if(unit instanceof UnitInfoView2){
            this.data=((UnitInfoView2) unit).getData();
        }
    }
    
	/**
	 * @return the srcUnit
	 */
	public UnitInfoView getSrcUnit() {
		return srcUnit;
	}

	/**
	 * @param srcUnit the srcUnit to set
	 */
	public void setSrcUnit(UnitInfoView srcUnit) {
		this.srcUnit = srcUnit;
	}

	/**
	 * @return the type
	 */
	public java.lang.Integer getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(java.lang.Integer type) {
		this.type = type;
	}

	/**
	 * @return the unit
	 */
	public UnitInfoView getUnit() {
		return unit;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(UnitInfoView unit) {
		// Does not refresh data, even when the new unit is a UnitInfoView2.
		this.unit = unit;
	}    

	/**
	 * @return the unitType
	 */
	public java.lang.Integer getUnitType() {
		return unitType;
	}

	/**
	 * @param unitType the unitType to set
	 */
	public void setUnitType(java.lang.Integer unitType) {
		this.unitType = unitType;
	}

	/**
	 * @return the userId
	 */
	public java.lang.Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(java.lang.Integer userId) {
		this.userId = userId;
	}

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
