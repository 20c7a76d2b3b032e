/*
 * Manages a user's keyword packs and their keyword rows. It creates packs under a per-user count
 * limit and a unique-name rule, and renames every pack that shares a reference id. It syncs
 * keyword rows by word id and deletes packs together with their group links, exclusions and
 * keywords, backing originals up to the trash. The per-group "optimize" operations first copy the
 * pack through copyWordPack, edit the copy's keywords, then repoint the group's GroupPack at the
 * copy with update4optm. Keyword edits made from a group also store an operation-history entry in
 * the thread context.
 */
package com.baidu.beidou.pack.service.impl;

import com.baidu.beidou.common.bo.ObjectTypes;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.WordPackExcludeDao;
import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.TrashObjectMgr;
import com.baidu.beidou.cprogroup.service.WordPackExcludeMgr;
import com.baidu.beidou.cprogroup.vo.GroupOpNameOptVo;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.bo.WordPackExcludeComparator;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.bo.WordPackSelectComparator;
import com.baidu.beidou.pack.constant.PackConstant;
import com.baidu.beidou.pack.dao.WordPackDao;
import com.baidu.beidou.pack.dao.WordPackKeywordDao;
import com.baidu.beidou.pack.exception.PackException;
import com.baidu.beidou.pack.service.WordPackKeywordMgr;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.OperationHistoryUtils;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.dao.SequenceIdDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

public class WordPackMgrImpl implements WordPackMgr {

	private static final Log _log = LogFactory.getLog(WordPackMgrImpl.class);
	
	@Resource private WordPackDao packDao = null;
	
	@Resource private WordPackExcludeDao wordPackExcludeDao = null;
	
	@Resource private SequenceIdDao idDao = null;
	
	/**
	 * Keyword rows are read, created and deleted through this manager; packKeywordDao is used only
	 * by deletePackKeyword(List).
	 */
	@Resource private WordPackKeywordMgr wpkMgr = null;
	
	@Resource private GroupPackMgr groupPackMgr = null;
	
	@Resource private WordPackExcludeMgr wordPackExcludeMgr = null;

	@Resource private WordPackKeywordDao packKeywordDao = null;
	
	@Resource private TrashObjectMgr trashObjectMgr;

	public void setPackDao(WordPackDao dao) {
		this.packDao = dao;
	}

	public void setIdDao(SequenceIdDao dao) {
		this.idDao = dao;
	}

	public void setWpkMgr(WordPackKeywordMgr wpkMgr) {
		this.wpkMgr = wpkMgr;
	}
	
	public void setGroupPackMgr(GroupPackMgr gPackMgr) {
		groupPackMgr = gPackMgr;
	}

	public void setWordPackExcludeMgr(WordPackExcludeMgr mgr) {
		this.wordPackExcludeMgr = mgr;
	}
	
	public void setTrashObjectMgr(TrashObjectMgr trashObjectMgr) {
		this.trashObjectMgr = trashObjectMgr;
	}

	/**
	 * 添加词包
	 */
	@Override
	public WordPack create(Integer userId, WordPack wordPack) throws PackException, TooManyKeywordsException {
		// Missing arguments give null rather than an exception, so callers must check the result.
		if(null == wordPack || null == userId){ return null; }
		
		if(_log.isInfoEnabled()){
			_log.info("save word pack by " + userId + ", pack is " + wordPack.toString());
		}
		
		int count = packDao.count(userId);
		// A user already at the limit cannot add even one pack; the batch create instead rejects
		// when count plus the batch size exceeds the limit.
		if(count >= CproGroupConstant.USER_WORD_PACK_MAX_NUM){
			throw new PackException(PackConstant.ERROR_CODE.WORD_PACK_OVER_MAX_NUM); 
		}
		
		//check if it is duplicated.
		WordPack existedPack = packDao.getByName(userId, wordPack.getName());
		if(null != existedPack){
			throw new PackException(PackConstant.ERROR_CODE.WORD_PACK_NAME_DUPLICATED);
		}
		
		// The sequence id also becomes refPackId, so a new pack is its own reference; copyWordPack
		// gives copies the source's reference id, which is how deleteById tells originals from
		// copies.
		Integer id = idDao.getUserPackIdAsInt();
		wordPack.setId(id);
		//create the ref pack id.
		wordPack.setRefPackId(id);
		
		// The pack row is written before its keywords so each keyword can take the stored pack's
		// id.
		WordPack wp = packDao.create(wordPack);
		List<WordPackKeyword> wpks = wordPack.getKeywords();
		if(null != wpks){
			for(WordPackKeyword wpk : wpks){
				// Keywords take their user id from the pack object, not from the userId argument.
				wpk.setUserId(wordPack.getUserId());
				wpk.setPackId(wp.getId());
			}
			wpkMgr.create(userId, wpks);
		}
		return wp;
	}

