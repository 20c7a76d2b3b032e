/*
 * Declares a batch lookup of V-mark status for an array of user ids, wrapped in a DefensorResult,
 * plus integer codes used for result and status checks.
 */
package com.baidu.beidou.user.driver;

import com.baidu.beidou.user.driver.vo.DefensorResult;
import com.baidu.beidou.user.driver.vo.VchkResult;

/**
 * Function : 获取用户V标信息
 * 
 * @Package: com.baidu.beidou.user.driver
 * @ClassName: DefensorDriver
 */

public interface DefensorDriver {

	/**
	 * Result flag value that marks a successful call.
	 */
	public static final int RESULT_FLAG_OK                   = 0x0;
	public static final int DEFENSOR_HAVE_V_STATUS           = 0x2;
	public static final int DEFENSOR_DEL_V_STATUS            = 0x4;
	
	/**
	 * Function: 批量获取用户V标信息
	 * @param userids
	 * @return
	 */
	public DefensorResult<VchkResult[]> getVStatusBatch(int[] userids);
}
