/*
 * Exposes UserTag records through inherited BaseDao operations only.
 */
package com.baidu.beidou.user.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.user.bo.UserTag;

public interface UserTagDao extends BaseDao<Integer, UserTag> {

}
