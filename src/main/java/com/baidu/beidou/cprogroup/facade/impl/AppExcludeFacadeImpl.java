/*
 * Manages mobile-app exclusions for ad groups: adding them for one or many groups, listing them
 * with group and plan names, exporting them as GBK CSV, and deleting selected or all matching
 * ones. The add paths read a group's existing exclusions, subtract them from the requested app
 * ids, resolve the rest through UnionSiteCache.appCache, build AppExclude records in
 * composeAppExclude and save them through appExcludeMgr. Each change appends an OptContent history
 * entry to the caller-supplied contents list, and nothing here writes that list out. Listing,
 * export and delete-all share one path: getGroupIds resolves the plan or group scope, then
 * getAppExcludeList loads and decorates the records. The three manager fields are set through
 * setters and must be in place before any public method runs.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.Ostermiller.util.ExcelCSVPrinter;
import com.baidu.beidou.common.utils.FileUtils;
import com.baidu.beidou.cprogroup.bo.AppExclude;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.facade.AppExcludeFacade;
import com.baidu.beidou.cprogroup.service.AppExcludeMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.util.ExcludeUtil;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.cprogroup.vo.AppExcludeVo;
import com.baidu.beidou.cprogroup.vo.AppInfo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateless apart from the three injected managers, so each call works only on its arguments and
 * on what the managers and the app cache return.
 */
public class AppExcludeFacadeImpl implements AppExcludeFacade {
    
    private static Log log = LogFactory.getLog(AppExcludeFacadeImpl.class);


    /**
     * 实现批量屏蔽应用
     */
    @Override
    public void stopAppBatch(Integer userId, Integer opUserId, Map<Integer, List<Long>> groupAppidMap, List<OptContent> contents) {
        Set<Integer> allGroupIds = groupAppidMap.keySet();
        if (CollectionUtils.isEmpty(allGroupIds)) {
            return;
        }

        // Each group is handled on its own: load only that group's exclusions, subtract them from
        // the requested ids, then look up the group to get its plan id. An unknown group id only
        // logs a warning, and the loop goes on with the next group. Unlike batAddAppExclude, no
        // maximum-count check is applied here.
        for (Integer groupId : allGroupIds) {
            List<Integer> groupIds = new ArrayList<Integer>();
            groupIds.add(groupId);
            List<AppExclude> alreadyList = appExcludeMgr.findAppExcludeByCondition(userId, groupIds, null);
            List<Long> appIds = groupAppidMap.get(groupId);
            List<AppInfo> appInfoList = generateAppInfoToAddListById(appIds, alreadyList);
            List<CproGroup> groups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
            if (CollectionUtils.isNotEmpty(groups)) {
                Integer planId = groups.get(0).getPlanId();
                // The plan id comes from the stored group rather than from the caller, so each new
                // record carries the group's real plan.
                List<AppExclude> toAddList = composeAppExclude(appInfoList, userId, opUserId, planId, groupId);
                appExcludeMgr.saveAppExcludes(toAddList);
                
                List<String> appNames = new ArrayList<String>();
                for (AppExclude app : toAddList) {
                    String name = UnionSiteCache.appCache.getAppNameById(app.getAppSid());
                    if (null != name) {
                        appNames.add(name);
                    }
                }
                if (CollectionUtils.isNotEmpty(appNames)) {
                    // The history entry is recorded under opUserId, and only when at least one
                    // saved app has a name in the cache.
                    addAppExcludeHistory(opUserId, groupId, contents, appNames);
                }
            }  else {
                log.warn("推广组ID不存在：" + groupId);
            }
        }
    }

