/*
 * Request bean for the price RPC call: a list of summary IDs, a user ID, a whole-region flag,
 * region IDs and a trade ID, each held in a field with plain accessors.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.ArrayList;
import java.util.List;

public class PriceReqParam implements UbrpcParam {
	/**isAllReg取值：全地域 / 非全地域*/
	public static final int ALLREG = 1;
	/**
	 * ALLREG and NOTALLREG are the two values described for isAllReg; the field itself is an
	 * Integer and its setter accepts any value, including null.
	 */
	public static final int NOTALLREG = 0;

	/**摘要ID列表*/
	private List<Integer> summaryIdList;

	/**用户ID*/
	private Integer userId;

	/**是否全地域*/
	private Integer isAllReg;

	/**地域ID*/
	private List<Integer> regionIdList = new ArrayList<Integer>(0);

	/**系统二级行业ID*/
	private Integer tradeId;
	
	
	public Integer getIsAllReg() {
		return isAllReg;
	}

	public void setIsAllReg(Integer isAllReg) {
		this.isAllReg = isAllReg;
	}

	public List<Integer> getSummaryIdList() {
		return summaryIdList;
	}

	public void setSummaryIdList(List<Integer> summaryIdList) {
		this.summaryIdList = summaryIdList;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public List<Integer> getRegionIdList() {
		return regionIdList;
	}

	public void setRegionIdList(List<Integer> regionIdList) {
		this.regionIdList = regionIdList;
	}

	public Integer getTradeId() {
		return tradeId;
	}

	public void setTradeId(Integer tradeId) {
		this.tradeId = tradeId;
	}

}
