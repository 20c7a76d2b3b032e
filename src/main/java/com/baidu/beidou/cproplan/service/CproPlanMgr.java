package com.baidu.beidou.cproplan.service;

import com.baidu.beidou.cproplan.PlanType;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.vo.PlanOffTimeVo;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.NameValueInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Service entry point for reading, creating, editing and changing the state of plans. Methods that
 * change plans take the acting Visitor rather than a bare userId. findCproPlanById and
 * findCproPlanByIdFromMaster both return null when no plan matches. The master variant is meant
 * only for when the main database is deadlocked, so ordinary lookups should use the other one.
 * When editing an existing plan, check names with hasRepeateNameExcludeSelf, because the plain
 * hasRepeateName has no way to leave out the plan being edited. modStatetoResume returns the
 * resumed plans, while the pause and delete calls return an Integer. checkReasonableBudget accepts
 * a long budget and returns an error code; isReasonableBudget takes an int and only answers yes or
 * no. findCproPlanNamesByUserId here returns names, unlike the DAO method with the same name,
 * which returns plan objects. getRecommandPlanName appends an increasing suffix when the user
 * already has plans that start with the default name.
 */
public interface CproPlanMgr {
    /**
     * 在planIdNeedCheckAtRight中返回权限遗漏的Id
     * 调用方找出其餘Id之後，调用PrivilegeMgrProxy.assemblePlanFilter(maintainedPlanIds, visitor, action);
     * 判断该计划Id在権限中是否存在
     * 若存在，則加入noAtRightPlanIdList
     * @param planIdList
     * @return
     */
    public List<Integer> getNoAtRightPlanIds(List<Integer> planIdList);

    /**
     * Takes and returns lists of plan ids; this interface does not define what counts as normal,
     * only the implementation does.
     */
    public List<Integer> getNormalPlanIds(List<Integer> planIdList);
    
    /**
     * Returns plan ids, not plan objects, for one user, filtered by both the Integer group type
     * and the PlanType.
     */
    public List<Integer> getUserPlanByType(Integer userId, Integer planId, PlanType planType);

    /**
     * 根据计划id列表， 返回planid:planname
     * @param planIds
     */
    public Map<Integer, String> findPlanNameByPlanIds(Collection<Integer> planIds);
    
    /**
     * 根据计划ID，查询出计划对象，无对应计划时，返回null
     * 
     * 请勿随意调用，建议在数据库主库出现死锁时，再使用。
     * 
     * @param planId
     * @return CproPlan 计划对象
     */
    public CproPlan findCproPlanByIdFromMaster(Integer planId);

    /**
     * 根据计划ID，查询出计划对象，无对应计划时，返回null
     * 
     * <pre>请勿直接调用此方法查看计划是否已失效，应该使用service层对应的方法。
     * 也不应该直接在视图层直接使用返回的计划属性判断计划的状态。 如果要进行判断应该在Service层定义相关的方法。
     * 同样的，无效计划不应直接暴露到视图层，应该在Service层直接抛出异常处理。</pre>
     * 
     * @param planId
     * @return CproPlan 计划对象
     */
    public CproPlan findCproPlanById(Integer planId);

    /**
     * 添加新的计划对象到数据库
     * 
     * @param cproPlan
     * @return
     */
    public CproPlan addCproPlan(Visitor visitor,CproPlan cproPlan);

    /**
     * 编辑计划
     * 
     * @param cproPlan
     * @return
     */
    public CproPlan modCproPlan(Visitor visitor, CproPlan cproPlan);

    /**
     * 根据用户id，查询该用户的所有计划
     * 
     * @param userId
     * @return
     */
    public List<CproPlan> findCproPlanByUserId(Integer userId);

    /**
     * 根据用户id，查询该用户的计划数量
     * 
     * @param userId
     * @return
     */
    public Long countCproPlanByUserId(Integer userId);

    /**
     * 根据用户id，查询该用户的生效的计划数量
     * 
     * @param userId
     * @return
     */
    public Long countEffectiveCproPlanByUserId(Integer userId);
    
