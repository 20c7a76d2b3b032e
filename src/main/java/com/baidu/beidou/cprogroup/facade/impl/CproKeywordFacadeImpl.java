/*
 * Adds, replaces and deletes keywords on ad groups, both stored groups and temporary groups, and
 * switches a group to KT targeting while collecting operation-history entries. On the add path,
 * validateKeywords trims, filters and de-duplicates the input case-insensitively, drops words the
 * group already has and enforces the per-group limit. A build method then resolves every word id
 * in one AtomUtils batch, the manager persists the records, and getFailedList reports the inputs
 * that were not saved. modTargetTypeToKT runs every check before any write, diffs old and new word
 * sets through KTKeywordUtil.filterKeyword, persists them, and appends OptContent records to the
 * caller's contents list. The delete paths resolve KeywordInfoLite records first, group them by
 * group id, delete them and then record history from those records.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.atright.util.AtRightToXtUtil;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.bo.TmpCproKeyword;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.QualityFlowConstant;
import com.baidu.beidou.cprogroup.constant.WhiteListCache;
import com.baidu.beidou.cprogroup.exception.KeywordCreationException;
import com.baidu.beidou.cprogroup.exception.KeywordException;
import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;
import com.baidu.beidou.cprogroup.exception.VTException;
import com.baidu.beidou.cprogroup.facade.CproKeywordFacade;
import com.baidu.beidou.cprogroup.facade.GroupPackFacade;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproKeywordMgr;
import com.baidu.beidou.cprogroup.service.SmartIdeaKeywordMgr;
import com.baidu.beidou.cprogroup.util.KTKeywordUtil;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.KeywordInfoLite;
import com.baidu.beidou.cprogroup.vo.KtActionParam;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;
import com.baidu.beidou.util.vo.AbsJsonObject;
import com.opensymphony.xwork2.TextProvider;
import com.opensymphony.xwork2.ValidationAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no per-request state: the only fields are the static pattern and the collaborators
 * injected through the setters at the end, which must all be set before the methods that use them
 * are called.
 */
public class CproKeywordFacadeImpl implements CproKeywordFacade {
	private static final Log log = LogFactory.getLog(CproKeywordFacadeImpl.class);
	
	/**
	 * Compared against StringUtils.byteLength of the trimmed word, so the limit applies to that
	 * method's measure of the word and not to String.length().
	 */
	private static final int KEYWORD_LENGTH_MAX = 40;

	private CproKeywordMgr cproKeywordMgr;
	private SmartIdeaKeywordMgr smartIdeaKeywordMgr;
	private CproGroupMgr cproGroupMgr;
	private GroupPackFacade groupPackFacade;
	private SmartIdeaService smartIdeaService;
	
	private static final String REG = "[^a-zA-Z0-9\\.\\+\\#\\/\\ \\-\u4e00-\u9fa5]";
	/**
	 * Compiled once and shared across calls; each validation creates its own Matcher, because a
	 * Matcher holds per-match state.
	 */
	private static final Pattern pattern = Pattern.compile(REG);
	
	class ClassifiedKeyword {
		List<String> success = new ArrayList<String>();
		List<String> fail = new ArrayList<String>();
		int duplicate = 0;
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.facade.CproKeywordFacade#addCproKeywords(java.util.List, java.lang.Integer, java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
	 */
	@Override
	public Map<String, Object> addCproKeywords(List<String> keywords,
			Integer planId, Integer groupId, Integer userid, Visitor visitor) throws TooManyKeywordsException, KeywordCreationException{
		// Only this entry point throws on a null groupId. Null keywords or a null userid make
		// validateKeywords return null, so the caller then gets null instead of a result map.
		if(groupId == null)
			throw new KeywordCreationException("Invalid groupId [" + groupId +"]");
		// false selects the stored-group checks. TooManyKeywordsException propagates before
		// anything is built or saved, so no keyword is partly added.
		List<String> passKeywords = validateKeywords(keywords, Long.valueOf(groupId), userid, false);
		if(passKeywords == null)
			return null;
		List<String> toAddWordList = new LinkedList<String>();
		for(String toAddWord: passKeywords)
			toAddWordList.add(toAddWord);
		
		// 对keyword的wordId赋值
		List<CproKeyword> result = buildKeywordList(toAddWordList, visitor, planId, groupId, userid);

		// The manager returns only the records it actually saved. Words dropped earlier for having
		// no atom id are therefore absent here and end up in the failed list.
		List<CproKeyword> successList = cproKeywordMgr.addCproKeywords(result, userid, visitor);
		// getFailedList removes the saved words from the caller's own keywords list and returns
		// that same list. Matching is by exact text, so the failed list holds inputs in their
		// original form.
		List<String> failedList = getFailedList(keywords, successList);
		// The map has exactly two keys: "success" holds the saved CproKeyword objects and "failed"
		// holds the remaining input strings.
		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		resultMap.put("success", successList);
		resultMap.put("failed", failedList);
		return resultMap;
	}
	
