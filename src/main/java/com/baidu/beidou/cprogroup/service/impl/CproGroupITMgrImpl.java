/*
 * Maintains an ad group's interest targeting rows: positive targets and exclusions, each kept in a
 * formal table keyed by group id and a temporary table keyed by temp group id. The save methods
 * load the current rows and call merge to split the requested interest ids into ids still to
 * insert and row keys to delete. They then delete through removeGroupITByKeys and insert what is
 * left. Formal saves take primary keys from sequenceDriver under the name "cprogroupit" and then
 * write an operation-history entry. The DAOs and managers are injected through setters and are
 * null until set.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.BaseCproGroupIT;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupIT;
import com.baidu.beidou.cprogroup.bo.CproGroupITExclude;
import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupIT;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupITExclude;
import com.baidu.beidou.cprogroup.dao.BaseGroupITDao;
import com.baidu.beidou.cprogroup.dao.CproGroupITDao;
import com.baidu.beidou.cprogroup.dao.CproGroupITExcludeDao;
import com.baidu.beidou.cprogroup.dao.CustomITDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupITDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupITExcludeDao;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.cprogroup.vo.CustomInterestVo;
import com.baidu.beidou.cprogroup.vo.GroupVo4It;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.util.OperationHistoryUtils;
import com.baidu.beidou.util.sequence.service.SequenceDriver;
import com.baidu.unbiz.common.CollectionUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CproGroupITMgrImpl implements CproGroupITMgr {

    /** 唯一主键生成器 */
    private SequenceDriver sequenceDriver;

    private CproGroupITDao groupItDao = null;

    /**
     * Formal exclusion rows; one table holds both single-interest and pack exclusions, told apart
     * by isInterest().
     */
    private CproGroupITExcludeDao groupItExcDao = null;

    /**
     * Temporary positive rows, looked up and deleted by temp group id rather than real group id.
     */
    private TmpCproGroupITDao tmpGroupItDao = null;

    private TmpCproGroupITExcludeDao tmpGroupItExcDao = null;

    private CproGroupMgr cproGroupMgr = null;

    private CproPlanMgr cproPlanMgr = null;

    /**
     * Read here only for its interest cache map, which is passed to the operation-history writer.
     */
    private InterestMgr interestMgr = null;
    /**
     * Supplies the user's custom interests, which are converted to a VO map for the history
     * entries written by the formal saves.
     */
    private CustomITDao customITDao = null;

    public void setGroupItDao(CproGroupITDao groupItDao) {
        this.groupItDao = groupItDao;
    }

    public void setGroupItExcDao(CproGroupITExcludeDao groupItExcDao) {
        this.groupItExcDao = groupItExcDao;
    }

    public void setTmpGroupItDao(TmpCproGroupITDao tmpGroupItDao) {
        this.tmpGroupItDao = tmpGroupItDao;
    }

    public void setTmpGroupItExcDao(TmpCproGroupITExcludeDao tmpGroupItExcDao) {
        this.tmpGroupItExcDao = tmpGroupItExcDao;
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
        this.cproPlanMgr = cproPlanMgr;
    }

    @Override
    public List<GroupVo4It> queryRelatedGroupsByCustomInterestId(int cid) {
        // A group counts as related if it references the custom interest either as a positive
        // target or as an exclusion.
        List<CproGroupIT> its = groupItDao.findByCustomInterestId(cid);
        List<CproGroupITExclude> excs = groupItExcDao.findByCustomInterestId(cid);

        // 准备数据
        Set<Integer> groupIds = ITUtils.extractGroupIds(its);
        // The set merges the two sources, so a group found in both lists is looked up once.
        groupIds.addAll(ITUtils.extractGroupIds(excs));

        Set<Integer> planIds = ITUtils.extractPlanIds(its);
        planIds.addAll(ITUtils.extractPlanIds(excs));

        List<CproGroup> groups = cproGroupMgr.findCproGroupByGroupIds(new LinkedList<Integer>(groupIds));
        List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(new LinkedList<Integer>(planIds));
        Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(plans);

        LinkedList<GroupVo4It> groupVos = new LinkedList<GroupVo4It>();
        for (CproGroup group : groups) {
            // If the plan lookup did not return this group's plan, the VO is built with a null
            // plan; the result order follows the list returned by cproGroupMgr.
            CproPlan plan = planMap.get(group.getPlanId());
            groupVos.add(new GroupVo4It(group, plan));
        }

        return groupVos;
    }

    @Override
    public void deleteByCustomInterestId(int cid) {
        // Removes formal rows only; temporary rows that reference the same custom interest stay in
        // place.
        groupItDao.deleteByCustomInterestId(cid);
        groupItExcDao.deleteByCustomInterestId(cid);
    }

    @Override
    public List<TmpCproGroupIT> findTmpGroupITList(int tmpGroupId) {
        return tmpGroupItDao.findByGroupId(tmpGroupId);
    }

    @Override
    public List<TmpCproGroupITExclude> findTmpGroupITExcludeList(int tmpGroupId) {
        return tmpGroupItExcDao.findByGroupId(tmpGroupId);
    }

    @Override
    public List<CproGroupIT> findGroupITList(int groupId) {
        return groupItDao.findByGroupId(groupId);
    }

    @Override
    public List<CproGroupITExclude> findGroupITExcludeList(int groupId) {
        return groupItExcDao.findByGroupId(groupId);
    }

    @Override
    public List<CproGroupITExclude> findGroupITExcludeInterestList(int groupId) {
        // The DAO's list is pruned in place through the iterator, so it must be a mutable list;
        // only entries with isInterest() true remain.
        List<CproGroupITExclude> excludeInterestList = groupItExcDao.findByGroupId(groupId);
        Iterator<CproGroupITExclude> iter = excludeInterestList.iterator();
        while (iter.hasNext()) {
            CproGroupITExclude excludeIT = iter.next();
            if (!excludeIT.isInterest()) {
                iter.remove();
            }
        }
        return excludeInterestList;
    }

    @Override
    public List<CproGroupITExclude> findGroupITExcludePackList(int groupId) {
        // Mirror of the interest filter: drops entries with isInterest() true, leaving the pack
        // exclusions.
        List<CproGroupITExclude> excludePackList = groupItExcDao.findByGroupId(groupId);
        Iterator<CproGroupITExclude> iter = excludePackList.iterator();
        while (iter.hasNext()) {
            CproGroupITExclude excludeIT = iter.next();
            if (excludeIT.isInterest()) {
                iter.remove();
            }
        }
        return excludePackList;
    }

    @Override
    public void saveTmpGroupIT(int tmpGroupId, List<Integer> interestIds, int planId, int userId, int addUser) {
        // The rows are read before anything is deleted; merge needs them to decide which rows to
        // keep.
        List<TmpCproGroupIT> tmpGroupITs = tmpGroupItDao.findByGroupId(tmpGroupId);

        // Copying into a HashSet collapses duplicate requested ids, so each id is inserted at most
        // once.
        Set<Integer> toAddKeys = new HashSet<Integer>(interestIds);
        List<Long> toRemoveKeys = new LinkedList<Long>();

        // Example: rows with iids 1 and 2 and a request of [2, 3] leave toAddKeys as {3} and put
        // the itId of the iid-1 row into toRemoveKeys; iid 2 is kept untouched.
        merge(tmpGroupITs, toAddKeys, toRemoveKeys);

        removeGroupITByKeys(tmpGroupItDao, toRemoveKeys);

        // Called even when toAddKeys is empty, with null ids; unlike saveGroupIT, no history entry
        // is written for temporary data.
        tmpGroupItDao.saveNewITs(tmpGroupId, toAddKeys, null, planId, userId, addUser);
    }

    @Override
    public void saveTmpGroupITExclude(int tmpGroupId, List<Integer> excludeInterestIds, int planId, int userId,
            int addUser) {
        List<TmpCproGroupITExclude> tmpGroupITExcs = tmpGroupItExcDao.findByGroupId(tmpGroupId);

        Set<Integer> toAddKeys = new HashSet<Integer>(excludeInterestIds);
        List<Long> toRemoveKeys = new LinkedList<Long>();

        // Same replace-with-request flow as saveTmpGroupIT, applied to the temporary exclusion
        // rows.
        merge(tmpGroupITExcs, toAddKeys, toRemoveKeys);

        removeGroupITByKeys(tmpGroupItExcDao, toRemoveKeys);

        tmpGroupItExcDao.saveNewITs(tmpGroupId, toAddKeys, null, planId, userId, addUser);

    }

    @Override
    public void saveGroupIT(int groupId, List<Integer> interestIds, int planId, int userId, int addUser) {
        List<CproGroupIT> groupIts = groupItDao.findByGroupId(groupId);

        Set<Integer> toAddKeys = new HashSet<Integer>(interestIds);
        List<Long> toRemoveKeys = new LinkedList<Long>();

        merge(groupIts, toAddKeys, toRemoveKeys);

        removeGroupITByKeys(groupItDao, toRemoveKeys);

        // Skipping an empty set avoids asking the sequence for zero ids and avoids an empty
        // insert.
        if (!CollectionUtils.isEmpty(toAddKeys)) {
            // One key is drawn per new interest, so ids.length equals toAddKeys.size() for
            // saveNewITs.
            long[] ids = sequenceDriver.getNextIds("cprogroupit", toAddKeys.size());

            groupItDao.saveNewITs(groupId, toAddKeys, ids, planId, userId, addUser);

        }

        OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_IT;
        // groupIts still holds the pre-save rows, because merge reads the list without changing
        // it, so this set is the state before the change.
        Set<Integer> before = ITUtils.extractInterestIds(groupIts);

        List<CustomInterest> cInterests = this.customITDao.getCustomITByUserId(userId);
        // 转成Vo
        Map<Integer, CustomInterestVo> vos = CustomInterestVo.load2VoMap(cInterests);
        // The history compares that earlier set with the raw request list, not with the
        // de-duplicated toAddKeys.
        OperationHistoryUtils.addITOptContent(opType, before, interestIds,
            groupId, userId, this.interestMgr.getInterestCacheMap(), vos);
    }

    @Override
    public void saveGroupITExclude(int groupId, List<Integer> excludeInterestIds, int planId, int userId, int addUser) {
        // Unlike saveGroupITPackExclude, this loads every exclusion row, interest and pack alike,
        // so any existing exclusion missing from the request is deleted.
        List<CproGroupITExclude> groupITExcs = groupItExcDao.findByGroupId(groupId);

        Set<Integer> toAddKeys = new HashSet<Integer>(excludeInterestIds);
        List<Long> toRemoveKeys = new LinkedList<Long>();

        merge(groupITExcs, toAddKeys, toRemoveKeys);

        removeGroupITByKeys(groupItExcDao, toRemoveKeys);

        if (!CollectionUtils.isEmpty(toAddKeys)) {
            long[] ids = sequenceDriver.getNextIds("cprogroupit", toAddKeys.size());

            groupItExcDao.saveNewITs(groupId, toAddKeys, ids, planId, userId, addUser);

        }

        OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_IT_EXCEPT;
        Set<Integer> before = ITUtils.extractInterestIds(groupITExcs);

        List<CustomInterest> cInterests = this.customITDao.getCustomITByUserId(userId);
        // 转成Vo
        Map<Integer, CustomInterestVo> vos = CustomInterestVo.load2VoMap(cInterests);
        OperationHistoryUtils.addITOptContent(opType, before, excludeInterestIds,
            groupId, userId, this.interestMgr.getInterestCacheMap(), vos);

    }

    @Override
    public void saveGroupITPackExclude(int groupId, List<Integer> excludeInterestIds, int planId, int userId,
            int addUser) {
        List<CproGroupITExclude> groupITExcs = groupItExcDao.findByGroupId(groupId);
        // Interest-type exclusions are dropped before merging. They are then neither deleted nor
        // treated as already present, so only pack exclusions are replaced by the request.
        Iterator<CproGroupITExclude> iter = groupITExcs.iterator();
        while (iter.hasNext()) {
            CproGroupITExclude it = iter.next();
            if (it.isInterest()) {
                iter.remove();
            }

        }

        Set<Integer> toAddKeys = new HashSet<Integer>(excludeInterestIds);
        List<Long> toRemoveKeys = new LinkedList<Long>();

        merge(groupITExcs, toAddKeys, toRemoveKeys);

        removeGroupITByKeys(groupItExcDao, toRemoveKeys);

        if (!CollectionUtils.isEmpty(toAddKeys)) {
            long[] ids = sequenceDriver.getNextIds("cprogroupit", toAddKeys.size());

            groupItExcDao.saveNewITs(groupId, toAddKeys, ids, planId, userId, addUser);

        }

        OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_IT_EXCEPT;
        // Because of the earlier filter, the history's before-set lists only pack exclusions,
        // although it is logged under the same type as interest exclusions.
        Set<Integer> before = ITUtils.extractInterestIds(groupITExcs);

        List<CustomInterest> cInterests = this.customITDao.getCustomITByUserId(userId);
        // 转成Vo
        Map<Integer, CustomInterestVo> vos = CustomInterestVo.load2VoMap(cInterests);
        OperationHistoryUtils.addITOptContent(opType, before, excludeInterestIds,
            groupId, userId, this.interestMgr.getInterestCacheMap(), vos);

    }

    /**
     * 移除待删除兴趣定向
     * @param <IT> IT类型
     * @param its 当前数据库中的IT列表
     * @param toAddInterests 等待添加的兴趣定向列表
     * @param toDeleteKeys 返回等待删除的IT主键
     */
    protected <IT extends BaseCproGroupIT> void merge(List<IT> its, Set<Integer> toAddInterests,
            List<Long> toDeleteKeys) {

        // After the loop, toAddInterests holds only requested ids with no existing row. If two
        // rows share an iid, the first one removes the id from the set and the second one is
        // queued for deletion.
        for (IT o : its) {
            Integer iid = o.getIid();

            if (toAddInterests.contains(iid)) {
                // 等待添加队列属于已经在数据库的, 需要从待添加队列中剔除
                toAddInterests.remove(iid);
            } else {
                // 已有的兴趣定向(包),但不在待添加队列中, 需要从数据库中删除
                toDeleteKeys.add(o.getItId());
            }
        }
    }

    /**
     * 删除相关定向
     * @param <ITDao> 定向实体Dao
     * @param itDao 定向Dao
     * @param toRemoveKeys itId列表
     */
    protected <ITDao extends BaseGroupITDao<?>> void removeGroupITByKeys(ITDao itDao, List<Long> toRemoveKeys) {
        // An empty key list returns without calling the DAO, so delete is never handed a
        // zero-length array from here.
        int toRemoveCount = toRemoveKeys.size();
        if (toRemoveCount > 0) {
            itDao.delete(toRemoveKeys.toArray(new Long[toRemoveCount]));
        }
    }

    public void setSequenceDriver(SequenceDriver sequenceDriver) {
        this.sequenceDriver = sequenceDriver;
    }

    protected static final Log LOG = LogFactory.getLog(CproGroupITMgrImpl.class);

    @Override
    public List<CproGroupIT> findGroupITList(List<Integer> groupIds) {
        return groupItDao.findByGroupId(groupIds);
    }

    @Override
    public void deleteCproGroupItByGroupIds(List<Integer> groupIds) {
        groupItDao.deleteByGroupIds(groupIds);
    }

    @Override
    public void deleteByCproGroupItByKeys(List<Long> itids) {
        // No empty check here, unlike removeGroupITByKeys; an empty list reaches delete as a
        // zero-length array.
        groupItDao.delete(itids.toArray(new Long[itids.size()]));
    }

    @Override
    public void addGroupIT(int groupId, List<Integer> interestIds, int planId, int userId, int addUser) {
        // Plain insert with no merge against existing rows, no empty check and no history entry;
        // one sequence id is drawn per list element, duplicates included.
        long[] ids = sequenceDriver.getNextIds("cprogroupit", interestIds.size());

        groupItDao.saveNewITs(groupId, interestIds, ids, planId, userId, addUser);
    }

    @Override
    public void addGroupITExclude(int groupId, List<Integer> excludeInterestIds, int planId, int userId, int addUser) {

        // An empty request returns before any sequence ids are drawn.
        if (CollectionUtil.isEmpty(excludeInterestIds)) {
            return;
        }

        long[] ids = sequenceDriver.getNextIds("cprogroupit", excludeInterestIds.size());

        groupItExcDao.saveNewITs(groupId, excludeInterestIds, ids, planId, userId, addUser);
    }

    @Override
    public void deleteAllGroupItByTmpGroupId(int tmpGroupId) {
        // Clears both temporary tables for the temp group; formal rows are not affected.
        tmpGroupItDao.deleteByGroupId(tmpGroupId);
        tmpGroupItExcDao.deleteByGroupId(tmpGroupId);
    }

    @Override
    public List<CproGroupITExclude> findGroupITExcludeList(List<Integer> groupIds) {
        return groupItExcDao.findByGroupId(groupIds);
    }

    @Override
    public void deleteCproGroupItExcludeByGroupIds(List<Integer> groupIds) {
        // Bulk removal by group ids that covers interest and pack exclusions alike, with no
        // history entry.
        groupItExcDao.deleteByGroupIds(groupIds);
    }

    @Override
    public void deleteByCproGroupItExcludeByKeys(List<Long> itids) {
        groupItExcDao.delete(itids.toArray(new Long[itids.size()]));
    }

    public void setInterestMgr(InterestMgr interestMgr) {
        this.interestMgr = interestMgr;
    }

    public void setCustomITDao(CustomITDao customITDao) {
        this.customITDao = customITDao;
    }
}
