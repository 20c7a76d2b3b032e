/*
 * Holmes response whose payload is a single URL-check result message.
 */
package com.baidu.beidou.tool.driver.vo;

public class HMFCUrlCheckRes extends HolmesRes {

	private HmFCUrlCheckMsg data;

	public HmFCUrlCheckMsg getData() {
		return data;
	}

	public void setData(HmFCUrlCheckMsg data) {
		this.data = data;
	}

}
