package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.VtUrl;

import java.util.List;

/**
 * URLs belong to a VT people id, which is passed as Long.
 */
public interface VtUrlDao extends BaseDao<Long, VtUrl> {

	/**
	 * 根据人群id获取url列表
	 * 
	 * @param vtPeopleId
	 * @return
	 */
	public List<VtUrl> findByPid(Long vtPeopleId);

	/**
	 * 根据人群id删除所有URL
	 * 
	 * @param vtPeopleId
	 *            人群id
	 * @return 实际删除条数
	 */
	public int deleteVtUrlByPid(Long vtPeopleId);

	/**
	 * 根据vt人群id集合删除vt人群下的url
	 * 
	 * @param vtPeopleId
	 * @param uidList
	 * @return 删除条数
	 */
	public int deleteVtUrlByPidAndUrlList(Long vtPeopleId, List<String> uidList);

}
