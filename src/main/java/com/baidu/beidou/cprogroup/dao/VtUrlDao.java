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
	 * @param pid
	 * @return
	 */
	public List<VtUrl> findByPid(Long pid);

	/**
	 * 根据人群id删除所有URL
	 * 
	 * @param pid
	 * @return 实际删除条数
	 */
	public int deleteVtUrlByPid(Long pid);

	/**
	 * 根据vt人群id集合删除vt人群下的url
	 * 
	 * @param pid
	 * @param urlList
	 * @return 删除条数
	 */
	public int deleteVtUrlByPidAndUrlList(Long pid, List<String> urlList);

}
