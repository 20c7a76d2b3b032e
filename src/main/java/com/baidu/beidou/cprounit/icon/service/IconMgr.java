package com.baidu.beidou.cprounit.icon.service;

import com.baidu.beidou.cprounit.icon.bo.SystemIcon;
import com.baidu.beidou.cprounit.icon.bo.UserLastUsedIcon;
import com.baidu.beidou.cprounit.icon.bo.UserUploadIcon;
import com.baidu.beidou.cprounit.icon.recommand.impl.IconInfo;
import com.baidu.beidou.cprounit.vo.UnitInfoView;

import java.util.List;

/**
 * 
 * 文件描述:创意图标业务接口类
 * 
 */
public interface IconMgr {
    
    /**
     * 增加上传图标
     * 
     * @param userId 用户id
     * @param icon 创意图标实体
     */
    void addUserUploadIcon(Integer userId, UserUploadIcon icon);
    
    /**
     * 按用户id查找创意图标列表
     * 
     * @param userId 用户id
     * @return
     */
    List<UserUploadIcon> getUploadIconsByUserId(Integer userId);
    
    /**
     * 更新用户或获取用户的最新的图片
     * 
     * @param userId
     * @param icon 最近使用的创意图标实体
     */
    void updateUserLastUsedIcon(Integer userId, UserLastUsedIcon icon);
    
    /**
     * 更新图片：创意级别图片
     * 
     * @param userId 用户id
     * @param unitinfo 用户创意的最近使用图标
     */
    void updateUserLastUsedIcon(Integer userId, UnitInfoView unitinfo);
    
    /**
     * 更新图片
     * 
     * @param userId 用户id
     * @param iconId 最近使用的创意图标id
     * @param iconFileSrc 创意图标文件src
     * @param width 创意图标宽度
     * @param height 创意图标高度
     */
    void updateUserLastUsedIcon(Integer userId, Long iconId, String iconFileSrc, Integer width, Integer height);
    
    /**
     * 取某用户最后使用的图片
     * 
     * @param userId 用户id
     * @return
     */
    UserLastUsedIcon findUserLastUsedIcon(Integer userId);
    
    /**
     * 新增用户最近使用图片
     * 
     * @param userId 用户id
     * @param icon 创意图标实体
     */
    void insertUserLastUsedIcon(Integer userId, UserLastUsedIcon icon);
    
    /**
     * 删除用户上传图标
     * 
     * @param userId 用户id
     * @param iconId 创意图标id
     */ 
    UserUploadIcon delUserUploadIcon(Integer userId, Long iconId);
    
    /**
     * 集合中的图标使用量加一
     *
     * @param iconIds
     */ 
    void addIconUsed(List<Long> iconIds);
    
    /**
     * 根据多个图标ID获取图标详细信息
     * 
     * @param iconIds
     * @return
     */
    List<SystemIcon> findSystemIconByIds(List<Long> iconIds);
    
    /**
     * 根据图标ID获取图标详细信息
     * 
     * @param iconId
     * @return
     */
    SystemIcon findSystemIconById(Long iconId);
    
    /**
     * 图标使用量加一
     * 
     * @param iconId 图标ID
     * 
     */ 
    void addIconUsed(Long iconId);

    /**
     * 功能描述: 在系统启动的时候加载所有的系统图标信息
     * @return 系统图标
     */
    List<IconInfo> getAllSystemIconInfo4Init();
}
