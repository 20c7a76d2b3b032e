/*
 * Manages the keywords and keyword packs that an ad group excludes. It lists them with their group
 * and plan names, exports them as CSV, adds, replaces and deletes them, and records each change as
 * operation-history entries. Reads turn a plan id or group id into a list of group ids, fetch word
 * and pack exclusions through the two exclude managers, join them with group, plan and pack
 * entities, and sort the rows. Writes validate the input, split keywords into rows to add and rows
 * to drop, save through wordExcludeMgr, append OptContent entries to the caller's contents list
 * and log the counts. Pack checks compare requested ids against the ref-pack ids of packs the
 * group is already linked to with pack type 3.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.Ostermiller.util.ExcelCSVPrinter;
import com.baidu.beidou.common.utils.FileUtils;
import com.baidu.beidou.common.utils.Utils;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.ExcludeConstant;
import com.baidu.beidou.cprogroup.error.GroupErrorConst;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.facade.WordExcludeFacade;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.WordExcludeMgr;
import com.baidu.beidou.cprogroup.service.WordPackExcludeMgr;
import com.baidu.beidou.cprogroup.util.ExcludeUtil;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.cprogroup.util.KTKeywordUtil;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.cprogroup.vo.WordExcludeListVo;
import com.baidu.beidou.cprogroup.vo.WordPackAddVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.OptContentProviderUtil;
import com.baidu.beidou.util.vo.APIResult;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-request state. Every list, set and map is built inside a method, and results leave
 * only through return values, the caller-supplied output lists and the caller's contents list.
 */
public class WordExcludeFacadeImpl implements WordExcludeFacade {

    /**
     * Shared by the warnings on missing parameters and by the print*Log helpers, which each write
     * one info line per operation.
     */
    private static Log log = LogFactory.getLog(WordExcludeFacadeImpl.class);

    /**
     * Resolves pack ids to WordPack entities for list rows, validation and history. It is also the
     * source of the user's pack list for the chooser view.
     */
    private WordPackMgr wordPackMgr;

    private CproPlanMgr cproPlanMgr;

    /**
     * Gives the packs a group is linked to, by pack type or as a selected list. Conflict and
     * "already related" checks are built from it.
     */
    private GroupPackMgr groupPackMgr;

    /**
     * Supplies group entities and the group ids under a plan. getGroupIds and
     * fillGroupPlanIdEntityMap depend on it.
     */
    private CproGroupMgr cproGroupMgr;

    /**
     * Reads, saves and deletes both word and pack exclusions. saveWordExclude and delWordExclude
     * take both kinds in one call.
     */
    private WordExcludeMgr wordExcludeMgr;

    /**
     * Reads and counts pack exclusions by user and group. The pack cap checks count through it.
     */
    private WordPackExcludeMgr wordPackExcludeMgr;

    /**
     * A null userId or one below 1 gives an empty list without touching any manager. Otherwise the
     * list is filled in place: orderFlag true sorts it by block, false by id.
     */
    @Override
    public List<WordExcludeListVo> getWordExcludeList(
            Integer userId, Integer planId, Integer groupId, String query,
            boolean orderFlag) {

        List<WordExcludeListVo> excludeList = new ArrayList<WordExcludeListVo>();

        if (userId == null || userId.intValue() < 1) {
            return excludeList;
        }

        fillWordExcludeListInner(userId, planId, groupId, query, excludeList, orderFlag);
        return excludeList;
    }

    /**
     * 填充排除关键词或关键词组合内容到列表<p>
     * 排除关键词或关键词组合填充到excludeList对象
     * @param userId 用户id
     * @param planId 推广计划id
     * @param groupId 推广组id
     * @param query 模糊查询
     * @param excludeList 排除内容输出列表
     * @param isDefaultOrder 是否默认排序
     */
    private void fillWordExcludeListInner(Integer userId, Integer planId,
            Integer groupId, String query, List<WordExcludeListVo> excludeList, boolean isDefaultOrder) {

        // Plan only gives every group of that plan, a group id gives just that group, and neither
        // gives an empty list, meaning no group filter.
        List<Integer> groupIds = getGroupIds(planId, groupId);
        // A plan with no groups also yields an empty list, which would look like "no filter" and
        // list the whole user. Returning here leaves excludeList empty instead.
        if (planId != null && groupId == null && CollectionUtils.isEmpty(groupIds)) {
            return;
        }

        // Both lookups share the same user, group ids and fuzzy query, so word rows and pack rows
        // come from the same scope.
        List<WordExclude> wordExcludes = wordExcludeMgr.findWordExcludeByCondition(userId,
                groupIds, query);
        List<WordPackExclude> wordPackExcludes = wordPackExcludeMgr.findWordPackExcludeByCondition(
                userId, groupIds, query);

        // plan, group object
        Map<Integer, CproGroup> groupIdMap = new HashMap<Integer, CproGroup>();
        Map<Integer, CproPlan> planIdMap = new HashMap<Integer, CproPlan>();
        // Both maps are filled in place. With an empty group id list, every group of the user is
        // loaded, so the names still resolve.
        fillGroupPlanIdEntityMap(userId, groupIds, groupIdMap, planIdMap);

        // wordpack
        Map<Integer, WordPack> wordPackIdMap = new HashMap<Integer, WordPack>();
        // The map passed in is the one filled and returned, so the reassignment keeps the same
        // object.
        wordPackIdMap = getWordPackIdEntityMap(wordPackExcludes, wordPackIdMap);

        // Word rows are appended before pack rows. The sort that follows decides the final order.
        composeVo(excludeList, wordExcludes, wordPackExcludes, wordPackIdMap, groupIdMap, planIdMap);

        if (isDefaultOrder) {
            ExcludeUtil.orderByBlock(excludeList);
        } else {
            ExcludeUtil.orderById(excludeList);
        }
    }

    /**
     * The null query means no text filter: every word exclusion of the user in these groups is
     * returned.
     */
    @Override
    public List<WordExclude> getWordExcludeList(Integer userId, List<Integer> groupIds) {
        return wordExcludeMgr.findWordExcludeByCondition(userId, groupIds, null);
    }

    /**
     * Same as the word variant. The null query returns every pack exclusion in the given groups.
     */
    @Override
    public List<WordPackExclude> getWordPackExcludeList(Integer userId, List<Integer> groupIds) {
        return wordPackExcludeMgr.findWordPackExcludeByCondition(userId, groupIds, null);
    }

    /**
     * 获取已经排除的关键词组合ID集合
     * @param userId 用户ID
     * @param groupId 推广组ID
     * @return 关键词组合ID集合
     */
    private Set<Integer> getWordPackExcludeIdSet(Integer userId, Integer groupId) {
        // A single-element list limits the lookup to one group. Repeated pack ids collapse in the
        // set, so callers get membership only, not counts.
        List<WordPackExclude> wordPackExcludes = getWordPackExcludeList(userId, Arrays.asList(groupId));
        Set<Integer> wordPackExcludeIdSet = new HashSet<Integer>();
        for (WordPackExclude wordPackExclude : wordPackExcludes) {
            wordPackExcludeIdSet.add(wordPackExclude.getPackId());
        }
        return wordPackExcludeIdSet;
    }

    /**
     * 设置wordPack对象
     */
    private Map<Integer, WordPack> getWordPackIdEntityMap(
            List<WordPackExclude> wordPackExcludes,
            Map<Integer, WordPack> wordPackIdMap) {

        // Ids may repeat if several groups exclude the same pack. The manager gets them as they
        // are, with the false flag passed unchanged.
        List<Integer> wordPackIds = new ArrayList<Integer>();
        for (WordPackExclude wordPack : wordPackExcludes) {
            wordPackIds.add(wordPack.getPackId());
        }

        List<WordPack> wordPacks = wordPackMgr.getWordPackByIds(wordPackIds, false);

        if (CollectionUtils.isNotEmpty(wordPacks)) {
            for (WordPack wordPack : wordPacks) {
                // Keyed by pack id so composeVo can look up each exclusion by getPackId. A later
                // entity with the same id overwrites the earlier one.
                wordPackIdMap.put(wordPack.getId(), wordPack);
            }
        }
        return wordPackIdMap;
    }

