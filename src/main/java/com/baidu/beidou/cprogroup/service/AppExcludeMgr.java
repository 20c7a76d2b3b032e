package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.AppExclude;

import java.util.List;

/**
 * App exclusions keyed by user and group. Single delete reports success as a boolean, while batch
 * save and batch delete return an int count.
 */
public interface AppExcludeMgr {

    /**
     * 根据用户id，获取用户全部的app排除
     * 
     * @param userId
     *            用户id
     * @return
     */
    public List<AppExclude> findAppExclude(Integer userId);

    /**
     * 根据条件查询app排除
     * 
     * @param userId
     * @param groupIds
     * @param search
     * @return
     */
    public List<AppExclude> findAppExcludeByCondition(Integer userId, List<Integer> groupIds, String search);

    /**
     * 根据id批量获取app排除
     * 
     * @param ids
     * @return
     */
    public List<AppExclude> findAppExcludeByIds(List<Long> ids);

    /**
     * 统计条件下的条目
     * 
     * @param userId
     * @param groupIds
     * @param search
     * @return
     */
    public int countAppExclude(Integer userId, List<Integer> groupIds, String search);

    /**
     * 保存单个app排除
     * 
     * @param appExclude
     * @return
     */
    public AppExclude saveAppExclude(AppExclude appExclude);

    /**
     * 批量保存app排除
     * 
     * @param appExcludes
     * @return
     */
    public int saveAppExcludes(List<AppExclude> appExcludes);

    /**
     * 根据id删除app排除
     * 
     * @param id
     * @return
     */
    public boolean delAppExcludeById(Long id);

    /**
     * 批量删除app排除
     * 
     * @param ids
     * @return
     */
    public int delAppExcludesByIds(List<Long> ids);
}
