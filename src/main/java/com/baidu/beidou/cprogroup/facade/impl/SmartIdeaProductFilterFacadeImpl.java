/*
 * Validates and stores the product filter conditions of a smart-idea ad group. Both save and
 * update fetch the filter property names that templates allow for the group's user from
 * SmartIdeaService and run ProductFilterValidationUtil over the conditions. Either method stops
 * with a status 2 error object when any result has status 1. Update also reads the stored filter
 * first and moves the group's units to audit before writing. Afterwards it appends a before/after
 * diff to the caller's contents list as operation history. A null group or visitor throws
 * KeywordException in both methods.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.exception.KeywordException;
import com.baidu.beidou.cprogroup.facade.SmartIdeaProductFilterFacade;
import com.baidu.beidou.cprogroup.service.SmartIdeaProductFilterMgr;
import com.baidu.beidou.cprogroup.util.ProductFilterValidationUtil;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.cprounit.exception.UnitUpdateStateException;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.OptContentProviderUtil;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;
import com.baidu.beidou.util.vo.AbsJsonObject;
import com.baidu.beidou.util.vo.ValidationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmartIdeaProductFilterFacadeImpl implements SmartIdeaProductFilterFacade {
    private static final Log LOG = LogFactory.getLog(SmartIdeaProductFilterFacadeImpl.class);
    private SmartIdeaProductFilterMgr smartIdeaProductFilterMgr;
    private CproUnitMgr cproUnitMgr;

    private SmartIdeaService smartIdeaService;

    /**
     * @see com.baidu.beidou.cprogroup.facade.SmartIdeaProductFilterFacade#saveProductFilter(java.util.List, com.baidu.beidou.cprogroup.bo.CproGroup,
     *      com.baidu.beidou.user.bo.Visitor, java.util.List)
     */
    @Override
    public AbsJsonObject saveProductFilter(List<ProductFilterCondition> filterConditions, CproGroup group,
            Visitor visitor, List<OptContent> contents) {
        AbsJsonObject jsonObject = new AbsJsonObject();

        if (group != null && visitor != null) {
            // 获得所有模板含有的筛选属性
            Set<String> filterPropertiesSet =
                    smartIdeaService.getSuggestionNameSetForType(SmartIdeaConstant.TYPE_FILTER, group.getUserId());

            // A single result with status 1 rejects the whole batch before anything is written.
            List<ValidationResult> validationResult =
                    ProductFilterValidationUtil.filterInvalidProductFilterCondition(filterPropertiesSet,
                            filterConditions);

            // 筛选条件无法通过验证
            if (!isAllSuccess(validationResult)) {
                return buildErrorJson(jsonObject, validationResult);
            }

            // Only the conditions, group and visitor are passed on. The contents list is not
            // touched on this path, so no history entry is added.
            smartIdeaProductFilterMgr.saveProductFilter(filterConditions, group, visitor);

            return jsonObject;
        } else {
            LOG.error("group/visitor can't be null.");
            throw new KeywordException("保存优选词参数不合法！");
        }
    }

    /**
     * @see com.baidu.beidou.cprogroup.facade.SmartIdeaProductFilterFacade#updateProductFilter(java.util.List, com.baidu.beidou.cprogroup.bo.CproGroup,
     *      com.baidu.beidou.user.bo.Visitor, java.util.List)
     */
    @Override
    public AbsJsonObject updateProductFilter(List<ProductFilterCondition> filterConditions, CproGroup group,
            Visitor visitor, List<OptContent> contents) {
        AbsJsonObject jsonObject = new AbsJsonObject();

        if (group != null && visitor != null) {
            // The stored filter is read before anything changes so that history can diff against
            // the old conditions. dbVo is dereferenced only inside the history try block, so a
            // null there is logged rather than failing the update.
            SmartIdeaProductFilterVo dbVo =
                    smartIdeaProductFilterMgr.findVoByGroupId(group.getGroupId(), group.getUserId());

            // 获得所有模板含有的筛选属性
            Set<String> filterPropertiesSet =
                    smartIdeaService.getSuggestionNameSetForType(SmartIdeaConstant.TYPE_FILTER, group.getUserId());

            List<ValidationResult> validationResult =
                    ProductFilterValidationUtil.filterInvalidProductFilterCondition(filterPropertiesSet,
                            filterConditions);

            // 筛选条件无法通过验证
            if (!isAllSuccess(validationResult)) {
                return buildErrorJson(jsonObject, validationResult);
            }

            try {
                // The group's units are moved to audit once the conditions pass. If that throws
                // UnitUpdateStateException, status 1 and the exception message are returned and
                // the filter is left unchanged.
                cproUnitMgr.updateNoDelSmartIdeasStateToAudit(group.getUserId(), group.getGroupId(), visitor);
            } catch (UnitUpdateStateException e) {
                jsonObject.setStatus(1);
                jsonObject.addMsg(e.getMessage());
                return jsonObject;
            }

            // Reached only after the units were moved to audit. The new conditions are written
            // before history is built, so a history failure cannot undo them.
            smartIdeaProductFilterMgr.updateProductFilter(filterConditions, group, visitor);

            // 记录历史操作
            try {
                // Old and new conditions are turned into string lists. diffList then fills
                // beforeWithDiff and afterWithDiff, which the same transformer converts into the
                // before and after DB strings of the entry.
                List<ProductFilterCondition> dbFilterCondition = dbVo.getFilterCondition();
                List<String> before = OptContentProviderUtil.transList(dbFilterCondition);
                List<String> after = OptContentProviderUtil.transList(filterConditions);

                List<String> beforeWithDiff = new ArrayList<String>();
                List<String> afterWithDiff = new ArrayList<String>();
                OptContentProviderUtil.diffList(before, after, beforeWithDiff, afterWithDiff);
                OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_SI_PRODUCTFILTER;
                OptContent content =
                        new OptContent(group.getUserId(), opType.getOpType(), opType.getOpLevel(), group.getGroupId(),
                                opType.getTransformer().toDbString(beforeWithDiff), opType.getTransformer().toDbString(
                                        afterWithDiff));
                contents.add(content);
            } catch (Exception e) {
                LOG.error("Failed to contruct opt history content. " + e.getMessage(), e);
            }

            return jsonObject;
        } else {
            LOG.error("group/visitor can't be null.");
            throw new KeywordException("保存优选词参数不合法！");
        }
    }

    /**
     * 构造错误的Json对象
     * 
     * @param jsonObject
     * @param validationResult
     * @return
     */
    private AbsJsonObject buildErrorJson(AbsJsonObject jsonObject, List<ValidationResult> validationResult) {
        // The message counts every result in the list passed in. The same list is exposed under
        // statusInfo.field.invalidProductFilters.
        jsonObject.setStatus(2);
        jsonObject.addMsg("存在" + validationResult.size() + "个未通过验证的产品筛选条件");
        Map<String, Object> statusInfo = new HashMap<String, Object>();
        Map<String, Object> field = new HashMap<String, Object>();
        field.put("invalidProductFilters", validationResult);
        statusInfo.put("field", field);
        jsonObject.setStatusInfo(statusInfo);
        return jsonObject;
    }

    /**
     * 验证结果是否全部成功
     * 
     * @param validationResult
     * @return
     */
    private boolean isAllSuccess(List<ValidationResult> validationResult) {
        // Status 1 marks a failure. Any other status counts as success, and an empty list passes.
        for (ValidationResult result : validationResult) {
            if (result.getStatus() == 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param smartIdeaProductFilterMgr
     *            the smartIdeaProductFilterMgr to set
     */
    public void setSmartIdeaProductFilterMgr(SmartIdeaProductFilterMgr smartIdeaProductFilterMgr) {
        this.smartIdeaProductFilterMgr = smartIdeaProductFilterMgr;
    }

    /**
     * @param smartIdeaService
     *            the smartIdeaService to set
     */
    public void setSmartIdeaService(SmartIdeaService smartIdeaService) {
        this.smartIdeaService = smartIdeaService;
    }

    /**
     * @param cproUnitMgr
     *            the cproUnitMgr to set
     */
    public void setCproUnitMgr(CproUnitMgr cproUnitMgr) {
        this.cproUnitMgr = cproUnitMgr;
    }

}
