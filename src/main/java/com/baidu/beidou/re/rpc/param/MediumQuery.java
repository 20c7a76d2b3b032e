/*
 * Carries the media-targeting part of a ReQueryParam, assembled on the web side: a selected flag,
 * a media level, a network flag, trade ids, included and excluded domains, and a show type. The
 * lists start empty and the numbers start at 0, so a new instance holds no media criteria. Setters
 * store the caller's list references as they are.
 */
package com.baidu.beidou.re.rpc.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于在web端合成查询参数：媒体定向查询
 *
 */
public class MediumQuery {
	private boolean select = false; //是否选中媒体定向

	private int mediumLevel = 0; // 媒体定向级别
	/**
	 * The field keeps the "is" prefix, but its accessors are isSelectNetwork and setSelectNetwork,
	 * so the bean property name is selectNetwork.
	 */
	private boolean isSelectNetwork = false; // 是否选择联盟
	private List<Integer> tradeList = new ArrayList<Integer>();
	private List<String> domainList = new ArrayList<String>();
	private List<String> excludeDomainList = new ArrayList<String>();

	/**
	 * Defaults to 0. Nothing in this class checks its range or ties it to mediumLevel.
	 */
	private int showType = 0;
								
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public int getMediumLevel() {
		return mediumLevel;
	}
	public void setMediumLevel(int mediumLevel) {
		this.mediumLevel = mediumLevel;
	}
	public boolean isSelectNetwork() {
		return isSelectNetwork;
	}
	public void setSelectNetwork(boolean isSelectNetwork) {
		this.isSelectNetwork = isSelectNetwork;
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
	public List<String> getExcludeDomainList() {
		return excludeDomainList;
	}
	public void setExcludeDomainList(List<String> excludeDomainList) {
		this.excludeDomainList = excludeDomainList;
	}
	public int getShowType() {
		return showType;
	}
	public void setShowType(int showType) {
		this.showType = showType;
	}
}
