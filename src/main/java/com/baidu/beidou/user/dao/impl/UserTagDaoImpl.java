/*
 * Gives UserTag records the inherited BeidouGenericDao behaviour and adds no queries.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.user.bo.UserTag;
import com.baidu.beidou.user.dao.UserTagDao;

public class UserTagDaoImpl extends BeidouGenericDao<Integer, UserTag> implements UserTagDao {

}
