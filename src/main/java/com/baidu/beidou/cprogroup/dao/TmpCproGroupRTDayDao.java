/*
 * Declares no methods, so GenericDao supplies TmpCproGroupRTDay access with Long ids.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupRTDay;
import com.baidu.beidou.util.dao.GenericDao;

public interface TmpCproGroupRTDayDao extends GenericDao<TmpCproGroupRTDay, Long> {

}
