/*
 * Declares reading and saving of a group's product filter, looked up by groupId and userId as the
 * entity or as a Vo, and written from ProductFilterCondition entries with the CproGroup and acting
 * Visitor.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilter;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

public interface SmartIdeaProductFilterMgr {
	
	public SmartIdeaProductFilterVo findVoByGroupId(Integer groupId, Integer userId);
	
	public SmartIdeaProductFilter findByGroupId(Integer groupId, Integer userId);

	public SmartIdeaProductFilter saveProductFilter(List<ProductFilterCondition> filterConditions, CproGroup group,
                                                    Visitor visitor) ;
	
	/**
	 * Unlike saveProductFilter, which returns the entity, this reports its outcome only as a
	 * boolean.
	 */
	public boolean updateProductFilter(List<ProductFilterCondition> filterConditions, CproGroup group, Visitor visitor);
}
