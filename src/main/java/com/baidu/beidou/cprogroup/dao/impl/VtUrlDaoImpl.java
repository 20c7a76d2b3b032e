package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.VtUrl;
import com.baidu.beidou.cprogroup.dao.VtUrlDao;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 人群包url dao 实现
 * @see    com.baidu.beidou.cprogroup.dao.VtUrlDao
 */

public class VtUrlDaoImpl extends BeidouGenericDao<Long, VtUrl> implements
		VtUrlDao {


	@Override
	public List<VtUrl> findByPid(Long pid) {
		// A null or non-positive pid returns an empty list without a query.
		if(pid!=null&&pid>0L){
			return find(pair("pid", pid));
		}
		return Collections.emptyList();
	}
	
	/**
	 * 删除pid 对应的url
	 * @param pid  人群包Id
	 * @return
	 */
	@Override
	public int deleteVtUrlByPid(Long pid) {

		if (pid != null && pid > 0) {
			return delete("pid", pid);
		}
		return 0;

	}

	/**
	 * 删除pid 对应的指定url
	 * @param pid  人群包Id
	 * @param urlList 要删除的url列表
	 * @return 删除的行数
	 */
	@Override
	public int deleteVtUrlByPidAndUrlList(Long pid, List<String> urlList) {
		// A null or empty urlList deletes nothing and returns 0, rather than removing every url of
		// the pid.
		if (pid != null && pid > 0 && !CollectionUtils.isEmpty(urlList)) {
			return delete(pair("pid", pid), pair(
					"url", urlList));
		}
		return 0;

	}

}