	/**
	 * 更新词包 
	 */
	@Override
	public boolean update(Integer userId, WordPack wordPack) throws PackException {
		if(null == wordPack || null == userId){ return false; }
		
		_log.info("save word pack by " + userId + ", pack is " + wordPack.toString());
		
		WordPack nwp = packDao.getByName(userId, wordPack.getName());
		// Finding this same pack by its name is allowed; only another pack id with the name is a
		// clash.
		if(null != nwp && !nwp.getId().equals(wordPack.getId())){
			throw new PackException(PackConstant.ERROR_CODE.WORD_PACK_NAME_DUPLICATED);
		}
		// The stored row is read before any writes so its add time and add user can be carried
		// into the final update.
		WordPack oldPack = packDao.get(wordPack.getId());
		
		if(!oldPack.getName().equals(wordPack.getName())){
			//update all name of the same ref pack id if the new and old name of pack is not equal.
			List<WordPack> wps = packDao.findByRefPackId(wordPack.getId());
			if(null != wps && !wps.isEmpty()){
				for(WordPack wp : wps){
					wp.setName(wordPack.getName());
					wp.setModTime(wordPack.getModTime());
					wp.setModUser(wordPack.getModUser());
					packDao.update(wp);
				}
			}
		}
		
		List<WordPackKeyword> keywords2add = new ArrayList<WordPackKeyword>();
		List<Long> ids2del = new ArrayList<Long>();
		// Diffs stored keywords against the requested ones by word id: stored {1,2,3} and
		// requested {2,3,4} delete the row of word 1 and create word 4.
		filterKeywords(wpkMgr.list(wordPack.getId()), wordPack.getKeywords(), keywords2add, ids2del);
		wpkMgr.delete(ids2del, userId);
		
		for(WordPackKeyword wpk : keywords2add){
			wpk.setPackId(wordPack.getId());
			wpk.setUserId(wordPack.getUserId());
		}
		wpkMgr.create(userId, keywords2add);
		
		//update the add time and add user of word pack.
		wordPack.setAddTime(oldPack.getAddTime());
		wordPack.setAddUser(oldPack.getAddUser());
		
		return packDao.update(wordPack);
	}
	
	/**
	 * 在更新词包时，过滤要新增和要删除的关键词
	 * @param existing
	 * @param toBeFilter
	 * @param toAdd
	 * @param toDel
	 */
	private void filterKeywords(List<WordPackKeyword> existing, List<WordPackKeyword> toBeFilter, List<WordPackKeyword> toAdd, List<Long> toDel){
		// Keyed by word id; if the requested list repeats a word id, the last entry wins and only
		// one row for it is added.
		Map<Long, WordPackKeyword> targetMap = new HashMap<Long, WordPackKeyword>();
		for(WordPackKeyword k : toBeFilter){
			targetMap.put(k.getWordId(), k);
		}
		
		for(WordPackKeyword k : existing){
			// A stored row is matched at most once: with two stored rows for word 5 and word 5
			// requested, the first removes the key and the second is then queued for deletion.
			if(!targetMap.containsKey(k.getWordId())){
				toDel.add(k.getId());
			} else {
				targetMap.remove(k.getWordId());
			}
		}
		
		// Whatever remains in the map is requested but not stored, so it becomes the add list.
		toAdd.addAll(targetMap.values());
	}

	/**
	 * 获取用户的关键词包
	 */
	@Override
	public List<WordPack> list(Integer userId) {
		if(null == userId){ return Collections.emptyList(); }
		return packDao.list(userId);
	}

	/**
	 * 查询词包
	 */
	@Override
	public List<WordPack> listForQuery(Integer userId,  String query) {
		// An empty query returns no packs rather than all of them.
		if(null == userId || StringUtils.isEmpty(query)){ return Collections.emptyList(); }
		
		return packDao.listForQuery(userId, query);
	}

