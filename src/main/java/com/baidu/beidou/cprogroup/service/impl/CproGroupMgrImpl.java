/*
 * Service-layer logic for promotion groups (CproGroup and its CproGroupInfo extension row), for
 * temporary groups (TmpCproGroup), and for the group-level site and trade price settings. Many
 * methods only pass their arguments to the injected DAOs. Others add input guards, batching,
 * validation or post-processing of the results. New groups take their ids from the "cprogroup"
 * sequence registered in the static block. addCproGroup also stores the saved group in
 * ThreadContext, so findCproGroupById can still return it when the DAO lookup comes back empty.
 * State-changing writes are logged through LogUtils together with the acting Visitor.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.common.sequence.SequenceStub;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.bo.CproGroupPlan;
import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.dao.CproGroupInfoDao;
import com.baidu.beidou.cprogroup.dao.GroupSitePriceDao;
import com.baidu.beidou.cprogroup.dao.GroupTradePriceDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupDao;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproKeywordMgr;
import com.baidu.beidou.cprogroup.service.GroupSiteConfigMgr;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.GroupPlanInfo;
import com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cprounit.constant.CproUnitConstant;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.exception.BusinessException;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.StateConvertUtils;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.unbiz.common.CollectionUtil;
import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DuplicateKeyException;

/**
 * CproGroup服务层实现类
 * 约定：暂不处理级联操作
 */
@SuppressWarnings("unchecked")
public class CproGroupMgrImpl implements CproGroupMgr {

    /**
     * Sequence name used by addCproGroup to draw new group ids. It is registered once, in the
     * static block, when the class loads.
     */
    static String groupSequneceName = "cprogroup";

    /**
     * Shared by every instance. It is assigned in the static block, right after the sequence is
     * registered, not where it is declared.
     */
    protected static Log logger;

    static {
        // Must run before any call to SequenceStub.getIntKey in addCproGroup. The static block
        // guarantees this by running at class load.
        SequenceStub.initialSequence(groupSequneceName, 10);
        logger = LogFactory.getLog(CproGroupMgrImpl.class);
    }

    /**
     * 获取用户服务层实例
     * @return
     */
    public UserMgr getUserMgr() {
        return userMgr;
    }

