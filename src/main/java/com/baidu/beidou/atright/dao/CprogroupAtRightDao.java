/*
 * Data access for group at-right rows: a lookup by group id and a cluster id update scoped to one
 * group.
 */
package com.baidu.beidou.atright.dao;

import com.baidu.beidou.atright.bo.CprogroupAtRight;
import com.baidu.beidou.common.dao.BaseDao;

import java.util.List;

public interface CprogroupAtRightDao extends BaseDao<Integer, CprogroupAtRight> {


    public List<CprogroupAtRight> getCprogroupAtRightByGroupId(Integer groupId);
    
    public int updateAtRightClusterIdByGroupId(Integer userId,Integer groupId,String clusterIds);
    
}
