package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.param.request.DelBeidouPeopleRequest;
import com.baidu.beidou.tool.param.response.DelBeidouPeopleResponse;
import com.baidu.beidou.util.drapi.integration.DrRequestUri;
import com.baidu.beidou.util.drapi.integration.DrService;

/**
 * bfire-dr抽象接口
 */
@DrService(rpcClientBeanName = "fcPeopleClient")
public interface FCPeopleMgr {

    /**
     * 删除受众
     */
    @DrRequestUri(serviceName = "/BeidouPeopleService", methodName = "/delBeidouPeople")
    DelBeidouPeopleResponse delBeidouPeople(DelBeidouPeopleRequest req, String operator);
}
