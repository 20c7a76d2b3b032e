package com.baidu.beidou.user.driver;

import com.baidu.beidou.user.driver.vo.MccCanoptUserResult;
import com.baidu.beidou.user.driver.vo.MccOptResult;

/*
 * MCC服务端定义产品线ID、返回code
 */
public interface MccDriver {

	/**
	 * Both values come from the MCC server's definitions, so they cannot be changed on this side
	 * alone.
	 */
	public static final int WANGMENG_PRODUCT_ID = 5;
	public static final int SUCCESS_FLAG        = 0;
	
	/*
	 * 调用内部接口
	 */
	@Deprecated
	public MccOptResult canOptUser(int userid, int operatorid);

	/**
	 *
	 * @param userid 操作的用户userid
	 * @param operatorid 操作者ucid, sfid, sactid
	 * @param optType 
	 */
	public MccCanoptUserResult mccCanoptUser(int userid, int operatorid, int optType);
}
