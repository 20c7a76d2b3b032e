/*
 * Group pack data access, mostly thin calls into BeidouGenericDao that pass column-name conditions
 * such as groupid, planid, userid, pack_id, gpid and pack_type. The lookups and deletes that take
 * ids guard against non-positive ids or empty lists and return 0 or an empty list without a call.
 * Two native SQL queries work per user and pack type: one returns the top n rows of each pack, and
 * the other counts rows per pack into a map.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.dao.GroupPackDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.util.CollectionUtils;

/**
 * 程序包数据接口实现
 * 
 */
public class GroupPackDaoImpl extends BeidouGenericDao<Long, GroupPack> implements GroupPackDao {

    @Override
    public List<GroupPack> findByGroupId(final Integer groupId){
        return find("groupid", groupId);
    }

    @Override
    public List<GroupPack> findByPlanId(final Integer planId){
        return find("planid", planId);
    }

    @Override
    public List<GroupPack> findByUserId(final Integer userId){
        return find("userid", userId);
    }

    @Override
    public int countByGroupId(final Integer groupId){
        return count("groupid", groupId);
    }

    @Override
    public int countByPlanId(final Integer planId){
        return count("planid", planId);
    }

    @Override
    public int countByUserId(final Integer userId){
        return count("userid", userId);
    }

    @Override
    public int deleteByGroupId(Integer groupId){
        // A null or non-positive group id deletes nothing and returns 0.
        if (groupId != null && groupId > 0) {
            return delete("groupid", groupId);
        } else {
            return 0;
        }
    }

    @Override
    public int deleteByPackIds(List<Integer> packIdList){
        // A null or empty pack id list returns 0 without calling delete.
        if (CollectionUtils.isEmpty(packIdList)) {
            return 0;
        }
        return delete("pack_id", packIdList);
    }

    @Override
    public List<GroupPack> findByUserIdPackIdList(Integer userId, List<Integer> packIdList){
        // Both a positive user id and a non-empty pack id list are required. Otherwise the method
        // returns an immutable empty list without querying.
        if (userId != null && userId > 0 && !CollectionUtils.isEmpty(packIdList)) {
            return find(pair("userid", userId), pair("pack_id", packIdList));
        }
        return Collections.emptyList();
    }

    @Override
    public List<GroupPack> findByGpidList(List<Long> gpIds) {
        if (CollectionUtils.isEmpty(gpIds)) {
            return Collections.emptyList();
        }
        return find("gpid", gpIds);
    }

    @Override
    public List<GroupPack> findByGroupIdList(List<Integer> groupIdList) {
        if (CollectionUtils.isEmpty(groupIdList)) {
            return Collections.emptyList();
        }
        return find("groupid", groupIdList);
    }

    @Override
    public void deleteIT(List<Integer> groupIds) {
        // This deletes only the given groups' rows whose pack_type is 0 or 1. Rows of other pack
        // types in those groups are kept.
        delete(pair("groupid", groupIds),
                pair("pack_type", Arrays.asList(0, 1)));
    }


    @Override
    public List<GroupPack> findTopNByPackTypeForUser(Integer n, Integer packType, Integer userId) {

        // The correlated subquery counts the rows of the same pack_id and pack_type whose gpid is
        // greater than or equal to this row's gpid. A row is kept when that count is at most n,
        // which yields the n largest gpids per pack. For example, with n=2 and gpids 5, 8 and 9,
        // the counts are 3, 2 and 1, so 8 and 9 are kept. The subquery does not filter by userid.
        String sql="select * from group_pack " +
                        "where (select count(*) from group_pack gp " +
                                        "where gp.pack_id=group_pack.pack_id and gp.pack_type=group_pack.pack_type and gp.gpid>=group_pack.gpid"
                            +") <= ? and pack_type= ? and userid=?";
        return super.findBySQL(sql, Arrays.asList(n, packType, userId));
    }


    @Override
    public Map<Integer, Long> countGroupByPackTypeForUser(Integer packType, Integer userId) {
        String sql="select pack_id,count(*) as total from group_pack where pack_type= ? and userid=? group by pack_id";
        // The row mapper fills this map as a side effect and returns null. The list that findBySQL
        // builds is ignored, and the map is the result.
        final Map<Integer, Long> map = new HashMap<>(128);
        super.findBySQL(sql, Arrays.asList(packType, userId), new RowMapper<Object>() {
            @Override
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                // rs.getInt returns 0 for a SQL NULL, so a null pack_id would be stored under key
                // 0.
                Integer pakcId = rs.getInt(1);
                Long count = rs.getLong(2);
                map.put(pakcId, count);
                return null;
            }
        });
        return map;
    }

    @Override
    public int countWordPackByGroup(Integer groupId) {
        // This counts the group's rows with pack_type 3.
        return super.count(pair("groupid", groupId), pair("pack_type", 3));
    }

}
