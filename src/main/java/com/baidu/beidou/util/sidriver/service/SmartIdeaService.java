package com.baidu.beidou.util.sidriver.service;

import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilterVo;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConfVo;
import com.baidu.beidou.cprounit.vo.PropertyMappingVo;
import com.baidu.beidou.cprounit.vo.TemplateSize;
import com.baidu.beidou.util.sidriver.bo.FilterCondition;
import com.baidu.beidou.util.sidriver.bo.SiProductBiz;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * describe : 对接SmartIdea服务
 *     注意：以下所有接口都要传入userid
 */
public interface SmartIdeaService {


    /**
     * 获取某个用户自定义物料信息
     * @param userid
     * @return
     */
    public Map<Integer, List<SmartIdeaSuggestion>> getCustomProdcutInfos(Integer userid);


    /**
     * 根据过滤条件获取待预览的品数量
     * @param filterCondictionList
     * @param userId
     * @return
     */
    public int getPredictionNumForProduct(List<FilterCondition> filterCondictionList ,Integer userId);

    
    /**
     * 根据产品线类型获取该行业的物料模板信息
     * @param productLineType
     * @param userid
     * @return
     */
    public List<SiProductBiz.ProductTemplateResponse.ProductTemplate> getTemplateInfoByType(SiProductBiz.ProductTemplateType productLineType, Integer userid);


    /**
     * 根据过滤条件获取待预览的品列表
     * @param filterCondictionList
     * @param templateId
     * @return
     */
    public List<SiProductBiz.ProductPreviewItem> getPreviewInfos(List<ProductFilterCondition> filterCondictionList,
                                                    Integer templateId,
                                                    List<PropertyMappingVo> propertyList,
                                                    List<TemplateSize> sizeList ,
                    						        Integer userId ,
                    						        Integer wltype,
                    						        String targetUrl,
                    						        String showUrl,
                                                    String wirelessTargetUrl,
                                                    String wirelessShowUrl,
                                                    Integer flowTag,
                                                    String iconUrl);

    /**
     * 获取行业和服务线相关信息
     * @param productIdList
     * @param userId
     * @return
     */
    public List<SiProductBiz.ProductNameResponse.ProductNameItem> getProductNameInfos(List<Long> productIdList, Integer userId);

    /**
     * 根据种子获取待审核的品列表
     * @param unitId
     * @param groupId
     * @return
     */
    public List<SiProductBiz.IdeaPreviewItem> getAuditInfos(Long unitId,
                                                Integer groupId,
                                                Integer planId,
                                                Integer userId,
                                                Integer templateId,
                                                int width ,
                                                int height,
                                                SmartIdeaProductFilterVo smartIdeaProductFilter,
                                                SmartIdeaTemplateElementConfVo templateElementConf,
                                                Integer wltype,
                                                String targetUrl,
                                                String showUrl,
                                                String wirelessTargetUrl,
                                                String wirelessShowUrl,
                                                String iconUrl);

    /**
     * 拒绝一个服务线
     * @param productIdList
     * @param userId
     * @return
     */
    public boolean refuseProduct(List<Long> productIdList, Integer userId);
    
    
    /**
     * 获取用户自定义物料属性名集合
     * @param appType appType
     * @param userId 客户id
     * @return
     */
    public Set<String> getSuggestionNameSetForType(int appType, Integer userId);
    
    
    /**
     * 获取用户自定义物料数据集合
     * @param appType appType
     * @param userId 客户id
     * @return
     */
    public List<SmartIdeaSuggestion> getSuggestionPropertyForType(int appType, Integer userId);
    
    
    /**
     * 获取用户自定义物料属性名与属性对象的键值对
     * @param appType appType
     * @param userId 客户id
     * @return
     */
    public Map<String,SmartIdeaSuggestion> getSuggestionNameMapForType(int appType, Integer userId);
}
