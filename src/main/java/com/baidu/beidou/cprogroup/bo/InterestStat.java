/*
 * Row holder for the interest_stat table in beidouext, carrying visitor counts for one iid within
 * one regId, read and written only through getters and setters.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;

@Table
(
		name = "interest_stat",
		db = "beidouext",
		shardCount = 1,
		keyColumn = "id"
)
public class InterestStat extends BaseObject<Integer>{

	/**
	 * 序列化的版本号
	 */
	private static final long serialVersionUID = 2082926993557579442L;
	
	private int iid;
	
	// uv and pv are long, so counts above the int limit of about 2.1 billion still fit.
	private long uv;  //唯一访客数
	
	private long pv; //页面访问量

	private int regId;  //地域id
	
	public int getIid() {
		return iid;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}

	public long getUv() {
		return uv;
	}

	public void setUv(long uv) {
		this.uv = uv;
	}

	public long getPv() {
		return pv;
	}

	public void setPv(long pv) {
		this.pv = pv;
	}

	public int getRegId() {
		return regId;
	}

	public void setRegId(int regId) {
		this.regId = regId;
	}
	
	
	
}
