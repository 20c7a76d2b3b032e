package com.baidu.beidou.pack.dao;

import com.baidu.beidou.pack.bo.WordPackKeyword;

import java.util.Collection;
import java.util.List;

/**
 * Keyword rows are keyed by a Long record id (wpk_id), while pack ids are Integer. Lookups and
 * counts take pack ids. Get, update and delete(List<Long>) take record ids, and deleteByWordPackId
 * removes every keyword of the given packs.
 */
public interface WordPackKeywordDao {

    /**
     * 获取关键词包中的所有关键词
     * @param wordPackId 关键词包 ID
     * @return 关键词包中的所有关键词列表
     */
    public List<WordPackKeyword> list(Integer wordPackId);

    /**
     * 获取关键词包中的所有只用来定向的关键词列表
     * @param gpId 推广组ID
     * @return 通过推广组ID获取的关键词包中的所有只用来定向的关键词列表
     */
    public List<WordPackKeyword> listByGroupPackId(Integer gpId);

	/**
     * 获取关键词包中的关键词个数
     * @param wordPackId 关键词包 ID
     * @return 关键词个数
     */
    public int count(Integer wordPackId);

    /**
     * 获取关键词包中的关键词个数
     * @param wordPackIds 关键词包集合
     * @return 关键词个数
     */
    public int countByIds(List<Integer> wordPackIds);

    /**
     * 统计用户词包中的关键词个数
     * @param userId 用户 ID
     * @return 关键词个数
     */
    public int countByUser(Integer userId);

    /**
     * 获取选出的关键词包中含有关键词的关键词包 ID
     * @param userId
     * @param wordPackIds
     * @return 关键词包 ID 的列表
     */
    public List<Integer> getRedundantWordPackIds(Integer userId, Collection<? extends Integer> wordPackIds);

    /**
     * 删除关键词
     * @param ids 主键 ID
     * @return 已删除的数量
     */
    public int delete(List<Long> ids);

    /**
     * 删除关键词
     * @param ids 主键 ID
     * @param userId
     * @return 已删除的数量
     */
    public int delete(List<Long> ids, Integer userId);

    /**
     * 根据关键词包 ID 删除关键词
     * @param packIds 关键词包 ID
     * @return 记录数目
     */
    public int deleteByWordPackId(List<Integer> packIds);

    /**
     * 创建关键词
     * @param keywords 各个关键词的信息
     * @return 创建完成后返回的已创建数量
     */
    public int create(List<WordPackKeyword> keywords);

    /**
     * 获取关键词包中的唯一关键词
     * @param id 记录 ID
     * @return 唯一关键词
     */
    public WordPackKeyword get(Long id);

    /**
     * 更新关键词
     * @param keyword
     * @return <code>true</code>：更新成功，<code>false</code>：更新失败
     */
    public boolean update(WordPackKeyword keyword);

    /**
     * 随机获取一个关键词包中的关键词
     * @param wordPackId 关键词包 ID
     * @return 随机获取的关键词
     */
    public WordPackKeyword getRandomOne(Integer wordPackId);

    /**
     * 查找用户指定关键词包中的所有关键词
     * @param wordPackIds
     * @param userId
     * @return 关键词列表
     */
	public List<WordPackKeyword> findPackKeywords(List<Integer> wordPackIds, Integer userId);

	/**
     * 修改词包中关键词的匹配模式
     * @param toModKeywords
     * @param patternType
     */
    public void modPatternType(List<Long> toModKeywords, int patternType);
}
