package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface VtPeopleDao extends GenericDao<VtPeople, Long> {

	/**
	 * Returns CproGroupVTVo view objects, not VtPeople entities.
	 */
	public List<CproGroupVTVo> getALlVtPeople(Integer userId);
	
	/**
	 * pidList holds Long pids, and results are scoped to the user.
	 */
	public List<VtPeople> findVtPeopleList(Integer userId, List<Long> pidList);
	
	public List<VtPeople> findVtPeopleListForQuery(Integer userId, String queryName);

	public VtPeople findVtPeopleByNameAndUserId(String vtPeopleName, Integer userId);

	/**
	 * Looks up by pid within userId; findVtPeopleByHpid matches an hpId instead. Both return a
	 * single VtPeople.
	 */
	public VtPeople findVtPeople(Long pid, Integer userId);
	
	public VtPeople findVtPeopleByHpid(Long hpId, Integer userId);

	/**
	 * 查询cookie数量大于0的人群数量
	 * @param userId
	 * @return
	 */
	public Long countVtPeopleWithCookieNumGreaterThanZero(Integer userId);

	/**
	 * 根据ids和userid查询vtpeople列表
	 * @param pIdList
	 * @param userId
	 * @return
	 */
	public List<CproGroupVTVo> findVtPeopleByIds(List<Long> pIdList, Integer userId);
	
	/**
	 * 获取下一个vtpeople_id
	 * @return
	 */
	public Long getNextVtPeopleId();
}
