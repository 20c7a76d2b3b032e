package com.baidu.beidou.system.constant;

import com.baidu.beidou.system.vo.ExpUserGroup;

import java.util.List;

/**
 * 实验框架静态信息缓存
 */
public class ExperimentConfCache {
	
	/**
	 * These static fields start as null, or false for the boolean, until assigned. Nothing here
	 * locks them.
	 */
	public static List<ExpUserGroup> USERGROUP_LIST;
	
	/** 禁止使用实验常量的url前缀 */
	public static List<String> FORBIDDEN_EXP_URI_PREFIX_LIST;
	
	/** 不存在时应该忽略的是uri前缀 */
	public static List<String> IGONORE_IF_EXP_URI_PREFIX_LIST;
	
	/** if request without expId, whether do forward */
	public static boolean IF_EXP_REDIRECT_WHEN_URI_NOT_USERID;
}
