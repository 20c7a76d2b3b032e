package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.mcdriver.RainbowDriverProxy;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativeDetailResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativePageResult;
import com.baidu.beidou.cprounit.service.RainbowService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RainbowService over RainbowDriverProxy; requestHeader is sent with every call.
 */
public class RainbowServiceImpl implements RainbowService {

    private static final Log LOG = LogFactory.getLog(RainbowServiceImpl.class);

    private RainbowDriverProxy rainbowDriverProxy;

    private Map<String, String> requestHeader = new HashMap<String, String>();

    @Override
    public CreativePageResult getCreativeList(int userId, int[] sizeIds, int pageNo, int pageSize) {
        try {
            return rainbowDriverProxy.getCreativeList(userId, sizeIds, pageNo, pageSize, requestHeader);
        } catch (RuntimeException e) {
            LOG.error("get rainbow creative list failed for user[" + userId + "]", e);
            return null;
        }
    }

    @Override
    public CreativeDetailResult getCreativeDetail(int userId, int[] sizeIds, long creativeId) {
        try {
            return rainbowDriverProxy.getCreativeDetail(userId, sizeIds, creativeId, requestHeader);
        } catch (RuntimeException e) {
            LOG.error("get rainbow creative[" + creativeId + "] failed for user[" + userId + "]", e);
            return null;
        }
    }

    /**
     * Not available: the material text bean (com.baidu.ubmc.bc.Text) that would carry the group
     * to grant has no members here.
     */
    @Override
    public boolean grantAuthority(long userId, int ubmcGroupId) {
        throw new UnsupportedOperationException("grantAuthority needs the members of com.baidu.ubmc.bc.Text");
    }

    public void setRainbowDriverProxy(RainbowDriverProxy rainbowDriverProxy) {
        this.rainbowDriverProxy = rainbowDriverProxy;
    }

    public void setRequestHeader(Map<String, String> requestHeader) {
        this.requestHeader = requestHeader;
    }
}
