/*
 * Enumerates API error codes for group operations, each constant pairing a numeric code with an
 * English message set once by the private constructor and read through getValue and getMessage.
 */
package com.baidu.beidou.cprogroup.error;

/**
 * API错误码与错误信息管理类.
 * 
 */
public enum GroupErrorConst {

	// 关键词相关逻辑错误
	KT_WORDS_PATTERN_TYPE_ERROR(3000, "Invalid pattern type for keyword"),
	/**
	 * Codes 3000 to 3001 cover keywords, 3002 to 3009 cover exclude keyword packs, and 3010 to
	 * 3014 cover group keyword packs.
	 */
	KT_WORDS_ERROR(3001, "Invalid keyword"),

	// 排除词包相关逻辑错误
	EXCLUDE_WORD_PACK_NOT_EXIST(3002, "Exclude keyword pack not exist"),
	EXCLUDE_WORD_PACK_TARGET_TYPE_INVALID(3003, "Exclude keyword pack target type must has QT"),
	EXCLUDE_WORD_PACK_RELATED(3004, "Exclude keyword pack already added to the group you specified"),
	EXCLUDE_WORD_PACK_ALREADY_EXIST(3005, "Exclude keyword pack already exists"),
	EXCLUDE_WORD_PACK_COUNT_EXCEED(3006, "Exclude keyword packs exceed the limit of one group"),
	EXCLUDE_WORD_NOT_EXIST_IN_GROUP(3007, "Exclude keyword or pack not exist in group"),
	EXCLUDE_WORD_OR_PACK_DUP(3008, "Exclude keyword or keyword pack is duplicated"),
	EXCLUDE_WORD_PACK_HAS_BEEN_OPTIMIZED(3009, "Exclude keyword pack has been optimized"),
	
	//关键词包相关
	GROUP_PACK_TYPE_WRONG(3010, "Pack type wrong,type only support word pack type 3"),
	GROUP_PACK_NOT_EXIST_OR_OPTIMIZED(3011, "Pack not exist or pack type is wrong or pack has been optimized, please check the configuration of the pack"),
	GROUP_PACK_NOT_RELATED(3012, "Pack does not related to the group"),
	GROUP_PACK_HAS_EXCLUDED(3013, "Pack has been excluded"),
	/**
	 * Codes run consecutively from 3000 to 3014 in declaration order. Nothing in the enum enforces
	 * unique codes, so a new constant must pick an unused one by hand.
	 */
	GROUP_PACK_DUPLICATE(3014, "Pack duplicated");

	/**
	 * These defaults are always overwritten, since every constant passes both a code and a message
	 * to the constructor.
	 */
	private int value = 0;

	private String message = null;

	/**
	 * 构造函数
	 * 
	 * @param value
	 *            错误码
	 * @param message
	 *            错误信息
	 */
	private GroupErrorConst(int value, String message) {
		this.value = value;
		this.message = message;
	}

	public int getValue() {
		return value;
	}

	public String getMessage() {
		return message;
	}
}
