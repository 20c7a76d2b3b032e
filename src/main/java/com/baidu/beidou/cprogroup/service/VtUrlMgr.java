/*
 * Declares lookup, bulk insert and deletion of VtUrl records keyed by a pid, with insertion also
 * taking a userId.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.VtUrl;

import java.util.List;

/**
 * VtUrl 的管理者
 *
 */
public interface VtUrlMgr {

	public List<VtUrl> findByPid(Long pid);

	public int addVtUrlList(long pid, List<String> urlList, int userId);

	public int deleteVtUrlByPid(long pid);

	/**
	 * 删除原URL中需修改的URL
	 */
	public int deleteVtUrlByPidAndUrlList(long pid, List<String> urlList);

}
