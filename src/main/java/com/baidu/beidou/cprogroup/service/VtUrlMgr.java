package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.VtUrl;

import java.util.List;

/**
 * VtUrl 的管理者
 *
 */
public interface VtUrlMgr {

	public List<VtUrl> findByPid(Long vtPeopleId);

	public int addVtUrlList(long id, List<String> urls, int searchType);

	/**
	 * Removes every URL of the package, unlike the list-based delete below.
	 */
	public int deleteVtUrlByPid(long vtPeopleId);

	/**
	 * 删除原URL中需修改的URL
	 */
	public int deleteVtUrlByPidAndUrlList(long vtPeopleId, List<String> urls);

}
