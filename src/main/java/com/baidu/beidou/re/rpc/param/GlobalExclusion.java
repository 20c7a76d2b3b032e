/*
 * Gathers the criteria excluded from the whole reach estimate: domains, region ids, keyword-target
 * combinations, single keyword entries and interest combinations. Every list starts empty, so a
 * category that is never set simply carries no entries. ReQueryParam leaves its globalExclusion
 * reference null until a setter supplies one.
 */
package com.baidu.beidou.re.rpc.param;

import java.util.ArrayList;
import java.util.List;

/***
 * 全局排除到达率估计
 */
public class GlobalExclusion {
	private List<String> domainList = new ArrayList<String>(); //网站列表
	private List<Integer> vtIdList = new ArrayList<Integer>(); //地域列表
	private List<KeywordTargetQuery> ktCombinationList = new ArrayList<KeywordTargetQuery>(); //关键词组合列表
	/**
	 * Uses the same KeywordTargetQuery type as ktCombinationList. The two lists differ only in
	 * which field holds an entry, so callers must put single keywords here and combinations there.
	 */
	private List<KeywordTargetQuery> keywordList = new ArrayList<KeywordTargetQuery>(); //单个关键词列表
	private List<InterestCombination> interestCombinationList = new ArrayList<InterestCombination>(); //兴趣组合列表
	
	public List<String> getDomainList() {
		return domainList;
	}
	public void setDomainList(List<String> domainList) {
		this.domainList = domainList;
	}
	public List<Integer> getVtIdList() {
		return vtIdList;
	}
	public void setVtIdList(List<Integer> vtIdList) {
		this.vtIdList = vtIdList;
	}
	public List<KeywordTargetQuery> getKtCombinationList() {
		return ktCombinationList;
	}
	public void setKtCombinationList(List<KeywordTargetQuery> ktCombinationList) {
		this.ktCombinationList = ktCombinationList;
	}
	public List<KeywordTargetQuery> getKeywordList() {
		return keywordList;
	}
	public void setKeywordList(List<KeywordTargetQuery> keywordList) {
		this.keywordList = keywordList;
	}
	public List<InterestCombination> getInterestCombinationList() {
		return interestCombinationList;
	}
	public void setInterestCombinationList(
			List<InterestCombination> interestCombinationList) {
		this.interestCombinationList = interestCombinationList;
	}
}
