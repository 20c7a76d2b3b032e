/*
 * Limits, separators, level codes, region codes and save-source codes for interest targeting.
 * Several fields are static but not final, so any class can change them at runtime.
 */
package com.baidu.beidou.cprogroup.constant;

/**
 * 兴趣相关字符常量值定义类
 */
public class InterestConstant {	
	
	/**
	 * 推广组最多兴趣量，包括自定义兴趣组合、兴趣点、兴趣组合
	 */
	public static int MAXCUSTOMIT = 100;
	/**
	 * 兴趣分隔符（兴趣点、兴趣组合）
	 */
	public static String INTEREST_SEPARATOR = ",";
	
	/**
	 * 兴趣组合分隔符
	 */
	public static String PACK_SEPARATOR = "|";
	
	/**
	 * 自定义兴趣组合中最大兴趣组合（兴趣点+自定义兴趣组合）数
	 */
	public static int MAXPACKS = 3;
	
	/**
	 * Upper bound for interest IDs.
	 */
	public static final int MAX_INTEREST_ID = 100000;
	
	/**
	 * 每个推广组最多可以添加的兴趣点和兴趣组合数
	 */
	public static final int MAX_INTEREST_PER_GROUP = 100;
	
	/**
	 * The per-group limit on excluded interests, kept separate from the limit on added ones.
	 */
	public static final int MAX_EXCLUDE_INTEREST_PER_GROUP = 100;
	
	/* 添加兴趣相关提示信息 start */
	//添加的兴趣点和兴趣组合数超过限制提示信息
	public static final String TOO_MANY_SELECTED_INTEREST_MSG="您添加的兴趣过多，最多添加" + MAX_INTEREST_PER_GROUP + "个兴趣点和兴趣组合。";
	
	/**
	 * Both limit messages join a compile-time constant, so the number in the text follows the
	 * constant when it changes.
	 */
	public static final String TOO_MANY_EXCLUDE_INTEREST_MSG="您排除的兴趣过多，最多排除" + MAX_EXCLUDE_INTEREST_PER_GROUP + "个兴趣点和兴趣组合。";
	
	//未添加任何兴趣点和兴趣组合提示信息
	public static final String NO_SELECTED_INTEREST_MSG="您未添加任何兴趣，推广组将无法投放，请添加兴趣。";
	
	public static final String INTEREST_NOT_FOUND_MSG="";
	
	/**
	 * Levels 1 and 2 are the built-in hierarchy; 3 marks a custom interest.
	 */
	public static final int FIRST_LEVEL = 1;
	
	public static final int SECOND_LEVEL = 2;
	
	public static final int CUSTOM_LEVEL = 3;
	
	public static final int INTEREST_TYPE_POOPLE = 1;  //标记为包含人群标签的兴趣

	public static final int INTEREST_TYPE_NORMAL = 0;
	
	/**
	 * Custom interest names must be 1 to 30 characters long.
	 */
	public static final int CUSTOMINTEREST_NAME_MIN_LENGTH = 1;
	
	public static final int CUSTOMINTEREST_NAME_MAX_LENGTH = 30;
	
	public static final int DESIRED_IT_LEVEL = 1;//意向兴趣
	
	public static final int POTENTIAL_IT_LEVEL = 2;//潜在兴趣
	
	/*地域*/
	public static final int ALL_REGION = -1; //全部地域
	/**
	 * Region codes: 0 unknown, 99 other, 999 overseas, while -1 above means all regions.
	 */
	public static final int UNKNOWN_REGION = 0; //未知区域
	public static final int FOREIGN_REGION = 999; //海外地域
	public static final int OTHER_REGION = 99; //其他地域
	
	/**
	 * Codes 1, 2 and 3 tell where a save came from: new, modify or float.
	 */
	public static final int SAVE_FROM_NEW = 1;
	
	public static final int SAVE_FROM_MOD = 2;
	
	public static final int SAVE_FROM_FLOAT = 3;
}
