/*
 * Holmes response whose payload is a list of HmSite entries, which ComparatorHmSite can sort.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.List;

public class HMSiteListRes extends HolmesRes {

	private List<HmSite> data;

	public List<HmSite> getData() {
		return data;
	}

	public void setData(List<HmSite> data) {
		this.data = data;
	}
}
