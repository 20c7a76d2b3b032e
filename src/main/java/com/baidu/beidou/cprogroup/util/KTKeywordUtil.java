/*
 * Validates and normalizes keyword strings, then compares them with the words a group already
 * holds to build add and delete lists. validateKeyword trims the input, rejects any character
 * outside letters, digits, the CJK range, '.', '+', '#', '/', space and '-', collapses whitespace,
 * strips surrounding braces and caps the length at 40 as measured by StringUtils.getGBKLen. The
 * list filters and the two APIResult overloads run every element through it. filterKeyword and
 * filterKeywordBatch match requested words against existing ones in lowercase and pass the
 * unmatched originals to constructKeywords. constructKeywords looks up atom ids and fills in BO
 * fields according to the word class. Other methods trim pack and word lists to CproGroupConstant
 * limits, or copy keyword text into history lists.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.GroupWare;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.Keyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.Word;
import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.error.GroupErrorConst;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.service.WordPackKeywordMgr;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.SmartIdeaStringUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.beidou.util.vo.APIResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 关键词的工具类
 */
public class KTKeywordUtil {
	
	private static final Log LOG = LogFactory.getLog(KTKeywordUtil.class);
	/**
	 * 只能包含中文、字母、数字、以及下列符号”.”、”+”、”#”、”/”、”-” 、空格。
	 */
	private static final String REG = "[^a-zA-Z0-9\\.\\+\\#\\/\\ \\-\u4e00-\u9fa5]";

	/**
	 * Uses beforeWords and afterWords as out-parameters: returns false when either input list is
	 * null or both are empty. Otherwise it appends, without clearing, the text of every before and
	 * after keyword and returns true, so the caller must pass non-null, writable lists.
	 */
	public static boolean isNeedToSaveKeywordsHistory(
			List<CproKeyword> beforeModifyKeywords,
			List<CproKeyword> afterModifyKeywords, List<String> beforeWords,
			List<String> afterWords) {
		if (beforeModifyKeywords == null || afterModifyKeywords == null) {
			return false;
		}
		if (beforeModifyKeywords.size() == 0 && afterModifyKeywords.size() == 0) {
			return false;
		}

		for (CproKeyword kw : beforeModifyKeywords) {
			beforeWords.add(kw.getKeyword());
		}
		for (CproKeyword kw : afterModifyKeywords) {
			afterWords.add(kw.getKeyword());
		}
		return true;
	}
	
	/**
	 * Same contract as isNeedToSaveKeywordsHistory, for any Word subtype.
	 */
	public static <E extends Word> boolean isNeedToSaveWordHistory(
			List<E> beforeModifyKeywords,
			List<E> afterModifyKeywords, List<String> beforeWords,
			List<String> afterWords) {
		if (beforeModifyKeywords == null || afterModifyKeywords == null) {
			return false;
		}
		if (beforeModifyKeywords.size() == 0 && afterModifyKeywords.size() == 0) {
			return false;
		}

		for (E kw : beforeModifyKeywords) {
			beforeWords.add(kw.getKeyword());
		}
		for (E kw : afterModifyKeywords) {
			afterWords.add(kw.getKeyword());
		}
		return true;
	}

	/**
	 * A find() anywhere in the string means a disallowed character, so "c++ 教程" passes and "a_b"
	 * fails on the underscore.
	 */
	private static final Pattern pattern = Pattern.compile(REG);

	// for IM which is in form of "{an im account}"
	private static final String REG_IM = "^\\{*(.*?)\\}*$";

	/**
	 * Drops any run of leading '{' and trailing '}' and keeps the lazily matched middle as group
	 * 1, so "{abc}" gives "abc". Without braces the whole string is group 1.
	 */
	private static final Pattern imRemovePattern = Pattern.compile(REG_IM);
	
	/**该正则在KTKeywordUtil.REG的基础上删加了一个下划线，专给报表使用*/
	private static final String REG_PACK_FOR_REPORT = "[^a-zA-Z0-9_\\.\\+\\#\\/\\ \\-\u4e00-\u9fa5]";
	
	/**
	 * Same character class as pattern, plus underscore.
	 */
	private static final Pattern packForReportpattern = Pattern.compile(REG_PACK_FOR_REPORT);