	/**
	 * 构建关键词对象(一次性获取wordId)
	 * @param toAddWordList
	 * @param visitor
	 * @param planId
	 * @param groupId
	 * @param userId
	 * @return
	 */
	private List<CproKeyword> buildKeywordList(List<String> toAddWordList, Visitor visitor, 
			Integer planId, Integer groupId, Integer userId){
		//取atom标识
		Set<String> wordSet = new HashSet<String>(toAddWordList.size());
		// The set removes duplicates so that AtomUtils.getManyWordIds is called once for the whole
		// batch rather than once per word.
		wordSet.addAll(toAddWordList);
		Map<String, Long> atomIdMap = AtomUtils.getManyWordIds(wordSet);
		
		List<CproKeyword> result = new ArrayList<CproKeyword>(toAddWordList.size());
		for (String toAddWord : toAddWordList) {
			CproKeyword keyword = new CproKeyword();
			keyword.setKeyword(toAddWord);
			//强制转为小写后获取atom标识
			Long atomId = atomIdMap.get(toAddWord.toLowerCase());
			// A word whose id is missing or 0 is skipped with a warning and not built. It then
			// appears in the failed list because the manager never saves it.
			if(atomId==null || atomId==0L){
				log.warn("Unable to find ATOM id for word '" + toAddWord + "'");
				continue;
			}
			
			keyword.setWordId(atomId);
			keyword.setMatchType(CproGroupConstant.Keyword.MATCH_TYPE_BEIDOU_DEFAULT);
			keyword.setState(CproGroupConstant.Keyword.STATE_NORMAL);
			// visitor must be non-null here. The add and modify fields are each stamped with their
			// own new Date(), so the two times may differ by a millisecond.
			keyword.setAddUser(visitor.getUserid());
			keyword.setAddTime(new Date());
			keyword.setModUserId(visitor.getUserid());
			keyword.setModTime(new Date());
			
			keyword.setPlanId(planId);
			keyword.setGroupId(groupId);
			keyword.setUserId(userId);
			result.add(keyword);
		}
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.facade.CproKeywordFacade#addTmpCproKeywords(java.util.List, java.lang.Long, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
	 */
	@Override
	public Map<String, Object> addTmpCproKeywords(List<String> keywords,
			Long groupId, Integer userid, Visitor visitor) 
					throws TooManyKeywordsException {
		// Unlike addCproKeywords there is no explicit null check: a null groupId, userid or empty
		// keyword list makes validateKeywords return null, and that null is passed back to the
		// caller.
		List<String> passKeywords = validateKeywords(keywords, groupId, userid, true);
		if(passKeywords == null)
			return null;
		List<String> toAddWordList = new LinkedList<String>();
		for(String toAddWord: passKeywords)
			toAddWordList.add(toAddWord);
		
		// The temporary build step sets no plan id and no modify user or time, only the add
		// fields.
		List<TmpCproKeyword> result = buildTmpKeywordList(toAddWordList, visitor, groupId, userid);

		// The failed list is worked out the same way as for stored keywords, by exact-text removal
		// from the caller's input list.
		List<TmpCproKeyword> successList = cproKeywordMgr.addTmpCproKeywords(result, visitor);
		List<String> failedList = getFailedList(keywords, successList);
		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		resultMap.put("success", successList);
		resultMap.put("failed", failedList);
		return resultMap;
	}
	
	/**
	 * 构建(临时)关键词对象(一次性获取wordId)
	 * @param toAddWordList
	 * @param visitor
	 * @param tmpGroupId
	 * @param userId
	 * @return
	 */
	private List<TmpCproKeyword> buildTmpKeywordList(List<String> toAddWordList, Visitor visitor,
	        Long tmpGroupId, Integer userId){
		//取atom标识
		Set<String> wordSet = new HashSet<String>(toAddWordList.size());
		wordSet.addAll(toAddWordList);
		// The same single batch lookup is used as for stored keywords. The map is read below by
		// the lowercase form of each word.
		Map<String, Long> atomIdMap = AtomUtils.getManyWordIds(wordSet);
		
		List<TmpCproKeyword> result = new ArrayList<TmpCproKeyword>(toAddWordList.size());
        for (String wordToAdd : toAddWordList) {
            TmpCproKeyword tmpKeyword = new TmpCproKeyword();
            tmpKeyword.setKeyword(wordToAdd);
            //强制转为小写后获取atom标识
            Long atomId = atomIdMap.get(wordToAdd.toLowerCase());
            if(atomId==null || atomId==0L){
                log.warn("Unable to find ATOM id for word '" + wordToAdd + "'");
                continue;
            }
            tmpKeyword.setWordId(atomId);
            tmpKeyword.setMatchType(CproGroupConstant.Keyword.MATCH_TYPE_BEIDOU_DEFAULT);
            tmpKeyword.setState(CproGroupConstant.Keyword.STATE_NORMAL);
            tmpKeyword.setAddUser(visitor.getUserid());
            tmpKeyword.setAddTime(new Date());
            
            // The temporary group id is narrowed with intValue(), so a Long above
            // Integer.MAX_VALUE would wrap around.
            tmpKeyword.setGroupId( tmpGroupId.intValue());
            tmpKeyword.setUserId(userId);
            result.add(tmpKeyword);
        }
        
        return result;
	}
	
	/**
	 * 验证keywords是否符含条件 ,不符合关键词将丢弃不做添加，符合关键词添加。
	 * 		<br/>1.大于字符最大限制值（{@link #KEYWORD_LENGTH_MAX}）的关键词<br/>
	 * 		<br/>2.包含非法字符的关键词<br/>
	 * 		<br/>3.在同一次添加中对关键词去重<br/>
	 * 		<br/>4.检查是否在该推广组已经存在, 根据isTmp参数决定
	 * 		<br/>5.检查是否超过该推广组关键词上限{@link CproGroupConstant.Keyword.MAX_COUNT_PER_GROUP}
	 * @param keywords
	 * @param groupId
	 * @param userid
	 * @param isTmp
	 * @return
	 * @throws TooManyKeywordsException
	 */
	public List<String> validateKeywords(List<String> keywords,
			Long groupId, Integer userid, boolean isTmp) 
			throws TooManyKeywordsException{
		// Returns null rather than an empty list. Both add entry points treat null as "nothing to
		// do" and return null themselves.
		if(CollectionUtils.isEmpty(keywords) || userid == null || groupId == null)
			return null;
		// 排除不符条件('非法'等) 关键词
		Map<String, String> keywordMap = new LinkedHashMap<String, String>(keywords.size());
		for(String keyword : keywords){
		    //空字符串不处理
		    if(keyword==null || keyword.length()==0)
		        continue;
			keyword = keyword.trim();
			// The length check runs before runs of spaces are collapsed, so "a    b" is measured
			// with all four spaces.
			if(StringUtils.byteLength(keyword) > KEYWORD_LENGTH_MAX) // 大于字符最大长度
				continue;
			Matcher matcher = pattern.matcher(keyword);
			// find() succeeds on the first disallowed character, so a single such character
			// anywhere in the word rejects the whole word.
			if(matcher.find())
				continue;
			// 剔除关键字中的多余空格
			keyword = keyword.replaceAll("\\s+", " ");
			keywordMap.put(keyword.toLowerCase(), keyword);
		}
		// Words the group already has are dropped by comparing lowercase forms, so adding "JAVA"
		// to a group that holds "java" adds nothing.
		if(isTmp){
			List<TmpCproKeyword> keywordList =  cproKeywordMgr.getTmpKeywordByGroup(groupId);
			for(TmpCproKeyword tmpCproKeyword : keywordList){
				if(keywordMap.get(tmpCproKeyword.getKeyword().toLowerCase()) != null)
					keywordMap.remove(tmpCproKeyword.getKeyword().toLowerCase());
			}
		}else{
			//检查是否在该推广组已经存在
			List<CproKeyword> keywordList =  cproKeywordMgr.getCproKeywordsByGroup(Integer.valueOf(groupId.intValue()), userid);
			for(CproKeyword cproKeyword : keywordList){
				if(keywordMap.get(cproKeyword.getKeyword().toLowerCase()) != null)
					keywordMap.remove(cproKeyword.getKeyword().toLowerCase());
			}
		}
		
		List<String> toAddKeywords = new ArrayList<String>(keywordMap.size());
		for(String keyword : keywordMap.values()){
			toAddKeywords.add(keyword);
		}
		
		// 检查是否超过该推广组关键词上限
		int currentCount = 0;
		if(isTmp)
			currentCount = cproKeywordMgr.countTmpCproKeywordsByGroup(groupId);
		else
			currentCount = cproKeywordMgr.countCproKeywordsByGroup(groupId.intValue(), userid);
		// The whole batch is rejected, not trimmed. With c words stored and n new distinct words,
		// the call throws whenever c + n exceeds MAX_COUNT_PER_GROUP.
		if (currentCount + toAddKeywords.size() > CproGroupConstant.Keyword.MAX_COUNT_PER_GROUP)
			throw new TooManyKeywordsException();
		return toAddKeywords;
	}
	
	@Override
	public List<String> validateKeywords(List<String> keywords,
			 Integer userid) {
		// Unlike the overload above, this returns an empty list on empty input or a null userid.
		// It checks no group, existing words or limit.
		if(CollectionUtils.isEmpty(keywords) || userid == null){
			return new ArrayList<String>();
		}
		Map<String, String> keywordMap = new LinkedHashMap<String, String>(keywords.size());
		for(String keyword : keywords){
			/** 空字符串不处理 */
		    if(keyword==null || keyword.length()==0){
		        continue;
		    }
			keyword = keyword.trim();
			/** 大于字符最大长度 */
			if(StringUtils.byteLength(keyword) > KEYWORD_LENGTH_MAX){ 
				continue;
			}
			Matcher matcher = pattern.matcher(keyword);
			if(matcher.find())
				continue;
			// 剔除关键字中的多余空格
			keyword = keyword.replaceAll("\\s+", " ");
			// The same case-insensitive de-duplication applies: the last spelling seen wins, and
			// the order follows each word's first appearance.
			keywordMap.put(keyword.toLowerCase(), keyword);
		}
		List<String> toAddKeywords = new ArrayList<String>(keywordMap.size());
		for(String keyword : keywordMap.values()){
			toAddKeywords.add(keyword);
		}
		return toAddKeywords;
	}
	
	
	/**
	 * 从原始列表中剔除添加成功的keywords，返回未成功的keywords
	 * @param originalList
	 * @param successList
	 * @return
	 */
	private List<String> getFailedList(List<String> originalList, List<?> successList){
		// When nothing was saved, or the input is empty or null, the original list is returned
		// unchanged, meaning every input counts as failed.
		if(successList == null || successList.size() == 0 ||
				originalList == null || originalList.size() == 0)
			return originalList;
		Set<String> successWords = new HashSet<String>(successList.size());
		for(Object obj : successList){
			// Only CproKeyword and TmpCproKeyword elements contribute their text. Elements of any
			// other type are ignored.
			if(obj instanceof CproKeyword)
				successWords.add(((CproKeyword)obj).getKeyword());
			else if(obj instanceof TmpCproKeyword)
				successWords.add(((TmpCproKeyword)obj).getKeyword());
		}
		// This mutates the caller's list, which must therefore support removal. removeAll drops
		// every occurrence of each saved word, so duplicated inputs vanish together.
		originalList.removeAll(successWords);
		return originalList;
	}
	
	/* 
	 * @see com.baidu.beidou.cprogroup.facade.CproKeywordFacade#clearTmpKeywords(Long, com.baidu.beidou.user.bo.Visitor)
	 */
	@Override
	public void clearTmpKeywords(Long tmpGroupId, Visitor visitor) {
		// Loads the temporary keywords to collect their ids, then deletes all of them in one
		// manager call. Nothing is called when the group has none.
		List<TmpCproKeyword> list = cproKeywordMgr.getTmpKeywordByGroup(tmpGroupId);
		if(CollectionUtils.isNotEmpty(list)){
			List<Long> ids = new ArrayList<Long>();
			for(TmpCproKeyword kw: list){
				ids.add(kw.getId());
			}
			cproKeywordMgr.deleteTmpCproKeywords(ids, visitor);
		}
	}
	
	/**
	 * 保存临时关键字
	 * @param inputWords
	 * @param tmpGroupId
	 * @param visitor
	 */
	@Override
	public void saveTmpKeywords(List<String> inputWords, 
			Long tmpGroupId, Visitor visitor) {
		// Duplicates collapse in the returned Set, so the count checks below apply to distinct
		// legal words.
		Set<String> keywords = KTKeywordUtil.filterIllegalKeywords(inputWords);
		int keywordCount = keywords.size();
		if(keywordCount==0)
		{
			// KeywordException is thrown without a throws clause, so it is unchecked and reaches
			// the caller as a runtime failure. An empty set and an oversized set are both
			// rejected.
			throw  new KeywordException("KT推广组必须设置主题词");
		}else if(keywordCount>CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM)
		{
			throw  new KeywordException("关键词超过最大个数限制");
		}
		
		TmpCproGroup group =cproGroupMgr.findTmpCproGroupById(tmpGroupId);
		List<TmpCproKeyword> beforeWordList = getTmpKeywordsByGroup(tmpGroupId);
		List<TmpCproKeyword> toAddList = new ArrayList<TmpCproKeyword>();
		List<TmpCproKeyword> toDelList = new ArrayList<TmpCproKeyword>();
		// The two empty lists are handed to filterKeyword as outputs, then saved together in one
		// manager call.
		KTKeywordUtil.filterKeyword(group, visitor, beforeWordList, keywords, toAddList, toDelList,TmpCproKeyword.class);
		cproKeywordMgr.saveTmpKeywords(tmpGroupId,visitor,toAddList,toDelList);
	}

	/**
	 * 设置推广组投放方式为qt
	 */
	@Override
	public AbsJsonObject modTargetTypeToKT(KtActionParam param,
			ValidationAware validateAware, 
			TextProvider textProvider,List<OptContent> contents) {
		AbsJsonObject jsonObject = new AbsJsonObject();
		// The group is read before anything else. Its current values feed the smart-group pack
		// reset below and the history comparison at the end.
		CproGroup group = cproGroupMgr.findCproGroupById(param.getGroupId());
		
		//智能创意推广组将已有的套餐全部解绑，按照普通推广组修改
		if(group.getIsSmart() == CproGroupConstant.IS_SMART_TRUE){
			param = param.buildSelectedPack(new LinkedList<String>());
			param = param.buildTargetType(TargettypeUtil.clearPack(param.getTargetType()));
		}
		
		// These old values are captured before the group object is changed further down, because
		// the history records compare them with the new values.
		Integer userId = group.getUserId();
		Integer  oldQtDay =group.getQtAliveDays();
		Integer  oldTarget =group.getTargetType();
		/** 取出原来的参数，便于对比后记录操作历史*/
		/** 原来是否带相似标识*/
		Integer  oldSimilarFlag =group.getSimilarFlag();
		/**  原来是否带优质流量标识*/
		Integer oldQualityFlowFlag =  group.getKtaFlag();
		/**原来的优质流量溢价比例 */
		int oldQualityFlowRatio =  group.getKtaBidRatio();
		
		// Only the upper bound is checked here. Zero keywords is allowed except for smart groups,
		// which are checked further down.
		Set<String> keywords = KTKeywordUtil.filterIllegalKeywords(param.getKtWords());
		int keywordCount = keywords.size();
		if(keywordCount>CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM)
		{
            String msg = "关键词数量超过限制"+CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM;
			// Status 2 carries a per-field message under statusInfo.field, keyed "kt" here and
			// "invalidKeywords" for the next check.
			jsonObject.setStatus(2);
			jsonObject.addMsg(msg);
            Map<String, Object> statusInfo = new HashMap<String, Object>();
            Map<String, Object> field = new HashMap<String, Object>();
            field.put("kt", msg);
            statusInfo.put("field", field);
            jsonObject.setStatusInfo(statusInfo);
			return jsonObject;
		}

        // 检查是否存在趋势词
        Set<String> keywordPropertiesSet = smartIdeaService
                .getSuggestionNameSetForType(
                        SmartIdeaConstant.TYPE_TEMPLATE, userId);

        // The template suggestion names for this user are the reference set. Any returned word
        // rejects the whole request before any write.
        List<String> invalidSiKeywords = KTKeywordUtil.extractInvalidKeywords(
                keywordPropertiesSet, param.getSmartIdeaKeywords());
        if (CollectionUtils.isNotEmpty(invalidSiKeywords)) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("存在" + invalidSiKeywords.size()
                    + "个未通过验证的优选词");
            Map<String, Object> statusInfo = new HashMap<String, Object>();
            Map<String, Object> field = new HashMap<String, Object>();
            field.put("invalidKeywords", invalidSiKeywords);
            statusInfo.put("field", field);
            jsonObject.setStatusInfo(statusInfo);
            return jsonObject;
        }

        Set<String> validSiKeywordSet = KTKeywordUtil.filterOutIllegalSmartIdeaKeywords(param.getSmartIdeaKeywords());
        int siKeywordCount = validSiKeywordSet.size();
        // The limit applies to the filtered set of smart-idea keywords, not to the raw input.
        if (siKeywordCount > CproGroupConstant.SmartIdeaKeyword.MAX_KEYWORD_COUNT_PER_GROUP) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("优选词数量超过限制"
                    + CproGroupConstant.SmartIdeaKeyword.MAX_KEYWORD_COUNT_PER_GROUP);
            Map<String, Object> statusInfo = new HashMap<String, Object>();
            Map<String, Object> field = new HashMap<String, Object>();
            field.put("kt", "优选词数量超过限制"
                    + CproGroupConstant.SmartIdeaKeyword.MAX_KEYWORD_COUNT_PER_GROUP);
            statusInfo.put("field", field);
            jsonObject.setStatusInfo(statusInfo);
            return jsonObject;
        }

