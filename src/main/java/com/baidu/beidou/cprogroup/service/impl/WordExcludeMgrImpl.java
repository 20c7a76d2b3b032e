/*
 * Manages a user's excluded words and excluded word packs for ad groups by delegating to three
 * DAOs, which the setters must inject before any method runs. Lookup and save methods return an
 * empty list, 0 or null without touching a DAO when given userId below 1, an empty id list or a
 * null object. findWordExclude4Opt and delWordExclude choose targets in the same order: explicit
 * ids first, then the given groups filtered by the query, then the whole user. In both, the query
 * filters pack excludes through the ids of packs whose names match it.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.dao.WordExcludeDao;
import com.baidu.beidou.cprogroup.dao.WordPackExcludeDao;
import com.baidu.beidou.cprogroup.service.WordExcludeMgr;
import com.baidu.beidou.cprogroup.util.ExcludeUtil;
import com.baidu.beidou.pack.dao.WordPackDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WordExcludeMgrImpl implements WordExcludeMgr {

	private WordPackDao wordPackDao;

	private WordExcludeDao wordExcludeDao;

	private WordPackExcludeDao wordPackExcludeDao;

	/* (非 Javadoc)
	 * @see com.baidu.beidou.cprogroup.service.WordExcludeMgr#countWordExclude(java.lang.Integer, java.util.List, java.lang.String)
	 */
	public int countWordExclude(Integer userId, List<Integer> groupIds,
			String query) {
		// The Integer is unboxed here, so a null userId throws NullPointerException rather than
		// returning 0.
		if (userId < 1) {
			return 0;
		}
		return wordExcludeDao.countWordExcludes(userId, groupIds, query);
	}

	/* (非 Javadoc)
	 * @see com.baidu.beidou.cprogroup.service.WordExcludeMgr#findWordExcludeByCondition(java.lang.Integer, java.util.List, java.lang.String)
	 */
	public List<WordExclude> findWordExcludeByCondition(Integer userId, List<Integer> groupIds, String query) {
		if (userId < 1) {
			return Collections.emptyList();
		}
		return wordExcludeDao.findWordExcludes(userId, groupIds, query);
	}

	/* (非 Javadoc)
	 * @see com.baidu.beidou.cprogroup.service.WordExcludeMgr#findWordExcludeByIds(java.util.List)
	 */
	public List<WordExclude> findWordExcludeByIds(List<Long> wordExcludeIds) {
		if (CollectionUtils.isEmpty(wordExcludeIds)) {
			return Collections.emptyList();
		}
		return wordExcludeDao.get(wordExcludeIds);
	}

	/**
	 * Fills the caller's output lists with copies made by ExcludeUtil, leaving the DB-loaded
	 * objects unreturned. Only the first branch whose condition holds runs, because isFound blocks
	 * the later ones. For example, delList4Word=[5] with groupIds=[1] loads only exclude 5 and
	 * ignores the groups and the query.
	 */
	public void findWordExclude4Opt(Integer userId, List<Integer> groupIds,
			List<Long> delList4Word, List<Long> delList4WordPack, String query,
			List<WordExclude> toDelWordExcludes,
			List<WordPackExclude> toDelWordPackExcludes) {
		List<WordExclude> toDelWordExcludeInDB = new ArrayList<WordExclude>();
		List<WordPackExclude> toDelWordPackExcludeInDB = new ArrayList<WordPackExclude>();

		boolean isFound = false;

		// 注意：请不要轻易调整逻辑判断（不要轻易调整if代码块的位置）。

		// 如果传入了要删除的id
		if (!isFound && (CollectionUtils.isNotEmpty(delList4Word) || CollectionUtils.isNotEmpty(delList4WordPack))) {
			if (CollectionUtils.isNotEmpty(delList4Word)) {
				toDelWordExcludeInDB = findWordExcludeByIds(delList4Word);
			}
			if (CollectionUtils.isNotEmpty(delList4WordPack)) {
				toDelWordPackExcludeInDB = wordPackExcludeDao.get(delList4WordPack);
			}
			isFound = true;
		}

		if (!isFound && CollectionUtils.isNotEmpty(groupIds)) {
			// The group ids and the query narrow the plain word excludes directly.
			toDelWordExcludeInDB = findWordExcludeByCondition(userId, groupIds, query);
			List<Integer> packIds = wordPackDao.findWordPackIdsByName(query, userId);
			// If no pack name matches the query, this collects every pack exclude of the groups
			// instead of none. For example, query "abc" matching no pack name returns all pack
			// excludes in groupIds.
			if (CollectionUtils.isEmpty(packIds)) {
				toDelWordPackExcludeInDB = wordPackExcludeDao.findByGroupIds(userId, groupIds);
			} else {
				toDelWordPackExcludeInDB = wordPackExcludeDao.findWordPackExcludes(userId, groupIds, packIds);
			}
			isFound = true;
		}

		// Reached only with no ids and no groups; a null userId leaves both outputs empty.
		if (!isFound && userId != null) {
			toDelWordExcludeInDB = findWordExcludeByCondition(userId, null, query);
			List<Integer> packIds = wordPackDao.findWordPackIdsByName(query, userId);
			// Unlike the group branch, the pack ids go to the DAO even when the list is empty.
			toDelWordPackExcludeInDB = wordPackExcludeDao.findWordPackExcludes(userId, packIds);
		}

		// The copy step runs on every path, including an empty result.
		ExcludeUtil.copyWordExcludes(toDelWordExcludeInDB, toDelWordExcludes);
		ExcludeUtil.copyWordPackExcludes(toDelWordPackExcludeInDB, toDelWordPackExcludes);
	}

	/* (非 Javadoc)
	 * @see com.baidu.beidou.cprogroup.service.WordExcludeMgr#saveWordExclude(java.util.List, java.util.List)
	 */
	public void saveWordExclude(List<WordExclude> wordList4Add,
			List<WordPackExclude> wordPackList4Add) {
		// Each list is written only when it is non-empty, so either may be null.
		if (CollectionUtils.isNotEmpty(wordList4Add)) {
			wordExcludeDao.create(wordList4Add);
		}
		if (CollectionUtils.isNotEmpty(wordPackList4Add)) {
			wordPackExcludeDao.create(wordPackList4Add);
		}
	}


	/**
	 * 保存WordExclude
	 * @param wordExclude
	 * @return
	 */
	public WordExclude saveWordExclude(WordExclude wordExclude) {
		if (wordExclude == null) {
			return null;
		}
		return wordExcludeDao.create(wordExclude);
	}

	/**
	 * 添加WordExclude
	 * @param wordExcludes
	 * @return
	 */
	public int saveWordExcludes(List<WordExclude> wordExcludes) {
		if (CollectionUtils.isEmpty(wordExcludes)) {
			return 0;
		}
		return wordExcludeDao.create(wordExcludes);
	}


	/**
	 * 删除WordExclude
	 * @param wordExcludeId
	 * @return
	 */
	public boolean delWordExcludeById(Long wordExcludeId) {
		if (wordExcludeId == null) {
			return false;
		}
		return wordExcludeDao.delete(wordExcludeId);
	}

	/**
	 * 删除WordExclude
	 * @param wordExcludeIds
	 * @return 删除WordExclude数
	 */
	public int delWordExcludesByIds(List<Long> wordExcludeIds) {
		if (CollectionUtils.isEmpty(wordExcludeIds)) {
			return 0;
		}
		return wordExcludeDao.delete(wordExcludeIds);
	}

	/**
	 * 批量删除（优化删除方式）
	 * @param userid			用户id
	 * @param groupids			推广组ids
	 * @param delList4Word		直接要删除的排除词ID
	 * @param delList4WordPack	直接要删除的排除词包ID
	 * @param schString			查询词
	 * @see com.baidu.beidou.cprogroup.service.WordExcludeMgr#delWordExclude(java.lang.Integer, java.util.List, java.util.List, java.util.List, java.lang.String)
	 */
	public void delWordExclude(Integer userid, List<Integer> groupids,
			List<Long> delList4Word, List<Long> delList4WordPack,
			String schString) {

		// 直接要删除的排除词ID和排除词包ID都不存在时，按条件删除
		if (!CollectionUtils.isNotEmpty(delList4Word)
				&& !CollectionUtils.isNotEmpty(delList4WordPack)) {

			// Condition-based deletion, taken only when neither id list has entries. Here the
			// possibly empty packIds go straight to the DAO, unlike findWordExclude4Opt, which
			// falls back to all pack excludes of the groups.
			if (CollectionUtils.isNotEmpty(groupids)) {
				wordExcludeDao.delWordExcludes(userid, groupids, schString);
				List<Integer> packIds = wordPackDao.findWordPackIdsByName(schString, userid);
				wordPackExcludeDao.delWordPackExcludes(userid, groupids, packIds);
			} else if (userid != null){
				List<Integer> packIds;
				wordExcludeDao.delWordExcludes(userid, schString);
				packIds = wordPackDao.findWordPackIdsByName(schString, userid);
				wordPackExcludeDao.delWordPackExcludes(userid, packIds);
			}
		} else {
			//根据要删除的排除词ID进行删除
			wordExcludeDao.delete(delList4Word);
			//根据要删除的排除词包ID进行删除
			wordPackExcludeDao.delete(delList4WordPack);
		}
	}

	public void setWordExcludeDao(WordExcludeDao wordExcludeDao) {
		this.wordExcludeDao = wordExcludeDao;
	}

	public void setWordPackExcludeDao(WordPackExcludeDao wordPackExcludeDao) {
		this.wordPackExcludeDao = wordPackExcludeDao;
	}

	public void setWordPackDao(WordPackDao wordPackDao) {
		this.wordPackDao = wordPackDao;
	}

}
