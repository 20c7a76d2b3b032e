/*
 * Groups KeywordQuery entries with an alivedays count and a target type code. Unlike the list
 * fields in the other query classes, keywordList starts null, so getKeywordList returns null until
 * setKeywordList is called.
 */
package com.baidu.beidou.re.rpc.param;

import java.util.List;

public class KeywordTargetQuery {
	private List<KeywordQuery> keywordList;
	private int alivedays;
	private int targetType;
	
	public List<KeywordQuery> getKeywordList() {
		return keywordList;
	}
	public void setKeywordList(List<KeywordQuery> keywordList) {
		this.keywordList = keywordList;
	}
	public int getAlivedays() {
		return alivedays;
	}
	public void setAlivedays(int alivedays) {
		this.alivedays = alivedays;
	}
	public int getTargetType() {
		return targetType;
	}
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}
}
