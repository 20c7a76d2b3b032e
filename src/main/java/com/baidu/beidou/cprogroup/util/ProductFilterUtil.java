/*
 * Converts product filter conditions between the page-side list of ProductFilterCondition objects
 * and the SmartIdeaProductFilter record, which stores all conditions as one string with each
 * condition followed by '|'. constructProductFilter joins the conditions through
 * buildFilterCondition. An empty list is marked with the is-empty flag and an empty string
 * instead. constructProductFilterVo splits the stored string back and hands each piece to
 * buildFilterConditionVo, which splits the piece on commas and looks up display data in the
 * suggestion map. A stored piece must have three or four comma-separated parts, or reading fails
 * with a RuntimeException.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.GroupWare;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilter;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * ClassName: ProductFilterUtil
 * Function: 工具类
 */
public class ProductFilterUtil {
    private final static Log LOG = LogFactory.getLog(ProductFilterUtil.class);
    //数据库短文本
    private static final String EMPTY_FILTER_CONDITION_DB_STRING = "";
    
    /**
     * 根据页面展现数据构建SmartIdeaProductFilter对象
     *
     * @param   productFilterConditions 
     * @return  SmartIdeaProductFilter
     */
    public static SmartIdeaProductFilter constructProductFilter(Long productFilterId, List<ProductFilterCondition> productFilterConditions, GroupWare group, Visitor visitor){
        SmartIdeaProductFilter smartIdeaProductFilter = new SmartIdeaProductFilter();
        // An id of null or 0 leaves the id unset, so the record carries no id; any other value is
        // kept, e.g. 15 sets id 15.
        if(null != productFilterId && productFilterId != 0){
            smartIdeaProductFilter.setId(productFilterId);
        }
        smartIdeaProductFilter.setGroupId(group.fetchGroupId());
        smartIdeaProductFilter.setPlanId(group.getPlanId());
        smartIdeaProductFilter.setUserId(group.getUserId());
        // The visitor is recorded as both adder and modifier, and both timestamps are the current
        // time, whether or not an id was given.
        smartIdeaProductFilter.setAddUser(visitor.getUserid());
        smartIdeaProductFilter.setModUser(visitor.getUserid());
        smartIdeaProductFilter.setAddTime(new Date());
        smartIdeaProductFilter.setModTime(new Date());
        // A null or empty list counts as empty: the flag is set to true and the stored condition
        // string is the empty string.
        if(CollectionUtils.isEmpty(productFilterConditions)) {
            smartIdeaProductFilter.setIsEmpty(CproGroupConstant.IS_EMPTY_TRUE);
            smartIdeaProductFilter.setFilterCondition(EMPTY_FILTER_CONDITION_DB_STRING);
        } else {
            smartIdeaProductFilter.setIsEmpty(CproGroupConstant.IS_EMPTY_FALSE);
            smartIdeaProductFilter.setFilterCondition(buildFilterCondition(productFilterConditions));
        }
        return smartIdeaProductFilter;
    }
    
