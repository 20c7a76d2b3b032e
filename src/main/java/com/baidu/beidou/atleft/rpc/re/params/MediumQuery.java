/*
 * Medium part of an RE request, holding a select switch, a whole-network flag, trade and domain
 * lists, a medium level and a show type.
 */
package com.baidu.beidou.atleft.rpc.re.params;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体query
 */
public class MediumQuery {

	/**
	 * Starts true; the facade's shared ignore instance sets it to false so that medium information
	 * is ignored.
	 */
	private boolean select = true;
	
	private boolean isSelectNetwork = false;//是否选全网 
	
	private List<Integer> tradeList = new ArrayList<Integer>();
	private List<String> domainList = new ArrayList<String>();
	
	/**
	 * Both mediumLevel and showType default to 0 rather than null, and both lists start empty, so
	 * an untouched instance holds no nulls.
	 */
	private Integer mediumLevel = 0;
	
	private Integer showType = 0;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public List<Integer> getTradeList() {
		return tradeList;
	}

	public void setTradeList(List<Integer> tradeList) {
		this.tradeList = tradeList;
	}

	public List<String> getDomainList() {
		return domainList;
	}

	public void setDomainList(List<String> domainList) {
		this.domainList = domainList;
	}

	public Integer getShowType() {
		return showType;
	}

	public void setShowType(Integer showType) {
		this.showType = showType;
	}

	public boolean isSelectNetwork() {
		return isSelectNetwork;
	}

	public void setSelectNetwork(boolean isSelectNetwork) {
		this.isSelectNetwork = isSelectNetwork;
	}

	public Integer getMediumLevel() {
		return mediumLevel;
	}

	public void setMediumLevel(Integer mediumLevel) {
		this.mediumLevel = mediumLevel;
	}
	
}
