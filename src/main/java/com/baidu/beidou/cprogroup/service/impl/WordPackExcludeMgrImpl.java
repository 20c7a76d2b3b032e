/*
 * Manages word pack exclusions and their temporary counterparts keyed by a temporary group id,
 * delegating to three injected DAOs. Query text is first resolved to pack ids through
 * wordPackDao's name lookup, and those ids then filter the pack excludes. Most methods guard null,
 * empty or non-positive input and return an empty list, 0, false or null without a DAO call.
 * listByWordPackId, deleteByWordPackIds and findWordPackExcludeByTmpGroupId pass their argument
 * through unchecked.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.dao.TmpWordPackExcludeDao;
import com.baidu.beidou.cprogroup.dao.WordPackExcludeDao;
import com.baidu.beidou.cprogroup.service.WordPackExcludeMgr;
import com.baidu.beidou.pack.dao.WordPackDao;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WordPackExcludeMgrImpl implements WordPackExcludeMgr {

	private static final Log log = LogFactory.getLog(WordPackExcludeMgrImpl.class);

	private                WordPackDao          wordPackDao;

	private                WordPackExcludeDao   wordPackExcludeDao;

	private                TmpWordPackExcludeDao tmpWordPackExcludeDao;

	/**
	 * Precedence: a non-empty query decides alone, then an empty group list widens the search to
	 * the whole user. For example, query "" with groupIds=[3] calls findByGroupIds, while query
	 * "x" matching no pack name returns an empty list even when groups are given.
	 */
	public List<WordPackExclude> findWordPackExcludeByCondition(Integer userId,
			List<Integer> groupIds, String query) {
		// The unboxing throws NullPointerException for a null userId.
		if (userId < 1) {
			return Collections.emptyList();
		}

		if (StringUtils.isNotEmpty(query)) {
			List<Integer> packIds = wordPackDao.findWordPackIdsByName(query, userId);
			if (CollectionUtils.isNotEmpty(packIds)) {
				if (CollectionUtils.isNotEmpty(groupIds)) {
					return wordPackExcludeDao.findWordPackExcludes(userId, groupIds, packIds);
				} else {
					return wordPackExcludeDao.findWordPackExcludes(userId, packIds);
				}
			} else {
				return Collections.emptyList();
			}
		}

		if (CollectionUtils.isEmpty(groupIds)) {
			return wordPackExcludeDao.findByUserId(userId);
		}

		return wordPackExcludeDao.findByGroupIds(userId, groupIds);
	}
	/* (非 Javadoc)
	 * @see com.baidu.beidou.cprogroup.service.WordPackExcludeMgr#findWordPackExcludeByIds(java.util.List)
	 */
	public List<WordPackExclude> findWordPackExcludeByIds(
			List<Long> wordPackExcludeIds) {
		if (CollectionUtils.isEmpty(wordPackExcludeIds)) {
			return Collections.emptyList();
		}
		return wordPackExcludeDao.get(wordPackExcludeIds);
	}

	public int countWordPackExclude(Integer userId, List<Integer> groupIds, String query) {
		if (userId < 1) {
			return 0;
		}
		// The name lookup runs even for an empty query, and its result, empty or not, goes
		// unchanged to the count.
		List<Integer> packIds = wordPackDao.findWordPackIdsByName(query, userId);
		return wordPackExcludeDao.countWordPackExcludes(userId , groupIds, packIds);
	}

	/**
	 * 根据排除词包ID查询用户的排除词
	 * @param wordPackId		  排除词包ID
	 * @param userid            用户id
	 * @return                  返回 相应排除词包下的排除词
	 */
	public List<WordPackExclude> listByWordPackId(Integer wordPackId, Integer userid) {


		// Logged at info level before each lookup; no argument is checked.
		if (log.isInfoEnabled()) {
			log.info("list WordPackExclude by WordPack ID: "+ wordPackId);
		}

		return wordPackExcludeDao.findByPackId(wordPackId, userid);
	}

	public WordPackExclude saveWordPackExclude(WordPackExclude wordPackExclude) {

		if (wordPackExclude == null) {
			return null;
		}
		return wordPackExcludeDao.create(wordPackExclude);
	}

	public int saveWordPackExcludes(List<WordPackExclude> wordPackExcludes) {
		if (CollectionUtils.isEmpty(wordPackExcludes)) {
			return 0;
		}

		return wordPackExcludeDao.create(wordPackExcludes);
	}

	/**
	 * 删除WordPackExclude
	 * @param wordPackExcludeId 删除WordPackExclude的ID
	 */
	public boolean delWordPackExcludeById(Long wordPackExcludeId) {
		if (wordPackExcludeId == null) {
			return false;
		}
		return wordPackExcludeDao.delete(wordPackExcludeId);
	}

	/**
	 * 批量增加WordPackExclude
	 * @param wordPackExcludeList
	 * @return 增加成功的WordPackExclude数
	 */
	public int addWordPackExcludeList(List<WordPackExclude> wordPackExcludeList) {
		if (CollectionUtils.isEmpty(wordPackExcludeList)) {
			return 0;
		}
		return wordPackExcludeDao.create(wordPackExcludeList);
	}

	public boolean updateWordPackExclude(WordPackExclude wordPackExclude) {

		if(wordPackExclude == null){
			return false;
		}
		return wordPackExcludeDao.update(wordPackExclude);
	}

	public boolean updateWordPackExcludeList(List<WordPackExclude> wordPackExcludeList) {

		if (CollectionUtils.isEmpty(wordPackExcludeList)) {
			return false;
		}

		// Each update's boolean result is ignored, so any non-empty list yields true.
		for (WordPackExclude wordPackExclude : wordPackExcludeList) {
			wordPackExcludeDao.update(wordPackExclude);
		}
		return true;
	}
	/**
	 * 批量删除WordPackExclude
	 * @param wordPackExcludeIds 删除WordPackExclude的ID
	 */
	public int delWordPackExcludeByIds(List<Long> wordPackExcludeIds) {
		if (CollectionUtils.isEmpty(wordPackExcludeIds)) {
			return 0;
		}
		return wordPackExcludeDao.delete(wordPackExcludeIds);
	}

	public int deleteByWordPackIds(List<Integer> wordPackIds) {
		if (log.isInfoEnabled()) {
			// StringUtils.join of a null list gives null, which is logged as "null".
			log.info("delete WordPackExclude by WordPack IDs: "+ StringUtils.join(wordPackIds, ","));
		}
		// Unlike the other delete methods, this one has no empty-list guard.
		return wordPackExcludeDao.deleteByWordPackIds(wordPackIds);
	}

	public int deleteWordPackExcludeByTmpGroupId(Long tmpGroupId){

		// Null or non-positive temporary group ids delete nothing and report 0.
		if (tmpGroupId==null || tmpGroupId<=0) {
			return 0;
		}
        return tmpWordPackExcludeDao.deleteByTmpGroupId(tmpGroupId);
	}

	/**
	 * 添加临时排除词包
	 * @param tmpWordPackIdList
	 */
	public void addTmpWordPackExclude(List<TmpWordPackExclude> tmpWordPackIdList) {
		if (CollectionUtils.isEmpty(tmpWordPackIdList)) {
			return;
		}
		// The DAO's create result is discarded; an empty or null list returns early.
		tmpWordPackExcludeDao.create(tmpWordPackIdList);
	}

	/**
	 * 查找临时排除词包
	 * @param tmpGroupId
	 * @return
	 */
	public List<TmpWordPackExclude> findWordPackExcludeByTmpGroupId(Long tmpGroupId){
		// tmpGroupId reaches the DAO unchecked, unlike deleteWordPackExcludeByTmpGroupId.
		return tmpWordPackExcludeDao.findByTmpGroupId(tmpGroupId);
	}
	/**
	 * @param wordPackExcludeDao    要设置的 wordPackExcludeDao
	 */
	public void setWordPackExcludeDao(WordPackExcludeDao wordPackExcludeDao) {
		this.wordPackExcludeDao = wordPackExcludeDao;
	}

	/**
	 * Only the temporary DAO has a getter; the other DAOs are write-only through setters.
	 */
	public TmpWordPackExcludeDao getTmpWordPackExcludeDao() {
		return tmpWordPackExcludeDao;
	}
	public void setTmpWordPackExcludeDao(TmpWordPackExcludeDao tmpWordPackExcludeDao) {
		this.tmpWordPackExcludeDao = tmpWordPackExcludeDao;
	}
	/**
	 * @param wordPackDao    要设置的 wordPackDao
	 */
	public void setWordPackDao(WordPackDao wordPackDao) {
		this.wordPackDao = wordPackDao;
	}

}
