package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.AttachInfo;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.vo.AttachInfoVo;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;
import java.util.Map;

/**
 * Attach info for groups comes in these kinds: phone, online consult, message, sub-link and a
 * generic AttachInfoVo form. Each kind follows the same lifecycle over a list of group ids: add,
 * modify, enable or disable, and delete. Consult has no enable or disable pair; its state is set
 * through modConsultState with an int state instead. The batch methods apply one value, such as a
 * phone, a message, or a URL with title and extra, to every group in the list. Every batch method
 * takes two separate identities: operator is the visitor performing the change, and userId is the
 * owner of the groups. Keep them apart when calling. The generic addAttachInfo takes an override
 * flag that decides whether existing data is replaced. Per its contract, ubmcCopy skips the UBMC
 * call when a material is copied onto itself. The getters whose names end in FromUbmc read from
 * UBMC, while getAttachInfoMapByGroupIdsAndAttachType returns AttachInfo keyed by group id.
 */
public interface GroupAttachInfoMgr {

    /**通过类型获取单元
     * @param planId
     * @param attachType
     * @return 
     */
    List<CproGroup> getGroupListByAttachType(Integer planId, Integer attachType);

    //////////////////////////////// 电话接口
    /**
     * 为一组推广组添加同一个电话号码
     * 
     * @param groupIdList
     * @param phone - 电话号码
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void addPhone(List<Integer> groupIdList, String phone, Visitor visitor, Integer userId);
    
    /**
     * 修改一组推广组的电话号码
     * 
     * @param groupIdList
     * @param phone - 电话号码
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void modifyPhone(List<Integer> groupIdList, String phone, Visitor visitor, Integer userId);
    
    /**
     * 删除一组推广组的电话号码
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void deletePhone(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**
     * 启用一组推广组的电话号码
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void enablePhone(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**
     * 停用一组推广组的电话号码
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void disablePhone(List<Integer> groupIdList, Visitor visitor, Integer userId);
    
    /**
     * 获取同一个User下不同的电话号码列表
     * 
     * @param userId - 单元所有者信息
     */
    List<String> findUniquePhoneListByUserId(Integer userId);
    
    //////////////////////////////// 在线电话接口
    /**
     * 为一组推广组启用在线咨询
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void addConsult(List<Integer> groupIdList, Visitor visitor, Integer userId);
    
    /**
     * 修改一组推广组的在线咨询状态
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     * @param newState - 状态
     */
    void modConsultState(List<Integer> groupIdList, Visitor visitor, Integer userId, int newState);
    
    
    /**
     * 删除一组推广组的在线咨询
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void deleteConsult(List<Integer> groupIdList, Visitor visitor, Integer userId);

    ///////////////////////////////////// 短信接口
    /**
     * 为一组推广组添加同一个短信
     * 
     * @param groupIdList
     * @param messagePhone - 接收短信的电话
     * @param message - 短信内容
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void addMessage(List<Integer> groupIdList, String messagePhone, String message, Visitor visitor, Integer userId);
    
    /**
     * 修改一组推广组的短信设置
     * 
     * @param groupIdList
     * @param messagePhone - 接收短信的电话
     * @param message - 短信内容
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void modifyMessage(List<Integer> groupIdList, String messagePhone, String message, Visitor visitor, Integer userId);
    
    /**
     * 删除一组推广组的短信设置
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void deleteMessage(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**
     * 启用一组推广组的短信设置
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void enableMessage(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**
     * 停用一组推广组的短信设置
     * 
     * @param groupIdList
     * @param visitor
     * @param userId - 单元所有者信息
     */
    void disableMessage(List<Integer> groupIdList, Visitor visitor, Integer userId);
    
    /**
     * 获取同一个User下不同的短信电话号码列表
     * 
     * @param userId - 单元所有者信息
     */
    List<String> findUniqueMessagePhoneListByUserId(Integer userId);
    
    /**
     * 从UBMC中获取到短信设置并转化为defaultPhone格式
     * 
     * @param groupId - 推广组id
     */
    AttachInfoVo getMessageInfoFromUbmc(Integer groupId);
    
    ///////////////////////////////// 通用接口
    /**
     * 为一组推广组添加附加信息，type不同取不同的值
     * 
     * @param group - 所在组
     * @param attachInfoVoList
     * @param visitor
     * @param needLogHistory
     */
    void addAttachInfo(CproGroup group, List<AttachInfoVo> attachInfoVoList, Visitor visitor, boolean needLogHistory);

    /**删除该推广单元下的所有单元附加信息
     * @param groupId
     * @param userId
     * @param visitor
     */
    void clearAllAttachInfo(Integer groupId, Integer userId, Visitor visitor);
    
    /**
     * 修改一组推广组的附加信息，type和status不同取不同的值
     * 
     * @param group - 所在组
     * @param modAttachInfoVoList
     * @param visitor
     */
    void modAttachInfo(CproGroup group, List<AttachInfoVo> modAttachInfoVoList, Visitor visitor);
    
    /**
     * 验证物料Id是否存在并且可用
     * @param mcId
     * @param versionId
     * @return 
     */
    boolean validUbmcInfo(Long mcId, Integer versionId);
    
    /**
     * 从UBMC中获取到短信设置并转化为defaultPhone格式
     * 
     * @param mcId
     * @param versionId
     */
    String getMessageFromUbmc(Long mcId, Integer versionId);
    
    /** UBMC复制物料接口
     * <br>包括从ubmc复制物料、创建物料、创建关联关系
     * <br>如果自己复制自己（也可以是非公共物料），则不调用ubmc接口
     * @param groupId
     * @param mcId
     * @param versionId
     * @return 
     */
    ResponseBaseMaterial ubmcCopy(int groupId, Long mcId, Integer versionId);

    /**删除所有的子链
     * @param groupIdList
     * @param visitor
     * @param userId
     */
    void deleteSubUrl(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**启用所有的子链
     * @param groupIdList
     * @param visitor
     * @param userId
     */
    void enableSubUrl(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**停用所有的子链
     * @param groupIdList
     * @param visitor
     * @param userId
     */
    void disableSubUrl(List<Integer> groupIdList, Visitor visitor, Integer userId);

    /**所有单元都添加子链
     * @param groupIdList
     * @param subUrlParam
     * @param sublinkName
     * @param sublinkUrl
     * @param sublinkWirelessUrl
     * @param visitor
     * @param userId
     */
    void addSubUrl(List<Integer> groupIdList, String subUrlParam, String sublinkName, String sublinkUrl, String sublinkWirelessUrl, Visitor visitor, Integer userId);

    /**修改组下的子链信息
     * @param groupIdList
     * @param subUrlParam
     * @param sublinkName
     * @param sublinkUrl
     * @param sublinkWirelessUrl
     * @param visitor
     * @param userId
     */
    void modifySubUrl(List<Integer> groupIdList, String subUrlParam, String sublinkName, String sublinkUrl, String sublinkWirelessUrl, Visitor visitor, Integer userId);

    /**获取子链信息，和子链对象绑定
     * @param groupId
     * @return 
     */
    AttachInfoVo getSubUrlInfoFromUbmc(Integer groupId);

    /**获取若干个单元下附加信息：AttachMap
     * @param groupIdList
     * @param attachType
     * @return 
     */
    Map<Integer, AttachInfo> getAttachInfoMapByGroupIdsAndAttachType(List<Integer> groupIdList, Integer attachType);
    
    /**批量获取子链vo信息
     * @param groupIds
     * @return 
     */
    Map<Integer, AttachInfoVo> getBatchSubUrlInfoFromUbmc(List<Integer> groupIds);

}
