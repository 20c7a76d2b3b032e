package com.baidu.beidou.cproplan.dao;

import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.vo.PlanOffTimeVo;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.util.dao.GenericDao;
import com.baidu.beidou.util.vo.NameValueInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.MatchMode;

/**
 * Data access for CproPlan rows keyed by an Integer plan id, on top of the generic methods of
 * GenericDao. Several methods take a raw List of plan ids (countDeletedByPlanIds, deletePlans,
 * pausePlans, countEffectiveByPlanIds), so the compiler does not check the element type, unlike
 * the typed List<Integer> methods next to them. getDeletedInPlans has two forms: one is limited to
 * the given user and the other is not, so pick the one that matches the scope the caller has
 * already checked. addPlanDelInfo and delPlanDelInfo are a pair. delPlanDelInfo exists only to
 * undo the notification written by addPlanDelInfo when the surrounding transaction fails, so a new
 * deletion path that calls the first needs the second on its error path. findCproPlanNamesByUserId
 * takes a Hibernate MatchMode, so the same planName can match exactly, as a prefix, as a suffix or
 * anywhere in the name. findCproPlanOfftime takes a list of ids even though its parameter is named
 * planId. Counts are returned as Long.
 */
public interface CproPlanDao extends GenericDao<CproPlan, Integer> {
	/**
	 * 根据用户id查询多个计划
	 * @param userId
	 * @return
	 */
	public List<CproPlan> findByUserId(Integer userId);
	
	/**
	 * 只之查询有效计划
	 * @param userId
	 * @return
	 */
	public List<CproPlan> findEffectiveByUserId(Integer userId);

	/**
	 * 查找非删除计划
	 * @param userId
	 * @return
	 */
	public List<CproPlan> findNonDeletedByUserId(Integer userId);

	/**
	 * 查找所有非删除计划ID
	 * @param userId
	 * @return
	 */
	public List<Integer> findNonDeletedPlanIdsByUserId(Integer userId);

	/**
	 * 查找所有有效计划ID
	 * @return
	 */
	public List<Integer> findAllEffectivePlanid();
	
	/**
	 * 根据计划id列表， 返回planid:planname
	 * @param planIds
	 */
	public Map<Integer, String> findPlanNameByPlanIds(Collection<Integer> planIds) ;
	
	/**
	 * 根据计划id列表，返回所有userid
	 * @param planIds
	 * @return
	 */
	public List<Integer> findUserIdByPlanIds(List<Integer> planIds);

	/**
	 * 根据用户id，统计计划数
	 * 
	 * @param userId
	 * @return
	 */
	public Long countByUserId(Integer userId);

	/**
	 * 根据用户id，统计有效计划数
	 * 
	 * @param userId
	 * @return
	 */
	public Long countEffectivesByUserId(Integer userId);

	/**
	 * 根据用户id，计划名称查询计划数
	 * 
	 * @param userId
	 * @return
	 */
	public Long countByUserIdandName(Integer userId, String planName);
	
	/**
	 * 返回计划ID列表中已删除的计划数
	 * @param planIdList
	 * @return
	 */
	public Long countDeletedByPlanIds(List planIdList);

	/**
	 * 删除一组计划
	 * 
	 * @param planIdList
	 * @param visitorId
	 * @return
	 */
	public Integer deletePlans(List planIdList, Integer visitorId);

	/**
	 * 保留用户当前已删除的计划并返回
	 * 
	 * @param planIdList
	 * @param visitorId
	 * @return
	 */
	public List<Integer> getDeletedInPlans(List<Integer> planIdList, Integer visitorId);
	
	/**
	 * 保留计划列表中已删除的计划
	 * 
	 * @param planIdList
	 * @return
	 */
	public List<Integer> getDeletedInPlans(List<Integer> planIdList);
	
	/**
	 * 通知品牌保护，添加产品树删除通知
	 * @param planId
	 * @return
	 */
	public int addPlanDelInfo(Integer planId);
	
	/**
	 * 删除计划的产品树删除通知，仅用于事务出错时回滚操作
	 * @param planId
	 * @return
	 */
	public int delPlanDelInfo(Integer planId);

