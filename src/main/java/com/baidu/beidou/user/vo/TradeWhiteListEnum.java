/*
 * Lists whitelisted trades with id, name and level, and maps given trade ids or a trade name to a
 * whitelisted id.
 */
package com.baidu.beidou.user.vo;

/**
 * 行业白名单
 */
public enum TradeWhiteListEnum {
	/** 教育培训 */
	EDUCATION(19, "教育", 1),
	/** 医疗 */
	MEDICAL(32, "医疗", 1),
	/** 招商加盟 */
	MERCHANT(33, "招商", 1),
	/** 网络游戏 */
	GAME(602, "网络游戏", 2);
	/** 行业id */
	private int id = -1;
	/** 名称 */
	private String name;
	/** 级别，一级行业，二级行业 */
	private int level;

	/**
	 * 判断传入的行业是否为白名单中的行业
	 * 
	 * @param firstTradeId 一级行业id
	 * @param secondTradeId 二级行业id
	 * @param kaTrade1 行业名称
	 * @return 白名单中存在的行业id，如果不存在就返回-1
	 */
	public static int isWhite(int firstTradeId, int secondTradeId, String kaTrade1) {

		// Constants are tried in declaration order and the first hit wins; for each, the name is
		// compared before the level-based id. Example: (32, 0, "x") returns 32 via MEDICAL; (1,
		// 602, null) returns 602 via GAME; a null name never matches.
		for (TradeWhiteListEnum trade : TradeWhiteListEnum.values()) {

			if (trade.getName().equals(kaTrade1)) {
				return trade.getId();
			}
			// 先精准匹配行业
			if (trade.getLevel() == 1 && trade.getId() == firstTradeId) {
				return trade.getId();
			} else if (trade.getLevel() == 2 && trade.getId() == secondTradeId) {
				return trade.getId();
			}
		}
		return -1;
	}

	/**
	 * 判断传入的行业id是否为白名单中的行业
	 * 
	 * @param tradeId 行业id
	 * @return 白名单中存在的行业id，就用白名单中存在的行业id，如果不存在就返回本来的行业id
	 */
	public static int isWhite(Integer tradeId) {
		if (tradeId == null) {
			return -1;
		}
		if (tradeId <= 0) {
			return tradeId;
		}
		// 先精准匹配行业id
		for (TradeWhiteListEnum trade : TradeWhiteListEnum.values()) {
			if (tradeId == trade.getId()) {
				return trade.getId();
			}
		}
		// 再匹配子行业的父级行业，级别为1才匹配
		for (TradeWhiteListEnum trade : TradeWhiteListEnum.values()) {
			// Integer division strips the last two digits: 1903 / 100 = 19 returns EDUCATION,
			// while 60201 / 100 = 602 matches only GAME, which is level 2, so 60201 comes back
			// unchanged.
			if ((tradeId / 100) == trade.getId() && trade.getLevel() == 1) {
				return trade.getId();
			}
		}
		return tradeId;
	}

	/** 构造函数 */
	private TradeWhiteListEnum(int id, String name, int level) {
		this.id = id;
		this.name = name;
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
