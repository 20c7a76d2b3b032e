/*
 * Pairs a group id with a keyword string and a count, set either through the constructor or
 * through setters.
 */
package com.baidu.beidou.cprogroup.vo;

public class KeywordViewVo {

	private static final long serialVersionUID = 658010101226823062L;

	private Integer groupId;

	private Long count;

	private String keywords;
	
	public KeywordViewVo(){}
	
	/**
	 * All three values are stored as given, and null is accepted for each.
	 */
	public KeywordViewVo(Integer groupId, Long count, String keywords){
		this.groupId = groupId;
		this.count = count;
		this.keywords = keywords;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

}
