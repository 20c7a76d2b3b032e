/*
 * Describes the behavior-targeting part of a ReQueryParam: a selected flag, a behavior subtype
 * code, and three optional sub-queries for keyword, click and visit targeting. Unlike the list
 * fields in the sibling classes, the three sub-query references start as null until they are set.
 */
package com.baidu.beidou.re.rpc.param;

public class BehaviorQuery {
	private boolean select = false; //选中
	/**
	 * Defaults to 0. No code here links this value to which of the three sub-queries is filled.
	 */
	private int behaviorType; //行为细分类型
	private KeywordTargetQuery keywordTargetQuery; //关键词定向查询
	private ClickTargetQuery clickTargetQuery; //点击定向查询
	private VisitTargetQuery visitTargetQuery; //访问定向查询
	
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public int getBehaviorType() {
		return behaviorType;
	}
	public void setBehaviorType(int behaviorType) {
		this.behaviorType = behaviorType;
	}
	public KeywordTargetQuery getKeywordTargetQuery() {
		return keywordTargetQuery;
	}
	public void setKeywordTargetQuery(KeywordTargetQuery keywordTargetQuery) {
		this.keywordTargetQuery = keywordTargetQuery;
	}
	public ClickTargetQuery getClickTargetQuery() {
		return clickTargetQuery;
	}
	public void setClickTargetQuery(ClickTargetQuery clickTargetQuery) {
		this.clickTargetQuery = clickTargetQuery;
	}
	public VisitTargetQuery getVisitTargetQuery() {
		return visitTargetQuery;
	}
	public void setVisitTargetQuery(VisitTargetQuery visitTargetQuery) {
		this.visitTargetQuery = visitTargetQuery;
	}
}
