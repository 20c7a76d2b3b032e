/*
 * Request bean for the pattern RPC call, carrying a summary ID, a URL and a keyword list through
 * plain getters and setters.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

public class PatternReqParam implements UbrpcParam {
	/**摘要ID*/
	private Integer summaryId;
	/**
	 * Starts as an empty string rather than null, so an unset URL is sent as empty.
	 */
	private String url = "";
	/**系统高价词*/
	private List<String> businessKeywords;
	public Integer getSummaryId() {
		return summaryId;
	}
	public void setSummaryId(Integer summaryId) {
		this.summaryId = summaryId;
	}
	public List<String> getBusinessKeywords() {
		return businessKeywords;
	}
	public void setBusinessKeywords(List<String> businessKeywords) {
		this.businessKeywords = businessKeywords;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