	/**
	 * 推广单元获取所有的词包（含已优化） 
	 */
	@Override
	public List<WordPack> listAllIncludeOptmzed(Integer userId) {
		// Makes the same DAO call as list(userId).
		if(null == userId) return Collections.emptyList();
		return packDao.list(userId);
	}

	/**
	 * 获取词包和关键词
	 */
	@Override
	public Map<WordPack, List<WordPackKeyword>> list(List<Integer> ids) {
		if(null == ids || ids.isEmpty()){ return Collections.emptyMap(); }
		// Packs are loaded without keywords, then each pack's keywords are fetched with a separate
		// query.
		List<WordPack> wps = packDao.listWordPackByIdWithoutKeyword(ids);
		
		//query with keywords and return.
		Map<WordPack, List<WordPackKeyword>> rtnMap = new HashMap<WordPack, List<WordPackKeyword>>();
		for(WordPack wp : wps){
			List<WordPackKeyword> wpks = wpkMgr.list(wp.getId());
			rtnMap.put(wp, wpks);
		}
		return rtnMap;
	}

	@Override
	public List<WordPack> qtList(Integer userId) {
		if(null == userId){ return Collections.emptyList(); }
		return packDao.qtList(userId);
	}

	@Override
	public List<WordPack> unOptQtList(Integer userId) {
		if(null == userId){ return Collections.emptyList(); }
		return packDao.unOptQtList(userId);
	}

	@Override
	public void sortSelectedWordPack(List<WordPack> wordPackList) {
		if(null == wordPackList || wordPackList.isEmpty()){
			return;
		}
		// Sorts the caller's list in place; null or empty lists are left as they are.
		Collections.sort(wordPackList, new WordPackSelectComparator());
	}

	@Override
	public void sortExcludeWordPack(List<WordPack> wordPackExcludeList) {
		if(null == wordPackExcludeList || wordPackExcludeList.isEmpty()){
			return;
		}
		// Sorts in place in the same way with the exclude comparator.
		Collections.sort(wordPackExcludeList, new WordPackExcludeComparator());
	}

	/**
	 * 获取某个推广单元的排除词包列表
	 */
	@Override
	public List<WordPackExclude> findExcludeByGroupId(Integer groupid) {
		if(null == groupid){
			return Collections.emptyList();
		}

		return wordPackExcludeDao.findByGroupId(groupid);
	}

	/**
	 * 根据ID删除词包
	 */
	@Override
	public int deleteById(List<Integer> ids) {
		if(null == ids || ids.isEmpty()){ return 0; }
		
		if(_log.isInfoEnabled()){
			_log.info("delete word pack via IDs, "+StringUtils.join(ids, ","));
		}
		
		for(Integer id : ids){
			// Packs are read before anything is deleted; only originals, whose id equals
			// refPackId, are backed up, and copies are dropped without a trash record.
			WordPack wp = getById(id);
			if(null != wp && wp.getId().equals(wp.getRefPackId())){
				backup2TrashObject(wp);
			}
		}
		
		//delete ref data first.
		groupPackMgr.deleteGroupPackByPackIds(ids);
		
		wordPackExcludeMgr.deleteByWordPackIds(ids);
		
		//delete keywords in word pack.
		wpkMgr.deleteByWordPackId(ids);
		
		// The result is the DAO's row count for pack rows only, not counting dependents.
		int rowCnt = packDao.delete(ids);
		
		return rowCnt;
	}
	
	private void backup2TrashObject(WordPack wordPack){
		TrashObject to = new TrashObject();
		to.setObjId(wordPack.getId());
		to.setObjType(ObjectTypes.TYPE_KEYWORD_PACK);
		to.setName(wordPack.getName());
		to.setAddTime(new Date());
		to.setUserId(wordPack.getUserId());
		// The adding user is recorded only when a session visitor is present; otherwise it stays
		// unset.
		Visitor visitor = ThreadContext.getSessionVisitor();
		if(visitor != null) {
			to.setAddUser(visitor.getUserid());
		}

		this.trashObjectMgr.create(to);
	}

	@Override
	public int deleteById(Integer wordId) {
		if(null == wordId){ return 0; }
		
		if(_log.isInfoEnabled()){
			_log.info("delete WordPack by ID: " + wordId);
		}
		
		// Delegates to the list form, so the trash backup and cleanup rules apply the same way.
		return deleteById(Arrays.asList(wordId));
	}