		// 如果是智能创意推广组，则提醒用户关键词和优选词至少设置一个
		if (param.getIsSmart() == CproGroupConstant.IS_SMART_TRUE) {
            if (keywordCount == 0 && siKeywordCount == 0) {
                // Status 1 is returned with a global message only and no field map. A smart group
                // needs at least one keyword or one smart-idea keyword.
                jsonObject.setStatus(1);
                jsonObject.addMsg("智能创意推广组必须设置主题词或者优选词");
                return jsonObject;
            }

            // 判断是否已申请智能创意
            if (!WhiteListCache.baiduSmartIdea.has(userId)) {
                jsonObject.setStatus(1);
                jsonObject.addMsg("无权限修改智能创意推广组设置的优选词");
                return jsonObject;
            }
		}

		
		// Every rejection returns before this point, so a rejected request leaves the group, its
		// keywords and its packs untouched.
		List<CproKeyword> beforeWordList = getKeywordsByGroup(param.getGroupId(),userId);
		List<CproKeyword> toAddList = new ArrayList<CproKeyword>();
		List<CproKeyword> toDelList = new ArrayList<CproKeyword>();
		KTKeywordUtil.filterKeyword(group, param.getVisitor(), beforeWordList, keywords, toAddList, toDelList,CproKeyword.class);
		
