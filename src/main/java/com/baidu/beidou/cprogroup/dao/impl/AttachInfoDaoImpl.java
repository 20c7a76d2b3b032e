/*
 * Looks up attach info records by group, plan or user id combined with an attach type. It uses the
 * inherited find, findOneColumn, findDistinctColumn and findIncludeColumns, which take
 * column/value pairs. A list passed as a pair value is used for the multi-id lookups. Results come
 * back as lists, as a map keyed by group id, or as sets of group ids.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.AttachInfo;
import com.baidu.beidou.cprogroup.dao.AttachInfoDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class AttachInfoDaoImpl extends BeidouGenericDao<Long, AttachInfo> implements
        AttachInfoDao {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.AttachInfoDao#getAttachInfoByGroupIdAndAttachType(java.lang
     * .Integer, java.lang.Integer)
     */
    public List<AttachInfo> getAttachInfoByGroupIdAndAttachType(Integer groupId, Integer attachType) {
        // Both pairs apply together, so only rows matching the group and the type are returned.
        return super.find(pair("groupid", groupId), pair("attach_type", attachType));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.AttachInfoDao#getAttachInfoByPlanIdAndAttachType(java.lang
     * .Integer, java.lang.Integer)
     */
    public List<AttachInfo> getAttachInfoByPlanIdAndAttachType(Integer planId, Integer attachType) {
        return super.find(pair("planid", planId), pair("attach_type", attachType));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.AttachInfoDao#getAttachInfoByUserIdAndAttachType(java.lang
     * .Integer, java.lang.Integer)
     */
    public List<AttachInfo> getAttachInfoByUserIdAndAttachType(Integer userId, Integer attachType) {
        return super.find(pair("userid", userId), pair("attach_type", attachType));
    }

    @SuppressWarnings("unchecked")
    public List<String> getUniquePhoneList(Integer userId) {
        // Uses a fixed attach_type of 1 and returns the user's distinct attach_content values.
        return super.findDistinctColumn("attach_content", String.class, pair("userid", userId),
                pair("attach_type", 1));
    }

    @SuppressWarnings("unchecked")
    public List<String> getUniqueMessagePhoneList(Integer userId) {
        // Same lookup as getUniquePhoneList, but with the fixed attach_type 8.
        return super.findDistinctColumn("attach_content", String.class, pair("userid", userId),
                pair("attach_type", 8));
    }

    public Map<Integer, AttachInfo> getAttachInfoMapByGroupIdsAndAttachType(
            List<Integer> groupIdList, Integer attachType) {
        List<AttachInfo> infoList = super.find(pair("groupid", groupIdList), pair("attach_type",
                attachType));
        if (infoList != null && infoList.size() > 0) {
            // The map is presized to the list. If several records share a group id, the later one
            // replaces the earlier.
            Map<Integer, AttachInfo> resMap = new HashMap<Integer, AttachInfo>(infoList.size());
            for (AttachInfo info : infoList) {
                resMap.put(info.getGroupId(), info);
            }
            return resMap;
        }

        // An empty or null result gives Collections.emptyMap(), which is immutable, so callers
        // must not add to it.
        return Collections.emptyMap();
    }

    public List<AttachInfo> getAttachInfoByGroupId(Integer groupId) {
        return super.find(pair("groupid", groupId));
    }

    public List<AttachInfo> getAttachInfoByGroupIds(List<Integer> groupIds) {
        return super.find(pair("groupid", groupIds));
    }

    public Set<Integer> getGroupIdForAttachInfo(Integer planId, Integer attachType) {
        // The HashSet collapses duplicate group ids. A new mutable set is returned even when
        // nothing matches.
        List<Integer> list = super.findOneColumn("groupid", Integer.class, pair("planid", planId),
                pair("attach_type", attachType));

        if (CollectionUtils.isEmpty(list)) {
            return new HashSet<Integer>();
        } else {
            return new HashSet<Integer>(list);
        }

    }

    public Set<Integer> getGroupIdForAttachInfo(List<Integer> groupIds, Integer attachType) {
        List<Integer> list = super.findOneColumn("groupid", Integer.class,
                pair("groupid", groupIds), pair("attach_type", attachType));

        if (CollectionUtils.isEmpty(list)) {
            return new HashSet<Integer>();
        } else {
            return new HashSet<Integer>(list);
        }

    }

    public List<AttachInfo> getAttachInfoByGroupIdsAndAttachType(List<Integer> groupIds,
            Integer attachType) {
        // Only the groupId and state columns are requested through findIncludeColumns, filtered by
        // the group list and the type.
        List<AttachInfo> attachInfos = super.findIncludeColumns(Arrays.asList("groupId", "state"),
                pair("groupid", groupIds), pair("attach_type", attachType));
        return attachInfos;
    }
}