    /**
     * 组装excludeList
     */
    private void composeVo(List<WordExcludeListVo> excludeList,
            List<WordExclude> wordExcludes,
            List<WordPackExclude> wordPackExcludes,
            Map<Integer, WordPack> wordPackIdMap,
            Map<Integer, CproGroup> groupIdMap,
            Map<Integer, CproPlan> planIdMap) {

        // When both lists are empty, nothing is appended and excludeList stays as the caller
        // passed it.
        boolean isWordExcludesEmpty = CollectionUtils.isEmpty(wordExcludes);
        boolean isWordPackExcludesEmpty = CollectionUtils.isEmpty(wordPackExcludes);
        if (isWordExcludesEmpty && isWordPackExcludesEmpty) {
            return;
        }

        // word
        if (!isWordExcludesEmpty) {

            for (WordExclude word : wordExcludes) {

                // A group or plan missing from the maps gives an empty name rather than null, so
                // CSV and list output never show null.
                CproGroup group = groupIdMap.get(word.getGroupId());
                CproPlan plan = planIdMap.get(word.getPlanId());

                WordExcludeListVo vo = new WordExcludeListVo();
                vo.setId(word.getId());
                // objId holds the keyword id for word rows and the pack id for pack rows, while id
                // is the exclusion row id in both cases.
                vo.setObjId(word.getWordId());
                vo.setName(word.getKeyword());
                // The type constant tells the two kinds of row apart. validate4AssignedWord uses
                // the same constants to split deletion ids.
                vo.setType(CproGroupConstant.EXCLUDE_WORD);
                vo.setGroupName(group == null ? "" : group.getGroupName());
                vo.setPlanName(plan == null ? "" : plan.getPlanName());

                excludeList.add(vo);
            }
        }

        // wordpack
        if (!isWordPackExcludesEmpty) {

            for (WordPackExclude packExclude : wordPackExcludes) {

                CproGroup group = groupIdMap.get(packExclude.getGroupId());
                CproPlan plan = planIdMap.get(packExclude.getPlanId());
                WordPack wordPack = wordPackIdMap.get(packExclude.getPackId());

                WordExcludeListVo vo = new WordExcludeListVo();
                vo.setId(packExclude.getId());
                vo.setObjId(packExclude.getPackId());
                // A pack exclusion whose pack entity was not found still gets a row, with an empty
                // name.
                vo.setName(wordPack == null ? "" : wordPack.getName());
                vo.setType(CproGroupConstant.EXCLUDE_WORD_PACK);
                vo.setGroupName(group == null ? "" : group.getGroupName());
                vo.setPlanName(plan == null ? "" : plan.getPlanName());

                excludeList.add(vo);
            }
        }
    }

    /**
     * 设置group&plan对象
     */
    private void fillGroupPlanIdEntityMap(Integer userId, List<Integer> groupIds, Map<Integer, CproGroup> groupIdMap, Map<Integer, CproPlan> planIdMap) {

        // The empty list is replaced by one of the two queries below.
        List<CproGroup> groups = new ArrayList<CproGroup>();

        // Explicit group ids load just those groups. An empty list falls back to every group of
        // the user, which matches the no-filter listing.
        if (CollectionUtils.isNotEmpty(groupIds)) {
            groups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
        } else {
            groups = cproGroupMgr.findCproGroupByUserId(userId);
        }
        // Plan ids come from the loaded groups, so planIdMap only covers plans that own one of
        // those groups.
        List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groups);

        List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(planIds);

        // The helpers fill the caller's maps in place, keyed by id, for composeVo's lookups.
        ExcludeUtil.trans2GroupMap(groups, groupIdMap);

