/*
 * Plain holder for one user's id and balance, kept in package-private fields with public
 * accessors, no validation, and zero as default.
 */
package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * 海量账户当前的余额，MFC接口返回值的Data部分
 * 
 * @path com.baidu.beidou.account.mfcdriver.bean.response.BeidouVipCacheDataBean.java
 */
public class BeidouVipCacheDataBean {

	int uid; //	用户ID
	double cnt; //	余额
	
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public double getCnt() {
		return cnt;
	}
	public void setCnt(double cnt) {
		this.cnt = cnt;
	}
	
}
