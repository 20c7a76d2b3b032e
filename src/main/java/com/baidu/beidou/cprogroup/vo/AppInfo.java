package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;
import com.baidu.beidou.cprogroup.bo.App;

import java.io.Serializable;

/**
 * app 表的值对象
 */
@Table(db = "beidoucode", shardCount = 1, keyColumn = "id", name = "app")
public class AppInfo extends UserObject<Long> implements Serializable, Cloneable{

    /** 序列化版本ID */
	private static final long serialVersionUID = 1957746742282252953L;
	// Fields
    private Long id;
    
    /** app的描述 */
    private String description;
    
    /** app所属的第1级别行业 */
    @Column("first_trade")
    private Integer firstTrade;
    
    private String name;

    /** app所属的第2级别行业 */
    @Column("second_trade")
    private Integer secondTrade;
    
    private Integer status;
    
    /** app的sid */
    private Long sid;
    
    /** App所属的app平台 */
    private Integer type;
    
	/**
	 * 默认构造函数
	 */
	public AppInfo() {
	}
	
	/**
	 * 由App对象构造
	 */
	public AppInfo(App app) {
		// Copies the eight fields one by one and throws NullPointerException if app is null. A
		// field added to this class must also be added here and in clone().
		this.setId(app.getId());
		this.setDescription(app.getDescription());
		this.setFirstTrade(app.getFirstTrade());
		this.setSecondTrade(app.getSecondTrade());
		this.setName(app.getName());
		this.setSid(app.getSid());
		this.setStatus(app.getStatus());
		this.setType(app.getType());
	}

	/**
	 * 克隆对象
	 */
	@Override
    public AppInfo clone() {
    	// Builds the copy through the default constructor instead of super.clone(), so only the
    	// fields set below carry over. A field missing here is lost in the copy.
    	AppInfo clone = new AppInfo();
    	clone.setId(this.getId());
    	clone.setDescription(this.getDescription());
    	clone.setFirstTrade(this.getFirstTrade());
    	clone.setSecondTrade(this.getSecondTrade());
    	clone.setName(this.getName());
    	clone.setSid(this.getSid());
    	clone.setStatus(this.getStatus());
    	clone.setType(this.getType());
    	return clone;
    }

	/**
	 * Overrides the UserObject accessor so the id is held in this class's own field.
	 */
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the firstTrade
	 */
	public Integer getFirstTrade() {
		return firstTrade;
	}

	/**
	 * @param firstTrade the firstTrade to set
	 */
	public void setFirstTrade(Integer firstTrade) {
		this.firstTrade = firstTrade;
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
	 * @return the secondTrade
	 */
	public Integer getSecondTrade() {
		return secondTrade;
	}

	/**
	 * @param secondTrade the secondTrade to set
	 */
	public void setSecondTrade(Integer secondTrade) {
		this.secondTrade = secondTrade;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @return the sid
	 */
	public Long getSid() {
		return sid;
	}

	/**
	 * @param sid the sid to set
	 */
	public void setSid(Long sid) {
		this.sid = sid;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	
}
