/*
 * Declares VtCode lookups: one by js id, and by user either as all codes, the non-all-site codes,
 * or the single all-site code.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.VtCode;

import java.util.List;

/** 访问跟踪代码管理 */
public interface VtCodeMgr {
	public VtCode findCodeByJsId(Long id);

    public List<VtCode> findByUserId(Integer userId);

	public List<VtCode> findNonAllSiteCodeByUserId(Integer id);

	public VtCode findAllSiteCodeByUserId(Integer id);
}