	/**
	 * Check if the specified word pack is related to group cpro.
	 * 
	 * @param wordPackId ID of word pack
	 * @return {@code True} if the specified word pack is related to group cpro, otherwise {@code false}
	 */
	@Override
	public boolean isRelative2Group(Integer wordPackId) {
		if(null == wordPackId){ return false; }
		
		if(_log.isInfoEnabled()){
			_log.info("to check if there is any related CproGroup to WordPack, WordPack ID is " + wordPackId);
		}
		
		// The exclusion lookup uses the user id from ThreadContext, not one passed in.
		List<WordPackExclude> wpe = 
						wordPackExcludeMgr.listByWordPackId(wordPackId, ThreadContext.getUserId());
		
		// A pack counts as related if the DAO reports a group link or if any exclusion row
		// references it.
		return packDao.isRelative2Group(wordPackId) || !wpe.isEmpty();
	}

	/**
	 * Get an instantiation of WordPack from database by specifying its id, without loading
	 * its keywords.
	 * 
	 * @param id ID of the specified WordPack instant
	 * @return A new Instant of WordPack
	 * @see #getById(Integer, boolean)
	 */
	@Override
	public WordPack getById(Integer id){
		if(null == id){ return null; }
		return packDao.get(id);
	}
	
	/**
	 * Get an instantiation of WordPack from database by specifying its id.
	 * If boolean parameter 'withKeywords' is true, the 'keywords' field of the instant
	 * will be filled with keywords of the instant.
	 * 
	 * @param id ID of the specified WordPack instant
	 * @param withKeywords {@code false} indicate no related keywords will be associated with the returned
	 * instant, otherwise {@code true} will help transfer keywords to the returned instant
	 * @return A new Instant of WordPack
	 * @see #getById(Integer)
	 */
	@Override
	public WordPack getById(Integer id, boolean withKeywords){
		if(null == id){ return null; }
		
		WordPack wp = packDao.get(id);
		
		if(withKeywords){
			// Keywords are loaded by the stored pack's id and attached to the returned object.
			List<WordPackKeyword> keywords = wpkMgr.list(wp.getId());
			wp.setKeywords(keywords);
		}
		return wp;
	}
	
	/**
	 * 根据用户 ID，获取该用户下的所有词包 ID
	 *
	 * @param userId 用户 ID
	 * @return 返回词包 ID 列表
	 */
	@Override
	public List<Integer> getAllWordPackId(Integer userId) {

		if(null == userId){
			return Collections.emptyList();
		}

		if(_log.isInfoEnabled()){
			_log.info("get all WordPack instants' ID by userId: " + userId);
		}
		
		return packDao.listWordPackIdByUser(userId);
	}
	
	@Override
	public List<WordPack> getWordPackByIds(Collection<Integer> ids, boolean withKeyword) {
		if(ids == null || ids.isEmpty()){ 
			return Collections.emptyList(); 
		}
		
		// Copies any Collection into a List because list(List) and the DAO take lists.
		List<Integer> idList = new ArrayList<Integer>();
		for(Integer i : ids) {
			idList.add(i);
		}
		
		if(withKeyword) {
			Map<WordPack, List<WordPackKeyword>> wpm = list(idList);
			List<WordPack> wps = new ArrayList<WordPack>();
			Set<Map.Entry<WordPack, List<WordPackKeyword>>> entries = wpm.entrySet();
			for(Map.Entry<WordPack, List<WordPackKeyword>> entry : entries) {
				// Keywords are attached to each pack object that served as a map key, so the
				// result order follows HashMap iteration.
				entry.getKey().setKeywords(entry.getValue());
				wps.add(entry.getKey());
			}
			return wps;
		} else {
			return packDao.listWordPackByIdWithoutKeyword(idList);
		}
	}

