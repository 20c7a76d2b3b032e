/*
 * Holds one keyword-mining result row: the word and its id, several search-volume figures, one
 * relevance reason id, an array of reason ids and a position index. The full constructor fills
 * nine fields, and the rest keep their defaults. Apart from toString, every method only reads or
 * writes one field. toString builds its text by reflection over all fields, so it needs no update
 * when a field is added.
 */
package com.baidu.beidou.util.krdriver.bo;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 关键词挖掘调用结果
 * 
 */
public class KrResultItem {

	/**
	 * Has no default, unlike the Long fields below, so it is null unless the constructor's last
	 * argument (wordIndex) or setIndex supplies it.
	 */
	private Long index;
	private String word = null; // 关键词名称
	private Long wordid = 0L; // 关键词ID
	private Long pv = 0L;
	/**
	 * No constructor argument maps here, and pvShow is not used for it, so this stays 0 unless
	 * setPv_show_predict is called.
	 */
	private Long pv_show_predict = 0L;
	private Long pv_trend_month = 0L; // 该词在数据所属更新当月的检索量变化趋势
	private Long pv_trend_value = 0L; // 该词相对前月的搜索量变化
	private Long pv_zone = 0L; // 该词所在区域的检索量

	private Long rsn1_id = 0L; // 相关度原因1的reasonid
	/**
	 * The constructor and the setter store the caller's array itself, so later changes made
	 * through either reference show up in both places.
	 */
	private Integer[] word_rsns = null;
	
	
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
	public Long getPv() {
		return pv;
	}
	public void setPv(Long pv) {
		this.pv = pv;
	}
	public Long getPv_trend_month() {
		return pv_trend_month;
	}
	public void setPv_trend_month(Long pvTrendMonth) {
		pv_trend_month = pvTrendMonth;
	}
	public Long getPv_trend_value() {
		return pv_trend_value;
	}
	public void setPv_trend_value(Long pvTrendValue) {
		pv_trend_value = pvTrendValue;
	}
	public Long getRsn1_id() {
		return rsn1_id;
	}
	public void setRsn1_id(Long rsn1Id) {
		rsn1_id = rsn1Id;
	}
	public Long getPv_zone() {
		return pv_zone;
	}
	public void setPv_zone(Long pv_zone) {
		this.pv_zone = pv_zone;
	}
	
	/** kwc、pvAd、pvShow、pvShowZone 参数不保存 */
	public KrResultItem(String word, Long wordid, Long kwc,
									Long pv, Long pvAd, Long pvShow, Long pvTrendMonth,
									Long pvTrendValue, Long pvZone, Long pvShowZone, Long rsn1Id, Integer[] word_rsns, Long wordIndex) {
		// Explicit arguments replace the field defaults, so passing null here leaves null rather
		// than 0.
		this.word = word;
		this.wordid = wordid;
		this.pv = pv;
		this.pv_trend_month = pvTrendMonth;
		this.pv_trend_value = pvTrendValue;
		this.pv_zone = pvZone;
		this.rsn1_id = rsn1Id;
		this.word_rsns = word_rsns;
		this.index = wordIndex;
	}
	/**
	 * reflectionToString reads every declared field, including index and word_rsns, in the
	 * short-prefix style of commons-lang.
	 */
	@Override
	public String toString() {  
	    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);  
	}
	public Long getPv_show_predict() {
		return pv_show_predict;
	}
	public void setPv_show_predict(Long pv_show_predict) {
		this.pv_show_predict = pv_show_predict;
	}
	public Integer[] getWord_rsns() {
		return word_rsns;
	}
	public void setWord_rsns(Integer[] word_rsns) {
		this.word_rsns = word_rsns;
	}
	public Long getIndex() {
		return index;
	}
	public void setIndex(Long index) {
		this.index = index;
	}
}
