package com.baidu.beidou.common.hessian;

/**
 * 
 * 定时任务Hessian代理调用接口
 * <br>
 * 
 */
public interface HessianProxy {

	/**
	 * 无参数调用定时任务
	 * @param user
	 * @param pass
	 * @param objectName
	 * @return
	 */
	public Object call(String user, String pass, String objectName);

	/**
	 * 带参数调用定时任务
	 * @param user
	 * @param pass
	 * @param objectName
	 * @param param
	 * @return
	 */
	public Object callWithParam(String user, String pass, String objectName, String param);

}
