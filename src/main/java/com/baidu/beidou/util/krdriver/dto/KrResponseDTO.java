/*
 * Holds one KR reply: the sid that ties it to its request, an error code, and four result arrays
 * for core-word tags, keywords, tags and roots. errcode and the arrays start null and are set
 * either together by the full constructor or one by one through setters, so a reader must allow
 * for any of them being missing. toString prints all of them by reflection.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KrResponseDTO implements Serializable {

    private static final long serialVersionUID = 6767598123478741846L;

    /**
     * sid defaults to -1, the same start value as KrRequestDTO, so a reply made with the
     * no-argument constructor carries -1 until setSid runs.
     */
    private Long sid = -1L;

    /**
     * errcode is a boxed Integer left null until set, so unboxing it before a value is stored
     * throws NullPointerException.
     */
    private Integer errcode;

    private WtagInfoDTO[] wtag_array;

    private KrResponseKeywordDTO[] keyword_res_array;
    
    private KrResTagDTO[] tag_res_array;
    
    private KrResRootDTO[] root_res_array;

    public KrResponseDTO() {
	super();
    }

    public KrResponseDTO(Long sid, Integer errcode, WtagInfoDTO[] wtag_array,
	    KrResponseKeywordDTO[] keyword_res_array, KrResTagDTO[] tag_res_array, KrResRootDTO[] root_res_array) {
	super();
	this.sid = sid;
	this.errcode = errcode;
	this.wtag_array = wtag_array;
	this.keyword_res_array = keyword_res_array;
	this.tag_res_array = tag_res_array;
	this.root_res_array = root_res_array;
    }

    public Long getSid() {
	return sid;
    }

    public void setSid(Long sid) {
	this.sid = sid;
    }

    public Integer getErrcode() {
	return errcode;
    }

    public void setErrcode(Integer errcode) {
	this.errcode = errcode;
    }

    public WtagInfoDTO[] getWtag_array() {
	return wtag_array;
    }

    public void setWtag_array(WtagInfoDTO[] wtag_array) {
	this.wtag_array = wtag_array;
    }

    public KrResponseKeywordDTO[] getKeyword_res_array() {
	return keyword_res_array;
    }

    public void setKeyword_res_array(KrResponseKeywordDTO[] keyword_res_array) {
	this.keyword_res_array = keyword_res_array;
    }

    public KrResTagDTO[] getTag_res_array() {
	return tag_res_array;
    }

    public void setTag_res_array(KrResTagDTO[] tag_res_array) {
	this.tag_res_array = tag_res_array;
    }

    public KrResRootDTO[] getRoot_res_array() {
	return root_res_array;
    }

    public void setRoot_res_array(KrResRootDTO[] root_res_array) {
	this.root_res_array = root_res_array;
    }

    @Override
    public String toString() {
	return ToStringBuilder.reflectionToString(this,ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
