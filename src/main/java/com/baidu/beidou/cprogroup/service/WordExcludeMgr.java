package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;

import java.util.List;

/**
 * 否定关键词管理类
 */
public interface WordExcludeMgr {

	/**
	 * 根据用户id和推广组id，以及关键词搜索关键字，查找相关否定关键词
	 * 
	 * @param userId
	 * @param groupIds
	 * @param query
	 * @return 否定关键词列表
	 */
	public List<WordExclude> findWordExcludeByCondition(Integer userId, List<Integer> groupIds, String query);
	
	/**
	 * 根据否定关键词id列表，查找相关否定关键词列表
	 * 
	 * @param wordExcludeIds 否定关键词ID列表
	 * @return 否定关键词列表
	 */
	public List<WordExclude> findWordExcludeByIds(List<Long> wordExcludeIds);
	
	/**
	 * 根据用户id和推广组id，以及关键词搜索关键字，查找相关否定关键词及否定关键词包中的否定关键词，
	 * 结果分别放入wordExclude和wordPackExclude中
	 * 
	 * @param userId
	 * @param groupIds
	 * @param delList4Word
	 * @param delList4WordPack 
	 * @param query
	 * @param toDelWordExcludes 
	 * @param toDelWordPackExcludes 
	 */
	void findWordExclude4Opt(Integer userId, 
			List<Integer> groupIds,
			List<Long> delList4Word,
			List<Long> delList4WordPack,
			String query,
			List<WordExclude> toDelWordExcludes, List<WordPackExclude> toDelWordPackExcludes);

	/**
	 * 根据用户id和推广组id，以及关键词搜索关键字，统计相关否定关键词数
	 * 
	 * @param userId
	 * @param groupIds
	 * @param query
	 * @return 否定关键词总数
	 */
	public int countWordExclude(Integer userId, List<Integer> groupIds, String query);

	/**
	 * <b>手动</b>插入tabel：tblwordexclude和tblWordPackExclude
	 * 
	 * @param wordList4Add 
	 * @param wordPackList4Add 
	 */
	void saveWordExclude(List<WordExclude> wordList4Add, List<WordPackExclude> wordPackList4Add); 

	/**
	 * <b>手动</b>插入tabel：tblwordexclude
	 * 
	 * @param wordExclude 关键词实体类
	 * @return wordExclude 关键词实体类
	 */
	public WordExclude saveWordExclude(WordExclude wordExclude);

	/**
	 * <b>手动</b>插入tabel：tblwordexclude
	 * 
	 * @param wordExclude 关键词实体类列表
	 * @return 插入数目
	 */
	public int saveWordExcludes(List<WordExclude> wordExclude);
	
	/**
	 * <b>手动</b>删除某个wordExclude
	 * @param wordExcludeId
	 * @return 根据wordExcludeId删除wordExclude是否成功
	 */
	public boolean delWordExcludeById(Long wordExcludeId);
	
	/**
	 * <b>手动</b>删除某个wordExclude列表
	 * @param wordExcludeIds ID列表
	 * @return 根据wordExcludeIds删除wordExclude列表的数目
	 */
	public int delWordExcludesByIds(List<Long> wordExcludeIds);

	/**
	 * 删除一些否定关键词——对应前台的批量删除
	 * @param userid
	 * @param groupids
	 * @param delList4Word
	 * @param delList4WordPack 
	 * @param schString
	 */
	public void delWordExclude(Integer userid, List<Integer> groupids,
			List<Long> delList4Word, List<Long> delList4WordPack, String schString);

}