		//处理套餐，create paramget selected pack 没有做trim和distinct，这里做一次
		groupPackFacade.parseAndUpdateGroupPackList(param.getSelectedPack(),
				param.getGroupId(), param.getPlanId(), userId, param.getVisitor(), contents);
		// 修改推广组与关键词，趋势词的关联
		group.setSimilarFlag(param.getSimilarFlag());
		/**提交KT 的优质流量标识*/
		group.setKtaFlag(param.getQualityFlowFlag());
		// Turning quality flow off resets the bid ratio to DEFAULT_KTA_BID_RATIO and ignores the
		// ratio in the request.
		if (param.getQualityFlowFlag() == QualityFlowConstant.QUALITY_FLOW_OFF) {
			group.setKtaBidRatio(QualityFlowConstant.DEFAULT_KTA_BID_RATIO);
		} else {
			group.setKtaBidRatio(param.getQualityFlowRatio());
		}
		
		// Target type, alive days, the changed group fields and the keyword diff are handed to the
		// manager together.
		cproKeywordMgr.modTargetTypeToKT(param.getTargetType(),param.getKtAliveDays(),group,userId, param.getVisitor(), toAddList, toDelList);
		StringBuilder keywordSb = new StringBuilder("### toAddKeywordNum=[").append(toAddList.size()).append("]")
		.append(", toDelKeywordNum=[").append(toDelList.size()).append("]")
		.append(", delMode=[enabled]");
		
		
		log.info(keywordSb);
		
