/*
 * A serializable bean for one trade-word result: the word, its id, heat, page views, competition
 * and a reason id. Every Long field starts at 0 and the word starts as null. Only setHot changes
 * its input, and toString prints all fields by reflection.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 关键词挖掘调用结果
 * 
 */
public class KrTradeWordItemBO implements Serializable {

	private static final long serialVersionUID = -9025700770913820426L;
	
	private String word;
	private Long wordid = 0L;
	private Long hot = 0L;
	private Long pv = 0L;
	private Long competition = 0L;
	private Long reasonId = 0L;
	
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public Long getWordid() {
		return wordid;
	}
	public void setWordid(Long wordid) {
		this.wordid = wordid;
	}
	public Long getHot() {
		return hot;
	}
	/**
	 * Integer division by 100 drops the remainder, so 1234 is stored as 12. A null argument fails
	 * on unboxing with NullPointerException.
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
	public Long getReasonId() {
		return reasonId;
	}
	public void setReasonId(Long reasonId) {
		this.reasonId = reasonId;
	}

	@Override
	public String toString() {  
	    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);  
	}
}
