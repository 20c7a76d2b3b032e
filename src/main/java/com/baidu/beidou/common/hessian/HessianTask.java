package com.baidu.beidou.common.hessian;

/**
 * 
 * Hessian定时任务接口定义
 * <br>
 * 
 */
public interface HessianTask {
	/**
	 * 客户端调用接口
	 * @return
	 */
	public boolean execute();
}
