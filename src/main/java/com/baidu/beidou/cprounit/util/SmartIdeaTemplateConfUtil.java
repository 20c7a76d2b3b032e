/*
 * Converts smart-idea template settings between request VOs, database objects and a display VO.
 * constructTemplateConf stores the element list as one string of toDbString entries, each followed
 * by "|". constuctTemplateElementUrlConf builds a separate URL row for each element that has both
 * target URLs. constructSmartIdeaElementConfVo reverses this: it splits the stored string into
 * elements of four comma-separated fields and attaches the URL row whose templateElementId, as a
 * string, equals the element's index field.
 */
package com.baidu.beidou.cprounit.util;

import com.baidu.beidou.cprogroup.GroupWare;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConf;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConfVo;
import com.baidu.beidou.cprounit.bo.TemplateElementInfo;
import com.baidu.beidou.cprounit.bo.TemplateElementUrl;
import com.baidu.beidou.cprounit.vo.PropertyMappingVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 智能创意模版配置(smartidea_template_element_conf)
 * 智能创意模版URL(smartidea_template_element_url)
 * 互相转换工具 
 */
public class SmartIdeaTemplateConfUtil {
    
    private static final Log LOG = LogFactory.getLog(SmartIdeaTemplateConfUtil.class);
    /**
     * 构造智能创意模版配置
     * @param id id
     * @param templateId templateId
     * @param propertyMapping propertyMapping
     * @param group group
     * @param visitor visitor
     * @return SmartIdeaTemplateElementConf
     */
    public static SmartIdeaTemplateElementConf constructTemplateConf(Long id,Integer templateId,List<PropertyMappingVo> propertyMapping,GroupWare group,Visitor visitor){
        SmartIdeaTemplateElementConf elementConf = new SmartIdeaTemplateElementConf();
        // An id of null or 0 leaves the id unset on the new object; any other value is copied.
        if(id!=null&&id!=0){
            elementConf.setId(id);
        }
        elementConf.setGroupId(group.fetchGroupId());
        elementConf.setTemplateId(templateId);
        // getPlanId must be non-null here, since intValue is called on it.
        elementConf.setPlanId(group.getPlanId().intValue());
        elementConf.setUserId(group.getUserId());
        elementConf.setAddUser(visitor.getUserid());
        elementConf.setModUser(visitor.getUserid());
        // Add time and mod time come from two separate Date calls, so they can differ by a
        // millisecond.
        elementConf.setAddTime(new Date());
        elementConf.setModTime(new Date());
        
        // A null or empty list stores null as the mapping string.
        elementConf.setPropertyMapping(buildPropertyMapping(propertyMapping));
        return elementConf;
    }
    
