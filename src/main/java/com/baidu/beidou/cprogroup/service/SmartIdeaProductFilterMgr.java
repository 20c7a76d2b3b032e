package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilter;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

public interface SmartIdeaProductFilterMgr {
	
	/**
	 * Returns the Vo form; findByGroupId below returns the bo.
	 */
	public SmartIdeaProductFilterVo findVoByGroupId(Integer userId, Integer groupId);
	
	public SmartIdeaProductFilter findByGroupId(Integer userId, Integer groupId);

	/**
	 * Returns the saved filter. updateProductFilter returns only a boolean.
	 */
	public SmartIdeaProductFilter saveProductFilter(List<ProductFilterCondition> productConditionList, CproGroup group,
                                                    Visitor session) ;
	
	public boolean updateProductFilter(List<ProductFilterCondition> productConditionList, CproGroup cproGroup, Visitor session);
}