	@Override
	public void deletePackKeyword(GroupPack groupPack, WordPack wPack,
			List<Long> wordIds, Integer userId) {
		if(null == wPack || null == wordIds || null == userId){ return; }
		if(_log.isInfoEnabled()){
			_log.info("delete WordPackKeyword by ATOM IDs: " 
					+ StringUtils.join(wordIds, ",") 
					+ ", WordPack: " + wPack.getId()
					+ ", userId: " + userId);
		}
		
		List<WordPackKeyword> keywords = wPack.getKeywords();
		// When the passed pack carries no keywords, they are reloaded from storage so the match
		// below has data.
		if(null == wPack.getKeywords() || wPack.getKeywords().isEmpty()){
			keywords = getById(wPack.getId(), true).getKeywords();
		}
		
		Map<Long, Long> wIdMap = new HashMap<Long, Long>();
		// wordIds are atom word ids matched against getWordId; the matching rows' own ids are what
		// get deleted.
		for(Long i : wordIds){
			wIdMap.put(i, i);
		}
		
		List<Long> ids = new ArrayList<Long>();
		List<String> keywords4track = new ArrayList<String>();
		for(WordPackKeyword k : keywords){
			if(wIdMap.containsKey(k.getWordId())){
				ids.add(k.getId());
				keywords4track.add(k.getKeyword());
			}
		}
		wpkMgr.delete(ids, userId);
		//记录操作历史
		trackAddDelete4Optimize(userId, wPack, groupPack.getGroupId(), keywords4track, Collections.<String> emptyList());
	}
	
	private void trackAddDelete4Optimize(Integer userId, WordPack wPack, Integer groupId, 
			List<String> keywordNames4Del, List<String> keywordNames4Add){
		OpTypeVo opType = OptHistoryConstant.OPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE;
		
		// The "before" snapshot is built from the names passed as added and the "after" snapshot
		// from the names passed as deleted; both carry the pack's name.
		GroupOpNameOptVo before = new GroupOpNameOptVo(wPack.getName(), keywordNames4Add);
		GroupOpNameOptVo after = new GroupOpNameOptVo(wPack.getName(), keywordNames4Del);
		OptContent content = new OptContent(
				userId,
				opType.getOpType(),
				opType.getOpLevel(),
				groupId,
				opType.getTransformer().toDbString(before),
				opType.getTransformer().toDbString(after));
		//将改变信息存在ThreadContext中,执行器执行后记录到数据库中
		OperationHistoryUtils.putOperationContent(content);
	}

	@Override
	public void optimizeDeletePackKeyword(GroupPack groupPack,
			WordPack wPack, List<Long> wordIds, Integer userId) {
		if(null == groupPack || null == wPack || null == wordIds || null == userId){ 
			return; 
		}
		
		// create copy of word pack
		WordPack wp2 = copyWordPack(wPack);
		
		//filter out the atom keyword ids for optimize operation.
		List<WordPackKeyword> toDelKeywords = filterKeywords4optm(wpkMgr.list(wp2.getId()), wordIds);
		List<Long> ids = new ArrayList<Long>(toDelKeywords.size());
		List<String> keywords4track = new ArrayList<String>();
		for(WordPackKeyword k : toDelKeywords){
			ids.add(k.getId());
			keywords4track.add(k.getKeyword());
		}

		wpkMgr.delete(ids, userId);
		
		// update word pack for current ad group
		update4optm(groupPack, wp2);
		
		//记录操作历史
		trackAddDelete4Optimize(userId, wPack, groupPack.getGroupId(), keywords4track, Collections.<String> emptyList());
	}
	
	/**
	 * 对传入的词包进行复制 
	 * @param wordPackToCopy
	 * @return 复制后的词包
	 * 
	 */
	private WordPack copyWordPack(WordPack wordPackToCopy) {
		
		//copy word pack
		WordPack wordPackCopied = new WordPack();
		// copyProperties brings over every property, including id and refPackId, which are
		// overwritten next.
		BeanUtils.copyProperties(wordPackToCopy, wordPackCopied);
		wordPackCopied.setRefPackId(wordPackToCopy.getId());
		Integer newPackId = idDao.getUserPackIdAsInt();
		wordPackCopied.setId(newPackId);
		
		// copy keywords
		List<WordPackKeyword> keywords = wpkMgr.list(wordPackToCopy.getId());
		for (WordPackKeyword k : keywords) {
			// The listed keyword objects are re-labelled with the new pack id and marked not
			// synced before being created as rows of the copy.
			k.setPackId(newPackId);
			k.setDasStatus(PackConstant.DAS_STATUS.NOT_SYNC_TO_DAS);
		}
		// Unlike create, keywords are written here before the pack row.
		wpkMgr.create(keywords);
		
		//create
		wordPackCopied = packDao.create(wordPackCopied);
		
		// Keeps every copy pointing at the first original: copying original 10 (ref 10) gives a
		// copy whose ref is already 10; copying copy 20 (ref 10) first sets ref 20, which this
		// step changes to 10.
		syncRefPackIdIfNecessary(wordPackToCopy, wordPackCopied);
		
		return wordPackCopied;
	}

