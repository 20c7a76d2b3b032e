/*
 * Adds nothing to BeidouGenericDao; all UnitTag data access is inherited.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprounit.bo.UnitTag;
import com.baidu.beidou.cprounit.dao.UnitTagDao;

public class UnitTagDaoImpl extends BeidouGenericDao<Long, UnitTag> implements UnitTagDao {

}
