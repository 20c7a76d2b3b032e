package com.baidu.beidou.user.service;

import com.baidu.beidou.user.driver.vo.VchkResult;

/**
 * Function :defensor
 * 
 * @Package: com.baidu.beidou.user.service  
 * @ClassName: DefensorMgr 
 */
public interface DefensorMgr {

	/**
	 * Function:获取V标状态的batch类型接口
	 * 
	 * @param userIdArr
	 * @return
	 */
	public VchkResult[] getVStatusBatch(int[] userIdArr);
}
