/*
 * Data access for at-right users, adding a membership check by user id.
 */
package com.baidu.beidou.atright.dao;

import com.baidu.beidou.atright.bo.AtRightUser;
import com.baidu.beidou.common.dao.BaseDao;

public interface AtRightUserDao extends BaseDao<Integer, AtRightUser> {

	public boolean isInAtRightUserList(Integer userId);
}
