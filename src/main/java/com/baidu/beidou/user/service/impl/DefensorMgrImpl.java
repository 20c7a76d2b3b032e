/*
 * Asks the defensor service, through DefensorDriver, for the status of a batch of users and never
 * returns null. Empty input, a null result, a non-OK status or missing data each produce an empty
 * array with a warning.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.user.driver.DefensorDriver;
import com.baidu.beidou.user.driver.vo.DefensorResult;
import com.baidu.beidou.user.driver.vo.VchkResult;
import com.baidu.beidou.user.service.DefensorMgr;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefensorMgrImpl implements DefensorMgr 
{
	private DefensorDriver defensorDriver;
	
	protected static Log logger = LogFactory.getLog(DefensorMgrImpl.class);
			
	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "DEFENSOR")
	public VchkResult[] getVStatusBatch(int[] userIdArr) 
	{
		// Returns before calling the driver, so a null or empty id array never reaches the remote
		// service.
		if(ArrayUtils.isEmpty(userIdArr))
		{
			logger.warn("传入的用户id数组为空！");
			return new VchkResult[0];
		}
	    
		DefensorResult<VchkResult[]> defensorResult = defensorDriver.getVStatusBatch(userIdArr);
		
		// Only a result whose status equals RESULT_FLAG_OK and whose data is non-null is handed
		// back as is.
		if(defensorResult != null 
		        && defensorResult.getStatus() == DefensorDriver.RESULT_FLAG_OK
		        && defensorResult.getData() != null)
		{
		    return defensorResult.getData();
		}
		else
		{
			logger.warn("访问defensor失败！");
			return new VchkResult[0];
		}
		
	}

	public DefensorDriver getDefensorDriver() {
		return defensorDriver;
	}

	public void setDefensorDriver(DefensorDriver defensorDriver) {
		this.defensorDriver = defensorDriver;
	}
}