		List<SmartIdeaKeyword> toAddSiList = new ArrayList<SmartIdeaKeyword>();
        List<SmartIdeaKeyword> toDelSiList = new ArrayList<SmartIdeaKeyword>();

		// For non-smart groups both smart-idea lists stay empty, so the smart-idea history check
		// below sees nothing to record.
		if (param.getIsSmart() == CproGroupConstant.IS_SMART_TRUE) {
            List<SmartIdeaKeyword> beforeSmartIdeaWordList = 
                getSmartIdeaKeywordsByGroup(param.getGroupId(),userId);
            KTKeywordUtil.filterKeyword(group, param.getVisitor(), 
                    beforeSmartIdeaWordList, 
                    validSiKeywordSet, 
                    toAddSiList, toDelSiList,
                    SmartIdeaKeyword.class);
            smartIdeaKeywordMgr.updateKeywords(
                    param.getTargetType(), 
                    param.getKtAliveDays(),
                    toAddSiList, 
                    toDelSiList);
            StringBuilder siKeywordSb = new StringBuilder(
                    "### toAddSiKeywordNum=[").append(toAddSiList.size()).append("]")
                    .append(", toDelSiKeywordNum=[").append(toDelSiList.size()).append("]")
                    .append(", delMode=[enabled]");
            log.info(siKeywordSb);
		}

