/*
 * Classifies CproPlan objects by their plan type. A plan is at-right when its type equals the
 * PLANTYPE_ATRIGHT constant, and at-left when PlanType maps its type to the AtLfet constant.
 * getNoAtRightPlanIds reuses the at-right test to collect the ids of plans that fail it.
 */
package com.baidu.beidou.cproplan.util;

import com.baidu.beidou.cproplan.PlanType;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.constant.CproPlanConstant;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Cpro计划相关管理工具类
 *
 */
public class CproPlanUtil {
	
	/**
	 * 判断某cpro计划是否为右侧计划
	 * 
	 * @param cproPlan
	 * @return
	 */
	public static boolean isAtRightPlan(CproPlan cproPlan){
		if(null == cproPlan){
			return false;
		}else{
			// Unboxing with intValue means a plan whose type is null throws NullPointerException
			// here instead of returning false.
			if(CproPlanConstant.PLANTYPE_ATRIGHT == cproPlan.getPlanType().intValue()){
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * 获取cproPlan列表中所有非右侧的计划
	 * 
	 * @param cproPlanList
	 * @return planIds
	 */
	public static List<Integer> getNoAtRightPlanIds(List<CproPlan> cproPlanList){
		List<Integer> result = new ArrayList<Integer>();
		
		if(CollectionUtils.isEmpty(cproPlanList)){
			// A null or empty input yields null rather than the empty result list, so callers must
			// check for null.
			return null;
		}
		
		for(CproPlan cproPlan : cproPlanList){
			if(null == cproPlan){
				// Null entries are skipped, so they add no id.
				continue;
			}
			
			if(!isAtRightPlan(cproPlan)){
				result.add(cproPlan.getPlanId());
			}
		}
		
		return result;
	}
	
	/**
	 * 返回这个plan是否是左侧计划
	 * @param plan
	 * @return
	 */
	public static boolean isAtLeftPlan(CproPlan plan){
		if (plan == null){
			return false;
		}
		PlanType planType = PlanType.getEnumValueByType(plan.getPlanType());
		return planType == PlanType.AtLfet;
	}

}
