/*
 * Carries the fine-grained audience query held by ReQueryParam: a selected flag, paired include
 * and exclude lists for region ids, keyword-target queries and interest combinations, and a list
 * of AdvancedAudienceCombination entries. Every list starts empty, so a freshly built query holds
 * no criteria and its getters return null only after a setter stores null. Setters keep the
 * caller's list reference rather than a copy, so later changes to that list show through the
 * getter.
 */
package com.baidu.beidou.re.rpc.param;

import java.util.ArrayList;
import java.util.List;

/***
 * 受众细查询参数
 */
public class AudienceCombinationQuery {
	/**
	 * Defaults to false. Nothing in this class ties the lists to this flag, so the lists may hold
	 * entries while the flag stays false.
	 */
	private boolean select = false; //是否选中细查询

	/**
	 * The include and exclude region lists are independent, and nothing here stops one id from
	 * appearing in both.
	 */
	private List<Integer> vtIdList = new ArrayList<Integer>(); //包含地域
	private List<Integer> excludeVtIdList = new ArrayList<Integer>(); //排除地域
	private List<KeywordTargetQuery> ktCombination = new ArrayList<KeywordTargetQuery>(); //关键词组合列表
	private List<KeywordTargetQuery> excludeKtCombination = new ArrayList<KeywordTargetQuery>(); //排除关键词组合列表
	private List<InterestCombination> itCombination = new ArrayList<InterestCombination>(); //兴趣标签组合列表
	private List<InterestCombination> excludeItCombination = new ArrayList<InterestCombination>(); //排除兴趣标签组合列表
	/**
	 * Each entry holds its own keyword and interest lists, so advanced criteria nest one level
	 * deeper than the flat lists above.
	 */
	private List<AdvancedAudienceCombination> advCombination = new ArrayList<AdvancedAudienceCombination>(); //高级组合查询列表

	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public List<Integer> getVtIdList() {
		return vtIdList;
	}
	public void setVtIdList(List<Integer> vtIdList) {
		this.vtIdList = vtIdList;
	}
	public List<Integer> getExcludeVtIdList() {
		return excludeVtIdList;
	}
	public void setExcludeVtIdList(List<Integer> excludeVtIdList) {
		this.excludeVtIdList = excludeVtIdList;
	}
	public List<KeywordTargetQuery> getKtCombination() {
		return ktCombination;
	}
	public void setKtCombination(List<KeywordTargetQuery> ktCombination) {
		this.ktCombination = ktCombination;
	}
	public List<KeywordTargetQuery> getExcludeKtCombination() {
		return excludeKtCombination;
	}
	public void setExcludeKtCombination(
			List<KeywordTargetQuery> excludeKtCombination) {
		this.excludeKtCombination = excludeKtCombination;
	}
	public List<InterestCombination> getItCombination() {
		return itCombination;
	}
	public void setItCombination(List<InterestCombination> itCombination) {
		this.itCombination = itCombination;
	}
	public List<InterestCombination> getExcludeItCombination() {
		return excludeItCombination;
	}
	public void setExcludeItCombination(
			List<InterestCombination> excludeItCombination) {
		this.excludeItCombination = excludeItCombination;
	}
	public List<AdvancedAudienceCombination> getAdvCombination() {
		return advCombination;
	}
	public void setAdvCombination(
			List<AdvancedAudienceCombination> advCombination) {
		this.advCombination = advCombination;
	}
}
