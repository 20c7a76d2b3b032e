package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.vo.InterestStatVo;

import java.util.List;

/**
 * 兴趣占比
 *
 */
public interface InterestStatMgr {
	/**
	 * 获取兴趣点的覆盖人数统计，返回值列表中InterestStatVo包含兴趣点的统计信息
	 * @param iids
	 * @param regIds
	 * @param isAllRegion
	 * @return
	 */
	public List<InterestStatVo> getInterestStat(List<Integer> iids, List<Integer> regIds, boolean isAllRegion);
	/**
	 * 刷新兴趣占比缓存
	 */
	public void refreshInterestStatCache();
}
