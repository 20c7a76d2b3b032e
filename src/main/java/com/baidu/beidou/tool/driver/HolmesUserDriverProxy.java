package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HolmesRes;

import java.util.Map;

/**
 * 关于诊断用户相关Driver代理接口
 * 
 * 
 */
public interface HolmesUserDriverProxy {
	
	/**
	 * 查询本地用户的诊断工具合同状态
	 * @param beidou_uid
	 * @param extrParam
	 * 
	 */
	public HMStringRes queryContractStatus(Integer beidou_uid,Map<String, String> extrParam);

	/**
	 * 设定用户的合同状态为已签署
	 * @param beidou_uid
	 * @param extrParam
	 * 
	 */
	public HolmesRes signContrat(Integer beidou_uid,Map<String, String> extrParam);
	
	/**
	 * 设定用户的诊断类型
	 * @param cpu_track_type
	 * @param beidou_uid
	 * @param extrParam
	 * 
	 */
	public HolmesRes setTrackType(Integer cpu_track_type,Integer beidou_uid,Map<String, String> extrParam);
	
	/**
	 * 查询本地用户的诊断类型
	 * @param beidou_uid
	 * @param extrParam
	 * 
	 */
	public HMStringRes queryTrackType(Integer beidou_uid,Map<String, String> extrParam);
}