	/**
	 * 过滤出用户在计划品牌保护的名和战两项计划id
	 *
	 * @param protectDays
	 * @param planIdList
	 * @return
	 */
	public List<Integer> getOutOfProectionPlanList(int protectDays, List<Integer> planIdList);

	/**
	 * 暂停一组计划
	 * 
	 * @param planIdList
	 * @param visitorId
	 * @return
	 */
	public Integer pausePlans(List planIdList, Integer visitorId);

	/**
	 * 恢复一组计划
	 * 
	 * @param planIdList
	 * @param visitorId
	 * @return
	 */
	public List<CproPlan> resumePlans(List<Integer> planIdList, Integer visitorId);

	/**
	 * 计划是否重名, 排除指定ID
	 * 
	 * @param userId
	 * @param planId
	 *            排除的计划ID
	 * @param planName
	 *            计划名称
	 * @return
	 */
	public Long countByUserIdandNameExcludeSelf(Integer userId, Integer planId, String planName);

	/**
	 * 返回计划ID列表中有生效的计划数
	 * @param planIdList
	 * @return
	 */
	public Long countEffectiveByPlanIds(List planIdList);
	
	/**
	 * 查找有效计划
	 * @return
	 */
	public List<CproPlan> findCproPlanByPlanIds(List<Integer> ids);

	/**
	 * 根据userId查找对应的计划，按照计划名或预算进行排序
	 * 
	 * @param userid
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 */
	public List<CproPlan> findCproPlanByUserIdWithOrder(Integer userid, String sortColumn, String sortOrder);
	
	/**
	 * 根据userId查找对应的计划名，支持模糊匹配
	 * 
	 * @param userid
	 * @param prefixName
	 * @param mode
	 *            匹配方式
	 * @return
	 */
	public List<CproPlan> findCproPlanNamesByUserId(Integer userid, String prefixName, MatchMode mode);
	
	/**
	 * 根据userId查找对应的模糊匹配到planName的计划id
	 * 
	 * @param userId
	 * @param planName
	 *            
	 * @return
	 */
	public List<Integer> findCproPlanIdListByPlanName(Integer userId, String planName);
	
	
	/**
	 * 根据userId，按照planname模糊搜索
	 * @param userId
	 * @return
	 */
	public List<CproPlan> findByUserIdWithKeyword(Integer userId,
			String keyword);
	
	/**
	 * 根据用户id,查询出计划名，按照创建时间降序排序
	 * 
	 * @param userId
	 * @return
	 */
	public List<String> getSimilarPlanNames(Integer userId);
	
	
	/**
	 * 批量查询用户预算总和
	 * @param userIdList
	 * @return
	 */
	public Map<Integer, Integer> getAllValidBudgetByUserIds(List<Integer> userIdList);

	
	/**
	 * 获取用户下的计划名称列表,按照预算降序排列
	 * @param userId
	 * @return
	 */
	public List<CproPlan> findCproPlanListByUserIdWithOrder(Integer userId);

    /**
     * 获取用户下指定状态的计划列表,按成创建时间倒序排列
     * 
     * @param userId 用户ID
     * @param states 计划状态状态
     * @param isStateInclude
     * @param hasBudgetOver
     * @param keyword
     * @return AjaxTreeFilterView对象的List
     * 
     */
    public List<AjaxTreeFilterView> findPlanByStates(Integer userId, Integer[] states,
            boolean isStateInclude, boolean hasBudgetOver, String keyword);
    
    /**
     * 根据userId查找对应的计划ID和名称的键值对的列表
     * 
     * @param userId
     * @param groupTargetType
     * @return
     */
    public List<NameValueInfo> getPlanIdNameByUserIdAndGroupTargettype(Integer userId, Integer groupTargetType);
    
    /**
     * 根据推广组id列表， 返回planid:planname
     * @param groupIds
     */
    public Map<Integer, String> findPlanNameByGroupIds(Collection<Integer> groupIds) ;
    
    /**
     * 根据计划ID获取时间戳
     * @param planIds
     * @return
     */
    public List<PlanOffTimeVo> findCproPlanOfftime(List<Integer> planIds);

	/**
	 * 根据计划ID获取对应的双轨类型
	 * 
	 * @param userId
	 * @param planIds
	 * @return
	 */
	Map<Integer, Integer> getPlanPromotionTypeMapping(Integer userId, List<Integer> planIds);
	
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

}
