package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.bo.TmpUnitIcon;
import com.baidu.beidou.util.dao.GenericDao;

/**
 * 记录临时单元icon的Dao
 */
public interface TmpUnitIconDao extends GenericDao<TmpUnitIcon, Long> {
	/**
	 * 根据userId、unitId查询对应的TmpUnitIcon
	 * @param userId
	 * @param unitId
	 * @return
	 */
	TmpUnitIcon findByUserIdAndUnitId(Integer userId, Long unitId);
	
	/**
	 * 根据userId、unitId和对应的iconId，记录临时单元Icon
	 * @param userId
	 * @param unitId
	 * @param iconId
	 */
	void recordIconForTmpUnit(Integer userId, Long unitId, Long iconId);
	
	/**
	 * 删除某临时单元的icon
	 * @param tmpUnit
	 */
	void deleteTmpUnitIcon(TmpUnit tmpUnit);
}
