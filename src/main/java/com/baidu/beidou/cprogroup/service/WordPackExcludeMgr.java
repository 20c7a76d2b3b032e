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
	 * @param grupId
	 * @param search
	 * @return
	 */
	public List<WordPackExclude> findWordPackExcludeByCondition(Integer userId,List<Integer> grupId,String search);
	
	/**
	 * 查找否定关键词，通过id
	 * @param wopids
	 * @return
	 */
	public List<WordPackExclude> findWordPackExcludeByIds(List<Long> wopids);
	
	/**
	 * 查找否定关键词的总数
	 * @param userId
	 * @param grupId
	 * @param search
	 * @return
	 */
	public int countWordPackExclude(Integer userId,List<Integer> grupId,String search);

	/**
	 * 获取对应否定关键词包的否定关键词
	 * @param wopackids
	 * @param userId 
	 */
	public List<WordPackExclude> listByWordPackId(Integer wopackids, Integer userId);

	/**
	 * 保存否定关键词
	 * @param wope
	 * @return
	 */
	public WordPackExclude saveWordPackExclude(WordPackExclude wope);

	/**
	 * 保存多个否定关键词
	 * @param newwp
	 * @return
	 */
	public int saveWordPackExcludes(List<WordPackExclude> newwp);

	/**
	 * 根据否定关键词包id删除
	 * @param wopackids
	 * @return
	 */
	public int deleteByWordPackIds(List<Integer> wopackids);

	/**
	 * 根据否定关键词的id删除
	 * @param wopids
	 * @return
	 */
	public boolean delWordPackExcludeById(Long wopids);
	
	/**
	 * 根据否定关键词的id删除
	 * @param wopids
	 * @return
	 */
	public int delWordPackExcludeByIds(List<Long> wopids);

	/**
	 * 根据临时组合id，删除临时否定关键词
	 * @param tmpGroupid
	 * @return
	 */
	public int deleteWordPackExcludeByTmpGroupId(Long tmpGroupid);

	/**
	 * 新增临时否定关键词
	 * @param wopelist
	 */
	public void addTmpWordPackExclude(final List<TmpWordPackExclude> wopelist);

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
	 * @param updNegWdp
	 * @return
	 */
	public boolean updateWordPackExclude(WordPackExclude updNegWdp);

	/**
	 * 更新否定关键词的列表
	 * @param internalUpdList
	 * @return
	 */
	public boolean updateWordPackExcludeList(List<WordPackExclude> internalUpdList);

}
