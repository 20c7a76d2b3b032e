/*
 * Holds one tag entry of a KR reply: its id, name, word count and an info string. Every field
 * starts null unless the four-argument constructor sets it, and toString lists them all by
 * reflection.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KrResTagDTO implements Serializable {

    private static final long serialVersionUID = 6573109956219370731L;
    private Long tag_id;
    private String tag_name;
    private Long word_num;
    /**
     * tag_info is kept as raw text; nothing here parses it.
     */
    private String tag_info;

    public KrResTagDTO() {
	super();
    }

    /**
     * Arguments go straight into the fields with no checks, so null or negative values are stored
     * as given.
     */
    public KrResTagDTO(Long tag_id, String tag_name, Long word_num,
	    String tag_info) {
	super();
	this.tag_id = tag_id;
	this.tag_name = tag_name;
	this.word_num = word_num;
	this.tag_info = tag_info;
    }

    public String getTag_name() {
	return tag_name;
    }

    public void setTag_name(String tag_name) {
	this.tag_name = tag_name;
    }

    public Long getWord_num() {
	return word_num;
    }

    public void setWord_num(Long word_num) {
	this.word_num = word_num;
    }

    public String getTag_info() {
	return tag_info;
    }

    public void setTag_info(String tag_info) {
	this.tag_info = tag_info;
    }

    public Long getTag_id() {
	return tag_id;
    }

    public void setTag_id(Long tag_id) {
	this.tag_id = tag_id;
    }

    @Override
    public String toString() {
	return ToStringBuilder.reflectionToString(this,
		ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
