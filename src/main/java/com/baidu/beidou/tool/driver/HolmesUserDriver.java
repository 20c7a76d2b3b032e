package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HolmesRes;

/**
 * 关于诊断用户相关Driver接口
 * 
 * 
 */
public interface HolmesUserDriver {

	/**
	 * 查询本地用户的诊断工具合同状态
	 * @param userId
	 * 
	 */
	public HMStringRes queryContractStatus(Integer userId);

	/**
	 * 设定用户的合同状态为已签署
	 * @param userId
	 * 
	 */
	public HolmesRes signContrat(Integer userId);
	
	/**
	 * 设定用户的诊断类型
	 * @param cpu_track_type
	 * @param userId
	 * 
	 */
	public HolmesRes setTrackType(Integer cpu_track_type,Integer userId);
	
	/**
	 * 查询本地用户的诊断类型
	 * @param beidou_uid
	 * 
	 */
	public HMStringRes queryTrackType(Integer beidou_uid);
}
