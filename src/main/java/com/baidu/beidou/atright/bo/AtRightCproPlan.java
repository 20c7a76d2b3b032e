/*
 * Plain holder that pairs a promotion plan with its cluster id string, business keywords and
 * referral URL. Each field is stored and returned exactly as given, with no checks or parsing.
 */
package com.baidu.beidou.atright.bo;

import com.baidu.beidou.cproplan.bo.CproPlan;

public class AtRightCproPlan {

	private CproPlan plan;

	private String clusterids;

	private String businessKeywords;

	private String referUrl;

	public CproPlan getPlan() {
		return plan;
	}

	public void setPlan(CproPlan plan) {
		this.plan = plan;
	}

	public String getClusterids() {
		return clusterids;
	}

	public void setClusterids(String clusterids) {
		this.clusterids = clusterids;
	}

	public String getBusinessKeywords() {
		return businessKeywords;
	}

	public void setBusinessKeywords(String businessKeywords) {
		this.businessKeywords = businessKeywords;
	}

	public String getReferUrl() {
		return referUrl;
	}

	public void setReferUrl(String referUrl) {
		this.referUrl = referUrl;
	}

}