		/*
		 * 处理optlog
		 * 记录关键词变更
		 */
		try {
			AtRightToXtUtil.addATToXtHistory(oldTarget,group.getGroupId(),userId, contents);
			
			// Each side is null when that diff is empty, otherwise a list sized to the diff. Both
			// are passed to the check that decides whether a keyword history entry is written.
			List<String> addWords = CollectionUtils.isEmpty(toAddList) ? null
					: new ArrayList<String>(toAddList.size());
			List<String> delWords = CollectionUtils.isEmpty(toDelList) ? null
					: new ArrayList<String>(toDelList.size());
			if(KTKeywordUtil.isNeedToSaveKeywordsHistory(toAddList, toDelList, addWords, delWords)){
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_KT_KEYWORD;
				OptContent content = new OptContent(group.getUserId(),
						opType.getOpType(), opType.getOpLevel(),
						group.getGroupId(), opType.getTransformer().toDbString(addWords),
						opType.getTransformer().toDbString(delWords));
				contents.add(content);
			}
			
			List<String> addSiWords = CollectionUtils.isEmpty(toAddSiList) ? null
					: new ArrayList<String>(toAddSiList.size());
			List<String> delSiWords = CollectionUtils.isEmpty(toDelSiList) ? null
					: new ArrayList<String>(toDelSiList.size());
			if(KTKeywordUtil.isNeedToSaveWordHistory(toAddSiList, toDelSiList, addSiWords, delSiWords)){
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_SI_KEYWORD;
				OptContent content = new OptContent(group.getUserId(),
						opType.getOpType(), opType.getOpLevel(),
						group.getGroupId(), opType.getTransformer().toDbString(addSiWords),
						opType.getTransformer().toDbString(delSiWords));
				contents.add(content);
			}
			
			
			// Cookie alive-days history is written only when the value actually changes. oldQtDay
			// must be non-null for equals to be called.
			if(!oldQtDay.equals(param.getKtAliveDays())){
				//记录KT Cookie有效天数变更
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_KT_COOKIE;
				OptContent content =new OptContent(group.getUserId(), 
						opType.getOpType(),
						opType.getOpLevel(), 
						group.getGroupId(),
						opType.getTransformer().toDbString(oldQtDay),
						opType.getTransformer().toDbString(param.getKtAliveDays()));
				contents.add(content);
				}
			// XOR is true only when KT presence flips. For example, an old target with KT and a
			// new one without records a change, while KT on both sides records nothing.
			if(TargettypeUtil.hasKT(oldTarget)^ TargettypeUtil.hasKT(param.getTargetType())){
				//是否带KT变更
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_XT_CHANGE;
				OptContent content = new OptContent(group.getUserId(), opType.getOpType(),
						opType.getOpLevel(), group.getGroupId(), opType.getTransformer()
								.toDbString(oldTarget),
						opType.getTransformer().toDbString(param.getTargetType()));
				contents.add(content);
			}
			//记录推广组投放方式变化
			if(TargettypeUtil.getKTType(oldTarget.intValue()) != TargettypeUtil.getKTType(param.getTargetType())){
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_KT_TARGETTYPE_CHANGE;
				OptContent content =new OptContent(group.getUserId(), 
						opType.getOpType(),
						opType.getOpLevel(), 
						group.getGroupId(),
						opType.getTransformer().toDbString(oldTarget),
						opType.getTransformer().toDbString(param.getTargetType()));
				contents.add(content);
			}
			
			// If the old target had VT with the similar flag set to 1, a 1-to-0 entry is recorded
			// and the local old flag is reset to 0. The KT comparison below then starts from 0, so
			// a new flag of 1 records a further 0-to-1 entry.
			if (TargettypeUtil.hasVT(oldTarget) && oldSimilarFlag == 1) {
				/** 看板投放方式变VT时，相似标识一定为否，记录操作历史*/
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_SIMILAR_VT_FLAG;
				OptContent opContent = new OptContent(group
						.getUserId(), opType.getOpType(),
						opType.getOpLevel(), group.getGroupId(),
						opType.getTransformer().toDbString(1),
						opType.getTransformer().toDbString(0));
				contents.add(opContent);
				oldSimilarFlag = 0;

			}		
			
			/**看板 相似标识变化记录操作历史*/
			if (TargettypeUtil.hasKT(param.getTargetType())) {
				if (oldSimilarFlag != param.getSimilarFlag()) {
					OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_SIMILAR_KT_FLAG;
					OptContent opContent = new OptContent(group
							.getUserId(), opType.getOpType(),
							opType.getOpLevel(), group.getGroupId(),
							opType.getTransformer().toDbString(oldSimilarFlag),
							opType.getTransformer().toDbString(param.getSimilarFlag()));
					contents.add(opContent);
				}
			}
				
			//记录保存组更改的优质流量标识的方式 
			if(TargettypeUtil.hasKT(param.getTargetType())){		
				// A flag change is stored as a "flag,ratio" pair on both sides, so the old ratio
				// travels with the old flag.
				if (oldQualityFlowFlag != param.getQualityFlowFlag()) {
					OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_KTA_FLAG;
					OptContent opContent = new OptContent(group
							.getUserId(), opType.getOpType(),
							opType.getOpLevel(), group.getGroupId(),
							opType.getTransformer().toDbString(oldQualityFlowFlag+","+oldQualityFlowRatio),
							opType.getTransformer().toDbString(param.getQualityFlowFlag()+","+param.getQualityFlowRatio()));				
					contents.add(opContent);
				}
			}
			
			//记录保存组更改的优质流量比例
			if(TargettypeUtil.hasKT(param.getTargetType())){		
				// With the flag unchanged and on (1), a ratio change alone is recorded under the
				// same op type. For example, old "1,20" and new "1,30" give one entry, while any
				// flag change is handled by the block above instead.
				if (oldQualityFlowFlag == param.getQualityFlowFlag()) {
					if ((oldQualityFlowFlag==1)&&(oldQualityFlowRatio!=param.getQualityFlowRatio())) {
						OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_KTA_FLAG;
						OptContent opContent = new OptContent(group
								.getUserId(), opType.getOpType(),
								opType.getOpLevel(), group.getGroupId(),
								opType.getTransformer().toDbString(oldQualityFlowFlag+","+oldQualityFlowRatio),
								opType.getTransformer().toDbString(param.getQualityFlowFlag()+","+param.getQualityFlowRatio()));				
						contents.add(opContent);
					}
				}
			}
			
		} catch (Exception e) {
			log.error("Failed to contruct opt history content. "+e.getMessage(), e);
		}
		return  jsonObject;
	
	}
	
	
	/**
	 * 仅添加关键字，不删除推广组已有关键词
	 */
	@Override
	public AbsJsonObject addKeywords(Integer groupId, List<String> inputWords, Integer userId, 
		 Visitor visitor,List<OptContent> contents) {
		
		AbsJsonObject jsonObject = new AbsJsonObject();
		// The Set removes duplicates. Zero words or more than KT_KEYWORDS_ALL_MAX_NUM returns
		// status 2 without touching the group.
		Set<String> keywords = KTKeywordUtil.filterIllegalKeywords(inputWords);
		int keywordCount = keywords.size();
		if(keywordCount==0)
		{
			jsonObject.setStatus(2);
			jsonObject.addMsg("KT推广组必须设置关键词");
			return jsonObject;
		}else if(keywordCount>CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM)
		{
			jsonObject.setStatus(2);
			jsonObject.addMsg("关键词数量超过限制"+CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM);
			return jsonObject;
		}
		
		CproGroup group = cproGroupMgr.findCproGroupById(groupId);
		List<CproKeyword> beforeWordList = getKeywordsByGroup(groupId,userId);
		List<CproKeyword> toAddList = new ArrayList<CproKeyword>();
		List<CproKeyword> toDelList = new ArrayList<CproKeyword>();
		// A full add/delete diff is computed, but only the additions are used below.
		KTKeywordUtil.filterKeyword(group, visitor, beforeWordList, keywords, toAddList, toDelList,CproKeyword.class);
		// An empty delete list is passed, so existing words missing from the input stay on the
		// group. This is what makes the call add-only.
		cproKeywordMgr.modifyKeywords(groupId, userId, visitor, toAddList, new ArrayList<CproKeyword>(0));
		return jsonObject;
	}

	@Override
	public AbsJsonObject deleteMultiKeywords(Map<Integer, List<Long>> groupWordIds, Integer userId,
            Visitor visitor,List<OptContent> contents) {
        AbsJsonObject result = new AbsJsonObject();
        // Empty input, a userId below 1 or a null visitor returns a default result without
        // deleting anything.
        if(groupWordIds == null || groupWordIds.isEmpty() || userId < 1 || visitor == null){
            return result;
        }
        int sumCount = 0;
        for(Integer groupId : groupWordIds.keySet()){
            sumCount += groupWordIds.get(groupId).size();
        }
        
        // The limit covers requested word ids across all groups together. For example, three
        // groups with 4000 ids each total 12000, so the request is rejected with status 2.
        if(sumCount > 10000){
            result.setStatus(2);
            result.setGlobalMsg("您删除的数据量过大，");
            return result;
        }
        
        // Records are resolved before deletion so that history can name the deleted words. Ids
        // that match nothing in a group are simply absent from history.
        List<KeywordInfoLite> keywordList = findKeywordLiteByWordIds(groupWordIds, userId);
        Map<Integer, List<KeywordInfoLite>> needDeleteKeywordMap = groupKeywordByGroupId(keywordList);
        
        deleteKeywordDirect(keywordList,userId);
        
        // 删除多个分组的词后，检查分组的词是否全部被删除
        for(Integer groupId : groupWordIds.keySet()){
            CproGroup group = cproGroupMgr.findCproGroupById(groupId);
            if (TargettypeUtil.isPack(group.getTargetType())){
                int keywordSize = cproKeywordMgr.countCproKeywordsByGroup(groupId, userId);
                if (keywordSize == 0){
                    cproGroupMgr.updateGroupTargetType(group.getGroupId(), TargettypeUtil.clearKT(group.getTargetType()), visitor);
                }
            }
        }
        recordDeleteHistory(needDeleteKeywordMap,userId,contents);
        return result;
    }
    
