/*
 * Builds the data behind the interest selection forms and interest reports for groups, temporary
 * groups and group packs, and saves, merges and deletes a group's included and excluded interest
 * ids. Ids up to InterestConstant.MAX_INTEREST_ID are standard interests that form a parent/child
 * tree held in interestMgr's cache; larger ids are per-user custom interests. Form builders load
 * the full tree as VOs and then change their selected flags in a fixed order: exclusions, then
 * selections, then a parent roll-up, then pv/uv statistics, then the recommended lists. Write
 * operations validate or merge ids against the same cache, call the manager services, and record
 * before/after id sets through OperationHistoryUtils.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.cprogroup.bo.BaseCproGroupIT;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupIT;
import com.baidu.beidou.cprogroup.bo.CproGroupITExclude;
import com.baidu.beidou.cprogroup.bo.GroupInterestPrice;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupIT;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupITExclude;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.exception.DuplicateInterestException;
import com.baidu.beidou.cprogroup.exception.InterestNotFoundExpception;
import com.baidu.beidou.cprogroup.exception.NoSelectedInterestException;
import com.baidu.beidou.cprogroup.exception.TooManyInterestException;
import com.baidu.beidou.cprogroup.facade.CproITFacade;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupITPriceMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.service.InterestRecommendMgr;
import com.baidu.beidou.cprogroup.service.InterestStatMgr;
import com.baidu.beidou.cprogroup.util.ITRecommLog;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.cprogroup.util.LogUtils;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.BaseVo;
import com.baidu.beidou.cprogroup.vo.CproGroupState;
import com.baidu.beidou.cprogroup.vo.CustomInterestVo;
import com.baidu.beidou.cprogroup.vo.GroupITInfo;
import com.baidu.beidou.cprogroup.vo.GroupPackInterestKey;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cprogroup.vo.InterestStatVo;
import com.baidu.beidou.cprogroup.vo.InterestVo;
import com.baidu.beidou.cprogroup.vo.InterestVo4Report;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.util.CproStateUtil;
import com.baidu.beidou.util.OperationHistoryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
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

/**
 * Stateless apart from the injected managers. Each public method reads the interest cache again
 * instead of keeping its own copy.
 */
public class CproITFacadeImpl implements CproITFacade {
    /**
     * The managers are set through the setters below and used without null checks, so each one
     * must be set before any method here runs.
     */
    private CproGroupMgr cproGroupMgr;
    private CproPlanMgr cproPlanMgr;
    private CproGroupITMgr cproGroupItMgr;
    private InterestMgr interestMgr;
    private CustomITMgr customITMgr;
    private GroupITPriceMgr groupITPriceMgr;
    private GroupPackMgr groupPackMgr;
    private InterestRecommendMgr interestRecommendMgr;
    private InterestStatMgr interestStatMgr;
    private UserInfoMgr userInfoMgr;
    
    /**
     * @Description: 返回临时推广组的兴趣表单数据
     * @param userId
     * @param tmpGroupId
     * @param tmpSelectedInterestIds 
     * @param tmpSelectedCustomInterestIds
     * @param reglist
     * @param isAllReg
     * @return
     */
    @Override
    public Map<String, List<?>> retrieveTmpGroupITForm(int userId, int tmpGroupId, List<Integer> tmpSelectedInterestIds,
            List<Integer> tmpSelectedCustomInterestIds, List<Integer> reglist, boolean isAllReg) {
        
        // 获取cproGroupIt数据来源页面的完全兴趣表（尤其是兴趣组合是树结构的，结构信息）
        // 复用view层兴趣缓存中的selected字段，完全兴趣表中的兴趣是需要selected比较的兴趣（tmpGroupIt,groupIt,excludeIt,excludeGroupIt等的兴趣）。
        List<InterestCacheObject> interests = interestMgr.getInterestCacheList();
        // The form's full interest tree. Every helper below changes the selected flag on these VO
        // objects in place, so the same instances must reach the final map.
        List<InterestVo> interestVoList = load2SimpleInterestVoList(interests);
        List<CustomInterestVo> customInterests = CustomInterestVo
                .load2Vos(customITMgr.getCustomItListByUserId(userId));
        
        // The stored included and excluded rows of the temporary group. Each row tells standard
        // from custom through isInterest().
        List<TmpCproGroupIT> tmpGroupITList = cproGroupItMgr.findTmpGroupITList(tmpGroupId);
        List<TmpCproGroupITExclude> tmpGroupITExcList = cproGroupItMgr.findTmpGroupITExcludeList(tmpGroupId);
        
        // 已选兴趣Map和已排除兴趣Map 
        Map<Integer, InterestVo> interestVoMap = trans2InterestMap(interestVoList);
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.list2Map(customInterests);
        
        // These four lists are filled by checkInterests and later sorted in place by map().
        List<InterestVo> selectedInterests = new LinkedList<InterestVo>();
        List<InterestVo> excludeInterests = new LinkedList<InterestVo>();
        List<CustomInterestVo> selectedCustomInterests = new LinkedList<CustomInterestVo>();
        List<CustomInterestVo> excludeCustomInterests = new LinkedList<CustomInterestVo>();
        
        // 兴趣选中和黑名单兴趣的处理，在interestVo中添加select字段，标识已选兴趣，在view显示时候使用
        // 已排除
        checkInterests(extractItIds(tmpGroupITExcList), extractCustomItIds(tmpGroupITExcList), interestVoMap,
                customInterestMap, excludeInterests, excludeCustomInterests);
                        
        // 处理选中兴趣（或选中自定义兴趣）
        if (tmpSelectedInterestIds != null && tmpSelectedCustomInterestIds != null) {
            // Ids the caller passes take priority over stored rows, but only when both lists are
            // non-null. If either is null, the stored selection is shown instead.
            checkInterests(tmpSelectedInterestIds, 
                    tmpSelectedCustomInterestIds, interestVoMap, customInterestMap, 
                    selectedInterests, selectedCustomInterests);
        } else {
            // Exclusions were marked first and with the same selected flag, so after this call the
            // full tree flags both excluded and included interests.
            checkInterests(extractItIds(tmpGroupITList), extractCustomItIds(tmpGroupITList),
                    interestVoMap, customInterestMap, selectedInterests, selectedCustomInterests);
        }
        // 处理全部是否选中的问题
        checkIsAllChildrenSelected(interestVoList);
        
        // 计算兴趣PV和UV
        addPvUvPname(interestVoList, interestVoMap.keySet(), reglist, isAllReg);

        // Recommended lists come from the user's trade ids. They are empty for users where
        // isUserSem is true or who have no trade ids.
        List<InterestVo> desiredIt = getDesiredIt(userId, reglist, isAllReg); 
        List<InterestVo> potentialIt = getPotentialIt(userId, reglist, isAllReg);
        Map<Integer, InterestVo> desiredItMap = trans2InterestMap(desiredIt);
        Map<Integer, InterestVo> potentialItMap = trans2InterestMap(potentialIt);
        
        // Ids are taken from the stored rows no matter which branch ran above. Only the branch
        // chosen below decides which ids are marked in the recommended lists.
        List<Integer> selectedIds = extractItIds(tmpGroupITList);
        List<Integer> excludeIds = extractItIds(tmpGroupITExcList);

        // Excluded ids are also marked selected in the recommended lists, in the same way they are
        // marked in the full tree.
        markItSelected(desiredItMap, potentialItMap, excludeIds);
        if(tmpSelectedInterestIds != null && tmpSelectedCustomInterestIds != null){
            markItSelected(desiredItMap, potentialItMap, tmpSelectedInterestIds);
        }else{
            markItSelected(desiredItMap, potentialItMap, selectedIds);
        }


        // The recommended lists are never null here, so map() always adds the desiredIt and
        // potentialIt keys.
        return map(interestVoList,customInterests,selectedInterests,selectedCustomInterests,
                excludeInterests, excludeCustomInterests,desiredIt,potentialIt);
    }

    /**
     * Marks each id found in the flat lookup maps as selected and collects the custom VOs it finds
     * into customInterests. Standard ids found in the full tree are rebuilt as a separate selected
     * subtree from the cache and appended to interests. Ids missing from a map are skipped without
     * error. The two output lists are appended to, not replaced.
     */
    private void checkInterests(List<Integer> iids, List<Integer> customItIds,
            Map<Integer, InterestVo> interestVoMap,
            Map<Integer, CustomInterestVo> customInterestMap,
            List<InterestVo> interests, List<CustomInterestVo> customInterests) {
        // Only standard ids that exist in the full form tree go on to the subtree build, so an id
        // that was removed from the cache cannot appear in the selected list.
        List<Integer> oInterestIds = new LinkedList<Integer>();
        for (Integer iid : iids) {
            InterestVo vo = interestVoMap.get(iid);
            if (vo != null) {
                vo.setSelected(true);
                oInterestIds.add(iid);
            }
        }
        for (Integer cid : customItIds) {
            CustomInterestVo vo = customInterestMap.get(cid);
            if (vo != null) {
                vo.setSelected(true);
                customInterests.add(vo);
            }
        }
        // The subtree comes from the cache and not from the form VOs, so the selected list holds
        // different objects than the full tree.
        Map<Integer, InterestCacheObject> cache = interestMgr.getInterestCacheMap();
        interests.addAll(load2InterestVosList(cache, oInterestIds));
    }

    /**
     * Form for a new temporary group with no stored rows. Nothing is excluded, and only
     * caller-supplied ids are marked. Unlike retrieveTmpGroupITForm, statistics are attached
     * before the selections and there is no parent roll-up, so a parent with every child chosen is
     * not flagged.
     */
    @Override
    public Map<String, List<?>> getTmpGroupITForm(int userId, List<Integer> tmpSelectedInterestIds,
            List<Integer> tmpSelectedCustomInterestIds, List<Integer> reglist, boolean isAllReg) {
        // 获取cproGroupIt数据来源页面的完全兴趣表（尤其是兴趣组合是树结构的，结构信息）
        // 复用view层兴趣缓存中的selected字段，完全兴趣表中的兴趣是需要selected比较的兴趣（tmpGroupIt,groupIt,excludeIt,excludeGroupIt等的兴趣）。
        List<InterestCacheObject> interests = interestMgr.getInterestCacheList();
        List<InterestVo> interestVoList = load2SimpleInterestVoList(interests);
        List<CustomInterestVo> customInterests = CustomInterestVo
                .load2Vos(customITMgr.getCustomItListByUserId(userId));
        
        // 已选兴趣Map和已排除兴趣Map 
        Map<Integer, InterestVo> interestVoMap = trans2InterestMap(interestVoList);
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.list2Map(customInterests);
        
        List<InterestVo> selectedInterests = new LinkedList<InterestVo>();
        List<CustomInterestVo> selectedCustomInterests = new LinkedList<CustomInterestVo>();
        // Collections.emptyList() is immutable, but map() can still sort it because sorting an
        // empty list changes nothing.
        List<InterestVo> excludeInterests = Collections.emptyList();
        List<CustomInterestVo> excludeCustomInterests = Collections.emptyList();

        // 计算兴趣PV和UV
        addPvUvPname(interestVoList, interestVoMap.keySet(), reglist, isAllReg);
        
        List<InterestVo> desiredIt = getDesiredIt(userId, reglist, isAllReg); 
        List<InterestVo> potentialIt = getPotentialIt(userId, reglist, isAllReg);
        Map<Integer, InterestVo> desiredItMap = trans2InterestMap(desiredIt);
        Map<Integer, InterestVo> potentialItMap = trans2InterestMap(potentialIt);
        
        // 兴趣选中和黑名单兴趣的处理，在interestVo中添加select字段，标识已选兴趣，在view显示时候使用
        // 已选中
        if (tmpSelectedInterestIds != null && tmpSelectedCustomInterestIds != null) {
            // Both lists must be non-null. If either is null, the form is returned with nothing
            // selected.
            markItSelected(desiredItMap, potentialItMap, tmpSelectedInterestIds);
            checkInterests(tmpSelectedInterestIds, tmpSelectedCustomInterestIds, interestVoMap,
                    customInterestMap, selectedInterests, selectedCustomInterests);
        }
        return map(interestVoList,customInterests,selectedInterests,selectedCustomInterests,
                excludeInterests, excludeCustomInterests,desiredIt,potentialIt);
    }
    
    /**
     * Form for an existing group. A groupId of 0 returns the bare tree with empty selection lists.
     * A nonzero id that matches no group returns an empty map. fromImport equal to 1 hides the
     * group's exclusions.
     */
    @Override
    public Map<String, List<?>> getGroupITForm(int userId, int groupId, int fromImport, 
            List<Integer> tmpSelectedInterestIds, List<Integer> tmpSelectedCustomInterestIds, List<Integer> reglist, boolean isAllReg) {
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        // For groupId 0 the lookup still runs, and a null group is allowed only in that case.
        if (group == null && groupId != 0) {
            return Collections.emptyMap();
        }
        // 获取cproGroupIt数据来源页面的完全兴趣表（尤其是兴趣组合是树结构的，结构信息）
        // 复用view层兴趣缓存中的selected字段，完全兴趣表中的兴趣是需要selected比较的兴趣（tmpGroupIt,groupIt,excludeIt,excludeGroupIt等的兴趣）。
        List<InterestCacheObject> interests = interestMgr.getInterestCacheList();
        List<InterestVo> interestVoList = load2SimpleInterestVoList(interests);
        List<CustomInterestVo> customInterests = CustomInterestVo.load2Vos(customITMgr
                .getCustomItListByUserId(userId));

        // Blank form: the lists are mutable and empty, and the recommended lists are empty instead
        // of null so their keys are still present.
        if (groupId == 0) {
            return map(interestVoList,customInterests,new LinkedList<InterestVo>(),
                    new LinkedList<CustomInterestVo>(),new LinkedList<InterestVo>(),
                    new LinkedList<CustomInterestVo>(),new ArrayList<InterestVo>(),
                    new ArrayList<InterestVo>());
        }
        // The group's stored included rows. Custom ids are told apart through isInterest() in
        // extractItIds and extractCustomItIds.
        List<CproGroupIT> groupITList = getGroupRelatedITs(userId, group);
        List<CproGroupITExclude> groupITExcList = cproGroupItMgr.findGroupITExcludeList(group
                .getGroupId().intValue());

        // The list returned by the manager is emptied in place, so the exclusions are neither
        // listed nor marked, and the excludeIds used below are empty as well.
        if (fromImport == 1)
            groupITExcList.clear();
        // 已选兴趣Map和已排除兴趣Map
        Map<Integer, InterestVo> interestVoMap = trans2InterestMap(interestVoList);
        // Builds the custom-interest map by reflection on getId. This does the same job as
        // CustomInterestVo.list2Map in the other form builders.
        Map<Integer, CustomInterestVo> customInterestMap = ITUtils.trans2Map(customInterests, CustomInterestVo.class, "getId");
        List<InterestVo> selectedInterests = new LinkedList<InterestVo>();
        List<InterestVo> excludeInterests = new LinkedList<InterestVo>();
        List<CustomInterestVo> selectedCustomInterests = new LinkedList<CustomInterestVo>();
        List<CustomInterestVo> excludeCustomInterests = new LinkedList<CustomInterestVo>();
        // 兴趣选中和黑名单兴趣的处理，在interestVo中添加select字段，标识已选兴趣，在view显示时候使用
        // 已排除
        checkInterests(extractItIds(groupITExcList), extractCustomItIds(groupITExcList), interestVoMap,
                customInterestMap, excludeInterests, excludeCustomInterests);
                        
        // 处理选中兴趣（或选中自定义兴趣）
        if (tmpSelectedInterestIds != null && tmpSelectedCustomInterestIds != null) {
            checkInterests(tmpSelectedInterestIds, tmpSelectedCustomInterestIds, interestVoMap, customInterestMap,
                    selectedInterests, selectedCustomInterests);
        } else {
            checkInterests(extractItIds(groupITList), extractCustomItIds(groupITList), interestVoMap,
                    customInterestMap, selectedInterests, selectedCustomInterests);
        }

        // 处理全部是否选中的问题
        checkIsAllChildrenSelected(interestVoList);

        // 计算兴趣PV和UV
        addPvUvPname(interestVoList, interestVoMap.keySet(), reglist, isAllReg);
        
        List<InterestVo> desiredIt = getDesiredIt(userId, reglist, isAllReg); 
        List<InterestVo> potentialIt = getPotentialIt(userId, reglist, isAllReg);
        Map<Integer, InterestVo> desiredItMap = trans2InterestMap(desiredIt);
        Map<Integer, InterestVo> potentialItMap = trans2InterestMap(potentialIt);
        
        // Stored ids are used for the recommended lists only when the caller did not pass both
        // override lists.
        List<Integer> selectedIds = extractItIds(groupITList);
        List<Integer> excludeIds = extractItIds(groupITExcList);

        markItSelected(desiredItMap, potentialItMap, excludeIds);
        if(tmpSelectedInterestIds != null && tmpSelectedCustomInterestIds != null){
            markItSelected(desiredItMap, potentialItMap, tmpSelectedInterestIds);
        }else{
            markItSelected(desiredItMap, potentialItMap, selectedIds);
        }
        
        return map(interestVoList,customInterests,selectedInterests,selectedCustomInterests,
                excludeInterests, excludeCustomInterests,desiredIt,potentialIt);
    }

