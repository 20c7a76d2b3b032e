/*
 * Holds one keyword from a KR reply with its sign, id, tag id, reason id and three info strings.
 * Fields without an initializer start null; wordid and reason_id start at 0 and wtag_id at -1. The
 * eight-argument constructor overwrites all of them, a null argument included. toString renders
 * every field by reflection.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KrResponseKeywordDTO implements Serializable {
    private static final long serialVersionUID = 3790229217710830497L;

    private String word;
    private Long sign;

    private Long wordid = 0L;
    /**
     * The info fields are plain strings; nothing here turns them into WordInfoDTO or
     * TradeWordInfoDTO objects.
     */
    private String word_info;
    private String zone_word_info;
    /**
     * wtag_id starts at -1 rather than 0, so its unset value differs from the 0 defaults of wordid
     * and reason_id.
     */
    private Long wtag_id = -1L;

    /**
     * The default of 0 matches neither KrConstant.KR_TRADE_WORD_REASON_SEARCH (2) nor
     * KR_TRADE_WORD_REASON_CORE (4).
     */
    private Long reason_id = 0L;
    private String trade_word_info;

    public KrResponseKeywordDTO() {
	super();
    }

    public KrResponseKeywordDTO(String word, Long sign, Long wordid,
	    String word_info, String zone_word_info, Long wtag_id,
	    Long reason_id, String trade_word_info) {
	super();
	this.word = word;
	this.sign = sign;
	this.wordid = wordid;
	this.word_info = word_info;
	this.zone_word_info = zone_word_info;
	this.wtag_id = wtag_id;
	this.reason_id = reason_id;
	this.trade_word_info = trade_word_info;
    }

    public String getWord() {
	return word;
    }

    public void setWord(String word) {
	this.word = word;
    }

    public Long getSign() {
	return sign;
    }

    public void setSign(Long sign) {
	this.sign = sign;
    }

    public Long getWordid() {
	return wordid;
    }

    public void setWordid(Long wordid) {
	this.wordid = wordid;
    }

    public String getWord_info() {
	return word_info;
    }

    public void setWord_info(String word_info) {
	this.word_info = word_info;
    }

    public String getZone_word_info() {
	return zone_word_info;
    }

    public void setZone_word_info(String zone_word_info) {
	this.zone_word_info = zone_word_info;
    }

    public Long getWtag_id() {
	return wtag_id;
    }

    public void setWtag_id(Long wtag_id) {
	this.wtag_id = wtag_id;
    }

    public Long getReason_id() {
	return reason_id;
    }

    public void setReason_id(Long reason_id) {
	this.reason_id = reason_id;
    }

    public String getTrade_word_info() {
	return trade_word_info;
    }

    public void setTrade_word_info(String trade_word_info) {
	this.trade_word_info = trade_word_info;
    }

    @Override
    public String toString() {
	return ToStringBuilder.reflectionToString(this,ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
