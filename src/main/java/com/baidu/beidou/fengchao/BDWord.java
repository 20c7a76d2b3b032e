/*
 * Bean that FcV4Facade.getBDWords builds for each kept keyword. It holds the displayed keyword
 * text, the match type copied unchanged into wmatch, the keyword id and an int pause state.
 */
package com.baidu.beidou.fengchao;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class BDWord {
	public static final int WORD_PAUSED = 1;
	public static final int WORD_NOTPAUSED = 0;

	private String showword;
	private int wmatch;
	private long wordid;
	/**
	 * Holds WORD_PAUSED or WORD_NOTPAUSED, which FcV4Facade maps from the keyword's boolean pause,
	 * so true becomes 1 and false becomes 0.
	 */
	private int paused;

	public String getShowword() {
		return showword;
	}

	public void setShowword(String showword) {
		this.showword = showword;
	}

	public int getWmatch() {
		return wmatch;
	}

	public void setWmatch(int wmatch) {
		this.wmatch = wmatch;
	}

	public long getWordid() {
		return wordid;
	}

	public void setWordid(long wordid) {
		this.wordid = wordid;
	}

	public int getPaused() {
		return paused;
	}

	public void setPaused(int paused) {
		this.paused = paused;
	}

	@Override
	public String toString() {
	    return ReflectionToStringBuilder.toString(this);
	}

}