    /**
     * 查找所有效计划ID表
     * 
     * @return
     */
    public List<Integer> findAllEffectivePlanid();

    /**
     * 验证同一用户下计划名称是否重复
     * 
     * @param userId
     * @param planName
     * @return
     */
    public boolean hasRepeateName(Integer userId, String planName);

    /**
     * 暂停一组计划
     * 
     * @param visitor
     * @param planIdList
     * @return
     */
    public Integer modStatetoPause(Visitor visitor, List<Integer> planIdList);

    /**
     * 恢复一组计划
     * 
     * @param visitor
     * @param planIdList
     * @return
     */
    public List<CproPlan> modStatetoResume(Visitor visitor, List<Integer> planIdList);
    
    /**
     * 删除一组计划
     * 
     * @param visitor
     * @param planIdList
     * @return
     */
    public Integer modStatetoDelete(Visitor visitor, List<Integer> planIdList);

    /**
     * 过滤出用户在计划品牌保护的名和战两项计划id
     *
     * @param planIdList
     * @return
     */
    public List<Integer> findOutOfProtection(List<Integer> planIdList);

    /**
	 * 根据计划id列表，返回所有userid
	 * @param planIds
	 * @return
	 */
	public List<Integer> findUserIdByPlanIds(List<Integer> planIds);
	
    /**
     * 计划是否重名, 排除指定名称
     * 
     * @param userId
     * @param planId
     * @param planName
     * @return
     */
    public boolean hasRepeateNameExcludeSelf(Integer userId, Integer planId, String planName);
    
    /**
     * 返回计划ID列表中有生效的计划数
     * @param planIdList
     * @return
     */
    public Long countEffectivePlanByIds(List planIdList);
    
    /**
     * 返回计划ID列表中被删除的计划数
     * @param planIdList
     * @return
     */
    public Long countDeletedPlanByIds(List planIdList);

    /**
     * 只查询有效计划
     * @param userId
     * @return
     */
    public List<CproPlan> findEffectiveByUserId(Integer userId);

    /**
     * 查询非删除计划
     * @param userId
     * @return
     */
    public List<CproPlan> findNonDeletedByUserId(Integer userId);

    /**
     * 查询所有非删除计划ID
     * @param userId
     * @return
     */
    public List<Integer> findNonDeletedPlanIdsByUserId(Integer userId);

    /**
     * 查找有效计划
     * @param ids
     * @return
     */
    public List<CproPlan> findCproPlanByPlanIds(List<Integer> ids);

    /**
     * The ordering arguments follow the DAO method of the same name: sortColumn is the field used
     * in order by (blank means planId), and sortOrder "asc" sorts ascending, anything else
     * descending.
     */
    public List<CproPlan> findCproPlanByUserIdWithOrder(Integer userid, String sortColumn, String sortOrder);

    /**
     * 根据userId查找计划名在planname中的模糊搜索
     * @param userid
     * @return
     */
    public List<String> findCproPlanNamesByUserId(Integer userid, String prefixName);

    /**
     * 根据userId查找对应的模糊匹配到planName的计划id的列表
     * 
     * @param userId
     * @param planName
     * @return
     */
    public List<Integer> findCproPlanIdListByPlanName(Integer userId, String planName);

    /**
     * 创建计划时校验预算是否在允许范围内
     * @param userId
     * @return
     */
    public String validateNewPlan(int userId);
    
    /**
     * 更新计划时,检验预算修改是否合法和是否触发已达预算上限告警
     * @param cproPlan
     * @param budget
     * @return true:触发已达限额提醒邮件。false:不触发
     */
    public boolean isNeedSetBudgetOver (CproPlan cproPlan, Integer budget);

    
    /**
     * 判断计划预算设置是否合理, 并返回相应的错误码
     * 
     * @param planId
     * @param budget
     * @param isTmp
     * @return Integer 错误标识
     */
    public Integer checkReasonableBudget(long planId, int budget, boolean isTmp);

