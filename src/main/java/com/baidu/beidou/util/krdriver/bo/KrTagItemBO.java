/*
 * A serializable bean for one tag result with its id, name, keyword count, relevance, heat, page
 * views and competition. Every field starts as null, and no constructor is declared. Only setHot
 * changes its input, and toString uses reflection over all fields.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 关键词挖掘调用结果
 * 
 */
public class KrTagItemBO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible while the field layout stays
	 * the same.
	 */
	private static final long serialVersionUID = -755691263554625719L;
	private Long tagId;//标签ID
	private String tagName;//标签名称
	private Long wordNum;//关键词数量
	private Long relation;//相关度
	private Long hot;//热度
	private Long pv;//展现量
	private Long competition;//竞争激烈度

	
	public Long getTagId() {
		return tagId;
	}


	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}


	public String getTagName() {
		return tagName;
	}


	public void setTagName(String tagName) {
		this.tagName = tagName;
	}


	public Long getWordNum() {
		return wordNum;
	}


	public void setWordNum(Long wordNum) {
		this.wordNum = wordNum;
	}


	public Long getRelation() {
		return relation;
	}


	public void setRelation(Long relation) {
		this.relation = relation;
	}


	public Long getHot() {
		return hot;
	}


	/**
	 * Stores the value divided by 100 using integer division, so 250 becomes 2 and 99 becomes 0.
	 * Unboxing a null argument throws NullPointerException.
	 */
	public void setHot(Long hot) {
		this.hot = hot/100;
	}


	public Long getPv() {
		return pv;
	}


	public void setPv(Long pv) {
		this.pv = pv;
	}


	public Long getCompetition() {
		return competition;
	}


	public void setCompetition(Long competition) {
		this.competition = competition;
	}


	@Override
	public String toString() {  
	    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);  
	}
}
