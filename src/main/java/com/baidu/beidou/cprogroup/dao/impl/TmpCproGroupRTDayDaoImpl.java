/*
 * Provides only the inherited generic DAO operations for TmpCproGroupRTDay entities keyed by Long,
 * with no queries of its own.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupRTDay;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupRTDayDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

public class TmpCproGroupRTDayDaoImpl extends GenericDaoImpl<TmpCproGroupRTDay, Long> implements TmpCproGroupRTDayDao {
}