	/**
	 * 若源词包的refId不等于目标词包的refId，则将目标词包的refId置为源词包的refId并更新到数据库
	 * 
	 * Sync the ref_pack_id field of word pack: source and target with the same from source
	 * if necessary.
	 * 
	 * @param source 源词包对象
	 * @param target 目标词包对象
	 */
	private void syncRefPackIdIfNecessary(WordPack source, WordPack target){
		// Costs an extra update only when the source is itself a copy.
		if(!source.getRefPackId().equals(target.getRefPackId())){
			target.setRefPackId(source.getRefPackId());
			packDao.update(target);
		}
	}
	
	/**
	 * 更新推广单元的词包
	 * @param groupPack
	 * @param wordPack
	 * @return 更新成功返回true
	 */
	private boolean update4optm(GroupPack groupPack, WordPack wordPack) {
		// Mutates the caller's GroupPack object before persisting it.
		groupPack.setPackId(wordPack.getId());
		return groupPackMgr.updateGroupPack(groupPack);
	}
	
	/**
	 * 获取分拆后需要执行更新、删除或添加等操作的关键词
	 * @param copiedKeywords 词包中的所有词（复制词包的词）
	 * @param targetAtomWordIds
	 * @return 执行动作的目标关键词
	 */
	private List<WordPackKeyword> filterKeywords4optm(List<WordPackKeyword> copiedKeywords, List<Long> targetAtomWordIds){
		//New an atom word ids map for fast query when filter out the keywords.
		Map<Long, Long> atomWordIdMap = new HashMap<Long, Long>();
		for(Long i : targetAtomWordIds){
			atomWordIdMap.put(i, i);
		}

		List<WordPackKeyword> targetKeywords = new ArrayList<WordPackKeyword>();
		for(WordPackKeyword k : copiedKeywords){
			if(atomWordIdMap.containsKey(k.getWordId())){
				targetKeywords.add(k);
			}
		}
		return targetKeywords;
	}

	@Override
	public void modPackKeyword(GroupPack groupPack, WordPack wPack, List<WordPackKeyword> words,
			int userId) {
		// An empty target list returns early, so this method cannot be used to remove every
		// keyword.
		if(null == wPack || null == words || words.isEmpty()){ return; }
		if(_log.isInfoEnabled()){
			_log.info("modify word pack keywords, WordPack: " + wPack.getId()
					+ ", keywords: " + StringUtils.join(words, ","));
		}
		
		List<WordPackKeyword> existing = wpkMgr.list(wPack.getId());
		// Maps word id to row id for the stored keywords; only the key set is consulted below.
		Map<Long, Long> existingMap = new HashMap<Long, Long>();
		for(WordPackKeyword k : existing){
			existingMap.put(k.getWordId(), k.getId());
		}
		
		Map<Long, Long> targetMap = new HashMap<Long, Long>();
		// Diff by word id: stored {1,2} and target {2,3} delete word 1's row and add word 3.
		for(WordPackKeyword k : words){
			targetMap.put(k.getWordId(), k.getWordId());
		}
		
		//delete keywords which are in existed map but not in target.
		List<Long> ids2del = new ArrayList<Long>();
		List<String> kw4del = new ArrayList<String>();
		for(WordPackKeyword k : existing){
			if(!targetMap.containsKey(k.getWordId())){
				ids2del.add(k.getId());
				kw4del.add(k.getKeyword());
			}
		}
		wpkMgr.delete(ids2del, userId);
		
		//create keywords which are in the targetMap but no in existedMap.
		List<WordPackKeyword> toAdd = new ArrayList<WordPackKeyword>();
		List<String> kw4add = new ArrayList<String>();
		for(WordPackKeyword k : words){
			if(!existingMap.containsKey(k.getWordId())){
				// Added objects are created as given, so their pack id must already point at the
				// intended pack.
				toAdd.add(k);
				kw4add.add(k.getKeyword());
			}
		}
		wpkMgr.create(toAdd);
		
		//记录操作历史
		trackAddDelete4Optimize(userId, wPack, groupPack.getGroupId(), kw4del, kw4add);
	}

