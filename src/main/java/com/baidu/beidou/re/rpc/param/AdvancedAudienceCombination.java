/*
 * Holds one advanced audience combination as two lists, keyword-target queries and interest
 * combinations. Both lists start empty rather than null, so callers can add to them directly.
 * AudienceCombinationQuery keeps a list of these objects.
 */
package com.baidu.beidou.re.rpc.param;

import java.util.ArrayList;
import java.util.List;

/***
 * 受众细查询-高级受众参数
 */

public class AdvancedAudienceCombination {
	private List<KeywordTargetQuery> ktCombinationList = new ArrayList<KeywordTargetQuery>(); //关键词组合
	private List<InterestCombination> itCombinationList = new ArrayList<InterestCombination>(); //兴趣标签组合

	public List<KeywordTargetQuery> getKtCombinationList() {
		return ktCombinationList;
	}
	public void setKtCombinationList(List<KeywordTargetQuery> ktCombinationList) {
		this.ktCombinationList = ktCombinationList;
	}
	public List<InterestCombination> getItCombinationList() {
		return itCombinationList;
	}
	public void setItCombinationList(List<InterestCombination> itCombinationList) {
		this.itCombinationList = itCombinationList;
	}
}