    /**
     * 根据SmartIdeaProductFilter对象构建vo
     *
     * @param   smartIdeaKeywordSuggestion SI的产品词和logicForm的映射
     * @return  SmartIdeaProductFilterVo 
     */
    public static SmartIdeaProductFilterVo constructProductFilterVo(Map<String, SmartIdeaSuggestion> smartIdeaKeywordSuggestion, SmartIdeaProductFilter smartIdeaProductFilter) {
        SmartIdeaProductFilterVo result = new SmartIdeaProductFilterVo();
        // A null record yields a blank vo rather than null.
        if (smartIdeaProductFilter == null) {
            return result;
        }
        result.setId(smartIdeaProductFilter.getId());
        result.setUserId(smartIdeaProductFilter.getUserId());
        result.setPlanId(smartIdeaProductFilter.getPlanId());
        result.setGroupId(smartIdeaProductFilter.getGroupId());
        result.setIsEmpty(smartIdeaProductFilter.getIsEmpty());
        
        String filterConditionStr = smartIdeaProductFilter.getFilterCondition();
        // String.split drops trailing empty strings, so the '|' after each stored condition adds
        // no empty piece: 'A|B|' gives [A, B].
        String[] filterConditionArray = filterConditionStr.split("\\|");
        
        if(smartIdeaProductFilter.getIsEmpty() == CproGroupConstant.IS_EMPTY_TRUE){
            //1. 如果isEmpty为true，返回空对象即可
            result.setFilterCondition(Collections.EMPTY_LIST);
        } else {
            //2. 如果isEmpty为false，并且FilterCondition为空，有可能是数据库的数据就是错误，也可能是程序有问题
            if (ArrayUtils.isEmpty(filterConditionArray)) {
                // Reached when the flag says non-empty but the split gives no pieces, e.g. a
                // stored '|' splits to an empty array; the vo keeps its ids and flag but gets no
                // condition list.
                LOG.warn("Product filter is_empty is specified to FALSE, but has no conditions!");
                return result;
            }
            //3.多个conditon取出来转换成String和ProductFilterCondition集合
            List<ProductFilterCondition> filterConditionList = new ArrayList<ProductFilterCondition>(filterConditionArray.length);
            // Pieces are converted in stored order. A piece with the wrong number of comma parts
            // makes buildFilterConditionVo throw, which aborts the whole conversion.
            for(String filterCondition : filterConditionArray){
                filterConditionList.add(buildFilterConditionVo(smartIdeaKeywordSuggestion, filterCondition));
            }
            result.setFilterCondition(filterConditionList);
        }
        
        return result;
    }
    
    /**
     * 构造生成数据库存放的FilterCondition，每个条件以|结尾
     *
     * @param   productFilterConditions
     */
    private static String buildFilterCondition(List<ProductFilterCondition> productFilterConditions){
        StringBuffer sb = new StringBuffer();
        // Every condition, the last included, is followed by '|', so two conditions give 'A|B|'.
        for(int i = 0; i<productFilterConditions.size(); i++) {
            sb.append(productFilterConditions.get(i).toDbString());
            sb.append("|");
        }
        return sb.toString();
    }
    
    /**
     * 把FilterConditionStr构建成ProductFilterCondition对象，用于读数据库时候
     * FilterConditionStr格式如下：name,operation,value或者name,operation,value1,value2
     *
     * @param   smartIdeaKeywordSuggestion 渲染界面的产品词
     * @return  ProductFilterCondition 
     */
    public static ProductFilterCondition buildFilterConditionVo(Map<String, SmartIdeaSuggestion> smartIdeaKeywordSuggestion, String filterCondition) {
        ProductFilterCondition result = new ProductFilterCondition();
        // A value holding one comma, as a between range does, yields four parts.
        String[] conditions = filterCondition.split(",");
        // A piece made only of commas splits to an empty array; it is logged and returned as a
        // blank condition instead of throwing.
        if (ArrayUtils.isEmpty(conditions)) {
            LOG.warn("Product filter element format is wrong!");
            return result;
        }
        // Two parts, or five or more, are rejected outright.
        if (! (conditions.length == 3 || conditions.length == 4)) {
            throw new RuntimeException("筛选条件格式错误");
        }
        result.setName(conditions[0]);
        result.setOperation(conditions[1]);
        // The two range bounds are rejoined, so 'price,between,10,20' gives value '10,20'.
        if(conditions.length == 4){
            result.setValue(conditions[2]+","+conditions[3]);
        } else {
            result.setValue(conditions[2]);
        }
        //逻辑词是否合法
        if(smartIdeaKeywordSuggestion.containsKey(conditions[0])){
            SmartIdeaSuggestion smartIdeaSuggestion = smartIdeaKeywordSuggestion.get(conditions[0]);
            result.setLiteral(smartIdeaSuggestion.getLiteral());
            result.setType(smartIdeaSuggestion.getType());
        } else {
            result.setLiteral(conditions[0]);
        }
        return result;
    }
}
