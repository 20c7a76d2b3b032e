package com.baidu.beidou.cprounit.icon.dao;

import com.baidu.beidou.cprounit.icon.bo.UserUploadIcon;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * 用户上传图片的Dao
 * 
 * 
 */
public interface UserUploadIconDao extends GenericDao<UserUploadIcon, Integer> {


    /**
     * 找到某个用户自己上传的图片
     * 
     * @param userId
     * @param mcId
     * @return
     */
    UserUploadIcon findUserUploadIcon(Integer userId, Long mcId);
    
    /**
     * 删除某个用户自己上传的图片
     * 
     * @param userId
     * @param wid
     */
    void deleteUserUploadIcon(Integer userId, Long wid);

    /**
     * 插入某个用户上传的图片
     * 
     * @param icon
     */
    void insertUserUploadIcon(UserUploadIcon icon);

    /**
     * 找到某个用户上传的所有的自定义图标信息
     * 
     * @param userId
     * @return
     */
    List<UserUploadIcon> findAllIconsByUserId(Integer userId);

    /**
     * 找到某个用户已经上传的自定义图标的数量
     * 
     * @param userId
     * @return
     */
    Integer findIconSumByUserId(Integer userId);

    /**
     * 找到某个用户第一个添加的自定义图标
     * 
     * @param userId
     * @return 找到时返回图标；否则返回null
     */
    UserUploadIcon findFirstIconByUserId(Integer userId);
    
    /**
     * 找到某个用户第一个添加的多个自定义图标
     * 
     * @param userID
     * @param num
     * @return 找到时返回图标列表；否则返回null
     */
    List<UserUploadIcon> findFirstIconsByUserIdAndNum(Integer userID, int num);

}
