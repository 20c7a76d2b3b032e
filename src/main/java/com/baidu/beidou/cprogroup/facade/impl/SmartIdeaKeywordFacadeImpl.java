/*
 * Validates and persists smart-idea keywords for ad groups, and deletes them either by word id or
 * by account, plan or group level, reporting the outcome through an AbsJsonObject. saveKeywords
 * checks the input against the template suggestion names from SmartIdeaService, filters it and
 * caps the count, then adds the built keywords. saveDelShownKeywords compares each group's
 * submitted shown words with the stored ones and adds the results group by group. Both delete
 * paths first load the affected keywords as lite objects and group them by groupId. After
 * deleting, they append one OptContent per group to the caller's contents list. Status 2 marks a
 * validation or size rejection, and status 1 marks a missing group.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeywordLite;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.exception.KeywordException;
import com.baidu.beidou.cprogroup.facade.SmartIdeaKeywordFacade;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.SmartIdeaKeywordMgr;
import com.baidu.beidou.cprogroup.util.KTKeywordUtil;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmartIdeaKeywordFacadeImpl implements SmartIdeaKeywordFacade {
    private static final Log LOG = LogFactory.getLog(SmartIdeaKeywordFacadeImpl.class);
    private SmartIdeaKeywordMgr smartIdeaKeywordMgr;
    private CproGroupMgr cproGroupMgr;
    /**
     * The collaborators are set only through the setters at the end of the class and none is
     * null-checked, so all three must be injected before any facade method is called.
     */
    private SmartIdeaService smartIdeaService;

    /**
     * @see com.baidu.beidou.cprogroup.facade.SmartIdeaKeywordFacade#saveKeywords(java.util.List, com.baidu.beidou.cprogroup.bo.CproGroup, com.baidu.beidou.user.bo.Visitor)
     */
    @Override
    public AbsJsonObject saveKeywords(List<String> inputKeywords, CproGroup group, Visitor visitor) {
        AbsJsonObject jsonObject = new AbsJsonObject();

        // A null group or visitor is not reported as a status: it is logged and thrown as
        // KeywordException, unlike the validation failures below, which return a result object.
        if (group != null && visitor != null) {
            // 获得所有模板含有的优选词模板
            Set<String> keywordPropertiesSet =
                    smartIdeaService.getSuggestionNameSetForType(SmartIdeaConstant.TYPE_TEMPLATE, group.getUserId());
            // The template suggestion names for the group's user form the allowed vocabulary. If
            // the invalid list KTKeywordUtil returns is non-empty, the whole save stops with
            // status 2 and that list under statusInfo.invalidKeywords, and nothing is stored.
            List<String> invalidKeywords = KTKeywordUtil.extractInvalidKeywords(keywordPropertiesSet, inputKeywords);
            // 优选词无法通过验证
            if (CollectionUtils.isNotEmpty(invalidKeywords)) {
                jsonObject.setStatus(2);
                jsonObject.addMsg("存在" + invalidKeywords.size() + "个未通过验证的优选词");
                Map<String, Object> statusInfo = new HashMap<String, Object>();
                statusInfo.put("invalidKeywords", invalidKeywords);
                jsonObject.setStatusInfo(statusInfo);
                return jsonObject;
            }
            // 过滤非法的优选词
            Set<String> validKeywordSet = KTKeywordUtil.filterOutIllegalSmartIdeaKeywords(inputKeywords);
            // The limit is applied to the filtered set, not to the raw input, so entries dropped
            // by filtering and equal strings collapsed by the Set do not count. With a limit N,
            // N+1 surviving keywords are rejected and the message is placed under
            // statusInfo.field.kt.
            int keywordCount = validKeywordSet.size();
            if (keywordCount > CproGroupConstant.SmartIdeaKeyword.MAX_KEYWORD_COUNT_PER_GROUP) {
                jsonObject.setStatus(2);
                jsonObject.addMsg("优选词数量超过限制" + CproGroupConstant.SmartIdeaKeyword.MAX_KEYWORD_COUNT_PER_GROUP);
                Map<String, Object> statusInfo = new HashMap<String, Object>();
                Map<String, Object> field = new HashMap<String, Object>();
                field.put("kt", "优选词数量超过限制" + CproGroupConstant.SmartIdeaKeyword.MAX_KEYWORD_COUNT_PER_GROUP);
                statusInfo.put("field", field);
                jsonObject.setStatusInfo(statusInfo);
                return jsonObject;
            }

            // Keywords are built for this group and visitor from the surviving set. On success the
            // returned object is the freshly constructed one, with no status or message set.
            List<SmartIdeaKeyword> toAddKeywords =
                    KTKeywordUtil.constructKeywords(validKeywordSet, group, visitor, SmartIdeaKeyword.class);

            // 更新 || 上传, flush优选词
            smartIdeaKeywordMgr.addKeywords(toAddKeywords);

            return jsonObject;
        } else {
            LOG.error("group/visitor can't be null.");
            throw new KeywordException("保存优选词参数不合法！");
        }
    }

    /**
     * @see com.baidu.beidou.cprogroup.facade.SmartIdeaKeywordFacade#saveDelShownKeywords(java.util.Map, java.lang.Integer, com.baidu.beidou.user.bo.Visitor, java.util.List)
     */
    @Override
    public AbsJsonObject saveDelShownKeywords(Map<Integer, List<String>> groupWords, Integer userId, Visitor visitor,
            List<OptContent> contents) {
        AbsJsonObject jsonObject = new AbsJsonObject();
        if (groupWords != null && visitor != null) {
            // An empty map passes the outer check but skips all work here, so the caller gets back
            // the untouched result object.
            if (groupWords != null && !groupWords.isEmpty() && visitor != null) {
                // 全业务限制检查
                int sumCount = 0;
                // The total word count over all groups is capped at 10000 before any group is
                // looked up. For example, two groups with 6000 words each sum to 12000, so the
                // request returns status 2 and nothing is saved.
                for (Integer groupId : groupWords.keySet()) {
                    sumCount += groupWords.get(groupId).size();
                }
                if (sumCount > 10000) {
                    jsonObject.setStatus(2);
                    jsonObject.setGlobalMsg("您删除的数据量过大");
                    return jsonObject;
                }

                // Groups are handled one at a time, and each group's words are added as soon as it
                // is processed. A later early return, for a missing group or an over-limit count,
                // therefore leaves the words of groups already processed stored.
                for (Map.Entry<Integer, List<String>> entry : groupWords.entrySet()) {
                    Integer groupId = entry.getKey();
                    List<String> words = entry.getValue();

                    CproGroup group = cproGroupMgr.findCproGroupById(groupId);

                    if (group == null) {
                        jsonObject.setStatus(1);
                        jsonObject.addMsg("无法找到该推广组，groupId=" + groupId);
                        return jsonObject;
                    }

                    // 过滤非法关键词
                    Set<String> keywords = KTKeywordUtil.filterIllegalKeywords(words);
                    // The per-group limit counts only the keywords that survive
                    // filterIllegalKeywords. When none survive, the group is skipped without
                    // querying its stored words.
                    int keywordCount = keywords.size();
                    if (keywordCount > CproGroupConstant.SmartIdeaKeyword.MAX_DEL_SHOWN_KEYWORD_COUNT_PER_GROUP) {
                        jsonObject.setStatus(2);
                        jsonObject.addMsg(group.getGroupName() + "-推广组有展现词数量超过限制"
                                + CproGroupConstant.SmartIdeaKeyword.MAX_DEL_SHOWN_KEYWORD_COUNT_PER_GROUP);
                        Map<String, Object> statusInfo = new HashMap<String, Object>();
                        Map<String, Object> field = new HashMap<String, Object>();
                        field.put(
                                "smartIdeaKeywords",
                                group.getGroupName() + "-推广组有展现词数量超过限制"
                                        + CproGroupConstant.SmartIdeaKeyword.MAX_DEL_SHOWN_KEYWORD_COUNT_PER_GROUP);
                        statusInfo.put("field", field);
                        jsonObject.setStatusInfo(statusInfo);
                        return jsonObject;
                    }
                    if (keywordCount == 0) {
                        continue;
                    }

                    // The stored shown words for this group and user are the baseline that
                    // filterKeyword compares the new set against.
                    List<SmartIdeaKeyword> beforeWordList =
                            smartIdeaKeywordMgr.findDelShownKeywordsByGroupId(groupId, userId);
                    List<SmartIdeaKeyword> toAddList = new ArrayList<SmartIdeaKeyword>();
                    List<SmartIdeaKeyword> toDelList = new ArrayList<SmartIdeaKeyword>();
                    // 比对已有词与新词，得到待添加和待删除列表
                    KTKeywordUtil.filterKeyword(group, visitor, beforeWordList, keywords, toAddList, toDelList,
                            SmartIdeaKeyword.class);

                    // The size of toAddList is logged. The list is then converted by
                    // constructSmartIdeaDelShownKeywords before being added for this group.
                    StringBuilder keywordSb = new StringBuilder("### toAddDelShownKeywordNum=[").append(toAddList.size())
                            .append("]");
                    LOG.info(keywordSb);
                    smartIdeaKeywordMgr.addKeywords(KTKeywordUtil.constructSmartIdeaDelShownKeywords(toAddList));

                }
            }
            return jsonObject;
        } else {
            LOG.error("groupWords/visitor can't be null.");
            throw new KeywordException("保存优选词参数不合法！");
        }
    }

    /**
     * @see com.baidu.beidou.cprogroup.facade.SmartIdeaKeywordFacade#deleteKeywordsByGroupWordIds(java.util.Map, java.lang.Integer, com.baidu.beidou.user.bo.Visitor, java.util.List)
     */
    @Override
    public AbsJsonObject deleteKeywordsByGroupWordIds(Map<Integer, List<Long>> groupWordIds, Integer userId,
            Visitor visitor, List<OptContent> contents) {
        AbsJsonObject result = new AbsJsonObject();
        // Bad input yields an empty result object rather than an error. userId is compared as an
        // int, so it must be non-null.
        if (groupWordIds == null || groupWordIds.isEmpty() || userId < 1 || visitor == null) {
            return result;
        }

        // The same 10000 cap applies here, counted over the requested word ids before any lookup.
        int sumCount = 0;
        for (Integer groupId : groupWordIds.keySet()) {
            sumCount += groupWordIds.get(groupId).size();
        }
        if (sumCount > 10000) {
            result.setStatus(2);
            result.setGlobalMsg("您删除的数据量过大");
            return result;
        }

        // Word ids are resolved group by group to stored keyword rows. Only the rows this returns
        // are deleted and recorded in history, so ids that match nothing have no effect.
        List<SmartIdeaKeywordLite> keywordList = findKeywordLiteByWordIds(groupWordIds, userId);
        // 准备历史记录内容,在实际删除前进行
        Map<Integer, List<SmartIdeaKeywordLite>> needDeleteKeywordMap = groupKeywordByGroupId(keywordList);

        deleteKeywords(keywordList, userId);

        // History entries go into the caller-supplied contents list after the delete. Any failure
        // while building them is logged and swallowed inside recordOptHistory, so it does not fail
        // the delete.
        recordOptHistory(userId, needDeleteKeywordMap, contents);

        return result;
    }

    /**
     * @see com.baidu.beidou.cprogroup.facade.SmartIdeaKeywordFacade#deleteKeywordByLevelId(java.lang.Integer, java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.Visitor, java.util.List)
     */
    @Override
    public AbsJsonObject deleteKeywordByLevelId(Integer groupId, Integer planId, Integer userId, Visitor visitor,
            List<OptContent> contents) {
        AbsJsonObject result = new AbsJsonObject();
        // The User carries only the id. getKeywordListByLevel reads it for the account-level
        // query.
        User user = new User();
        user.setUserid(userId);

        // getKeywordListByLevel fills this list with the groups it queried. Below, an empty list
        // decides whether the delete is account-wide or by group.
        List<Integer> groupIds = new ArrayList<Integer>();

        List<SmartIdeaKeywordLite> keywordList = getKeywordListByLevel(userId, planId, groupId, user, groupIds);

        LOG.info("deleteSmartIdeaKeywordByLevelId, smartIdeakeywordSize: "
                + (CollectionUtils.isEmpty(keywordList) ? 0 : keywordList.size()));

        if (CollectionUtils.isEmpty(keywordList)) {
            return result;
        }

        // More than 10000 rows rejects the delete, and the message points to a narrower level.
        // With no plan and no group (account level), it suggests plan or group. With only a plan,
        // it suggests group. At group level there is nothing narrower to suggest.
        if (keywordList.size() > 10000) {
            result.setStatus(2);
            if (planId == null && groupId == null) {
                result.setGlobalMsg("您删除的数据量过大，请切换到推广计划或推广组层级进行删除");
            } else if (groupId == null) {
                result.setGlobalMsg("您删除的数据量过大，请切换到推广组层级进行删除");
            } else {
                result.setGlobalMsg("您删除的数据量过大");
            }
            return result;
        }

        // 准备历史记录内容,在实际删除前进行
        Map<Integer, List<SmartIdeaKeywordLite>> keywordMap = groupKeywordByGroupId(keywordList);

        // Empty groupIds with no positive planId means the account-level branch was taken, so all
        // of the user's keywords are deleted. Otherwise only the collected groups are deleted. A
        // plan with no groups already returned above with an empty list, so it never reaches the
        // account-wide delete.
        if (CollectionUtils.isEmpty(groupIds)
                && (planId == null || planId <= 0)) {
            smartIdeaKeywordMgr.deleteKeywordsByLevelId(null, null, user.getUserid());
        } else {
            deleteKeywordByGroupIds(groupIds, userId);
        }

        recordOptHistory(userId, keywordMap, contents);

        return result;
    }

    /**
     * 根据groupId-wordIds中的信息获取keywordId列表
     * 
     * @param groupWordIds
     *            推广组-worId关系复合数据结构
     * @param userId
     *            用户id
     */
    public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(Map<Integer, List<Long>> groupWordIds, int userId) {
        // Issues one query per group and concatenates the results, so each group's rows stay
        // together, in map iteration order. An empty map gives an empty list.
        List<SmartIdeaKeywordLite> result = new ArrayList<SmartIdeaKeywordLite>();
        for (Map.Entry<Integer, List<Long>> entry : groupWordIds.entrySet()) {
            Integer groupId = entry.getKey();
            List<Long> wordIds = entry.getValue();

            result.addAll(smartIdeaKeywordMgr.findKeywordLiteByWordIds(wordIds, groupId, userId));
        }

        return result;
    }

    /**
     * 将keywordList按照groupId进行归类<br>
     * key为groupId value为KT词列表。如果关键词列表为空，则返回一个空的map
     * 
     * @param keywordList
     *            关键词列表
     * @return
     */
    private Map<Integer, List<SmartIdeaKeywordLite>> groupKeywordByGroupId(List<SmartIdeaKeywordLite> keywordList) {
        // Each group's list keeps the input order. For example, lites in groups 5, 7, 5 produce
        // {5: [first, third], 7: [second]}.
        Map<Integer, List<SmartIdeaKeywordLite>> cprokeywordMap = new HashMap<Integer, List<SmartIdeaKeywordLite>>();
        if (CollectionUtils.isEmpty(keywordList)) {
            return cprokeywordMap;
        }
        for (SmartIdeaKeywordLite keyword : keywordList) {
            List<SmartIdeaKeywordLite> keywords = cprokeywordMap.get(keyword.getGroupId());
            if (keywords == null) {
                keywords = new ArrayList<SmartIdeaKeywordLite>();
                cprokeywordMap.put(keyword.getGroupId(), keywords);
            }
            keywords.add(keyword);
        }
        return cprokeywordMap;
    }

    /**
     * 获取需要删除的关键词列表，以及所在的推广组Id列表
     * 
     * @param userId
     *            用户Id
     * @param planId
     *            推广计划Id
     * @param groupId
     *            推广组Id
     * @param user
     *            User用户信息对象
     * @param groupIdList
     *            推广组Id列表，用于缓存
     * @return
     */
    private List<SmartIdeaKeywordLite> getKeywordListByLevel(Integer userId, Integer planId, Integer groupId,
            User user, List<Integer> groupIdList) {
        // When all three ids are null there is nothing to select. The immutable empty list is
        // returned and groupIdList is left untouched.
        if (userId == null && planId == null && groupId == null) {
            return Collections.emptyList();
        }

        List<SmartIdeaKeyword> wordList = null;
        List<Integer> groupIds = null;

        List<SmartIdeaKeywordLite> result = new ArrayList<SmartIdeaKeywordLite>();
        // The account level queries by the id inside user rather than the userId argument. It
        // leaves groupIds null, so groupIdList stays empty, which the caller reads as the
        // account-wide case.
        if (planId == null && groupId == null) {
            wordList = smartIdeaKeywordMgr.findKeywordsByLevelId(null, null, user.getUserid());
        } else if (groupId == null) {
            // 按计划删除
            List<Integer> planIds = new ArrayList<Integer>(1);
            planIds.add(planId);
            groupIds = cproGroupMgr.findGroupIdsByPlanIds(planIds);
        } else {
            // 按组删除
            groupIds = new ArrayList<Integer>(1);
            groupIds.add(groupId);
        }

        // groupIdList is an out-parameter: the caller's list receives exactly the groups whose
        // keywords were fetched, so the later delete targets the same groups.
        if (CollectionUtils.isNotEmpty(groupIds)) {
            wordList = smartIdeaKeywordMgr.findKeywordsByGroupIds(groupIds, userId);
            groupIdList.addAll(groupIds);
        }

        // 计划下没有推广组时没有可删除的词
        if (wordList == null) {
            return result;
        }

        // Each lite copies four fields. id feeds deleteKeywords, and keyword text plus groupId
        // feed the history grouping.
        for (SmartIdeaKeyword keyword : wordList) {
            SmartIdeaKeywordLite lite = new SmartIdeaKeywordLite();
            lite.setId(keyword.getId());
            lite.setWordId(keyword.getWordId());
            lite.setKeyword(keyword.getKeyword());
            lite.setGroupId(keyword.getGroupId());
            result.add(lite);
        }
        return result;
    }

    /**
     * 根据关键词比对相应id列表，删除相应的关键词。如果关键词列表为空，则执行空操作
     * 
     * @param keywordList
     *            关键词列表
     */
    private void deleteKeywords(List<SmartIdeaKeywordLite> keywordList, Integer userId) {
        if (CollectionUtils.isEmpty(keywordList)) {
            return;
        }

        // Collects the row ids, not the word ids, and deletes them in a single call scoped to the
        // user.
        List<Long> keywordIdList = new ArrayList<Long>();
        for (SmartIdeaKeywordLite keyword : keywordList) {
            keywordIdList.add(keyword.getId());
        }

        smartIdeaKeywordMgr.deleteKeywordsByIds(keywordIdList, userId);
    }

    /**
     * 生成操作历史记录记录内容列表
     * 
     * @param userId
     *            用户id
     * @param needDeleteKeywordMap
     *            ，需要删除的key-推广组系关键词
     * @param contents
     *            用来存放史记录内容列表
     */
    private void recordOptHistory(Integer userId, Map<Integer, List<SmartIdeaKeywordLite>> needDeleteKeywordMap,
            List<OptContent> contents) {
        try {
            // Groups with a null id or no keywords are skipped. Each remaining group yields one
            // OptContent that passes null as the fifth argument, followed by the transformer's DB
            // string of the deleted keyword texts.
            if (needDeleteKeywordMap != null) {
                for (Map.Entry<Integer, List<SmartIdeaKeywordLite>> keywordEntry : needDeleteKeywordMap.entrySet()) {
                    Integer groupId = keywordEntry.getKey();
                    List<SmartIdeaKeywordLite> keywords = keywordEntry.getValue();
                    if (groupId == null || !CollectionUtils.isNotEmpty(keywords)) {
                        continue;
                    }

                    List<String> delKeywords = new ArrayList<String>(keywords.size());
                    for (SmartIdeaKeywordLite smartIdeaKeywordLite : keywords) {
                        delKeywords.add(smartIdeaKeywordLite.getKeyword());
                    }

                    // 拼接操作历史
                    OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_SI_KEYWORD;
                    OptContent content =
                            new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId, null, opType
                                    .getTransformer().toDbString(delKeywords));
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            LOG.error("Failed to contruct opt history content. " + e.getMessage(), e);
        }
    }

    /**
     * 根据组Id列表删除优选词列表
     * 
     * @param groupIds
     *            groupId列表
     * @param userId
     *            用户id
     */
    private void deleteKeywordByGroupIds(List<Integer> groupIds, Integer userId) {
        // An empty group list or a userId below 1 makes this a no-op.
        if (CollectionUtils.isEmpty(groupIds) || userId < 1) {
            return;
        }
        this.smartIdeaKeywordMgr.deleteKeywordsByGroupIds(groupIds, userId);
    }

    /**
     * @param smartIdeaKeywordMgr
     *            the smartIdeaKeywordMgr to set
     */
    public void setSmartIdeaKeywordMgr(SmartIdeaKeywordMgr smartIdeaKeywordMgr) {
        this.smartIdeaKeywordMgr = smartIdeaKeywordMgr;
    }

    /**
     * @param smartIdeaService
     *            the smartIdeaService to set
     */
    public void setSmartIdeaService(SmartIdeaService smartIdeaService) {
        this.smartIdeaService = smartIdeaService;
    }

    /**
     * @param cproGroupMgr
     *            the cproGroupMgr to set
     */
    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }
}
