/*
 * Holds one keyword as an id, its text and a pattern type code. The no-argument constructor leaves
 * wordid at 0, word at null and patternType at 0. The three-argument constructor fills all three
 * fields in one step.
 */
package com.baidu.beidou.re.rpc.param;

public class KeywordQuery {
	private long wordid; 
	private String word;
	private int patternType;
	
	/**
	 * 默认的构造函数
	 */
	public KeywordQuery() {

	}
	
	/**
	 * 构造函数
	 * 
	 * @param wordid
	 * @param word
	 * @param patternType
	 */
	public KeywordQuery(long wordid, String word, int patternType) {
		this.wordid = wordid;
		this.word = word;
		this.patternType = patternType;
	}

	public long getWordid() {
		return wordid;
	}
	public void setWordid(long wordid) {
		this.wordid = wordid;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public int getPatternType() {
		return patternType;
	}
	public void setPatternType(int patternType) {
		this.patternType = patternType;
	}
}
