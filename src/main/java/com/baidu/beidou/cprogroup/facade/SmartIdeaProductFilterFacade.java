package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.List;

/**
 * <p>Title: 智能创意商品筛选操作接口</p>
 * <p>Description: 制定智能创意商品筛选操作可应用的业务方法</p> 
 *
 */
public interface SmartIdeaProductFilterFacade {

    /**
     * 保存智能创意商品筛选条件
     * @param filterConditions
     * @param group
     * @param visitor
     * @param contents
     * @return
     */
    public AbsJsonObject saveProductFilter(
            List<ProductFilterCondition> filterConditions, CproGroup group,
            Visitor visitor, List<OptContent> contents);

    /**
     * 修改智能创意商品筛选条件
     * @param filterConditions
     * @param group
     * @param visitor
     * @param contents
     * @return
     */
    public AbsJsonObject updateProductFilter(
            List<ProductFilterCondition> filterConditions,
            CproGroup group, Visitor visitor,
            List<OptContent> contents);
}
