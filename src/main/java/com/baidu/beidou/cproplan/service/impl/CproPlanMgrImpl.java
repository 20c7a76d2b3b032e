/*
 * Provides the service layer for ad plans on top of CproPlanDao. Most methods delegate a query to
 * the DAO, sometimes first returning early on empty or null input. Others filter the loaded plans
 * by type, state or name. Batch delete and resume keep a per-plan deletion-protection record in
 * step with the plan's state. Validation checks the per-user plan cap, name clashes, and the group
 * and unit counts of a temporary plan. Budget helpers compare a budget, multiplied by 100, against
 * today's expense from accountService and the highest click price from cproGroupMgr. Collaborators
 * are injected through setters and must be set before any method that uses them runs.
 */
package com.baidu.beidou.cproplan.service.impl;

import com.baidu.beidou.account.service.AccountMgr;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.CproKeywordMgr;
import com.baidu.beidou.cproplan.PlanType;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.bo.TmpCproPlan;
import com.baidu.beidou.cproplan.constant.CproPlanConstant;
import com.baidu.beidou.cproplan.dao.CproPlanDao;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.cproplan.util.CproPlanUtil;
import com.baidu.beidou.cproplan.vo.PlanOffTimeVo;
import com.baidu.beidou.cprounit.constant.CproUnitConstant;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.vo.NameValueInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.MatchMode;
import org.springframework.dao.DuplicateKeyException;

/**
 * theme: 处理业务逻辑，主要是根据需求，对dataobject进行处理层面解耦
 */
public class CproPlanMgrImpl implements CproPlanMgr {