	/**
	 * 验证关键词合法性. <br/>
	 * 是否需要同时删除多个空格 ，返回处理后的关键词或者null表示该词不合格
	 * 
	 * @param keyword
	 * @return
	 */
	public final static String validateKeyword(String keyword) {
		// Returns the normalized form, or null for any rejection. The character check runs on the
		// trimmed text before whitespace is collapsed, and the length check runs on the final
		// form.
		if (keyword == null) {
			return null;
		}

		// 去掉首尾的空格
		keyword = keyword.trim();

		// 如果关键词是空字符串，则不合格
		if (keyword.length() == 0) {
			return null;
		}

		// 匹配不合格的字符
		Matcher m = pattern.matcher(keyword);
		if (m.find()) {
			// 如果匹配上不合格字符，则不合格
			return null;
		}

		// 将多个空格缩减为单个空格
		keyword = keyword.replaceAll("\\s+", " ");

		// 去掉花括号
		m = imRemovePattern.matcher(keyword);
		if (m.find()) {
			keyword = m.group(1);
		}

		// 按GBK长度校验
		try {
			// Any exception from getGBKLen rejects the word rather than propagating.
			if (StringUtils.getGBKLen(keyword) <= 40) {
				return keyword;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 仅专供创意包关键词查询物料报表使用，该接口不会反传关键词到前台
	 * @param keyword
	 * @return
	 */
	public final static String validateKeywordForPack(String keyword) {
		// Same steps as validateKeyword, but checked against packForReportpattern, so "a_b" is
		// accepted here.
		if (keyword == null) {
			return null;
		}

		// 去掉首尾的空格
		keyword = keyword.trim();

		// 如果关键词是空字符串，则不合格
		if (keyword.length() == 0) {
			return null;
		}

		// 匹配不合格的字符
		Matcher m = packForReportpattern.matcher(keyword);
		if (m.find()) {
			// 如果匹配上不合格字符，则不合格
			return null;
		}

		// 将多个空格缩减为单个空格
		keyword = keyword.replaceAll("\\s+", " ");

		// 去掉花括号
		m = imRemovePattern.matcher(keyword);
		if (m.find()) {
			keyword = m.group(1);
		}

		// 按GBK长度校验
		try {
			if (StringUtils.getGBKLen(keyword) <= 40) {
				return keyword;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 给关键词字符串进行规范化，返回无重复的合法关键词列表 <br/>
	 * 大小写忽略
	 * 
	 * @param keywords
	 * @return
	 */
	public final static Set<String> filterIllegalKeywords(List<String> keywords) {

		// Null or empty input gives a new empty set.
		if (CollectionUtils.isEmpty(keywords)) {
			return new HashSet<String>(0);
		}

		// 设置一个快照，用来标志已经处理到哪一个词了
		Set<String> lKeywordsSet = new HashSet<String>(keywords.size());
		Set<String> keywordsSet = new HashSet<String>(keywords.size());

		// Dedup ignores case and keeps the first spelling seen: lKeywordsSet holds lowercase forms
		// and keywordsSet the originals. For example ["Java", "java ", "JAVA", "a_b"] yields
		// {"Java"}.
		for (String keyword : keywords) {
			// 合法性验证
			String k = validateKeyword(keyword);
			String lk = null;

			// 验证通过：关键词不为空，并且关键词没有被统计过
			if (k != null && !lKeywordsSet.contains(lk = k.toLowerCase())) {
				lKeywordsSet.add(lk);
				keywordsSet.add(k);
			}
		}

		// 返回规范化后的关键词列表
		return keywordsSet;
	}
	
	/**
	 * 给关键词字符串进行规范化，返回合法的、不重复的智能创意关键词列表
	 * @param keywords
	 * @return
	 */
	public static final Set<String> filterOutIllegalSmartIdeaKeywords(List<String> keywords) {
		if (CollectionUtils.isEmpty(keywords)) {
			return new HashSet<String>(0);
		}
		
		Set<String> lKeywordsSet = new HashSet<String>(keywords.size());
		Set<String> keywordsSet = new HashSet<String>(keywords.size());
		
		// There is no character or length check here, only trimming, whitespace collapsing and
		// first-wins case-insensitive dedup. A blank element survives as "", and a null element
		// throws at trim().
		for (String keyword : keywords) {
			//修剪两端的空白字符
			String k = keyword.trim();
			
			//将连续的空白字符用一个空格代替
			k = k.replaceAll("\\s+", " ");
			
			String lk = null;

			// 验证通过：关键词不为空，并且关键词没有被统计过
			if (k != null && !lKeywordsSet.contains(lk = k.toLowerCase())) {
				lKeywordsSet.add(lk);
				keywordsSet.add(k);
			}
		}
		
		// 返回规范化后的关键词列表
		return keywordsSet;
	}
	
	/** 抽取非法关键词 */
	public static List<String> extractInvalidKeywords(Set<String> keywordPropertiesSet, List<String> inputKeywords) {
		if (CollectionUtils.isEmpty(inputKeywords)) {
			return new ArrayList<String>(0);
		}
		List <String> result = new ArrayList<String>();
		// The brace pattern is built once from the property set and reused for every input. Each
		// input's validity is decided by SmartIdeaStringUtils.isValidKeyword.
		Pattern keywordExtractBracePattern = Pattern.compile(SmartIdeaStringUtils.getExtractBracePatternString(keywordPropertiesSet));
		for (String inputKeyword : inputKeywords) {
			boolean valid = SmartIdeaStringUtils.isValidKeyword(keywordExtractBracePattern, keywordPropertiesSet, inputKeyword);
			if (!valid) {
				// Rejected inputs are kept in input order, duplicates included.
				result.add(inputKeyword);
			}
		}
		return result;
	}

	/**
	 * 对传进来的keywords和已经存在的keywords作比较，
	 * <p>如果已经存在的关键字在keywords中找到，则不再新建该关键字，
	 * <p>如果已经存在的关键字在keywords中未找到，则加入toDelList，
	 * <p>keywords中剩余的关键字构造后加入toAddList
	 * 
	 * @param group
	 * @param visitor
	 * @param alreadyWords
	 * @param keywords
	 * @param toAddList
	 * @param toDelList
	 * @param wordClass
	 */
	public final static  <WORD extends Word> void filterKeyword(GroupWare group,Visitor visitor,List<WORD> alreadyWords,
						Set<String> keywords, List<WORD> toAddList,List<WORD> toDelList, Class<WORD> wordClass) {

		// 设置一个快照，用来标志已经处理到哪一个词了
		Set<String> lKeywordsSet = new HashSet<String>();
		// Lowercase forms of the requested words, removed one by one as existing words claim them.
		for(String keyword : keywords){
			lKeywordsSet.add(keyword.toLowerCase());
		}

		String sKeyword = null, lKeyword = null;

		// An existing word that matches a request, ignoring case, stays and is not recreated, and
		// any other existing word goes to toDelList. For example, existing ["Foo","bar"] and
		// requested {"foo","Baz"} keep Foo, delete bar and construct Baz.
		for (WORD keyword : alreadyWords) {

			sKeyword = keyword.getKeyword();	
			lKeyword = sKeyword.toLowerCase();
			
			if (lKeywordsSet.contains(lKeyword)) {
				// 如果该词已经存在则不需要再创建了
				lKeywordsSet.remove(lKeyword);
			} else {
				// 该词已被删除，则向toDelList中添加
				toDelList.add(keyword);
			}
		}

		Set<String> sKeywordsSet = new HashSet<String>();
		// Maps the leftover lowercase forms back to the caller's spellings. Two requested
		// spellings that differ only in case are both kept.
		for(String keyword : keywords){
			if(lKeywordsSet.contains(keyword.toLowerCase())){
				sKeywordsSet.add(keyword);
			}
		}
		List<WORD> tmpList = constructKeywords(sKeywordsSet, group, visitor,wordClass);
		toAddList.addAll(tmpList);
	}

	/**
	 * 给关键词循环匹配原子词典中的关键词ID，并初始化关键词BO的属性
	 * 
	 * @param sKeywordsSet
	 * @param group
	 * @param visitor
	 * @param wordClass
	 * @return
	 */
	public final static  <WORD extends Word> List<WORD> constructKeywords(
			Set<String> sKeywordsSet, GroupWare group, 
			Visitor visitor, Class<WORD> wordClass) {

		// Null or empty input gives an empty list without an atom lookup.
		if(CollectionUtils.isEmpty(sKeywordsSet)){
			return new ArrayList<WORD>(0);
		}
		
		List<WORD> words = new ArrayList<WORD>(sKeywordsSet.size());

		// 获取保存的关键词都在原子词典中的id
		Map<String,Long> atomIdMap = AtomUtils.getManyWordIds(sKeywordsSet);
		LOG.info("request word size | " + sKeywordsSet.size() + " | atom response word size | "
					+ atomIdMap.size());
		Long atomId = null;
		// 遍历所有的关键词
		for (String sKeyword : sKeywordsSet) {
			// The lookup key is the lowercased text. A null or 0 id drops the word with a warning,
			// so the result can be shorter than the input.
			atomId = atomIdMap.get(sKeyword.toLowerCase());
			// 如果该关键词在原子词典服务中不存在，则不保存这个关键词
			if (atomId != null && atomId != 0) {
				WORD keyword = null;
				try {
					// wordClass needs an accessible no-argument constructor.
					keyword = wordClass.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
				keyword.setKeyword(sKeyword);
				keyword.setWordId(atomId);

				// The adding user comes from the visitor, and the owning user from the group.
				keyword.setAddUser(visitor.getUserid());
				keyword.setAddTime(new Date());

				keyword.setUserId(group.getUserId());
				words.add(keyword);
			}  else {
				LOG.warn("Unable to find ATOM id for word '" + sKeyword + "'");
			}
		}

		// 初始化模拟精确属性
		if (Keyword.class.isAssignableFrom(wordClass)) {
			// Applies to Keyword and all its subclasses: default match type, normal state and
			// group id.
			for (WORD word : words) {
				Keyword keyword = (Keyword) word;
				keyword.setMatchType(CproGroupConstant.Keyword.MATCH_TYPE_BEIDOU_DEFAULT);
				keyword.setState(CproGroupConstant.Keyword.STATE_NORMAL);
				keyword.setGroupId(group.fetchGroupId());
			}
		}

		// 如果该词为CproKeyword，则还需要初始化以下属性
		if (wordClass.equals(CproKeyword.class)) {
			// The branches below test exact class equality, so subclasses of these types get none
			// of these extra fields. getPlanId() must be non-null because it is unboxed.
			for (WORD word : words) {
				CproKeyword keyword = (CproKeyword) word;
				keyword.setPlanId(group.getPlanId().intValue());
				keyword.setModUserId(visitor.getUserid());
				keyword.setModTime(new Date());

			}
		} else if (wordClass.equals(WordExclude.class)) {
			// 如果该词为否定关键词，即WordExclude，则还需要初始化以下属性
			for (WORD word : words) {
				WordExclude keyword = (WordExclude) word;
				keyword.setPlanId(group.getPlanId().intValue());
				keyword.setModUser(visitor.getUserid());
				keyword.setModTime(new Date());
				keyword.setGroupId(group.fetchGroupId());
			}
		} else if (wordClass.equals(WordPackKeyword.class)) {
				for (WORD word : words) {
					WordPackKeyword keyword = (WordPackKeyword) word;
					// The cast requires group to be a GroupPack when building WordPackKeyword,
					// otherwise it throws ClassCastException.
					keyword.setPackId(((GroupPack)group).getPackId());
				}
			} else if (wordClass.equals(SmartIdeaKeyword.class)) {
				// 智能创意关键词
				for (WORD word : words) {
					// Smart-idea keywords also get the normal type, which
					// constructSmartIdeaDelShownKeywords can later switch.
					SmartIdeaKeyword keyword = (SmartIdeaKeyword) word;
					keyword.setPlanId(group.getPlanId().intValue());
					keyword.setModUser(visitor.getUserid());
					keyword.setModTime(new Date());
					keyword.setGroupId(group.fetchGroupId());
					keyword.setType(CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL);
				}
		}
		return words;
	}

	public static void filterWordPack(List<Integer> exist,List<Integer> newP){
		
	}
	/**
	 * 对传进来的keywords和已经存在的keywords作比较
	 * 
	 * <p>如果已经存在的关键字在keywords中找到，则将其加入toDelList，并不再新建该关键字，
	 * 
	 * <p>keywords中剩余的关键字在不超过总数上限的前提下构造后加入toAddList
	 * <pre>
	 * 算法描述:
	 * 		1. 将待添加的关键词匹配到库里面
	 * 		2. 将匹配到了的关键词按照库里面记录分为删除的关键词（已有）和新增的关键词
	 * </pre>
	 * 
	 * @param group
	 * @param visitor
	 * @param alreadyWords
	 * @param keywords
	 * @param toAddList
	 * @param toDelList
	 * @param wordClass
	 */
	public final static  <WORD extends Word> void filterKeywordBatch(GroupWare group,Visitor visitor,List<WORD> alreadyWords,
			Set<String> keywords, List<WORD> toAddList,List<WORD> toDelList, Class<WORD> wordClass) {
		
		// Empty keywords leave both output lists untouched.
		if(CollectionUtils.isEmpty(keywords)){
			return;
		} 
		// 设置一个快照，用来标志已经处理到哪一个词了
		Set<String> lKeywordsSet = new HashSet<String>();
		for(String keyword : keywords){
			lKeywordsSet.add(keyword.toLowerCase());
		}
		String sKeyword = null, lKeyword = null;
		// Unlike filterKeyword, an existing word that matches a request goes to toDelList, while
		// existing words that were not requested are left alone.
		for (WORD keyword : alreadyWords) {
			
			sKeyword = keyword.getKeyword();
			lKeyword = sKeyword.toLowerCase();
			
			if (lKeywordsSet.contains(lKeyword)) {
				// 该词已存在则不需要再添加
				lKeywordsSet.remove(lKeyword);
				toDelList.add(keyword);
			} 
		}
		Set<String> sKeywordsSet = new HashSet<String>();
		for(String keyword : keywords){
			if(lKeywordsSet.contains(keyword.toLowerCase())){
				sKeywordsSet.add(keyword);
			}
		}
		// alreadyWords.size() still counts the matched words just queued for deletion. If the
		// limit were 10, with 8 existing and 5 new words, canAddWordCount is 2, and which 2
		// survive depends on HashSet iteration order, not input order.
		if(alreadyWords.size() + sKeywordsSet.size() > CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM){
			int canAddWordCount = CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM - alreadyWords.size();
			Set<String> canAddWords = new HashSet<String>(canAddWordCount);
			Iterator<String> iterator = sKeywordsSet.iterator();
			for (int i = 0 ; i < canAddWordCount ; i++){
				canAddWords.add(iterator.next());
			}
			sKeywordsSet.clear();
			sKeywordsSet.addAll(canAddWords);
		}
		List<WORD> tmpList = constructKeywords(sKeywordsSet, group, visitor, wordClass);
		toAddList.addAll(tmpList);
	}
	
	/** 自定义智能创意展现删除词条 */
	public final static <WORD extends Word> List<WORD> constructSmartIdeaDelShownKeywords(List<WORD> sKeywords) {
		// Changes the given elements in place and returns the same list. Every element must be a
		// SmartIdeaKeyword or the cast throws.
		for (WORD word : sKeywords) {
			SmartIdeaKeyword keyword = (SmartIdeaKeyword) word;
			keyword.setType(CproGroupConstant.SmartIdeaKeyword.TYPE_DEL_SHOWN);
		}
		return sKeywords;
	}
	
	/** 否定关键词逐个验证
	 * @param keywords 待验证的keywords
	 * @param result 接口结果
	 * @return  验证后的set
	 */
	public static Set<String> validateKeyword(List<String> keywords, APIResult<WordExclude> result) {
		// Null or empty input gives an empty set and records no errors.
		if(CollectionUtils.isEmpty(keywords)){
			return new HashSet<String>(0);
		} 
		
		Set<String> addSet = new HashSet<String>();
		String word = null;
		int i = 0;
		// The index passed to addError is i, the number of words accepted so far, not the
		// element's list position. The duplicate check compares normalized forms exactly, so "Ab"
		// and "ab" both pass.
		for (String keyword : keywords) {
			word = validateKeyword(keyword);
			if (word == null) {
				result.addError(i, GroupErrorConst.KT_WORDS_ERROR.getValue());
				continue;
			} else if (addSet.contains(word)){
				result.addError(i, GroupErrorConst.EXCLUDE_WORD_OR_PACK_DUP.getValue());
				continue;
			} else {
				addSet.add(word);
				i++;
			}
		}
		
		return addSet;
	}
	
	/** 
	 * 否定关键词逐个验证
	 * @param keywords 待验证的keywords
	 * @param result 接口结果
	 * @param words 已存在的否定关键词
	 * @return  验证通过的否定关键词id列表
	 */
	public static List<Long> validateKeyword(List<String> keywords, APIResult<WordExclude> result, Collection<WordExclude> words) {
		if(CollectionUtils.isEmpty(keywords)){
			return new ArrayList<Long>(0);
		} 
		// Keyed by exact keyword text. If two existing words share the same text, the later one
		// wins.
		Map<String, WordExclude> existMap = new HashMap<String, WordExclude>(words.size());
		for (WordExclude word : words) {
			existMap.put(word.getKeyword(), word);
		}
		
		List<Long> okList = new ArrayList<Long>();
		String word = null;
		WordExclude exclude = null;
		int i = 0;
		for (String keyword : keywords) {
			word = validateKeyword(keyword);
			if (word == null) {
				result.addError(i, GroupErrorConst.KT_WORDS_ERROR.getValue());
				continue;
			} else if ((exclude = existMap.get(word)) == null) {
				result.addError(i, GroupErrorConst.EXCLUDE_WORD_NOT_EXIST_IN_GROUP.getValue());
			} else {
				okList.add(exclude.getId());
				i++;
			}
		}
		
		return okList;
	}
	
	/**
	 * 提取出具体的词包.<br/>
	 * <pre>
	 * 算法描述:
	 * 		1. 将添加过来的词包list和已存在的词包list进行一次过滤
	 * 		2. 剩余的词包list与相应的词进行分类统计
	 * </pre>
	 * @param alreadyPack  已经包含的词包
	 * @param addGroupPack 这次增加的词包
	 * @param alreadyWords 已有的词列表
	 * @param toAddList 要增加的词列表
	 * @param wpkMgr 
	 */
	public static void filterPackBatch(
				List<GroupPack> alreadyPack, 
				List<GroupPack> addGroupPack, 
				List<CproKeyword> alreadyWords,
				List<CproKeyword> toAddList,
				WordPackKeywordMgr wpkMgr) {
		
		// Returns early only when both pack lists are empty.
		if(CollectionUtils.isEmpty(alreadyPack)
					&& CollectionUtils.isEmpty(addGroupPack)){
			return;
		}
		// Keeps the first packs of addGroupPack in list order so that the existing and added packs
		// together reach GROUP_EXCLUDE_WORD_PACK_MAX_NUM.
		if(alreadyPack.size() + addGroupPack.size() > CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM){
			int canAddWordCount = CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM - alreadyPack.size();
			List<GroupPack> canAddWords = new ArrayList<GroupPack>(canAddWordCount);
			Iterator<GroupPack> iterator = addGroupPack.iterator();
			for (int i = 0 ; i < canAddWordCount ; i++){
				canAddWords.add(iterator.next());
			}
			addGroupPack.clear();
			addGroupPack.addAll(canAddWords);
		}
		List<Integer> packIds = new ArrayList<Integer>(alreadyPack.size() + addGroupPack.size());
		for (GroupPack gp : alreadyPack) {
			packIds.add(gp.getPackId());
		}
		for (GroupPack gp : addGroupPack) {
			packIds.add(gp.getPackId());
		}
		// count is what wpkMgr.countByIds returns for the ids of the existing and added packs
		// together.
		int count = wpkMgr.countByIds(packIds);
		int alreadyWordNum = alreadyWords.size();
		// If those pack words plus the existing words exceed the keyword limit, every added pack
		// is dropped. Otherwise count joins alreadyWordNum.
		if(count + alreadyWordNum > CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM){
			addGroupPack.clear();//超过上限,这次的词包算无效
		}else{
			alreadyWordNum += count;
		}
		// Trims toAddList so that count, existing and new words together fit the limit. If the
		// limit were 100, with count 30, 50 existing and 40 new words, alreadyWordNum is 80 and 20
		// words are kept. The trimmed list passes through a HashSet, which loses order and merges
		// equal elements.
		if(count + alreadyWords.size() + toAddList.size() > CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM){
			int canAddWordCount = CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM - alreadyWordNum;
			canAddWordCount = canAddWordCount > toAddList.size() ? toAddList.size() : canAddWordCount;
			Set<CproKeyword> canAddWords = new HashSet<CproKeyword>(canAddWordCount);
			Iterator<CproKeyword> iterator = toAddList.iterator();
			for (int i = 0 ; i < canAddWordCount ; i++){
				canAddWords.add(iterator.next());
			}
			toAddList.clear();
			toAddList.addAll(canAddWords);
		}
	}

}
