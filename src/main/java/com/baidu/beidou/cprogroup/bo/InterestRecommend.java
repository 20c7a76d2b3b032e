/*
 * Plain row holder for the interest_recommend table in beidouext. Each instance links a trade
 * (tradeId, tradeName) to an interest point (iid, itName) at a given tag level, and every member
 * is a getter or setter with no checks.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;

@Table
(
		name = "interest_recommend",
		db = "beidouext",
		shardCount = 1,
		keyColumn = "id"
)

public class InterestRecommend extends BaseObject<Integer>{

	/**
	 * 序列化的版本号
	 */
	private static final long serialVersionUID = 5550105575054211314L;
	
	private int tradeId;  //行业id
	
	// Stored as text beside tradeId; the setters do not check that the two agree.
	private String tradeName;
	
	private int iid;  //兴趣点id
	
	private String itName;
	
	private int level;	// 兴趣标签层级

	public int getTradeId() {
		return tradeId;
	}

	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
	}

	public int getIid() {
		return iid;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getItName() {
		return itName;
	}

	public void setItName(String itName) {
		this.itName = itName;
	}

	
	
}