    /**
     * 
     * 构造智能创意模版URL配置
     * @param templateId templateId
     * @param propertyMapping propertyMapping
     * @param group group
     * @param visitor visitor
     * @return List<TemplateElementUrl>
     */
    public static List<TemplateElementUrl> constuctTemplateElementUrlConf(Integer templateId,List<PropertyMappingVo> propertyMapping,GroupWare group,Visitor visitor){
        List<TemplateElementUrl> elementUrlConf = new ArrayList<TemplateElementUrl>();
        // propertyMapping must be non-null; the loop dereferences it directly.
        for(PropertyMappingVo p: propertyMapping) {
            // An element missing either the PC or the wireless target URL gets no row at all, so a
            // URL row always carries both URLs.
            if(StringUtils.isEmpty(p.getTargetUrl()) || StringUtils.isEmpty(p.getWirelessTargetUrl())) {
                continue;
            }
            TemplateElementUrl temp = new TemplateElementUrl();
            temp.setGroupId(group.fetchGroupId());
            temp.setTemplateId(templateId);
            temp.setPlanId(group.getPlanId().intValue());
            temp.setUserId(group.getUserId());
            temp.setAddUser(visitor.getUserid());
            temp.setModUser(visitor.getUserid());
            temp.setAddTime(new Date());
            temp.setModTime(new Date());
            
            // The element's index becomes templateElementId; buildTemplateElementInfoVo later
            // finds the row by matching its toString form against the second field of the stored
            // element.
            temp.setTemplateElementId(p.getIndex());
            temp.setTargetUrl(p.getTargetUrl());
            temp.setWirelessTargetUrl(p.getWirelessTargetUrl());
            elementUrlConf.add(temp);
        }
        return elementUrlConf;
        
    }
    
    
    /**
     * 
     * 将db bo 转换为 smartidea模版配置vo
     * @param dbconf dbconf
     * @param urlDbConf urlDbConf
     * @return SmartIdeaTemplateElementConfVo
     */
    public static SmartIdeaTemplateElementConfVo constructSmartIdeaElementConfVo(SmartIdeaTemplateElementConf dbconf,List<TemplateElementUrl> urlDbConf){
        SmartIdeaTemplateElementConfVo result = new SmartIdeaTemplateElementConfVo();
        // A null dbconf yields an empty VO whose element list is never set.
        if(dbconf == null)
            return result;
        result.setId(dbconf.getId());
        result.setUserId(dbconf.getUserId());
        result.setPlanId(dbconf.getPlanId());
        result.setGroupId(dbconf.getGroupId());
        result.setTemplateId(dbconf.getTemplateId());
        
        Map<String,TemplateElementUrl> urlMap = null;
        // urlMap stays null when there are no URL rows; if two rows share a templateElementId, the
        // later one wins.
        if(urlDbConf != null && !urlDbConf.isEmpty()) {
            urlMap = new HashMap<String, TemplateElementUrl>(urlDbConf.size());
            for(TemplateElementUrl conf: urlDbConf) {
                urlMap.put(conf.getTemplateElementId().toString(), conf);
            }
        }
        
        String propertyMapping = dbconf.getPropertyMapping();
        if(propertyMapping != null && !propertyMapping.isEmpty()){
            // String.split drops trailing empty pieces, so the trailing "|" written by
            // buildPropertyMapping adds no element: "A|B|" gives two entries.
            String[] elementConfArray = propertyMapping.split("\\|");
            // The array is empty only when the string is made up of separators alone, such as
            // "||".
            if(ArrayUtils.isEmpty(elementConfArray)){
                LOG.warn("smartidea templateconf propertyMapping parse result is empty!!");
                result.setTemplateElementInfoList(Collections.EMPTY_LIST);
                return result;
            }
            List<TemplateElementInfo> elementConfList = new ArrayList<TemplateElementInfo>();
            for(String elementConf:elementConfArray){
                // A malformed element throws from buildTemplateElementInfoVo, so the whole
                // conversion fails rather than skipping that element.
                elementConfList.add(buildTemplateElementInfoVo(elementConf,urlMap));       
            }
            result.setTemplateElementInfoList(elementConfList);
        }else{
            result.setTemplateElementInfoList(Collections.EMPTY_LIST);
        }
        return result;
    }
    /**
     * Each entry is followed by "|", so entries A and B give "A|B|"; the split in
     * constructSmartIdeaElementConfVo relies on toDbString output not containing "|".
     */
    private static String buildPropertyMapping(List<PropertyMappingVo> propertyMapping){
        if(propertyMapping!= null && propertyMapping.size() > 0){
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < propertyMapping.size();i++){
               sb.append(propertyMapping.get(i).toDbString());
               sb.append("|");
            }
            return sb.toString();
        }
        return null;
    }
    private static TemplateElementInfo buildTemplateElementInfoVo(String elementConf,Map<String,TemplateElementUrl> urlMap){
        TemplateElementInfo result = new TemplateElementInfo();
        // Trailing empty fields are dropped, so ",,," gives an empty array and returns a blank
        // info, while "a,1,v," has only three parts and throws.
        String[] singelElement = elementConf.split(",");
        if(ArrayUtils.isEmpty(singelElement)){
            LOG.warn("template element format is wrong!");
            return result;
        }else if(singelElement.length != 4){
            throw new RuntimeException("筛选条件格式错误");
        }
        // For example, "title,2,val,lit" sets name title, index "2", value val and literal lit,
        // then looks up the URL row under "2".
        result.setName(singelElement[0]);
        result.setIndex(singelElement[1]);
        result.setValue(singelElement[2]);
        result.setLiteral(singelElement[3]);
        // The match is on exact strings, so an index of "02" would not find a row stored with
        // templateElementId 2.
        if(urlMap != null && urlMap.containsKey(singelElement[1])) {
            TemplateElementUrl urlConf = urlMap.get(singelElement[1]);
            result.setTargetUrl(urlConf.getTargetUrl());
            result.setWirelessTargetUrl(urlConf.getWirelessTargetUrl());
        }
        return result;
    }
  
    
    
}
