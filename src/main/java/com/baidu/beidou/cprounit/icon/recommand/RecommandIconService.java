package com.baidu.beidou.cprounit.icon.recommand;

import java.util.List;

/**
 * 根据行业、创意文字等信息返回推荐icon
 */
public interface RecommandIconService {

    /**
     * 根据推广单元的行业标签和创意的标题、描述推荐icon
     * @Title: getRecommendIconIds
     * @Description: 根据输入字符串，返回按照相关性排序好的iconId列表。
     * @param firstTrade    一级行业
     * @param secondTrade   二级行业
     * @param title         创意标题
     * @param description1  创意描述1
     * @param description2  创意描述2
     * @param number   最多返回的iconId个数，0表示不限制
     * @return 按照推荐值从高到低排序好的iconId列表
     */
    List<Long> getRecommendIconIds(String firstTrade, String secondTrade, String title,
            String description1, String description2, int number);

    /**
     * 根据查询条件推荐icon。如果有queryWords参数，只返回与其关联的icon；如果没有，则返回行业和用途匹配的全部icon_id列表。
     * @param firstTrade 一级行业
     * @param secondTradeList 二级行业列表
     * @param purposeList 用途列表
     * @param queryWords 查询词
     * @param number 有查询词时最多返回的iconId个数
     * @param needWeight 是否需要权重
     * @return 匹配的iconId列表
     */
    List<Long> getQueryIconIds(String firstTrade, List<String> secondTradeList, List<String> purposeList,
                               String queryWords, int number, boolean needWeight);
}
