/*
 * Runs named tasks for remote callers after checking user and password against values given
 * through the setters. Both call paths check credentials first, then look the name up in the task
 * map. call runs any task, while callWithParam accepts only ParamHessianTask instances, which
 * parse the parameter before running. Failures return as strings and successes as the task's
 * boolean result. The map and the credentials are static, so every instance shares whatever was
 * set last.
 */
package com.baidu.beidou.common.hessian.impl;

import com.baidu.beidou.common.hessian.HessianProxy;
import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.common.hessian.ParamHessianTask;

import java.util.Map;

/**
 * 
 * 定时任务Hessian代理实现类
 * <br>
 * 
 */
public class HessianProxyImpl implements HessianProxy {
	
	public Object call(String user, String pass, String objectName) {
		boolean success = validateAuth(user, pass);
		if(success == false) {
			return "auth failed";
		}
		HessianTask o = taskMap.get(objectName);
		
		if(o == null)
			return "no such task";
		
		return o.execute();
	}

	public Object callWithParam(String user, String pass, String objectName, String param) {
		boolean success = validateAuth(user, pass);
		if(success == false) {
			return "auth failed";
		}
		HessianTask o = taskMap.get(objectName);
		
		// A null lookup also fails instanceof, so a missing name and a task without parameter
		// support give the same message.
		if(!(o instanceof ParamHessianTask))
			return "no such task";
		
		return ((ParamHessianTask) o).execute(param);
	}
	
	private boolean validateAuth(String user, String pass) {
		// equals is called on the stored values, so user and pass must be set before any call.
		return HessianProxyImpl.user.equals(user) && HessianProxyImpl.pass.equals(pass);
	}
	
	//Hessian调用的任务列表
	private static Map<String, HessianTask> taskMap = null;
	
	private static String user = null;
	private static String pass = null;
	
	/**
	 * @return the taskMap
	 */
	public Map<String, HessianTask> getTaskMap() {
		return taskMap;
	}
	/**
	 * @param taskMap the taskMap to set
	 */
	public void setTaskMap(Map<String, HessianTask> taskMap) {
		HessianProxyImpl.taskMap = taskMap;
	}
	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		HessianProxyImpl.user = user;
	}
	/**
	 * @return the pass
	 */
	public String getPass() {
		return pass;
	}
	/**
	 * @param pass the pass to set
	 */
	public void setPass(String pass) {
		HessianProxyImpl.pass = pass;
	}
}
