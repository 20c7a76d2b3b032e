package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitIcon;
import com.baidu.beidou.util.dao.GenericDao;

/**
 * 记录unit的icon的Dao
 */
public interface UnitIconDao extends GenericDao<UnitIcon, Long> {
	/**
	 * 根据userId、unitId查询对应的UnitIcon
	 * @param userId
	 * @param unitId
	 * @return
	 */
	UnitIcon findByUserIdAndUnitId(Integer userId, Long unitId);
	/**
	 * 根据userId、unitId和对应的iconId，记录Unit
	 * @param userId
	 * @param unitId
	 * @param iconId
	 */
	void recordIconForUnit(Integer userId, Long unitId, Long iconId);
	/**
	 * 删除某一unit的icon
	 * @param unit
	 */
	void deleteUnitIcon(Unit unit);
	
	/**
	 * 根据unitId找到Entity
	 * @param unitId
	 * @return
	 */
	public UnitIcon findByUnitId(Long unitId);
}
