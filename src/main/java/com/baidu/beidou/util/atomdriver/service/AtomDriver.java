package com.baidu.beidou.util.atomdriver.service;

import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 描述 原子池请求驱动器
 * 
 */
public interface AtomDriver {
    /**
     * 获取new产生以后在原子池生成的平凡计划ids
     * 
     * @param num：要生成id的数量
     * @return 计划ids集合，含义num 个 conID
     * @throws Exception
     */
    public Set getPlanId(int num) throws Exception;

    /**
     * 获取new产生以后在原子池生成的平凡单元ids
     * 
     * @param num：要生成id的数量
     * @return 单元ids集合，含义num 个 conID
     * @throws Exception
     */
    public Set getUnitId(int num) throws Exception;

    /**
     * 获取new产生以后在原子池生成的创意ids
     * 
     * @param num：要生成id的数量
     * @return 创意ids集合，含义num 个 conID
     * @throws Exception
     */
    public Set getIdeaId(int num) throws Exception;

    /**
     * 获取new产生以后在原子池生成的关键词ids
     * 
     * @param num：要生成id的数量
     * @return 关键词ids集合，含义num 个 conID
     * @throws Exception
     */
    public Set getKeywordId(int num) throws Exception;

    /**
     * 获取关键词的id-name字典
     * 
     * @param wordNameList（关键词name列表）
     * @return 字典
     * @throws Exception
     */
    public Map getWordIdList(Set wordNameList) throws Exception;

    /**
     * 获取关键词的name-id字典
     * 
     * @param wordIdList（关键词id列表）
     * @return 字典
     * @throws Exception
     */
    public Map getWordNameList(Set wordIdList) throws Exception;

    /**
     * 返回关键词list中的关键词哪些是有原子id的
     * 
     * @param wordNameList
     * @return 字典
     * @throws Exception
     */
    public Map isWordExists(Set wordNameList) throws Exception;
}