    @Override
    public ByteArrayOutputStream getAppExcludeStream(Integer userId,
            Integer planId, String[] headers, Integer groupId, String query) {
        // A user id below 1 or an empty header row gives an empty stream rather than a header-only
        // file.
        if (userId < 1 || ArrayUtils.isEmpty(headers)) {
            return new ByteArrayOutputStream();
        }
        ByteArrayOutputStream outputStream = null;
        ExcelCSVPrinter printer = null;
        OutputStreamWriter writer = null;
        List<AppExcludeVo> excludeList = new ArrayList<AppExcludeVo>();
        excludeList = getAppExcludeList(userId, planId, groupId, query, true);
        if (CollectionUtils.isEmpty(excludeList)) {
            // No matching exclusions also gives an empty stream, so callers cannot tell "nothing
            // found" from "bad input" by the result.
            return new ByteArrayOutputStream();
        }
        try {
            outputStream = new ByteArrayOutputStream();
            // Rows are encoded as GBK so the Chinese app, plan and group names stay readable when
            // the CSV is opened.
            writer = new OutputStreamWriter(outputStream, "gbk");
            printer = new ExcelCSVPrinter(writer);

            printer.println(headers);
            for (AppExcludeVo vo : excludeList) {
                // Every row has four columns in this order: app sid, app name, plan name, group
                // name; headers should list them in the same order. A null app name from the cache
                // is passed to the printer as is.
                printer.println(new String[] {String.valueOf(vo.getAppSid()), vo.getAppName(), vo.getPlanName(), vo.getGroupName()});
            }
        } catch (Exception e) {
            // An exception here is only printed, and the stream, possibly holding a partial file,
            // is still returned.
            e.printStackTrace();
        }finally{
            try {
                if(printer != null){
                    // Closing the printer and then the writer flushes the encoder's buffer into
                    // outputStream; without this the returned bytes could miss the last rows.
                    printer.close();
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            FileUtils.closeWriter(writer);
        }
        return outputStream;
    }

    @Override
    public void delAppExclude(Integer userId, Integer planId, Integer groupId, List<Long> delIds, List<OptContent> contents)
        throws ExcludeException {
        // The call is rejected only when every one of the four inputs is missing; any single one
        // present lets it through.
        if (userId == null && planId == null && groupId == null && CollectionUtils.isEmpty(delIds)) {
            log.warn("userId/planId/groupId/groupId can't be null.");
            throw new ExcludeException("删除排除移动应应用参数缺失。");
        }
        // The records are fetched before deletion because afterwards they can no longer be looked
        // up to name the deleted apps in the history.
        List<AppExclude> excludeToDel = appExcludeMgr.findAppExcludeByIds(delIds);
        appExcludeMgr.delAppExcludesByIds(delIds);
        
        if (CollectionUtils.isNotEmpty(excludeToDel)) {
            // Names are grouped by group id so that one history entry is written per affected
            // group. An app whose name is not in the cache is still deleted but left out of the
            // history.
            Map<Integer, List<String>> groupAppNameMap = new HashMap<Integer, List<String>>();
            for (AppExclude appExclude : excludeToDel) {
                List<String> appNames = groupAppNameMap.get(appExclude.getGroupId());
                if (null == appNames) {
                    appNames = new ArrayList<String>();
                    groupAppNameMap.put(appExclude.getGroupId(), appNames);
                }
                String appName = UnionSiteCache.appCache.getAppNameById(appExclude.getAppSid());
                if (null != appName) {
                    appNames.add(appName);
                }
            }
            
            for (Map.Entry<Integer, List<String>> entry : groupAppNameMap.entrySet()) {
                // A group whose apps all lack cached names gets no entry, since
                // delAppExcludeHistory skips empty lists.
                delAppExcludeHistory(userId, entry.getKey(), contents, entry.getValue());
            }
        }
    }
    
    @Override
    public void delAllAppExclude(
            Integer userId, Integer planId, Integer groupId, String query, List<OptContent> contents)
            throws ExcludeException {
        if (userId == null && planId == null && groupId == null) {
            log.warn("userId/planId/groupId/groupId can't be null.");
            throw new ExcludeException("删除排除移动应应用参数缺失。");
        }
        // Uses the same filter as listing and export, query included, so the set deleted is
        // exactly what the user last saw for that scope.
        List<AppExcludeVo> appExcludes = getAppExcludeList(userId, planId, groupId, query, true);
        if (CollectionUtils.isEmpty(appExcludes)) {
            return;
        }
        
        List<Long> delIds = new ArrayList<Long>();
        for (AppExcludeVo appExclude : appExcludes) {
            // The view object keeps the id as an int, so it is widened back to Long for the delete
            // call.
            delIds.add(Long.valueOf(appExclude.getId()));
        }
        appExcludeMgr.delAppExcludesByIds(delIds);
        
        if (CollectionUtils.isNotEmpty(appExcludes)) {
            Map<Integer, List<String>> groupAppNameMap = new HashMap<Integer, List<String>>();
            for (AppExcludeVo appExclude : appExcludes) {
                List<String> appNames = groupAppNameMap.get(appExclude.getGroupId());
                if (null == appNames) {
                    appNames = new ArrayList<String>();
                    groupAppNameMap.put(appExclude.getGroupId(), appNames);
                }
                // Names come from the view objects, which may be null when the cache lacked the
                // app; unlike delAppExclude these are not filtered out.
                appNames.add(appExclude.getAppName());
            }
            
            for (Map.Entry<Integer, List<String>> entry : groupAppNameMap.entrySet()) {
                delAppExcludeHistory(userId, entry.getKey(), contents, entry.getValue());
            }
        }
    }

    @Override
    public List<AppExcludeVo> getAppExcludeList(Integer userId, Integer planId, Integer groupId, String query,
            boolean orderFlag) {
        List<AppExcludeVo> excludeList = new ArrayList<AppExcludeVo>();
        // A null or non-positive user id gives an empty list, without touching the database.
        if (userId == null || userId < 1) {
            return excludeList;
        }
        // Scope: groupId given gives [groupId]; only planId gives that plan's groups; neither
        // gives an empty list, which the manager calls below treat as all of the user's groups.
        List<Integer> groupIds = getGroupIds(planId, groupId);
        // A plan that has no groups has no exclusions.
        if (planId != null && CollectionUtils.isEmpty(groupIds)) {
            // This check keeps an empty group list for a plan from being read as "all groups",
            // which would list every exclusion of the user.
            return excludeList;
        }
        // The query string is passed straight to the manager; how it matches records is decided
        // there.
        List<AppExclude> boList = appExcludeMgr.findAppExcludeByCondition(userId, groupIds, query);
        Map<Integer, CproGroup> groupIdMap = new HashMap<Integer, CproGroup>();
        Map<Integer, CproPlan> planIdMap = new HashMap<Integer, CproPlan>();
        // Fills both lookup maps in one pass so that composeVo can attach group and plan names
        // without a query per record.
        fillGroupPlanIdEntityMap(userId, groupIds, groupIdMap, planIdMap);
        
        composeVo(excludeList, boList, groupIdMap, planIdMap);
        return excludeList;
    }

    @Override
    public void addAppExclude(Integer userId, Integer opUserId, Integer planId, Integer groupId, List<Long> appFilters, List<OptContent> contents)
        throws ExcludeException {
        // 参数校验
        if (userId == null 
                || opUserId == null
                || planId == null 
                || groupId == null
                || CollectionUtils.isEmpty(appFilters)) {
            log.warn("userId/opUserId/planId/groupId/appFilters can't be null.");
            throw new ExcludeException("添加排除移动应用参数缺失。");
        }
        // Since groupId is already required to be non-null, getGroupIds returns just [groupId]
        // here and does not consult planId.
        List<Integer> groupIds = getGroupIds(planId, groupId);
        if (groupIds.size() != 1) {
            throw new ExcludeException("仅能为单个推广组添加排除移动应用。");
        }
        // 已经排除的应用
        List<AppExclude> alreadyList = appExcludeMgr.findAppExcludeByCondition(userId, groupIds, null);
        // 待添加列表
        List<AppInfo> appInfoList = generateAppInfoToAddList(appFilters, alreadyList);
        
        // planId is stored as given and is not checked against the group's own plan.
        List<AppExclude> toAddList = composeAppExclude(appInfoList, userId, opUserId, planId, groupId);
        appExcludeMgr.saveAppExcludes(toAddList);
        
        List<String> appNames = new ArrayList<String>();
        for (AppExclude app : toAddList) {
            String name = UnionSiteCache.appCache.getAppNameById(app.getAppSid());
            if (null != name) {
                appNames.add(name);
            }
        }
        if (CollectionUtils.isNotEmpty(appNames)) {
            // This history entry is recorded under userId, whereas stopAppBatch records it under
            // opUserId.
            addAppExcludeHistory(userId, groupId, contents, appNames);
        }
    }
    
    @Override
    public List<Integer> batAddAppExclude(Integer userId, List<CproGroup> groupList, List<Long> appFilters,
            List<OptContent> contents, Visitor visitor) throws ExcludeException {
        // The result holds three counts in fixed order: successes, failures, then groups skipped
        // for exceeding the limit.
        List<Integer> resultList = new ArrayList<Integer>(3);
        int successCount = 0;
        int failCount = 0;
        int maxnumCount = 0;
        
        for (CproGroup group : groupList) {
            List<Integer> groupIds = new ArrayList<Integer>(1);
            groupIds.add(group.getGroupId());
            //已经排除的应用
            List<AppExclude> alreadyList = appExcludeMgr.findAppExcludeByCondition(userId, groupIds, null);
            List<AppInfo> appInfoList = generateAppInfoToAddList(appFilters, alreadyList);
            // A group whose requested apps are all excluded already, or unknown to the cache, has
            // nothing to add and counts as a success.
            if (appInfoList.size() == 0) {
                successCount++;
                continue;
            }
            // The limit applies to the total after adding; a group that would exceed it is skipped
            // whole rather than partly filled. For example, with 2 existing and 3 new against a
            // limit of 4, the group gets none of the 3.
            if (appInfoList.size() + alreadyList.size() > CproGroupConstant.APPFILTER_ALL_MAX_NUM) {
                maxnumCount++;
                continue;
            }
            // The acting user comes from the visitor, while the record owner is the userId
            // argument.
            List<AppExclude> toAddList = composeAppExclude(appInfoList, userId, visitor.getUserid(), 
                    group.getPlanId(), group.getGroupId());
            this.appExcludeMgr.saveAppExcludes(toAddList);
            successCount++;
            List<String> appNames = new ArrayList<String>();
            for (AppExclude app : toAddList) {
                String name = UnionSiteCache.appCache.getAppNameById(app.getAppSid());
                if (null != name) {
                    appNames.add(name);
                }
            }
            if (CollectionUtils.isNotEmpty(appNames)) {
                List<String> beforeApp = new ArrayList<String>();
                List<String> afterApp = appNames;
                OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_APPFILTER_ADD;
                // The history entry is built inline with the group's own user id, matching what
                // addAppExcludeHistory would produce.
                OptContent content = new OptContent(
                        group.getUserId(),
                        opType.getOpType(),
                        opType.getOpLevel(),
                        group.getGroupId(),
                        opType.getTransformer().toDbString(beforeApp),
                        opType.getTransformer().toDbString(afterApp));
                contents.add(content);
            }
        }
        resultList.add(successCount);
        resultList.add(failCount);
        resultList.add(maxnumCount);
        return resultList;
    }

    /**
     * 构建AppExclude对象
     * 
     * @param appInfoList
     * @param userId
     * @param opUserId
     * 
     * @return
     */
    private List<AppExclude> composeAppExclude(List<AppInfo> appInfoList, Integer userId, Integer opUserId,
            Integer planId, Integer groupId) {
        // Empty input yields an empty list, so saving it and the history steps that follow have
        // nothing to do.
        List<AppExclude> toAddList = new ArrayList<AppExclude>();
        if (CollectionUtils.isEmpty(appInfoList)) {
            return toAddList;
        }
        for (AppInfo appInfo : appInfoList) {
            AppExclude appExclude = new AppExclude();
            appExclude.setUserId(userId);
            appExclude.setAppSid(appInfo.getSid());
            appExclude.setPlanId(planId);
            appExclude.setGroupId(groupId);
            appExclude.setAddUser(opUserId);
            appExclude.setModUser(opUserId);
            // Two separate Date objects are created, so the add and modify times can differ by a
            // millisecond.
            appExclude.setAddTime(new Date());
            appExclude.setModTime(new Date());
            toAddList.add(appExclude);
        }
        return toAddList;
    }

    
    /**
     * 取得待添加的appinfo列表
     * 
     * @param appFilters
     * @param alreadyList
     * 
     * @return
     */
    private List<AppInfo> generateAppInfoToAddList(List<Long> appFilters, List<AppExclude> alreadyList) {
        List<AppInfo> toAddAppInfoList = new ArrayList<AppInfo>();
        // 全局sid列表
        Set<Long> toAddSidList = new HashSet<Long>();
        for (Long appId : appFilters) {
            toAddSidList.add(appId);
        }
        for (AppExclude already : alreadyList) {
            toAddSidList.remove(already.getAppSid());
        }

        for (Long appId : toAddSidList) {
            // Ids that the app cache does not know are dropped silently, so the result can be
            // shorter than the request.
            AppInfo app =UnionSiteCache.appCache.getAppInfoById(appId);
            if (null != app) {
                toAddAppInfoList.add(app);
            }
        }

        return toAddAppInfoList;
    }
    
    /**
     * 取得待添加的appinfo列表
     * 
     * @param appIds
     * @param alreadyList
     * 
     * @return
     */
    private List<AppInfo> generateAppInfoToAddListById(List<Long> appIds, List<AppExclude> alreadyList) {
        // Same subtraction as generateAppInfoToAddList, but a null or empty id list or existing
        // list is tolerated instead of iterated.
        List<AppInfo> toAddAppInfoList = new ArrayList<AppInfo>();
        if (CollectionUtils.isEmpty(appIds)) {
            return toAddAppInfoList;
        }
        // id列表
        Set<Long> toAddIdSet = new HashSet<Long>();
        for (Long appId : appIds) {
            toAddIdSet.add(appId);
        }
        if (CollectionUtils.isNotEmpty(alreadyList)) {
            for (AppExclude already : alreadyList) {
                toAddIdSet.remove(already.getAppSid());
            }
        }
        for (Long appId : toAddIdSet) {
            AppInfo app = UnionSiteCache.appCache.getAppInfoById(appId);
            if (null != app) {
                toAddAppInfoList.add(app);
            }
        }
        return toAddAppInfoList;
    }
    
    
    private void composeVo(List<AppExcludeVo> excludeList, List<AppExclude> boList, Map<Integer, CproGroup> groupIdMap,
            Map<Integer, CproPlan> planIdMap) {
        if (CollectionUtils.isEmpty(boList)) {
            return;
        }
        for (AppExclude app : boList) {
            // Records whose group or plan is missing from the maps still appear, with empty names
            // and id 0.
            CproGroup group = groupIdMap.get(app.getGroupId());
            CproPlan plan = planIdMap.get(app.getPlanId());
            AppExcludeVo vo = new AppExcludeVo();
            // The database id is narrowed to int for the view; delAllAppExclude widens it back
            // when deleting.
            vo.setId(app.getId().intValue());
            String appName =UnionSiteCache.appCache.getAppNameById(app.getAppSid());
            vo.setAppSid(app.getAppSid());
            vo.setAppName(appName);
            vo.setGroupName(group == null ? "" : group.getGroupName());
            vo.setPlanName(plan == null ? "" : plan.getPlanName());
            vo.setGroupId(group == null ? 0 : group.getGroupId());
            vo.setPlanId(plan == null ? 0 : plan.getPlanId());
            excludeList.add(vo);
        }
    }

    /**
     * 填充groupId groupEntity map以及planId,planEntity map
     * 
     * @param groupIds
     *            推广组id列表
     * @param groupIdMap
     *            已初始化
     * @param planIdMap
     *            已初始化
     */
    private void fillGroupPlanIdEntityMap(Integer userId, List<Integer> groupIds, Map<Integer, CproGroup> groupIdMap,
            Map<Integer, CproPlan> planIdMap) {
        // Groups are loaded by id when a scope is given, otherwise every group of the user. Plans
        // are then derived from those groups' plan ids, so a plan with no loaded group is never in
        // planIdMap.
        List<CproGroup> groups = new ArrayList<CproGroup>();
        if (CollectionUtils.isNotEmpty(groupIds)) {
            groups = cproGroupMgr.findCproGroupByGroupIds(groupIds);
        } else {
            groups = cproGroupMgr.findCproGroupByUserId(userId);
        }
        List<Integer> planIds = ITUtils.extractPlanIdsFromGroups(groups);
        List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(planIds);
        ExcludeUtil.trans2GroupMap(groups, groupIdMap);
        ExcludeUtil.trans2PlanMap(plans, planIdMap);
    }

    
    
    /**
     * 空列表表示全部推广组
     */
    private List<Integer> getGroupIds(Integer planId, Integer groupId) {
        // Returns a new mutable list every time; callers add to it or test its size.
        List<Integer> groupIds = new ArrayList<Integer>();
        if (planId != null && groupId == null) {
            // 某个推广计划的全部推广组
            List<Integer> planIds = new ArrayList<Integer>();
            planIds.add(planId);
            // The list is replaced by the manager's result, which is what lets getAppExcludeList
            // return early for a plan without groups.
            groupIds = cproGroupMgr.findGroupIdsByPlanIds(planIds);
        }
        if (groupId != null) {
            // groupId wins over planId: when both are given, only the group is returned and the
            // plan is not queried.
            groupIds.add(groupId);
        }
        return groupIds;
    }

    /**
     * 增加历史记录
     * 
     * @param userId
     * @param groupId 推广组id
     * @param contents
     * @param toAdd 添加的列表
     */
    private void addAppExcludeHistory(
                Integer userId, Integer groupId, List<OptContent> contents, List<String> toAdd) {
        // An add entry has an empty "before" list and the added app names as "after", both
        // serialized by the op type's transformer.
        if (CollectionUtils.isNotEmpty(toAdd)) {
            List<String> beforeApp = new ArrayList<String>();
            List<String> afterApp = toAdd;
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_APPFILTER_ADD;
            OptContent content = new OptContent(
                    userId,
                    opType.getOpType(),
                    opType.getOpLevel(),
                    groupId,
                    opType.getTransformer().toDbString(beforeApp),
                    opType.getTransformer().toDbString(afterApp));
            contents.add(content);
        }
    }
    
    /**
     * 删除历史记录
     * 
     * @param userId
     * @param groupId 推广组id
     * @param contents
     * @param toDelNames 删除的app名称
     */
    private void delAppExcludeHistory(Integer userId, Integer groupId, List<OptContent> contents, List<String> toDelNames) {
        // A delete entry is the reverse of an add entry: the removed names as "before" and an
        // empty "after".
        if (CollectionUtils.isNotEmpty(toDelNames)) {
            List<String> beforeApp = toDelNames;
            List<String> afterApp = new ArrayList<String>();
            OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_APPFILTER_DELETE;
            OptContent content = new OptContent(
                    userId,
                    opType.getOpType(),
                    opType.getOpLevel(),
                    groupId,
                    opType.getTransformer().toDbString(beforeApp),
                    opType.getTransformer().toDbString(afterApp));
            contents.add(content);
        }
    }
    
    /**
     * Injected through the setters below; every public method depends on at least one of them
     * being set.
     */
    private AppExcludeMgr appExcludeMgr;
    private CproPlanMgr cproPlanMgr;    
    private CproGroupMgr cproGroupMgr;

    public AppExcludeMgr getAppExcludeMgr() {
        return appExcludeMgr;
    }

    public void setAppExcludeMgr(AppExcludeMgr appExcludeMgr) {
        this.appExcludeMgr = appExcludeMgr;
    }

    public CproPlanMgr getCproPlanMgr() {
        return cproPlanMgr;
    }

    public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
        this.cproPlanMgr = cproPlanMgr;
    }

    public CproGroupMgr getCproGroupMgr() {
        return cproGroupMgr;
    }


    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }


}
