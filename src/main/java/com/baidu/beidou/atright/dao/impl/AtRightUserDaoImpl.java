/*
 * Answers membership by fetching one atright_user row with a matching userid: a found row gives
 * true and none gives false.
 */
package com.baidu.beidou.atright.dao.impl;

import com.baidu.beidou.atright.bo.AtRightUser;
import com.baidu.beidou.atright.dao.AtRightUserDao;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;

public class AtRightUserDaoImpl extends
		BeidouGenericDao<Integer, AtRightUser> implements AtRightUserDao {

	@Override
	public boolean isInAtRightUserList(Integer userId) {
		AtRightUser user = super.findOne(pair("userid", userId));
		return user != null;
	}

}
