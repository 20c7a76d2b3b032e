/*
 * Pairs one seed word with its info string; KrRequestDTO holds an array of these as
 * seed_word_array. Both fields start null and toString prints them by reflection.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KrSeedWordInfoDTO implements Serializable {
    private static final long serialVersionUID = 4365596982042244364L;

    private String seed_word;

    private String word_info;

    public KrSeedWordInfoDTO() {
	super();
    }

    /**
     * Stores both values unchecked, so a word longer than KrConstant.MAX_KEYWORD__REQ_LENGTH (40)
     * is kept as is.
     */
    public KrSeedWordInfoDTO(String seed_word, String word_info) {
	super();
	this.seed_word = seed_word;
	this.word_info = word_info;
    }

    public String getSeed_word() {
	return seed_word;
    }

    public void setSeed_word(String seed_word) {
	this.seed_word = seed_word;
    }

    public String getWord_info() {
	return word_info;
    }

    public void setWord_info(String word_info) {
	this.word_info = word_info;
    }

    @Override
    public String toString() {
	return ToStringBuilder.reflectionToString(this,ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
