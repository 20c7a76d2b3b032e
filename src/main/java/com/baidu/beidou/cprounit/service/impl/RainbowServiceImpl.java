/*
 * Forwards creative listing, creative detail and authority grants to RainbowDriverProxy, passing
 * the shared requestHeader map with every call. Each method catches any RuntimeException from the
 * proxy, logs it with the user and item ids, and returns null or false instead, so callers must
 * check the result rather than catch exceptions. The header map can be replaced through
 * setRequestHeader, and that same instance is handed to each proxy call.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.mcdriver.RainbowDriverProxy;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativeDetailResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativePageResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.GrantAuthorityResult;
import com.baidu.beidou.cprounit.service.RainbowService;
import com.baidu.ubmc.bc.Text;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RainbowService over RainbowDriverProxy; requestHeader is sent with every call.
 */
public class RainbowServiceImpl implements RainbowService {

    private static final Log LOG = LogFactory.getLog(RainbowServiceImpl.class);

    private RainbowDriverProxy rainbowDriverProxy;

    /**
     * Starts as an empty map so that calls made before setRequestHeader still pass a non-null
     * header.
     */
    private Map<String, String> requestHeader = new HashMap<String, String>();

    @Override
    public CreativePageResult getCreativeList(int userId, int[] sizeIds, int pageNo, int pageSize) {
        try {
            return rainbowDriverProxy.getCreativeList(userId, sizeIds, pageNo, pageSize, requestHeader);
        } catch (RuntimeException e) {
            LOG.error("get rainbow creative list failed for user[" + userId + "]", e);
            // A null page result is the only sign of failure that the caller receives.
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

    @Override
    public boolean grantAuthority(long userId, int ubmcGroupId) {
        // The grant is sent as a single Text whose only field set here is the group id.
        Text text = new Text();
        text.setGroupId(ubmcGroupId);
        try {
            // The proxy takes an int user id, so the long is narrowed by the cast.
            List<GrantAuthorityResult> results = rainbowDriverProxy.grantAuthority((int) userId,
                    Collections.singletonList(text), false, requestHeader);
            // Only the first result is read because exactly one Text was sent; a null or empty
            // list counts as failure.
            return results != null && !results.isEmpty() && results.get(0).isSuccess();
        } catch (RuntimeException e) {
            LOG.error("grant rainbow group[" + ubmcGroupId + "] failed for user[" + userId + "]", e);
            return false;
        }
    }

    public void setRainbowDriverProxy(RainbowDriverProxy rainbowDriverProxy) {
        this.rainbowDriverProxy = rainbowDriverProxy;
    }

    public void setRequestHeader(Map<String, String> requestHeader) {
        this.requestHeader = requestHeader;
    }
}
