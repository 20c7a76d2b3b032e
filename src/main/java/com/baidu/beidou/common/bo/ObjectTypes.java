package com.baidu.beidou.common.bo;

/**
 * Integer codes for crowd types 0 to 4. Each constant must keep a distinct value.
 */
public class ObjectTypes {
    /**
     * 人群类型 即兴趣类型 系统级人群 即成熟行业人群
     */
    public static final int TYPE_INTEREST = 0;
    /**
     * 人群类型 用户自定义人群 即搜索人群
     */
    public static final int TYPE_CUSTOM_INTEREST = 1;
    /**
     * 人群类型 访问转化用户
     */
    public static final int TYPE_VT_PEOPLE = 2;

    /**
     * 人群类型，我曾搜索过 关键词包
     */
    public static final int TYPE_KEYWORD_PACK = 3;

    /**
     * 人群类型，高级人群包
     */
    public static final int TYPE_ADVANCED_PACK = 4;
}