	@Override
	public void optimizeModPackKeyword(GroupPack groupPack, WordPack wPack,
			List<WordPackKeyword> packKeywordList, int userId) {

		// Unlike the delete variant, userId is a primitive here, so it is not null-checked.
		if(null == groupPack || null == wPack || null == packKeywordList){ 
			return; 
		}
				
		// create copy of word pack
		WordPack wp2 = copyWordPack(wPack);

		for (WordPackKeyword k : packKeywordList) {
			// Pack ids are set to the copy before the diff so the created rows belong to the copy.
			k.setPackId(wp2.getId());
		}
		// The diff runs against the copy's keyword rows, which copyWordPack has just created from
		// the source.
		modPackKeyword(groupPack, wp2, packKeywordList, userId);
		
		// update word pack for current ad group
		update4optm(groupPack, wp2);
	}

	@Override
	public void deletePackKeyword(List<Long> toDeleteKeywordIds) {
		// Deletes rows by id directly through the DAO, without recording history.
		if(null == toDeleteKeywordIds || toDeleteKeywordIds.isEmpty()){ return; }
		this.packKeywordDao.delete(toDeleteKeywordIds);
	}

	public void setPackKeywordDao(WordPackKeywordDao packKeywordDao) {
		this.packKeywordDao = packKeywordDao;
	}

	@Override
	public void create(Integer userId, List<WordPack> wordPacks) throws PackException, TooManyKeywordsException {
		if(null == wordPacks || wordPacks.isEmpty()){ return; }
		
		int count = packDao.count(userId);
		// Batch limit: with a limit of M, a user holding M-2 packs may add 2 more in one call, but
		// a batch of 3 is rejected.
		if(count + wordPacks.size() > CproGroupConstant.USER_WORD_PACK_MAX_NUM){
			throw new PackException(PackConstant.ERROR_CODE.WORD_PACK_OVER_MAX_NUM); 
		}
		
		if(_log.isInfoEnabled()){
			_log.info("save word pack by " + userId + ", pack is " + wordPacks.size());
		}
		
		for(WordPack wp : wordPacks){
			// Every pack gets its own sequence id and becomes its own reference before the batch
			// insert.
			Integer id = idDao.getUserPackIdAsInt();
			wp.setId(id);
			wp.setRefPackId(id);
		}
		
		packDao.create(wordPacks);
		
		// Keywords are written only after all pack rows exist, each taking its pack's id and user
		// id.
		for(WordPack wp : wordPacks){
			List<WordPackKeyword> wpks = wp.getKeywords();
			if(null != wpks){
				for(WordPackKeyword wpk : wpks){
					wpk.setPackId(wp.getId());
					wpk.setUserId(wp.getUserId());
				}
				wpkMgr.create(userId, wpks);
			}
		}
	}
	
	/**
	 * Filter out optimized WordPack via given IDs.
	 * 
	 * @param ids list of IDs to be filtered
	 * @return list of IDs via filtering
	 */
	@Override
	public List<Integer> filterOptmzed(List<Integer> ids){
		if(null == ids || ids.isEmpty()){ return Collections.emptyList(); }
		
		if(_log.isInfoEnabled()){
			_log.info("filter out optimized WordPack IDs thru given IDs: "+StringUtils.join(ids, ","));
		}
		
		return packDao.filterOptmzed(ids);
	}

	/**
	 * Counts user word packs via given user id
	 * 
	 * @param userId User id
	 * @return Count of user word packs
	 */
	@Override
	public int countWordPackByUserId(Integer userId) {
		// A null user id counts as zero packs.
		if(userId == null) return 0;
		
		return packDao.count(userId);
	}

