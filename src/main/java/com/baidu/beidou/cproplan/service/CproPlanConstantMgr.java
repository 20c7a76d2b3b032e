/*
 * Interface for loading the plan module's cached constants.
 */
package com.baidu.beidou.cproplan.service;

public interface CproPlanConstantMgr {
	
	public void loadCproplanConstant();
	
}
