package com.baidu.beidou.cprounit.icon.dao;

import com.baidu.beidou.cprounit.icon.bo.SystemIcon;
import com.baidu.beidou.cprounit.icon.recommand.impl.IconInfo;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * 系统图标Dao
 * 
 */
public interface SystemIconDao extends GenericDao<SystemIcon, Integer> {

    /**
     * 插入一条记录
     * 
     * @param icon
     */
    void insertSystemIcon(SystemIcon icon);

    /**
     * 插入批量记录
     * 
     * @param iconList
     */
    void insertSystemIcon(List<SystemIcon> iconList);

    /**
     * 通过一组id得到一组SystemIcon
     * 
     * @param iconIds
     * @return
     */
    List<SystemIcon> findSystemIconByIds(List<Long> iconIds);

    /**
     * 通过id查询一个唯一SystemIcon对象
     * 
     * @param mcId
     * @return
     */
    SystemIcon findUnique(Long mcId);

    /**
     * 更新图标的被使用的次数
     * 
     * @param mcId
     */
    void updateIconUsedSum(Long mcId);

    /**
     * 找到所有系统图标
     * 
     * @return
     */
    List<SystemIcon> findAllSystemIcons();


    /**
     * 获取所有的系统图标信息
     * 
     * @return
     */
    List<IconInfo> getAllSystemIconInfo4Init();

}
