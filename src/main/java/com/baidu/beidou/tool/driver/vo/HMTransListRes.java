/*
 * Holmes response whose payload is a list of HmTrans entries.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.List;

public class HMTransListRes extends HolmesRes {

	private List<HmTrans> data;

	public List<HmTrans> getData() {
		return data;
	}

	public void setData(List<HmTrans> data) {
		this.data = data;
	}

}
