package com.baidu.beidou.common.hessian;

/**
 * 
 * 定时任务参数解析抽象类
 * 有参数的定时任务类由此继承
 * <br>
 * 
 */
public abstract class ParamHessianTask implements HessianTask {
	
	abstract public boolean execute();
	
	/**
	 * 解析传入的字符串参数param
	 * <br>
	 * @param param
	 *
	 */
	abstract public void analysisParams(String param);
	
	/**
	 * 先解析参数再执行任务
	 * <br>
	 * @param param
	 * @return
	 *
	 */
	public boolean execute(String param) {
		// Parameters are parsed first, so execute() can read whatever state analysisParams stored.
		analysisParams(param);
		return execute();
	}
}