    /**
     * Keeps the iid of rows whose isInterest() is true, in list order and duplicates included.
     * extractCustomItIds below is its exact complement.
     */
    private <GIT extends com.baidu.beidou.cprogroup.bo.IT> List<Integer> extractItIds(List<GIT> gitList) {
        List<Integer> iids = new ArrayList<Integer>();
        for (GIT git:gitList) {
            if (git.isInterest()) {
                iids.add(git.getIid());
            }
        }
        return iids;
    }
    /**
     * Keeps the iid of rows whose isInterest() is false, that is, custom interests.
     */
    private <GIT extends com.baidu.beidou.cprogroup.bo.IT> List<Integer> extractCustomItIds(List<GIT> gitList) {
        List<Integer> iids = new ArrayList<Integer>();
        for (GIT git:gitList) {
            if (!git.isInterest()) {
                iids.add(git.getIid());
            }
        }
        return iids;
    }
    
    /**
     * Marks the recommended VOs whose ids match the given ids. A root id (parentId 0) also marks
     * its whole subtree through getAllChildrenKeys, so choosing root R with children A and B marks
     * recommended entries R, A and B. A non-root id marks only itself.
     */
    private void markItSelected(Map<Integer, InterestVo> desiredItMap,
            Map<Integer, InterestVo> potentialItMap, List<Integer> iids) {
        Map<Integer, InterestCacheObject> itMap = interestMgr.getInterestCacheMap();
        List<Integer> selectedIds = new ArrayList<Integer>();
        for (Integer iid : iids) {
            InterestCacheObject selectedIt = itMap.get(iid);
            selectedIds.add(selectedIt.getId());
            // Each id is looked up in the cache with no null check, so callers pass ids already
            // known to the cache.
            if (selectedIt.getParentId() == 0) {
                selectedIds.addAll(selectedIt.getAllChildrenKeys());
            }
        }
        for (Integer id : selectedIds) {
            InterestVo desiredIt = desiredItMap.get(id);
            InterestVo potentialIt = potentialItMap.get(id);
            if (desiredIt != null) {
                desiredIt.setSelected(true);
            }
            if (potentialIt != null) {
                potentialIt.setSelected(true);
            }
        }
    }

    /**
     * Fetches statistics for every id in the flattened tree, but only applies them to top-level
     * VOs and their direct children. The parent name is set on a child only when that child has a
     * statistics entry.
     */
    private void addPvUvPname(List<InterestVo> interestVoList, Set<Integer> ids, List<Integer> reglist, boolean isAllReg) {
        // 设置pv、UV和父兴趣点名
        
        List<Integer> iids = new ArrayList<Integer>();
        iids.addAll(ids);
        List<InterestStatVo> infoVos = interestStatMgr.getInterestStat(iids, reglist, isAllReg);
        // InterestStat id PV UV
        Map<Integer, InterestStatVo> infoMap = new HashMap<Integer, InterestStatVo>();
        for (InterestStatVo interestStatVo : infoVos) {
            infoMap.put(interestStatVo.getIid(), interestStatVo);
        }
        for (InterestVo interestVo : interestVoList) {
            InterestStatVo vo = infoMap.get(interestVo.getId());
            if (vo != null) {
                interestVo.setPv(vo.getPv());
                interestVo.setUv(vo.getUv());
            }
            // Only the second level is visited here. Deeper descendants keep no pv/uv even though
            // their ids were part of the query.
            List<InterestVo> children = interestVo.getChildren();
            for (InterestVo child : children) {
                InterestStatVo vo2 = infoMap.get(child.getId());
                if (vo2 != null) {
                    child.setPv(vo2.getPv());
                    child.setUv(vo2.getUv());
                    child.setParentName(interestVo.getName());
                }
            }
        }
    }

    /**
     * Just returns the group's stored included rows. userId is not used.
     */
    private List<CproGroupIT> getGroupRelatedITs(Integer userId, CproGroup group) {
        List<CproGroupIT> groupITList = new ArrayList<CproGroupIT>();
        groupITList = cproGroupItMgr.findGroupITList(group.getGroupId().intValue());
        return groupITList;
    }
    /**
     * Bottom-up roll-up: children are processed before their parent, so a parent is flagged once
     * every child is flagged, even when the child was flagged by this same roll-up. Example: P has
     * children A and B, and A has children A1 and A2. If A1, A2 and B are selected, A is flagged
     * first and then P. A leaf with no children is never flagged by this step.
     */
    private void checkIsAllChildrenSelected(List<InterestVo> interestVoList) {
        if (interestVoList.size()==0) return;
        for (InterestVo parent : interestVoList) {
            List<InterestVo> children = parent.getChildren();
            checkIsAllChildrenSelected(children);
            
            boolean allSelect = true;
            for (InterestVo child : children) {
                if (!child.getIsSelected()) {
                    allSelect = false;
                    break;
                }
            }
            // The size check stops an empty child list, which would leave allSelect true, from
            // flagging a leaf.
            if (children.size() > 0 && allSelect) {
                parent.setSelected(true);
            }
        }
    }

    /**
     * Flattens a VO tree of any depth into id to VO. The objects are shared, not copied, so
     * setting the selected flag through the map changes the tree. If an id appears twice, the
     * later occurrence wins.
     */
    private Map<Integer, InterestVo> trans2InterestMap(List<InterestVo> interestVoList) {
        Map<Integer, InterestVo> voMap = new HashMap<Integer, InterestVo>();
        for (InterestVo vo : interestVoList) {
            voMap.put(vo.getId(), vo);
            List<InterestVo> children = vo.getChildren();
            if (children != null && children.size() > 0) {
                voMap.putAll(trans2InterestMap(children));
            }
        }
        return voMap;
    }

    /**
     * Hands the included ids to the manager without validation. The excludeInterestIds argument is
     * not passed on.
     */
    @Override
    public void saveTmpGroupIT(int tmpGroupId, List<Integer> interestIds, 
            List<Integer> excludeInterestIds, int planId, int userId, Visitor addUser)
            throws InterestNotFoundExpception, TooManyInterestException, NoSelectedInterestException {
        cproGroupItMgr.saveTmpGroupIT(tmpGroupId, interestIds, planId, userId, addUser.getUserid());
    }

    /**
     * Validates included ids for saveGroupIT in four steps: the list is non-empty, it has at most
     * 100 entries, every id exists (unknown custom ids are dropped), and no id overlaps another.
     * It rewrites interestIds in place, and the returned GroupITInfo carries that rewritten list.
     */
    protected GroupITInfo validateInterest(List<Integer> interestIds, int userId, int groupId)
            throws TooManyInterestException, InterestNotFoundExpception,
            NoSelectedInterestException, DuplicateInterestException {
        if (interestIds == null || interestIds.size() == 0) {
            throw new NoSelectedInterestException("您未添加任何兴趣，推广组将无法投放，请添加兴趣。");
        }
        // The 100 cap is checked on the raw list, before duplicates and unknown custom ids are
        // removed.
        if (interestIds.size() > 100) {
            throw new TooManyInterestException("您添加的兴趣过多，最多添加100个兴趣点和兴趣组合。");
        }

        Map<Integer, Interest> interestMap = interestMgr.getInterestMap();
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo
                .load2VoMap(customITMgr.getCustomItListByUserId(userId));

        // This call can shrink the list by dropping custom ids that do not belong to the user and
        // by collapsing exact repeats, which is why emptiness is checked again below.
        validateInterest(userId, interestIds, interestMap, customInterestMap);

        // Example: if the only id sent is an unknown custom id, the list is now empty and this
        // second check throws.
        if (interestIds.size()==0) {
            throw new NoSelectedInterestException("您未添加任何兴趣，推广组将无法投放，请添加兴趣。");
        }

        Set<Integer> logicSet = new HashSet<Integer>();
        // Exact repeats were already removed by the rewrite above, so this check in practice
        // catches a parent sent together with one of its descendants.
        validateInterest(interestIds, interestMgr.getInterestCacheMap(), true, logicSet);
        
        return new GroupITInfo(groupId, interestIds, null, interestMap, customInterestMap);
    }

    /**
     * 检查兴趣是否重复，包括兴趣与已选兴趣的子兴趣重复
     * @param interestIds
     * @param cache
     * @param include
     * @param logicSet 已检查过的兴趣id集合，调用时通常为空的HashSet
     * @throws DuplicateInterestException
     */
    public final void validateInterest(List<Integer> interestIds, Map<Integer, InterestCacheObject> cache, boolean include, Set<Integer> logicSet)
        throws DuplicateInterestException {
        // Walks the ids in order and adds each id, plus all its descendants when it is a cached
        // standard id, to logicSet. A later id that is already in the set throws, carrying include
        // and the 1-based position of the offending id. Example: ids [P, C] where C is a child of
        // P gives P then C in the set after step 1, so step 2 throws with position 2. Ids [C, P]
        // also throw at position 2, because P's descendants include C.
        if (interestIds == null || interestIds.size() == 0) return;
        // i is incremented before any check, so it counts from 1.
        int i = 0;
        for (Integer id : interestIds) {
            i++;
            if (logicSet.contains(id)) {
                throw new DuplicateInterestException(include, i);
            }
            logicSet.add(id);
            // Custom ids and standard ids missing from the cache only take part in exact-id
            // checks. Their children are not expanded.
            if (id <= InterestConstant.MAX_INTEREST_ID) {
                InterestCacheObject o = cache.get(id);
                if (o == null)
                    continue;
                List<Integer> childrenKeys = o.getAllChildrenKeys();
                for (Integer key : childrenKeys) {
                    if (logicSet.contains(key)) {
                        throw new DuplicateInterestException(include, i);
                    } else {
                        logicSet.add(key);
                    }
                }
            }
        }
    }

    /**
     * 验证兴趣点是否存在，不存在则抛出异常；并将interestIds中不存在的自定义兴趣去掉
     * @param userId
     * @param interestIds
     * @param interestMap
     * @param customInterestMap
     * @throws InterestNotFoundExpception
     */
    private void validateInterest(int userId, List<Integer> interestIds, 
            Map<Integer, Interest> interestMap, Map<Integer, CustomInterestVo> customInterestMap) throws InterestNotFoundExpception {
        // Unknown standard ids throw InterestNotFoundExpception. Unknown custom ids are only
        // logged and removed. On success the caller's list is replaced by the set's contents, so
        // it also loses duplicates and its original order, and it must be mutable.
        if (interestIds==null || interestIds.size() == 0) return;

        // Removals go through a HashSet copy because the list itself is being iterated.
        Set<Integer> interestSet = new HashSet<Integer>(interestIds);

        for (Integer interestId : interestIds) {
            if (interestId <= InterestConstant.MAX_INTEREST_ID) {
                if (!interestMap.containsKey(interestId))  {
                LOG.info(ITUtils.connect("interest not found , interestId is :",interestId));
                    throw new InterestNotFoundExpception(ITUtils.connect("兴趣点找不到：",interestId));
                }
            } else {
                // A custom id counts as present only if it is in this user's custom-interest map,
                // so another user's custom id is silently dropped.
                if (!customInterestMap.containsKey(interestId)) {
                    LOG.info(ITUtils.connect("customInterest not found , customInterestId is :",interestId,
                            ", userId is ",userId));
                    interestSet.remove(interestId);
                }
            }
        }
        
        // In-place rewrite. Callers that keep a reference to interestIds see the filtered,
        // de-duplicated list.
        interestIds.clear();
        interestIds.addAll(interestSet);
    }
    /**
     * The call below passes int arguments, so Java picks the protected validateInterest(List, int,
     * int), which also does the emptiness and overlap checks. Validation runs before any write, so
     * an exception leaves the stored rows unchanged.
     */
    @Override
    public GroupITInfo saveGroupIT(int groupId, List<Integer> interestIds, int planId,
            int userId, Visitor addUser) throws InterestNotFoundExpception,
            TooManyInterestException, NoSelectedInterestException, DuplicateInterestException {
        // 对选中的兴趣进行验证，确保是可以添加的兴趣类型
        GroupITInfo info = validateInterest(interestIds, userId, groupId);
        // Saves the validated list. Price rows for ids that are no longer included are then
        // removed.
        cproGroupItMgr.saveGroupIT(groupId, interestIds, planId, userId, addUser.getUserid());
        // 去掉已经没有了的兴趣点价格记录
        groupITPriceMgr.deletePriceOutofInterestIds(groupId, interestIds);
        return info;
    }

