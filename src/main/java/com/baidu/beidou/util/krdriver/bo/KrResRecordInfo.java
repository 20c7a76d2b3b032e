/*
 * Holds one recommended word from a keyword-tool response: its text, ids, counts and pv figures,
 * tag and rsn ids, and an array of rsn values. Numeric fields start at 0, while word and word_rsns
 * start null, so an unfilled record reads as zeros for its counts. Two accessor pairs are aliases
 * over a shared field: the Wordid pair reads and writes wid, and the Kr_res_t pair reads and
 * writes wtag_id. Setting a value through either name therefore changes what both names report.
 */
package com.baidu.beidou.util.krdriver.bo;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 关键词工具关键词小分组的实体类
 * 
 * 
 */
public class KrResRecordInfo {

    /**
     * Every setter accepts null, which replaces the 0 default, so callers that unbox a count set
     * to null must check it first.
     */
    private String word = null;
    private Long wid = 0l;
    private Long wordIndex = 0l;
    private Long kwc = 0l;
    private Long pv = 0l;
    private Long pv_ad = 0l;
    private Long pv_show = 0l;
    private Long pv_trend_month = 0l;
    private Long pv_trend_value = 0l;
    /**
     * Each _zone figure is a separate field beside its plain pv figure; no accessor derives one
     * from the other.
     */
    private Long pv_zone = 0l;
    private Long pv_show_zone = 0l;
    private Long pv_predict_show = 0l;
    private Long pv_predict_show_zone = 0l;
    private Long wtag_id = 0l;
    private Long rsn1_id = 0l;
    private Long rsn2_show_id = 0l;
    private Long rsn2_id = 0l;
    /**
     * Stays null until setWord_rsns is called; the getter and setter pass the array reference
     * through, so changes to its elements are seen by every holder of it.
     */
    private Integer[] word_rsns = null;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Alias of getWid: setWordid(7) followed by getWid() returns 7.
     */
    public Long getWordid() {
        return wid;
    }

    public void setWordid(Long wordid) {
        this.wid = wordid;
    }

    public Long getWid() {
        return wid;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }

    public Long getKwc() {
        return kwc;
    }

    public void setKwc(Long kwc) {
        this.kwc = kwc;
    }

    public Long getPv() {
        return pv;
    }

    public void setPv(Long pv) {
        this.pv = pv;
    }

    public Long getPv_ad() {
        return pv_ad;
    }

    public void setPv_ad(Long pv_ad) {
        this.pv_ad = pv_ad;
    }

    public Long getPv_trend_month() {
        return pv_trend_month;
    }

    public void setPv_trend_month(Long pv_trend_month) {
        this.pv_trend_month = pv_trend_month;
    }

    public Long getPv_trend_value() {
        return pv_trend_value;
    }

    public void setPv_trend_value(Long pv_trend_value) {
        this.pv_trend_value = pv_trend_value;
    }

    /**
     * Returns wtag_id, the same value getWtag_id returns; for example, setWtag_id(3) makes this
     * return 3.
     */
    public Long getKr_res_t() {
        return wtag_id;
    }

    /**
     * Writes wtag_id, so a later setWtag_id call overwrites what was set here, and the other way
     * round.
     */
    public void setKr_res_t(Long kr_res_t) {
        this.wtag_id = kr_res_t;
    }

    /**
     * @return the rsn1_id
     */
    public Long getRsn1_id() {
        return rsn1_id;
    }

    /**
     * @param rsn1Id
     *            the rsn1_id to set
     */
    public void setRsn1_id(Long rsn1Id) {
        rsn1_id = rsn1Id;
    }

    /**
     * @return the rsn2_show_id
     */
    public Long getRsn2_show_id() {
        return rsn2_show_id;
    }

    /**
     * @return the wtag_id
     */
    public Long getWtag_id() {
        return wtag_id;
    }

    /**
     * @param wtagId
     *            the wtag_id to set
     */
    public void setWtag_id(Long wtagId) {
        wtag_id = wtagId;
    }

    /**
     * @param rsn2ShowId
     *            the rsn2_show_id to set
     */
    public void setRsn2_show_id(Long rsn2ShowId) {
        rsn2_show_id = rsn2ShowId;
    }

    /**
     * @return the rsn2_id
     */
    public Long getRsn2_id() {
        return rsn2_id;
    }

    /**
     * @param rsn2Id
     *            the rsn2_id to set
     */
    public void setRsn2_id(Long rsn2Id) {
        rsn2_id = rsn2Id;
    }

    /**
     * @return the pv_zone
     */
    public Long getPv_zone() {
        return pv_zone;
    }

    /**
     * @param pvZone
     *            the pv_zone to set
     */
    public void setPv_zone(Long pvZone) {
        pv_zone = pvZone;
    }

    /**
     * Output is reflection-based and lists each field once under its own name, so the aliased
     * accessors add no extra entries.
     */
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * @return the pv_predict_show
     */
    public Long getPv_predict_show() {
        return pv_predict_show;
    }

    /**
     * @param pv_predict_show
     *            the pv_predict_show to set
     */
    public void setPv_predict_show(Long pv_predict_show) {
        this.pv_predict_show = pv_predict_show;
    }

    /**
     * @return the pv_predict_show_zone
     */
    public Long getPv_predict_show_zone() {
        return pv_predict_show_zone;
    }

    /**
     * @param pv_predict_show_zone
     *            the pv_predict_show_zone to set
     */
    public void setPv_predict_show_zone(Long pv_predict_show_zone) {
        this.pv_predict_show_zone = pv_predict_show_zone;
    }

    public Long getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(Long wordIndex) {
        this.wordIndex = wordIndex;
    }

    /**
     * @return the pv_show_zone
     */
    public Long getPv_show_zone() {
        return pv_show_zone;
    }

    /**
     * @param pvShowZone
     *            the pv_show_zone to set
     */
    public void setPv_show_zone(Long pvShowZone) {
        this.pv_show_zone = pvShowZone;
    }

    public Integer[] getWord_rsns() {
        return word_rsns;
    }

    public void setWord_rsns(Integer[] wordRsns) {
        word_rsns = wordRsns;
    }

    /**
     * @return the pv_show
     */
    public Long getPv_show() {
        return pv_show;
    }

    /**
     * @param pvShow
     *            the pv_show to set
     */
    public void setPv_show(Long pvShow) {
        pv_show = pvShow;
    }
}
