/*
 * Fetches a user's pre-consume day count from ConsumeDaysDriver and turns every failure into the
 * value -1. The driver must be injected through setConsumeDaysDriver before getPreConsumeDay is
 * called.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.user.driver.ConsumeDaysDriver;
import com.baidu.beidou.user.driver.vo.GetBalanceInfoRequest;
import com.baidu.beidou.user.driver.vo.GetBalanceInfoResponse;
import com.baidu.beidou.user.service.ConsumeDaysMgr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConsumeDaysMgrImpl implements ConsumeDaysMgr
{
    private ConsumeDaysDriver consumeDaysDriver;
    
    protected static Log logger = LogFactory
            .getLog(ConsumeDaysMgrImpl.class);
    private static final int RETURN_ERROR_FLAG = -1;
    private static final int INTERFACE_ERROR_FLAG = -1;

    /**
     * 不再使用账户预支费用了
     * 
     * @deprecated
     */
    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "CONSUME_DAYS")
    @Deprecated
    public int getPreConsumeDay(int userId)
    {
        GetBalanceInfoRequest request = new GetBalanceInfoRequest(userId);
        GetBalanceInfoResponse response = consumeDaysDriver
                .getBalanceInfo(request);
        
        // A missing response and an error value from the driver both come back as -1, so callers
        // cannot tell the two apart.
        if (response == null)
        {
            return INTERFACE_ERROR_FLAG;
        }
        
        // A null day count, or one equal to RETURN_ERROR_FLAG, maps to INTERFACE_ERROR_FLAG; any
        // other value, such as 3, passes through unchanged.
        if (response.getPreConsumeDay() == null
                || response.getPreConsumeDay().equals(RETURN_ERROR_FLAG))
            return INTERFACE_ERROR_FLAG;
        else
            return response.getPreConsumeDay();
    }
    
    public ConsumeDaysDriver getConsumeDaysDriver()
    {
        return consumeDaysDriver;
    }
    
    public void setConsumeDaysDriver(ConsumeDaysDriver consumeDaysDriver)
    {
        this.consumeDaysDriver = consumeDaysDriver;
    }

}