        ExcludeUtil.trans2PlanMap(plans, planIdMap);
    }

    /**
     * 获取查询条件中需要的目标推广组ID
     * @param planId 推广计划ID
     * @param groupId 推广组ID
     * @return 目标推广组ID集合
     */
    private List<Integer> getGroupIds(Integer planId, Integer groupId) {
        // Examples: planId 5 with groupId null gives plan 5's group ids; planId 5 with groupId 9
        // gives [9] alone; both null gives []. The plan is ignored whenever a group is named.
        List<Integer> groupIds = new ArrayList<Integer>();
        if (planId != null && groupId == null) {
            List<Integer> planIds = new ArrayList<Integer>();
            planIds.add(planId);
            // The list is replaced by the manager's result. This branch needs groupId to be null,
            // so the add below never appends to it.
            groupIds = cproGroupMgr.findGroupIdsByPlanIds(planIds);
        }
        if (groupId != null) {
            groupIds.add(groupId);
        }
        return groupIds;
    }

    @Override
    public void addWordExclude(Integer userId,
            Integer opUserId,
            Integer planId,
            Integer groupId,
            List<String> keywords,
            List<Integer> packIds,
            List<OptContent> contents) throws ExcludeException {

        // All four ids are required, plus at least one keyword or pack id. An empty keyword list
        // is allowed when packs are given, and the reverse.
        if (userId == null || opUserId == null || planId == null || groupId == null
                || (CollectionUtils.isEmpty(keywords) && CollectionUtils.isEmpty(packIds))) {
            log.warn("userId/opUserId/planId/groupId/keywords/packIds can't be null.");
            throw new ExcludeException("添加排除关键词或关键词组合参数缺失。");
        }

        // groupId is non-null here, so this gives [groupId]. The size check enforces adding to
        // exactly one group.
        List<Integer> groupIds = getGroupIds(planId, groupId);

        if (groupIds.size() != 1) {
            throw new ExcludeException("仅能为单个推广组添加排除关键词和关键词组合。");
        }

        // 校验关键词
        validateAddWordExclude(keywords);

        // 校验关键词组合
        validateAddWordPackExclude(userId, groupIds, packIds);

        // The current exclusions let classifyWordExclude skip keywords that are already present
        // and count toward the keyword cap.
        List<WordExclude> alreadyList = wordExcludeMgr.findWordExcludeByCondition(userId, groupIds, null);

        // The set drops duplicate keywords. classifyWordExclude then removes the ones already
        // excluded from this set.
        Set<String> inputKeywords = KTKeywordUtil.filterIllegalKeywords(keywords);

        List<WordExclude> toAddList = new ArrayList<WordExclude>();
        List<WordExclude> toDelList = new ArrayList<WordExclude>();

        // With isNeedToDel false, toDelList stays empty and only new keywords reach toAddList. It
        // throws when the group would exceed the keyword cap, before anything is saved.
        classifyWordExclude(userId, opUserId, planId, groupId, alreadyList, inputKeywords, toAddList, false, toDelList);

        // Pack ids the group already excludes are skipped, so saving never repeats an existing
        // pack exclusion.
        List<WordPackExclude> wordPackList4Add = generateWordPackList(userId, opUserId, planId, groupId, packIds);

        // Both kinds of row are saved in one call. The history and log below run only if the save
        // returns normally.
        wordExcludeMgr.saveWordExclude(toAddList, wordPackList4Add);

        addWordExcludeHistory(userId, groupId, contents, toAddList, toDelList);
        // A null delete list makes the pack history record additions only.
        addWordPackExcludeHistory(userId, groupId, contents, wordPackList4Add, null);
        printAddWordExcludeLog(groupId, toAddList, wordPackList4Add);
    }

    /**
     * Applies the same keywords and packs to each group independently and skips a group on its
     * first failed check. The result holds five counts in fixed order: success, fail, over word
     * cap, over pack cap, conflict. Example: three groups, one linked to a requested pack and one
     * over the pack cap, gives [1, 0, 0, 1, 1].
     */
    @Override
    public List<Integer> batAddWordExclude(
            Integer userId,
            Integer opUserId,
            List<CproGroup> groupList,
            List<String> keywords,
            List<Integer> packIds,
            List<OptContent> contents)
    throws ExcludeException {

        // The capacity matches the five counts added at the end.
        List<Integer> resList = new ArrayList<Integer>(5);

        int successCount = 0;
        int failCount = 0;
        int maxinumCountForWord = 0;
        int maxinumCountForPack = 0;
        int conflictCount = 0;

        for (CproGroup group : groupList) {
            //判断排他词组合是否在已经关联的关键词组中  冲突则不添加排他词
            boolean isConfict = checkConfict(packIds, userId, group.getGroupId());
            if (isConfict) {
                conflictCount++;
                continue;
            }

            List<Integer> groupIds = new ArrayList<Integer>(1);
            groupIds.add(group.getGroupId());

            // 校验关键词组合
            int wordPackCount = countWordPackExclude(userId, groupIds);
            // The cap counts every requested pack id, including ones the group already excludes. A
            // group at the cap is skipped even if nothing new would be added.
            boolean isWordPackCountExceed = wordPackCount + packIds.size()
                    > CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM;
            if (isWordPackCountExceed) {
                maxinumCountForPack++;
                continue;
            }

            List<WordExclude> alreadyList = wordExcludeMgr.findWordExcludeByCondition(userId, groupIds, null);

            // Filtering is re-run for each group because classifyWordExclude removes
            // already-present keywords from the set it gets. A shared set would lose those
            // keywords for later groups.
            Set<String> inputKeywords = KTKeywordUtil.filterIllegalKeywords(keywords);

            List<WordExclude> toAddList = new ArrayList<WordExclude>();
            List<WordExclude> toDelList = new ArrayList<WordExclude>();

            // Only the keyword-cap exception is caught. The group is skipped with nothing saved,
            // while exceptions from managers stop the loop and leave earlier groups saved.
            try {
                classifyWordExclude(userId, opUserId, group.getPlanId(), group.getGroupId(), alreadyList, inputKeywords, toAddList, false, toDelList);
            } catch (ExcludeException e) {
                maxinumCountForWord++;
                continue;
            }
            List<WordPackExclude> wordPackList4Add = generateWordPackList(userId, opUserId, group.getPlanId(), group.getGroupId(), packIds);

            wordExcludeMgr.saveWordExclude(toAddList, wordPackList4Add);

            // A group counts as a success only after its save call returns, even if both lists
            // were empty.
            successCount++;
            addWordExcludeHistory(userId, group.getGroupId(), contents, toAddList, toDelList);
            addWordPackExcludeHistory(userId, group.getGroupId(), contents, wordPackList4Add, null);
            printAddWordExcludeLog(group.getGroupId(), toAddList, wordPackList4Add);

        }

        resList.add(successCount);
        resList.add(failCount);
        resList.add(maxinumCountForWord);
        resList.add(maxinumCountForPack);
        resList.add(conflictCount);

        return resList;
    }

    /**
     * Returns true when any requested pack id is among the ref-pack ids of packs the group links
     * to with pack type 3. With no linked packs it returns false without scanning packIds.
     */
    private boolean checkConfict(List<Integer> packIds, Integer userId, Integer groupId) {
        Set<Integer> relatedGroupPackIds = getGroupRelatedGroupPackRefPackId(
                userId, groupId, 3);

        if (CollectionUtils.isEmpty(relatedGroupPackIds)) {
            return false;
        }
        for (Integer packId : packIds) {
            if (relatedGroupPackIds.contains(packId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 记录排除关键词添加工具历史
     * @param userId 用户ID
     * @param groupId 推广组ID
     * @param contents 工具历史对象集合
     * @param wordList4Add 添加的排除关键词集合
     * @param wordList4Del 删除的排除关键词集合
     */
    private void addWordExcludeHistory(Integer userId,
            Integer groupId, List<OptContent> contents,
            List<WordExclude> wordList4Add, List<WordExclude> wordList4Del) {
        // An entry is written only when something was added or removed. The added list goes in the
        // fifth OptContent argument and the removed list in the sixth, each serialized by the op
        // type's transformer.
        if (CollectionUtils.isNotEmpty(wordList4Add) || CollectionUtils.isNotEmpty(wordList4Del)) {
            List<String> addBeforeWord = OptContentProviderUtil.transList(wordList4Add);
            List<String> delAfterWord = OptContentProviderUtil.transList(wordList4Del);
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_EXCLUDE_KEYWORD;
            OptContent content =
                new OptContent(userId, opType.getOpType(),
                        opType.getOpLevel(), groupId, opType.getTransformer()
                                .toDbString(addBeforeWord), opType
                                .getTransformer().toDbString(delAfterWord));
            contents.add(content);
        }
    }

    /**
     * Exclusion rows are turned into their WordPack entities, so the history names packs rather
     * than exclusion ids. A null or empty side becomes an empty list.
     */
    @Override
    public void addWordPackExcludeHistory(Integer userId, Integer groupId,
            List<OptContent> contents, List<WordPackExclude> wordPackList4Add,
            List<WordPackExclude> wordPackList4del) {
        if (CollectionUtils.isNotEmpty(wordPackList4Add) || CollectionUtils.isNotEmpty(wordPackList4del)) {
            List<WordPack> beforeWordPackList = getWordPacksByWordPackExcludes(wordPackList4Add);
            List<String> addBeforeWordPack = OptContentProviderUtil.transList(beforeWordPackList);
            List<WordPack> afterWordPackList = getWordPacksByWordPackExcludes(wordPackList4del);
            List<String> delAfterWordPack = OptContentProviderUtil.transList(afterWordPackList);
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_EXCLUDE_KEYWORD_PACK;
            OptContent content = new OptContent(userId, opType.getOpType(), opType
                    .getOpLevel(), groupId, opType.getTransformer().toDbString(addBeforeWordPack),
                    opType.getTransformer().toDbString(delAfterWordPack));

            contents.add(content);
        }
    }

    /**
     * 记录排除关键词组合历史，前后内容经过差异比较
     */
    @Override
    public void addWordPackExcludeHistoryWithDiff(Integer userId, Integer groupId,
            List<OptContent> contents, List<WordPackExclude> wordPackList4Add,
            List<WordPackExclude> wordPackList4del) {
        if (CollectionUtils.isNotEmpty(wordPackList4Add) || CollectionUtils.isNotEmpty(wordPackList4del)) {
            List<WordPack> afterWordPackList = getWordPacksByWordPackExcludes(wordPackList4Add);
            List<String> afterWordPack = OptContentProviderUtil.transList(afterWordPackList);
            List<WordPack> beforeWordPackList = getWordPacksByWordPackExcludes(wordPackList4del);
            List<String> beforeWordPack = OptContentProviderUtil.transList(beforeWordPackList);

            List<String> beforeWithDiff = new ArrayList<String>();
            List<String> afterWithDiff = new ArrayList<String>();

            OptContentProviderUtil.diffList(beforeWordPack,
                                            afterWordPack,
                                            beforeWithDiff,
                                            afterWithDiff);

            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_EXCLUDE_KEYWORD_PACK;
            OptContent content = new OptContent(userId, opType.getOpType(), opType
                    .getOpLevel(), groupId, opType.getTransformer().toDbString(beforeWithDiff),
                    opType.getTransformer().toDbString(afterWithDiff));

            contents.add(content);
        }
    }

    /**
     * 日志记录排除关键词添加结果
     * @param groupId 目标推广ID
     * @param wordList4Add 排除的关键词集合
     * @param wordPackList4Add 排除的关键词组合集合
     */
    private void printAddWordExcludeLog(Integer groupId, List<WordExclude> wordList4Add, List<WordPackExclude> wordPackList4Add) {
        // Both lists must be non-null. Callers pass lists built by classifyWordExclude or
        // generateWordPackList, which returns an empty list rather than null.
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save word exclude, groupId=");
        logMsg.append(groupId);
        logMsg.append(", toAddNum=");
        logMsg.append(wordList4Add.size());
        logMsg.append(", wordPackAddNum=");
        logMsg.append(wordPackList4Add.size());
        log.info(logMsg);
    }

     /**
     * 根据排除关键词组合获取关键词组合
     * @param packExcludes 排除关键词组合集合
     * @return 关键词组合集合
     */
    private List<WordPack> getWordPacksByWordPackExcludes(List<WordPackExclude> packExcludes) {
        // Null or empty input returns an immutable empty list without a manager call, so callers
        // must not add to the result.
        if (CollectionUtils.isEmpty(packExcludes)) {
            return Collections.emptyList();
        }

        List<Integer> packIds = new ArrayList<Integer>();
        for (WordPackExclude exclude : packExcludes) {
            packIds.add(exclude.getPackId());
        }

        return wordPackMgr.getWordPackByIds(packIds, false);
    }

    /**
     * Adds keywords and, when isNeedToDel is true, replaces the group's set. Example: existing {a,
     * b} and input {b, c} give add c, delete a when replacing, and add c only otherwise.
     */
    @Override
    public APIResult<WordExclude> addOrSetWordExclude(
            Integer userId, Integer opUserId, Integer planId, Integer groupId,
            List<String> keywords, boolean isNeedToDel, boolean exitWhenValidationFail, List<OptContent> contents) throws ExcludeException {

        if (groupId == null || CollectionUtils.isEmpty(keywords)) {
            log.warn("groupId/keywords can't be null.");
            throw new ExcludeException("添加排除关键词或关键词组合参数缺失。");
        }

        // validate
        APIResult<WordExclude> result = new APIResult<WordExclude>();
        // Per-row errors are collected into result, and only keywords that pass come back in the
        // set.
        Set<String> validKeywords = KTKeywordUtil.validateKeyword(keywords, result);

        // 假如有错返回空不进行db操作
        if (result.hasErrors() && exitWhenValidationFail) {
            return result;
        }

        List<Integer> groupIds = new ArrayList<Integer>();
        groupIds.add(groupId);

        List<WordExclude> already = wordExcludeMgr.findWordExcludeByCondition(userId, groupIds, null);

        List<WordExclude> toAddList = new ArrayList<WordExclude>();
        List<WordExclude> toDelList = new ArrayList<WordExclude>();

        // Taken before classifyWordExclude removes already-present keywords from validKeywords.
        // The reported success therefore counts every valid input, including ones already
        // excluded.
        int successSize = validKeywords.size();
        classifyWordExclude(userId, opUserId, planId, groupId, already, validKeywords, toAddList, isNeedToDel, toDelList);

        // Additions are saved before the replaced rows are deleted. A failure in between leaves
        // the additions in place.
        wordExcludeMgr.saveWordExclude(toAddList, null);

        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save word exclude, groupId=").append(groupId);
        logMsg.append(", toAddNum=").append(toAddList.size());
        if (isNeedToDel && toDelList.size() > 0) {
            // Deletion is by exclusion row id only, so the other filters are null.
            List<Long> toDelIds = Utils.extractKeyList(toDelList);
            wordExcludeMgr.delWordExclude(null, null, toDelIds, null, null);
            logMsg.append(", toDelNum=");
            logMsg.append(toDelIds.size());
        }

        log.info(logMsg);
        // Deleted rows are recorded only when replacing. Otherwise toDelList is empty and null is
        // passed.
        addWordExcludeHistory(userId, groupId, contents, toAddList, isNeedToDel ? toDelList : null);

        // return after history is added
        result.setSuccess(successSize);

        return result;
    }

    /**
     * Deletes the named keywords from one group's exclusions. The error message text is shared
     * with the add methods.
     */
    @Override
    public APIResult<WordExclude> delWordExclude(
            Integer userId, Integer opUserId, Integer planId, Integer groupId,
            List<String> keywords, List<OptContent> contents)
            throws ExcludeException {

        if (groupId == null || CollectionUtils.isEmpty(keywords)) {
            log.warn("groupId/keywords can't be null.");
            throw new ExcludeException("添加排除关键词或关键词组合参数缺失。");
        }

        // validate
        APIResult<WordExclude> result = new APIResult<WordExclude>();
        List<Integer> groupIds = Arrays.asList(groupId);
        List<WordExclude> existWordExclude = wordExcludeMgr.findWordExcludeByCondition(userId, groupIds, null);
        // Keywords are matched against the group's current exclusions. Errors go into result, and
        // the matching exclusion row ids come back.
        List<Long> validKeywords = KTKeywordUtil.validateKeyword(keywords, result, existWordExclude);
        // The rows are loaded before deletion so the history can name the keywords removed.
        List<WordExclude> toDelWordExcludes = wordExcludeMgr.findWordExcludeByIds(validKeywords);
        wordExcludeMgr.delWordExclude(null, null, validKeywords, null, null);

        printDelWordExcludeLog(groupId, validKeywords);

        addDelWordExcludeHistory(userId, groupId, contents, toDelWordExcludes);

        // return after history is added
        int successSize = validKeywords.size();
        result.setSuccess(successSize);

        return result;
    }

    /**
     * 删除排除关键词调试日志
     * @param groupId 推广组ID
     * @param delIds 删除的排除关键词ID集合
     */
    private void printDelWordExcludeLog(Integer groupId, List<Long> delIds) {
        // Writes the group and number of deleted ids as one info line.
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save word exclude, groupId=");
        logMsg.append(groupId);
        logMsg.append(", toDelNum=");
        logMsg.append(delIds.size());
        log.info(logMsg);
    }

    /**
     * Adds packs and, when isNeedToDel is true, replaces the group's pack set, reporting per-row
     * errors in result.
     */
    @Override
    public APIResult<WordPackExclude> addOrSetWordExcludePack(Integer userId,
            Integer opUserId, Integer planId, Integer groupId, List<Integer> packIds,
            boolean isNeedToDel, boolean exitWhenValidationFail, List<OptContent> contents) throws ExcludeException {

        if (groupId == null || CollectionUtils.isEmpty(packIds)) {
            log.warn("groupId/packIds can't be null.");
            throw new ExcludeException("添加排除关键词或关键词组合参数缺失。");
        }

        // validate
        APIResult<WordPackExclude> result = new APIResult<WordPackExclude>();

        List<Integer> groupIds = new ArrayList<Integer>();
        groupIds.add(groupId);
        // With checkLimit true, the pack cap throws instead of adding a row error. A null map
        // skips the "excluded in this group" check, which only deletion needs.
        List<Integer> validPackIds = validateAddWordPackExclude(userId, groupIds, packIds, result, null, true);

        if (result.hasErrors() && exitWhenValidationFail) {
            return result;
        }

        // Packs already excluded are skipped here, although they stay in validPackIds for the
        // replace step and the success count.
        List<WordPackExclude> wordPackList4Add =
            generateWordPackList(userId, opUserId, planId, groupId, validPackIds);

        wordExcludeMgr.saveWordExclude(null, wordPackList4Add);

        List<Long> toDelIds = new ArrayList<Long>();
        List<WordPackExclude> wordPackList4del = null;
        if (isNeedToDel) {
            // Example: existing exclusions of packs {1, 2} and valid ids {2, 3} add 3 and delete
            // the exclusion of 1. An existing pack that failed validation is not in validPackIds,
            // so its exclusion is deleted too.
            toDelIds = generateWordPackDelList(userId, groupIds, validPackIds);
            // Loaded before deletion so the history can name the removed packs.
            wordPackList4del = wordPackExcludeMgr.findWordPackExcludeByIds(toDelIds);
            wordExcludeMgr.delWordExclude(null, null, null, toDelIds, null);
        }

        // toDelIds stays the empty list when not replacing, so size() is safe either way.
        printAddOrSetWordExcludePack(groupId, wordPackList4Add.size(), isNeedToDel,
                                     toDelIds.size());

        addWordPackExcludeHistory(userId, groupId, contents, wordPackList4Add,
                                  wordPackList4del);

        // return after history is added
        int successSize = validPackIds.size();
        result.setSuccess(successSize);

        return result;
    }

    /**
     * 设置排除关键词组合调试信息
     * @param groupId 推广组ID
     * @param toAddSize 添加的数量
     * @param isNeedToDel 是否替换
     * @param toDelSize 替换删除的数量
     */
    private void printAddOrSetWordExcludePack(Integer groupId, int toAddSize,
            boolean isNeedToDel, Integer toDelSize) {
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save word pack exclude, groupId=");
        logMsg.append(groupId);
        logMsg.append(", toAddNum=");
        logMsg.append(toAddSize);
        if (isNeedToDel) {
            logMsg.append(", toDelNum=");
            logMsg.append(toDelSize);
        }
        log.info(logMsg);
    }

    /**
     * Deletes named packs from one group's exclusions, reporting each invalid input by its index
     * in result.
     */
    @Override
    public APIResult<WordPackExclude> delWordExcludePack(
            Integer userId, Integer opUserId, Integer planId, Integer groupId,
            List<Integer> packIds, List<OptContent> contents)
            throws ExcludeException {
        if (groupId == null || CollectionUtils.isEmpty(packIds)) {
            log.warn("groupId/packIds can't be null.");
            throw new ExcludeException("添加排除关键词或关键词组合参数缺失。");
        }

        // validate
        APIResult<WordPackExclude> result = new APIResult<WordPackExclude>();

        List<Integer> groupIds = new ArrayList<Integer>();
        groupIds.add(groupId);

        List<WordPackExclude> alreadyExcludePackList = getWordPackExcludeList(userId, groupIds);
        // Maps pack id to exclusion row id. If a pack had two rows in the group, only the last is
        // kept.
        Map<Integer, Long> packIdDelIdMap = new HashMap<Integer, Long>();
        for (WordPackExclude wordPackExclude : alreadyExcludePackList) {
            packIdDelIdMap.put(wordPackExclude.getPackId(), wordPackExclude.getId());
        }

        // Runs the add checks plus, because the map is given, an error for packs the group does
        // not exclude. Packs failing any check are not deleted, and checkLimit false skips the
        // cap.
        List<Integer> toDelValidPackIds = validateAddWordPackExclude(userId, groupIds, packIds, result, packIdDelIdMap, false);
        List<Long> delIds = new ArrayList<Long>();
        // The map only holds ids of excluded packs, so the null check drops nothing that passed
        // validation; it only converts pack ids to row ids.
        for (Integer toDelPackId : toDelValidPackIds) {
            Long delId = packIdDelIdMap.get(toDelPackId);
            if (delId != null) {
                delIds.add(delId);
            }
        }

        // Loaded before deletion so the history can name the removed packs.
        List<WordPackExclude> toDelWordPackExcludes = wordPackExcludeMgr.findWordPackExcludeByIds(delIds);
        wordExcludeMgr.delWordExclude(null, null, null, delIds, null);

        printDelWordExcludePackLog(groupId, delIds.size());
        addDelWordPackExcludeHistory(userId, groupId, contents, toDelWordPackExcludes);

        // return after history is added
        int successSize = delIds.size();
        result.setSuccess(successSize);
        return result;
    }

    /**
     * 删除关键词组合调试日志
     * @param groupId 推广组ID
     * @param delSize 删除的关键词组合个数
     */
    private void printDelWordExcludePackLog(Integer groupId, int delSize) {
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save word pack exclude, groupId=");
        logMsg.append(groupId);
        logMsg.append(", toDelNum=");
        logMsg.append(delSize);
        log.info(logMsg);
    }

    /**
     * 生成关键词组合列表
     * @param userId 用户ID
     * @param opUserId 操作用户ID
     * @param planId 推广计划ID
     * @param groupId 推广组ID
     * @param packIds 关键词组合ID集合
     * @return 关键词组合列表
     */
    private List<WordPackExclude> generateWordPackList(Integer userId,
            Integer opUserId, Integer planId, Integer groupId, List<Integer> packIds) {
        // Empty input returns an immutable empty list, which callers still pass to the save and
        // log helpers safely.
        if (CollectionUtils.isEmpty(packIds)) {
            return Collections.emptyList();
        }

        // One lookup of the group's existing pack exclusions serves the whole loop.
        Set<Integer> alreadyExcludePackIdSet = getWordPackExcludeIdSet(userId, groupId);
        List<WordPackExclude> wordPackList4Add = new ArrayList<WordPackExclude>();
        for (Integer packId : packIds) {
            //已经存在 不需要再添加
            if (alreadyExcludePackIdSet.contains(packId)) {
                continue;
            }
            WordPackExclude packExclude = new WordPackExclude();
            packExclude.setGroupId(groupId);
            packExclude.setPlanId(planId);
            packExclude.setUserId(userId);
            packExclude.setPackId(packId);
            // Add and mod fields start equal: both users are opUserId, and both times are taken at
            // creation.
            packExclude.setAddTime(new Date());
            packExclude.setAddUser(opUserId);
            packExclude.setModTime(new Date());
            packExclude.setModUser(opUserId);
            wordPackList4Add.add(packExclude);
        }
        return wordPackList4Add;
    }

    /**
     * 生成需要删除的word pack列表
     * @param validPackIds 当前有效的word pack列表
     */
    private List<Long> generateWordPackDelList(Integer userId, List<Integer> groupIds, List<Integer> validPackIds) {
        // Example: exclusions of packs {1, 2, 5} and validPackIds [2, 3] give the row ids of packs
        // 1 and 5. List.contains makes each check linear in the valid list.
        List<WordPackExclude> alreadyExcludePackList = getWordPackExcludeList(userId, groupIds);
        Map<Integer, Long> packIdDelIdMap = new HashMap<Integer, Long>();
        for (WordPackExclude wordPackExclude : alreadyExcludePackList) {
            packIdDelIdMap.put(wordPackExclude.getPackId(), wordPackExclude.getId());
        }
        List<Long> delIds = new ArrayList<Long>();
        for (Integer alreadyExcludePackId : packIdDelIdMap.keySet()) {
            if (!validPackIds.contains(alreadyExcludePackId)) {
                delIds.add(packIdDelIdMap.get(alreadyExcludePackId));
            }
        }
        return delIds;
    }

    /**
     * 排除的关键词列表分类
     * @param userId 用户ID
     * @param opUserId 操作用户ID
     * @param planId 推广计划ID
     * @param groupId 推广组ID
     * @param already 已经排除的关键词列表
     * @param keywords 需要添加的关键词列表
     * @param toAddList 需要添加的关键词列表
     * @param isNeedToDel 是否替换
     * @param toDelList  替换删除的列表
     */
    public void classifyWordExclude(Integer userId, Integer opUserId,
            Integer planId, Integer groupId,
            List<WordExclude> already, Set<String> keywords,
            List<WordExclude> toAddList, boolean isNeedToDel, List<WordExclude> toDelList) throws ExcludeException {

        // Returns before touching toDelList. With isNeedToDel true and no keywords, nothing is
        // deleted even when replacing.
        if (CollectionUtils.isEmpty(keywords)) {
            return;
        }

        // This loop mutates the caller's keyword set. Afterwards it holds only keywords not yet
        // excluded, which is why callers must not reuse it.
        for (WordExclude keyword : already) {

            String sKeyword = keyword.getKeyword();

            if (keywords.contains(sKeyword)) {
                keywords.remove(sKeyword);
            } else {
                if (isNeedToDel) {
                    toDelList.add(keyword);
                }
            }
        }

        // The projected total is existing plus new minus deleted. Example: 10 existing, 3 new and
        // 4 to delete give 9, which is compared with GROUP_EXCLUDE_KEYWORD_MAX_NUM.
        int alreadyCount = already.size();
        int toAddCount = keywords.size();
        int toDelCount = toDelList.size();

        // The throw happens before anything enters toAddList, but toDelList may already be filled,
        // so callers skip the whole group on this exception.
        if (alreadyCount + toAddCount - toDelCount > CproGroupConstant.GROUP_EXCLUDE_KEYWORD_MAX_NUM) {
            throw new ExcludeException("您添加的关键词数量过多，每个推广组最多添加1000个关键词。");
        }

        // Only the ids set here are carried into constructKeywords, which builds the WordExclude
        // rows for the remaining keywords.
        Visitor visitor = new Visitor();
        visitor.setUserid(opUserId);

        CproGroup group = new CproGroup();
        group.setGroupId(groupId);
        group.setPlanId(planId);
        group.setUserId(userId);

        List<WordExclude> oKeywords =
            KTKeywordUtil.constructKeywords(keywords, group, visitor, WordExclude.class);

        toAddList.addAll(oKeywords);
    }

    /**
     * 排除关键词组合校验和过滤<p>
     * <LI>1.判断关键词ID是否存在</LI>
     * <LI>2.判断关键词组合是否已经优化</LI>
     * <LI>3.判断关键词组合是否存在<字符匹配>类型</LI>
     * <LI>4.判断关键词组合是否已经关联</LI>
     * @param userId 用户ID
     * @param groupIds 推广组ID集合
     * @param packIds 关键词组合ID集合
     * @param result 包含每行错误结果集
     * @param packIdDelIdMap 已经排除的关键词组合ID与排除ID的映射表
     */
    private <T extends Serializable> List<Integer> validateAddWordPackExclude(Integer userId, List<Integer> groupIds,
            List<Integer> packIds, APIResult<T> result, Map<Integer, Long> packIdDelIdMap, boolean checkLimit) throws ExcludeException {
        // Each check records errors by input index and gathers the ids that pass, and the result
        // is the intersection of all checks. Example: [4, 7, 9] with 7 unknown and 9 linked gives
        // errors at indexes 1 and 2 and returns [4].
        List<Integer> ret = new ArrayList<Integer>();
        // A null user or an empty id list returns an empty list with no errors recorded.
        if (userId == null || CollectionUtils.isEmpty(packIds) || CollectionUtils.isEmpty(groupIds)) {
            return ret;
        }

        Set<Integer> existWordPackSet = new HashSet<Integer>();

        // 判断关键词ID是否存在
        List<WordPack> wordPacksInDB = wordPackMgr.listAllIncludeOptmzed(userId);
        Map<Integer, WordPack> wordPackIdEntityMap = new HashMap<Integer, WordPack>();
        for (WordPack word : wordPacksInDB) {
            wordPackIdEntityMap.put(word.getId(), word);
        }
        for (int index = 0 ; index < packIds.size() ; index ++) {
            if (!wordPackIdEntityMap.containsKey(packIds.get(index))) {
                result.addError(index, GroupErrorConst.EXCLUDE_WORD_PACK_NOT_EXIST.getValue());
            } else {
                existWordPackSet.add(packIds.get(index));
            }
        }

        //判断关键词组合是否已经优化
        Set<Integer> notOptimizedWordPacks = new HashSet<Integer>();
        for (int index = 0 ; index < packIds.size() ; index ++) {
            if (wordPackIdEntityMap.containsKey(packIds.get(index))) {
                WordPack wordPack = wordPackIdEntityMap.get(packIds.get(index));
                // A pack passes only when its refPackId equals its own id. Otherwise it is
                // reported as optimized.
                if(!wordPack.getRefPackId().equals(wordPack.getId())) {
                    result.addError(index, GroupErrorConst.EXCLUDE_WORD_PACK_HAS_BEEN_OPTIMIZED.getValue());
                } else {
                    notOptimizedWordPacks.add(packIds.get(index));
                }
            }
        }

        //判断关键词组合是否存在<字符匹配>类型
        Set<Integer> validTargetTypePackSet = new HashSet<Integer>();
        for (int index = 0 ; index < packIds.size() ; index ++) {
            if (wordPackIdEntityMap.containsKey(packIds.get(index))) {
                // Only packs whose target type passes TargettypeUtil.hasQT can be excluded.
                if (!TargettypeUtil.hasQT(wordPackIdEntityMap.get(packIds.get(index)).getTargetType())) {
                    result.addError(index, GroupErrorConst.EXCLUDE_WORD_PACK_TARGET_TYPE_INVALID.getValue());
                } else {
                    validTargetTypePackSet.add(packIds.get(index));
                }
            }
        }

        //判断关键词组合是否已经关联
        Set<Integer> notRelatedPackSet = new HashSet<Integer>();
        // Only the first group id is checked. Every caller passes a single group.
        Set<Integer> relatedGroupPackIds = getGroupRelatedGroupPackRefPackId(
                userId, groupIds.get(0), 3);
        for (int index = 0 ; index < packIds.size() ; index ++) {
            if (relatedGroupPackIds.contains(packIds.get(index))) {
                result.addError(index, GroupErrorConst.EXCLUDE_WORD_PACK_RELATED.getValue());
            } else {
                notRelatedPackSet.add(packIds.get(index));
            }
        }

        //判断关键词组合数量是否超限
        if (checkLimit) {
            // The cap counts all requested ids, valid or not, and throws rather than recording a
            // row error.
            int wordPackCount = countWordPackExclude(userId, groupIds);
            boolean isWordPackCountExceed = wordPackCount + packIds.size()
                    > CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM;
            if (isWordPackCountExceed) {
                throw new ExcludeException("您添加的关键词组合数量过多，每个推广组最多添加10个关键词组合。");
            }
        }

        //求交集
        existWordPackSet.retainAll(notOptimizedWordPacks);
        existWordPackSet.retainAll(validTargetTypePackSet);
        existWordPackSet.retainAll(notRelatedPackSet);

        // Only the deletion path passes a map, so only there must a pack already be excluded in
        // the group.
        if (packIdDelIdMap != null) {
            Set<Integer> inGroupWordPackSet = new HashSet<Integer>();
            for (int index = 0; index < packIds.size(); index++) {
                if (!packIdDelIdMap.containsKey(packIds.get(index))) {
                    result.addError(index, GroupErrorConst.EXCLUDE_WORD_PACK_NOT_EXIST.getValue());
                } else {
                    inGroupWordPackSet.add(packIds.get(index));
                }
            }
            existWordPackSet.retainAll(inGroupWordPackSet);
        }

        //赋值
        ret.addAll(existWordPackSet);

        return ret;
    }

    /**
     * 排除关键词组合校验<p>
     * <LI>1.判断关键词ID是否存在</LI>
     * <LI>2.判断关键词组合是否已经已经关联</LI>
     * <LI>3.判断关键词组合数量是否超限</LI>
     * @param userId 用户ID
     * @param groupIds 推广组ID集合
     * @param packIds 关键词组合ID集合
     */
    private void validateAddWordPackExclude(Integer userId, List<Integer> groupIds,
            List<Integer> packIds) throws ExcludeException {
        // Unlike the overload above, this one throws on the first failure instead of recording row
        // errors, and checks existence against wordPackMgr.list.
        if (userId.intValue() < 1 || CollectionUtils.isEmpty(groupIds) || CollectionUtils.isEmpty(packIds)) {
            return;
        }

        // 判断关键词ID是否存在
        List<WordPack> wordPacksInDB = wordPackMgr.list(userId);
        Map<Integer, WordPack> wordPackIdEntityMap = new HashMap<Integer, WordPack>();
        for (WordPack word : wordPacksInDB) {
            wordPackIdEntityMap.put(word.getId(), word);
        }
        for (Integer packId : packIds) {
            if (!wordPackIdEntityMap.containsKey(packId)) {
                throw new ExcludeException("添加排除的关键词组合不存在。");
            }
        }

        //判断关键词组合是否已经关联
        Set<Integer> relatedGroupPackIds = getGroupRelatedGroupPackRefPackId(
                userId, groupIds.get(0), 3);
        for (Integer packId : packIds) {
            if (relatedGroupPackIds.contains(packId)) {
                throw new ExcludeException("被排除的关键词组合已经被关联。");
            }
        }

        //判断关键词组合数量是否超限
        int wordPackCount = countWordPackExclude(userId, groupIds);
        boolean isWordPackCountExceed = wordPackCount + packIds.size()
                > CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM;
        if (isWordPackCountExceed) {
            throw new ExcludeException("您添加的关键词组合数量过多，每个推广组最多添加10个关键词组合。");
        }
    }

    /**
     * 获取指定推广组对应的排除关键词组合相关联的组合包ID
     * @param userId 用户ID
     * @param groupId 推广组ID
     * @param packType 关键词组合类型
     * @return 相关联的关键词组合ID结合
     */
    private Set<Integer> getGroupRelatedGroupPackRefPackId(Integer userId, Integer groupId, Integer packType) {

        // With a pack type, the group's linked packs are mapped to their ref-pack ids. With null,
        // the ref ids come from the group's selected pack list. Every caller in this class passes
        // 3.
        Set<Integer> relatedGroupPackRefPackIds = new HashSet<Integer>();

        if (packType != null) {
            List<GroupPack> groupPackInDB = groupPackMgr.getGroupPackByGroupIdPackType(groupId, packType);
            Set<Integer> packIds = new HashSet<Integer>();
            if (CollectionUtils.isNotEmpty(groupPackInDB)) {
                for (GroupPack pack : groupPackInDB) {
                    packIds.add(pack.getPackId());
                }
                Map<Integer, Integer> packIdRefPakcIdMap = groupPackMgr.getRefPackIdByPackIds(userId, packIds);
                // Only the map's values, the ref-pack ids, are kept, because input pack ids are
                // compared with ref ids.
                for (Integer refPackId : packIdRefPakcIdMap.values()) {
                    relatedGroupPackRefPackIds.add(refPackId);
                }
            }
        } else {
            List<GroupPackVo> groupPackVos = groupPackMgr.getSelectedPackList(groupId);
            if (CollectionUtils.isNotEmpty(groupPackVos)) {
                for (GroupPackVo vo : groupPackVos) {
                    relatedGroupPackRefPackIds.add(vo.getRefPackId());
                }
            }
        }
        return relatedGroupPackRefPackIds;
    }

    /**
     * 排除关键词校验
     * @param keywords 关键词列表
     */
    private void validateAddWordExclude(List<String> keywords) throws ExcludeException {
        // A null result from KTKeywordUtil.validateKeyword marks a keyword as malformed and aborts
        // the whole add.
        if (CollectionUtils.isEmpty(keywords)) {
            return;
        }
        for (String keyword : keywords) {
            String s = KTKeywordUtil.validateKeyword(keyword);
            if (s == null) {
                throw new ExcludeException("添加排除关键词的格式有错误。");
            }
        }
    }

    /**
     * 获取关键词组合个数
     * @param userId 用户ID
     * @param groupIds 推广组ID集合
     */
    private int countWordPackExclude(Integer userId, List<Integer> groupIds) {

        // Users below 1 count as zero, so the cap checks pass for them without a query.
        if (userId.intValue() < 1) {
            return 0;
        }

        int count =  wordPackExcludeMgr.countWordPackExclude(userId, groupIds, null);

        return count;
    }

    /**
     * Deletes exclusions for the web view by user, plan or group, optional explicit ids with
     * types, and an optional query.
     */
    @Override
    public void delWordExclude(Integer userId, Integer planId, Integer groupId,
            List<Long> delIds, List<Long> delTypes, String query, List<OptContent> contents) throws ExcludeException {

        // Throws only when all five filters are empty. Any single one is enough to proceed.
        if (userId == null && planId == null && groupId == null
                && CollectionUtils.isEmpty(delIds)
                && CollectionUtils.isEmpty(delTypes)) {
            log.warn("userId/planId/groupId/groupId/delTypes can't be null.");
            throw new ExcludeException("删除排除关键词或关键词组合参数缺失。");
        }

        List<Long> delList4Word = new ArrayList<Long>();
        List<Long> delList4WordPack = new ArrayList<Long>();

        // Splits the paired ids and types into word ids and pack ids. A mismatch or an unknown
        // type rejects the whole request.
        boolean wordValid = validate4AssignedWord(delIds, delTypes, delList4Word,
                delList4WordPack);
        if (!wordValid) {
            throw new ExcludeException("指定的删除排除关键词或关键词组合参数非法。");
        }

        List<Integer> groupIds = getGroupIds(planId, groupId);
        // An empty plan returns with nothing deleted, rather than falling through to a group-less
        // delete.
        if (planId != null && groupId == null && CollectionUtils.isEmpty(groupIds)) {
            return;
        }

        List<WordExclude> toDelWordExcludes = new ArrayList<WordExclude>();
        List<WordPackExclude> toDelWordPackExcludes = new ArrayList<WordPackExclude>();
        // The rows matching the same filters are loaded before deletion, so the history can
        // describe what was removed.
        wordExcludeMgr.findWordExclude4Opt(userId, groupIds, delList4Word, delList4WordPack, query, toDelWordExcludes, toDelWordPackExcludes);

        // The same filters are passed as in the lookup above, so the deleted rows match the ones
        // recorded.
        wordExcludeMgr.delWordExclude(userId, groupIds, delList4Word, delList4WordPack, query);

        addDelWordExcludeHistory4web(userId, contents, toDelWordExcludes, toDelWordPackExcludes);

        // The groupId may be null when the deletion was by plan or user. It is logged as it is.
        printDelWordExcludeLog(groupId, delList4Word, delList4WordPack);
    }

    /**
     * 记录web端删除的排除关键词和关键词组合历史
     * @param userId 用户ID
     * @param contents 工具历史对象列表
     * @param toDelWordExcludes 需要删除的排除关键词
     * @param toDelWordPackExcludes 需要删除的排除关键词组合
     */
    private void addDelWordExcludeHistory4web(Integer userId,
            List<OptContent> contents, List<WordExclude> toDelWordExcludes,
            List<WordPackExclude> toDelWordPackExcludes) {
        // Deleted rows are grouped by group id so each group gets its own history entry, since
        // OptContent carries one group id.
        if (CollectionUtils.isNotEmpty(toDelWordExcludes)) {
            Map<Integer, List<WordExclude>> toDelWordExcludeMap = new HashMap<Integer, List<WordExclude>>();
            for (WordExclude exclude : toDelWordExcludes) {
                List<WordExclude> wordExcludes = toDelWordExcludeMap.get(exclude.getGroupId());
                if (wordExcludes == null) {
                    wordExcludes = new ArrayList<WordExclude>();
                    toDelWordExcludeMap.put(exclude.getGroupId(), wordExcludes);
                }
                wordExcludes.add(exclude);
            }
            for (Integer gId : toDelWordExcludeMap.keySet()) {
                addDelWordExcludeHistory(userId, gId, contents, toDelWordExcludeMap.get(gId));
            }
        }
        if (CollectionUtils.isNotEmpty(toDelWordPackExcludes)) {
            Map<Integer, List<WordPackExclude>> toDelWordPackExcludeMap = new HashMap<Integer, List<WordPackExclude>>();
            for (WordPackExclude excludePack : toDelWordPackExcludes) {
                List<WordPackExclude> wordPackExcludes = toDelWordPackExcludeMap.get(excludePack.getGroupId());
                if (wordPackExcludes == null) {
                    wordPackExcludes = new ArrayList<WordPackExclude>();
                    toDelWordPackExcludeMap.put(excludePack.getGroupId(), wordPackExcludes);
                }
                wordPackExcludes.add(excludePack);
            }
            for (Integer gId : toDelWordPackExcludeMap.keySet()) {
                addDelWordPackExcludeHistory(userId, gId, contents, toDelWordPackExcludeMap.get(gId));
            }
        }
    }

    /**
     * 记录删除结果到日志
     * @param groupId 推广组ID
     * @param delList4Word 删除的排除关键词列表
     * @param delList4WordPack 删除的排除关键词组合列表
     */
    private void printDelWordExcludeLog(Integer groupId, List<Long> delList4Word, List<Long> delList4WordPack) {
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## del word exclude, groupId=");
        logMsg.append(groupId);
        logMsg.append(", todelWordNum=");
        logMsg.append(delList4Word.size());
        logMsg.append(", todelWordPackNum=");
        logMsg.append(delList4WordPack.size());
        log.info(logMsg);
    }

    /**
     * 记录排除关键词删除历史
     * @param userId 用户ID
     * @param groupId 推广组ID
     * @param contents 操作历史列表
     * @param toDelWordExcludes 需要删除的排除关键词列表
     */
    private void addDelWordExcludeHistory(Integer userId, Integer groupId, List<OptContent> contents, List<WordExclude> toDelWordExcludes) {
        // Deletions only: the fifth argument is null and the removed keywords fill the sixth.
        if (CollectionUtils.isNotEmpty(toDelWordExcludes)) {
            List<String> delAfterWord = OptContentProviderUtil.transList(toDelWordExcludes);
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_EXCLUDE_KEYWORD;
            OptContent content =
                new OptContent(userId, opType.getOpType(),
                        opType.getOpLevel(), groupId, null, opType.getTransformer()
                                .toDbString(delAfterWord));
            contents.add(content);
        }
    }

     /**
     * 排除关键词组合删除历史
     * @param userId 用户ID
     * @param groupId 推广组ID
     * @param contents 操作历史列表
     * @param toDelWordPackExcludes 需要删除的排除关键词组合列表
     */
    private void addDelWordPackExcludeHistory(Integer userId, Integer groupId, List<OptContent> contents, List<WordPackExclude> toDelWordPackExcludes) {
        // Rows are turned into pack entities first. If none of the packs are found, no history
        // entry is written.
        List<WordPack> toDelWordPacks = getWordPacksByWordPackExcludes(toDelWordPackExcludes);
        if (CollectionUtils.isNotEmpty(toDelWordPacks)) {
            List<String> delAfterWordPack = OptContentProviderUtil.transList(toDelWordPacks);
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_EXCLUDE_KEYWORD_PACK;
            OptContent content = new OptContent(userId, opType.getOpType(), opType
                    .getOpLevel(), groupId, null, opType.getTransformer()
                    .toDbString(delAfterWordPack));
            contents.add(content);
        }
    }

    /**
     * 验证指定需要删除的排除关键词和排除关键词组合ID集合
     * @param delIds 待删除的排除关键词和排除关键词组合ID集合
     * @param delTypes 待删除的排除关键词和排除关键词组合类型
     * @param delList4Word 需要删除的排除关键词ID集合
     * @param delList4WordPack 需要删除的排除关键词组合ID集合
     */
    private boolean validate4AssignedWord(List<Long> delIds,
            List<Long> delTypes, List<Long> delList4Word,
            List<Long> delList4WordPack) {
        // Both empty is valid: the deletion then relies only on the user, plan, group and query
        // filters.
        if (CollectionUtils.isEmpty(delIds) && CollectionUtils.isEmpty(delTypes)) {
            return true;
        }

        if (CollectionUtils.isEmpty(delIds) && CollectionUtils.isNotEmpty(delTypes)) {
            return false;
        }

        if (CollectionUtils.isNotEmpty(delIds) && CollectionUtils.isEmpty(delTypes)) {
            return false;
        }

        // The lists are parallel: type i classifies id i. Example: ids [11, 12] with types
        // [EXCLUDE_WORD, EXCLUDE_WORD_PACK] give word [11] and pack [12].
        if (delIds.size() != delTypes.size()) {
            return false;
        }

        for (int i = 0 ; i < delIds.size() ; i ++) {
            if (delTypes.get(i).longValue() == CproGroupConstant.EXCLUDE_WORD) {
                delList4Word.add(delIds.get(i));
            } else if (delTypes.get(i).longValue() == CproGroupConstant.EXCLUDE_WORD_PACK) {
                delList4WordPack.add(delIds.get(i));
            } else {
                // An unknown type returns false with the output lists partly filled. The caller
                // throws, so those lists are not used.
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the pack chooser for one group, marking each pack as related or already excluded.
     */
    @Override
    public List<WordPackAddVo> getWordPackVoList(Integer userId, Integer groupId)
            throws ExcludeException {
        if (userId == null || groupId == null) {
            log.warn("userId/groupId can't be null.");
            throw new ExcludeException("获取关键词组合列表参数缺失。");
        }

        Map<Integer, WordPack> wordPackIdEntityMap = new HashMap<Integer, WordPack>();
        // Only the user's packs that pass hasQT are offered, matching the target-type rule for
        // exclusion.
        fillWordPackIdEntityMap(userId, wordPackIdEntityMap);

        // Pack type 3 links are used, the same set the add checks reject as related.
        Set<Integer> wordPackRelatedSet = getGroupRelatedGroupPackRefPackId(userId, groupId, 3);

        Set<Integer> wordPackExcSet = new HashSet<Integer>();
        fillWordPackExcIdsSet(userId, groupId, wordPackExcSet);

        return generateWordPackVoList(wordPackIdEntityMap, wordPackRelatedSet, wordPackExcSet);
    }

    /**
     * 获取排除关键词组合ID集合
     * @param userId 用户ID
     * @param groupId 推广组ID
     */
    private void fillWordPackExcIdsSet(Integer userId, Integer groupId,
            Set<Integer> wordPackExcSet) {
        List<Integer> groupIds = new ArrayList<Integer>();
        groupIds.add(groupId);

        List<WordPackExclude> wordPackExcInDB = wordPackExcludeMgr.findWordPackExcludeByCondition(userId, groupIds, null);
        for (WordPackExclude packExc : wordPackExcInDB) {
            wordPackExcSet.add(packExc.getPackId());
        }
    }

    /**
     * 获取推广组所对应的关键词组合ID与实体的映射关系
     * @param userId 用户ID
     * @param wordPackIdEntityMap 映射关系表
     */
    private void fillWordPackIdEntityMap(Integer userId, Map<Integer, WordPack> wordPackIdEntityMap) {
        List<WordPack> wordPackListInDB = wordPackMgr.list(userId);
        for (WordPack wordPack : wordPackListInDB) {
            if (TargettypeUtil.hasQT(wordPack.getTargetType())) {
                wordPackIdEntityMap.put(wordPack.getId(), wordPack);
            }
        }
    }

    /**
     * 生成关键词组合列表视图
     * @param wordPackIdEntityMap 关键词ID与Word Bo的映射表
     * @param wordPackRelatedSet 关键词组合关联的ID集合
     * @param wordPackExcSet 已经被排除的关键词组合ID集合
     * @return 关键词组合列表视图集合
     */
    private List<WordPackAddVo> generateWordPackVoList(Map<Integer, WordPack> wordPackIdEntityMap, Set<Integer> wordPackRelatedSet, Set<Integer> wordPackExcSet) {
        // No eligible packs returns an immutable empty list.
        if (MapUtils.isEmpty(wordPackIdEntityMap)) {
            return Collections.emptyList();
        }

        List<WordPackAddVo> wordPackVos = new ArrayList<WordPackAddVo>();
        for (Integer packId : wordPackIdEntityMap.keySet()) {
            WordPack wordPack = wordPackIdEntityMap.get(packId);
            WordPackAddVo vo = new WordPackAddVo();
            vo.setPackId(packId);
            vo.setTargetType(wordPack.getTargetType());
            vo.setName(wordPack.getName());
            // Each flag is set from membership in the two id sets.
            vo.setIsRelated(wordPackRelatedSet.contains(packId) ? ExcludeConstant.WORD_PACK_RELATED_TRUE : ExcludeConstant.WORD_PACK_RELATED_FALSE);
            vo.setIsSelected(wordPackExcSet.contains(packId) ? ExcludeConstant.WORD_PACK_SELECTED_TRUE : ExcludeConstant.WORD_PACK_SELECTED_FALSE);
            wordPackVos.add(vo);
        }

        // Sorted by WordPackAddVo's own ordering, since the map's key order is arbitrary.
        Collections.sort(wordPackVos);
        return wordPackVos;
    }

    /**
     * Returns the listing as CSV bytes: the headers row, then one row per exclusion. An empty
     * stream is returned for bad input or an empty listing.
     */
    @Override
    public ByteArrayOutputStream getWordExcludeStream(Integer userId,
            Integer planId, String[] headers, Integer groupId, String query) {

        // Empty headers give an empty stream, so a file is never written without a header row.
        if (userId.intValue() < 1 || ArrayUtils.isEmpty(headers)) {
            return new ByteArrayOutputStream();
        }

        ByteArrayOutputStream outputStream = null;
        ExcelCSVPrinter printer = null;
        OutputStreamWriter writer = null;

        List<WordExcludeListVo> excludeList = new ArrayList<WordExcludeListVo>();
        // Uses the default block order, the same as getWordExcludeList with orderFlag true.
        fillWordExcludeListInner(userId, planId, groupId, query, excludeList, true);

        if (CollectionUtils.isEmpty(excludeList)) {
            return new ByteArrayOutputStream();
        }

        try {
            outputStream = new ByteArrayOutputStream();
            // Text is encoded as GBK, so callers must decode the bytes with the same charset.
            writer = new OutputStreamWriter(outputStream, "gbk");
            printer = new ExcelCSVPrinter(writer);
            printer.println(headers);

            for (WordExcludeListVo vo : excludeList) {
                // Each row has three columns, name, plan name and group name, whatever the number
                // of headers.
                printer.println(new String[] {vo.getName(),
                                              vo.getPlanName(), vo.getGroupName()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this return, so the stream holds whatever was
            // written and flushed up to the failure.
            return outputStream;
        } finally {
            // Closing flushes the buffered text into outputStream. A ByteArrayOutputStream stays
            // readable after close, so the bytes are complete only after this block.
            try {
                if (printer != null) {
                    printer.close();
                }
            } catch (Exception ex) {
              ex.printStackTrace();
            }
            FileUtils.closeWriter(writer);
        }

        return outputStream;
    }

    @Override
    public int countWordExclude(Integer userId, Integer planId, Integer groupId) {
        // A null user counts zero without a query.
        if (userId == null) {
            return 0;
        }
        List<Integer> groupIds = getGroupIds(planId, groupId);
        // An empty plan counts zero, the same rule as the listing, instead of counting every group
        // of the user.
        if (planId != null && groupId == null && CollectionUtils.isEmpty(groupIds)) {
            return 0;
        }
        return wordExcludeMgr.countWordExclude(userId, groupIds, null);
    }

    @Override
    public int countQtWordPackByUserId(Integer userId) {
        if (userId == null) {
            return 0;
        }
        // A null or empty list from qtList counts as zero.
        List<WordPack> qtWordPackList = wordPackMgr.qtList(userId);
        int qtWordPackCount = CollectionUtils.isEmpty(qtWordPackList) ? 0 : qtWordPackList.size();
        return qtWordPackCount;
    }

    /**
     * Setter injection. Each manager must be set before any method that uses it runs, or that call
     * fails on the null field.
     */
    public void setWordPackMgr(WordPackMgr wordPackMgr) {
        this.wordPackMgr = wordPackMgr;
    }

    public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
        this.cproPlanMgr = cproPlanMgr;
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    public void setWordExcludeMgr(WordExcludeMgr wordExcludeMgr) {
        this.wordExcludeMgr = wordExcludeMgr;
    }

    public void setWordPackExcludeMgr(WordPackExcludeMgr wordPackExcludeMgr) {
        this.wordPackExcludeMgr = wordPackExcludeMgr;
    }

    public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
        this.groupPackMgr = groupPackMgr;
    }
}
