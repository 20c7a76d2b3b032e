/*
 * User-facing messages for linking audience packs to a promotion group, including limit overruns
 * and a pack type that is not found.
 */
package com.baidu.beidou.cprogroup.constant;

/**
 * 推广组受众组合相关字符常量值定义类
 */
public class GroupPackConstant {

    /* 添加受众组合校验提示信息 */
    public static final String ADD_GROUP_PACK_EXCEED_LIMIT_MSG = "关联的受众组合数量已超过限制";
    
    public static final String ADD_GROUP_KEYWORD_PACK_EXCEED_LIMIT_MSG = "关联的关键词组合数量已超过限制";
    
    public static final String ADD_GROUP_ADVANCED_PACK_EXCEED_LIMIT_MSG = "关联的高级组合数量已超过限制";

	public static final String PACK_TYPE_WRONG_MSG = "未找到推广组关联受众组合对应的组合类型";

}
