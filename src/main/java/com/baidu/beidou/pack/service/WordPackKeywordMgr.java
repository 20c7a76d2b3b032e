package com.baidu.beidou.pack.service;

import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.exception.PackException;

import java.util.Collection;
import java.util.List;

/**
 * 关键词包关键词
 */
public interface WordPackKeywordMgr {

    /**
     * 获取关键词包中关键词列表
     * 
     * @param wordPackId 词包ID
     * @return List<WordPackKeyword>
     */
    public List<WordPackKeyword> list(Integer wordPackId);

    /**
     * 获取关键词包中关键词列表
     * 
     * @param gpPackId 推广组-词包关系表主键
     * @return List<WordPackKeyword>
     */
    public List<WordPackKeyword> listByGroupPackId(Integer gpPackId);

    /**
     * 某关键词包中的关键词个数
     * @param wordPackId 词包ID
     * @return 词包内关键词总数
     */
    public int count(Integer wordPackId);
    
    /**
     * Total keyword count across all the listed word packs; the multi-pack form of count(Integer).
     * The implementation hands the list straight to the DAO, so a null or empty list is not caught
     * here, unlike delete and findPackKeywords.
     */
    public int countByIds(List<Integer> wordPackIds);

    /**
     * 某用户下所有词包中的关键词个数
     * @param userId 用户ID
     * @return 词包内关键词总数
     */
    public int countByUser(Integer userId);
    
    /**
     * 判断传入的包ID中哪些关键词数*推广组数已经超过系统限制上限
     * @param userId
     * @param wordPackIds
     * @return 超出限制的词包ID列表
     */
    List<Integer> getRedundantWordPackIds(Integer userId,
            Collection<? extends Integer> wordPackIds);

    /**
     * 批量删除一组关键词包
     * 禁止该接口在userId情况下调用，直接调用DAO，走联合索引跑
     * @param keywordIds 关键词ID列表
     * @param userId 客户ID
     * @return 删除数量
     */
    int delete(List<Long> keywordIds,Integer userId);

    /**
     * 批量新建一组普通词包关键词
     * @param userId
     * @param keywords
     */
    int create(Integer userId,List<WordPackKeyword> keywords) throws PackException;

    /**
     * 获取一个随机的词包关键词
     * @return 随机的词包关键词，如果该词包内无记录，则返回null
     */
    WordPackKeyword getRandomOne(Integer wordPackId);

    /**
     * 根据词包ID删除词包关键词
     * @param wordPackIds 词包ID
     */
    int deleteByWordPackId(List<Integer> wordPackIds);
    
    /**
     * 根据词包ID列表查询包关键词
     * @param wordpackIds
     * @param userid
     * @return 包关键词列表
     */
    List<WordPackKeyword> findPackKeywords(List<Integer> wordpackIds, Integer userid);
    
    /**
     * 批量更新词包关键词
     * @param keywords
     */
    public int update(List<WordPackKeyword> keywords);
    
    /**
     * 批量新建(不处理数量控制),关键词ID未指定时自动生成
     */
    public int create(List<WordPackKeyword> keywords);
    
}
