/*
 * Serializable holder of a name plus two int markers, isRelated and isSelected, kept as ints
 * rather than booleans.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

public class ExcludeAddBaseVo implements Serializable {
	private static final long serialVersionUID = -8002771491426554383L;
	//名称
	private String name;
	
	//是否关联单元
	private int isRelated;
	//是否选中
	private int isSelected;
	
	/**
	 * Leaves name null and both markers at 0.
	 */
	public ExcludeAddBaseVo() {
		
	}
	
	public ExcludeAddBaseVo(String name, int isRelated, int isSelected) {
		this.name = name;
		this.isRelated = isRelated;
		this.isSelected = isSelected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsRelated() {
		return isRelated;
	}

	public void setIsRelated(int isRelated) {
		this.isRelated = isRelated;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
	
	
	

}
