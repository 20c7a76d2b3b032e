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
     * Temp units of group groupid, leaving out every state in the varargs excludeState (none
     * given leaves out none); curPage and pageSize page the result when both are >= 0. The second
     * overload also leaves out the unit excludeUnitId (null skips that).
     */
    List<TmpUnit> findByUnitFilter(int curPage, int pageSize, Long groupid, int... excludeState);

    List<TmpUnit> findByUnitFilter(int curPage, int pageSize, Long groupid, Long excludeUnitId,
            int... excludeState);
    

    
	/**
	 * 查询指定时间之前提交的临时创意
	 * @param updateTime
	 * @return
	 */
	public List<TmpUnit> findBeforeSubTime(Calendar updateTime);
	
	/**
	 * 根据groupId统计临时创意数，可对状态过滤
	 * 
	 * @param groupId
	 * @param excludeUnitId
     * @param excludeState 需要统计的状态，可为空，空则统计所有状态，否则统计筛选状态
	 * @return 临时创意数
	 */
    Long countTmpUnitByGroupId(Long groupId, Long excludeUnitId, int ... excludeState);

    /**
     * 根据临时创意id列表查询临时创意
     * 
     * @param ids
     * @return
     */
	public List<TmpUnit> findTmpUnitsByIds(List<Long> ids);
   
}
