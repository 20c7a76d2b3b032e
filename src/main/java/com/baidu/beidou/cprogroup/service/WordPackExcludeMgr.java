package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;

import java.util.List;

/**
 * Manages negative keywords held in negative keyword packs (WordPackExclude), plus temporary
 * copies (TmpWordPackExclude) grouped by a temporary group id. Single-item delete and update
 * return a boolean, while list saves and deletes return a count. delWordPackExcludeById takes a
 * single Long id. listByWordPackId is scoped by userId, but the id-based lookups and deletes are
 * not.
 */
public interface WordPackExcludeMgr {
	
	/**
	 * 查找否定关键词
	 * @param userId
	 * @param groupIds
	 * @param query
	 * @return
	 */
	public List<WordPackExclude> findWordPackExcludeByCondition(Integer userId,List<Integer> groupIds,String query);
	
	/**
	 * 查找否定关键词，通过id
	 * @param wordPackExcludeIds
	 * @return
	 */
	public List<WordPackExclude> findWordPackExcludeByIds(List<Long> wordPackExcludeIds);
	
	/**
	 * 查找否定关键词的总数
	 * @param userId
	 * @param groupIds
	 * @param query
	 * @return
	 */
	public int countWordPackExclude(Integer userId,List<Integer> groupIds,String query);

	/**
	 * 获取对应否定关键词包的否定关键词
	 * @param wordPackId
	 * @param userid 
	 */
	public List<WordPackExclude> listByWordPackId(Integer wordPackId, Integer userid);

	/**
	 * 保存否定关键词
	 * @param wordPackExclude
	 * @return
	 */
	public WordPackExclude saveWordPackExclude(WordPackExclude wordPackExclude);

	/**
	 * 保存多个否定关键词
	 * @param wordPackExcludes
	 * @return
	 */
	public int saveWordPackExcludes(List<WordPackExclude> wordPackExcludes);

	/**
	 * 根据否定关键词包id删除
	 * @param wordPackIds
	 * @return
	 */
	public int deleteByWordPackIds(List<Integer> wordPackIds);

	/**
	 * 根据否定关键词的id删除
	 * @param wordPackExcludeId
	 * @return
	 */
	public boolean delWordPackExcludeById(Long wordPackExcludeId);
	
	/**
	 * 根据否定关键词的id删除
	 * @param wordPackExcludeIds
	 * @return
	 */
	public int delWordPackExcludeByIds(List<Long> wordPackExcludeIds);

	/**
	 * 根据临时组合id，删除临时否定关键词
	 * @param tmpGroupid
	 * @return
	 */
	public int deleteWordPackExcludeByTmpGroupId(Long tmpGroupid);

	/**
	 * 新增临时否定关键词
	 * @param tmpWordPackIdList
	 */
	public void addTmpWordPackExclude(final List<TmpWordPackExclude> tmpWordPackIdList);

	/**
	 * 根据临时否定关键词的tmpgroupid 获取临时否定关键词的列表
	 * @param tmpgroupid
	 * @return
	 */
	public List<TmpWordPackExclude> findWordPackExcludeByTmpGroupId(Long tmpgroupid);

	/**
	 * 添加否定关键词列表
	 * @param wordPackExcludes
	 * @return
	 */
	public int addWordPackExcludeList(List<WordPackExclude> wordPackExcludes);

	/**
	 * 更新否定关键词
	 * @param wordPackExclude
	 * @return
	 */
	public boolean updateWordPackExclude(WordPackExclude wordPackExclude);

	/**
	 * 更新否定关键词的列表
	 * @param wordPackExcludeList
	 * @return
	 */
	public boolean updateWordPackExcludeList(List<WordPackExclude> wordPackExcludeList);

}