    public void setCproGroupItMgr(CproGroupITMgr cproGroupItMgr) {
        this.cproGroupItMgr = cproGroupItMgr;
    }

    public CproGroupITMgr getCproGroupItMgr() {
        return cproGroupItMgr;
    }
    
    public void setInterestMgr(InterestMgr interestMgr) {
        this.interestMgr = interestMgr;
    }

    public void setCustomITMgr(CustomITMgr customITMgr) {
        this.customITMgr = customITMgr;
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }
    
    /**
     * Packs the form lists under fixed keys. The four selection and exclusion lists are sorted in
     * place, so they must be mutable unless they are empty. The two recommended lists are added
     * only when non-null, so getPackITForm's result has no desiredIt or potentialIt key.
     */
    public static final Map<String, List<?>> map(List<InterestVo> interestVoList,List<CustomInterestVo> customInterests,
            List<InterestVo> selectedInterests, List<CustomInterestVo> selectedCustomInterests,
            List<InterestVo> excludeInterests, List<CustomInterestVo> excludeCustomInterests,
            List<InterestVo> desiredIt, List<InterestVo> potentialIt) {
        
        // Standard VOs sort by orderId, and any comparison that involves a custom VO sorts by id.
        // See interestComparator.
        Collections.sort(selectedInterests, interestComparator);
        Collections.sort(selectedCustomInterests, interestComparator);
        Collections.sort(excludeInterests, interestComparator);
        Collections.sort(excludeCustomInterests, interestComparator);
        
        Map<String, List<?>> map =new HashMap<String, List<?>>();
        
        map.put("interests", interestVoList);
        map.put("customInterests", customInterests);
        map.put("selectedInterests", selectedInterests);
        map.put("selectedCustomInterests", selectedCustomInterests);
        map.put("excludeInterests", excludeInterests);
        map.put("excludeCustomInterests", excludeCustomInterests);
        // A null list leaves the key absent rather than mapping it to null.
        if(desiredIt != null){
            map.put("desiredIt", desiredIt);
        }
        if(potentialIt != null){
            map.put("potentialIt", potentialIt);
        }
        return map;
    }
    /**
     * Saves interests only when the new target type includes interest targeting, then handles a
     * target-type change. When the type changed and no longer includes interests, all of the
     * group's interest rows are deleted. Returns null when targetType has no interest part.
     */
    @Override
    public GroupITInfo saveGroupIT(CproGroup cproGroup, List<Integer> interestIds, Integer targetType,
            Visitor visitor, int itSaveFrom) throws InterestNotFoundExpception, TooManyInterestException, NoSelectedInterestException,
            DuplicateInterestException {
        GroupITInfo info = null;
        // hasIT decides both whether ids are saved now and whether existing rows are deleted after
        // a type change.
        boolean hasIt = TargettypeUtil.hasIT(targetType);
        if (hasIt) {
            info = saveGroupIT(cproGroup.getGroupId().intValue(), interestIds, cproGroup.getPlanId().intValue(),
                    cproGroup.getUserId(), visitor);
        }
        // The old type is read before setTargetType overwrites it, because the history entry needs
        // both values.
        int beforeTargetType = cproGroup.getTargetType();
        if (beforeTargetType != targetType.intValue()) {
            cproGroup.setTargetType(targetType);
            cproGroupMgr.modCproGroup(visitor, cproGroup);

            // Deletion goes through deleteGroupItByGroupIds so that operation history and price
            // cleanup are recorded for the removed rows.
            if (!hasIt) {
                List<Integer> groupIds = new ArrayList<Integer>();
                groupIds.add(cproGroup.getGroupId());
                deleteGroupItByGroupIds(groupIds, visitor);
                
            }

            // The history records the target-type change as before and after values converted by
            // the op type's transformer.
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_IT_ENABLE;
            OptContent content = new OptContent(cproGroup.getUserId(), opType.getOpType(), opType.getOpLevel(),
                    cproGroup.getGroupId().intValue(), opType.getTransformer().toDbString(Integer.valueOf(beforeTargetType)),
                    opType.getTransformer().toDbString(targetType));
            OperationHistoryUtils.putOperationContent(content);
        }
        
        // Runs for every call. logItRecomm returns early on unknown itSaveFrom values, zero ids,
        // or users where isUserSem is true.
        logItRecomm(cproGroup.getUserId(),cproGroup.getGroupId().intValue(),interestIds,itSaveFrom);
        
        return info;
        
    }
    