    /**
     * 判断计划预算是否合理
     * @param budget
     * @param maxClickPrice
     * @return
     */
    public boolean isReasonableBudget(int budget, int maxClickPrice);
    
    /**
     * 根据用户id,模糊匹配用户下名称相似的计划，没有则返回前10条
     * @param userId
     * @return
     */
	public List<String> getSimilarPlanNames(Integer userId);
	
	/**
	 * 模糊匹配planName
	 * @param userId
	 * @param keyword
	 * @return
	 */
	public List<CproPlan> findByUserIdWithKeyword(Integer userId,
			String keyword);
    
	/**
	 * 查询用户下planName含有keyword的计划，没有则返回前十条
	 * @param userId
	 * @param planState
	 * @return
	 */
	public List<CproPlan> findFilteredPlanListByUserId(Integer userId,
			String planState);
	
	/**
	 * 按照创建时间降序，查询用户下计划
	 * @param userId
	 * @param excludeState
	 * @return
	 */
	public List<CproPlan> findUserPlans(Integer userId, Integer excludeState);
	
	/**
	 * 获取用户下的计划名称列表
	 * @param userid
	 * @return
	 */
	public List<CproPlan> findCproPlanListByUserIdWithOrder(Integer userid, String searchWord);
	
	/**
	 * 更新计划名称
	 * @param planId
	 * @param newName
	 * @param visitor
	 * @return
	 */
	public CproPlan updatePlanName(Integer planId, String newName, Visitor visitor);
	
    /**
     * 取得计划列表信息(计划名称与z)
     * @param userId
     * @param State 计划状态
     * @param isStateInclude
     * @param hasBudgetOver
     * @param keyword
     * @return AjaxTreeFilterView对象的List
     */
    public List<AjaxTreeFilterView> findPlanByStates(Integer userId,
            Integer[] State, boolean isStateInclude, boolean hasBudgetOver, String keyword);
    
    /**
     * 根据userId和推广组投放类型， 返回计划ID和名称的键值对列表
     * @param userId
     * @param groupTargetType
     */
    public List<NameValueInfo> getPlanIdNameByUserIdAndGroupTargettype(Integer userId, Integer groupTargetType) ;

    /**
     * 根据推广组id列表， 返回planid:planname
     * @param groupIds
     */
    public Map<Integer, String> findPlanNameByGroupIds(Collection<Integer> groupIds) ;
    
	/**
	 * 根据计划的ID查询计划对应的更新时间
	 * @param planIds
	 * @return
	 */
	public List<PlanOffTimeVo> findCproPlanOfftime(List<Integer> planIds);
	

    /**
     * 计算计划在线预算
     * 
     * @param budgetOver
     * @param userId 
     * @return
     */
    public Integer calculatePlanBudget4Online(Integer budgetOver, Integer userId, Integer planId);

	/**
	 * 根据计划ID获取对应的双轨类型
	 * 
	 * @param userId
	 * @param planIds
	 * @return
	 */
	public Map<Integer, Integer> getPlanPromotionTypeMapping(Integer userId, List<Integer> planIds);
	
	/**
	 * 判断计划id是否已经被删除
	 * @param planId
	 * @return 已经被删除返回true、其他false
	 */
	public boolean testPlanIsDeleted(Integer planId);
	
	/**
	 * 根据userId，模糊搜索planname
	 * @param userId
	 * @return
	 */
	public List<CproPlan> findCproPlanListByPlanName(Integer userId,
			String planName);

	/**
	 * 获取用户下所有生效计划的预算总和
	 * @param userId
	 * @return
	 */
	public Integer findEffectivePlanBudgetByUserId(Integer userId);
	
    /**
     * 获取默认推广计划名称
     * 若用户已有以“默认推广计划”开头的计划，后缀自增
     * @param userId
     * @param planType
     * @return
     */
    public String getRecommandPlanName(Integer userId, PlanType planType);
}