    /**
     * 设置用户服务层实例
     * @param userMgr
     */
    public void setUserMgr(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    /**
     * 获取关键词管理服务
     * @return
     */
    public CproKeywordMgr getCproKeywordMgr() {
        return cproKeywordMgr;
    }

    /**
     * 设置关键词管理服务
     * @param cproKeywordMgr
     */
    public void setCproKeywordMgr(CproKeywordMgr cproKeywordMgr) {
        this.cproKeywordMgr = cproKeywordMgr;
    }

    /**
     * 设置CproGroup数据层
     * @param cproGroupDao CproGroup数据层
     */
    public void setCproGroupDao(CproGroupDao cproGroupDao) {
        this.cproGroupDao = cproGroupDao;
    }

    /**
     * 设置CproGroupInfo数据层
     * @param cproGroupInfoDao CproGroupInfo数据层
     */
    public void setCproGroupInfoDao(CproGroupInfoDao cproGroupInfoDao) {
        this.cproGroupInfoDao = cproGroupInfoDao;
    }

    /**
     * 获取CproGroup数据层
     * @return CproGroup数据层
     */
    public CproGroupDao getCproGroupDao() {
        return this.cproGroupDao;
    }

    /**
     * 获取CproGroupInfo数据层
     * @return CproGroupInfo数据层
     */
    public CproGroupInfoDao getCproGroupInfoDao() {
        return this.cproGroupInfoDao;
    }

    /**
     * 设置TmpCproGroup数据层
     * @param tmpCproGroupDao TmpCproGroup数据层
     */
    public void setTmpCproGroupDao(TmpCproGroupDao tmpCproGroupDao) {
        this.tmpCproGroupDao = tmpCproGroupDao;
    }

    /**
     * 获取TmpCproGroup数据层
     * @return TmpCproGroup数据层
     */
    public TmpCproGroupDao getTmpCproGroupDao() {
        return this.tmpCproGroupDao;
    }

    /**
     * 获取CproUnit服务层
     * @return
     */
    public CproUnitMgr getCproUnitMgr() {
        return cproUnitMgr;
    }

    /**
     * 设置CproUnit服务层
     * @param cproUnitMgr CproUnit服务层
     */
    public void setCproUnitMgr(CproUnitMgr cproUnitMgr) {
        this.cproUnitMgr = cproUnitMgr;
    }


    /**
     * Returns the ids of the groups whose target type is not TargettypeUtil.AT. A null or empty
     * input is handed back unchanged. When the DAO finds none of the ids, the result is null, not
     * an empty list. Null entries in the DAO result are skipped. A group with a null target type
     * would throw NullPointerException on intValue. Example: for ids [1,2,3] where only group 2
     * has type AT, the result is [1,3], in the order of the DAO result.
     */
    public List<Integer> getNoAtRightGroupIds(List<Integer> groupIdList) {
        if (CollectionUtils.isEmpty(groupIdList)) {
            return groupIdList;
        }
        List<CproGroup> cproGroupList = cproGroupDao.findCproGroupByGroupIds(groupIdList);
        if (CollectionUtils.isEmpty(cproGroupList)) {
            logger.warn("getNoAtRightGroupIds,cproGroupList is empty,groupIdList is " + groupIdList);
            return null;
        }
        List<Integer> result = new ArrayList<Integer>();
        for (CproGroup cproGroup : cproGroupList) {
            if ((cproGroup != null) && !(TargettypeUtil.AT == cproGroup.getTargetType().intValue())) {
                result.add(cproGroup.getGroupId());
            }
        }
        return result;
    }

    public TmpCproGroup findTmpCproGroupById(Long groupId) {
        return tmpCproGroupDao.findById(groupId);
    }

    /**
     * Stores the temporary group through the DAO, then logs the returned persistent copy's
     * toString under the visitor. modTmpCproGroup follows the same two steps with a different log
     * label.
     */
    public TmpCproGroup addTmpCproGroup(Visitor visitor, TmpCproGroup tmpGroup) {
        TmpCproGroup persistentGroup = tmpCproGroupDao.makePersistent(tmpGroup);
        LogUtils.businessInfo(visitor, "add tmpCproGroup", persistentGroup.toString());
        return persistentGroup;
    }

    public TmpCproGroup modTmpCproGroup(Visitor visitor, TmpCproGroup tmpGroup) {
        TmpCproGroup persistentGroup = tmpCproGroupDao.makePersistent(tmpGroup);
        LogUtils.businessInfo(visitor, "mod tmpCproGroup", persistentGroup.toString());
        return persistentGroup;
    }

    /**
     * The log entry is written before makeTransient runs, so the logged text comes from the object
     * as passed in.
     */
    public void delTmpCproGroup(Visitor visitor, TmpCproGroup tmpGroup) {
        LogUtils.businessInfo(visitor, "del tmpCproGroup", tmpGroup.toString());
        tmpCproGroupDao.makeTransient(tmpGroup);
    }

    /**
     * Counting variant that ignores the temporary-status filter; compare it with
     * countTmpCproGroupByPlanId, which calls the DAO's plain countByPlanId.
     */
    public Long countTmpCproGroupByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType) {
        return tmpCproGroupDao.countByPlanIdIgnoreTmpTmpStatus(planId, planType);

    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#countTmpCproGroupByPlanId(java.lang.Long, java.lang.Integer)
     */
    public Long countTmpCproGroupByPlanId(Long planId, Integer planType) {
        return tmpCproGroupDao.countByPlanId(planId, planType);
    }

    /**
     * The ThreadContext fallback reads the entry addCproGroup wrote under GROUP_CONTEXT_KEY plus
     * the id (for id 42, the key is "GROUP_CONTEXT_KEY42"). This lets a group added earlier be
     * found when the DAO returns null. The info line is logged on every fallback, and the result
     * is still null when nothing was stored under that key.
     */
    public CproGroup findCproGroupById(Integer groupId) {
        CproGroup result = cproGroupDao.findById(groupId);
        if (result == null) {
            result = (CproGroup) ThreadContext.getContext(GROUP_CONTEXT_KEY + groupId);
            logger.info("GROUP_CONTEXT cache hit: groupid =" + groupId);
        }
        return result;
    }

    /**
     * 插入CproGroup实体
     * 暂不做级联操作
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#addCproGroup(com.baidu.beidou.user.bo.Visitor,
     * com.baidu.beidou.cprogroup.bo.CproGroup)
     */
    public CproGroup addCproGroup(Visitor visitor, CproGroup group) {
        // A missing group or groupInfo stops the save before an id is drawn or anything is
        // written. The exception message names which of the two was null.
        if (group == null || group.getGroupInfo() == null) {
            throw new RuntimeException((group == null ? "group" : "groupInfo") + " is null when saving cprogroup.");
        } else {
            CproGroupInfo groupInfo = group.getGroupInfo();

            // 自动生成groupId
            if (group.getGroupId() != null && group.getGroupId() > 0) {
                // 应该进不到这里
                logger.error("groupid is not null for adding group, groupid=" + group.getGroupId() 
                        + ", userid=" + group.getUserId(), new RuntimeException());
            } else {
                // A freshly drawn id is set on both the group and its info, so the two rows share
                // one key. When the caller already supplied a positive group id, only an error is
                // logged. That id is kept, and the info keeps whatever id it already had.
                int groupId = SequenceStub.getIntKey(groupSequneceName);
                group.setGroupId(groupId);
                groupInfo.setGroupId(groupId);
            }
            // Protects the info row's key. In the preset-id branch the info must already carry its
            // own positive id; otherwise this throws before either DAO write happens.
            if (groupInfo.getGroupId() == null || groupInfo.getGroupId() <= 0) {
                throw new RuntimeException("groupId in groupInfo is illegal when saving cprogroup.");
            } else {
                // The group is written first, then its info. The flush on cproGroupInfoDao then
                // pushes the pending writes out before the result is logged and returned.
                CproGroup persistentGroup = cproGroupDao.makePersistent(group);
                cproGroupInfoDao.makePersistent(groupInfo);
                cproGroupInfoDao.flush();
                LogUtils.businessInfo(visitor, "add cproGroup", persistentGroup.toString());

                // Stores the saved group in ThreadContext under GROUP_CONTEXT_KEY plus its id.
                // findCproGroupById falls back to this entry when the DAO lookup returns null.
                if (persistentGroup != null) {
                    ThreadContext.putContext(GROUP_CONTEXT_KEY + persistentGroup.getGroupId(), persistentGroup);
                }
                return persistentGroup;
            }
        }
    }

    /**
     * 更新CproGroup实体
     * 暂不做级联操作
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#modCproGroup(com.baidu.beidou.user.bo.Visitor, 
     * com.baidu.beidou.cprogroup.bo.CproGroup)
     */
    public CproGroup modCproGroup(Visitor visitor, CproGroup group) {
        // 数据完整性的问题，可能group和groupInfo都要检查是否存在，这里暂不处理
        CproGroup persistentGroup = cproGroupDao.makePersistent(group);
        // The info is written only when it is attached and already has an id, so a new info object
        // without an id is not saved here. The flush below runs in either case.
        if (group.getGroupInfo() != null 
                && group.getGroupInfo().getGroupId() != null) {
            cproGroupInfoDao.makePersistent(group.getGroupInfo());
        }
        cproGroupInfoDao.flush();
        LogUtils.businessInfo(visitor, "mod cproGroup", persistentGroup.toString());
        return persistentGroup;
    }

    /**
     * 删除CproGroup实体
     * 暂不做级联操作
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#delCproGroup(com.baidu.beidou.user.bo.Visitor, 
     * com.baidu.beidou.cprogroup.bo.CproGroup)
     */
    public void delCproGroup(Visitor visitor, CproGroup group) {
        // Logs the group as passed in, before the info is looked up and both rows are removed.
        LogUtils.businessInfo(visitor, "del cproGroup", group.toString());
        CproGroupInfo groupInfo = group.getGroupInfo();
        // When the caller's group has no loaded info, or the info has no id, the info is fetched
        // by group id so the group and its extension row are removed together. If no info row
        // exists, groupInfo stays null and is handed to makeTransient as is.
        if (groupInfo == null || groupInfo.getGroupId() == null) {
            // 关联CproGroupInfo对象
            groupInfo = cproGroupInfoDao.findById(group.getGroupId());
        }
        // The group is removed first, then its info, and the flush pushes both deletions.
        cproGroupDao.makeTransient(group);
        cproGroupInfoDao.makeTransient(groupInfo);
        cproGroupInfoDao.flush();
    }

    public CproGroupInfo findCproGroupInfoById(Integer groupId) {
        return cproGroupInfoDao.findById(groupId);
    }

    public CproGroupInfo modCproGroupInfo(Visitor visitor, CproGroupInfo groupInfo) {
        CproGroupInfo persistentGroupInfo = cproGroupInfoDao.makePersistent(groupInfo);
        LogUtils.businessInfo(visitor, "mod groupInfo", persistentGroupInfo.toString());
        return persistentGroupInfo;
    }
    
    /**
     * Resets a group's site selection: the site count, both site list strings and cmpLevel are
     * cleared, and isAllSite is stored as 1 or 0. After the info is persisted, the group's trade
     * price and site price rows are cleared. The group must exist; a null lookup result throws
     * NullPointerException at getGroupInfo. The visitor parameter is not used, and the in-memory
     * info is returned.
     */
    public CproGroupInfo setGroupSiteSelectionType(int groupId, boolean isAllSite, Visitor visitor) {
        CproGroup group = cproGroupDao.findWithInfoById(groupId);
        CproGroupInfo groupInfo = group.getGroupInfo();
        groupInfo.setSiteSum(0);
        groupInfo.setSiteListStr(null);
        groupInfo.setSiteTradeListStr(null);
        groupInfo.setIsAllSite(isAllSite ? 1 : 0);
        groupInfo.setCmpLevel(0);
        cproGroupInfoDao.makePersistent(groupInfo);
        groupTradePriceDao.clearTradePriceByGroupId(groupId);
        groupSitePriceDao.clearSitePriceByGroupId(groupId);
        return groupInfo;
    }

    public void delCproGroupInfo(Visitor visitor, CproGroupInfo groupInfo) {
        LogUtils.businessInfo(visitor, "del groupInfo", groupInfo.toString());
        cproGroupInfoDao.makeTransient(groupInfo);
    }

    public List<TmpCproGroup> findTmpCproGroupByPlanId(Long planId, Integer planType) {
        return tmpCproGroupDao.findByPlanId(planId, planType);
    }

    public List<TmpCproGroup> findTmpCproGroupByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType) {
        return tmpCproGroupDao.findByPlanIdIgnoreTmpTmpStatus(planId, planType);
    }

    public List<TmpCproGroup> findTmpCproGroupByPlanId(Long planId, Integer planType, int curPage, int pageSize) {
        return tmpCproGroupDao.findByPlanId(planId, planType, curPage, pageSize);
    }

    public List<CproGroup> findCproGroupByPlanId(Integer planId) {
        return cproGroupDao.findByPlanId(planId);
    }

    public List<CproGroup> findCproGroupByPlanId(Integer planId, int curPage, int pageSize) {
        return cproGroupDao.findByPlanId(planId, curPage, pageSize);
    }