	@Override
	public boolean updateExcludeWordPackList(List<WordPackExclude> oldExcludePackList,
			List<WordPackExclude> newExcludePackList, int groupId) {
		
		// A null new list is treated as empty, so every old exclusion gets deleted.
		if(newExcludePackList == null) {
			newExcludePackList = new ArrayList<WordPackExclude>();
		}
		
		// Diffs by pack id: old {A,B} and new {B,C} insert C and delete the row of A.
		Map<Integer, WordPackExclude> oldExcludeGroupPackMap = toExcludeBoMap(oldExcludePackList);
		
		List<WordPackExclude> insertPackList = new ArrayList<WordPackExclude>();
		List<Long> deletePackList = new ArrayList<Long>();

		for(WordPackExclude newExcludePack : newExcludePackList) {
			if(oldExcludeGroupPackMap.containsKey(newExcludePack.getPackId())) {
				oldExcludeGroupPackMap.remove(newExcludePack.getPackId());
			} else {
				insertPackList.add(newExcludePack);
			}
		}

		Iterator<Map.Entry<Integer, WordPackExclude>> iter = oldExcludeGroupPackMap.entrySet().iterator();  
		while (iter.hasNext()) {  
		    Map.Entry<Integer, WordPackExclude> e = iter.next();  
		    // Deletion uses each exclusion row's own id, not its pack id.
		    deletePackList.add(e.getValue().getId());
		}
		// Inserts run before deletes; the method returns true whatever the managers do.
		wordPackExcludeMgr.addWordPackExcludeList(insertPackList);
		wordPackExcludeMgr.delWordPackExcludeByIds(deletePackList);
		
		return true;
	}

	/**
	 * 词包映射
	 * 
	 * @param wordPackExcludeList
	 * @return
	 */
	public Map<Integer, WordPackExclude> toExcludeBoMap(List<WordPackExclude> wordPackExcludeList) {
		Map<Integer, WordPackExclude> map = new HashMap<Integer, WordPackExclude>();
		// If two exclusions share a pack id, the later one replaces the earlier in the map.
		for (WordPackExclude wordPackExclude : wordPackExcludeList) {
			map.put(wordPackExclude.getPackId(), wordPackExclude);
		}
		return map;
	}
	
	public void setWordPackExcludeDao(WordPackExcludeDao wordPackExcludeDao) {
		this.wordPackExcludeDao = wordPackExcludeDao;
	}
	
	@Override
	public void modifyPackKeyword(GroupPack groupPack, WordPack pack, 
			List<WordPackKeyword> toAddList, List<WordPackKeyword> toDelList, int userId) {
		// Added rows are created as given, so their pack id must already be set by the caller.
		wpkMgr.create(toAddList);
		List<String> kw4add = new ArrayList<String>();
		for (WordPackKeyword k : toAddList) {
			kw4add.add(k.getKeyword());
		}
		List<Long> ids = new ArrayList<Long>();
		List<String> kw4del = new ArrayList<String>();
		for (WordPackKeyword k : toDelList) {
			// Removal is by row id, so the given objects must carry stored ids.
			ids.add(k.getId());
			kw4del.add(k.getKeyword());
		}
		wpkMgr.delete(ids, userId);

		//记录操作历史
		trackAddDelete4Optimize(userId, pack, groupPack.getGroupId(), kw4del, kw4add);
	}
	
	@Override
	public void optimizeAddPackKeyword(GroupPack groupPack, WordPack pack, 
			List<WordPackKeyword> toAddList, List<WordPackKeyword> toDelList, int userId) {
		// create copy of word pack
		WordPack wp2 = copyWordPack(pack);
		for (WordPackKeyword k : toAddList) {
			// Added keywords are pointed at the copy so they land in it rather than the source.
			k.setPackId(wp2.getId());
		}

		List<WordPackKeyword> copiedKeywords = wpkMgr.list(wp2.getId());
		List<Long> toDelIds = new ArrayList<Long>();
		for(WordPackKeyword w : toDelList){
			// Rows to delete are identified by word id, because their row ids in the source differ
			// from those in the copy.
			toDelIds.add(w.getWordId());
		}
		// Matches against the copy's keywords so only the copy's rows are removed.
		List<WordPackKeyword> kw2del = filterKeywords4optm(copiedKeywords, toDelIds);

		// modify pack keyword
		modifyPackKeyword(groupPack, wp2, toAddList, kw2del, userId);
		
		// update word pack for current ad group
		update4optm(groupPack, wp2);
	}

	@Override
	public int copyPack4GroupClone(int packId) {
		WordPack wordPackToCopy = packDao.get(packId);
		// Returns the new pack's id; no group link is changed here.
		WordPack wordPackCopied = copyWordPack(wordPackToCopy);
		return wordPackCopied.getId();
	}
	
}