    /**
     * Shared logger, also used by the static helpers in this class.
     */
    protected static final Log LOG = LogFactory.getLog(CproITFacadeImpl.class);
    /**
     * Report query for search. Keys with a null or 0 gpId are plain group requests and the rest
     * are group-pack requests. Both kinds are limited to groups owned by userId. Trash maps are
     * passed, so interests deleted since the report data was produced still show as rows. Returns
     * an empty map when nothing is requested.
     */
    @Override
    public Map<GroupPackInterestKey, List<InterestVo4Report>> querySrchsInterest(
            Map<GroupPackInterestKey, List<Integer>> toQueryInterestIds, int userId) {
        //普通组的兴趣信息
        Map<Integer, List<InterestVo4Report>> normalInterests = new HashMap<Integer, List<InterestVo4Report>>();
        //组包的兴趣信息
        Map<GroupPackInterestKey, List<InterestVo4Report>> packInterests = new HashMap<GroupPackInterestKey, List<InterestVo4Report>>();
        Map<Integer, InterestCacheObject> interestMap = interestMgr.getInterestCacheMap();
        List<CustomInterestVo> customInterests = CustomInterestVo
        .load2Vos(customITMgr.getCustomItListByUserId(userId));
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.list2Map(customInterests);
        Map<Integer,TrashObject> trashCInterestMap = customITMgr.getTrashMap(userId);
        Map<Integer,TrashObject> trashInterestMap = interestMgr.getTrashMap();
        List<GroupPackInterestKey> groupPackIds = null;
        Map<Integer, List<Integer>> normalInterestIds = null;
        Map<GroupPackInterestKey, List<Integer>> packInterestIds = null;
        // A null or empty request map skips every lookup and goes straight to the empty result.
        if(toQueryInterestIds != null && !toQueryInterestIds.isEmpty()){
            //请求查询的groupId,packId
            groupPackIds = new LinkedList<GroupPackInterestKey>(toQueryInterestIds.keySet());
            //把普通组和组包的兴趣分开
            normalInterestIds = new HashMap<Integer, List<Integer>>();
            packInterestIds = new HashMap<GroupPackInterestKey, List<Integer>>();
            for(GroupPackInterestKey key : groupPackIds){
                Long gpId = key.getGpId();
                // Plain requests are re-keyed by groupId alone, so two plain keys for the same
                // group keep only the last list.
                if(gpId == null || gpId == 0){
                    normalInterestIds.put(key.getGroupId(), toQueryInterestIds.get(key));
                    continue;
                }
                packInterestIds.put(key, toQueryInterestIds.get(key));
            }
            if(normalInterestIds != null && !normalInterestIds.isEmpty()){
                // Group ids are taken from every requested key, including pack keys. The retainAll
                // below then narrows the plain requests to owned groups.
                List<Integer> groupIds = ITUtils.extractGroupIdsFromInterestKeys(groupPackIds);
                List<CproGroup> oGroups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
                //过滤用户无权操作的groupIds
                List<CproGroup> groups = new LinkedList<CproGroup>();
                // Ownership filter: groups of other users are dropped, so their ids fall out at
                // the retainAll below.
                for(CproGroup o : oGroups){
                    if(o.getUserId() == userId){
                        groups.add(o);
                    }
                }
                if(groups.size() != 0){
                    List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groups);
                    List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(planIds);
                    Map<Integer, CproGroup> groupMap = ITUtils.trans2GroupMap(groups);
                    Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(plans);
                    // Changing the key set through retainAll removes the entries of groups the
                    // user does not own, which keeps the later groupMap.get calls non-null.
                    normalInterestIds.keySet().retainAll(groupMap.keySet());
                    normalInterests = load2InterestVo4ReportMap(normalInterestIds,groupMap,planMap,interestMap,customInterestMap,trashInterestMap,trashCInterestMap);
                    appendPriceInfoForNormalIT(normalInterests,groupMap);
                }
            }
            //组包兴趣
            if(packInterestIds != null && !packInterestIds.isEmpty()){
                // Pack keys are processed separately, with their own ownership filter and plan
                // lookup.
                groupPackIds = new LinkedList<GroupPackInterestKey>(packInterestIds.keySet());
                List<Integer> groupIds = ITUtils.extractGroupIdsFromInterestKeys(groupPackIds);
                //过滤用户无权操作的groupIds
                List<CproGroup> groupListForPack = filterGroupsByUser(cproGroupMgr.findCproGroupByGroupIds(groupIds), userId);
                Map<Integer, CproGroup> groupMap = ITUtils.trans2GroupMap(groupListForPack);
                // Drops pack requests whose group was filtered out, so
                // load2PackInterestVo4ReportMap finds every groupId in groupMap.
                Map<GroupPackInterestKey, List<Integer>> userPackInterestIds = filterPackInterestByGroups(packInterestIds, groupMap);
                if (!userPackInterestIds.isEmpty()) {
                    List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groupListForPack);
                    List<CproPlan> planList = cproPlanMgr.findCproPlanByPlanIds(planIds);
                    Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(planList);
                    packInterests = load2PackInterestVo4ReportMap(userPackInterestIds, groupMap, planMap, interestMap, customInterestMap, trashInterestMap, trashCInterestMap);
                    appendPriceInfoForPackIT(packInterests, groupMap);
                }
            }
            // Plain results come back keyed by (groupId, 0L), even when the caller's key had a
            // null gpId.
            return mergeNormalAndPackInterest(normalInterests, packInterests);
        }
        return Collections.emptyMap();
    }
    /**
     * Returns a new list holding only the non-null groups owned by userId. A null input gives an
     * empty list.
     */
    private List<CproGroup> filterGroupsByUser(List<CproGroup> groups, int userId) {
        List<CproGroup> result = new LinkedList<CproGroup>();
        if (groups == null) {
            return result;
        }
        for (CproGroup o : groups) {
            if (o != null && o.getUserId() == userId) {
                result.add(o);
            }
        }
        return result;
    }
    /**
     * Keeps the pack requests whose groupId is a key of groupMap. Lists are shared, not copied.
     */
    private Map<GroupPackInterestKey, List<Integer>> filterPackInterestByGroups(
            Map<GroupPackInterestKey, List<Integer>> packInterestIds, Map<Integer, CproGroup> groupMap) {
        Map<GroupPackInterestKey, List<Integer>> result = new HashMap<GroupPackInterestKey, List<Integer>>();
        for (Entry<GroupPackInterestKey, List<Integer>> entry : packInterestIds.entrySet()) {
            if (groupMap.containsKey(entry.getKey().getGroupId())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
    /**
     * Sets displayed prices on report rows of plain groups. Stored prices are integers in
     * hundredths. A top-level interest with its own premium shows that premium, with the group
     * price as oriPrice; otherwise it shows the group price. Example: group 150 and interest
     * premium 200 give price 2.00, oriPrice 1.50 and specialPrice true.
     */
    private void appendPriceInfoForNormalIT(Map<Integer, List<InterestVo4Report>> normalInterests,
            Map<Integer, CproGroup> groupMap) {
        // groupId->price
        Map<Integer, Integer> groupPriceMap = getGroupPrice(groupMap);
        List<Integer> groupIds = new ArrayList<Integer>(groupMap.keySet());  // groupIds
        // 到db里取兴趣点溢价
        List<GroupInterestPrice> groupPrices = groupITPriceMgr.findITPriceByGroupIds(groupIds);
        // <groupId,<Iid,Price>>
        Map<Integer, Map<Integer, Integer>> groupITPriceMap = new HashMap<Integer, Map<Integer, Integer>>();
        // Builds groupId to (iid to premium) from every stored premium row of the requested
        // groups.
        for (GroupInterestPrice item : groupPrices) {
            Integer groupId = item.getGroupId();
            Integer iid = item.getIid();
            Integer price = item.getPrice();
            // groupId --> InterestId-Price
            Map<Integer, Integer> interestPriceMap = groupITPriceMap.get(groupId);
            if (interestPriceMap == null) {
                interestPriceMap = new HashMap<Integer, Integer>();
                groupITPriceMap.put(groupId, interestPriceMap);
            }
            interestPriceMap.put(iid, price);
        }
        // 遍历全部的兴趣,有溢价的使用溢价
        for (Entry<Integer, List<InterestVo4Report>> entry : normalInterests.entrySet()) {
            Integer groupId = entry.getKey();
            List<InterestVo4Report> interestList = entry.getValue();
            // 溢价map
            Map<Integer, Integer> interestPriceMap = groupITPriceMap.get(groupId);
            // groupPriceMap holds every key of groupMap, and normalInterests only holds groups
            // that came from groupMap, so the unboxing here finds a value.
            double groupPrice = groupPriceMap.get(groupId) * 1.0 / 100;
            for (InterestVo4Report vo : interestList) {
                if (vo.isDeleted()) {
                    continue;
                }
                // 如果是一级兴趣,并且有设置价格,则重置price,oriPrice
                Integer firstInterestPrice = null;
                double firstPrice = 0.0;
                // A null map means the group has no premiums at all, so every row shows the plain
                // group price.
                if (interestPriceMap != null) {
                    // 如果组兴趣有溢价,则使用,没有则使用组价格
                    firstInterestPrice = interestPriceMap.get(vo.getId());
                    if (firstInterestPrice != null) {
                        firstPrice = firstInterestPrice * 1.0 / 100;
                        // 兴趣溢价
                        vo.setPrice(firstPrice);
                        // 原始出价
                        vo.setOriPrice(groupPrice);
                        // 设置兴趣为溢价
                        vo.setSpecialPrice(true);
                    } else {
                        // 普通兴趣 显示组价格
                        vo.setPrice(groupPrice);
                        vo.setSpecialPrice(false);
                    }
                } else {
                    // 普通兴趣 显示组价格
                    vo.setPrice(groupPrice);
                    vo.setSpecialPrice(false);
                }
                // 如果是组合兴趣
                if (vo.getId() > InterestConstant.MAX_INTEREST_ID) {
                    // Custom and combined interests have no second level, so their children are
                    // not priced.
                    continue;
                }
                // 二级兴趣
                for (InterestVo4Report childVo : vo.getChildren()) {
                    // Child rule: its own premium wins and is flagged special. Otherwise it
                    // inherits the parent's premium or the group price and is not flagged.
                    // Example: group 150, parent premium 200, child premium 180 gives child price
                    // 1.80 and oriPrice 2.00. With no parent premium, the oriPrice is 1.50.
                    if (interestPriceMap != null) {
                        Integer secondInterestPrice = interestPriceMap.get(childVo.getId());
                        if (secondInterestPrice != null) {
                            // 二级兴趣设置了价格,溢价为自身价格,原价为父兴趣的价格
                            double secondPrice = secondInterestPrice * 1.0 / 100;
                            childVo.setPrice(secondPrice);
                            childVo.setSpecialPrice(true);
                            // firstInterestPrice is non-null only when the parent had its own
                            // premium, so oriPrice falls back to the group price otherwise.
                            if (firstInterestPrice != null) {
                                // 如果父兴趣也设置了价格
                                childVo.setOriPrice(firstPrice);
                            } else {
                                childVo.setOriPrice(groupPrice);
                            }
                        } else {
                            // 二级兴趣没有设置出价,如果父兴趣设置了价格,则显示父兴趣价格
                            if (firstInterestPrice != null) {
                                childVo.setPrice(firstPrice);
                            } else {
                                childVo.setPrice(groupPrice);
                            }
                            // 未设置溢价
                            childVo.setSpecialPrice(false);
                        }
                    } else {
                        // 没有任何二级兴趣设置价格
                        childVo.setPrice(groupPrice);
                        childVo.setSpecialPrice(false);
                    }
                }
            }
        }
    }
    /**
     * 获取groupId到组出价的映射
     * @param groupMap
     */
    private Map<Integer, Integer> getGroupPrice(Map<Integer, CproGroup> groupMap){
        // Reads the group price from each group's groupInfo. A group whose groupInfo or price is
        // null fails here or at the later unboxing.
        Map<Integer, Integer> result = new HashMap<Integer, Integer>();
        for(Iterator<Entry<Integer, CproGroup>> it = groupMap.entrySet().iterator();it.hasNext();){
            Entry<Integer, CproGroup> item  = it.next();
            Integer groupId = item.getKey();
            Integer price = item.getValue().getGroupInfo().getPrice();
            result.put(groupId, price);
        }
        return result;
    }
    /**
     * Pack rows use one price for the whole pack: the pack price when GroupPack holds a positive
     * price, otherwise the group price. Only top-level rows are flagged special, with the group
     * price as oriPrice. Children show the same price and are never flagged. Example: group 150,
     * pack 300 gives 3.00 on every row and oriPrice 1.50 on top-level rows.
     */
    private void appendPriceInfoForPackIT(
            Map<GroupPackInterestKey, List<InterestVo4Report>> packInterests,
            Map<Integer, CproGroup> groupMap) {
        // groupId->price
        Map<Integer, Integer> groupPriceMap = getGroupPrice(groupMap);
        
        //packMap
        List<GroupPackInterestKey> groupPackITKey = new ArrayList<GroupPackInterestKey>(packInterests.keySet());
        List<Long> gpIds = ITUtils.extractGpIdsFromInterestKeys(groupPackITKey);
        List<GroupPack> groupPackList = groupPackMgr.getGroupPacksByIds(gpIds);
        
        // packId->packPrice
        Map<Long, Integer> packPriceMap = getPackPrice(groupPackList);
        for(Iterator<Entry<GroupPackInterestKey, List<InterestVo4Report>>> it = packInterests.entrySet().iterator();it.hasNext();){
            Entry<GroupPackInterestKey, List<InterestVo4Report>> entry = it.next();
            GroupPackInterestKey groupPackKey = entry.getKey();
            Integer groupId = groupPackKey.getGroupId();
            Long gpId = groupPackKey.getGpId();
            List<InterestVo4Report> interestList = entry.getValue();
            // Every pack request was filtered to owned groups, all of which are in groupMap and so
            // in groupPriceMap.
            double groupPrice = groupPriceMap.get(groupId) * 1.0 / 100;
            // 如果组包兴趣设置了包的价格,则取包价格,没有则取组价格
            double packPrice = groupPrice;
            Integer packPriceInt = null;
            // The assignment inside the condition keeps packPriceInt null when the pack has no
            // positive price. The later branches rely on that null to fall back to the group
            // price.
            if((packPriceMap != null) && ((packPriceInt = packPriceMap.get(gpId)) != null)){
                packPrice = packPriceInt * 1.0 / 100;
            }
    
            for (InterestVo4Report vo : interestList) {
                if (vo.isDeleted()) {
                    continue;
                }
                // Deleted rows were skipped above, so trash rows keep no price.
                if (packPriceInt != null) {
                    // 已经设置过包价格
                    // 兴趣溢价
                    vo.setPrice(packPrice);
                    // 原始出价就是组出价
                    vo.setOriPrice(groupPrice);
                    // 特殊价格
                    vo.setSpecialPrice(true);
                } else {
                       // 普通兴趣 显示组价格
                    vo.setPrice(groupPrice);
                    // 普通价格
                    vo.setSpecialPrice(false);
                }
                // 如果是组合兴趣
                if (vo.getId() > InterestConstant.MAX_INTEREST_ID) {
                    continue;
                }
                // 二级兴趣
                // 设置包价格后,子类都是显示包价格
                for (InterestVo4Report childVo : vo.getChildren()) {
                    // Children follow the pack or group price with no special flag, even when a
                    // pack price is set.
                    if (packPriceInt != null) {
                        // 设置了包价格,显示包价格
                        childVo.setPrice(packPrice);
                    } else {
                        // 未设置包价格,显示组价格
                        childVo.setPrice(groupPrice);
                    }
                    // 不显示溢价
                    childVo.setSpecialPrice(false);
                }
            }
        }
    }
    /**
     * Maps pack id to its price, keeping only positive prices. An empty or null list returns null
     * rather than an empty map, and the caller checks for that null.
     */
    private Map<Long, Integer> getPackPrice(List<GroupPack> groupPackList) {

        // CollectionUtils.isEmpty treats null and empty alike.
        if(CollectionUtils.isEmpty(groupPackList)){
            return null;
        }
        Map<Long, Integer> result = new HashMap<Long, Integer>();
        for(Iterator<GroupPack> it = groupPackList.iterator();it.hasNext();){
            GroupPack item = it.next();
            Long gpId = item.getId();
            Integer price = item.getPrice();
            // 如果包溢价大于0,才放入result,如果不大于0,依然显示组溢价
            if((price != null) && (price > 0)){
                result.put(gpId, price);
            }
        }
        return result;
    }

    /**
     * Combines both result kinds into one map. Plain groups get key (groupId, 0L). Pack keys are
     * kept as given, so a pack key equal to a rebuilt plain key would replace the plain entry.
     */
    private Map<GroupPackInterestKey, List<InterestVo4Report>> mergeNormalAndPackInterest(
            Map<Integer, List<InterestVo4Report>> normalInterests,
            Map<GroupPackInterestKey, List<InterestVo4Report>> packInterests) {
        Map<GroupPackInterestKey, List<InterestVo4Report>> result = new HashMap<GroupPackInterestKey, List<InterestVo4Report>>();
            for(Integer groupId : normalInterests.keySet()){
                // 0L marks a plain group, matching the null-or-0 gpId test used when the request
                // was split.
                GroupPackInterestKey key = new GroupPackInterestKey(groupId, 0L);
                result.put(key, normalInterests.get(groupId));
            }
            for(GroupPackInterestKey groupPackId : packInterests.keySet()){
                result.put(groupPackId, packInterests.get(groupPackId));
            }
            return result;
    }

    public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
        this.cproPlanMgr = cproPlanMgr;
    }
    /**
     * Report query from stored data. Plain groups use the rows stored for owned groups whose
     * target type includes interests. Packs use the caller's id lists for owned groups. No trash
     * maps are passed, so deleted interests with no cache or custom entry are dropped instead of
     * shown.
     */
    @Override
    public Map<GroupPackInterestKey, List<InterestVo4Report>> queryGroupInterest(List<Integer> groupIds,
            Map<GroupPackInterestKey, List<Integer>> packInterestMap, int userId) {
        //普通组的兴趣信息
        Map<Integer, List<InterestVo4Report>> normalInterests = new HashMap<Integer, List<InterestVo4Report>>();
        //组包的兴趣信息
        Map<GroupPackInterestKey, List<InterestVo4Report>> packInterests = new HashMap<GroupPackInterestKey, List<InterestVo4Report>>();
        Map<Integer, InterestCacheObject> interestCache = interestMgr.getInterestCacheMap();
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.load2VoMap(customITMgr.getCustomItListByUserId(userId));
        
        if (CollectionUtils.isNotEmpty(groupIds)) {
            List<CproGroup> oriGroupList = cproGroupMgr.findCproGroupByGroupIds(groupIds);
            // 1. GroupTargetType包括兴趣的groupList, 2. 是该用户的group
            List<CproGroup> groupListForNormal = new LinkedList<CproGroup>();
            // Groups are kept only when owned by userId and when their target type includes
            // interest targeting.
            for (CproGroup o : oriGroupList) {
                if (o.getUserId() == userId && TargettypeUtil.hasIT(o.getTargetType())) {
                    groupListForNormal.add(o);
                }
            }
            
            List<Integer> groupIdListForNormal = ITUtils.extractGroupIdsFromGroups(groupListForNormal);
            if (CollectionUtils.isNotEmpty(groupIdListForNormal)) {
                List<CproGroupIT> groupIts = cproGroupItMgr.findGroupITList(groupIdListForNormal);
                if(CollectionUtils.isNotEmpty(groupIts)){
                    List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groupListForNormal);
                    List<CproPlan> planList = cproPlanMgr.findCproPlanByPlanIds(planIds);
                    Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(planList);
                    Map<Integer, CproGroup> groupMap = ITUtils.trans2GroupMap(groupListForNormal);
                    // Uses the row-list overload, which also attaches each row's itId to the
                    // report VOs.
                    normalInterests = load2InterestVo4ReportMap(groupIts, groupMap, planMap, interestCache, customInterestMap);
                    //计算价格信息
                    appendPriceInfoForNormalIT(normalInterests,groupMap);
                }
            }

        }
        //组包兴趣
        if(packInterestMap != null && !packInterestMap.isEmpty()){
            //请求查询的groupId,packId
            List<GroupPackInterestKey> groupPackIds = new LinkedList<GroupPackInterestKey>(packInterestMap.keySet());
            // The groupIds parameter is reused here. It now holds the groups of the pack requests.
            groupIds = ITUtils.extractGroupIdsFromInterestKeys(groupPackIds);
            // 只保留该用户的group
            List<CproGroup> groupListForPack = filterGroupsByUser(cproGroupMgr.findCproGroupByGroupIds(groupIds), userId);
            Map<Integer, CproGroup> groupMap = ITUtils.trans2GroupMap(groupListForPack);
            Map<GroupPackInterestKey, List<Integer>> userPackInterestMap = filterPackInterestByGroups(packInterestMap, groupMap);
            if (!userPackInterestMap.isEmpty()) {
                List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groupListForPack);
                List<CproPlan> planList = cproPlanMgr.findCproPlanByPlanIds(planIds);
                Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(planList);
                // Null trash maps mean unknown ids in a pack produce no row.
                packInterests = load2PackInterestVo4ReportMap(userPackInterestMap, groupMap, planMap, interestCache, customInterestMap, null, null);
                //计算组包价格信息
                appendPriceInfoForPackIT(packInterests, groupMap);
            }
        }
        //合并普通组兴趣和组包兴趣
        return mergeNormalAndPackInterest(normalInterests, packInterests);
    }
    /**
     * Deletes every included row of the given groups. Existing rows are read first so that each
     * group's history can record its old ids changing to an empty set, and its price rows can be
     * cleaned.
     */
    @Override
    public void deleteGroupItByGroupIds(List<Integer> groupIds, Visitor addUser) {
        if (groupIds == null || groupIds.size() == 0) {
            return;
        }
        // 为了记录操作记录，需要获取所有原来已存在的兴趣
        List<CproGroupIT> its = cproGroupItMgr.findGroupITList(groupIds);
        // A null or empty argument, or groups with no rows, return before any delete, history or
        // price cleanup.
        if (its.size()==0)return;
        Map<Integer, Map<Integer, CproGroupIT>> map = loadITList2Map(its);
        
        // Deletion happens after the map was built, because the map is the only remaining copy of
        // the old ids.
        cproGroupItMgr.deleteCproGroupItByGroupIds(groupIds);
        for (Map.Entry<Integer, Map<Integer, CproGroupIT>> entry : map.entrySet()) {
            Map<Integer, CproGroupIT> tmpMap = entry.getValue();
            if (tmpMap.size()==0)continue;
            // Any row of the group supplies its groupId and owner userId for the history entry.
            CproGroupIT it = tmpMap.values().iterator().next();
            recordOperationHistory(OptHistoryConstant.OPTYPE_GROUP_IT, 
                it.getGroupId(), it.getUserId(),
                tmpMap.keySet(),new LinkedList<Integer>());
            //去掉price表中垃圾数据
            groupITPriceMgr.deletePriceOutofInterestIds(it.getGroupId(), new LinkedList<Integer>());
        }
    }

    /**
     * Removes chosen ids from each group's included set by rewriting rows. merge works out the
     * group's new set, ids in both old and new sets stay untouched, old-only rows are deleted by
     * row key, and new-only ids are inserted. Groups with no request or no stored rows are
     * skipped.
     */
    @Override
    public void deleteGroupItByGroupAndInterests(Map<Integer, List<Integer>> groupItMap, Visitor addUser) {
        if (groupItMap == null || groupItMap.size() == 0) {
            return;
        }
        List<Integer> groupIds = new LinkedList<Integer>(groupItMap.keySet());
        List<CproGroup> groups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
        if (groups == null || groups.size() == 0) {
            return;
        }
        // Rows for all requested groups are loaded in one call and indexed by group and then by
        // iid.
        List<CproGroupIT> groupIts = cproGroupItMgr.findGroupITList(groupIds);
        Map<Integer, Map<Integer, CproGroupIT>> map = loadITList2Map(groupIts);
        
        for (CproGroup group : groups) {
            Integer groupId = group.getGroupId();
            List<Integer> interestIds = groupItMap.get(groupId);
            if (interestIds == null || interestIds.size() == 0) continue;
            Map<Integer, CproGroupIT> existMap = map.get(groupId);
            if (existMap == null || existMap.size()==0) continue;
            
            // This is existMap's own key set, so removing an id from it also removes that entry
            // from existMap. Lookups below only touch ids that are still present.
            Set<Integer> existInterestIds = existMap.keySet();
            // 目的是去交集，但包括三种情况，树级和兴趣点间，树级或兴趣点和树级下兴趣点，两棵互补的树
            Set<Integer> newExistInterestIds = merge(existInterestIds,interestIds);
            // Copy taken before the intersection is removed, so the price cleanup gets the group's
            // complete resulting set.
            Set<Integer> keptInterestIds = new HashSet<Integer>(newExistInterestIds);
            
            // 去掉交集，结论是：existInterestIds中剩余的ID需要删除，newExistInterestIds中的需要添加
            List<Integer> list = new LinkedList<Integer>(newExistInterestIds);
            // Iterates over a copy because newExistInterestIds is changed inside the loop.
            // Example: old {P} with children C1, C2 and C3, and C1 deleted. merge gives {C2, C3},
            // nothing is shared, P's row is deleted and C2 and C3 are added.
            for (Integer id : list) {
                if (existInterestIds.contains(id) && newExistInterestIds.contains(id)) {
                    existInterestIds.remove(id);
                    newExistInterestIds.remove(id);
                }
            }
            // 1. delete by cproGroupItKeys
            List<Long> toDeleteKeys = new LinkedList<Long>();
            // Every id left in existInterestIds is still a key of existMap, so getItId has a row
            // to read.
            for (Integer o:existInterestIds) {
                toDeleteKeys.add(existMap.get(o).getItId());
            }
            cproGroupItMgr.deleteByCproGroupItByKeys(toDeleteKeys);
           
            // 2. addGroupIT
            cproGroupItMgr.addGroupIT(groupId, new LinkedList<Integer>(newExistInterestIds), group.getPlanId(), group.getUserId(), addUser.getUserid());
           
            // 记录操作历史
            recordOperationHistory(OptHistoryConstant.OPTYPE_GROUP_IT,
                groupId, group.getUserId(), existInterestIds,newExistInterestIds);
            
            // Price rows are kept only for ids in the resulting set.
            groupITPriceMgr.deletePriceOutofInterestIds(groupId, keptInterestIds);
        }
    }
    
    /**
     * Computes the set that remains after removing toDeleteIds from a copy of existInterestIds;
     * the input set is not changed. A custom id is removed by exact id. A standard id is removed
     * along with all its descendants, and any selected ancestor is broken up into its remaining
     * children by removeParentFromSet.
     */
    @Override
    public Set<Integer> merge(Set<Integer> existInterestIds, List<Integer> toDeleteIds) {
        // Working on a copy keeps the caller's key set unchanged, which
        // deleteGroupItByGroupAndInterests needs in order to compare old and new.
        Set<Integer> toOperateSet = new HashSet<Integer>(existInterestIds);
        
        Map<Integer, InterestCacheObject> cache = interestMgr.getInterestCacheMap();

        for (Integer id : toDeleteIds) {
            // 自定义兴趣
            if (id>InterestConstant.MAX_INTEREST_ID) {
                // Custom ids have no tree, so removing the exact id is enough.
                toOperateSet.remove(id);
            } else {
                // 树级结构
                if (toOperateSet.contains(id)) {
                    toOperateSet.remove(id);
                }
                // Every standard id being removed must be in the cache, because the next line
                // calls getAllChildrenKeys without a null check.
                InterestCacheObject o = cache.get(id);
                List<Integer> allChildren = cache.get(id).getAllChildrenKeys();
                toOperateSet.removeAll(allChildren);
                // 递归向上查找父兴趣：父兴趣在集合中时，去掉父兴趣并把其他子兴趣加进来
                removeParentFromSet(toOperateSet, o, cache);
            }
        }
        
        return toOperateSet;
    }

    /** 
     * 向上查找o的父兴趣，父兴趣在toOperateSet中时，用父兴趣的其他子兴趣替换父兴趣
     * @param toOperateSet
     * @param o
     * @param cache
     * @return 直接父兴趣是否在toOperateSet中
     */
    private boolean removeParentFromSet(Set<Integer> toOperateSet, InterestCacheObject o,
            Map<Integer, InterestCacheObject> cache) {
        
        // If the direct parent is in the set, it is replaced by its direct children minus o.
        // Otherwise the search goes up, and when the grandparent was replaced, the parent's
        // descendants minus o are added. Example: set {G}, G has children P and P2, P has children
        // C and C2, and C is removed. G becomes {P, P2}, P is dropped, P's children are added, and
        // C is removed, leaving {P2, C2}.
        Integer parentId = o.getParentId();
        if (parentId==0)return false; // 根兴趣，没有父兴趣
        InterestCacheObject parent = cache.get(parentId);
        // The return value only says whether the direct parent was found. A replacement made
        // higher up still returns false to the caller.
        if (toOperateSet.contains(parentId)) {
            toOperateSet.remove(parentId);
            toOperateSet.addAll(parent.getChildrenKeys());
            toOperateSet.remove(o.getId());
            return true;
        } else {
            // The recursion returns true only when it replaced o's grandparent, so expansion
            // happens one level below the replaced ancestor.
            if (removeParentFromSet(toOperateSet, parent, cache)) {
                toOperateSet.addAll(parent.getAllChildrenKeys());
                toOperateSet.remove(o.getId());
            }
        }
        return false;
    }
    
    /**
     * Indexes rows as groupId to (iid to row). A repeated iid within a group keeps the last row.
     */
    private final <IT extends BaseCproGroupIT> Map<Integer, Map<Integer, IT>> loadITList2Map(List<IT> groupIts) {
        Map<Integer, Map<Integer, IT>> groupInterestITMap = new HashMap<Integer, Map<Integer, IT>>();
        for (IT o : groupIts) {
            int groupId = o.getGroupId();
            int interestId = o.getIid();
            Map<Integer, IT> subMap = groupInterestITMap.get(groupId);
            if (subMap == null) {
                subMap = new HashMap<Integer, IT>();
                groupInterestITMap.put(groupId, subMap);
            }
            subMap.put(interestId, o);
        }
        return groupInterestITMap;
    }

    /**
     * Adds exclusions and records history. The after list is the old ids plus the new ones, so an
     * id already excluded appears twice in it. Ids are not validated here.
     */
    @Override
    public void addGroupITExclude(int groupId, List<Integer> excludeInterestIds, int planId, int userId, Visitor addUser) {
        // 为了记录操作记录，需要获取所有原来已存在的兴趣
        List<CproGroupITExclude> its = cproGroupItMgr.findGroupITExcludeList(groupId);
        Set<Integer> before = ITUtils.extractInterestIds(its);

        cproGroupItMgr.addGroupITExclude(groupId, excludeInterestIds, planId, userId, addUser.getUserid());

        // After is built from the ids read before the insert, not from a re-read, so it reflects
        // what was asked for rather than what the manager stored.
        List<Integer> after = new LinkedList<Integer>(before);
        after.addAll(excludeInterestIds);
        recordOperationHistory(OptHistoryConstant.OPTYPE_GROUP_IT_EXCEPT,
            groupId, userId, before,after);
    }

    /**
     * Same pattern as addGroupITExclude, for included interests.
     */
    @Override
    public void addGroupIT(int groupId, List<Integer> interestIds, int planId, int userId, Visitor addUser) {
        
        // 为了记录操作记录，需要获取所有原来已存在的兴趣
        List<CproGroupIT> its = cproGroupItMgr.findGroupITList(groupId);
        Set<Integer> before = ITUtils.extractInterestIds(its);

        cproGroupItMgr.addGroupIT(groupId, interestIds, planId, userId, addUser.getUserid());

        List<Integer> after = new LinkedList<Integer>(before);
        after.addAll(interestIds);
        recordOperationHistory(OptHistoryConstant.OPTYPE_GROUP_IT,
            groupId, userId, before,after);
    }

    /**
     * Loads the user's custom interests so the history helper can resolve custom ids as well as
     * standard ids from the cache.
     */
    protected void recordOperationHistory(OpTypeVo opType, int groupId, int userId, Collection<Integer> before,
            Collection<Integer> after) {
        Map<Integer,CustomInterestVo> voMap = CustomInterestVo.load2VoMap(customITMgr.getCustomItListByUserId(userId));
        
        OperationHistoryUtils.addITOptContent(opType, before, after, groupId, userId, interestMgr.getInterestCacheMap(), voMap);
    }

    /**
     * Delegates directly. addUser is not used and no history is written for temporary groups.
     */
    @Override
    public void deleteAllGroupItByTmpGroupId(int tmpGroupId, Visitor addUser) {
        cproGroupItMgr.deleteAllGroupItByTmpGroupId(tmpGroupId);
    }
    
    /**
     * Returns flattened exclusion report rows for the caller's own groups. Null or empty input, no
     * owned groups, or no exclusion rows all give an immutable empty list.
     */
    @Override
    public List<InterestVo4Report> findExcludeItByGroupIds(List<Integer> groupIds, int userId) {
        if (groupIds == null || groupIds.size()==0)return Collections.emptyList();
        // 权限验证，获取有权限的groupIds
        List<CproGroup> oGroups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
        List<CproGroup> groups = new LinkedList<CproGroup>();
        for (CproGroup group : oGroups) {
            if (group.getUserId() == userId) {
                groups.add(group);
            }
        }
        if (groups.size() == 0) return Collections.emptyList();
        // The groupIds parameter is replaced by the owned subset, so exclusions of other users'
        // groups are never queried.
        groupIds = ITUtils.extractGroupIdsFromGroups(groups);
        
        List<CproGroupITExclude> groupIts = cproGroupItMgr.findGroupITExcludeList(groupIds);
        if (groupIts == null || groupIts.size()==0) {
            return Collections.emptyList();
        }
        List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groups);
        List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(planIds);

        Map<Integer, CproGroup> groupMap = ITUtils.trans2GroupMap(groups);
        Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(plans);
        Map<Integer, InterestCacheObject> interestMap = interestMgr.getInterestCacheMap();
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.load2VoMap(customITMgr.getCustomItListByUserId(userId));
        
        return load2InterestVo4ReportList(groupIts, groupMap, planMap, interestMap, customInterestMap);
    }
    /**
     * 注意传入的Map<Integer, CproGroup>必须包含List<IT>中所有的groupId，否则抛出NullPointerException
     * @param <IT>
     * @param its  IT对象集合
     * @param groupMap
     * @param planMap
     * @param interestMap
     * @param customInterestMap
     * @return
     */
    protected static final <IT extends BaseCproGroupIT> List<InterestVo4Report> load2InterestVo4ReportList(
            List<IT> its, 
            Map<Integer, CproGroup> groupMap,
            Map<Integer, CproPlan> planMap,
            Map<Integer, InterestCacheObject> interestMap,
            Map<Integer, CustomInterestVo> customInterestMap) {
        // Results are concatenated in HashMap iteration order of group ids, so rows of different
        // groups come out in no set order.
        Map<Integer,List<InterestVo4Report>> map = load2InterestVo4ReportMap(its,groupMap,planMap,interestMap,customInterestMap);
        List<InterestVo4Report> list = new LinkedList<InterestVo4Report>();
        for (List<InterestVo4Report> o : map.values()) {
            list.addAll(o);
        }        
        return list;
    }
    /**
     * Converts stored rows into report VOs per group: it collects each group's iids and an iid to
     * itId map, builds the VOs with no trash maps, then stamps each VO and its descendants with
     * the matching row's itId.
     */
    protected static final <IT extends BaseCproGroupIT> Map<Integer,List<InterestVo4Report>> load2InterestVo4ReportMap(
            List<IT> its, 
            Map<Integer, CproGroup> groupMap,
            Map<Integer, CproPlan> planMap,
            Map<Integer, InterestCacheObject> interestMap,
            Map<Integer, CustomInterestVo> customInterestMap) {

        Map<Integer,List<Integer>> map = new HashMap<Integer, List<Integer>>();
        Map<Integer,Map<Integer, Long>> girMap = new HashMap<Integer, Map<Integer,Long>>();
        // The list and the iid to itId map of a group are created together, so when one exists the
        // other does too.
        for (IT o : its) {
            Integer groupId = o.getGroupId();
            List<Integer> list = map.get(groupId);
            Map<Integer, Long> irMap = girMap.get(groupId);
            if (list == null) {
                list = new LinkedList<Integer>();
                map.put(groupId, list);
                irMap = new HashMap<Integer, Long>();
                girMap.put(groupId, irMap);
            }
            list.add(o.getIid());
            irMap.put(o.getIid(), o.getItId());
        }
        // Null trash maps: ids that are neither cached nor the user's custom interests produce no
        // row.
        Map<Integer,List<InterestVo4Report>> rptMap = load2InterestVo4ReportMap(map,groupMap,planMap,interestMap,customInterestMap,null,null);

        // Every group in the result came from its rows, so girMap has a map for each group.
        for(Entry<Integer, List<InterestVo4Report>> entry:rptMap.entrySet()){
            Integer groupId = entry.getKey();
            Map<Integer, Long> irMap = girMap.get(groupId);
            List<InterestVo4Report> list = entry.getValue();
            attachItid2InterestVo4Report(irMap, list);
        }

        return rptMap;
    }
    /**
     * 把兴趣id对应的itid设置到兴趣及其子兴趣上
     * @param irMap
     * @param list
     */
    private static void attachItid2InterestVo4Report(Map<Integer, Long> irMap, List<InterestVo4Report> list){
        // Recursive, so a row id is matched at any depth. VOs with no matching row keep their itId
        // unset.
        for (InterestVo4Report o : list) {
            if(irMap.containsKey(o.getId())) {
                o.setItid(irMap.get(o.getId()));
            }
            List<InterestVo4Report> children = o.getChildren();
            if(children != null && children.size() > 0){
                attachItid2InterestVo4Report(irMap,children);
            }
        }
    }
    /**
     * 注意传入的Map<Integer, CproGroup>必须包含groupInterestListMap中所有的groupId，否则抛出NullPointerException
     * @param groupInterestListMap
     * @param groupMap
     * @param planMap
     * @param interestMap
     * @param customInterestMap
     * @param trashInterestMap
     * @param trashCInterestMap
     * @return
     */
    protected static final Map<Integer, List<InterestVo4Report>> load2InterestVo4ReportMap(
            Map<Integer, List<Integer>> groupInterestListMap, 
            Map<Integer, CproGroup> groupMap,
            Map<Integer, CproPlan> planMap,
            Map<Integer, InterestCacheObject> interestMap,
            Map<Integer, CustomInterestVo> customInterestMap,
            Map<Integer, TrashObject> trashInterestMap,
            Map<Integer, TrashObject> trashCInterestMap) {
        // Builds each group's VOs with the group's view state and sorts every top-level VO's
        // children by childrenComparator. Top-level order is left as built: custom rows first,
        // then standard trees, then trash rows.
        Map<Integer, List<InterestVo4Report>> map = new HashMap<Integer, List<InterestVo4Report>>();
        
        for (Entry<Integer, List<Integer>> entry:groupInterestListMap.entrySet()) {
            Integer groupId = entry.getKey();
            List<Integer> interestIds = entry.getValue();
            CproGroup group = groupMap.get(groupId);
            // The plan is looked up with no null check, so planMap must also hold the plan of
            // every group.
            CproPlan plan = planMap.get(group.getPlanId());
            List<InterestVo4Report> vos = load2Interest4ReportVos(
                    interestIds, interestMap, customInterestMap, group, plan,trashInterestMap,trashCInterestMap);
            // Only direct children are sorted; deeper levels keep their build order.
            for (InterestVo4Report o : vos) {
                List<InterestVo4Report> children = o.getChildren();
                if(children == null || children.size() == 0)continue;
                Collections.sort(children, childrenComparator);
            }
            map.put(groupId, vos);
            
        }
        return map;
    }
    /**
     * Creates report VOs for one group. Custom ids use the live custom interest, or the trash
     * entry when one is given. Standard ids are assembled into trees through load2InterestVosList.
     * Ids left over after that fall back to the trash map, and id 0 becomes the InterestVo.OTHER
     * row.
     */
    private static List<InterestVo4Report> load2Interest4ReportVos(
            List<Integer> interestIds, 
            Map<Integer, InterestCacheObject> interestMap,
            Map<Integer, CustomInterestVo> customInterestMap,
            CproGroup group,
            CproPlan plan,
            Map<Integer,TrashObject> trashInterestMap,
            Map<Integer,TrashObject> trashCInterestMap) {
        List<InterestVo4Report> vos = new LinkedList<InterestVo4Report>();
        List<Integer> oInterestIds = new LinkedList<Integer>();
        // The view state depends only on plan state, budget-over and group state, so it is
        // computed once and copied onto every row of the group.
        CproGroupState groupState = new CproGroupState();
        groupState.setPlanState(plan.getPlanState());
        groupState.setBudgetOver(plan.getBudgetOver());
        groupState.setGroupState(group.getGroupState());
        
        Integer viewState = CproStateUtil.getCproGroupViewState(groupState);
        // Custom and standard ids are separated here. Standard ids keep their order for the tree
        // build below.
        for (Integer interestId : interestIds) {
            if (interestId > InterestConstant.MAX_INTEREST_ID) {
                CustomInterestVo customInterest = customInterestMap.get(interestId);
                if (customInterest != null) {
                    InterestVo4Report vo = new InterestVo4Report(customInterest,group, plan,false);
                    vo.setViewState(viewState);
                    vos.add(vo);
                }else{
                    //已删除的自定义兴趣
                    if(trashCInterestMap != null){
                        TrashObject o = trashCInterestMap.get(interestId);
                        if(o != null){
                            InterestVo4Report vo = new InterestVo4Report(o, group, plan);
                            vo.setViewState(viewState);
                            vos.add(vo);
                        }
                    }
                }
            } else {
                oInterestIds.add(interestId);
            }
        }
        // 不是自定义兴趣，返回的都是树级结构的兴趣点，只需要返回相关的树级结构表中的兴趣点，不用返回黑名单中的树级结构，不用返回没有选择兴趣的树级结构
        List<InterestVo> ivos = load2InterestVosList(interestMap, oInterestIds);
        // Tracks which standard ids still need a row after the trees are built.
        Set<Integer> interestKeySet = new HashSet<Integer>(oInterestIds);
        for (InterestVo vo : ivos) {
            InterestVo4Report o = new InterestVo4Report(vo, group, plan, true);
            o.setViewState(viewState);
            vos.add(o);
            List<InterestVo4Report> children = o.getChildren();
            if (CollectionUtils.isNotEmpty(children)) {
                for (InterestVo4Report child:children) {
                    child.setViewState(viewState);
                }
            }
            // Only the root id of each assembled tree is removed, so ids that were placed as
            // descendants or were missing from the cache remain for the trash lookup.
            interestKeySet.remove(vo.getId());    
        }
        //已删除的非自定义兴趣
        if(trashInterestMap != null){
            // Runs only when a trash map is given. With null trash maps, leftover ids produce no
            // row at all.
            for(Integer id : interestKeySet){
                // Id 0 gets the shared OTHER VO whether or not it is in the trash map.
                if(id == 0){
                    InterestVo4Report vo = new InterestVo4Report(InterestVo.OTHER, group, plan, false);
                    vo.setViewState(viewState);
                    vos.add(vo);
                    continue;
                }
                TrashObject to = trashInterestMap.get(id);
                if(to != null){
                    InterestVo4Report vo = new InterestVo4Report(to,group, plan);
                    vo.setViewState(viewState);
                    vos.add(vo);
                }
                
            }
        }
        return vos;
    }
    /**
     * 把兴趣id列表组装成树级结构的兴趣列表，缓存中不存在的兴趣id会被忽略
     * @param interestMap
     * @param oInterestIds
     * @return
     */
    protected static final List<InterestVo> load2InterestVosList(
            Map<Integer, InterestCacheObject> interestMap,
            List<Integer> oInterestIds) {
        // Assembles a forest from flat ids. Each cached id becomes a selected VO. A root is added
        // once (a repeat only re-flags the existing root), and a non-root is attached under its
        // ancestors by up2Root, which creates unselected ancestors when needed. Example: ids [C],
        // where C's parent is root P, give [P(unselected) → C(selected)].
        List<InterestVo> vos = new LinkedList<InterestVo>();
        Map<Integer, InterestVo> loadedMap = new HashMap<Integer, InterestVo>();

        // Input order matters: a parent already loaded is reused, so its children from later ids
        // attach to that same VO.
        for (Integer interestId : oInterestIds) {
            InterestCacheObject o = interestMap.get(interestId);
            if(o == null){
                LOG.info(ITUtils.connect("不存在的兴趣点, iterestId : ", interestId));
                continue;
            }
            InterestVo vo = new InterestVo(o);
            loadedMap.put(interestId, vo);
            // Flags the VO for an id that was asked for, telling it apart from ancestors that
            // up2Root adds only for structure.
            vo.setSelected(true);
            // A parentId of 0 marks a root.
            if (o.getParentId() == 0) {
                if (!checkContainRelation(vos, vo)) {
                    vos.add(vo);
                }
            } else {
                up2Root(vo, loadedMap, interestMap,vos);
            }
        }
        return vos;
    }
    /**
     * Returns true, and flags the existing entry selected, when a root with this id is already in
     * the top-level list. Only the top level is searched.
     */
    private static boolean checkContainRelation(List<InterestVo> vos,InterestVo vo) {
        int id = vo.getId();
        for (InterestVo o : vos) {
            if (o.getId() == id) {
                o.setSelected(true);
                return true;
            }
        }
        return false;
    }
    /**
     * Attaches vo under its parent, going upward. An already loaded parent just gets vo as a
     * child, replacing any child with the same id. A missing parent is created unselected from the
     * cache, registered in loadedMap, and either added as a root or attached further up the same
     * way.
     */
    private static void up2Root(InterestVo vo, 
            Map<Integer, InterestVo> loadedMap, 
            Map<Integer, InterestCacheObject> interestMap,
            List<InterestVo> vos) {
        int parentId = vo.getParentId();
        InterestVo parentVo = loadedMap.get(parentId);
        // Replacing rather than adding keeps a single child per id when an interest shows up both
        // as an ancestor and as an explicit id.
        if (parentVo != null) {
            // 替换父兴趣下已存在的同id子兴趣
            List<InterestVo> children = parentVo.getChildren();
            InterestVo alreadyHasChild = null;
            for (InterestVo child:children) {
                if (child.getId().equals(vo.getId())) {
                    alreadyHasChild = child;
                    break;
                }
            }
            if (alreadyHasChild != null) {
                parentVo.getChildren().remove(alreadyHasChild);
            }
            parentVo.getChildren().add(vo);
        } else {
            // The parent's cache entry is read with no null check, so the cache must hold every
            // ancestor of a cached interest.
            parentVo = new InterestVo(interestMap.get(parentId),false);
            parentVo.getChildren().add(vo);
            loadedMap.put(parentId, parentVo);
            if (parentVo.getParentId() == 0) {
                vos.add(parentVo);
            } else {
                up2Root(parentVo, loadedMap,interestMap,vos);
            }
        }
    }
    /**
     * 注意传入的Map<Integer, CproGroup>必须包含groupInterestListMap中所有的groupId，否则抛出NullPointerException
     * @param groupInterestListMap
     * @param groupMap
     * @param planMap
     * @param interestMap
     * @param customInterestMap
     * @param trashInterestMap
     * @param trashCInterestMap
     * @return
     */
    protected static final Map<GroupPackInterestKey, List<InterestVo4Report>> load2PackInterestVo4ReportMap(
            Map<GroupPackInterestKey, List<Integer>> groupInterestListMap, 
            Map<Integer, CproGroup> groupMap,
            Map<Integer, CproPlan> planMap,
            Map<Integer, InterestCacheObject> interestMap,
            Map<Integer, CustomInterestVo> customInterestMap,
            Map<Integer,TrashObject> trashInterestMap,
            Map<Integer,TrashObject> trashCInterestMap) {
        // Same as the plain-group version, but keyed by (groupId, gpId), and it stamps gpId on
        // every top-level row and on each direct child.
        Map<GroupPackInterestKey, List<InterestVo4Report>> map = new HashMap<GroupPackInterestKey, List<InterestVo4Report>>();
        
        for (Entry<GroupPackInterestKey, List<Integer>> entry:groupInterestListMap.entrySet()) {
            GroupPackInterestKey groupPackId = entry.getKey();
            Integer groupId = groupPackId.getGroupId();
            Long gpId = groupPackId.getGpId();
            List<Integer> interestIds = entry.getValue();
            CproGroup group = groupMap.get(groupId);
            CproPlan plan = planMap.get(group.getPlanId());
            List<InterestVo4Report> vos = load2PackInterest4ReportVos(
                    interestIds, interestMap, customInterestMap, group, plan,trashInterestMap,trashCInterestMap);
            // gpId is set on the top-level row before the empty-children check, so rows with no
            // children still get it.
            for (InterestVo4Report o:vos) {
                o.setGpId(gpId);
                List<InterestVo4Report> children = o.getChildren();
                if(children == null || children.size() == 0)continue;
                Collections.sort(children, childrenComparator);
                for(InterestVo4Report vo:children){
                    vo.setGpId(gpId);
                }
            }
            map.put(groupPackId, vos);
            
        }
        return map;
    }

    /**
     * Builds one pack's rows using the same rules as load2Interest4ReportVos: custom rows, then
     * standard trees, then trash or OTHER rows for leftover ids.
     */
    private static List<InterestVo4Report> load2PackInterest4ReportVos(
            List<Integer> interestIds, 
            Map<Integer, InterestCacheObject> interestMap,
            Map<Integer, CustomInterestVo> customInterestMap,
            CproGroup group,
            CproPlan plan,
            Map<Integer,TrashObject> trashInterestMap,
            Map<Integer,TrashObject> trashCInterestMap) {
        List<InterestVo4Report> vos = new LinkedList<InterestVo4Report>();
        List<Integer> oInterestIds = new LinkedList<Integer>();
        
        CproGroupState groupState = new CproGroupState();
        groupState.setPlanState(plan.getPlanState());
        groupState.setBudgetOver(plan.getBudgetOver());
        groupState.setGroupState(group.getGroupState());
        Integer viewState = CproStateUtil.getCproGroupViewState(groupState);
        
        for (Integer interestId : interestIds) {
            if (interestId > InterestConstant.MAX_INTEREST_ID) {
                CustomInterestVo customInterest = customInterestMap.get(interestId);
                if (customInterest != null) {
                    InterestVo4Report vo = new InterestVo4Report(customInterest,group, plan,false);
                    vo.setViewState(viewState);
                    vos.add(vo);
                }else{
                    //已删除的自定义兴趣
                    if(trashCInterestMap != null){
                        TrashObject o = trashCInterestMap.get(interestId);
                        if(o != null){
                            InterestVo4Report vo = new InterestVo4Report(o, group, plan);
                            vo.setViewState(viewState);
                            vos.add(vo);
                        }
                    }
                }
            } else {
                oInterestIds.add(interestId);
            }
        }
        // 不是自定义兴趣，返回的都是树级结构的兴趣点，只需要返回相关的树级结构表中的兴趣点，不用返回黑名单中的树级结构，不用返回没有选择兴趣的树级结构
        List<InterestVo> ivos = load2InterestVosList(interestMap, oInterestIds);
        // Holds leftover standard ids. Only tree roots are removed from it, as in
        // load2Interest4ReportVos.
        Set<Integer> interestKeySet = new HashSet<Integer>(oInterestIds);
        for (InterestVo vo : ivos) {

            InterestVo4Report ivo = new InterestVo4Report(vo, group, plan, true);
            ivo.setViewState(viewState);
            vos.add(ivo);
            List<InterestVo4Report> children = ivo.getChildren();
            if (CollectionUtils.isNotEmpty(children)) {
                for (InterestVo4Report ovo : children) {
                    ovo.setViewState(viewState);
                }
            }
            interestKeySet.remove(vo.getId());
        }
        //已删除的非自定义兴趣
        if(trashInterestMap != null){
            // Runs only when a trash map is given. queryGroupInterest passes null, so it only
            // happens for querySrchsInterest.
            for(Integer id : interestKeySet){
                if(id == 0){
                    InterestVo4Report vo = new InterestVo4Report(InterestVo.OTHER, group, plan, false);
                    vo.setViewState(viewState);
                    vos.add(vo);
                    continue;
                }
                TrashObject to = trashInterestMap.get(id);
                if(to != null){
                    InterestVo4Report vo = new InterestVo4Report(to,group, plan);
                    vo.setViewState(viewState);
                    vos.add(vo);
                }
                
            }
        }
        return vos;
    }
    /**
     * Wraps each cache object in a new InterestVo, keeping cache order. The resulting VOs are new
     * objects each call, so selection flags never leak between requests.
     */
    public static final List<InterestVo> load2SimpleInterestVoList(List<InterestCacheObject> interests) {
        List<InterestVo> voList = new LinkedList<InterestVo>();
        for (InterestCacheObject o : interests) {
            voList.add(new InterestVo(o));
        }
        return voList;
    }

    /**
     * Exclusion counterpart of deleteGroupItByGroupIds. It records old exclusions changing to an
     * empty set and does no price cleanup.
     */
    @Override
    public void deleteGroupItExcludeByGroupIds(List<Integer> groupIds, Visitor addUser) {
        if (groupIds == null || groupIds.size() == 0) {
            return;
        }
        // 为了记录操作记录，需要获取所有原来已存在的兴趣
        List<CproGroupITExclude> its = cproGroupItMgr.findGroupITExcludeList(groupIds);
        
        if (its.size()==0) return;
        
        Map<Integer, Map<Integer, CproGroupITExclude>> map = loadITList2Map(its);
        
        // Old rows were read into the map first, because history needs them after the delete.
        cproGroupItMgr.deleteCproGroupItExcludeByGroupIds(groupIds);
        
        for (Map.Entry<Integer, Map<Integer, CproGroupITExclude>> entry : map.entrySet()) {
            Map<Integer, CproGroupITExclude> tmpMap = entry.getValue();
            if (tmpMap.size()==0)continue;
            CproGroupITExclude it = tmpMap.values().iterator().next();
            recordOperationHistory(OptHistoryConstant.OPTYPE_GROUP_IT_EXCEPT, 
                it.getGroupId(), it.getUserId(),
                tmpMap.keySet(),new LinkedList<Integer>());
        }
    }
    /**
     * Exclusion counterpart of deleteGroupItByGroupAndInterests, with the same merge and
     * intersection steps but without the price cleanup.
     */
    @Override
    public void deleteGroupItExcludeByGroupAndInterests(Map<Integer, List<Integer>> groupItMap, Visitor addUser) {
        if (groupItMap == null || groupItMap.size() == 0) {
            return;
        }
        List<Integer> groupIds = new LinkedList<Integer>(groupItMap.keySet());
        List<CproGroup> groups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
        if (groups == null || groups.size() == 0) {
            return;
        }
        List<CproGroupITExclude> groupIts = cproGroupItMgr.findGroupITExcludeList(groupIds);
        Map<Integer, Map<Integer, CproGroupITExclude>> map = loadITList2Map(groupIts);
        
        for (CproGroup group : groups) {
            Integer groupId = group.getGroupId();
            List<Integer> interestIds = groupItMap.get(groupId);
            if (interestIds == null || interestIds.size() == 0) continue;
            Map<Integer, CproGroupITExclude> existMap = map.get(groupId);
            if (existMap == null || existMap.size()==0) continue;
            
            // This key set belongs to existMap, so removals below also remove entries from
            // existMap. Only ids still present are looked up later.
            Set<Integer> existInterestIds = existMap.keySet();
            //目的是去交集，但包括三种情况，树级和兴趣点间，树级或兴趣点和树级下兴趣点，两棵互补的树
            Set<Integer> newExistInterestIds = merge(existInterestIds,interestIds);
            
            // 去掉交集，结论是：existInterestIds中剩余的ID需要删除，newExistInterestIds中的需要添加
            List<Integer> list = new LinkedList<Integer>(newExistInterestIds);
            // Iterates over a copy because both sets shrink inside the loop. Ids in both sets are
            // left unchanged in storage.
            for (Integer id : list) {
                if (existInterestIds.contains(id) && newExistInterestIds.contains(id)) {
                    existInterestIds.remove(id);
                    newExistInterestIds.remove(id);
                }
            }
            // 1. delete by cproGroupItKeys
            List<Long> toDeleteKeys = new LinkedList<Long>();
            for (Integer o:existInterestIds) {
                toDeleteKeys.add(existMap.get(o).getItId());
            }
            // Old-only exclusion rows are deleted by key before the new-only ids are inserted.
            cproGroupItMgr.deleteByCproGroupItExcludeByKeys(toDeleteKeys);
           
            // 2. addGroupIT
            cproGroupItMgr.addGroupITExclude(groupId, new LinkedList<Integer>(newExistInterestIds), group.getPlanId(), group.getUserId(), addUser.getUserid());
           
            // 记录操作历史
            recordOperationHistory(OptHistoryConstant.OPTYPE_GROUP_IT_EXCEPT,
                groupId, group.getUserId(), existInterestIds,newExistInterestIds);
        }
    }
    /**
     * Snapshot of a group's included and excluded ids, with lookup maps so GroupITInfo can resolve
     * both standard and custom ids.
     */
    @Override
    public GroupITInfo getGroupITInfo(int groupId, int userId) { 
        List<CproGroupITExclude> excList = cproGroupItMgr.findGroupITExcludeList(groupId);
        List<CproGroupIT> itList = cproGroupItMgr.findGroupITList(groupId);
        
        Set<Integer> incInterestIds = ITUtils.extractInterestIds(itList);
        Set<Integer> excInterestIds = ITUtils.extractInterestIds(excList);
        
        Map<Integer, Interest> cache = interestMgr.getInterestMap();
        Map<Integer, CustomInterestVo> cMap = CustomInterestVo.load2VoMap(customITMgr.getCustomItListByUserId(userId));
        return new GroupITInfo(groupId,incInterestIds,excInterestIds, cache, cMap);
    }
    /**
     * The arguments are Integer objects, so Java picks the private validateInterest(List, Integer,
     * Integer) without unboxing. That version enforces only the 100 cap and existence, without the
     * non-empty or overlap checks. It may also rewrite excludeInterestKeys in place before it is
     * saved.
     */
    @Override
    public void saveGroupITExclude(Integer groupId, List<Integer> excludeInterestKeys,
            Integer planId, Integer userId, Visitor visitor)
            throws InterestNotFoundExpception, TooManyInterestException {
        // An empty or null list passes validation and is handed to the manager as given.
        validateInterest(excludeInterestKeys, userId, groupId);

        cproGroupItMgr.saveGroupITExclude(groupId, excludeInterestKeys, planId, userId, visitor.getUserid());
    }
    /**
     * Adds the same exclusions to many groups and returns counts in the order success, fail,
     * over-limit, conflict. A group is skipped when an exclusion clashes with its included
     * interests, or when merging with its current exclusions gives more than 100 ids. Otherwise
     * its full merged list is saved.
     */
    @Override
    public List<Integer> batSaveGroupITExclude(List<CproGroup> groupList,List<Integer> excludeInterestKeys,
            Integer userId, Visitor visitor) throws InterestNotFoundExpception {
        
        int successCount = 0;
        int failCount = 0;
        int maxinumCount = 0;
        int conflictCount = 0;
        // Exactly four counters are added below, in a fixed order that callers read by position.
        List<Integer> resList = new ArrayList<Integer>(4);
        Map<Integer, Interest> interestMap = interestMgr.getInterestMap();
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.load2VoMap(customITMgr
                .getCustomItListByUserId(userId));
        // 验证所添加兴趣是否合法
        validateInterest(userId, excludeInterestKeys, interestMap, customInterestMap);
        // 获取兴趣缓存对象
        Map<Integer, InterestCacheObject> totalInterestMap = interestMgr.getInterestCacheMap();
        
        // Each group's conflict check reads its included rows, so the cost grows with the number
        // of groups.
        for(CproGroup group : groupList){
            // 检查是否冲突
            // 如果有冲突，不写入
            if(checkConflict(group,excludeInterestKeys,totalInterestMap)){
                
                conflictCount++;
                continue;
            }
            // 由于有不同的group，它们的原有黑名单列表是不一样的，需要分别合并。
            
            // 查询原有的黑名单列表
            List<CproGroupITExclude> groupITExcList = cproGroupItMgr.findGroupITExcludeList(group.getGroupId().intValue());
            // Merging per group is needed because each group starts from different stored
            // exclusions.
            List<Integer> afterList = mergeForBatAdd(groupITExcList,excludeInterestKeys,totalInterestMap);
            
            // 检查合并后的个数
            if(afterList.size()>100){
                // A group over the cap is skipped, and its stored exclusions are left unchanged.
                maxinumCount++;
                continue;
            }
            
            cproGroupItMgr.saveGroupITExclude(group.getGroupId(), afterList, group.getPlanId(), userId, visitor.getUserid());
            successCount++;
        }
        // Counter order: success, fail, over-limit, conflict.
        resList.add(successCount);// 成功
        resList.add(failCount);
        resList.add(maxinumCount);// 超过数量上限
        resList.add(conflictCount);// 冲突
        return resList;
    }
    /**
     * 合并原有已添加的排除兴趣列表和待添加的排除兴趣列表
     * @param groupITExcList
     * @param excludeInterestKeys
     * @param totalInterestMap
     * @return
     */
    private List<Integer> mergeForBatAdd(List<CproGroupITExclude> groupITExcList,
            List<Integer> excludeInterestKeys, Map<Integer, InterestCacheObject> totalInterestMap) {
        // Merges stored exclusions with new ones into a compact id list. Custom ids are
        // de-duplicated. A root absorbs its listed children. Children are grouped by direct
        // parent, and a group that covers all of its parent's children becomes the parent id.
        // Example: P has three children, C1 and C2 are stored, and C3 is added, so the group {C1,
        // C2, C3} reaches 3 and P is returned instead.
        List<Integer> mergeResultList = new ArrayList<Integer>();
        List<Integer> interestPackList = new ArrayList<Integer>();
        List<Integer> firstInterestList = new ArrayList<Integer>();
        Map<Integer,Set<Integer>> secondInterestMap = new HashMap<Integer,Set<Integer>>();
        
        // Stored rows are classified first. Every stored standard id must be in the cache, since
        // the parent id is read with no null check.
        for (CproGroupITExclude groupItExt : groupITExcList) {
            Integer interestId = groupItExt.getIid();
            if(interestId>InterestConstant.MAX_INTEREST_ID){
                interestPackList.add(interestId);
            } else {
                InterestCacheObject addInterest = totalInterestMap.get(interestId);
                if(addInterest.getParentId().intValue() == 0){
                    // 添加的是根目录,直接添加
                    firstInterestList.add(interestId);
                } else {
                    // 添加的是树级或更深结构
                    Integer parentId = addInterest.getParentId();
                    if(!secondInterestMap.containsKey(parentId)){
                        // 此父兴趣第一次添加子兴趣
                        Set<Integer> secondInterestSet = new HashSet<Integer>();
                        secondInterestSet.add(interestId);
                        secondInterestMap.put(parentId, secondInterestSet);
                    } else {
                        secondInterestMap.get(parentId).add(interestId);
                    }
                }
            }
        }
        
        // New ids are applied after the stored ones, so a new root can remove children that were
        // stored earlier.
        for(Integer addInterestId : excludeInterestKeys){
            if(addInterestId>InterestConstant.MAX_INTEREST_ID){
                if(!interestPackList.contains(addInterestId)){
                    interestPackList.add(addInterestId);
                }
                continue;
            }
            
            InterestCacheObject addInterest = totalInterestMap.get(addInterestId);
            
            // Adding a root drops its child group, since the root covers them. A root that is
            // already listed changes nothing.
            if(addInterest.getParentId().intValue() == 0){
                // 添加的是根目录
                // 1. 根目录id是否在选择列表中,如果不在，添加到根目录选择列表中
                if(!firstInterestList.contains(addInterestId)){
                    firstInterestList.add(addInterestId);
                    // 2. 该根目录在secondInterestMap中存在（即被添加过子兴趣）的话，删除，因为直接添加根目录
                    if(secondInterestMap.containsKey(addInterestId)){
                        secondInterestMap.remove(addInterestId);
                    }
                }
                
            } else {
                
                // 添加的是树级或更深结构
                if(firstInterestList.contains(addInterest.getParentId())){
                    // A child whose direct parent is already listed as a root is dropped. Only the
                    // direct parent is checked.
                    continue;// 如果根目录已经添加，忽略子目录添加操作
                } else if(secondInterestMap.containsKey(addInterest.getParentId())){
                    // 父目录在secondInterestMap中已经存在
                    secondInterestMap.get(addInterest.getParentId()).add(addInterestId);
                } else {
                // 父目录在secondInterestMap中不存在
                    Set<Integer> secondInterestSet = new HashSet<Integer>();
                    secondInterestSet.add(addInterestId);
                    secondInterestMap.put(addInterest.getParentId(), secondInterestSet);
                }
            
            }
        }
                
        // 合并兴趣组合和根目录
        mergeResultList.addAll(interestPackList);
        // Output order is custom ids, then roots, then per-parent results in HashMap order.
        mergeResultList.addAll(firstInterestList);
        
        // 验证是否完整，完整的话，添加父目录id
        for(Map.Entry<Integer,Set<Integer>> entry : secondInterestMap.entrySet()){
            // Collapsing goes one level only. A parent produced here is not checked against its
            // own parent's other children.
            Integer parentId = entry.getKey();
            Set<Integer> childs = entry.getValue();
            int totalChildNum = totalInterestMap.get(parentId).getChildren().size();
            // Compares the count of distinct chosen children with the parent's direct child count
            // from the cache.
            if(childs.size()>=totalChildNum){
                mergeResultList.add(parentId);
            } else {
                mergeResultList.addAll(childs);
            }
        }
        return mergeResultList;
    }
    /**
     * 验证是否有冲突，true表示有冲突，false表示未冲突
     * @param group
     * @param excludeInterestKeys
     * @param totalInterestMap
     * @return
     */
    private boolean checkConflict(CproGroup group, List<Integer> excludeInterestKeys,
            Map<Integer, InterestCacheObject> totalInterestMap) {
        // 1.获取已存在的兴趣列表
        List<CproGroupIT> groupITList = getGroupRelatedITs(group.getUserId(), group);
        
        // Conflict means an exclusion equals an included id, a root exclusion has an included
        // direct child, or a child exclusion has an included direct parent. Deeper ancestor or
        // descendant relations are not checked. A group with no included rows never conflicts.
        if(CollectionUtils.isEmpty(groupITList)){
            // group中不包含兴趣，无冲突
            return false;
        } else {
            // group中包含兴趣，把结果转换为set存储
            Set<Integer> groupITSet = new HashSet<Integer>();
            for(CproGroupIT groupIt : groupITList){
                Integer interestId  = groupIt.getIid();
                groupITSet.add(interestId);
            }
            
            // 遍历待添加的兴趣列表List
            for(Integer excludeId : excludeInterestKeys){
                // The exact-id match runs first, so custom ids are compared here before the custom
                // branch skips the tree checks.
                if(groupITSet.contains(excludeId)){
                    return true;
                }
                // For custom ids this lookup is not used. The tree checks below are reached only
                // for standard ids.
                InterestCacheObject detail = totalInterestMap.get(excludeId);
                if(excludeId>InterestConstant.MAX_INTEREST_ID){
                    // 兴趣组合只判断id是否重复
                    continue;
                }
                // 如果待添加的是兴趣点
                if(detail.getParentId().intValue() == 0){
                    // 如果是待添加是根目录，判断其子兴趣点是否有重复
                    Set<Integer> childs = detail.getChildrenKeys();
                    // getChildrenKeys gives the direct children only, so an included grandchild
                    // does not count as a conflict.
                    for(Integer id : childs){
                        if(groupITSet.contains(id)){
                            return true;
                        }
                    }
                } else {
                    // 如果是待添加子兴趣点，判断父类id是否在组兴趣列表中
                    Integer parentId = detail.getParentId();
                    // Only the immediate parent is compared against the included set.
                    if(groupITSet.contains(parentId)){
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    /**
     * 验证排除兴趣的数量和是否存在
     * @param excludeInterestIds
     * @param userId
     * @param groupId
     * @throws InterestNotFoundExpception
     * @throws TooManyInterestException
     */
    private void validateInterest(List<Integer> excludeInterestIds, Integer userId,
            Integer groupId) throws InterestNotFoundExpception, TooManyInterestException{
        // A null list skips the cap. The existence check below returns at once for null or empty
        // lists.
        if(excludeInterestIds!=null){
            if (excludeInterestIds.size() > 100) {
                throw new TooManyInterestException("您排除的兴趣过多，最多排除100个兴趣点和兴趣组合。");
            }
        }

        // Unknown standard ids throw, and unknown custom ids are removed from the caller's list in
        // place.
        Map<Integer, Interest> interestMap = interestMgr.getInterestMap();
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.load2VoMap(customITMgr.getCustomItListByUserId(userId));
        validateInterest(userId, excludeInterestIds, interestMap, customInterestMap);
        
    }
    /**
     * Orders form lists. If either side is a custom VO it compares ids, otherwise orderId. Each
     * list passed through map() holds only one kind, so in practice custom lists sort by id and
     * standard lists by orderId.
     */
    private static Comparator<BaseVo<Integer>> interestComparator = new Comparator<BaseVo<Integer>>() {
        @Override
        public int compare(BaseVo<Integer> o1, BaseVo<Integer> o2) {
            // 有自定义兴趣时按id比较，否则按orderId比较
            boolean b1 = (o1 instanceof CustomInterestVo);
            boolean b2 = (o2 instanceof CustomInterestVo);
            if (b1 || b2) {
                return o1.getId() - o2.getId();
            } else {
                int orderId1 = ((InterestVo) o1).getOrderId();
                int orderId2 = ((InterestVo) o2).getOrderId();  
                return orderId1 - orderId2;
            }
            
        }
    };
    /**
     * Sorts report children by orderId when both have one. If either is null it falls back to id
     * order.
     */
    private static Comparator<InterestVo4Report> childrenComparator = new Comparator<InterestVo4Report>() {
        @Override
        public int compare(InterestVo4Report o1, InterestVo4Report o2) {
            boolean b1 = (o1.getOrderId()==null);
            boolean b2 = (o2.getOrderId()==null);
            if (!b1 && !b2) {
                int orderId1 = (o1.getOrderId());
                int orderId2 = (o2.getOrderId());
                return orderId1 - orderId2;
            }
            return o1.getId() - o2.getId();
        }
    };
    public void setGroupITPriceMgr(GroupITPriceMgr groupITPriceMgr) {
        this.groupITPriceMgr = groupITPriceMgr;
    }
    
    public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
        this.groupPackMgr = groupPackMgr;
    }
    /**
     * Form for editing a pack's interests. An unknown pack or a pack of another user throws
     * RuntimeException. Nothing is selected or excluded, and no recommended lists are returned, so
     * those keys are absent.
     */
    @Override
    public Map<String, List<?>> getPackITForm(Long gpId, Integer userId) {
        GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
        // Ownership is checked before any cache or custom-interest work.
        if(groupPack == null || groupPack.getUserId() != userId.intValue()){
            LOG.error("gpid:"+gpId+" userId:"+userId+" 对应的对象不存在!");
            throw new RuntimeException("对象不存在，请刷新页面重试。");
        }
        List<InterestCacheObject> interests = interestMgr.getInterestCacheList();
        List<InterestVo> interestVoList = load2SimpleInterestVoList(interests);
        List<CustomInterestVo> customInterests = CustomInterestVo
                .load2Vos(customITMgr.getCustomItListByUserId(userId));

        // 已选兴趣Map和已排除兴趣Map
        Map<Integer, InterestVo> interestVoMap = trans2InterestMap(interestVoList);
        Map<Integer, CustomInterestVo> customInterestMap = CustomInterestVo.list2Map(customInterests);

        List<InterestVo> selectedInterests = new LinkedList<InterestVo>();
        List<InterestVo> excludeInterests = new LinkedList<InterestVo>();
        List<CustomInterestVo> selectedCustomInterests = new LinkedList<CustomInterestVo>();
        List<CustomInterestVo> excludeCustomInterests = new LinkedList<CustomInterestVo>();
        List<Integer> emptyList  = Collections.emptyList();
        // With empty id lists nothing is marked and no selected subtree is built, so the selection
        // lists stay empty.
        checkInterests(emptyList, emptyList, interestVoMap, customInterestMap, selectedInterests,
                selectedCustomInterests);
        // 处理全部是否选中的问题
        checkIsAllChildrenSelected(interestVoList);
        // Null recommended lists make map() leave out the desiredIt and potentialIt keys.
        return map(interestVoList, customInterests, selectedInterests, selectedCustomInterests,
                excludeInterests, excludeCustomInterests, null, null);
    }

    /**
     * Recommended "desired" interests for the user's trade ids, each with pv/uv and a parent name.
     * Users where isUserSem is true, or with no trade ids, get an empty mutable list. Order
     * follows the statistics service's result, and ids it does not return are left out.
     */
    @Override
    public List<InterestVo> getDesiredIt(Integer userId, List<Integer> reglist, boolean isAllReg) {
        // The isUserSem check comes first, so those users cause no trade or recommendation
        // lookups.
        if (userInfoMgr.isUserSem(userId)) { 
            return new ArrayList<InterestVo>(0);
        }
        
        // Trade ids are fetched for a one-element user array and read back by the same userId.
        Map<Integer, List<Integer>> tradeIdMap = userInfoMgr.getUserTradeIdFromDrm(new int[] { userId });
        List<Integer> tradeIds = tradeIdMap.get(userId);
        
        if (CollectionUtils.isEmpty(tradeIds)) {
            return new ArrayList<InterestVo>(0);
        }
        
        List<Integer> userDesiredIt = interestRecommendMgr.getDesiredItByTradeId(tradeIds);

        LOG.info("IR userid["+userId+"] tradeIds["+tradeIds+"] DesiredIts["+userDesiredIt+"]");
        
        List<InterestStatVo> interestStatVos = interestStatMgr.getInterestStat(
                userDesiredIt, reglist, isAllReg);
        Map<Integer, InterestCacheObject> itMap = interestMgr.getInterestCacheMap();
        
        List<InterestVo> result = new ArrayList<InterestVo>();
        // Ids missing from the interest cache are skipped by parse2ItVo.
        for(InterestStatVo interestStatVo : interestStatVos){
            InterestVo interestVo = parse2ItVo(interestStatVo,itMap);
            if(interestVo != null){
                result.add(interestVo);
            }
        }
        
        return result;
    }

    /**
     * Builds an unselected VO from the cache with statistics attached. It returns null for ids the
     * cache lacks, and for non-roots it reads the parent's name from the cache.
     */
    private InterestVo parse2ItVo(InterestStatVo interestStatVo,Map<Integer, InterestCacheObject> itMap) {
        InterestCacheObject interest = itMap.get(interestStatVo.getIid());
        if (interest == null)
            return null;
        InterestVo interestVo = new InterestVo(interest, false);
        if (interestVo.getParentId() != 0)
            interestVo.setParentName(itMap.get(interestVo.getParentId()).getName());
        interestVo.setPv(interestStatVo.getPv());
        interestVo.setUv(interestStatVo.getUv());
        return interestVo;
    }

    /**
     * Same steps as getDesiredIt, but uses the recommendation service's potential list.
     */
    @Override
    public List<InterestVo> getPotentialIt(Integer userId,List<Integer> reglist, boolean isAllReg) {

        if (userInfoMgr.isUserSem(userId)) { 
            return new ArrayList<InterestVo>(0);
        }
        
        Map<Integer, List<Integer>> tradeIdMap = userInfoMgr.getUserTradeIdFromDrm(new int[] { userId });
        List<Integer> tradeIds = tradeIdMap.get(userId);
        
        if (CollectionUtils.isEmpty(tradeIds)) {
            return new ArrayList<InterestVo>(0);
        }
        
        List<Integer> userPotentialIt = interestRecommendMgr.getPotentialItByTradeId(tradeIds);
        
        LOG.info("IR userid["+userId+"] tradeIds["+tradeIds+"] PotentialIts["+userPotentialIt+"]");

        List<InterestStatVo> interestStatVos = interestStatMgr.getInterestStat(
                userPotentialIt, reglist, isAllReg);
        Map<Integer, InterestCacheObject> itMap = interestMgr.getInterestCacheMap();
        
        List<InterestVo> result = new ArrayList<InterestVo>();
        for(InterestStatVo interestStatVo : interestStatVos){
            InterestVo interestVo = parse2ItVo(interestStatVo,itMap);
            if(interestVo != null){
                result.add(interestVo);
            }
        }
        
        return result;
    }


    public InterestRecommendMgr getInterestRecommendMgr() {
        return interestRecommendMgr;
    }


    public void setInterestRecommendMgr(InterestRecommendMgr interestRecommendMgr) {
        this.interestRecommendMgr = interestRecommendMgr;
    }


    public InterestStatMgr getInterestStatMgr() {
        return interestStatMgr;
    }


    public void setInterestStatMgr(InterestStatMgr interestStatMgr) {
        this.interestStatMgr = interestStatMgr;
    }


    public UserInfoMgr getUserInfoMgr() {
        return userInfoMgr;
    }


    public void setUserInfoMgr(UserInfoMgr userInfoMgr) {
        this.userInfoMgr = userInfoMgr;
    }

    /**
     * save log
     * @param userId
     * @param itSaveFrom  1:新增界面提交,2:修改界面提交
     */
    public void logItRecomm(int userId,long groupid,List<Integer> itIdsSelected,int itSaveFrom){
        
        // Writes one recommendation log record: the user's first named trade, the desired and
        // potential ids on offer that exist in the cache, and the selected ids expanded to leaves.
        // It stops with no log on a zero user or group id, a user where isUserSem is true, an
        // itSaveFrom that is neither SAVE_FROM_NEW nor SAVE_FROM_MOD, no trade ids, or no trade
        // with a name.
        if(userId == 0 || groupid == 0){
            return;
        }
        
        if (userInfoMgr.isUserSem(userId)) { 
            return ;
        }
        
        // itSaveFrom only sets the isNew flag. Any other value ends the method before any lookup.
        boolean isNew = false;
        if(itSaveFrom == InterestConstant.SAVE_FROM_NEW){
            isNew = true;
        }else if(itSaveFrom == InterestConstant.SAVE_FROM_MOD){
            isNew = false;
        }else{
            return ;
        }
        Map<Integer, List<Integer>> tradeIdMap = userInfoMgr.getUserTradeIdFromDrm(new int[] { userId });
        List<Integer> tradeIds = tradeIdMap.get(userId);
        
        if (CollectionUtils.isEmpty(tradeIds)) {
            return ;
        }
        
        // The first trade id with a non-null name is used. Later trade ids are ignored.
        String userTradeName = null;
        int userTradeId = 0;
        for(Integer tradeId : tradeIds){
            userTradeName = interestRecommendMgr.getTradeName(tradeId);
            if(userTradeName != null){
                userTradeId = tradeId.intValue();
                break;
            }
        }
        
        // Only reached with no name when every trade lookup returned null, since userTradeId stays
        // 0 in that case.
        if(userTradeName == null && userTradeId == 0){
            return;
        }
        //所有
        List<Integer> allDesired = interestRecommendMgr.getDesiredItByTradeId(tradeIds);
        List<Integer> allPotential = interestRecommendMgr.getPotentialItByTradeId(tradeIds);
        Map<Integer, InterestCacheObject> itMap = interestMgr.getInterestCacheMap();
        //提供的
        List<Integer> desiredWordsOffered = new ArrayList<Integer>();
        List<Integer> potentialWordsOffered = new ArrayList<Integer>();
        // Offered ids are filtered to those present in the cache, matching what the form could
        // show.
        for(Integer desiredId : allDesired){
            InterestCacheObject interest =  itMap.get(desiredId);
            if(interest != null){
                desiredWordsOffered.add(desiredId);
            }
        }
        for(Integer potentialId : allPotential){
            InterestCacheObject interest =  itMap.get(potentialId);
            if(interest != null){
                potentialWordsOffered.add(potentialId);
            }
        }
        //选中的
        Map<Integer, InterestCacheObject> icm = interestMgr.getInterestCacheMap();
        // Returns null for a null or empty selection, which the log record receives as a null
        // array.
        List<Integer> allItIdsSelected = expandInterestIds(itIdsSelected,icm);
        //开始记log
        ITRecommLog il = new ITRecommLog();
        il.setUserid(userId);
        il.setGroupid(groupid);
        il.setNew(isNew);
        il.setUserTradeName(userTradeName);
        il.setUserTradeId(userTradeId);
        il.setDesiredITIdsOffered(listToArray(desiredWordsOffered));
        il.setPotentialITIdsOffered(listToArray(potentialWordsOffered));
        il.setItIdsSelected(listToArray(allItIdsSelected));
   
        // All fields are filled before the record is handed to LogUtils.
        LogUtils.logITRecomm(il);

    }

    /**
     * Unboxes a list into an int array. Null or empty input returns null, because the array is
     * allocated inside the condition and its length checked there.
     */
    private int[] listToArray(
            List<Integer> from) {
        int[] to;
        // A null element in the list would fail while being unboxed in the loop below.
        if(from == null || (to = new int[from.size()]).length == 0){
            return null;
        }
        for(int i=0;i<to.length;i++){
            to[i] = from.get(i);
        }
        return to;
    }
    /**
     * Expands ids to leaf ids. A cached id with no children is kept, and a parent is replaced by
     * all its leaf descendants. Ids not in the cache are dropped. Example: root R with child A (a
     * leaf) and child B (children B1, B2) expands to [A, B1, B2].
     */
    private List<Integer> expandInterestIds(List<Integer> ids,Map<Integer, InterestCacheObject> icm){
        if(ids == null || ids.size() == 0){
            return null;
        }
        List<Integer> retlist = new ArrayList<Integer>();
        for(Integer id : ids){
            InterestCacheObject io = icm.get(id);
            if(io == null){
                continue;
            }
            List<InterestCacheObject> children = io.getChildren();
            if(children == null || children.size() == 0){
                retlist.add(id);
            }else{
                List<Integer> list = expandInterests(children,icm);
                if(list != null && list.size() != 0){
                    retlist.addAll(list);
                }
            }
        }
        return retlist;
    }
    
    /**
     * Recursive step of expandInterestIds. Each child is looked up again in the cache, so the
     * cache entry's children are used and children missing from the cache are dropped.
     */
    private List<Integer> expandInterests(List<InterestCacheObject> ios,Map<Integer, InterestCacheObject> icm){
        if(ios == null || ios.size() == 0){
            return null;
        }
        List<Integer> retlist = new ArrayList<Integer>();
        for(InterestCacheObject io: ios){
            // Re-reading the cache makes the expansion follow the current cache entry rather than
            // the child object held by the parent.
            InterestCacheObject iot = icm.get(io.getId());
            if(iot == null){
                continue;
            }
            List<InterestCacheObject> children = iot.getChildren();
            if(children == null || children.size() == 0){
                retlist.add(io.getId());
            }else{
                List<Integer> list = expandInterests(children,icm);
                if(list != null && list.size() != 0){
                    retlist.addAll(list);
                }
            }
        }
        return retlist;
    }
}
