package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.Calendar;
import java.util.List;

/***
 * 临时创意dao
 * 
 */
public interface TmpUnitDao extends GenericDao<TmpUnit, Long> {
    /**
     * states is varargs, so a call may pass none or several. The second overload also narrows by
     * unitId.
     */
    List<TmpUnit> findByUnitFilter(int userId, int materialType, Long groupId, int... states);

    List<TmpUnit> findByUnitFilter(int userId, int materialType, Long groupId, Long unitId,
            int... states);
    

    
	/**
	 * 查询指定时间之前提交的临时创意
	 * @param updateTime
	 * @return
	 */
	public List<TmpUnit> findBeforeSubTime(Calendar updateTime);
	
	/**
	 * 根据groupId统计临时创意数，可对状态过滤
	 * 
	 * @param userId
	 * @param groupId
     * @param states 需要统计的状态，可为空，空则统计所有状态，否则统计筛选状态
	 * @return 临时创意数
	 */
    Long countTmpUnitByGroupId(Long userId, Long groupId, int ... states);

    /**
     * 根据临时创意id列表查询临时创意
     * 
     * @param tmpIdList
     * @return
     */
	public List<TmpUnit> findTmpUnitsByIds(List<Long> tmpIdList);
   
}