    @Override
	public AbsJsonObject deleteKeywordByLevelId(Integer groupId, Integer planId,
			Integer userId, Visitor visitor,List<OptContent> contents) {
		AbsJsonObject result = new AbsJsonObject();
		// A User holding only the user id is enough for the user-level manager calls.
		User user = new User();
		user.setUserid(userId);
		List<Integer> groupIds = new ArrayList<Integer>();
		
		// groupIds is filled in by this call, and the delete branch below depends on it.
		List<KeywordInfoLite> keywordList =  getKeywordListByLevel(userId, planId, groupId, user, groupIds);
		log.info("deleteKeywordByLevelId, cprokeywordSize: " + (CollectionUtils.isEmpty(keywordList) ? 0 : keywordList.size()));

		if(CollectionUtils.isEmpty(keywordList)){
			return result;
		}
		
		// The message points to a narrower level: from account level it suggests plan or group
		// level, and from plan level it suggests group level.
		if(keywordList.size() > 10000){
		    result.setStatus(2);
		    if(planId == null && groupId == null){
		        result.setGlobalMsg("您删除的数据量过大，请切换到推广计划或推广组层级进行删除。");
		    } else if(groupId == null) {
                result.setGlobalMsg("您删除的数据量过大，请切换到推广组层级进行删除。");
		    } else {
                result.setGlobalMsg("您删除的数据量过大.");    
		    }
            return result;
        }
		// Grouping is done before deletion, because history is written from these records after
		// the rows are gone.
		Map<Integer, List<KeywordInfoLite>> keywordMap = groupKeywordByGroupId(keywordList);
		// No collected group ids and no positive plan id means account level, so every keyword of
		// the user is deleted. Otherwise the deletion is limited to the collected group ids.
		if(CollectionUtils.isEmpty(groupIds) && (planId == null || planId <=0)){
			cproKeywordMgr.deleteCproKeywordByLevelId(null, null, user);
		}else{
			deleteKeywordByGroupIds(groupIds,userId);
		}

		recordDeleteHistory(keywordMap,userId,contents);
		
		return result;
	}
	
	private List<KeywordInfoLite> getKeywordListByLevel(Integer userId, Integer planId,Integer groupId, User user,
            List<Integer> groupIdList) {
	    
	    // Returns an immutable empty list when no level is given.
	    if(userId == null && planId == null && groupId == null){
	        return Collections.emptyList();
	    }
	    
		List<CproKeyword> wordList = null;
		List<Integer> groupIds = null;
		List<KeywordInfoLite> result = new ArrayList<KeywordInfoLite>();
		// Account level: all keywords of the user are loaded through findByLevelId.
		if(planId == null && groupId == null){
            wordList = cproKeywordMgr.findByLevelId(null, null, user);
        } else {
            if(groupId == null){
                // 当前选择的是计划层级，只按照groupId删除
                // 删除一个推广计划下面所有的词
                List<Integer> planIds = new ArrayList<Integer>(1);
                planIds.add(planId);
                groupIds = cproGroupMgr.findGroupIdsByPlanIds(planIds);
            } else {
                // 删除一个推广组下面的所有词
                groupIds = new ArrayList<Integer>(1);
                groupIds.add(groupId);
            }
        }
        
        // Plan and group levels load by group id and pass those ids back through groupIdList for
        // the delete step.
        if(CollectionUtils.isNotEmpty(groupIds)){
            // 计划层级，或者推广组层级
            wordList = cproKeywordMgr.findKeywordsByGroupIds(groupIds, userId);
            groupIdList.addAll(groupIds);
        }
        // 计划下没有推广组时没有可删除的词
        if(wordList == null){
            return result;
        }
        // Only id, word id, text and group id are copied, which is all that deletion and history
        // need.
        for(CproKeyword keyword : wordList){
            KeywordInfoLite lite = new KeywordInfoLite();
            lite.setId(keyword.getId());
            lite.setWordId(keyword.getWordId());
            lite.setKeyword(keyword.getKeyword());
            lite.setGroupId(keyword.getGroupId());
            result.add(lite);
        }
        return result;
	}
	
	private void deleteKeywordDirect(List<KeywordInfoLite> keywordList, Integer userId) {
        // An empty list skips the manager call entirely.
        if (CollectionUtils.isEmpty(keywordList)) {
            return;
        }
        
        List<Long> keywordIdList = new ArrayList<Long>();
        for (KeywordInfoLite keyword : keywordList) {
            keywordIdList.add(keyword.getId());
        }
        
        cproKeywordMgr.deleteKeywordsByIds(keywordIdList,userId);
    }
	
	private void deleteKeywordByGroupIds(List<Integer> groupIds,Integer userId){
        // An empty id list or a userId below 1 returns without deleting anything.
        if(CollectionUtils.isEmpty(groupIds) || userId < 1){
            //如果计划id/推广单元id 输入有非法则不删除直接返回
            return;
        }
        cproKeywordMgr.deleteKeywordsByGroupIds(groupIds, userId);
	}