    protected static Log logger =  LogFactory.getLog(CproPlanMgrImpl.class);
    /**
     * Every query and state change in this class goes through this DAO, so setCproPlanDao must run
     * before any method is called.
     */
    private CproPlanDao cproPlanDao;
    private CproGroupMgr cproGroupMgr;
    private CproUnitMgr cproUnitMgr;
    private CproKeywordMgr cproKeywordMgr;
    private UserMgr userMgr;
    /**
     * Supplies today's expense for a user and plan, which the budget methods compare against
     * budget * 100 and the highest click price.
     */
    private AccountMgr accountService;
    private CproGroupVTMgr cproGroupVTMgr;
    private UserInfoMgr userInfoMgr = null;

    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取不在权限范围内的计划
     */
    public List<Integer> getNoAtRightPlanIds (List<Integer> planIdList){
        // A null or empty input is returned unchanged without touching the DAO, so the caller gets
        // back the same null or empty list.
        if (CollectionUtils.isEmpty(planIdList)) {
            return planIdList;
        }
        List<CproPlan> cproPlanList = this.cproPlanDao.findCproPlanByPlanIds(planIdList);
        // The permission rule itself lives in CproPlanUtil.getNoAtRightPlanIds; this method only
        // loads the plans for it.
        return CproPlanUtil.getNoAtRightPlanIds(cproPlanList);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取普通计划
     */
    public List<Integer> getNormalPlanIds (List<Integer> planIdList){
        // A null or empty input is handed back as-is, but when the DAO finds no plans the method
        // returns null rather than an empty list, so callers must handle both.
        if (CollectionUtils.isEmpty(planIdList)) {
            return planIdList;
        }
        List<CproPlan> cproPlanList = this.cproPlanDao.findCproPlanByPlanIds(planIdList);
        List<Integer> result = new ArrayList<Integer>();
        if (CollectionUtils.isEmpty(cproPlanList)) {
            return null;
        }
        for (CproPlan cproPlan : cproPlanList) {
            // Null entries and every plan whose type is not PlanType.Normal are skipped;
            // getPlanType() must be non-null or intValue() throws.
            if (cproPlan == null || cproPlan.getPlanType().intValue() != PlanType.Normal.getType()) {
                continue;
            }
            result.add(cproPlan.getPlanId());
        }
        return result;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取某一类型的计划
     */
    public List<Integer> getUserPlanByType (Integer userId, Integer planId, PlanType planType){
        List<Integer> list = new LinkedList<Integer>();
        
        // When planId is given, userId is ignored: the result is either just [planId] or empty,
        // depending on whether that plan exists and has the requested type.
        if (planId != null) {
            CproPlan plan = cproPlanDao.findById(planId);
            if(null != plan && plan.getPlanType().intValue() == planType.getType()){
                list.add(planId);
                return list;
            } else {
                return list;
            }
        }
        
        // Without a planId, every plan of the user is scanned; the DAO result is iterated
        // directly, so it must not be null.
        List<CproPlan> planList = this.cproPlanDao.findByUserId(userId);
        for(CproPlan p: planList) {
            if(p.getPlanType().intValue() == planType.getType()) {
                list.add(p.getPlanId());
            }
        }
        return list;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public Map<Integer, String> findPlanNameByPlanIds(Collection<Integer> planIds) {
        // An empty or null collection yields an empty map without a DAO query.
        if (CollectionUtils.isEmpty(planIds)) {
            return new HashMap<Integer, String>(0);
        }
        
        return cproPlanDao.findPlanNameByPlanIds(planIds);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public CproPlan findCproPlanById(Integer planId){
        return this.cproPlanDao.findById(planId);
    }
    
    /**
     * 
     * <strong>desc:</strong>从主库读取指定计划
     * @param planId
     * @return
     */
    public CproPlan findCproPlanByIdFromMaster(Integer planId) {
        // Makes the same cproPlanDao.findById call as findCproPlanById.
        return this.cproPlanDao.findById(planId);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public CproPlan addCproPlan(Visitor visitor, CproPlan cproPlan) {
        // The object returned by makePersistent, not the argument, is logged and handed back, so
        // callers should continue with the returned instance.
        CproPlan persistentPlan = cproPlanDao.makePersistent(cproPlan);

        LogUtils.businessInfo(visitor, "add cproPlan", persistentPlan.toString());
        
        return persistentPlan;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public CproPlan modCproPlan(Visitor visitor, CproPlan cproPlan) {
        // Uses the same makePersistent call as addCproPlan; the two differ only in the logged
        // action text.
        CproPlan persistentPlan = cproPlanDao.makePersistent(cproPlan);

        LogUtils.businessInfo(visitor, "mod cproPlan", persistentPlan.toString());

        return persistentPlan;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findCproPlanByUserId(Integer userId){
        return this.cproPlanDao.findByUserId(userId);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取所有有效计划Id
     */
    public List<Integer> findAllEffectivePlanid() {
        return this.cproPlanDao.findAllEffectivePlanid();
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取计划数
     */
    public Long countCproPlanByUserId(Integer userId){
        return this.cproPlanDao.countByUserId(userId);
    }
    

    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取非删除计划数目
     */
    public Long countEffectiveCproPlanByUserId(Integer userId){
        return this.cproPlanDao.countEffectivesByUserId(userId);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 重名判断
     */
    public boolean hasRepeateName(Integer userId, String planName){
        // The count is unboxed for the comparison, so a null from the DAO would throw; any count
        // above zero is treated as a clash.
        Long repeateNum = cproPlanDao.countByUserIdandName(userId, planName);
        if(repeateNum > 0){
            return true;
        }
        
        return false;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 重名判断
     */
    public boolean hasRepeateNameExcludeSelf(Integer userId, Integer planId, String planName){
        // The plan's own id is excluded, so keeping a plan's current name is not reported as a
        // clash.
        Long repeateNum = this.cproPlanDao.countByUserIdandNameExcludeSelf(userId, planId, planName);

        if(repeateNum > 0){
            return true;
        }
        
        return false;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 批量删除
     */
    public Integer modStatetoDelete(Visitor visitor, List<Integer> planIdList) {
        // Deletion is scoped to the visitor's user id; affectRows is the DAO's count of changed
        // rows.
        Integer affectRows = cproPlanDao.deletePlans(planIdList, visitor.getUserid());
        
        //获取已删除的计划Id
        List<Integer> deletedPlanList = this.cproPlanDao.getDeletedInPlans(planIdList, visitor.getUserid());
        
        //加入保护的计划id，已存在的记录忽略
        for (Integer planId : deletedPlanList) {
            try {
                // Adds a protection record for every plan in the list that is now deleted,
                // including ones deleted before this call.
                this.cproPlanDao.addPlanDelInfo(planId);
            } catch (DuplicateKeyException dke) {
                continue;
            }
            
        }
        
        // The logged count is the row count from deletePlans, not the size of deletedPlanList.
        LogUtils.businessBatchInfo(visitor, "delete cproplan in batch", planIdList.toString(), affectRows.toString());
        return affectRows;
    }
    /*
     * (non Javadoc)
     * @see CproPlanMgr 批量暂停
     */
    public Integer modStatetoPause(Visitor visitor, List<Integer> planIdList) {
        // Pausing is scoped to the visitor's user id, like deletion.
        Integer affectRows = cproPlanDao.pausePlans(planIdList, visitor.getUserid());

        LogUtils.businessBatchInfo(visitor, "puase cproplan in batch", planIdList.toString(), affectRows.toString());

        return affectRows;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 批量恢复
     */
    public List<CproPlan> modStatetoResume(Visitor visitor, List<Integer> planIdList) {
        //检查已超出删除保护期的计划id
        List<Integer> cantDelPlan = this.cproPlanDao.getOutOfProectionPlanList(CproPlanConstant.PLAN_DEL_PROTECTION, planIdList);
        // A single out-of-protection id yields an empty list with nothing resumed or logged. With
        // several ids only the out-of-protection ones are dropped: for [1,2,3] with 2 out of
        // protection, [1,3] are resumed.
        if (cantDelPlan.size() > 0 && planIdList.size() == 1) {
            return new ArrayList<CproPlan>(0);
        }

        // Works on a copy so that removeAll leaves the caller's list untouched.
        List<Integer> resumePlanList = new ArrayList<Integer>(planIdList);
        resumePlanList.removeAll(cantDelPlan);
        
        //恢复操作
        List<CproPlan> result = cproPlanDao.resumePlans(resumePlanList, visitor.getUserid());

        //删除指定计划的删除保护记录
        for (Integer planId : resumePlanList) {
            // The protection record is removed for every id that was submitted for resuming,
            // whether or not resumePlans returned that plan.
            this.cproPlanDao.delPlanDelInfo(planId);
        }

        // Logs the filtered id list and the number of plans actually returned.
        LogUtils.businessBatchInfo(visitor, "resume cproplan in batch", resumePlanList.toString(), String.valueOf(result.size()));

        return result;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 获取已超出删除保护期的计划
     */
    public List<Integer> findOutOfProtection(List<Integer> planIdList) {
        return this.cproPlanDao.getOutOfProectionPlanList(CproPlanConstant.PLAN_DEL_PROTECTION, planIdList);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<Boolean> validateGroupNumofPlan(Visitor visitor, TmpCproPlan tmpCproPlan) {
        // 有两个验证: 每个推广组的推广单元数不为0，以及每个推广组的推广单元数不超过上限
        List<Boolean> result = new ArrayList<Boolean>(2) {{
            // Both flags start FALSE. Index 0 becomes TRUE once every group has at least one unit;
            // index 1 becomes TRUE once no group exceeds MAX_UNIT_NUMBER. Index 1 is only checked
            // after index 0 passes, so [FALSE, TRUE] is never returned.
            add(Boolean.FALSE); add(Boolean.FALSE);
        }};
        
        // A null plan fails both checks without any lookup.
        if(null == tmpCproPlan) {
            return result;
        }
        
        //当前推广计划下对应的所有推广组
        List<TmpCproGroup> tmpGroupList = cproGroupMgr.findTmpCproGroupByPlanId(tmpCproPlan.getPlanId(), 0);

        //若推广组的数目为0，则报错
        if(tmpGroupList.size() == 0) {
            // A plan with no groups fails the first check, so both flags stay FALSE.
            LogUtils.businessInfo(visitor, "commit cproplan error ", "the subgroup is 0");
            return result;
        }
        
        // 遍历所有推广组，验证推广单元数是否为0
        for(TmpCproGroup tmpGroup:tmpGroupList) {
            // The first group with zero units ends the method with [FALSE, FALSE].
            int subUnitSum = cproUnitMgr.countTmpUnitByGroupId(tmpGroup.getGroupId());
            // 一个推广组没有推广单元，报错
            if(subUnitSum == 0) {
                LogUtils.businessInfo(visitor, "commit cproplan error ", "the subunit is 0 of " + tmpGroup.getGroupId());
                return result;
            }
        }
        // Reached only when every group has at least one unit.
        result.set(0, Boolean.TRUE);
        
        // 验证每个推广组的推广单元数不超过上限
        for(TmpCproGroup tmpGroup:tmpGroupList) {
            // Unit counts are queried again in this second pass, so each group costs two
            // countTmpUnitByGroupId calls.
            int subUnitSum = cproUnitMgr.countTmpUnitByGroupId(tmpGroup.getGroupId());
            
            // 一个推广组的推广单元数超过上限
            if(subUnitSum > CproUnitConstant.MAX_UNIT_NUMBER) {
                // A count above the limit fails; a count equal to MAX_UNIT_NUMBER passes. The
                // result is then [TRUE, FALSE].
                LogUtils.businessInfo(visitor, "commit cproplan error ", "the subunit is " + subUnitSum + " of " + tmpGroup.getGroupId());
                return result;
            }
        }
        result.set(1, Boolean.TRUE);
        
        return result;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public boolean validateOnlyPlanProperty(Visitor visitor, Integer userId, TmpCproPlan tmpCproPlan) {
        //验证计划总数
        Long allNum = countEffectiveCproPlanByUserId(userId);
        // Uses >= so that a user already at PLAN_ALL_MAX_NUM cannot add another plan; tmpCproPlan
        // must be non-null because its name is read next.
        if(allNum >= CproPlanConstant.PLAN_ALL_MAX_NUM) {
            LogUtils.businessInfo(visitor, "commit cproplan error ", "the plan number of the user is max : " + userId);
            return false;
        }
        
        //验证计划名的重复性
        boolean hasRepeatName = hasRepeateName(userId, tmpCproPlan.getPlanName());
        // The name is checked against all of the user's plans through hasRepeateName, with no
        // self-exclusion, since the plan is new.
        if(hasRepeatName) {
            LogUtils.businessInfo(visitor, "commit cproplan error ", "the plan name crash : " + userId);
            return false;
        }

        return true;
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<Integer> findUserIdByPlanIds(List<Integer> planIds) {
        return this.cproPlanDao.findUserIdByPlanIds(planIds);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public Long countEffectivePlanByIds(List planIdList) {
        return this.cproPlanDao.countEffectiveByPlanIds(planIdList);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public Long countDeletedPlanByIds(List planIdList) {
        return this.cproPlanDao.countDeletedByPlanIds(planIdList);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findEffectiveByUserId(Integer userId) {
        return this.cproPlanDao.findEffectiveByUserId(userId);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findNonDeletedByUserId(Integer userId) {
        return this.cproPlanDao.findNonDeletedByUserId(userId);
    }

    @Override
    public List<Integer> findNonDeletedPlanIdsByUserId(Integer userId) {
        return this.cproPlanDao.findNonDeletedPlanIdsByUserId(userId);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findCproPlanByPlanIds(List<Integer> ids) {
        return this.cproPlanDao.findCproPlanByPlanIds(ids);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findCproPlanByUserIdWithOrder(Integer userid, String sortColumn, String sortOrder) {
        return this.cproPlanDao.findCproPlanByUserIdWithOrder(userid, sortColumn, sortOrder);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 根据名称前缀获取计划名称列表
     */
    public List<String> findCproPlanNamesByUserId(Integer userid, String prefixName) {
        // The prefix is passed through FilterUtils.transferSpecialInSql before the DAO's
        // start-anchored MatchMode.START lookup.
        String prefix = FilterUtils.transferSpecialInSql(prefixName);
        List<CproPlan> planList = this.cproPlanDao.findCproPlanNamesByUserId(userid, prefix, MatchMode.START);

        // Only the names are returned, in the order the DAO supplies the plans.
        List<String> nameList = new ArrayList<String>(planList.size());

        for (CproPlan plan : planList) {
            nameList.add(plan.getPlanName());
        }

        return nameList;
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<Integer> findCproPlanIdListByPlanName(Integer userid, String planName) {
        return cproPlanDao.findCproPlanIdListByPlanName(userid, planName);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 推广计划创建入口处的验证
     */
    public String validateNewPlan(int userId) {
        // 错误信息
        String errorMessage = null;

        // 验证计划总数
        Long allNum = countEffectiveCproPlanByUserId(userId);
        // Same cap rule as validateOnlyPlanProperty. The return value is the message key
        // "errors.plan.maxnum" when the cap is reached, or null when creating a plan is allowed.
        if (allNum >= CproPlanConstant.PLAN_ALL_MAX_NUM) {
            errorMessage = "errors.plan.maxnum";

            return errorMessage;
        }
        return errorMessage;
    }

    
    public boolean isNeedSetBudgetOver(CproPlan cproPlan, Integer budget) {
        // With budget 50, newBudget is 5000. A max click price of 6000 gives false; a plan not
        // marked budget-over gives false; an expense of 3000 gives true; an expense of 5000 gives
        // false. A null plan or budget gives false.
        if(cproPlan != null && budget != null) {
            // 将新设预算转化成分
            int newBudget = budget * 100;
            
            // 获取当前花费和最大出价
            int currentExpense = accountService.getTodaysExpenseByUserPlan(cproPlan.getUserId(), cproPlan.getPlanId());
            int maxClickPrice = cproGroupMgr.getMaxClickPriceByPlan(cproPlan.getPlanId());
            
            // This check runs before the budget-over state is read, so a budget below the highest
            // click price is rejected regardless of the plan's state.
            if(newBudget < maxClickPrice)
                return false;
            
            if(cproPlan.getBudgetOver() == CproPlanConstant.PLAN_NOT_BUDGETOVER) {
                return false;
            }
            if(newBudget - currentExpense > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public Integer checkReasonableBudget(long planId, int budget, boolean isTmp) {
        // Returns the larger of budget * 100 and the highest click price. For example, budget 30
        // with a max price of 4500 gives 4500, and budget 60 gives 6000.
        Integer maxClickPrice = 0;
        if (isTmp) {
            maxClickPrice = cproGroupMgr.getMaxClickPriceByTmpPlan(planId);
        } else {
            // Non-temporary plans are looked up by an int id, so a long planId is narrowed through
            // intValue().
            maxClickPrice = cproGroupMgr.getMaxClickPriceByPlan(new Long(planId).intValue());
        }
        return budget * 100 >= maxClickPrice ? budget * 100 : maxClickPrice;
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr 根据关键词查询推广计划列表
     */
    public List<CproPlan> findByUserIdWithKeyword(Integer userId, String keyWord) {
        return this.cproPlanDao.findByUserIdWithKeyword(userId, keyWord);
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findFilteredPlanListByUserId( Integer userId, String planState) {
        // A null user yields an empty list instead of a DAO query.
        if(userId == null) {
            return new ArrayList<CproPlan>(0);
        }
        // Loads every plan of the user with no name filter.
        List<CproPlan> planList = this.findCproPlanListByUserIdWithOrder(userId, null);
        if(planList == null) {
            return new ArrayList<CproPlan>(0);
        }
        List<CproPlan> filteredPlanList = new ArrayList<CproPlan>(planList.size());
        
        // A null state returns the loaded list itself. A state string that matches no option
        // reaches the final else and also returns the unfiltered list.
        if(planState == null) {
            return planList;
        }
        // 根据计划状态过滤: 0为有效，1为暂停，2为已删除
        if(planState.equals(CproPlanConstant.PLAN_VIEW_STATE_FILTER_OPTION_NON_DELETE)) {
            // The non-delete option keeps every plan that is not deleted, so both normal and
            // paused plans pass.
            for(CproPlan cproPlan:planList) {
                if(cproPlan.getPlanState().intValue() != CproPlanConstant.PLAN_STATE_DELETE) {
                    filteredPlanList.add(cproPlan);
                }
            }
        } else if(planState.equals(CproPlanConstant.PLAN_STATE_STRING_AVAILABLE)) {
            for(CproPlan cproPlan:planList) {
                if(cproPlan.getPlanState().intValue() == CproPlanConstant.PLAN_STATE_NORMAL) {
                    filteredPlanList.add(cproPlan);
                }
            }
        } else if(planState.equals(CproPlanConstant.PLAN_STATE_STRING_HANG)) {
            for(CproPlan cproPlan:planList) {
                if(cproPlan.getPlanState().intValue() == CproPlanConstant.PLAN_STATE_PAUSE) {
                    filteredPlanList.add(cproPlan);
                }
            }
        } else {
            filteredPlanList = planList;
        }
        return filteredPlanList;
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<CproPlan> findCproPlanListByUserIdWithOrder(Integer userid, String searchWord) {
        // The DAO supplies the ordering; this method only filters by name afterwards.
        List<CproPlan> planList = this.cproPlanDao.findCproPlanListByUserIdWithOrder(userid);

        if (searchWord == null) {
            return planList;
        }

        List<CproPlan> filteredList = new LinkedList<CproPlan>();
        
        for (CproPlan plan : planList) {
            // Case-sensitive substring match; an empty search word matches every plan.
            if(plan.getPlanName().indexOf(searchWord) >= 0) {
                //自己过滤一遍
                filteredList.add(plan);
            }
        }
        
        return filteredList;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public CproPlan updatePlanName(Integer planId, String newName, Visitor visitor) {
        // Returns null for a null name, a null visitor or an unknown planId. No name-uniqueness
        // check is made here; hasRepeateNameExcludeSelf covers that case.
        if(newName == null || visitor == null) {
            return null;
        }
        CproPlan plan = this.cproPlanDao.findById(planId);

        if (plan == null) {
            return null;
        }
        
        // Modification time and modifier are set on the loaded entity before it is persisted and
        // logged.
        plan.setPlanName(newName);
        plan.setModTime(new Date());
        plan.setModUserId(visitor.getUserid());
        
        plan = this.cproPlanDao.makePersistent(plan);

        LogUtils.businessInfo(visitor, "update CproPlan name", plan.toString());
        
        return plan;
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr 获得某个用户所有计划名称
     */
    public List<String> getSimilarPlanNames(Integer userId){
        return this.cproPlanDao.getSimilarPlanNames(userId);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public List<AjaxTreeFilterView> findPlanByStates(Integer userId, Integer[] State,
            boolean isStateInclude, boolean hasBudgetOver, String keyword) {

        return this.cproPlanDao.findPlanByStates(userId, State, isStateInclude, hasBudgetOver, keyword);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr 
     * 说明：
     * 计算计划上线的预算（单位：元）
     * 不设预算（或参数为空）时返回0
     * 当前花费不小于最大出价时，预算 = ROUND(当前花费/100) + 1
     * 否则，预算 = ROUND(最大出价/100)
     */
    public Integer calculatePlanBudget4Online(Integer budgetOver, Integer userId, Integer planId) {
        Integer zero = 0;
        // Returns 0 when any argument is null or the plan is not budget-over. Otherwise the two
        // values are compared as described in the comment above.
        if (budgetOver != null && userId != null && planId != null && budgetOver != CproPlanConstant.PLAN_NOT_BUDGETOVER) {// 不设预算，直接返回
            int currentExpense = accountService.getTodaysExpenseByUserPlan(userId, planId);
            int maxClickPrice = cproGroupMgr.getMaxClickPriceByPlan(planId);
            if (currentExpense >= maxClickPrice) {
                // Math.round rounds half up. For example, an expense of 5049 against a max price
                // of 3000 gives round(50.49) + 1 = 51.
                return new Long(Math.round(currentExpense / (double) 100)).intValue() + 1;//当前花费的预算 = ROUND(当前花费/100) + 1
            }
            // Example: an expense of 1000 against a max price of 2550 gives round(25.5) = 26.
            return new Long(Math.round(maxClickPrice / (double) 100)).intValue();
        }
        return zero;
    }
    
    public boolean isReasonableBudget(int budget, int maxClickPrice) {
        // Equality counts as reasonable: a budget of 20 against a max price of 2000 gives true,
        // and against 2001 gives false.
        return budget * 100 >= maxClickPrice ? true : false;
    }
    

    /*
     * (non Javadoc)
     * @see CproPlanMgr 根据userId和推广目标类型获取推广计划的planId和planName列表
     */
    public List<NameValueInfo> getPlanIdNameByUserIdAndGroupTargettype(Integer userId, Integer targetType) {
        return this.cproPlanDao.getPlanIdNameByUserIdAndGroupTargettype(userId, targetType);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr 根据groupId批量获得planName
     */
    public Map<Integer, String> findPlanNameByGroupIds(Collection<Integer> groupIds) {
        return cproPlanDao.findPlanNameByGroupIds(groupIds);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr 根据planId批量获得planoffTime
     */
    public List<PlanOffTimeVo> findCproPlanOfftime(List<Integer> planIds) {
        return cproPlanDao.findCproPlanOfftime(planIds);
    }

    /**
     * 获取指定用户的全部推广计划，并排除指定状态的计划
     * @param userId 用户ID，如果为null，返回空列表
     * @param excludeState 指定的计划状态，将被排除
     * @return 推广计划列表
     */
    public List<CproPlan> findUserPlans(Integer userId, Integer excludeState) {
        // Collections.emptyList() is immutable, so callers must not add to the list returned here
        // or for a null DAO result.
        if (userId == null)
            return Collections.emptyList();

        //获取全部推广计划
        List<CproPlan> plans = findCproPlanListByUserIdWithOrder(userId, null);

        if (plans == null)
            return Collections.emptyList();
        // A null state returns the DAO list itself, which includes deleted plans.
        if (excludeState == null)
            return plans;

        //排除指定状态的全部计划
        List<CproPlan> list = new LinkedList<CproPlan>();
        for (CproPlan cproPlan : plans) {
            // Each plan's state must be non-null, because intValue() is called on it.
            if (cproPlan.getPlanState().intValue() != excludeState.intValue())
                list.add(cproPlan);
        }

        return list;
    }
    
    /*
     * (non Javadoc)
     * @see CproPlanMgr 根据planId批量获得初始promotionType
     */
    public Map<Integer, Integer> getPlanPromotionTypeMapping(Integer userId, List<Integer> planIds) {
        // A null user or an empty id list yields an empty map without a DAO query.
        if (userId == null || CollectionUtils.isEmpty(planIds)) {
            return new HashMap<Integer, Integer>(0);
        }
        
        return this.cproPlanDao.getPlanPromotionTypeMapping(userId, planIds);
    }

    @Override
    public List<CproPlan> findCproPlanListByPlanName(Integer userId, String planName) {
        return this.cproPlanDao.findCproPlanListByPlanName(userId, planName);
    }

    @Override
    public Integer findEffectivePlanBudgetByUserId(Integer userid) {
        return cproPlanDao.findEffectivePlanBudgetByUserId(userid);
    }

    /*
     * (non Javadoc)
     * @see CproPlanMgr
     */
    public boolean testPlanIsDeleted(Integer planId) {
        List<Integer> planIdList = new LinkedList<Integer>();
        planIdList.add(planId);

        // Uses the getDeletedInPlans overload without a user id. The result is true only when
        // exactly one deleted plan comes back for the single id.
        return 1 == this.cproPlanDao.getDeletedInPlans(planIdList).size();
    }
    
    public UserInfoMgr getUserInfoMgr() {
        return userInfoMgr;
    }

    public void setUserInfoMgr(UserInfoMgr userInfoMgr) {
        this.userInfoMgr = userInfoMgr;
    }

    public CproGroupVTMgr getCproGroupVTMgr() {
        return cproGroupVTMgr;
    }

    public AccountMgr getAccountService() {
        return accountService;
    }

    public void setAccountService(AccountMgr accountService) {
        this.accountService = accountService;
    }

    public CproKeywordMgr getCproKeywordMgr() {
        return cproKeywordMgr;
    }

    public void setCproKeywordMgr(CproKeywordMgr cproKeywordMgr) {
        this.cproKeywordMgr = cproKeywordMgr;
    }

    public UserMgr getUserMgr() {
        return userMgr;
    }

    public void setUserMgr(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    public CproPlanDao getCproPlanDao() {
        return cproPlanDao;
    }

    /**
     * Setter injection point for the DAO; every delegating method depends on this being called
     * first.
     */
    public void setCproPlanDao(CproPlanDao cproPlanDao) {
        this.cproPlanDao = cproPlanDao;
    }

    public CproGroupMgr getCproGroupMgr() {
        return cproGroupMgr;
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    public CproUnitMgr getCproUnitMgr() {
        return cproUnitMgr;
    }

    public void setCproUnitMgr(CproUnitMgr cproUnitMgr) {
        this.cproUnitMgr = cproUnitMgr;
    }

    public void setCproGroupVTMgr(CproGroupVTMgr cproGroupVTMgr) {
        this.cproGroupVTMgr = cproGroupVTMgr;
    }

    @Override
    public String getRecommandPlanName(Integer userId, PlanType planType) {
        // No state is excluded, so deleted plans also hold their numbers and are never suggested
        // again.
        List<CproPlan> list = findUserPlans(userId, null);
        long max = 0;// 保存最大编号
        // Both the prefix and each name are upper-cased, so the prefix match ignores case.
        String prefix = planType.getPrefixName().toUpperCase();
        for (CproPlan plan : list) {
            String planName = plan.getPlanName();
            // Names no longer than the prefix are skipped, so the numeric remainder checked below
            // is never empty.
            if (planName.length() <= prefix.length())
                continue;
            
            planName = planName.toUpperCase();//转大写
            if (planName.startsWith(prefix)) {
                String num = planName.substring(prefix.length());
                // isNumeric rejects signs and non-digit characters. The parseLong catch still
                // covers digit strings too long for a long.
                if (!StringUtils.isNumeric(num))
                    continue;
                long value;
                try {
                    value = Long.parseLong(num);
                } catch (NumberFormatException e) {
                    continue;
                }
                if (value > max)
                    max = value;
            }
        }
        // With no matching names the suffix is 1. If the prefix were "P", the names "P3", "p10"
        // and "PX" would give max 10 and the suggestion "P11". The returned name keeps the
        // prefix's original casing.
        max++;
        return planType.getPrefixName() + max;
    }

}
