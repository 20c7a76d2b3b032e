/*
 * Maps one row of the usertrade table in the beidou database, keyed by userid, binding a user to a
 * trade. A row carries a trade id, two trade names, two KA names and a first-level category id,
 * each tied to its column through @Column. The user id comes from the inherited user-object
 * fields. The class has only plain getters and setters, with no checks or derived values.
 */
package com.baidu.beidou.user.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;

/**
 * @description:用户的行业绑定数据，映射数据表usertrade
 * 
 */
@Table(name = "usertrade", db = "beidou", keyColumn = "userid", shardCount = 1)
public class UserTrade extends UserObject<Integer> implements Serializable {

	private static final long serialVersionUID = 8959609079714185361L;

	/**
	 * 行业ID
	 */
	@Column("tradeid")
	private Integer tradeId;

	/**
	 * 行业名称1
	 */
	@Column("tradename1")
	private String tradeName1;

	/**
	 * 行业名称2
	 */
	@Column("tradename2")
	private String tradeName2;

	/**
	 * KA本体名称1
	 */
	@Column("ka_trade1")
	private String kaTrade1;

	/**
	 * KA本体名称2
	 */
	@Column("ka_trade2")
	private String kaTrade2;

	/**
	 * 一级类目id
	 */
	@Column("first_tradeid")
	private Integer firstTradeId;

	/**
	 * Boxed Integer, so this returns null when the tradeid column was never set.
	 */
	public Integer getTradeId() {
		return tradeId;
	}

	public void setTradeId(Integer tradeId) {
		this.tradeId = tradeId;
	}

	public String getTradeName1() {
		return tradeName1;
	}

	public void setTradeName1(String tradeName1) {
		this.tradeName1 = tradeName1;
	}

	public String getTradeName2() {
		return tradeName2;
	}

	public void setTradeName2(String tradeName2) {
		this.tradeName2 = tradeName2;
	}

	public String getKaTrade1() {
		return kaTrade1;
	}

	public void setKaTrade1(String kaTrade1) {
		this.kaTrade1 = kaTrade1;
	}

	public String getKaTrade2() {
		return kaTrade2;
	}

	public void setKaTrade2(String kaTrade2) {
		this.kaTrade2 = kaTrade2;
	}

	/**
	 * Also a boxed Integer; null when the first_tradeid column was never set.
	 */
	public Integer getFirstTradeId() {
		return firstTradeId;
	}

	public void setFirstTradeId(Integer firstTradeId) {
		this.firstTradeId = firstTradeId;
	}

}
