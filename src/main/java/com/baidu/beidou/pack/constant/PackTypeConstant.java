package com.baidu.beidou.pack.constant;

/**
 * 关键词包关联的推广计划定向类型<br>
 * 1 兴趣点关键词包定向<br>
 * 2 访客特征关键词包定向<br>
 * 3 上下文关键词包定向<br>
 * 4 自定义人群<br>
 * 5 自定义人群(全网)<br>
 */
public class PackTypeConstant {

    /**  兴趣点类型 */
    public static final int TYPE_INTEREST = 0;

    /**  兴趣点关键词包定向 */
    public static final int TYPE_INTEREST_PACK = 1;

    /**  访客特征关键词包定向 */
    public static final int TYPE_VISIT_PEOPLE_PACK = 2;

    /**  上下文关键词包定向 */
    public static final int TYPE_KEYWORD_PACK = 3;

    /**  高级关键词包定向 */
    public static final int TYPE_ADVANCED_PACK = 4;

    /**  全部关键词包 */
    public static final int TYPE_ALL_PACK = 5;

    /**  自定义人群 */
    public static final int TYPE_SELF_PEOPLE = 4;

    /**  自定义人群(全网) */
    public static final int TYPE_SELF_PEOPLE_ALLSITE = 5;

    /** 新版定向，高级人群映射 */
    public static final int[] PACK_TYPE_ARRAY =
        new int[] {TYPE_INTEREST_PACK, TYPE_VISIT_PEOPLE_PACK, TYPE_KEYWORD_PACK, TYPE_ADVANCED_PACK};
}
