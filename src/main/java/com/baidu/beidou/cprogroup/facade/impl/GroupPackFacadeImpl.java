/*
 * Serves a group's audience packs: word packs (type 3), interest packs (type 1), crowds (type 2)
 * and advanced packs (type 4). It handles display, validation, saving, and keyword and interest
 * lookups. Reads load a group's rows through groupPackMgr and the exclusion managers, then
 * handleOptPack, handleSelected and the manager's sort helpers merge them into the user's full
 * pack list for a page. Writes parse client strings or API value objects and validate before any
 * store call. They then split old and new rows, hand them to the managers in one update, and
 * finally append operation-history entries to the caller's contents list. Collaborators live in
 * fields set through the setters near the end, and temporary-group methods apply the same type
 * classification to tmp tables.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.common.utils.Utils;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupITExclude;
import com.baidu.beidou.cprogroup.bo.CproGroupVT;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupITExclude;
import com.baidu.beidou.cprogroup.bo.TmpGroupPack;
import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.error.GroupErrorConst;
import com.baidu.beidou.cprogroup.exception.GroupPackException;
import com.baidu.beidou.cprogroup.facade.GroupPackFacade;
import com.baidu.beidou.cprogroup.facade.WordExcludeFacade;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.TrashObjectMgr;
import com.baidu.beidou.cprogroup.service.WordPackExcludeMgr;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.GroupNamePriceOptVo;
import com.baidu.beidou.cprogroup.vo.GroupPackIdAscComparator;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.cprogroup.vo.GroupPackVoPackIdAscComparator;
import com.baidu.beidou.cprogroup.vo.PackITVo;
import com.baidu.beidou.cprogroup.vo.PackKeywordVo;
import com.baidu.beidou.cprogroup.vo.VtPeopleExcludeMapperVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.facade.PackFacade;
import com.baidu.beidou.pack.service.PackMgr;
import com.baidu.beidou.pack.service.WordPackKeywordMgr;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.OperationHistoryUtils;
import com.baidu.beidou.util.OptContentProviderUtil;
import com.baidu.beidou.util.vo.APIResult;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GroupPackFacadeImpl implements GroupPackFacade {

    private static final Log log = LogFactory.getLog(GroupPackFacadeImpl.class);

    /**
     * The service collaborators below are set only through the setters near the end of the class;
     * none is created here, so each must be injected before any public method that uses it runs.
     */
    private CproGroupITMgr cproGroupITMgr;

    private CproGroupVTMgr cproGroupVTMgr;

    private WordPackKeywordMgr wordPackKeywordMgr;

    private WordPackMgr wordPackMgr;

    private GroupPackMgr groupPackMgr;

    private TrashObjectMgr trashObjectMgr;

    private WordPackExcludeMgr wordPackExcludeMgr;

    private PackFacade packFacade;

    private CproPlanMgr cproPlanMgr;

    private WordExcludeFacade wordExcludeFacade;

    private PackMgr packMgr;

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#retrievePack(java.lang.Integer,
     * java.lang.Integer)
     */
    @Override
    public Map<String, List<?>> retrievePack(Integer userid, Integer groupid) {
        List<PackVo> allPack = packFacade.getAllWordPackList(userid);
        // Only word packs end up in both the selected and the excluded list here: getWordPackList
        // keeps type 3 rows, and getExcludeWordPackList reads only word-pack exclusions.
        List<GroupPackVo> selectedPack = groupPackMgr.toVoList(getWordPackList(groupid, userid));
        List<GroupPackVo> excludePack = groupPackMgr.toVoList(getExcludeWordPackList(groupid,
                userid));
        // refPackId must be present on every PackVo before handleOptPack and handleSelected run,
        // since both compare refPackId values with intValue.
        packMgr.fillRefPackIdWithPackId(allPack);
        groupPackMgr.fillPackInfo(userid, selectedPack);
        groupPackMgr.fillPackInfo(userid, excludePack);
        // handleOptPack runs before the maps are built so that optimized copies selected by the
        // group replace, or join, their source entries in allPack before marking.
        handleOptPack(allPack, selectedPack);

        Map<Integer, GroupPackVo> selectedPackMap = groupPackMgr.toVoMapUsingRefPackId(selectedPack);
        Map<Integer, GroupPackVo> excludePackMap = groupPackMgr.toVoMapUsingRefPackId(excludePack);

        // Selected and excluded packs both set isSelected to 1, so any pack the group already
        // uses, in either way, shows as taken in the full list.
        handleSelected(allPack, selectedPackMap);
        handleSelected(allPack, excludePackMap);
        groupPackMgr.sortSelectPackList(allPack);
        // sortGroupPackList receives allPack after it has been sorted, and its return value
        // replaces selectedPack before conversion to a map list.
        selectedPack = groupPackMgr.sortGroupPackList(selectedPack, allPack);

        Map<String, List<?>> result = new HashMap<String, List<?>>();
        result.put("allPackList", allPack);
        result.put("selectedPackList", groupPackMgr.toMapList(selectedPack));
        result.put("excludePackList", excludePack);
        return result;
    }

    /**
     * 将已关联的优化受众组合合并到所有受众组合列表中
     * 
     * @param allSelectedPack 所有受众组合
     * @param selectedPack 已选受众组合
     */
    private void handleOptPack(List<PackVo> allSelectedPack, List<GroupPackVo> selectedPack) {
        for (GroupPackVo selectedVo : selectedPack) {
            // Only optimized selections, whose refPackId differs from their packId, are handled.
            // The first allPack entry sharing that refPackId gets its packId overwritten with the
            // copy's id; with no match, a PackVo built from the selection is appended. Example:
            // source pack 10 optimized into 25 (packId 25, refPackId 10) turns allPack's
            // refPackId-10 entry into packId 25. allSelectedPack is changed in place.
            if (selectedVo.getRefPackId() != null && !selectedVo.getPackId().equals(selectedVo.getRefPackId())) {
                boolean flag = false;
                for (PackVo allPackVo : allSelectedPack) {
                    // 判断受众组合是否相同
                    if (allPackVo.getPackId() != null && selectedVo.getRefPackId() != null
                            && allPackVo.getRefPackId().intValue() == selectedVo.getRefPackId().intValue()) {
                        // 替换原有packId
                        allPackVo.setPackId(selectedVo.getPackId().longValue());
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    allSelectedPack.add(groupPackMgr.toPackVo(selectedVo));
                }
            }
        }
    }

    /**
     * Keys are Long packIds, so lookups must pass a Long; fillPackName converts its Integer packId
     * with longValue for this reason. A later PackVo with the same packId replaces an earlier one.
     */
    private Map<Long, PackVo> toPackVoMap(List<PackVo> packVoList) {
        Map<Long, PackVo> map = new HashMap<Long, PackVo>();
        for (PackVo packVo : packVoList) {
            map.put(packVo.getPackId(), packVo);
        }
        return map;
    }

    /**
     * Collects each VO's gpId in list order; the result names the rows to delete.
     */
    private List<Long> toGpIdList(List<GroupPackVo> list) {
        List<Long> resultList = new ArrayList<Long>();
        for (GroupPackVo gp : list) {
            resultList.add(gp.getGpId());
        }
        return resultList;
    }

    /**
     * VOs whose packId has no PackVo in the map keep whatever name they already had.
     */
    private void fillPackName(Map<Long, PackVo> nameMap, List<GroupPackVo> idList) {
        for (GroupPackVo vo : idList) {
            PackVo packVo = nameMap.get(vo.getPackId().longValue());
            if (packVo != null) {
                vo.setName(packVo.getName());
            }
        }
    }

    /**
     * Function: 将已关联的受众组合在所有受众组合列表中标记出来。
     * 
     * @param allList 所有受众组合列表
     * @param selectedMap 已关联的受众组合
     */
    private void handleSelected(List<PackVo> allList, Map<Integer, GroupPackVo> selectedMap) {
        // Needs refPackId set on every PackVo, as fillRefPackIdWithPackId does beforehand.
        // Matching is by refPackId, so an optimized copy and its source count as the same pack.
        for (PackVo selected : allList) {
            if (selectedMap.containsKey(selected.getRefPackId().intValue())) {
                selected.setIsSelected(1);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#getExcludePackList(java.lang.Integer,
     * java.lang.Integer)
     */
    @Override
    public List<GroupPack> getExcludePackList(Integer groupid, Integer userid) {
        // Word-pack exclusions are added first, then interest packs and crowds. All come back as
        // GroupPack rows holding only packId and packType.
        List<GroupPack> resultList = new ArrayList<GroupPack>();
        getExcludeWdPackList(groupid, resultList);
        getExcludeITRTPackList(groupid, userid, resultList);

        return resultList;
    }

    /**
     * 获取group的关键词组合
     * 
     * @param groupid
     * @param userid
     * @return List
     */
    private List<GroupPack> getWordPackList(Integer groupid, Integer userid) {
        // The group's rows are filtered down to word packs (type 3); rows of any other type are
        // dropped.
        List<GroupPack> allGroupPack = groupPackMgr.getGroupPackByGroupId(groupid);

        List<GroupPack> result = new ArrayList<GroupPack>();
        for (GroupPack gp : allGroupPack) {
            if (gp.getPackType().intValue() == 3) {
                result.add(gp);
            }
        }

        return result;
    }

    /**
     * Reads word-pack exclusions only; interest and crowd exclusions are not part of this list.
     */
    private List<GroupPack> getExcludeWordPackList(Integer groupid, Integer userid) {
        List<GroupPack> resultList = new ArrayList<GroupPack>();
        getExcludeWdPackList(groupid, resultList);

        return resultList;
    }

    /**
     * 获取排除的兴趣组合和人群列表
     * 
     * @param groupid
     * @param userid
     * @param resultList
     */
    private void getExcludeITRTPackList(Integer groupid, Integer userid, List<GroupPack> resultList) {
        // 获得兴趣组合的排除
        List<CproGroupITExclude> excludeITList = cproGroupITMgr.findGroupITExcludeList(groupid.intValue());

        // Exclusions for which isInterest() is false become type 1 rows keyed by iid; the others
        // are left out of this list.
        for (CproGroupITExclude it : excludeITList) {
            if (!it.isInterest()) {
                GroupPack groupPack = new GroupPack();
                groupPack.setPackId(it.getIid());
                groupPack.setPackType(1);
                resultList.add(groupPack);
            }
        }

        // 取得人群排除
        List<CproGroupVT> excludeVTList = cproGroupVTMgr.findCompleteVTRelationByGroup(groupid,
                userid);

        // Only relations whose relate type equals GROUP_VT_EXCLUDE_CROWD become type 2 rows;
        // included crowds are skipped.
        for (CproGroupVT vt : excludeVTList) {
            if (CproGroupConstant.GROUP_VT_EXCLUDE_CROWD == vt.getRelateType().intValue()) {
                GroupPack groupPack = new GroupPack();
                groupPack.setPackId(vt.getPid().intValue());
                groupPack.setPackType(2);
                resultList.add(groupPack);
            }
        }
    }

    /**
     * Appends into the caller's list instead of returning one, so getExcludePackList can gather
     * all three kinds of exclusion into a single list.
     */
    private void getExcludeWdPackList(Integer groupid, List<GroupPack> resultList) {
        List<WordPackExclude> excludeKTList = wordPackMgr.findExcludeByGroupId(groupid);
        for (WordPackExclude kt : excludeKTList) {
            GroupPack groupPack = new GroupPack();
            groupPack.setPackId(kt.getPackId());
            groupPack.setPackType(3);
            resultList.add(groupPack);
        }
    }

    /**
     * 
     * 返回指定层级下推广组关联的关键词组合包含的关键词
     * 
     * @param userId 用户id
     * @param planId 计划id 
     * @param groupId 推广组id
     */
    @Override
    public List<PackKeywordVo> findKeywordByLevel(Integer userId, Integer planId, Integer groupId) {
        List<PackKeywordVo> packKeywordVoList = new ArrayList<PackKeywordVo>();
        List<GroupPack> groupPackList = new ArrayList<GroupPack>();
        // The narrowest positive id wins: groupId over planId over userId. When none is positive,
        // the list stays empty and the method returns an empty result.
        if (groupId != null && groupId > 0) {
            groupPackList = groupPackMgr.getGroupPackByGroupId(groupId);
        } else if (planId != null && planId > 0) {
            groupPackList = groupPackMgr.getGroupPackByPlanId(planId);
        } else if (userId != null && userId > 0) {
            groupPackList = groupPackMgr.getGroupPackByUserId(userId);
        }
        if (CollectionUtils.isEmpty(groupPackList)) {
            log.info("当前层级下没有推广组关联受众组合");
            return packKeywordVoList;
        }
        packKeywordVoList.addAll(getWordPackKeyword(groupPackList));
        return packKeywordVoList;

    }

    @Override
    public List<PackKeywordVo> findKeywordByGpId(Long gpId) {
        List<PackKeywordVo> packKeywordVoList = new ArrayList<PackKeywordVo>();
        // Only a word pack (type 3) yields keywords; an advanced pack (type 4) is only logged, and
        // any other type returns an empty list.
        GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
        if (groupPack == null) {
            log.info("未找到gpid: " + gpId + " 对应的推广组关联关系");
            return packKeywordVoList;
        }
        List<GroupPack> groupPackList = new ArrayList<GroupPack>();
        groupPackList.add(groupPack);
        if (groupPack.getPackType().equals(3)) {
            packKeywordVoList.addAll(getWordPackKeyword(groupPackList));
        } else if (groupPack.getPackType().equals(4)) {
            logAdvancePack();
        }
        return packKeywordVoList;

    }

    // 高级组合已下线，仅记录日志
    private void logAdvancePack() {
        log.info("advancepack has been offline!!!");
    }


    /**
     * 查询受众组合列表中关键词组合包含的关键词
     * 
     * @return List<PackKeywordVo> 
     */
    private List<PackKeywordVo> getWordPackKeyword(List<GroupPack> groupPackList) {
        // Non-word packs are skipped. The same packId can be added to wordPackIdList more than
        // once when several gps reference it, while the map groups those gps under one key.
        List<Integer> wordPackIdList = new ArrayList<Integer>();
        Map<Integer, List<GroupPack>> wordPackIdGroupPackListMap = new HashMap<Integer, List<GroupPack>>();
        List<PackKeywordVo> packKeywordVoList = new ArrayList<PackKeywordVo>();

        if (CollectionUtils.isEmpty(groupPackList)) {
            return packKeywordVoList;
        }
        for (GroupPack groupPack : groupPackList) {
            if (!groupPack.getPackType().equals(3)) {
                continue;
            }
            Integer packId = groupPack.getPackId();
            wordPackIdList.add(packId);

            // 一个packId可能对应多个gp，按packId分组记录
            List<GroupPack> relatedGroupPackList = wordPackIdGroupPackListMap.get(packId);
            if (relatedGroupPackList == null) {
                relatedGroupPackList = new ArrayList<GroupPack>();
                wordPackIdGroupPackListMap.put(packId, relatedGroupPackList);
            }
            relatedGroupPackList.add(groupPack);
        }
        // 查询关键词组合名称
        Map<Integer, String> packIdPackNameMap =
                groupPackMgr.getPackNameByPackIds(groupPackList.get(0).getUserId(), wordPackIdList);
        // The name lookup above uses the first row's userId, so every row passed in is expected to
        // belong to one user. A list with no word packs reaches createPackKeywordVo with an empty
        // id list and returns empty.
        return createPackKeywordVo(wordPackIdList, wordPackIdGroupPackListMap, packIdPackNameMap);
    }

    /**
     * 通过关键词信息对PackKeywordVo对象赋值
     * 
     * @param wordPackIdList 关键词包id
     * @param packIdGroupPackListMap 以packId为key的gp list map
     * @param packIdPackNameMap 以packId为key的packName map
     * @return List<PackKeywordVo> 关键词信息
     */
    private List<PackKeywordVo> createPackKeywordVo(List<Integer> wordPackIdList,
            Map<Integer, List<GroupPack>> packIdGroupPackListMap, Map<Integer, String> packIdPackNameMap) {
        List<PackKeywordVo> packKeywordVoList = new ArrayList<PackKeywordVo>();
        if (CollectionUtils.isEmpty(wordPackIdList)) {
            return packKeywordVoList;
        }
        // Each fetched pack's getKeywords() is read below. Packs with no keywords, or with no gp
        // referencing their id, produce no rows.
        List<WordPack> wordPackList = wordPackMgr.getWordPackByIds(wordPackIdList, true);
        if (CollectionUtils.isEmpty(wordPackList)) {
            return packKeywordVoList;
        }
        for (WordPack wordPack : wordPackList) {
            List<WordPackKeyword> packKeywordList = wordPack.getKeywords();
            List<GroupPack> groupPackList = packIdGroupPackListMap.get(wordPack.getId());

            if (CollectionUtils.isEmpty(packKeywordList) || CollectionUtils.isEmpty(groupPackList)) {
                continue;
            }
            // Rows are the product of keywords and referencing gps. A pack with 3 keywords used by
            // 2 gps gives 6 rows, each carrying that gp's ids, the keyword fields and the pack's
            // target type.
            for (WordPackKeyword keyword : packKeywordList) {
                for (GroupPack groupPack : groupPackList) {
                    PackKeywordVo keywordVo = new PackKeywordVo();
                    // groupPack所关联的packid
                    Integer groupRelatedPackId = groupPack.getPackId();
                    String groupRelatedPackName = packIdPackNameMap.get(groupRelatedPackId);
                    keywordVo.setGpId(groupPack.getId());
                    keywordVo.setPackId(groupRelatedPackId);
                    // A packId missing from the name map is shown as an empty string rather than
                    // null.
                    keywordVo.setPackName(groupRelatedPackName == null ? "" : groupRelatedPackName);
                    keywordVo.setPackType(groupPack.getPackType());
                    keywordVo.setKeywordId(keyword.getKeywordId());
                    keywordVo.setKeyword(keyword.getKeyword());
                    keywordVo.setWordId(keyword.getWordId());
                    keywordVo.setGroupId(groupPack.getGroupId());
                    keywordVo.setPlanId(groupPack.getPlanId());
                    keywordVo.setUserId(groupPack.getUserId());
                    keywordVo.setTargetType(wordPack.getTargetType());
                    packKeywordVoList.add(keywordVo);
                }
            }
        }
        return packKeywordVoList;
    }

    /**
     * 根据用户id及推广计划id等返回关键词数目。
     */
    @Override
    public int countKeywordByLevel(Integer userId, Integer planId, Integer groupId) {
        List<GroupPack> groupPackList = new ArrayList<GroupPack>();
        // Same precedence as findKeywordByLevel: groupId, then planId, then userId, each only when
        // positive; no rows gives 0.
        if (groupId != null && groupId > 0) {
            groupPackList = groupPackMgr.getGroupPackByGroupId(groupId);
        } else if (planId != null && planId > 0) {
            groupPackList = groupPackMgr.getGroupPackByPlanId(planId);
        } else if (userId != null && userId > 0) {
            groupPackList = groupPackMgr.getGroupPackByUserId(userId);
        }
        if (CollectionUtils.isEmpty(groupPackList)) {
            return 0;
        }
        int count = 0;
        count += countWordPackKeyword(groupPackList);
        return count;
    }

    @Override
    public int countKeywordByGpId(Long gpId) {
        // Mirrors findKeywordByGpId: only a word pack is counted, an advanced pack is only logged,
        // and a missing row or any other type gives 0.
        GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
        if (groupPack == null) {
            return 0;
        }
        List<GroupPack> groupPackList = new ArrayList<GroupPack>();
        groupPackList.add(groupPack);
        if (groupPack.getPackType().equals(3)) {
            return countWordPackKeyword(groupPackList);
        } else if (groupPack.getPackType().equals(4)) {
            logAdvancePack();
        }
        return 0;
    }

    /**
     * 
     * 统计关键词组合中的关键词数量
     * 
     * @return int 
     */
    private int countWordPackKeyword(List<GroupPack> groupPackList) {
        if (CollectionUtils.isEmpty(groupPackList)) {
            return 0;
        }

        List<Integer> wordPackIdList = new ArrayList<Integer>();
        Map<Integer, List<GroupPack>> wordPackIdGroupPackListMap = new HashMap<Integer, List<GroupPack>>();
        for (GroupPack groupPack : groupPackList) {
            if (!groupPack.getPackType().equals(3)) {
                continue;
            }
            Integer packId = groupPack.getPackId();
            wordPackIdList.add(packId);
            // 一个packId可能对应多个gp，按packId分组记录
            List<GroupPack> relatedGroupPackList = wordPackIdGroupPackListMap.get(packId);
            if (relatedGroupPackList == null) {
                relatedGroupPackList = new ArrayList<GroupPack>();
                wordPackIdGroupPackListMap.put(packId, relatedGroupPackList);
            }
            relatedGroupPackList.add(groupPack);
        }

        // The counting loop below treats each occurrence of a packId in this list as one keyword
        // of that pack. The lookup uses the first row's userId and every word packId collected
        // above.
        List<Integer> redundantWordPackIdList =
                wordPackKeywordMgr.getRedundantWordPackIds(groupPackList.get(0).getUserId(),
                        wordPackIdList);
        Map<Integer, Integer> redundantWordPackIdKeywordCntMap = new HashMap<Integer, Integer>();
        // 统计每个关键词组合下的关键词数
        for (Integer wordPackId : redundantWordPackIdList) {
            // Example: ids [7, 7, 7, 9] give counts 7→3 and 9→1.
            Integer cnt = redundantWordPackIdKeywordCntMap.get(wordPackId);
            if (cnt == null) {
                cnt = 0;
            }
            redundantWordPackIdKeywordCntMap.put(wordPackId, cnt + 1);
        }
        // 关键词组合被多个gp引用时，按引用次数累计
        int totalCnt = 0;
        // Each pack's keyword count is multiplied by the number of gps referencing it. With pack 7
        // (3 keywords) used by 2 gps and pack 9 (1 keyword) by 1, the total is 3×2 + 1×1 = 7.
        // Packs with no entries in the lookup add nothing.
        for (Entry<Integer, List<GroupPack>> entry : wordPackIdGroupPackListMap.entrySet()) {
            Integer wordPackId = entry.getKey();
            int size = entry.getValue().size();
            Integer num = redundantWordPackIdKeywordCntMap.get(wordPackId);
            if (num != null) {
                totalCnt += num * size;
            }
        }
        return totalCnt;
    }

    /**
     * 根据refPackId查询受众组合名称和类型
     * 
     * 先查询受众组合，未找到的再查询trashobject表
     * 
     * @param userId 用户id
     * @param refPackIdList 受众组合id
     * @return  Map<Integer, Map<String, Object>> packIdpackNameMap
     * Map<String, Object> packTypeAndNameMap:
     *      name 为 packName
     *      type 为 packType
     */
    @Override
    public Map<Integer, Map<String, Object>> getPackNameByRefPackId(int userId,
            List<Integer> refPackIdList) {

        Map<Integer, Map<String, Object>> packIdpackNameMap =
                new HashMap<Integer, Map<String, Object>>();
        // A non-positive userId or an empty id list gives an empty map with no lookups.
        if (userId <= 0 || CollectionUtils.isEmpty(refPackIdList)) {
            return packIdpackNameMap;
        }
        // 记录尚未找到名称的id
        Set<Integer> noNameSet = new HashSet<Integer>(refPackIdList);
        Map<Integer, String> packIdPackNameMap = new HashMap<Integer, String>();
        Map<Integer, Integer> packIdPackTypeMap = new HashMap<Integer, Integer>();
        // fillPackInfoByPackIds fills the name and type maps passed in; the null last argument
        // skips the refPackId map.
        groupPackMgr.fillPackInfoByPackIds(userId, refPackIdList, packIdPackNameMap,
                packIdPackTypeMap, null);
        Iterator<Entry<Integer, String>> idIter = packIdPackNameMap.entrySet().iterator();
        while (idIter.hasNext()) {
            Entry<Integer, String> entry = idIter.next();
            Integer refPackId = entry.getKey();
            String packName = entry.getValue();
            // Each id found among live packs gets an inner map with keys name and type and is
            // removed from noNameSet, so only ids still missing reach the trash lookup below.
            Integer packType = packIdPackTypeMap.get(refPackId);

            Map<String, Object> valueMap = packIdpackNameMap.get(refPackId);
            if (valueMap == null) {
                valueMap = new HashMap<String, Object>();
                packIdpackNameMap.put(refPackId, valueMap);
            }
            valueMap.put("name", packName);
            valueMap.put("type", packType);
            noNameSet.remove(refPackId);
        }

        // 若上述查询未找到，查询trashobject表中的关键词组合和高级组合
        if (!noNameSet.isEmpty()) {
            // Missing ids are looked up as deleted objects of type 3 and of type 4, and each hit
            // fills the same name and type keys. Example: ids {5, 8} with only 5 live query the
            // trash for 8, and a hit maps 8 to its trash name and object type.
            List<TrashObject> trashObjList_word =
                    trashObjectMgr.findByObjIds(new ArrayList<Integer>(noNameSet), 3);

            List<TrashObject> trashObjList_advanced =
                    trashObjectMgr.findByObjIds(new ArrayList<Integer>(noNameSet), 4);

            List<TrashObject> objList = new ArrayList<TrashObject>();
            objList.addAll(trashObjList_word);
            objList.addAll(trashObjList_advanced);
            if (!CollectionUtils.isEmpty(objList)) {
                for (TrashObject trashObj : objList) {
                    int trashObjId = trashObj.getObjId();
                    Map<String, Object> valueMap = packIdpackNameMap.get(trashObjId);
                    if (valueMap == null) {
                        valueMap = new HashMap<String, Object>();
                        packIdpackNameMap.put(trashObjId, valueMap);
                    }
                    valueMap.put("name", trashObj.getName());
                    valueMap.put("type", trashObj.getObjType());
                    noNameSet.remove(trashObjId);
                }
            }
        }

        return packIdpackNameMap;
    }

/**
 * 根据前端传入的受众组合信息更新数据库
 * 
 * @param selectedPackStr 推广组关联的受众组合数据
 * @param excludePackStr 推广组排除的受众组合数据
 * @param groupId 推广组id
 * @param planId 推广计划id 
 * @param userId 用户id
 * @param visitor 用户访问信息
 * @param contents 操作记录
 */
    @Override
    public void parseAndUpdateGroupPackList(List<String> selectedPackStr,
            List<String> excludePackStr, int groupId, int planId, int userId, Visitor visitor,
            List<OptContent> contents) {
        // Each selected string is packId|type|price and each excluded string is packId|type;
        // entries with the wrong field count are dropped by the parsers.
        List<GroupPackVo> newSelectedPackVoList = new ArrayList<GroupPackVo>();
        List<GroupPackVo> newExcludePackList = new ArrayList<GroupPackVo>();
        // 获取前端传入的受众组合信息 进行拼装
        parseSelectedPackList(selectedPackStr, newSelectedPackVoList);
        parseExcludePackList(excludePackStr, newExcludePackList);

        // 获取数据库中保存过的受众组合信息 拼装成一样的格式
        List<GroupPack> oldSelectedPackList = groupPackMgr.getGroupPackByGroupId(groupId);
        List<GroupPackVo> oldSelectedPackVoList = groupPackMgr.toVoList(oldSelectedPackList);
        List<WordPackExclude> oldWordPackExcludeList = wordPackMgr.findExcludeByGroupId(groupId);
        List<CproGroupVTVo> oldVTExcludeList =
                cproGroupVTMgr.findVTRelationByGroup(groupId, userId);

        // 拼装后的对象填充packname和packtype
        groupPackMgr.fillPackInfo(userId, oldSelectedPackVoList);
        groupPackMgr.fillPackInfo(userId, newSelectedPackVoList);
        groupPackMgr.fillPackInfo(userId, newExcludePackList);

        // 校验受众组合合法性，失败时抛出异常
        validateGroupPack(userId, planId, newSelectedPackVoList, newExcludePackList);

        // 校验排除的兴趣点和兴趣组合总数
        validateExcludeIT(newExcludePackList, groupId);

        // 拆分出添加、更新与删除的对象
        List<GroupPackVo> insertSelectedVoList = new ArrayList<GroupPackVo>();
        List<GroupPackVo> updateBeforeSelectedVoList = new ArrayList<GroupPackVo>();
        List<GroupPack> updateAfterSelectedList = new ArrayList<GroupPack>();
        List<GroupPackVo> deleteSelectedVoList = new ArrayList<GroupPackVo>();
        // splitAddUpdateDeleteList fills the four empty lists: rows to insert, the before and
        // after state of updated rows (later paired for price history), and rows to delete.
        groupPackMgr.splitAddUpdateDeleteList(oldSelectedPackList, oldSelectedPackVoList,
                newSelectedPackVoList, insertSelectedVoList, updateBeforeSelectedVoList,
                updateAfterSelectedList, deleteSelectedVoList, groupId, planId, userId, visitor);

        // 拼装关键词组合、兴趣组合与人群的排除对象
        List<WordPackExclude> newWordPackExcludeList =
                groupPackToKTList(newExcludePackList, planId, groupId, userId, visitor);
        // Excluded VOs are split by their client-given type: 3 into word-pack exclusion rows, 1
        // into interest-pack ids, and 2 into crowd exclusions; other types produce nothing.
        List<Integer> newITExcludeIdList = groupPackToITIdList(newExcludePackList);
        List<CproGroupVTVo> newVTExcludeList = groupPackToVTList(newExcludePackList);

        // One store call receives the inserts, updates, deleted gpIds, and the old and new
        // exclusion sets of each kind, so selections and exclusions are written together.
        groupPackMgr.updateGroupPackList(groupPackMgr.toBoList(insertSelectedVoList),
                updateAfterSelectedList, toGpIdList(deleteSelectedVoList), oldWordPackExcludeList,
                newWordPackExcludeList, newITExcludeIdList, oldVTExcludeList, newVTExcludeList,
                groupId, planId, userId, visitor);
        // 更新完毕后操作记录的相关记录
        addGroupPackHistory(deleteSelectedVoList, insertSelectedVoList, groupId, userId, contents);
        // Price history covers inserted packs with a non-zero price and updated packs paired by
        // packId.
        addGroupPackPriceHistory(insertSelectedVoList, groupId, userId, contents);
        updateGroupPackPriceHistory(updateBeforeSelectedVoList, updateAfterSelectedList, groupId,
                userId, contents);
        // 添加关键词组合排除的操作记录
        wordExcludeFacade.addWordPackExcludeHistoryWithDiff(userId, groupId, contents,
                newWordPackExcludeList, oldWordPackExcludeList);

        // Entries collected by OperationHistoryUtils during the update are appended after the pack
        // and word-exclusion entries and before the crowd entries.
        contents.addAll(OperationHistoryUtils.getOptContents());
        // 添加推广组受众人群操作记录
        addVtHistory(oldVTExcludeList, newVTExcludeList, groupId, userId, TargettypeUtil.VT, contents);
    }

    /**
     * 只更新推广组关联的受众组合，不修改排除的受众组合
     * @param selectedPackStr 推广组关联的受众组合数据
     * @param groupId 推广组id
     * @param planId 推广计划id 
     * @param userId 用户id
     * @param visitor 用户访问信息
     * @param contents 操作记录
     */
    @Override
    public void parseAndUpdateGroupPackList(List<String> selectedPackStr, int groupId, int planId,
            int userId, Visitor visitor, List<OptContent> contents) {
        // Exclusions are neither parsed nor written here. They are read back from the store only
        // to check that no newly selected pack is also excluded.
        List<GroupPackVo> newSelectedPackVoList = new ArrayList<GroupPackVo>();
        parseSelectedPackList(selectedPackStr, newSelectedPackVoList);
        // 获取数据库中保存过的受众组合信息 拼装成一样的格式
        List<GroupPack> oldSelectedPackList = groupPackMgr.getGroupPackByGroupId(groupId);
        List<GroupPackVo> oldSelectedPackVoList = groupPackMgr.toVoList(oldSelectedPackList);
        // 拼装后的对象填充packname和packtype
        groupPackMgr.fillPackInfo(userId, oldSelectedPackVoList);
        groupPackMgr.fillPackInfo(userId, newSelectedPackVoList);
        // 校验前端传来的关联受众是否合法(数量、出价和类型)
        validateSelectedGroupPack(newSelectedPackVoList, planId, userId);
        // 获取数据库中已排除的受众组合、兴趣组合和人群
        List<GroupPackVo> oldExcludePackList = groupPackMgr.toVoList(getExcludePackList(groupId, userId));
        groupPackMgr.fillPackInfo(userId, oldExcludePackList);//填充名称
        // 校验前端传来的关联受众和数据库中的排除受众是否"互斥"
        validateMutualExclusion(newSelectedPackVoList, oldExcludePackList);

        // 拆分出添加、更新与删除的对象
        List<GroupPackVo> insertSelectedVoList = new ArrayList<GroupPackVo>();
        List<GroupPackVo> updateBeforeSelectedVoList = new ArrayList<GroupPackVo>();
        List<GroupPack> updateAfterSelectedList = new ArrayList<GroupPack>();
        List<GroupPackVo> deleteSelectedVoList = new ArrayList<GroupPackVo>();
        groupPackMgr.splitAddUpdateDeleteList(oldSelectedPackList, oldSelectedPackVoList,
                newSelectedPackVoList, insertSelectedVoList, updateBeforeSelectedVoList,
                updateAfterSelectedList, deleteSelectedVoList, groupId, planId, userId, visitor);

        // Unlike the full update, this store call receives no exclusion lists, and no exclusion or
        // crowd history is added afterwards.
        groupPackMgr.updateSelectedGroupPackList(groupPackMgr.toBoList(insertSelectedVoList),
                updateAfterSelectedList, toGpIdList(deleteSelectedVoList), planId, groupId, userId,
                visitor);
        // 更新完毕后操作记录的相关记录
        addGroupPackHistory(deleteSelectedVoList, insertSelectedVoList, groupId, userId, contents);
        addGroupPackPriceHistory(insertSelectedVoList, groupId, userId, contents);
        updateGroupPackPriceHistory(updateBeforeSelectedVoList, updateAfterSelectedList, groupId,
                userId, contents);

    }

    /**
     * Only type 3 entries become rows. Ids come from the arguments, add and mod user from the
     * visitor, and add and mod time share one Date per row.
     */
    private List<WordPackExclude> groupPackToKTList(List<GroupPackVo> groupPackVoList, int planId,
            int groupId, int userId, Visitor visitor) {
        List<WordPackExclude> newExcludeKTs = new ArrayList<WordPackExclude>();

        for (GroupPackVo excludePackVo : groupPackVoList) {
            if (3 == excludePackVo.getType().intValue()) {
                WordPackExclude wordPackExclude = new WordPackExclude();
                wordPackExclude.setGroupId(groupId);
                wordPackExclude.setPackId(excludePackVo.getPackId());
                wordPackExclude.setPlanId(planId);
                wordPackExclude.setUserId(userId);
                wordPackExclude.setAddUser(visitor.getUserid());
                wordPackExclude.setModUser(visitor.getUserid());
                Date now = new Date();
                wordPackExclude.setAddTime(now);
                wordPackExclude.setModTime(now);

                newExcludeKTs.add(wordPackExclude);
            }
        }
        return newExcludeKTs;
    }

    /**
     * Keeps the packId of each type 1 entry, in input order.
     */
    private List<Integer> groupPackToITIdList(List<GroupPackVo> groupPackVoList) {
        List<Integer> excludeITIds = new ArrayList<Integer>();
        for (GroupPackVo excludePackVo : groupPackVoList) {
            if (1 == excludePackVo.getType().intValue()) {
                excludeITIds.add(excludePackVo.getPackId());
            }
        }
        return excludeITIds;
    }

    /**
     * Each type 2 entry becomes a crowd relation of type GROUP_VT_EXCLUDE_CROWD whose id is the
     * packId.
     */
    private List<CproGroupVTVo> groupPackToVTList(List<GroupPackVo> groupPackVoList) {
        List<CproGroupVTVo> newExcludeVTs = new ArrayList<CproGroupVTVo>();
        for (GroupPackVo excludePackVo : groupPackVoList) {
            if (2 == excludePackVo.getType().intValue()) {
                CproGroupVTVo cproGroupVTVo = new CproGroupVTVo();
                cproGroupVTVo.setId(excludePackVo.getPackId().intValue());
                cproGroupVTVo.setType(CproGroupConstant.GROUP_VT_EXCLUDE_CROWD);
                newExcludeVTs.add(cproGroupVTVo);
            }
        }
        return newExcludeVTs;
    }

    /**
     * Strings not splitting into exactly three '|' fields are skipped; because split drops
     * trailing empty fields, "5|3|" is skipped too. A non-numeric field throws
     * NumberFormatException from the parse calls, and a null input list leaves the output empty.
     */
    private void parseSelectedPackList(List<String> selectedPack,
            List<GroupPackVo> selectedPackList) {
        if (selectedPack != null) {
            for (String str : selectedPack) {
                String[] datas = str.split("\\|");
                if (datas != null && datas.length == 3) {
                    GroupPackVo vo = new GroupPackVo();
                    vo.setPackId(Integer.parseInt(datas[0].trim()));
                    vo.setType(Integer.parseInt(datas[1].trim()));
                    // Input price is in yuan and is stored in cents. The value is rounded to
                    // the nearest cent, so "1.5" becomes 150.
                    double price = Double.parseDouble(datas[2].trim()) * 100;
                    vo.setPrice((int) Math.round(price));
                    selectedPackList.add(vo);
                }
            }
        }
    }

    /**
     * Same rules as the selected parser but with exactly two fields, packId and type; no price is
     * read, so excluded VOs carry none.
     */
    private void parseExcludePackList(List<String> excludePack, List<GroupPackVo> excludePackList) {
        if (excludePack != null) {
            for (String str : excludePack) {
                String[] datas = str.split("\\|");
                if (datas != null && datas.length == 2) {
                    GroupPackVo vo = new GroupPackVo();
                    vo.setPackId(Integer.parseInt(datas[0].trim()));
                    vo.setType(Integer.parseInt(datas[1].trim()));
                    excludePackList.add(vo);
                }
            }
        }
    }

    /*
     * 对比新老人群关系，添加推广组人群的操作记录
     */
    private void addVtHistory(List<CproGroupVTVo> oldVTRelationList,
            List<CproGroupVTVo> newVTRelationList, int groupId, int userId, int targetType,
            List<OptContent> contents) {

        //给newVTRelationList填充人群名称
        cproGroupVTMgr.initVtPeopleName(newVTRelationList, userId, groupId);

        OpTypeVo opType = null;
        // getChangedPeopleNameMap is called once for included and once for excluded crowds, each
        // giving before and after name lists. An entry is added only when at least one of the two
        // lists is non-empty.
        Map<String, List<String>> includeChangeMap =
                cproGroupVTMgr.getChangedPeopleNameMap(newVTRelationList, oldVTRelationList,
                    groupId, CproGroupConstant.GROUP_VT_INCLUDE_CROWD);
        Map<String, List<String>> exCludeChangeMap =
                cproGroupVTMgr.getChangedPeopleNameMap(newVTRelationList, oldVTRelationList,
                    groupId, CproGroupConstant.GROUP_VT_EXCLUDE_CROWD);
        if (includeChangeMap != null
                && (!CollectionUtils.isEmpty(includeChangeMap.get("before")) 
                        || !CollectionUtils.isEmpty(includeChangeMap.get("after")))) {
            // Included-crowd changes are recorded under OPTYPE_GROUP_VTPEOPLE_ADD and
            // excluded-crowd changes under OPTYPE_GROUP_VTPEOPLE_DELETE. Each entry stores the
            // transformer's string of the before and after lists.
            opType = OptHistoryConstant.OPTYPE_GROUP_VTPEOPLE_ADD;
            OptContent content =
                    new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId,
                        opType.getTransformer().toDbString(includeChangeMap.get("before")), opType
                                .getTransformer().toDbString(includeChangeMap.get("after")));
            contents.add(content);
        }
        if (exCludeChangeMap != null
                && (!CollectionUtils.isEmpty(exCludeChangeMap.get("before")) 
                        || !CollectionUtils.isEmpty(exCludeChangeMap.get("after")))) {
            opType = OptHistoryConstant.OPTYPE_GROUP_VTPEOPLE_DELETE;
            OptContent content =
                    new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId,
                        opType.getTransformer().toDbString(exCludeChangeMap.get("before")), opType
                                .getTransformer().toDbString(exCludeChangeMap.get("after")));
            contents.add(content);
        }
        // When TargettypeUtil.hasVT reports no crowd targeting for targetType, a target-type entry
        // is added with the same value as both before and after.
        if (!TargettypeUtil.hasVT(targetType)) {
            opType = OptHistoryConstant.OPTYPE_GROUP_XT_CHANGE;
            OptContent content =
                        new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId,
                            opType.getTransformer().toDbString(targetType), opType
                                    .getTransformer().toDbString(targetType));
            contents.add(content);
        }

    }

    // 对比新老受众组合，添加操作记录
    private void addGroupPackHistory(List<GroupPackVo> beforeGroupPackList,
            List<GroupPackVo> afterGroupPackList, int groupId, int userId, List<OptContent> contents) {
        // One entry lists the removed packs as before and the added packs as after, and nothing is
        // added when both lists are empty. Callers pass deleted rows as before and inserted rows
        // as after, so packs kept unchanged do not appear.
        if (CollectionUtils.isNotEmpty(beforeGroupPackList)
                || CollectionUtils.isNotEmpty(afterGroupPackList)) {

            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_PACK;
            OptContent content =
                    new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId,
                            opType.getTransformer().toDbString(
                                    OptContentProviderUtil.transList(beforeGroupPackList)), opType
                                    .getTransformer().toDbString(
                                            OptContentProviderUtil.transList(afterGroupPackList)));

            contents.add(content);
        }
    }

    /**
     * 为新关联且设置了出价的受众组合添加出价操作记录
     */
    private void addGroupPackPriceHistory(List<GroupPackVo> afterGroupPackList, int groupId,
            int userId, List<OptContent> contents) {
        // Each new pack with a non-zero price adds one entry whose before side is the
        // transformer's value for null; a zero price adds nothing. The entry uses the VO's name,
        // so names must be filled before this call.
        if (CollectionUtils.isNotEmpty(afterGroupPackList)) {
            for (GroupPackVo afterGroupPackVo : afterGroupPackList) {
                GroupNamePriceOptVo afterPriceVo = new GroupNamePriceOptVo();
                afterPriceVo.setName(new String[] {afterGroupPackVo.getName()});
                afterPriceVo.setPrice(afterGroupPackVo.getPrice());

                OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;
                if (afterGroupPackVo.getPrice() != 0) {
                    OptContent content =
                            new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId,
                                    opType.getTransformer().toDbString(null), opType
                                            .getTransformer().toDbString(afterPriceVo));
                    contents.add(content);
                }
            }
        }
    }

    private void updateGroupPackPriceHistory(List<GroupPackVo> beforeGroupPackList,
            List<GroupPack> afterGroupPackList, int groupId, int userId, List<OptContent> contents) {
        // Runs only when both lists are non-empty and equal in length. Both are sorted by packId
        // so that index i pairs the before and after state of one pack, and pairs whose packIds
        // still differ are skipped. The sorts reorder the caller's lists in place.
        if (CollectionUtils.isNotEmpty(beforeGroupPackList)
                && CollectionUtils.isNotEmpty(afterGroupPackList)
                && beforeGroupPackList.size() == afterGroupPackList.size()) {
            Collections.sort(beforeGroupPackList, new GroupPackVoPackIdAscComparator());
            Collections.sort(afterGroupPackList, new GroupPackIdAscComparator());
            for (int i = 0; i < beforeGroupPackList.size(); i++) {
                GroupPackVo beforeGroupPackVo = beforeGroupPackList.get(i);
                GroupPack afterGroupPack = afterGroupPackList.get(i);
                if (beforeGroupPackVo.getPackId().equals(afterGroupPack.getPackId())) {
                    // A zero price on either side is written as null. Example: before 0 and after
                    // 150 record no before value and an after value of 150 under the pack's name.
                    GroupNamePriceOptVo beforePriceVo = null;
                    if (beforeGroupPackVo.getPrice() != 0) {
                        beforePriceVo = new GroupNamePriceOptVo();
                        beforePriceVo.setName(new String[] {beforeGroupPackVo.getName()});
                        beforePriceVo.setPrice(beforeGroupPackVo.getPrice());
                    }
                    GroupNamePriceOptVo afterPriceVo = null;
                    if (afterGroupPack.getPrice() != 0) {
                        afterPriceVo = new GroupNamePriceOptVo();
                        // The after record takes its name from the before VO, which is valid
                        // because the two packIds match.
                        afterPriceVo.setName(new String[] {beforeGroupPackVo.getName()});
                        afterPriceVo.setPrice(afterGroupPack.getPrice());
                    }

                    OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;
                    OptContent content =
                            new OptContent(userId, opType.getOpType(), opType.getOpLevel(), groupId,
                                    opType.getTransformer().toDbString(beforePriceVo), opType
                                            .getTransformer().toDbString(afterPriceVo));
                    contents.add(content);
                }

            }

        }
    }

    /**
     * 校验推广组关联的受众组合和排除的受众组合
     * @param userId 用户id
     * @param planId 推广计划id
     * @param selectedGroupPackVoList 关联的受众组合
     * @param excludeGroupPackVoList 排除的受众组合
     */
    @Override
    public void validateGroupPack(int userId, int planId, List<GroupPackVo> selectedGroupPackVoList,
            List<GroupPackVo> excludeGroupPackVoList) {
        // The checks run in order (selected, excluded, then overlap), and the first failure throws
        // GroupPackException, so later checks do not run.
        validateSelectedGroupPack(selectedGroupPackVoList, planId, userId);
        validateExcludeGroupPack(excludeGroupPackVoList, planId, userId);
        validateMutualExclusion(selectedGroupPackVoList, excludeGroupPackVoList);
    }

    /**
     * 校验关联的受众组合的合法性
     * @param groupPackList 推广组关联的受众组合列表
     * @param planid 推广计划id
     * @param userid 用户id
     */
    private void validateSelectedGroupPack(List<GroupPackVo> groupPackList, int planid, int userid) {
        // 检查受众组合数量
        if (groupPackList.size() > CproGroupConstant.GROUP_PACK_MAX_NUM) {
            throw new GroupPackException("您关联的受众组合数量已超过"
                    + CproGroupConstant.GROUP_PACK_MAX_NUM + "个，无法继续添加，请删除超过部分。");
        }

        // 获取计划的每日预算，出价不能超过预算
        CproPlan cproPlan = cproPlanMgr.findCproPlanById(planid);
        // The plan's budget is in yuan while prices are in cents, which is why the check below
        // compares the price against budget * 100.
        Integer budget = cproPlan.getBudget();

        // 校验出价
        List<Integer> packIdList = new ArrayList<Integer>();
        for (GroupPackVo packVo : groupPackList) {
            packIdList.add(packVo.getPackId());
            Integer price = packVo.getPrice();
            // A null or zero price means no price is set and skips both checks. Example: with a
            // daily budget of 50, 5000 cents passes and 5001 is rejected. An out-of-range price is
            // reported with priceRange scaled by 0.01 and formatted to two decimals.
            if (price != null && price != 0) {
                if (!CproGroupConstant.isValidPriceValueRange(price)) {
                    int[] priceRange = CproGroupConstant.priceRange();
                    NumberFormat nf = new DecimalFormat("0.00");
                    throw new GroupPackException(
                            "受众组合出价应该在￥"
                                    + nf.format(priceRange[0] * 0.01) + 
                                    "到￥" + nf.format(priceRange[1] * 0.01) + "之间。");
                }
                if (price > budget * 100) {
                    throw new GroupPackException("（受众组合）出价应该小于或等于所属推广计划的每日预算("
                            + budget + "元)");
                }

            }
        }

        // 查询受众组合类型，校验受众组合是否存在
        Map<Integer, Integer> packTypeMap = groupPackMgr.getPackTypeByPackIds(userid, packIdList);
        // The map holds one entry per distinct packId found for the user. A packId missing from
        // the store, or listed twice, makes the sizes differ and throws.
        if (packTypeMap.size() != groupPackList.size()) {
            // 检验传入的packId是否存在
            throw new GroupPackException("您选择的受众组合已在其他窗口中删除，无法添加。请刷新页面重新设置。");
        }
        // The type sent by the client must equal the stored type for every pack.
        for (GroupPackVo packVo : groupPackList) {
            Integer packType = packTypeMap.get(packVo.getPackId());
            if (packType == null || !packType.equals(packVo.getType())) {
                //传入的类型与数据库对应的类型不符
                throw new GroupPackException("未找到推广组关联受众组合对应的组合类型");
            }
        }
        // 检查各种类型受众数量
        int wordPackNum = 0;
        int advancedPackNum = 0;
        // Counts come from the map values, one per distinct pack; types other than 3 and 4 count
        // only toward the overall limit checked first.
        Iterator<Integer> iter = packTypeMap.values().iterator();
        while (iter.hasNext()) {
            int type = iter.next();
            if (type == 3) {
                wordPackNum++;
            } else if (type == 4) {
                advancedPackNum++;
            }
        }

        if (wordPackNum > CproGroupConstant.GROUP_WORD_PACK_MAX_NUM) {
            throw new GroupPackException("您关联的关键词组合数量已超过"
                    + CproGroupConstant.GROUP_WORD_PACK_MAX_NUM + "个，无法继续添加，请删除超过部分。");
        }
        if (advancedPackNum > CproGroupConstant.GROUP_ADVANCED_PACK_MAX_NUM) {
            throw new GroupPackException("您关联的高级组合数量已超过"
                    + CproGroupConstant.GROUP_ADVANCED_PACK_MAX_NUM + "个，无法继续添加，请删除超过部分。");
        }
    }

    /**
     * 检验推广组排除的受众组合
     * @param excludePackList 所有排除受众组合，类型不能是高级组合
     * @param planid 推广计划id
     * @param userid 用户id
     */
    private void validateExcludeGroupPack(List<GroupPackVo> excludePackList, int planid, int userid) {
        // A null or empty exclusion list passes without lookups.
        if (!CollectionUtils.isEmpty(excludePackList)) {
            List<Integer> excludePackIdList = new ArrayList<Integer>();
            for (GroupPackVo packVo : excludePackList) {
                excludePackIdList.add(packVo.getPackId());
            }
            //验证是不是所有排除的受众都存在，符合条件的直接获取其中的packid和packtype
            Map<Integer, Integer> exludePackTypeMap =
                    groupPackMgr.getPackTypeByPackIds(userid, excludePackIdList);
            if (exludePackTypeMap.size() != excludePackList.size()) {
                throw new GroupPackException("您选择的受众组合已在其他窗口中删除，无法添加。请刷新页面重新设置。");
            }
            for (GroupPackVo packVo : excludePackList) {
                Integer packType = exludePackTypeMap.get(packVo.getPackId());
                if (packType == null || !packType.equals(packVo.getType())) {
                    throw new GroupPackException("未找到推广组排除受众组合对应的组合类型");
                }
            }
            // 检查各种类型受众数量
            int wordPackNum = 0;
            int itPackNum = 0;
            int vtPackNum = 0;
            // An advanced pack (type 4) cannot be excluded and throws at once. Limits then apply
            // per type, with a fixed 100 for interest packs.
            Iterator<Integer> iter = exludePackTypeMap.values().iterator();
            while (iter.hasNext()) {
                int type = iter.next();
                if (type == 3) {
                    wordPackNum++;
                } else if (type == 1) {
                    itPackNum++;
                } else if (type == 2) {
                    vtPackNum++;
                } else if (type == 4) {
                    throw new GroupPackException("推广组不能排除高级组合");
                }
            }

            if (wordPackNum > CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM) {
                throw new GroupPackException("您排除的关键词组合数量已超过"
                        + CproGroupConstant.GROUP_EXCLUDE_WORD_PACK_MAX_NUM + "个，无法继续添加，请删除超过部分。");
            }
            if (itPackNum > 100) {
                throw new GroupPackException("您排除的兴趣组合数量已超过100个，无法继续添加，请删除超过部分。");
            }
            if (vtPackNum > CproGroupConstant.GROUP_VT_EXCLUDE_CROWD_MAX_NUM) {
                throw new GroupPackException("您排除的到访人群数量已超过"
                        + CproGroupConstant.GROUP_VT_EXCLUDE_CROWD_MAX_NUM + "个，无法继续添加，请删除超过部分");
            }

            // 检查排除的关键词组合是否都包含QT定向
            List<WordPack> excPackList = wordPackMgr.getWordPackByIds(excludePackIdList, false);
            // getWordPackByIds receives every excluded id, and each word pack it returns must have
            // QT targeting per TargettypeUtil.hasQT. Example: 3 packs returned with 2 having QT
            // gives 3 − 2 = 1 > 0 and throws.
            if (!CollectionUtils.isEmpty(excPackList)) {
                int qtNum = 0;
                for (WordPack wordPack : excPackList) {
                    if (TargettypeUtil.hasQT(wordPack.getTargetType())) {
                        qtNum++;
                    }
                }
        
                if (excPackList.size() - qtNum > 0) {
                    throw new GroupPackException("推广组只能排除包含QT定向的关键词组合");
                }
            }
        }
       
    }
    
    /**
     * 验证排除的兴趣点和兴趣组合总数不超过100
     * @param excludeGroupPackVoList 所有的排除受众
     * @param groupId 推广组id
     */
    private void validateExcludeIT(List<GroupPackVo> excludeGroupPackVoList, int groupId) {
        int itExcludeNum = 0;
        
        // The group's stored interest exclusions are added to the type 1 entries of the new list,
        // and the sum must stay at or below 100. Example: 90 stored plus 11 new gives 101 and
        // throws. A null stored list counts as 0.
        List<CproGroupITExclude> excludeInterestList =
                cproGroupITMgr.findGroupITExcludeInterestList(groupId);
        if (excludeInterestList != null) {
            itExcludeNum += excludeInterestList.size();
        }
        
        for (GroupPackVo groupPackVo : excludeGroupPackVoList) {
            if (groupPackVo.getType().intValue() == 1) {
                itExcludeNum++;
            }
        }
        if (itExcludeNum > 100) {
            throw new GroupPackException("您排除的兴趣组合和兴趣点数量已超过100个，无法继续添加，请删除超过部分。");
        }
    }

    /**
     * Overlap is tested on refPackId, so an optimized copy and its source count as the same pack;
     * entries with a null refPackId are ignored on both sides. Example: selected refPackIds {10,
     * 12} and excluded {12} throw.
     */
    private void validateMutualExclusion(List<GroupPackVo> selectedPackList,
            List<GroupPackVo> excludePackList) {
        Set<Integer> selectedPackIdSet = new HashSet<Integer>();
        Set<Integer> excludePackIdSet = new HashSet<Integer>();
        // 关联受众和排除受众的refPackId互斥
        for (GroupPackVo packVo : selectedPackList) {
            if(packVo.getRefPackId() != null){
                    selectedPackIdSet.add(packVo.getRefPackId());
            }
        }
        if (!CollectionUtils.isEmpty(excludePackList)) {
            for (GroupPackVo packVo : excludePackList) {
                if(packVo.getRefPackId() != null){
                    excludePackIdSet.add(packVo.getRefPackId());
                }
            }
        }
        for (Integer refPackId : selectedPackIdSet) {
            if (excludePackIdSet.contains(refPackId)) {
                throw new GroupPackException("推广组的受众组合不能同时被关联和排除");
            }

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#saveTmpGroupPack(java.util.List,
     * java.util.List, com.baidu.beidou.cprogroup.bo.TmpCproGroup, com.baidu.beidou.user.bo.Visitor)
     */
    @Override
    public void saveTmpGroupPack(List<GroupPackVo> selectedGroupPackVoList,
            List<GroupPackVo> excludeGroupPackVoList, TmpCproGroup tmpCproGroup, Visitor visitor) {

        // 查询旧的排除人群list，方便删除旧的cprogroup_vt_relation数据
        List<CproGroupVTVo> oldVTRelationList =
                cproGroupVTMgr.findTmpVTRelationByGroup(tmpCproGroup.getGroupId(),
                        tmpCproGroup.getUserId());
        // Only the group's existing excluded crowds are kept as the old list, which the store call
        // uses to replace them; included crowd relations are not touched.
        List<CproGroupVTVo> oldExcludeVtList = new ArrayList<CproGroupVTVo>();
        for (CproGroupVTVo vtVo : oldVTRelationList) {
            if (vtVo.getType() == CproGroupConstant.GROUP_VT_EXCLUDE_CROWD) {
                oldExcludeVtList.add(vtVo);
            }
        }

        List<Integer> excludeITList = new ArrayList<Integer>();
        List<CproGroupVTVo> newExcludeVtList = new ArrayList<CproGroupVTVo>();
        List<TmpWordPackExclude> excludeWordPackList = new ArrayList<TmpWordPackExclude>();
        // 排除受众组合信息
        if (!CollectionUtils.isEmpty(excludeGroupPackVoList)) {
            List<Integer> packIdList = new ArrayList<Integer>();
            for (GroupPackVo packVo : excludeGroupPackVoList) {
                packIdList.add(packVo.getPackId());
            }

            // Exclusions are classified by the types stored for the user, not the client-sent
            // types. Ids not found are dropped and advanced packs (type 4) are ignored, while
            // selected VOs go to the store unchanged.
            Map<Integer, Integer> packTypeMap =
                    groupPackMgr.getPackTypeByPackIds(tmpCproGroup.getUserId(), packIdList);
            for (Entry<Integer, Integer> entry : packTypeMap.entrySet()) {
                int packId = entry.getKey();
                int packType = entry.getValue();
                // 兴趣组合
                if (packType == 1) {
                    excludeITList.add(packId);
                }
                // 人群
                else if (packType == 2) {
                    CproGroupVTVo vtVo =
                            new CproGroupVTVo(packId, CproGroupConstant.GROUP_VT_EXCLUDE_CROWD);
                    newExcludeVtList.add(vtVo);
                }
                // 关键词包
                else if (packType == 3) {
                    TmpWordPackExclude tmpWordPack = new TmpWordPackExclude();
                    tmpWordPack.setGroupId(tmpCproGroup.getGroupId().intValue());
                    tmpWordPack.setPlanId(tmpCproGroup.getPlanId().intValue());
                    tmpWordPack.setUserId(tmpCproGroup.getUserId());
                    tmpWordPack.setPackId(packId);
                    tmpWordPack.setAddTime(new Date());
                    tmpWordPack.setAddUser(visitor.getUserid());
                    tmpWordPack.setModTime(new Date());
                    tmpWordPack.setModUser(visitor.getUserid());
                    excludeWordPackList.add(tmpWordPack);
                }
            }
        }

        groupPackMgr.saveTmpGroupPack(selectedGroupPackVoList, excludeITList, excludeWordPackList,
                newExcludeVtList, oldExcludeVtList, tmpCproGroup, visitor);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#deleteTmpGroupPack(java.lang.Long, int,
     * com.baidu.beidou.user.bo.Visitor)
     */
    @Override
    public void deleteTmpGroupPack(Long tmpGroupId, int userId, Visitor visitor) {

        // 删除tmp_group_pack
        groupPackMgr.deleteTmpGroupPackByTmpGroupId(tmpGroupId);

        // 删除受众/词包排除
        cproGroupITMgr.deleteAllGroupItByTmpGroupId(tmpGroupId.intValue());
        // Crowd relations are removed by group and user, and the other tmp tables by tmp group id
        // only; none of these deletes records history.
        cproGroupVTMgr.deleteTmpVTRelationByGroup(tmpGroupId, userId);
        wordPackExcludeMgr.deleteWordPackExcludeByTmpGroupId(tmpGroupId);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#commitGroupPack(java.util.List,
     * java.util.List, com.baidu.beidou.cprogroup.bo.CproGroup, com.baidu.beidou.user.bo.Visitor)
     */
    @Override
    public void commitGroupPack(List<GroupPackVo> selectedGroupPackVoList,
            List<GroupPackVo> excludeGroupPackVoList, CproGroup cproGroup, Visitor visitor) {

        // 校验受众组合的合法性
        validateGroupPack(cproGroup.getUserId(), cproGroup.getPlanId(), selectedGroupPackVoList,
                excludeGroupPackVoList);

        // Validation sees the VOs as given, before any optimized pack is copied below.
        List<Integer> inputPackIdList = new ArrayList<Integer>();
        for (GroupPackVo packVo : selectedGroupPackVoList) {
            inputPackIdList.add(packVo.getPackId());
        }

        // 查询受众组合对应的refPackId
        Map<Integer, Integer> packIdRefPackIdMap =
                groupPackMgr.getRefPackIdByPackIds(cproGroup.getUserId(), inputPackIdList);

        // 优化过的关键词组合需复制一份，并替换packId
        for (GroupPackVo packVo : selectedGroupPackVoList) {
            // A selected word pack whose stored refPackId differs from its packId is an optimized
            // pack. It is copied with copyPack4GroupClone, and the VO is repointed to the copy's
            // id. An advanced pack is only logged and keeps its packId. This changes
            // selectedGroupPackVoList in place.
            int packId = packVo.getPackId();
            Integer refPackId = packIdRefPackIdMap.get(packId);
            if (refPackId != null && !refPackId.equals(packId)) {
                if (packVo.getType().equals(3)) {
                    packId = wordPackMgr.copyPack4GroupClone(packId);
                } else if (packVo.getType().equals(4)) {
                    logAdvancePack();
                }
                packVo.setPackId(packId);
            }
        }

        // 将提交的受众组合分类
        List<Integer> excludeITList = new ArrayList<Integer>();
        List<CproGroupVTVo> newExcludeVtList = new ArrayList<CproGroupVTVo>();
        List<WordPackExclude> excludeWordPackList = new ArrayList<WordPackExclude>();

        List<CproGroupVTVo> oldExcludeVtList = new ArrayList<CproGroupVTVo>();
        // Old excluded crowds come from the live relation table so that the store call can replace
        // them.
        List<CproGroupVTVo> oldVTRelationList =
                cproGroupVTMgr
                        .findVTRelationByGroup(cproGroup.getGroupId(), cproGroup.getUserId());
        for (CproGroupVTVo vtVo : oldVTRelationList) {
            if (vtVo.getType() == CproGroupConstant.GROUP_VT_EXCLUDE_CROWD) {
                oldExcludeVtList.add(vtVo);
            }
        }

        // 排除受众组合信息
        if (!CollectionUtils.isEmpty(excludeGroupPackVoList)) {
            List<Integer> packIdList = new ArrayList<Integer>();
            for (GroupPackVo packVo : excludeGroupPackVoList) {
                packIdList.add(packVo.getPackId());
            }

            // As in saveTmpGroupPack, exclusions are classified by stored type, ids not found are
            // dropped, and type 4 is ignored; rows here target the live tables.
            Map<Integer, Integer> packTypeMap =
                    groupPackMgr.getPackTypeByPackIds(cproGroup.getUserId(), packIdList);

            for (Entry<Integer, Integer> entry : packTypeMap.entrySet()) {
                int packId = entry.getKey();
                int packType = entry.getValue();
                // 兴趣组合
                if (packType == 1) {
                    excludeITList.add(packId);
                }
                // 人群
                else if (packType == 2) {
                    CproGroupVTVo vtVo =
                            new CproGroupVTVo(packId, CproGroupConstant.GROUP_VT_EXCLUDE_CROWD);
                    newExcludeVtList.add(vtVo);
                }
                // 关键词包
                else if (packType == 3) {
                    WordPackExclude wordExclude = new WordPackExclude();
                    wordExclude.setGroupId(cproGroup.getGroupId());
                    wordExclude.setPlanId(cproGroup.getPlanId());
                    wordExclude.setUserId(cproGroup.getUserId());
                    wordExclude.setPackId(packId);
                    wordExclude.setAddTime(new Date());
                    wordExclude.setAddUser(visitor.getUserid());
                    wordExclude.setModTime(new Date());
                    wordExclude.setModUser(visitor.getUserid());
                    excludeWordPackList.add(wordExclude);
                }
            }
        }

        // Everything goes to groupPackMgr.commitGroupPack in a single call, and this method
        // records no operation history.
        groupPackMgr.commitGroupPack(selectedGroupPackVoList, excludeITList, excludeWordPackList,
                newExcludeVtList, oldExcludeVtList, cproGroup, visitor);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#retrieveTmpGroupPack(int,
     * java.lang.Long)
     */
    @Override
    public Map<String, List<?>> retrieveTmpGroupPack(int userId, Long tmpGroupId) {
        // Unlike retrievePack, a separate full list is loaded for exclusion, and temporary rows of
        // every exclusion kind are read.
        List<PackVo> allSelectedPack = packFacade.getAllPackList(userId);
        List<PackVo> allExcludePack = packFacade.getAllExcludePackList(userId);

        List<GroupPackVo> selectedInfoList = new ArrayList<GroupPackVo>();
        List<GroupPackVo> excludeInfoList = new ArrayList<GroupPackVo>();

        // packIdList gathers every selected and excluded id so that names and refPackIds are
        // fetched in one call below.
        List<Integer> packIdList = new ArrayList<Integer>();

        // 取出已选中的受众组合列表
        List<TmpGroupPack> tmpGroupPackList = groupPackMgr.getTmpGroupPackByTmpGroupId(tmpGroupId);
        for (TmpGroupPack tmpPack : tmpGroupPackList) {
            packIdList.add(tmpPack.getPackId());
            GroupPackVo packVo = new GroupPackVo();
            packVo.setPackId(tmpPack.getPackId());
            packVo.setType(tmpPack.getPackType());
            packVo.setPrice(tmpPack.getPrice());
            selectedInfoList.add(packVo);
        }

        // 取出排除的词包列表
        List<TmpWordPackExclude> tmpWordPackExcludeList =
                wordPackExcludeMgr.findWordPackExcludeByTmpGroupId(tmpGroupId);
        for (TmpWordPackExclude tmpExclude : tmpWordPackExcludeList) {
            int packId = tmpExclude.getPackId();
            packIdList.add(packId);
            GroupPackVo packVo = new GroupPackVo();
            packVo.setPackId(packId);
            packVo.setType(3);

            excludeInfoList.add(packVo);
        }

        // 取出排除的兴趣组合列表
        List<TmpCproGroupITExclude> tmpItExcludeList =
                cproGroupITMgr.findTmpGroupITExcludeList(tmpGroupId.intValue());
        for (TmpCproGroupITExclude tmpExclude : tmpItExcludeList) {
            int iid = tmpExclude.getIid();
            // Only iids above InterestConstant.MAX_INTEREST_ID become type 1 interest-pack
            // entries; smaller iids are left out of the excluded list.
            if (iid > InterestConstant.MAX_INTEREST_ID) {
                packIdList.add(iid);
                GroupPackVo packVo = new GroupPackVo();
                packVo.setPackId(iid);
                packVo.setType(1);

                excludeInfoList.add(packVo);
            }
        }

        // 取出排除的人群列表
        List<CproGroupVTVo> tmpVtList = cproGroupVTMgr.findTmpVTRelationByGroup(tmpGroupId, userId);
        for (CproGroupVTVo vtVo : tmpVtList) {
            if (vtVo.getType() == CproGroupConstant.GROUP_VT_EXCLUDE_CROWD) {
                int pid = new Long(vtVo.getId()).intValue();
                packIdList.add(pid);

                GroupPackVo packVo = new GroupPackVo();
                packVo.setPackId(pid);
                packVo.setType(2);

                excludeInfoList.add(packVo);
            }
        }

        // 给所有受众组合填充refPackId
        packMgr.fillRefPackIdWithPackId(allSelectedPack);
        packMgr.fillRefPackIdWithPackId(allExcludePack);

        // 给受众组合赋packname和refpackid
        Map<Integer, String> packIdNameMap = new HashMap<Integer, String>();
        Map<Integer, Integer> packIdRefPackIdMap = new HashMap<Integer, Integer>();
        // The null argument skips the type map; names and refPackIds come back keyed by packId.
        groupPackMgr.fillPackInfoByPackIds(userId, packIdList, packIdNameMap, null,
                packIdRefPackIdMap);

        for (GroupPackVo packVo : selectedInfoList) {
            Integer packId = packVo.getPackId();
            String packName = packIdNameMap.get(packId);
            packVo.setName(packName == null ? "" : packName);
            Integer refPackId = packIdRefPackIdMap.get(packId);
            // A pack with no stored refPackId gets its own packId, so handleSelected can still
            // match it against the full lists.
            packVo.setRefPackId(refPackId == null ? packId : refPackId);
        }

        for (GroupPackVo packVo : excludeInfoList) {
            Integer packId = packVo.getPackId();
            String packName = packIdNameMap.get(packId);
            packVo.setName(packName == null ? "" : packName);
            Integer refPackId = packIdRefPackIdMap.get(packId);
            packVo.setRefPackId(refPackId == null ? packId : refPackId);
        }

        // handleOptPack is applied to the selected entries only; excluded entries are not merged
        // into allExcludePack.
        handleOptPack(allSelectedPack, selectedInfoList);

        Map<Integer, GroupPackVo> selectedPackMap =
                groupPackMgr.toVoMapUsingRefPackId(selectedInfoList);
        Map<Integer, GroupPackVo> excludePackMap =
                groupPackMgr.toVoMapUsingRefPackId(excludeInfoList);

        // Each full list is marked against both the selected and the excluded maps, so a pack used
        // either way shows as taken in both.
        handleSelected(allSelectedPack, selectedPackMap);
        handleSelected(allSelectedPack, excludePackMap);
        handleSelected(allExcludePack, selectedPackMap);
        handleSelected(allExcludePack, excludePackMap);
        groupPackMgr.sortSelectPackList(allSelectedPack);

        groupPackMgr.sortExcludePackList(allExcludePack);
        selectedInfoList = groupPackMgr.sortGroupPackList(selectedInfoList, allSelectedPack);
        excludeInfoList = groupPackMgr.sortGroupPackList(excludeInfoList, allExcludePack);

        Map<String, List<?>> result = new HashMap<String, List<?>>();
        result.put("allPackList", allSelectedPack);
        result.put("allExcludePackList", allExcludePack);
        result.put("selectedPackList", groupPackMgr.toMapList(selectedInfoList));
        result.put("excludePackList", excludeInfoList);
        return result;
    }

    @Override
    public List<PackITVo> findPackITByLevel(Integer userId, Integer planId, Integer groupId) {
        List<PackITVo> packITList = new ArrayList<PackITVo>();
        List<GroupPack> groupPackList = new ArrayList<GroupPack>();
        // Same precedence as the other level lookups: groupId, then planId, then userId, each only
        // when positive.
        if (groupId != null && groupId > 0) {
            groupPackList = groupPackMgr.getGroupPackByGroupId(groupId);
        } else if (planId != null && planId > 0) {
            groupPackList = groupPackMgr.getGroupPackByPlanId(planId);
        } else if (userId != null && userId > 0) {
            groupPackList = groupPackMgr.getGroupPackByUserId(userId);
        }

        if (CollectionUtils.isEmpty(groupPackList)) {
            log.info("当前层级下没有推广组关联受众组合");
            return packITList;
        }
        return getPackITVo(groupPackList);

    }

    @Override
    public List<PackITVo> findAdvancdePackITByGpId(Long gpId) {
        List<PackITVo> packITList = new ArrayList<PackITVo>();
        // A null or non-positive gpId, or one with no row, gives an empty list. A found row goes
        // through getPackITVo, which returns rows only for interest packs.
        if (gpId != null && gpId > 0) {
            GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
            List<GroupPack> groupPackList = new ArrayList<GroupPack>();
            if (groupPack != null) {
                groupPackList.add(groupPack);
            }
            return getPackITVo(groupPackList);
        }
        return packITList;
    }

    private List<PackITVo> getPackITVo(List<GroupPack> groupPackList) {
        List<PackITVo> packITList = new ArrayList<PackITVo>();
        if (CollectionUtils.isEmpty(groupPackList)) {
            return packITList;
        }

        int queryUserId = 0;
        List<Integer> packIdList = new ArrayList<Integer>();

        List<Integer> advancedPackIdList = new ArrayList<Integer>();
        Map<Integer, List<GroupPack>> advancedPackIdGroupPackMap =
                new HashMap<Integer, List<GroupPack>>();

        // 收集兴趣组合和高级组合的packId，兴趣组合生成PackITVo
        for (GroupPack pack : groupPackList) {
            // The first row's userId is used for the name lookup, so all rows are expected to
            // belong to one user.
            if (queryUserId == 0) {
                queryUserId = pack.getUserId();
            }
            // Each interest pack (type 1) becomes one PackITVo with its packId as iid. Advanced
            // packs (type 4) are grouped by packId and join the name lookup, but produce no rows.
            if (pack.getPackType().equals(1)) {
                packIdList.add(pack.getPackId());
                PackITVo itVo = new PackITVo();
                itVo.setGpId(pack.getId());
                itVo.setIid(pack.getPackId());
                itVo.setType(pack.getPackType());
                itVo.setGroupId(pack.getGroupId());
                itVo.setPlanId(pack.getPlanId());
                itVo.setUserId(pack.getUserId());
                itVo.setPackId(pack.getPackId());
                itVo.setPackType(1);
                packITList.add(itVo);
            } else if (pack.getPackType().equals(4)) {
                Integer packId = pack.getPackId();
                packIdList.add(packId);
                advancedPackIdList.add(packId);
                // 一个packId可能对应多个gp，按packId分组记录
                List<GroupPack> advancedGroupPackList = advancedPackIdGroupPackMap.get(packId);
                if (advancedGroupPackList == null) {
                    advancedGroupPackList = new ArrayList<GroupPack>();
                    advancedPackIdGroupPackMap.put(packId, advancedGroupPackList);
                }
                advancedGroupPackList.add(pack);
            }
        }
        //查询对应的packName
        Map<Integer, String> packIdNameMap =
                groupPackMgr.getPackNameByPackIds(queryUserId, packIdList);
        //赋值给PackITVo
        for (PackITVo itVo : packITList) {
            // Names missing from the lookup stay null here, unlike the empty-string default used
            // by the other builders.
            itVo.setPackName(packIdNameMap.get(itVo.getPackId()));

        }

        return packITList;
    }

    @Override
    public List<GroupPackVo> findGroupPackVoByLevel(Integer userId, Integer planId, Integer groupId) {

        List<GroupPackVo> packVoList = new ArrayList<GroupPackVo>();
        List<GroupPack> groupPackList = new ArrayList<GroupPack>();
        if (groupId != null && groupId > 0) {
            groupPackList = groupPackMgr.getGroupPackByGroupId(groupId);
        } else if (planId != null && planId > 0) {
            groupPackList = groupPackMgr.getGroupPackByPlanId(planId);
        } else if (userId != null && userId > 0) {
            groupPackList = groupPackMgr.getGroupPackByUserId(userId);
        }

        if (CollectionUtils.isEmpty(groupPackList)) {
            log.info("当前层级下没有推广组关联受众组合");
            return packVoList;
        }

        List<Integer> packIdList = new ArrayList<Integer>();
        // Each row copies its ids, type and price; names and refPackIds are added after one batch
        // lookup.
        for (GroupPack groupPack : groupPackList) {
            GroupPackVo groupPackVo = new GroupPackVo();
            groupPackVo.setGpId(groupPack.getId());
            groupPackVo.setGroupId(groupPack.getGroupId());
            groupPackVo.setPlanId(groupPack.getPlanId());
            groupPackVo.setUserId(groupPack.getUserId());
            groupPackVo.setPackId(groupPack.getPackId());
            groupPackVo.setType(groupPack.getPackType());
            groupPackVo.setPrice(groupPack.getPrice());
            packVoList.add(groupPackVo);
            packIdList.add(groupPack.getPackId());
        }

        // 给受众组合填充名称和refPackId
        Map<Integer, String> packIdPackNameMap = new HashMap<Integer, String>();
        Map<Integer, Integer> packIdRefPackIdMap = new HashMap<Integer, Integer>();
        groupPackMgr.fillPackInfoByPackIds(userId, packIdList, packIdPackNameMap, null,
                packIdRefPackIdMap);

        for (GroupPackVo packVo : packVoList) {
            Integer packId = packVo.getPackId();
            String name = packIdPackNameMap.get(packId);
            Integer refPackId = packIdRefPackIdMap.get(packId);

            packVo.setName(name == null ? "" : name);
            // Missing names become an empty string and missing refPackIds become 0, whereas
            // retrieveTmpGroupPack falls back to the packId.
            packVo.setRefPackId(refPackId == null ? 0 : refPackId);
        }

        return packVoList;
    }

    @Override
    public boolean hasItInGroupPackList(int userId, List<GroupPack> groupPackList) {
        if (CollectionUtils.isEmpty(groupPackList)) {
            return false;
        }
        if (!CollectionUtils.isEmpty(groupPackList)) {
            List<Integer> advancedPackIdList = new ArrayList<Integer>();
            for (GroupPack groupPack : groupPackList) {
                Integer packType = groupPack.getPackType();
                // Returns true at the first row of type 0 or 1; otherwise the result is false,
                // including when advanced packs are present.
                if (packType.equals(0) || packType.equals(1)) {
                    return true;
                } else if (packType.equals(4)) {
                    advancedPackIdList.add(groupPack.getPackId());
                }
            }

            if (CollectionUtils.isEmpty(advancedPackIdList)) {
                return false;
            }

        }
        return false;
    }

    @Override
    public boolean hasKeywordInGroupPackList(int userId, List<GroupPack> groupPackList) {
        if (CollectionUtils.isEmpty(groupPackList)) {
            return false;
        }

        List<Integer> advancedPackIdList = new ArrayList<Integer>();
        for (GroupPack groupPack : groupPackList) {
            // Returns true at the first word pack (type 3); otherwise the result is false.
            if (groupPack.getPackType().equals(3)) {
                return true;
            } else if (groupPack.getPackType().equals(4)) {
                advancedPackIdList.add(groupPack.getPackId());
            }
        }

        if (CollectionUtils.isEmpty(advancedPackIdList)) {
            return false;
        }

        return false;
    }


    /**
     * 接口中为推广组关联或设置受众组合
     *
     * @param userId 用户id
     * @param opUserId 操作人id
     * @param planId 计划Id
     * @param groupId 推广组Id
     * @param packs 被操作的组合列表
     * @param isOverride 是否删除推广组原有的组合
     * @param exitWhenValidationFail 校验失败时是否立即返回
     * @param contents 操作记录
     * @return 处理结果
     */
    @Override
    public APIResult<GroupPack> addOrSetGroupPack4API(Integer userId, Integer opUserId,
            Integer planId, Integer groupId, List<GroupPackVo> packs,
            boolean isOverride, boolean exitWhenValidationFail, List<OptContent> contents) throws GroupPackException {
        APIResult<GroupPack> result = new APIResult<GroupPack>();
        
        // The group's current packs, its word and advanced subsets, and its three kinds of
        // exclusion are loaded first. Validation uses them for the exclusion checks and counts
        // them against the limits.
        List<GroupPack> groupPacks = groupPackMgr.getGroupPackByGroupId(groupId);
        List<GroupPack> groupKeywordPacks = getSpecifiedPacksFromGroupPacks(groupPacks, 3);
        List<GroupPack> groupAdvancedPacks = getSpecifiedPacksFromGroupPacks(groupPacks, 4);
        List<Integer> groupIds = new ArrayList<Integer>();
        groupIds.add(groupId);
        List<WordPackExclude> wordPackExcludes = wordExcludeFacade.getWordPackExcludeList(userId, groupIds);
        List<VtPeopleExcludeMapperVo> peopleExcludes = cproGroupVTMgr.findPeopleExcludeByCondition(userId, groupIds, null);
        List<CproGroupITExclude> interestExcludes = cproGroupITMgr.findGroupITExcludeList(groupId);
        // Problems with single inputs are recorded in result under their index in packs, while a
        // breached limit throws GroupPackException instead.
        List<GroupPackVo> validPacks = validateAddOrSetGroupPack4API(userId, groupId, packs, groupPacks, groupKeywordPacks, groupAdvancedPacks, wordPackExcludes, peopleExcludes, 
                interestExcludes, result, isOverride, exitWhenValidationFail);
        // With exitWhenValidationFail, any recorded error returns before any write; otherwise only
        // the packs that passed continue.
        if (result.hasErrors() && exitWhenValidationFail) {
            return result;
        }
        List<PackVo> allPack = packFacade.getAllPackList(userId);

        packMgr.fillRefPackIdWithPackId(allPack);
        // handleOptPack changes allPack so that it also names optimized copies; allPack is used
        // here only to fill names below.
        handleOptPack(allPack, validPacks);

        List<GroupPackVo> toAddPacks = new ArrayList<GroupPackVo>();
        List<Long> toDelGpids = new ArrayList<Long>();
        // With isOverride false, toDelGpids stays empty and existing packs are kept. With true,
        // every existing pack not among the valid ones is queued for deletion.
        classifyPacks(groupPacks, validPacks, toAddPacks, toDelGpids, isOverride);
        
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save group pack, groupId=");
        logMsg.append(groupId);
        logMsg.append(", toAddNum=");
        logMsg.append(toAddPacks.size());
        
        // A new Visitor holding only userId is used as the operator for the inserts.
        Visitor visitor = new Visitor();
        visitor.setUserid(userId);
        groupPackMgr.addGroupPackList(groupId, toAddPacks, planId, userId, visitor);
        // The rows to delete are read before deletion so that their data remains available for the
        // history entry.
        List<GroupPack> toDelPacks = groupPackMgr.getGroupPacksByIds(toDelGpids);
        List<GroupPackVo> toDelPackVos = groupPackMgr.toVoList(toDelPacks);
        
        // 如果是set操作，删除所有的原有的包
        if (isOverride) {
            logMsg.append(", toDelNum=");
            logMsg.append(toDelGpids.size());
            // Optimized packs tied to these gps are removed before the gp rows themselves.
            groupPackMgr.deleteOptimizedPackByGpIds(toDelGpids, userId);
            groupPackMgr.deleteGroupPackByGpIds(toDelGpids);
        }
        log.info(logMsg);
        // Names come from allPack keyed by packId; VOs whose pack is not in it keep their current
        // name.
        Map<Long, PackVo> allSelectedPackMap = toPackVoMap(allPack);
        if (toAddPacks != null) {
            fillPackName(allSelectedPackMap, toAddPacks);
        }
        
        if (toDelPackVos != null) {
            fillPackName(allSelectedPackMap, toDelPackVos);
        }
        addGroupPackHistory(toDelPackVos == null ? new ArrayList<GroupPackVo>() : toDelPackVos,
                toAddPacks == null ? new ArrayList<GroupPackVo>() : toAddPacks, groupId, userId, contents);
        // The success count is the number of valid packs, including ones already linked that
        // needed no insert.
        int successSize = validPacks.size();
        result.setSuccess(successSize);
        return result;
    }

    
    @Override
    public APIResult<GroupPack> delGroupPack4API(Integer userId, Integer opUserId, Integer planId, Integer groupId, List<GroupPackVo> packs, List<OptContent> contents)
            throws GroupPackException {
        APIResult<GroupPack> result = new APIResult<GroupPack>();
        List<GroupPack> groupPacks = groupPackMgr.getGroupPackByGroupId(groupId);
        List<PackVo> allPack = packFacade.getAllPackList(userId);

        packMgr.fillRefPackIdWithPackId(allPack);
        // Requested packs not linked to the group are reported under their index and skipped; this
        // path has no early exit.
        List<Long> toDelValidGpids = validateDelGroupPack4API(userId, groupId, packs, groupPacks, result);
        
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("## Save group pack, groupId=");
        logMsg.append(groupId);
        logMsg.append(", toDelNum=");
        logMsg.append(toDelValidGpids.size());
        // 删除前取出待删除的组合，用于操作记录
        List<GroupPack> toDelPacks = groupPackMgr.getGroupPacksByIds(toDelValidGpids);
        List<GroupPackVo> toDelPackVos = groupPackMgr.toVoList(toDelPacks);
        // Deletion order matches addOrSetGroupPack4API: optimized packs first, then the gp rows.
        groupPackMgr.deleteOptimizedPackByGpIds(toDelValidGpids, userId);
        groupPackMgr.deleteGroupPackByGpIds(toDelValidGpids);
        log.info(logMsg);
        Map<Long, PackVo> allSelectedPackMap = toPackVoMap(allPack);
        if (toDelPackVos != null) {
            fillPackName(allSelectedPackMap, toDelPackVos);
        }
        addGroupPackHistory(toDelPackVos == null ? new ArrayList<GroupPackVo>() : toDelPackVos, new ArrayList<GroupPackVo>(), groupId, userId, contents);
        // The success count is the number of distinct gps deleted, so a pack requested twice
        // counts once.
        int successSize = toDelValidGpids.size();
        result.setSuccess(successSize);
        return result;
    }
    
    
    /**
     * 校验接口传入的受众组合：去重、类型、是否存在及是否已被排除，返回通过校验的组合
     * @param userId 用户id
     * @param groupId 推广组id
     * @param packs 传入的组合列表
     * @return 通过校验的组合
     * @throws GroupPackException 组合数量超过限制时抛出
     */
    private <T extends Serializable> List<GroupPackVo> validateAddOrSetGroupPack4API(Integer userId, Integer groupId, List<GroupPackVo> packs,
            List<GroupPack> groupPacks, List<GroupPack> groupKeywordPacks, List<GroupPack> groupAdvancedPacks,List<WordPackExclude> wordPackExcludes,List<VtPeopleExcludeMapperVo> peopleExcludes,List<CproGroupITExclude> interestExcludes,
            APIResult<T> result, boolean isOverride, boolean exitWhenValidationFail) throws GroupPackException {

        List<GroupPackVo> ret = new ArrayList<GroupPackVo>();
        // Null ids or an empty list return an empty result with no errors recorded.
        if (userId == null || groupId == null || CollectionUtils.isEmpty(packs)) {
            return ret;
        }

        List<Integer> packIdList = new ArrayList<Integer>();
        for (GroupPackVo packVo : packs) {
            packIdList.add(packVo.getPackId());
        }

        // 去除重复出现的组合
        Set<GroupPackVo> distinctPackSet = new HashSet<GroupPackVo>();
        // Duplicates are found by comparing packId and type with the entries kept so far; the
        // later entry gets GROUP_PACK_DUPLICATE under its index. Example: packs [(5,3), (6,3),
        // (5,3)] record an error at index 2.
        for (int i = 0; i < packs.size(); ++i) {
            GroupPackVo packVo = packs.get(i);
            boolean isDup = false;
            for (Iterator<GroupPackVo> itr = distinctPackSet.iterator(); itr.hasNext();) {
                GroupPackVo groupPackVo = itr.next();
                if (groupPackVo.getPackId().equals(packVo.getPackId())
                        && groupPackVo.getType().equals(packVo.getType())) {
                    result.addError(i, GroupErrorConst.GROUP_PACK_DUPLICATE.getValue());
                    isDup = true;
                    if(exitWhenValidationFail){
                        return ret;   
                    }
                    break;
                }
            }

            if (!isDup) {
                distinctPackSet.add(packVo);
            }
        }
        
        // 类型合法的组合，只允许关键词组合
        Set<GroupPackVo> typeValidPackSet = new HashSet<GroupPackVo>();
        // Only word packs (type 3) are accepted. This check runs over every entry, duplicates
        // included, so one entry can collect several errors.
        for (int i = 0; i < packs.size(); ++i) {
            GroupPackVo packVo = packs.get(i);
            int type = packVo.getType();
            
            if (type != 3) {
                result.addError(i, GroupErrorConst.GROUP_PACK_TYPE_WRONG.getValue());
                if(exitWhenValidationFail){
                    return ret;   
                }
                continue;
            }
            
            typeValidPackSet.add(packVo);
        }

        // 真正存在且未被优化的组合
        Set<GroupPackVo> existPackSet = new HashSet<GroupPackVo>();

        // Both lookups use every requested id. An entry fails if its stored refPackId differs from
        // its packId (an optimized pack), or if the stored type is missing or differs from the
        // given one.
        Map<Integer, Integer> packTypeMap =
                groupPackMgr.getPackTypeByPackIds(userId, packIdList);
        Map<Integer,Integer> packRefMap = groupPackMgr.getRefPackIdByPackIds(userId, packIdList);
        
        for (int i = 0; i < packs.size(); ++i) {
            GroupPackVo packVo = packs.get(i);
            Integer packId = packVo.getPackId();
            Integer packType = packTypeMap.get(packId);
            Integer refPackId = packRefMap.get(packId);
            
            if(refPackId != null && !packId.equals(refPackId)){
                result.addError(i, GroupErrorConst.GROUP_PACK_NOT_EXIST_OR_OPTIMIZED.getValue());
                if(exitWhenValidationFail){
                    return ret;   
                }
                continue;
            }
            if (packType == null || !packType.equals(packVo.getType())) {
                result.addError(i, GroupErrorConst.GROUP_PACK_NOT_EXIST_OR_OPTIMIZED.getValue());
                if(exitWhenValidationFail){
                    return ret;   
                }
                continue;
            }
            existPackSet.add(packVo);
            
        }

        // The group's excluded word packs, crowds and interests are collected into id sets; a
        // requested pack already excluded under its own type gets GROUP_PACK_HAS_EXCLUDED.
        Set<Integer> excludeWordPackIdSet = new HashSet<Integer>();
        for(WordPackExclude wordPackExclude : wordPackExcludes){
            excludeWordPackIdSet.add(wordPackExclude.getPackId());
        }
        Set<Long> excludePeoplePackIdSet = new HashSet<Long>();
        for(VtPeopleExcludeMapperVo peoplePackExclude : peopleExcludes){
            excludePeoplePackIdSet.add(peoplePackExclude.getPid());
        }
        Set<Integer> excludeInterestPackIdSet = new HashSet<Integer>();
        
        for(CproGroupITExclude cproGroupITExclude : interestExcludes){
            excludeInterestPackIdSet.add(cproGroupITExclude.getIid());
        }
        
        // 未被推广组排除的组合
        Set<GroupPackVo> notExcludePackSet = new HashSet<GroupPackVo>();

        for (int i = 0; i < packs.size(); ++i) {
            GroupPackVo packVo = packs.get(i);
            if (packVo.getType().equals(3)
                    && excludeWordPackIdSet.contains(packVo.getPackId()) ) {
                result.addError(i, GroupErrorConst.GROUP_PACK_HAS_EXCLUDED.getValue());
                if(exitWhenValidationFail){
                    return ret;   
                }
                continue;
            }
            if (packVo.getType().equals(2)
                    && excludePeoplePackIdSet.contains(new Long(packVo.getPackId()))) {
                result.addError(i, GroupErrorConst.GROUP_PACK_HAS_EXCLUDED.getValue());
                if(exitWhenValidationFail){
                    return ret;   
                }
                continue;
            }
            if (packVo.getType().equals(1)
                    && excludeInterestPackIdSet.contains(packVo.getPackId())) {
                result.addError(i, GroupErrorConst.GROUP_PACK_HAS_EXCLUDED.getValue());
                if(exitWhenValidationFail){
                    return ret;   
                }
                continue;
            }

            notExcludePackSet.add(packVo);

        }

        // 统计各类型包的总数是否超过限制
        int totalNum = 0;
        int wordPackNum = 0;
        int advancedPackNum = 0;

        // Counts come from packTypeMap, one per distinct existing id, so entries that failed other
        // checks still count; without override, the group's current counts are added. Example: 2
        // new word packs on a group holding 3 gives wordPackNum 5 and totalNum 5.
        Iterator<Integer> iter = packTypeMap.values().iterator();
        while (iter.hasNext()) {
            int type = iter.next().intValue();
            if (type == 3) {
                ++wordPackNum;
            } else if (type == 4) {
                ++advancedPackNum;
            } 
        }
        
        totalNum += packTypeMap.size();
        // 非覆盖时，加上推广组原有的组合数量
        if(!isOverride){
            wordPackNum += groupKeywordPacks.size();
            advancedPackNum += groupAdvancedPacks.size();
            totalNum += groupPacks.size();
        }
        
        if (totalNum > CproGroupConstant.GROUP_PACK_MAX_NUM) {
            throw new GroupPackException("关联的受众组合数量已超过限制");
        }
        if (wordPackNum > CproGroupConstant.GROUP_WORD_PACK_MAX_NUM) {
            throw new GroupPackException("关联的关键词组合数量已超过限制");
        }
        if (advancedPackNum > CproGroupConstant.GROUP_ADVANCED_PACK_MAX_NUM) {
            throw new GroupPackException("关联的高级组合数量已超过限制");
        }
        
        // The result is the deduplicated set narrowed to entries that passed every check, using
        // GroupPackVo's equals and hashCode; the returned order follows the HashSet, not the
        // input.
        distinctPackSet.retainAll(typeValidPackSet);
        distinctPackSet.retainAll(existPackSet);
        distinctPackSet.retainAll(notExcludePackSet);
        ret.addAll(distinctPackSet);

        return ret;
    }

    /**
     * 检验待删除的组合是否已关联到推广组，返回对应的gpId
     *
     * @param userId 用户id
     * @param groupId 推广组id
     * @param packs 待删除的组合
     * @param groupPacks 推广组已关联的组合
     * @return 可删除的gpId
     * @throws GroupPackException
     */
    private <T extends Serializable> List<Long> validateDelGroupPack4API(Integer userId, Integer groupId, List<GroupPackVo> packs,
            List<GroupPack> groupPacks, APIResult<T> result) throws GroupPackException {

        List<Long> ret = new ArrayList<Long>();
        if (userId == null || groupId == null || CollectionUtils.isEmpty(packs)) {
            return ret;
        }

        // Maps packId to gpId for the group's rows; if two rows share a packId, the later one
        // wins.
        Set<Long> relatedToDelPackSet = new HashSet<Long>();
        Map<Integer, Long> packIdMap = new HashMap<Integer, Long>();
        for(GroupPack pack: groupPacks) {
            packIdMap.put(pack.getPackId(), pack.getId());
        }
        for (int i = 0; i < packs.size(); ++i) {
            
            // 未关联到该推广组的包
            if (!packIdMap.containsKey(packs.get(i).getPackId())) {
                result.addError(i, GroupErrorConst.GROUP_PACK_NOT_RELATED.getValue());
                continue;
            }

            // The set keeps each gpId once, so a pack requested twice is deleted only once.
            relatedToDelPackSet.add(packIdMap.get(packs.get(i).getPackId()));
        }

        ret.addAll(relatedToDelPackSet);
        return ret;
    }
    
    
    /**
     * 对需要添加与删除的组合进行分类
     * @param groupPacks 数据库中现有的组合
     * @param validPacks 通过校验的组合
     * @param toAddPacks 需要添加的组合
     * @param toDelGpids 需要删除的gpId
     * @param isOverride 是否需要删除所有原有的组合
     */
    private void classifyPacks(List<GroupPack> groupPacks, List<GroupPackVo> validPacks, 
                                    List<GroupPackVo> toAddPacks, List<Long> toDelGpids, boolean isOverride) {
        
        // Example: existing packs 5 (gp 50) and 6 (gp 60), valid packs [6, 7]. Pack 7 is added and
        // 6 is taken out of the map as already linked. With isOverride, gp 50 is queued for
        // deletion.
        Map<Integer, Long> groupPackId2GpIdMap = new HashMap<Integer, Long>();
        for(GroupPack groupPack : groupPacks){
            groupPackId2GpIdMap.put(Integer.valueOf(groupPack.getPackId()), groupPack.getId());
        }
        for(GroupPackVo groupPackVo : validPacks){
            if(groupPackId2GpIdMap.containsKey(groupPackVo.getPackId())){
                groupPackId2GpIdMap.remove(groupPackVo.getPackId());
            }else{
                toAddPacks.add(groupPackVo);
            }
        }
        
        // 如果是set操作，删除所有的原有的包
        if(isOverride){
            toDelGpids.addAll(groupPackId2GpIdMap.values());
        }
    }
    
    
    /** 
     * 获得指定包类型的包列表
     * @param grouPackList 包列表
     * @param packType 包类型
     * @return 指定包类型的包列表
     */
    private List<GroupPack> getSpecifiedPacksFromGroupPacks(List<GroupPack> grouPackList,
            int packType) {
        // Keeps rows whose type equals packType; a null or empty input gives an empty list.
        List<GroupPack> advancePackList = new ArrayList<GroupPack>();
        if (CollectionUtils.isEmpty(grouPackList)) {
            return advancePackList;
        }

        for (GroupPack groupPack : grouPackList) {
            if (groupPack.getPackType().equals(packType)) {
                advancePackList.add(groupPack);
            }
        }
        return advancePackList;
    }

    /**
     * 判断gpId对应的受众组合是否为优化过的组合
     * @param gpIdList GroupPack主键id
     * @return Map<Long, Boolean> packOptimizeMap<br>
     * 如果为优化过的组合，则map数据为true，否则为false
     */
    @Override
    public Map<Long, Boolean> checkPackOptimizedByGpIds(List<Long> gpIdList) {
        Map<Long, Boolean> packOptimizeMap = new HashMap<Long, Boolean>();
        List<GroupPack> groupPackList =  groupPackMgr.getGroupPacksByIds(gpIdList);
        if(CollectionUtils.isEmpty(groupPackList)){
            return packOptimizeMap;
        }
        List<Integer> packIdList = new ArrayList<Integer>();
        int userId = 0;
        // All rows must share one userId because a single refPackId lookup serves them. Mixed
        // users give an empty map, as does an id list that finds no rows.
        for(GroupPack pack : groupPackList) {
            packIdList.add(pack.getPackId());
            if(userId == 0) {
                userId = pack.getUserId();
            } else if (pack.getUserId() != userId) {
                log.error("传入的gpIdList属于不同的userId，返回空map");
                return packOptimizeMap;
            }
        }
        //refPackId不为空且与packId不同，则为优化过的组合
        Map<Integer, Integer> packIdRefPackIdMap = groupPackMgr.getRefPackIdByPackIds(userId, packIdList);
        // Example: packId 25 with refPackId 10 maps its gpId to true; packId 10 with refPackId 10,
        // or with no refPackId, maps to false.
        for(GroupPack pack : groupPackList){
            Integer packId = pack.getPackId();
            Integer refPackId = packIdRefPackIdMap.get(packId);
            packOptimizeMap.put(pack.getId(), 
                    (refPackId != null && !refPackId.equals(packId)));
        }
        
        return packOptimizeMap;
        
    }

    @Override
    public boolean deleteGroupPackAndOptimizedAdvancedPackByGpIds(List<Long> gpIds, Integer userId,
            List<OptContent> contents,Visitor visitor) {
        List<GroupPack> grouPackList = groupPackMgr.getGroupPacksByIds(gpIds);
        if (CollectionUtils.isEmpty(grouPackList)) {
            return false;
        }
        Map<Integer, List<String>> groupPacksMap = new HashMap<Integer, List<String>>();
        // Pack names are gathered per group before deletion, since the rows are gone once the
        // deletes below run.
        for (GroupPack groupPack : grouPackList) {
            String packName = packMgr.getPackNameByPackIdAndPackType(groupPack.getPackId(), groupPack.getPackType(), userId);
            if (groupPacksMap.get(groupPack.getGroupId()) == null) {
                List<String> packNames = new ArrayList<String>();
                packNames.add(packName);
                groupPacksMap.put(groupPack.getGroupId(), packNames);
            } else {
                groupPacksMap.get(groupPack.getGroupId()).add(packName);
            }
        }
        groupPackMgr.deleteOptimizedPackByGpIds(gpIds, userId);
        groupPackMgr.deleteGroupPackByGpIds(gpIds);
        
        // For each affected group, pack targeting is cleared from its target type once the group
        // has no word packs left.
        for (Integer groupId : groupPacksMap.keySet()) {
            CproGroup group = cproGroupMgr.findCproGroupById(groupId); 
            //若该group下词包数为0并且targettype中有词包定向，清除推广组的词包定向
            if (TargettypeUtil.isPack(group.getTargetType()) 
                    && groupPackMgr.countWordPackByGroup(groupId) == 0) {
                cproGroupMgr.updateGroupTargetType(groupId, 
                        TargettypeUtil.clearPack(group.getTargetType()), visitor);
            }
        }

        // Adds one OPTYPE_GROUP_PACK_DELETE entry per affected group, with no before value and the
        // deleted pack names as the after value.
        for (Integer groupId : groupPacksMap.keySet()) {
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_PACK_DELETE;
            OptContent optContent = new OptContent(userId, opType.getOpType(),
                    opType.getOpLevel(), groupId, null, opType.getTransformer().toDbString(groupPacksMap.get(groupId)));
            contents.add(optContent);
        }
        return false;
    }

    public CproGroupITMgr getCproGroupITMgr() {
        return cproGroupITMgr;
    }

    public void setCproGroupITMgr(CproGroupITMgr cproGroupITMgr) {
        this.cproGroupITMgr = cproGroupITMgr;
    }

    public CproGroupVTMgr getCproGroupVTMgr() {
        return cproGroupVTMgr;
    }

    public void setCproGroupVTMgr(CproGroupVTMgr cproGroupVTMgr) {
        this.cproGroupVTMgr = cproGroupVTMgr;
    }

    public WordPackKeywordMgr getWordPackKeywordMgr() {
        return wordPackKeywordMgr;
    }

    public void setWordPackKeywordMgr(WordPackKeywordMgr wordPackKeywordMgr) {
        this.wordPackKeywordMgr = wordPackKeywordMgr;
    }

    public WordPackMgr getWordPackMgr() {
        return wordPackMgr;
    }

    public void setWordPackMgr(WordPackMgr wordPackMgr) {
        this.wordPackMgr = wordPackMgr;
    }

    public GroupPackMgr getGroupPackMgr() {
        return groupPackMgr;
    }

    public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
        this.groupPackMgr = groupPackMgr;
    }

    public TrashObjectMgr getTrashObjectMgr() {
        return trashObjectMgr;
    }

    public void setTrashObjectMgr(TrashObjectMgr trashObjectMgr) {
        this.trashObjectMgr = trashObjectMgr;
    }

    public WordPackExcludeMgr getWordPackExcludeMgr() {
        return wordPackExcludeMgr;
    }

    public void setWordPackExcludeMgr(WordPackExcludeMgr wordPackExcludeMgr) {
        this.wordPackExcludeMgr = wordPackExcludeMgr;
    }

    public void setPackFacade(PackFacade packFacade) {
        this.packFacade = packFacade;
    }

    public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
        this.cproPlanMgr = cproPlanMgr;
    }

    public void setWordExcludeFacade(WordExcludeFacade wordExcludeFacade) {
        this.wordExcludeFacade = wordExcludeFacade;
    }

    public void setPackMgr(PackMgr packMgr) {
        this.packMgr = packMgr;
    }

    /**
     * Used by deleteGroupPackAndOptimizedAdvancedPackByGpIds to read and update group target
     * types; set through the setter below.
     */
    private CproGroupMgr cproGroupMgr;

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.facade.GroupPackFacade#deleteITGroupPacks(java.util.List, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    @Override
    public void deleteITGroupPacks(List<CproGroup> packGroups, Integer userId, Visitor visitor) {
        // Only gps reporting isCustomInterest are deleted; when none are found, the method returns
        // without any change.
        List<Integer> groupIds = ITUtils.extractGroupIdsFromGroups(packGroups);
        List<GroupPack> groupPacks = groupPackMgr.getGroupPacksByGroupIdList(groupIds);
        List<Long> gpIds = new LinkedList<Long>();
        for(GroupPack gPack : groupPacks) {
            if(gPack.isCustomInterest()) {
                gpIds.add(gPack.getId());
            }
        }
        if(Utils.isEmpty(gpIds)) {
            return;
        }
        List<OptContent> contents = new LinkedList<OptContent>();
        // History goes into a local list that is then handed to OperationHistoryUtils, since this
        // method has no caller-supplied contents list.
        deleteGroupPackAndOptimizedAdvancedPackByGpIds(gpIds, userId, contents, visitor);
        OperationHistoryUtils.putOperationContent(contents);
    }
}
