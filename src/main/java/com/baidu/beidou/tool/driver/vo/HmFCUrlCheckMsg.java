/*
 * Payload of a URL check result: the time of the last check, a hasdata flag, and a list of error
 * URL groups.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.List;

public class HmFCUrlCheckMsg {

	private String last_check_time;
	private Short hasdata;
	
	private List<HmErrUrlList> data;
	

	public String getLast_check_time() {
		return last_check_time;
	}

	public void setLast_check_time(String last_check_time) {
		this.last_check_time = last_check_time;
	}
	
	
	public Short getHasdata() {
		return hasdata;
	}

	public void setHasdata(Short hasdata) {
		this.hasdata = hasdata;
	}

	public List<HmErrUrlList> getData() {
		return data;
	}

	public void setData(List<HmErrUrlList> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		StringBuilder sb=new StringBuilder();
		sb.append("[");
		sb.append(last_check_time);
		sb.append(",");
		sb.append(hasdata);
		sb.append(",");
		sb.append(data);
		sb.append("]");
		return sb.toString();
	}
}
