/*
 * Adds nothing to BeidouGenericDao, so all OnlineUnit data access comes from the inherited generic
 * methods.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprounit.bo.OnlineUnit;
import com.baidu.beidou.cprounit.dao.OnlineUnitDao;

public class OnlineUnitDaoImpl extends BeidouGenericDao<Long, OnlineUnit> implements OnlineUnitDao {

}
