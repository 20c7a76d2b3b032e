/*
 * Updates a group's business keywords, its referral URL, or both, and reports each outcome as a
 * boolean.
 */
package com.baidu.beidou.atright.dao;

import com.baidu.beidou.atright.bo.GroupAtRightInfo;
import com.baidu.beidou.common.dao.BaseDao;

public interface GroupAtRightInfoDao extends BaseDao<Integer, GroupAtRightInfo> {

	public boolean updateBusiness(int groupId, String bussinessWords);

	public boolean updateReferUrl(int groupId, String referUrl);

	public boolean updateBusinessAndReferUrl(int groupId, String bussinessWords,
			String referUrl);

}
