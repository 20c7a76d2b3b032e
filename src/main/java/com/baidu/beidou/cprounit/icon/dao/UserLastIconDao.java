package com.baidu.beidou.cprounit.icon.dao;

import com.baidu.beidou.cprounit.icon.bo.UserLastUsedIcon;
import com.baidu.beidou.util.dao.GenericDao;

/**
 * 用户上次使用的图标DAO
 * 
 */
public interface UserLastIconDao extends GenericDao<UserLastUsedIcon, Integer> {

    /**
     * 通过用户id查到最后一次使用的icon
     * 
     * @param userId
     * @return
     */
    UserLastUsedIcon findIconLastUsedByUserId(Integer userId);

    /**
     * 修改用户上一次使用的横幅
     * 
     * @param userId
     * @param icon
     */
    void modifyUserLastUsedIconByUserId(Integer userId, UserLastUsedIcon icon);

    /**
     * 新增用户上一次使用的横幅
     * 
     * @param userId
     * @param icon
     */
    void insertUserLastUsedIcon(Integer userId, UserLastUsedIcon icon);

    /**
     * 删除用户上一次使用的横幅
     * 
     * @param userId
     */
    void deleteUserLastUsedIcon(Integer userId);

}
