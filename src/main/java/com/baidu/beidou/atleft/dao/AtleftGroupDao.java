package com.baidu.beidou.atleft.dao;

import com.baidu.beidou.atleft.bo.CproGroupAtleft;
import com.baidu.beidou.common.dao.BaseDao;

import java.util.List;

/**
 * DAO for CproGroupAtleft with Long keys. In deleteGroupAtleftWords the id list comes before
 * userId.
 */
public interface AtleftGroupDao extends BaseDao<Long, CproGroupAtleft> {
    /**
     * 获得推广组下的推词
     * @param groupId 级别id
     * @param userId 用户id
     * @return 返回推荐词列表
     */
    public abstract List<CproGroupAtleft> getGroupAtLeftWordByGroup(Integer groupId, Integer userId);
    
    /**
     * 删除推广组下的推荐词,返回删除条数
     * @param groupId 级别id
     * @param userId 用户id
     * @param atWordIdList 删除的词id列表
     * @return int 删除词的个数
     */
    public abstract int deleteGroupAtleftWords (Integer groupId, List<Integer> atWordIdList, Integer userId);

    /**
     * 根据级别ID获得推词信息
     * 不同级别之间为或的关系
     * @param groupId 级别id
     * @param planId 业务id
     * @param userId 用户ID
     * @return 获得该级别下面存在的推荐词
     */
    public abstract  List<CproGroupAtleft> findByLevelId(Integer groupId, Integer planId, Integer userId);
}
