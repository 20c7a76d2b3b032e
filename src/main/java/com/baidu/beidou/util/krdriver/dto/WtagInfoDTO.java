/*
 * Serializable holder pairing a tag word with its tag info string. It is filled through the
 * two-argument constructor or the setters and read back through the getters.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class WtagInfoDTO implements Serializable {

    private static final long serialVersionUID = -8511492341080176688L;

    private String tag_word;
    private String tag_info;

    public WtagInfoDTO() {
    }

    public WtagInfoDTO(String tag_word, String tag_info) {
        this.tag_word = tag_word;
        this.tag_info = tag_info;
    }

    public String getTag_word() {
        return tag_word;
    }

    public void setTag_word(String tag_word) {
        this.tag_word = tag_word;
    }

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the fields in short-prefix style, so a field added
        // later appears in log output without any change here.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