	private void recordDeleteHistory(Map<Integer,List<KeywordInfoLite>> cprokeywordMap,Integer userId ,List<OptContent> contents ){
		// One history record is written per group. The add side holds an empty list and the delete
		// side holds that group's deleted words, matching the add/delete order used by the other
		// records.
		if(MapUtils.isEmpty(cprokeywordMap)) return ;
		for (Integer groupId : cprokeywordMap.keySet()){
			List<KeywordInfoLite> keywords =  cprokeywordMap.get(groupId);
			List<String> wordLiteralList = getKeywordLiteralList(keywords);
			/*
			 * 处理optlog
			 * 记录删除关键词
			 */
			OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_KT_KEYWORD_DELETE;
			OptContent content = new OptContent(userId, opType.getOpType(),
					opType.getOpLevel(), groupId, opType.getTransformer()
							.toDbString(new ArrayList<String>()), opType.getTransformer()
							.toDbString(wordLiteralList));
			contents.add(content);
		}
		
	}
	
	private List<String> getKeywordLiteralList(List<KeywordInfoLite> keywordList) {
		if (CollectionUtils.isEmpty(keywordList)) {
			// Returns an immutable empty list for empty input.
			return Collections.emptyList();
		}

		List<String> wordLiteralList = new ArrayList<String>();
		for (KeywordInfoLite singleWord : keywordList) {
			wordLiteralList.add(singleWord.getKeyword());
		}
		return wordLiteralList;
	}
	
	/**
	 *  按照推广组Id分组
	 * @param keywordList
	 * @return
	 */
	private Map<Integer,List<KeywordInfoLite>>groupKeywordByGroupId(List<KeywordInfoLite> keywordList){
		// HashMap does not keep group order, while each group's list keeps the input order. For
		// example, words in groups 7, 3, 7 give {3:[w2], 7:[w1, w3]} in some order.
		Map<Integer,List<KeywordInfoLite>> cprokeywordMap = new HashMap<Integer,List<KeywordInfoLite>>();
		if(CollectionUtils.isEmpty(keywordList)) return cprokeywordMap;
		
		for(KeywordInfoLite keyword : keywordList){
			List<KeywordInfoLite> keywords = cprokeywordMap.get(keyword.getGroupId());
			if(keywords == null){
				keywords = new ArrayList<KeywordInfoLite>();
				cprokeywordMap.put(keyword.getGroupId(), keywords);
			}
			keywords.add(keyword);
		}	
		return cprokeywordMap;
		
	}
	
	@Override
	public void commitKeywords(List<String> inputWords, 
			CproGroup group,Visitor visitor) {
		// A null group or visitor is logged and rejected with the unchecked VTException.
		if(group == null || visitor == null){
			log.error("group/visitor can't be null.");
			throw new VTException("保存关键词参数不合法！");
		}
		
		Set<String>  keywords = KTKeywordUtil.filterIllegalKeywords(inputWords);
		int keywordCount = keywords.size();
		// Both zero legal words and more than KT_KEYWORDS_ALL_MAX_NUM are rejected with one shared
		// message.
		if(keywordCount == 0 
				|| keywordCount > CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM)
			throw  new KeywordException("没有有关关键词或关键词超过最大个数限制");
		
		// Records are built from the filtered set and handed to the manager along with the group's
		// user id.
		List<CproKeyword> oKeywords = KTKeywordUtil.constructKeywords(keywords, group, visitor,CproKeyword.class);
		cproKeywordMgr.commitKeywords(oKeywords,group.getUserId());
	}


	@Override
	public void deleteTmpCproKeywordsByGroupId(Long tmpGroupId,
			Visitor visitor) {
		// Null and negative ids are rejected, while 0 is passed through to the manager.
		if(tmpGroupId == null || tmpGroupId < 0){
			throw new KeywordException("临时推广组ID" + tmpGroupId +"不合法");
		}else{
			cproKeywordMgr.deleteTmpCproKeywordsByGroupId(tmpGroupId, visitor);
		}
		
	}

	
	@Override
	public List<CproKeyword> getKeywordsByGroup(Integer groupId,
	        Integer userId) {
		return cproKeywordMgr.getCproKeywordsByGroup(groupId,userId);
	}
	public List<SmartIdeaKeyword> getSmartIdeaKeywordsByGroup(Integer groupId,
            Integer userId) {
        return smartIdeaKeywordMgr.findKeywordsByGroupId(groupId, userId);
    }
	
	
	@Override
	public List<TmpCproKeyword> getTmpKeywordsByGroup(Long groupId) {
		return  cproKeywordMgr.getTmpKeywordByGroup(groupId);
	}


	@Override
	public List<CproKeyword> findByIds(List<Long> idList, int userId) {
		return cproKeywordMgr.findByIds(idList, userId);
	}
	
	/**
	 * One manager query is made per group, and the results are concatenated in map iteration
	 * order.
	 */
	public List<KeywordInfoLite> findKeywordLiteByWordIds(Map<Integer, List<Long>> groupWordIds, int userId) {
	    List<KeywordInfoLite> result = new ArrayList<KeywordInfoLite>();
	    for(Map.Entry<Integer, List<Long>> entry : groupWordIds.entrySet()){
	        Integer groupId = entry.getKey();
	        List<Long> wordIds = entry.getValue();
	        result.addAll(cproKeywordMgr.findKeywordLiteByWordIds(wordIds, groupId, userId));
	    }
	    
        return result;
	}

	/**
	 * The managers, services and pack facade are injected through these setters.
	 */
	public void setCproKeywordMgr(CproKeywordMgr cproKeywordMgr) {
		this.cproKeywordMgr = cproKeywordMgr;
	}


	public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
		this.cproGroupMgr = cproGroupMgr;
	}


    /**
     * @return the smartIdeaKeywordMgr
     */
    public SmartIdeaKeywordMgr getSmartIdeaKeywordMgr() {
        return smartIdeaKeywordMgr;
    }


    /**
     * @param smartIdeaKeywordMgr the smartIdeaKeywordMgr to set
     */
    public void setSmartIdeaKeywordMgr(SmartIdeaKeywordMgr smartIdeaKeywordMgr) {
        this.smartIdeaKeywordMgr = smartIdeaKeywordMgr;
    }


    public SmartIdeaService getSmartIdeaService() {
        return smartIdeaService;
    }


    public void setSmartIdeaService(SmartIdeaService smartIdeaService) {
        this.smartIdeaService = smartIdeaService;
    }


	public void setGroupPackFacade(GroupPackFacade groupPackFacade) {
		this.groupPackFacade = groupPackFacade;
	}

	

}
