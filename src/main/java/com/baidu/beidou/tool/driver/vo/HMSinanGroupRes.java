/*
 * Holmes response whose payload is a list of HMSinanGroup entries.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.List;

public class HMSinanGroupRes extends HolmesRes {

	/**
	 * Fixed serialization id; changing it breaks deserializing older instances.
	 */
	private static final long serialVersionUID = -5452700342205790832L;

	private List<HMSinanGroup> data;

	public List<HMSinanGroup> getData() {
		return data;
	}

	public void setData(List<HMSinanGroup> data) {
		this.data = data;
	}

}
