/*
 * Reads and writes a group's product filter through SmartIdeaProductFilterDao, with
 * SmartIdeaService supplying suggestion names for the view object. ProductFilterUtil converts
 * between filter conditions and the stored entity: saving builds an entity with no id, while
 * updating first loads the group's existing filter so its id is reused. Both collaborators are
 * injected by setters.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilter;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.dao.SmartIdeaProductFilterDao;
import com.baidu.beidou.cprogroup.service.SmartIdeaProductFilterMgr;
import com.baidu.beidou.cprogroup.util.ProductFilterUtil;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料过滤后台存取逻辑实现
 */
public class SmartIdeaProductFilterMgrImpl implements SmartIdeaProductFilterMgr {
    
    private static final Log LOG = LogFactory.getLog(SmartIdeaProductFilterMgrImpl.class);
    
    private SmartIdeaProductFilterDao smartIdeaProductFilterDao;
    
    private SmartIdeaService smartIdeaService;

    /**
     * Combines the stored filter with the user's filter-type suggestion map, keyed by name, and
     * lets ProductFilterUtil build the view object; a null filter for a group without one is
     * handed over as is.
     */
    @Override
    public SmartIdeaProductFilterVo findVoByGroupId(Integer groupId, Integer userId) {
        SmartIdeaProductFilter smartIdeaProductFilter = smartIdeaProductFilterDao.findByGroupId(groupId, userId);
        Map<String, SmartIdeaSuggestion> keywordSuggestionMap = 
            smartIdeaService.getSuggestionNameMapForType(SmartIdeaConstant.TYPE_FILTER, userId);
        return ProductFilterUtil.constructProductFilterVo(keywordSuggestionMap, smartIdeaProductFilter);
    }

    @Override
    public SmartIdeaProductFilter findByGroupId(Integer groupId, Integer userId) {
        return smartIdeaProductFilterDao.findByGroupId(groupId, userId);
    }

    /**
     * A null id is given to constructProductFilter so the DAO creates a new record; the entity the
     * DAO returns is passed back.
     */
    @Override
    public SmartIdeaProductFilter saveProductFilter(List<ProductFilterCondition> filterConditions, CproGroup group, Visitor visitor) {
        return smartIdeaProductFilterDao.create(
                ProductFilterUtil.constructProductFilter(null, filterConditions, group, visitor));
    }

    /**
     * The lookup uses the group's own groupId and userId; with no existing filter it logs and
     * returns false instead of creating one, so a filter must be saved before it can be updated.
     */
    @Override
    public boolean updateProductFilter(List<ProductFilterCondition> filterConditions, CproGroup group, Visitor visitor) {
        SmartIdeaProductFilter smartIdeaProductFilter = this.findByGroupId(group.getGroupId(), group.getUserId());
        if (smartIdeaProductFilter == null) {
            LOG.error("Product filter is empty for groupId=" + group.getGroupId());
            return false;
        }
        // Reusing the found id makes the DAO update that row rather than add another; the DAO's
        // boolean result is returned.
        return smartIdeaProductFilterDao.update(ProductFilterUtil.constructProductFilter(
                smartIdeaProductFilter.getId(), filterConditions, group, visitor));
    }

    public void setSmartIdeaProductFilterDao(SmartIdeaProductFilterDao smartIdeaProductFilterDao) {
        this.smartIdeaProductFilterDao = smartIdeaProductFilterDao;
    }

    public void setSmartIdeaService(SmartIdeaService smartIdeaService) {
        this.smartIdeaService = smartIdeaService;
    }
}