    public List<CproGroup> findCproGroupByPlanId(Integer planId, Integer state, int curPage, int pageSize) {
        return cproGroupDao.findByPlanId(planId, state, curPage, pageSize);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#findByPlanId(java.lang.Integer, java.lang.Integer, java.lang.Integer, int, int)
     */
    public List<CproGroup> findByPlanId(Integer planId, Integer groupState, Integer groupType, int curPage, int pageSize) {
        return cproGroupDao.findByPlanId(planId, groupState, groupType, curPage, pageSize);
    }

    public List<Integer> findGroupIdsByPlanIds(List<Integer> planIds) {
        return cproGroupDao.findGroupIdsByPlanIds(planIds);
    }

    public List<Integer> findGroupIdsByUserId(Integer userId) {

        return cproGroupDao.findGroupIdsByUserId(userId);
    }

    public Map<Integer, Integer> findGroupIdPlanIdsByUserId(Integer userId) {

        return cproGroupDao.findGroupIdPlanIdsByUserId(userId);
    }

    public List<CproGroup> findByGroupIds(List<Integer> groupIdList, int groupState) {
        return cproGroupDao.findByGroupIds(groupIdList, groupState);
    }

    /**
     * Builds the map with Guava Maps.uniqueIndex keyed by group id, so the result is immutable. A
     * repeated id in the DAO list throws IllegalArgumentException, and a null id throws
     * NullPointerException. An empty lookup returns the shared immutable Collections.EMPTY_MAP, so
     * callers must not modify the result in either case.
     */
    public Map<Integer, CproGroup> findGroupMapByGroupIds(List<Integer> groupIdList, int groupState) {
        List<CproGroup> groupList = findByGroupIds(groupIdList, groupState);
        if (CollectionUtil.isEmpty(groupList)) {
            return (Map<Integer, CproGroup>) Collections.EMPTY_MAP;
        }

        Map<Integer, CproGroup> groupMap =
                Maps.uniqueIndex(groupList, new Function<CproGroup, Integer>() {
                    @Override
                    public Integer apply(CproGroup group) {
                        return group.getGroupId();
                    }
                });
        return groupMap;
    }

    public Long countCproGroupByPlanId(Integer planId) {
        return cproGroupDao.countByPlanId(planId);
    }

    /**
     * 依据计划ID/状态/类型 查询推广组总个数
     * @param planId PlanId
     * @param groupState 状态
     * @param groupType 类型
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#countCproGroupByPlanId(java.lang.Integer,java.lang.Integer,java.lang.Integer)
     */
    public Long countCproGroupByPlanId(Integer planId, Integer groupState, Integer groupType) {
        return cproGroupDao.countByPlanId(planId, groupState, groupType);
    }
    
    /**
     * 依据PlanIdList统计分组数量
     * @param planIds
     * @return 推广组数量
     */
    public Long countCproGroupByPlanIds(List<Integer> planIds) {
        return cproGroupDao.countByPlanIds(planIds);
    }

    /**
     * 统计推广计划下的智能推广组数量
     */
    public Long countSmartGroupByPlanId(Integer planId) {
        return cproGroupDao.countSmartGroupByPlanId(planId);
    }

    /**
     * 依据计划ID/状态查询推广组总个数
     * @param planId PlanId
     * @param state 状态
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#countCproGroupByPlanId(java.lang.Integer,java.lang.Integer)
     */
    public Long countCproGroupByPlanId(Integer planId, Integer state) {
        return cproGroupDao.countByPlanId(planId, state);
    }

    /**
     * 依据计划ID查询非删除推广类总个数
     * @param planId
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#countEffectiveCproGroupByPlanId(java.lang.Integer)
     */
    public Long countEffectiveCproGroupByPlanId(Integer planId) {
        return cproGroupDao.countEffectivesByPlanId(planId);
    }

    /**
     * 推广组名称是否重复的判断
     * 依据planID和名字,查看正式表中是否有重复元素.
     * @param planId Integer
     * @param groupName String
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#hasRepeateName(java.lang.Integer, java.lang.String)
     */
    public boolean hasRepeateName(Integer planId, String groupName) {
        // Any count above zero means the name is already used in the plan. Example: a count of 1
        // gives true, and 0 gives false. A null count from the DAO would throw
        // NullPointerException when it is unboxed for the comparison.
        Long repeateNum =  cproGroupDao.countByPlanIdandName(planId, groupName);
        if (repeateNum > 0l) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断名称是否重复,根据planID和名字,查看正式表中是否有重复元素,排除掉参数中groupId所在行
     * @param planId Integer Plan ID
     * @param groupId Integer 推广组ID
     * @param groupName String 推广组名称
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#hasRepeateNameExcludeSelf(java.lang.Integer, java.lang.Integer, java.lang.String)
     */
    public boolean hasRepeateNameExcludeSelf(Integer planId, Integer groupId, String groupName) {
        // Same test, but the row of groupId itself is left out of the count. Renaming a group to
        // its current name is therefore not reported as a clash.
        Long repeateNum = cproGroupDao.countByPlanIdandNameExcludeSelf(planId, groupId, groupName);
        if (repeateNum > 0l) {
            return true;
        } else {
            return false;
        }
    }

    public CproGroup findByPlanIdAndName(Integer planId, String groupName) {
        return cproGroupDao.findByPlanIdAndName(planId, groupName);
    }

    /**
     * 检验重复名称在临时表中是否存在
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#hasRepeateNameinTmpTable(java.lang.Long, java.lang.Integer, java.lang.String)
     */
    public boolean hasRepeateNameinTmpTable(Long planId, Integer planType, String groupName) {
        // Checks the temporary table, where a plan is identified by both planId and planType,
        // unlike the formal-table check, which uses only planId.
        Long repeateNum = tmpCproGroupDao.countByPlanIdandName(planId, planType, groupName);
        if (repeateNum > 0l) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检验重复名称在临时表中是否存在,排除掉参数中groupId传递的所在行
     */
    public boolean hasRepeateNameinTmpTableExcludeSelf(Long planId, Integer planType, Long groupId, String groupName) {
        Long repeateNum = tmpCproGroupDao.countByPlanIdandNameExcludeSelf(planId, planType, groupId, groupName);
        if (repeateNum > 0l) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the bulk delete for the visitor's user id. It then asks which of the given ids are now
     * in the deleted state and records each of them in the deletion protection table, which
     * modStatetoResume consults later. The returned count comes from the delete statement, not
     * from the protection inserts.
     */
    public Integer modStatetoDelete(Visitor visitor, List<Integer> groupIdList) {
        Integer affectRows = cproGroupDao.deleteGroups(groupIdList, visitor.getUserid());
        //将已经被删除的推广组插入到推广组删除保护区
        List<Integer> deletedGroupList = cproGroupDao.getDeletedInGroups(groupIdList, visitor.getUserid());
        for (Integer grouId : deletedGroupList) {
            try {
                // Catching DuplicateKeyException per id keeps the loop going, so a group deleted
                // again keeps its earlier protection record and the remaining ids are still
                // recorded.
                cproGroupDao.addGroupDelInfo(grouId);
            } catch (DuplicateKeyException dke) {
                //该组已经在删除保护区
            }
        }

        LogUtils.businessBatchInfo(visitor, "delete cprogroup in batch", groupIdList.toString(), affectRows.toString());
        return affectRows;
    }

    public Integer modStatetoPause(Visitor visitor, List<Integer> groupIdList) {
        // Pauses the listed groups in one DAO call, limited to the visitor's user id, and returns
        // the affected row count reported by the DAO.
        Integer affectRows = cproGroupDao.pauseGroups(groupIdList, visitor.getUserid());

        LogUtils.businessBatchInfo(visitor, "pause cprogroup in batch", groupIdList.toString(), affectRows.toString());

        return affectRows;
    }

    /*
     * 批量恢复推广组
     */
    public Integer modStatetoResume(Visitor visitor, List<Integer> groupIdList) {
        //比对推广组删除保护表，已超出删除保护期的推广组不能恢复
        //从推广组imp表中选出已经不能恢复的推广组列表
        List<Integer> cantResumeGroup = cproGroupDao.getOutOfProectionGroupList(CproGroupConstant.GROUP_DEL_PROTECTION,
                groupIdList);
        // A single-group request whose group is past the protection period returns 0 and changes
        // nothing. In a batch, the expired ids are dropped and the rest are resumed. Example: [5]
        // with 5 expired returns 0; [1,2,3] with 2 expired resumes [1,3].
        if (cantResumeGroup.size() > 0 && groupIdList.size() == 1) {
            // 如果不能恢复的推广组列表有值，且操作对象是单个推广组，那么需要返回错误
            return 0;
        }
        //能恢复的推广组
        List<Integer> resumeGroupList = new ArrayList(groupIdList);
        // Copies the input so removeAll does not alter the caller's list. removeAll drops every
        // occurrence of each expired id.
        resumeGroupList.removeAll(cantResumeGroup);

        //对能恢复的推广组列表执行恢复
        Integer affectRows = cproGroupDao.resumeGroups(resumeGroupList, visitor.getUserid());
        //清除已恢复推广组的删除保护信息
        for (Integer groupId : resumeGroupList) {
            // Removes the protection record written by modStatetoDelete, with one DAO call per
            // resumed id. This runs whether or not the resume actually updated that id's row.
            cproGroupDao.delGroupDelInfo(groupId);
        }
        // The log lists only the ids that were attempted for resume, not the ones refused as
        // expired.
        LogUtils.businessBatchInfo(visitor, "resume cprogroup in batch", resumeGroupList.toString(), affectRows.toString());
        return affectRows;
    }

    /**
     * Uses the same query and protection constant as modStatetoResume, so callers can learn in
     * advance which ids a resume would refuse.
     */
    @Override
    public List<Integer> findOutOfProtection(List<Integer> groupIdList) {
        return cproGroupDao.getOutOfProectionGroupList(CproGroupConstant.GROUP_DEL_PROTECTION, groupIdList);
    }


    /**
     * 判断推广组下的推广单元是否有效(non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#validateUnitNumofGroup
     * (com.baidu.beidou.user.bo.Visitor, com.baidu.beidou.cprogroup.bo.TmpCproGroup)
     * @param visitor
     * @param tmpCproGroup
     * @return
     */
    public List<Boolean> validateUnitNumofGroup(Visitor visitor, TmpCproGroup tmpCproGroup) {
        // Index 0 becomes true when the temporary group has at least one temporary unit. Index 1
        // becomes true when that count is within CproUnitConstant.MAX_UNIT_NUMBER. The checks stop
        // at the first failure, so [false,false] means a null group or no units, [true,false]
        // means too many units, and [true,true] means both checks passed. Arrays.asList gives a
        // fixed-size list, which allows set but not add or remove.
        List<Boolean> result = Arrays.asList(new Boolean[]{Boolean.FALSE, Boolean.FALSE});
        if (tmpCproGroup == null) {
            return result;
        }

        //判断推广组下的推广单元
        //1.判断推广组下是否有推广单元(推广组下<=0个,报错)
        int subUnitSum = cproUnitMgr.countTmpUnitByGroupId(tmpCproGroup.getGroupId());
        // Only a count of exactly zero is treated as empty; any other count sets the first flag
        // and goes on to the limit check.
        if (subUnitSum == 0) {
            //没有推广单元，不能提交
            LogUtils.businessInfo(visitor, "commit cprogroup error ", "the subunit is 0 of " + tmpCproGroup.getGroupId());
            return result;
        } else {
            result.set(0, Boolean.TRUE);
        }
        //2.判断推广组下的推广单元个数是否超过最大数限制(超过,报错)
        if (subUnitSum > CproUnitConstant.MAX_UNIT_NUMBER) {
            //推广单元数量超标
            LogUtils.businessInfo(visitor, "commit cprogroup error ", "the subunit is too large ");
            return result;
        } else {
            result.set(1, Boolean.TRUE);
        }
        return result;
    }

    /**
     * 对待提交组的属性进行校验(non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#validateOnlyGroupProperty
     * (com.baidu.beidou.user.bo.Visitor, java.lang.Integer, java.lang.String)
     * @param visitor
     * @param planId
     * @param groupName
     * @return
     */
    public boolean validateOnlyGroupProperty(Visitor visitor, Integer planId, String groupName) {
        //判断计划推广组(包括有效/暂停/修改审核)个数
        Long allNum = countEffectiveCproGroupByPlanId(planId);
        // The count check runs before the name check, so a plan already at the limit returns false
        // without querying names. Using >= means a plan already holding GROUP_ALL_MAX_NUM
        // non-deleted groups cannot accept another one.
        if (allNum >= CproGroupConstant.GROUP_ALL_MAX_NUM) {
            //推广组总量超标,提交失败
            LogUtils.businessInfo(visitor, "commit cprogroup error ", "the group number of the plan " 
                    + "is max : " + planId);
            return false;
        }

        //推广组名字不能重复
        boolean hasRepeatName = hasRepeateName(planId, groupName);
        // The name check is made only against the formal table, through hasRepeateName. A failure
        // is logged with the plan id, not the clashing name.
        if (hasRepeatName) {
            //名称重复,提交失败
            LogUtils.businessInfo(visitor, "commit cprogroup error ", "the group name is crash : " + planId);
            return false;
        }
        return true;
    }

    public Integer modRegSum(Integer regSum) {
        return cproGroupInfoDao.updateRegSum(regSum);
    }

    public Long countNonAllSite() {
        return cproGroupInfoDao.countNonAllSite();
    }

    public List<CproGroup> findNonAllSite(int curPage, int pageSize) {
        return cproGroupDao.findNonAllSite(curPage, pageSize);
    }

    public List<CproGroup> findWithInfoByPlanId(Integer planId, int curPage, int pageSize) {
        return cproGroupDao.findWithInfoByPlanId(planId, curPage, pageSize);
    }

    public CproGroup findWithInfoById(Integer groupId) {
        return cproGroupDao.findWithInfoById(groupId);
    }

    public List<CproGroup> findWithInfoByIds(List<Integer> groupIdList) {
        return cproGroupDao.findWithInfoByIds(groupIdList);
    }

    public List<CproGroup> findWithInfoByPlanId(Integer planId, int groupState, int curPage, int pageSize) {
        return cproGroupDao.findWithInfoByPlanId(planId, groupState, curPage, pageSize);
    }

    public List<Integer> findUserIdByGroupIds(List<Integer> groupIds) {
        return cproGroupDao.findUserIdByGroupIds(groupIds);
    }

    public Long countEffectiveGroupByIds(List groupIdList) {
        return cproGroupDao.countEffectiveByGroupIds(groupIdList);
    }

    public Long countDeletedGroupByIds(List groupIdList) {
        return cproGroupDao.countDeletedByGroupIds(groupIdList);
    }

    public List<CproGroup> findCproGroupByGroupIds(Collection<Integer> ids) {
        return cproGroupDao.findCproGroupByGroupIds(ids);
    }

    @Override
    public List<Map<String, Object>> findCproGroupInfoByGroupIds(List<Integer> ids) {

        // A null or empty id list returns a new mutable empty list without calling the DAO.
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<Map<String, Object>>(0);
        }

        int size = ids.size();
        // Largest number of ids sent to the DAO in one query; larger inputs are split into batches
        // of this size.
        final int MAX_SIZE = 9999;

        // Splits a large input into subList slices of at most MAX_SIZE and feeds each slice to a
        // recursive call. Since a slice never exceeds MAX_SIZE, that call goes straight to the
        // DAO. Example: 20000 ids become the slices [0,9999), [9999,19998) and [19998,20000), and
        // their results are appended in that order. The slices are views of ids, so the caller's
        // list must not change during the loop.
        if (size > MAX_SIZE) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(size);
            for (int i = 0; i < size; i += MAX_SIZE) {
                // Clamps the end of the last slice to the list size, so the final slice is shorter
                // instead of running past the end.
                int endIndex = i + MAX_SIZE > size ? size : i + MAX_SIZE;
                List<Integer> subIds = ids.subList(i, endIndex);
                list.addAll(findCproGroupInfoByGroupIds(subIds));
            }
            return list;
        }

        return cproGroupDao.findCproGroupInfoByGroupIds(ids);
    }

    /** 
     * 根据planId状态查询其下所有的Group明细, 并Order by  sortColumn sortOrder
     * 
     * @param planId 计划Id
     * @param state 状态
     * @param sortColumn 排序的column
     * @param sortOrder 排序的方向 
     * @return 查询List列表
     */
    public List<CproGroup> findOrderedWithInfoByPlanId(Integer planId, Integer state, String sortColumn,
            String sortOrder) {
        return cproGroupDao.findOrderedWithInfoByPlanId(planId, state, sortColumn, sortOrder);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#findWithInfoByPlanId(java.lang.Integer, java.lang.Integer)
     */
    public List<CproGroup> findWithInfoByPlanId(Integer planId, Integer state) {
        return cproGroupDao.findWithInfoByPlanId(planId, state);
    }

    /**
     * 判断输入的group id是否为一个计划的所有group id(non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#isAllOfPlan(java.lang.Integer, java.util.Set)
     * @param planId
     * @param groupIds
     * @return
     */
    public boolean isAllOfPlan(Integer planId, Set<Integer> groupIds) {

        //如果参数异常，则认为不是某个计划的所有groups
        if (planId == null) {
            // A null plan id never counts as matching a plan's full group set.
            return false;
        }

        //取得推广组Id的实际列表
        List<CproGroup> groupList = cproGroupDao.findByPlanId(planId);
        // A plan with no groups matches only an empty or null id set; this is the one case where
        // empty input returns true.
        if ((groupList == null || groupList.size() == 0) && (groupIds == null || groupIds.size() == 0)) {
            //计划下没有推广组且传入的groupIds为空时认为是所有的推广组
            return true;
        }
        // Exactly one side empty at this point means the two sides cannot match.
        if (groupList == null || groupList.size() == 0 || groupIds == null || groupIds.size() == 0) {
            return false;
        }

        //个数不相等不可能是所有的推广组
        if (groupList.size() != groupIds.size()) {
            return false;
        }

        //判断传入推广组Id列表和数据库中存储的推广组Id列表
        Set<Integer> standard = new HashSet<Integer>(groupList.size());
        // Once the sizes are equal, the input set containing every stored id means the two sets
        // hold the same ids. Example: if the plan holds {1,2}, then {1,2} gives true and {1,3}
        // gives false, while {1} was already rejected by the size check.
        for (CproGroup group : groupList) {
            standard.add(group.getGroupId());
        }

        return groupIds.containsAll(standard);
    }

    /**
     * 判断传入的groupIds是否属于用户userId(non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#isBelongToUser(java.lang.Integer, java.util.List)
     * @param userId
     * @param groupIds
     * @return
     */
    public boolean isBelongToUser(Integer userId, List<Integer> groupIds) {
        // A null or empty list counts as belonging to the user. Otherwise the number of rows
        // matching both the ids and the user must equal the list size. Example: if 3 ids are
        // passed and one belongs to another user, the count is 2 and the result is false.
        if (groupIds == null || groupIds.size() == 0) {
            return true;
        }
        Long count = cproGroupDao.countByGroupIdsAndUserId(groupIds, userId);
        if (count.intValue() != groupIds.size()) {
            return false;
        }
        return true;
    }

    /**
     * 根据前缀获取计划下相似的推广组名称列表
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#getGroupNamesByPrefix(
     * java.lang.Integer, java.lang.String)
     * @param planId
     * @param prefix
     * @return
     */
    @Override
    public List<String> getGroupNamesByPrefix(Integer planId, String prefix) {
        return cproGroupDao.getSimilarGroupNames(planId, prefix);
    }

    /**
     * 根据前缀获取临时计划下相似的临时推广组名称列表
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#getTmpGroupNamesByPrefix(
     * java.lang.Long, java.lang.Integer, java.lang.String)
     * @param tmpPlanId
     * @param planType
     * @param prefix
     * @return
     */
    @Override
    public List<String> getTmpGroupNamesByPrefix(Long tmpPlanId, Integer planType, String prefix) {
        return tmpCproGroupDao.getSimilarGroupNames(tmpPlanId, planType, prefix);
    }

    /**
     * 根据groupId 和新名称更新该组名
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#updateGroupName(
     * java.lang.Integer, java.lang.String, com.baidu.beidou.user.bo.Visitor)
     * @param groupId
     * @param newName
     * @param visitor
     * @return
     */
    @Override
    public CproGroup updateGroupName(Integer groupId, String newName, Visitor visitor) {
        // Returns null, without touching storage, when the name or the visitor is missing, and
        // also when no group has this id. Before saving, the group is stamped with the current
        // time and the visitor's user id as the last modifier.
        if (newName == null || visitor == null) {
            return null;
        }
        CproGroup group = cproGroupDao.findById(groupId);
        if (group == null) {
            return null;
        }
        // 重新装配修改过的组并更新
        group.setGroupName(newName);
        group.setModTime(new Date());
        group.setModUserId(visitor.getUserid());
        group = cproGroupDao.makePersistent(group);

        LogUtils.businessInfo(visitor, "update CproGroup name", group.toString());
        return group;
    }

    /**
     * 根据groupId 更新组出价
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#updateGroupPrice(
     * java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     * @param groupId
     * @param newPrice
     * @param visitor
     * @return
     */
    @Override
    public CproGroup updateGroupPrice(Integer groupId, Integer newPrice, Visitor visitor) {
        if (newPrice == null || visitor == null) {
            return null;
        }
        // The price is held on the info row, so the group is loaded with its info, and a group
        // without info returns null. Only the group object is passed to makePersistent afterwards.
        CproGroup group = cproGroupDao.findWithInfoById(groupId);
        if (group == null || group.getGroupInfo() == null) {
            return null;
        }

        // 重新装配修改过的组并更新
        group.getGroupInfo().setPrice(newPrice);
        group.setModTime(new Date());
        group.setModUserId(visitor.getUserid());
        group = cproGroupDao.makePersistent(group);

        LogUtils.businessInfo(visitor, "update CproGroup price", group.toString());
        return group;
    }

    /**
     * 根据groupId 更新组推广目标类型
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#updateGroupTargetType(
     * java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     * @param groupId
     * @param targetType
     * @param visitor
     * @return
     */
    @Override
    public CproGroup updateGroupTargetType(Integer groupId, Integer targetType, Visitor visitor) {
        if (targetType == null || visitor == null) {
            return null;
        }
        // Loads the group with its info and requires the info to be present, even though only the
        // target type on the group itself is changed.
        CproGroup group = cproGroupDao.findWithInfoById(groupId);
        if (group == null || group.getGroupInfo() == null) {
            return null;
        }

        // 重新装配修改过的组并更新
        group.setTargetType(targetType);
        group.setModTime(new Date());
        group.setModUserId(visitor.getUserid());
        group = cproGroupDao.makePersistent(group);

        LogUtils.businessInfo(visitor, "update CproGroup targetType", group.toString());
        return group;
    }

    @Override
    public List<CproGroup> updateGroupsPrice(List<Integer> groupIds, Integer newPrice, Visitor visitor) {
        // Returns a new empty list when the price or the visitor is missing. Otherwise it runs one
        // bulk update and then re-reads the groups, so callers see the stored state. groupIds must
        // not be null, because it is turned into a string for the log.
        if (newPrice == null || visitor == null) {
            return new ArrayList<CproGroup>();
        }
        
        cproGroupDao.updateGroupsPrice(groupIds, newPrice, visitor.getUserid());
        LogUtils.businessInfo(visitor, "update CproGroups price to " + newPrice, groupIds.toString());

        return findCproGroupByGroupIds(groupIds);
    }

    @Override
    public List<CproGroup> updateGroupsRegion(List<Integer> groupIds, Integer isAllRegion, String regList,
            String sysRegList, Integer regSum, Visitor visitor) {
        // A missing required argument returns null here, not an empty list as in
        // updateGroupsPrice. regList and sysRegList may be null and are passed through unchanged.
        if (visitor == null || isAllRegion == null || groupIds == null || regSum == null) {
            return null;
        }
        
        cproGroupDao.updateGroupsRegion(groupIds, isAllRegion, regList,
                sysRegList, regSum, visitor.getUserid());
        LogUtils.businessInfo(visitor, "update CproGroups region to {isAllRegion:"
                + isAllRegion+", regList:" + regList + ", regSum:" + regSum + "}", groupIds.toString());
        return this.findCproGroupByGroupIds(groupIds);
    }

    @Override
    public List<CproGroup> updateGroupsSite(List<Integer> groupIds,
            Integer isAllSite, String siteList, String siteTradeList, Integer siteSum, Integer cmpLevel,
            Visitor visitor) {
        
        // No argument checks are made. visitor and groupIds are both dereferenced, so neither may
        // be null. The updated groups are re-read by id after the bulk write.
        cproGroupDao.updateGroupsSite(groupIds, isAllSite, siteList, siteTradeList,
                siteSum, cmpLevel, visitor.getUserid());
        LogUtils.businessInfo(visitor,
                "update CproGroups site to {isAllSite:" + isAllSite + ", siteList:" + siteList
                + ", siteTradList:" + siteTradeList + ", siteSum:" + siteSum + ", cmpLevel:" + cmpLevel + "}",
                groupIds.toString());
        return this.findCproGroupByGroupIds(groupIds);
    }

    public String validateNewGroup(Visitor visitor, Integer planId) {

        //判断计划推广组(包括有效/暂停/修改审核)个数
        Long allNum = countEffectiveCproGroupByPlanId(planId);
        // Returns the message key "errors.group.maxnum" when the plan is at its group limit, and
        // null when another group may be added. Unlike validateOnlyGroupProperty, it checks no
        // names and writes no log.
        if (allNum >= CproGroupConstant.GROUP_ALL_MAX_NUM) {
            //推广组总量超标,提交失败
            return "errors.group.maxnum";
        }

        return null;
    }

    @Override
    public List<CproGroup> findEffectiveByPlanId(Integer planId) {
        return cproGroupDao.findEffectiveByPlanId(planId);
    }

    @Override
    public Map<Integer, String> findGroupNameByGroupIds(Collection<Integer> groupIds) {
        // An empty or null id collection returns a new mutable empty map without querying the DAO.
        if (CollectionUtils.isEmpty(groupIds)) {
            return new HashMap<Integer, String>(0);
        }
        return cproGroupDao.findGroupNameByGroupIds(groupIds);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#getMaxClickPriceByPlan(java.lang.Integer)
     */
    @Override
    public Integer getMaxClickPriceByPlan(Integer planId) {
        // Makes one DAO query per group of the plan and keeps the largest price. It returns 0 when
        // the plan has no groups. Example: group prices 30, 50 and 20 give 50. Because maxPrice
        // starts at 0, all-negative prices also give 0.
        List<CproGroup> groupList = findCproGroupByPlanId(planId);
        if (CollectionUtils.isEmpty(groupList)) {
            return 0;
        }

        int maxPrice = 0;
        for (CproGroup group : groupList) {
            int price = cproGroupDao.getMaxClickPriceByGroup(group.getGroupId());
            if (price > maxPrice) {
                maxPrice = price;
            }
        }
        return maxPrice;
    }

    @Override
    public Integer getMaxClickPriceByTmpPlan(Long planId) {
        // Unlike getMaxClickPriceByPlan, the temporary-plan variant is a single DAO query with no
        // per-group loop.
        return cproGroupDao.getMaxClickPriceByTmpPlan(planId);
    }

    /** 
     * 检索用户计划下的所有推广组
     * @param userId
     * @param title
     * @param groupState
     * @param groupType
     * @param curPage
     * @param pageSize
     *@return 推广组
     */
    public List<Map<String, Object>> getSimilarGroupInfo(Integer userId,
            String title, Integer groupState, Integer groupType,
            int curPage, int pageSize) {
        // Rows come back as maps. Each row must hold Integer values under "groupState" and
        // "planState", which are read once per row below.
        List<Map<String, Object>> list = cproGroupDao.getSimilarGroupInfo(
                userId, title, groupState, groupType, curPage, pageSize);
        Integer gState;
        Integer pState;
        Integer subState;
        for (Map<String, Object> map : list) {
            gState = (Integer) map.get("groupState");
            pState = (Integer) map.get("planState");

            // Throwaway group and plan objects carry only the two states, so StateConvertUtils can
            // compute the combined display state from them.
            CproGroup group = new CproGroup();
            group.setGroupState(gState);

            CproPlan plan = new CproPlan();
            plan.setPlanState(pState);

            subState = StateConvertUtils.convertGroupToStateView(group, plan);

            // Adds "subState", the combined state, and "viewState", the raw group state, as
            // display names taken from GROUP_UI_STATE_NAME. A state outside that array throws
            // ArrayIndexOutOfBoundsException. The row maps are changed in place, and the same list
            // is returned.
            map.put("subState",
                    CproGroupConstant.GROUP_UI_STATE_NAME[subState]);
            map.put("viewState", CproGroupConstant.GROUP_UI_STATE_NAME[gState]);

        }
        return list;

    }

    /**
     * 按名字排序,按状态过滤
     * 暂时用在点计划搜索/过滤情况下,该计划下的组列表中
     * 有效,暂停,删除
     */
    public List<CproGroup> findFilteredGroupListByPlanId(Integer planId, String groupState) {
        // A null plan id returns an immutable empty list without any query.
        if (planId == null) {
            return Collections.<CproGroup> emptyList();

        }
        // Takes the name-ordered list with no search word, so every group of the plan is
        // considered before filtering.
        List<CproGroup> groupList = findCproGroupListByPlanIdWithOrder(planId, null);
        if (groupList == null) {
            return Collections.<CproGroup> emptyList();
        }
        //doFilter
        Integer filterState = getFilterState(groupState);
        // A null or unrecognised filter string returns the full ordered list unfiltered.
        if (filterState == null) {
            return groupList;
        }
        List<CproGroup> filteredList = new LinkedList<CproGroup>();
        for (CproGroup cproGroup : groupList) {
            // Groups whose state equals the mapped value are dropped, and all others are kept in
            // name order. Example: "hang" maps to 1, so groups in state 1 are removed.
            if (cproGroup.getGroupState().intValue() != filterState.intValue()) {
                filteredList.add(cproGroup);
            }
        }

        return filteredList;
    }

    /**
     * 根据传入的groupState获得过滤状态filterState的状态值
     * @param groupState
     * @return
     */
    private Integer getFilterState(String groupState) {
        // Maps exactly three strings: "non-delete" to 2, "available" to 0 and "hang" to 1. Any
        // other value, including null, maps to null, which the caller treats as no filter. The
        // matching is exact and case-sensitive.
        if (groupState == null) {
            return null;
        }
        if (groupState.equals("non-delete")) {
            return 2;
        }
        if (groupState.equals("available")) {
            return 0;
        }
        if (groupState.equals("hang")) {
            return 1;
        }
        return null;
    }

    /**
     * 获取推广计划下非全网组列表(non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#findNonAllsiteGroupListByPlanId(java.lang.Integer)
     * @param planId
     * @return
     */
    @Override
    public List<CproGroup> findNonAllsiteGroupListByPlanId(Integer planId) {
        return cproGroupDao.findNonAllsiteGroupListByPlanId(planId);
    }

    /**
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproGroupMgr#findGroupByStates(java.lang.Integer, java.lang.Integer[], boolean, java.lang.String)
     * @param State 状态列表
     * @param isStateInclude false，不包含state列表，true，包含state列表
     * @return
     */
    public List<AjaxTreeFilterView> findGroupByStates(Integer userId, Integer[] State, boolean isStateInclude,
            String keyword) {
        return cproGroupDao.findGroupByStates(userId, State, isStateInclude, keyword);
    }

    /**
     * 取得指定计划下的所有推广组,并按照推广组名字排序
     */
    public List<CproGroup> findCproGroupListByPlanIdWithOrder(Integer planId, String searchWord) {
        // A null search word returns the DAO list unchanged. Otherwise only names containing the
        // word as a case-sensitive substring are kept, in their original order. Example: "sale"
        // keeps "spring sale" but drops "Sale". An empty word keeps every group, and a null group
        // name would throw NullPointerException.
        List<CproGroup> groups = cproGroupDao.findCproGroupListByPlanIdWithOrder(planId);
        if (searchWord == null) {
            return groups;
        }
        List<CproGroup> filteredList = new LinkedList<CproGroup>();
        for (CproGroup group : groups) {
            if (group.getGroupName().indexOf(searchWord) >= 0) {
                filteredList.add(group);
            }
        }

        return filteredList;
    }

    public Long countSimilarGroupInfo(Integer userId, String title, Integer groupState, Integer groupType) {
        return cproGroupDao.countSimilarGroupInfo(userId, title, groupState, groupType);
    }

    /**
     * 获得某个组模糊搜索后的groupId列表
     */
    public List<Integer> getSimilarGroupId(Integer userId,
            String title, Integer groupState, Integer groupType, List<Integer> planId) {
        return cproGroupDao.getSimilarGroupId(userId, title, groupState, groupType, planId);
    }

    /**
     * 获得分组已选择的投放网站ID列表
     * @param groupId 推广组ID
     * @return 投放网站ID列表
     */
    @Override
    public List<Integer> findGroupSite(Integer groupId) {
        // The info row stores the selected sites as ids separated by "|". A missing info row or a
        // null string yields an empty list. Example: "|12|34|" yields [12,34], because empty
        // segments are skipped. A non-numeric segment throws NumberFormatException.
        CproGroupInfo groupInfo = cproGroupInfoDao.findById(groupId);
        List<Integer> siteIdList = new ArrayList<Integer>();
        if (groupInfo == null) {
            // 没有分组时，返回空列表
            return siteIdList;
        } else {
            String siteListStr = groupInfo.getSiteListStr();
            if (siteListStr == null) {
                // 投放网站列表为空时，返回空列表
                return siteIdList;
            } else {
                // 解析投放网站ID列表
                String[] siteIdArray = siteListStr.split("\\|");
                for (String siteIdString : siteIdArray) {
                    if (!"".equals(siteIdString)) {
                        siteIdList.add(Integer.parseInt(siteIdString));
                    }
                }
                return siteIdList;
            }
        }
    }

    /**
     * 获取临时推广组的投放网站列表
     * @param tmpGroupId 临时推广组ID
     * @return 投放网站ID列表
     */
    @Override
    public List<Integer> findTmpGroupSite(Long tmpGroupId) {
        return tmpCproGroupDao.findTmpGroupSite(tmpGroupId);
    }

    /**
     * 设置临时推广组的投放版块列表
     * @param tmpGroupId 临时推广组ID
     * @param userid 用户ID
     * @param siteIdList 需要设置的投放版块
     */
    @Override
    public void setSiteListForTmpGroup(Long tmpGroupId,
            Integer userid, List<Integer> siteIdList) {
        tmpCproGroupDao.setSiteListForTmpGroup(tmpGroupId, userid, siteIdList);
    }

    /**
     * 清空临时推广组的投放版块
     * @param tmpGroupId 临时推广组ID
     */
    @Override
    public void clearTmpSite(Long tmpGroupId) {
        tmpCproGroupDao.clearTmpSite(tmpGroupId);
    }

    @Override
    public CproGroupInfo modSiteTradeInfo(Visitor visitor, CproGroupInfo groupInfo, 
            List<GroupSitePrice> toUpdateSitePrice, List<GroupSitePrice> toRemoveSitePrice,
            List<GroupTradePrice> tradePrice) {
        // The steps run in this order: the info is persisted and logged, then site prices are
        // removed and updated through groupSiteConfigMgr, then trade prices are deleted only when
        // that list is not empty. The site call is made even when both site lists are empty.
        CproGroupInfo persistentGroupInfo = cproGroupInfoDao.makePersistent(groupInfo);
        LogUtils.businessInfo(visitor, "mod groupInfo", persistentGroupInfo.toString());
        
        groupSiteConfigMgr.delAndUpdateGroupSitePrice(toRemoveSitePrice, toUpdateSitePrice, visitor);
        
        if (CollectionUtils.isNotEmpty(tradePrice)) {
            groupSiteConfigMgr.delGroupTradePrice(tradePrice, visitor);
        }
        
        return persistentGroupInfo;
    }

    public GroupSiteConfigMgr getGroupSiteConfigMgr() {
        return groupSiteConfigMgr;
    }

    public void setGroupSiteConfigMgr(GroupSiteConfigMgr groupSiteConfigMgr) {
        this.groupSiteConfigMgr = groupSiteConfigMgr;
    }
    
    public void setGroupTradePriceDao(GroupTradePriceDao groupTradePriceDao) {
        this.groupTradePriceDao = groupTradePriceDao;
    }

    public void setGroupSitePriceDao(GroupSitePriceDao groupSitePriceDao) {
        this.groupSitePriceDao = groupSitePriceDao;
    }

    /**
     * 查询推广组中是否包含it组
     * @param userId userId
     * @param planId planId,可以为空
     * @param groupId groupId也可以为空
     * @return true/false
     */
    @Override
    public boolean hasItGroup(Integer userId, Integer planId, Integer groupId) {
        // userId is required and a null value throws BusinessException. planId and groupId may be
        // null and are passed unchanged in the query parameters to narrow the check. hasKtGroup,
        // hasSmartKtGroup and hasPackGroup follow the same pattern, each with its own DAO query.
        if (userId == null) {
            throw new BusinessException("userId must not be null");
        }
        GroupXtExistenceQueryParameters param = new GroupXtExistenceQueryParameters();
        param.setUserId(userId);
        param.setPlanId(planId);
        param.setGroupId(groupId);
        return cproGroupDao.hasItGroup(param);
    }

    /**
     * 查询推广组中是否包含KT关键词组
     * @param userId userId
     * @param planId planId,可以为空
     * @param groupId groupId也可以为空
     * @return 判断结果 ，true/false
     */
    @Override
    public boolean hasKtGroup(Integer userId, Integer planId, Integer groupId) {
        if (userId == null) {
            throw new BusinessException("userId must not be null");
        }
        GroupXtExistenceQueryParameters param = new GroupXtExistenceQueryParameters();
        param.setUserId(userId);
        param.setPlanId(planId);
        param.setGroupId(groupId);
        return cproGroupDao.hasKtGroup(param);
    }
    
    @Override
    public boolean hasSmartKtGroup(Integer userId, Integer planId, Integer groupId) {
        if (userId == null) {
            throw new BusinessException("userId must not be null");
        }
        GroupXtExistenceQueryParameters param = new GroupXtExistenceQueryParameters();
        param.setUserId(userId);
        param.setPlanId(planId);
        param.setGroupId(groupId);
        return cproGroupDao.hasSmartKtGroup(param);
    }

    /**
     * 查询推广组中是否包含pack组
     * @param userId userId
     * @param planId planId,可以为空
     * @param groupId groupId也可以为空
     * @return true/false
     */
    @Override
    public boolean hasPackGroup(Integer userId, Integer planId, Integer groupId) {
        if (userId == null) {
            throw new BusinessException("userId must not be null");
        }
        GroupXtExistenceQueryParameters param = new GroupXtExistenceQueryParameters();
        param.setUserId(userId);
        param.setPlanId(planId);
        param.setGroupId(groupId);
        
        return cproGroupDao.hasPackGroup(param);
    }

    /**
     * 获取计划下各个状态的推广组
     **/
    @Override
    public List<CproGroup> getGroupByPlanIdAndGroupState(Integer planId, Integer[] stateArr) {
        return cproGroupDao.findGroupByPlanIdAndGroupState(planId, stateArr);
    }

    /**
     * 根据用户id和推广目标类型获取推广组id列表
     * 推广目标类型参照CproGroup常量类
     */
    @Override
    public List<Integer> findEffectiveGroupIdsByUserIdAndTargettype(Integer userId,
            Integer targetType) {
        return cproGroupDao.findEffectiveGroupIdsByUserIdAndTargettype(userId, targetType);
    }
    /**
     * Main DAO for the group table. Like the other collaborators, it is assigned only through its
     * setter, so it must be injected before any method that uses it runs.
     */
    private CproGroupDao cproGroupDao;

    /**
     * DAO for the info row that shares its key with each group. Group add, modify and delete write
     * through it and flush it.
     */
    private CproGroupInfoDao cproGroupInfoDao;

    private TmpCproGroupDao tmpCproGroupDao;

    private CproUnitMgr cproUnitMgr;

    private CproKeywordMgr cproKeywordMgr;

    private GroupSiteConfigMgr groupSiteConfigMgr;

    private UserMgr userMgr;
    /**
     * Used only by setGroupSiteSelectionType, which clears a group's trade price rows.
     */
    private GroupTradePriceDao groupTradePriceDao;

    /**
     * Used only by setGroupSiteSelectionType, which clears a group's site price rows.
     */
    private GroupSitePriceDao groupSitePriceDao;

    private UserInfoMgr userInfoMgr = null; //获取userinfo信息的服务
    /**
     * Prefix of the ThreadContext key. The group id is appended to it in both addCproGroup and
     * findCproGroupById, so the two must keep building the key the same way.
     */
    private static final String GROUP_CONTEXT_KEY = "GROUP_CONTEXT_KEY";

    public UserInfoMgr getUserInfoMgr() {
        return userInfoMgr;
    }

    public void setUserInfoMgr(UserInfoMgr userInfoMgr) {
        this.userInfoMgr = userInfoMgr;
    }

    /**
     * 根据用户id，查找推广组列表
     */
    public List<CproGroup> findCproGroupByUserId(int userId) {
        return cproGroupDao.findByUserid(userId);
    }

    /**
     * 根据用户id，查找推广组-扩展数据列表
     */
    public List<CproGroupInfo> findCproGroupInfoByKeys(List<Integer> groupIds, Integer userId) {
        return cproGroupInfoDao.findByIds(groupIds, userId);
    }

    /**
     * 查找用户下的所有推广组，并按照plan id分组
     * excludeState: 排除不需要的状态，不想排除状态的传null
     */
    public Map<Integer, List<CproGroup>> findGroupMap(Integer userId, Integer excludeState) {
        // Groups the user's groups by plan id. A null excludeState becomes Integer.MIN_VALUE, a
        // sentinel no stored state is expected to equal, so nothing is skipped. Example:
        // excludeState 2 leaves out every group in state 2. Each plan's list is a LinkedList in
        // DAO order, and plans with no remaining groups get no key. A null group state would throw
        // NullPointerException on unboxing.
        List<CproGroup> groups = cproGroupDao.findByUserid(userId);
        Map<Integer, List<CproGroup>> groupMap = new HashMap<Integer, List<CproGroup>>();
        int state = excludeState == null ? Integer.MIN_VALUE : excludeState.intValue();
        List<CproGroup> list;
        for (CproGroup o : groups) {
            if (o.getGroupState() == state)
                continue;

            Integer key = o.getPlanId();
            list = groupMap.get(key);
            if (list == null) {
                list = new LinkedList<CproGroup>();
                groupMap.put(key, list);
            }

            list.add(o);
        }
        return groupMap;
    }

    public List<Integer> findNonDeletedGroupIdsByUserId(Integer userId) {
        return cproGroupDao.findNonDeletedGroupIdsByUserId(userId);
    }

    @Override
    public Integer findPlanIdByGroupId(Integer groupId) {
        // Only the first element of the DAO result is used, and an empty or null result gives
        // null.
        List<Integer> result = cproGroupDao.findPlanIdByGroupId(groupId);
        if (result == null || result.size() == 0) {
            return null;
        } else {
            return result.get(0);
        }
    }

    public Map<Integer, Integer> findUserIdsByGroupIds(Collection<Integer> groupIds) {
        // An empty or null collection returns a new mutable empty map without a query.
        if (CollectionUtils.isEmpty(groupIds)) {
            return new HashMap<Integer, Integer>(0);
        }
        return cproGroupDao.findUserIdsByGroupIds(groupIds);
    }

    @Override
    public Integer getMaxClickPriceFromSiteAndTradeAndSelfByGroup(Integer groupId) {
        return cproGroupDao.getMaxClickPriceFromSiteAndTradeAndSelfByGroup(groupId);
    }

    @Override
    public List<Integer> findNonDeletedGroupIdsByPlanIds(Integer userId, List<Integer> planids) {
        // A missing user or an empty plan list returns an immutable empty list, so callers must
        // not add to it.
        if (userId == null || CollectionUtils.isEmpty(planids)) {
            return Collections.emptyList();
        }
        return cproGroupDao.findNonDeletedGroupIdsByPlanIds(userId, planids);
    }

    @Override
    public Integer getMaxClickPriceFromTradeAndSelfByGroup(Integer groupId) {
        return cproGroupDao.getMaxClickPriceFromTradeAndSelfByGroup(groupId);
    }

    @Override
    public Map<Integer, Integer> getGroupPromotionTypeMapping(Integer userId, List<Integer> groupIds) {
        // Never returns null: missing input and an empty DAO result both give a new empty mutable
        // map.
        if (userId != null && !CollectionUtils.isEmpty(groupIds)) {
            Map<Integer, Integer> result = cproGroupDao.getGroupPromotionTypeMapping(userId, groupIds);
            if (MapUtils.isEmpty(result)) {
                return new HashMap<Integer, Integer>(0);
            }
            return result;
        }
        return new HashMap<Integer, Integer>(0);
    }

    @Override
    public Map<Long, Integer> getTmpGroupPromotionTypeMapping(Integer userId, List<Long> tmpGroupIds) {
        // Same guard as getGroupPromotionTypeMapping, but keyed by Long temporary group ids and
        // read from the temporary DAO.
        if (userId != null && !CollectionUtils.isEmpty(tmpGroupIds)) {
            Map<Long, Integer> result = tmpCproGroupDao.getTmpGroupPromotionTypeMapping(userId, tmpGroupIds);
            if (MapUtils.isEmpty(result)) {
                return new HashMap<Long, Integer>(0);
            }
            return result;
        }
        return new HashMap<Long, Integer>(0);
    }

    @Override
    public List<CproGroup> findByPlanIdandName(Integer planId, String groupName) {
        // A null plan id or name returns an empty list without a query.
        if (planId == null || groupName == null) {
            return new ArrayList<CproGroup>(0);
        }
        return cproGroupDao.findByPlanIdandName(planId, groupName);
    }

    @Override
    public List<Integer> findXtGroupByPlanId(Integer userId, Integer planId, Integer targetType) {
        // All three arguments are required; if any is null, the result is an empty list.
        if (userId == null || planId == null || targetType == null) {
            return new ArrayList<Integer>(0);
        }
        return cproGroupDao.findXtGroupByPlanId(userId, planId, targetType);
    }

    @Override
    public List<GroupPlanInfo> findPlanNameByGroupids(Integer userid, List<Integer> groupids) {
        // A null user or an empty id list gives an empty list without a query.
        if (userid == null || groupids == null || groupids.size() == 0) {
            return new ArrayList<GroupPlanInfo>(0);
        }
        return cproGroupDao.findPlanNameByGroupids(userid, groupids);
    }

    @Override
    public List<CproGroupPlan> findGroupInfoJoinPlan(Integer userId, List<Integer> groupIds) {
        if (userId == null || groupIds == null || groupIds.size() == 0) {
            return Collections.emptyList();
        } else {
            return cproGroupDao.findGroupInfoJoinPlan(userId, groupIds);
        }
    }

    @Override
    public List<CproGroup> findKtGroupByPlanId(Integer userId, Integer planId) {
        // Only userId is required. planId is passed through even when it is null.
        if (userId == null) {
            return new ArrayList<CproGroup>(0);
        }
        return cproGroupDao.findKtGroupByPlanId(userId, planId);
    }

    /**
     * 验证推广组是否已被删除
     */
    @Override
    public boolean testGroupIsDeleted(Integer groupId) {
        // Wraps the single id in a list for the DAO query. The result is true only when exactly
        // one deleted id comes back.
        List<Integer> groupIdList = new LinkedList<Integer>();
        groupIdList.add(groupId);
        return 1 == cproGroupDao.getDeletedInGroups(groupIdList).size();
    }

    /**
     * 修改推广组相似状态
     */
    @Override
    public Integer modSimilarFlag(Visitor visitor, List<Integer> groupIdList, int srcSimilarFlag, int destSimilarFlag) {
        // Changes the similar flag from srcSimilarFlag to destSimilarFlag for the listed groups,
        // under the visitor's user id. The row count reported by the DAO is both logged and
        // returned.
        Integer affectRows = cproGroupDao.modSimilarFlag(groupIdList, srcSimilarFlag, destSimilarFlag, visitor.getUserid());
        LogUtils.businessBatchInfo(visitor, "modify similar flag in batch", groupIdList.toString(), affectRows.toString());
        return affectRows;
    }

    /**
     * 修改推广组kta标记
     */
    @Override
    public Integer modKtaFlag(Visitor visitor, List<Integer> groupIdList, int srcKtaFlag, int destKtaFlag, int ktaBidRatio) {
        // Same batch pattern as modSimilarFlag, with ktaBidRatio passed through to the DAO
        // together with the two kta flag values.
        Integer affectRows = cproGroupDao.modKtaFlag(groupIdList, srcKtaFlag, destKtaFlag, ktaBidRatio, visitor.getUserid());
        LogUtils.businessBatchInfo(visitor, "modify kta flag in batch", groupIdList.toString(), affectRows.toString());
        return affectRows;
    }

}
