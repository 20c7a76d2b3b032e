package com.baidu.beidou.user.driver;

import com.baidu.beidou.user.driver.vo.GetBalanceInfoRequest;
import com.baidu.beidou.user.driver.vo.GetBalanceInfoResponse;

/**
 * Function :(废弃)用于从后台服务获取预消耗天数
 * 
 * @ClassName: ConsumeDaysDriver
 */

@Deprecated
public interface ConsumeDaysDriver {

	/**
	 * Function: 获取用户帐户的预消耗天数
	 * 
	 * @param request
	 * @return
	 */
	public GetBalanceInfoResponse getBalanceInfo(GetBalanceInfoRequest request) ;
}
