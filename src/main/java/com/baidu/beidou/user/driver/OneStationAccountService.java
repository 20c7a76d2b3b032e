/*
 * Declares a remote batch lookup of pre-consume days, bound through DrService to the
 * oneStationAccountClient bean and sent with an auth token.
 */
package com.baidu.beidou.user.driver;

import com.baidu.beidou.user.driver.vo.BatchPreConsumeDaysRequest;
import com.baidu.beidou.user.driver.vo.BatchPreConsumeInfo;
import com.baidu.beidou.util.drapi.integration.DrRequestUri;
import com.baidu.beidou.util.drapi.integration.DrService;

@DrService(rpcClientBeanName = "oneStationAccountClient")
public interface OneStationAccountService {

    /**
     * Service and method names together pick the remote endpoint.
     */
    @DrRequestUri(serviceName = "/UserBalanceService", methodName = "/getUserAccountPreConsumeDaysBatch")
    public BatchPreConsumeInfo getUserAccountPreConsumeDaysBatch(BatchPreConsumeDaysRequest request, String authToken);
}
