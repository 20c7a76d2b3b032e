/*
 * Reads and writes group attach info through AttachInfoDao. It picks the narrowest scope given for
 * a lookup and folds attach types into a bit mask. It also builds a map from group id to state for
 * one attach type.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.AttachInfo;
import com.baidu.beidou.cprogroup.dao.AttachInfoDao;
import com.baidu.beidou.cprogroup.service.AttachInfoMgr;
import com.baidu.unbiz.common.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 推广组附加信息管理接口实现类
 *
 */
public class AttachInfoMgrImpl implements AttachInfoMgr {

	private AttachInfoDao attachInfoDao;
	
	@Override
	public List<AttachInfo> getAttachInfoByLevel(Integer userId, Integer planId,
			Integer groupId, Integer level) {
		// A null level yields null, not an empty list.
		if (null == level) {
			return null;
		}
		// Scope precedence is group, then plan, then user. With groupId 7 and planId 3 both set,
		// only group 7 is queried, and if all three ids are null the result is null.
		if (null != groupId) {
			return attachInfoDao.getAttachInfoByGroupIdAndAttachType(groupId, level);
		} 
		if (null != planId) {
			return attachInfoDao.getAttachInfoByPlanIdAndAttachType(planId, level);
		} 
		if (null != userId) {
			return attachInfoDao.getAttachInfoByUserIdAndAttachType(userId, level);
		}
		
		return null;
	}

	@Override
	public List<AttachInfo> getAttachInfoByGroupId(Integer groupId) {
		if(groupId == null){
			return null;
		}
		return attachInfoDao.getAttachInfoByGroupId(groupId);
	}
	
	@Override
    public List<AttachInfo> getAttachInfoByGroupIds(List<Integer> groupIds) {
        // A null or empty id list returns a new empty list rather than null, unlike the single-id
        // lookup.
        if(CollectionUtils.isEmpty(groupIds)){
            return new ArrayList<AttachInfo>(0);
        }
        return attachInfoDao.getAttachInfoByGroupIds(groupIds);
    }

	@Override
	public int getAttachMask(Integer groupId) {
		// ORs the attach type of every record for the group. Types 1 and 4 give mask 5, and no
		// records give 0.
		List<AttachInfo> list = attachInfoDao.getAttachInfoByGroupId(groupId);
		int type = 0;
		if (CollectionUtils.isNotEmpty(list)) {
			for (AttachInfo info : list) {
				type |= info.getAttachType();
			}
		}
		return type;
	}

	@Override
	public void addList(List<AttachInfo> list) {
		// Only null is filtered out; an empty list still reaches the DAO.
		if (list == null) {
			return;
		}
		attachInfoDao.create(list);
	}

	public AttachInfoDao getAttachInfoDao() {
		return attachInfoDao;
	}

	public void setAttachInfoDao(AttachInfoDao attachInfoDao) {
		this.attachInfoDao = attachInfoDao;
	}

	@Override
	public Map<Integer, Integer> getStatusByGroupIdsAndAttachType(List<Integer> groupIds, int attachType) {
		List<AttachInfo> attachStatus = attachInfoDao.getAttachInfoByGroupIdsAndAttachType(groupIds, attachType);
		if (CollectionUtil.isEmpty(attachStatus)) {
			return new HashMap<Integer, Integer>();
		}
		// Presized to about size*4/3 so the default 0.75 load factor holds every entry. A group
		// with two records keeps the state of the last one.
		Map<Integer, Integer> statusMap = new HashMap<Integer, Integer>(attachStatus.size()*4/3);
		for (AttachInfo attachInfo : attachStatus) {
			statusMap.put(attachInfo.getGroupId(), attachInfo.getState());
		}
		
		return statusMap;
	}

}
