/*
 * Holds one custom sub-link: its index, name, URL and mobile URL, set through the four-argument
 * constructor or setters, with no checks.
 */
package com.baidu.beidou.cprogroup.vo;

public class CustomSublinksVo {
	private int index;
	private String sublinkName; 
	private String sublinkUrl;
	//手机访问链接
	private String sublinkWirelessUrl;
	
	/**
	 * Leaves index at 0 and all three strings null.
	 */
	public CustomSublinksVo() {
		
	}
	public CustomSublinksVo(int index, String sublinkName, String sublinkUrl, String sublinkWirelessUrl) {
		this.index = index;
		this.sublinkName = sublinkName;
		this.sublinkUrl = sublinkUrl;
        this.sublinkWirelessUrl = sublinkWirelessUrl;
	}
	public String getSublinkName() {
		return sublinkName;
	}
	public void setSublinkName(String sublinkName) {
		this.sublinkName = sublinkName;
	}
	public String getSublinkUrl() {
		return sublinkUrl;
	}
	public void setSublinkUrl(String sublinkUrl) {
		this.sublinkUrl = sublinkUrl;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
    public String getSublinkWirelessUrl() {
        return sublinkWirelessUrl;
    }
    public void setSublinkWirelessUrl(String sublinkWirelessUrl) {
        this.sublinkWirelessUrl = sublinkWirelessUrl;
    }
}
