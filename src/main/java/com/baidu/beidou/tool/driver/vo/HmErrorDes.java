/*
 * Static lookup table from error codes to user-facing messages. NEW_TRANS_ERROR_MAP is filled once
 * by the static block when the class loads, so it can be read from anywhere without setup.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.HashMap;

public class HmErrorDes {

	/**
	 * Keys are code strings, not numbers, so look up with the code text: "61" gives the
	 * name-already-exists message. A code not listed returns null. Codes 20, 30 and 40 share the
	 * same busy message.
	 */
	public static final HashMap<String, String> NEW_TRANS_ERROR_MAP = new HashMap<String, String>();
	
	public static final HashMap<Integer, String> ALL_ERROR_INFO = new HashMap<Integer, String>();
	
	static {
		NEW_TRANS_ERROR_MAP.put("1", "未知参数错误"); 
		NEW_TRANS_ERROR_MAP.put("2", "内容不能为空，请重新输入"); 
		NEW_TRANS_ERROR_MAP.put("3", "用户ID错误"); 
		NEW_TRANS_ERROR_MAP.put("4", "网站错误"); 
		NEW_TRANS_ERROR_MAP.put("5", "转化步骤URL格式错误，请重新输入"); 
		NEW_TRANS_ERROR_MAP.put("6", "转化步骤ID错误"); 
		NEW_TRANS_ERROR_MAP.put("7", "参数错误，请重新输入"); 
		NEW_TRANS_ERROR_MAP.put("10", "您暂无操作权限"); 
		NEW_TRANS_ERROR_MAP.put("20", "系统忙碌"); 
		NEW_TRANS_ERROR_MAP.put("30", "系统忙碌"); 
		NEW_TRANS_ERROR_MAP.put("40", "系统忙碌"); 
		NEW_TRANS_ERROR_MAP.put("50", "网站数量已达到上限，无法继续添加"); 
		NEW_TRANS_ERROR_MAP.put("51", "转化数量已达到上限，无法继续添加"); 
		NEW_TRANS_ERROR_MAP.put("52", "转化步骤数量已达到上限，无法继续添加"); 
		NEW_TRANS_ERROR_MAP.put("60", "重复"); 
		NEW_TRANS_ERROR_MAP.put("61", "转化名称已经存在"); 
		NEW_TRANS_ERROR_MAP.put("62", "转化步骤名称已经存在"); 
		NEW_TRANS_ERROR_MAP.put("63", "转化步骤URL已经存在"); 
		NEW_TRANS_ERROR_MAP.put("-1", "网站url不在用户开放域名内");
	}
}
