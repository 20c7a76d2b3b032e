/*
 * Looks up bridge user attributes over HTTPS with retries. Each attempt picks a random server from
 * the comma-separated configured list, appends a query signed by packParam, and parses the JSON
 * reply into BridgeResult. An empty reply, a null parse result, a non-OK status or any exception
 * moves on to the next attempt. After BRIDGE_RETRY attempts without success the method returns
 * null.
 */
package com.baidu.beidou.util.bridgedriver.service.impl;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.HttpsClient;
import com.baidu.beidou.util.JsonUtils;
import com.baidu.beidou.util.MD5;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.bridgedriver.bo.BridgeResult;
import com.baidu.beidou.util.bridgedriver.constant.BridgeConstant;
import com.baidu.beidou.util.bridgedriver.service.BridgeService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BridgeServiceImpl implements BridgeService {

    private static final Log LOG = LogFactory.getLog(BridgeServiceImpl.class);

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.bridgedriver.service.BridgeService#getUserInfo(int)
     */
    @RpcMonitor(tagValue = "1", sourceValue = "bridge")
    public BridgeResult getUserInfo(int userId) {
        BridgeResult result = null;

        //随机PUSH
        String servers = BeidouConfig.BRIDGE_SERVER;
        String[] serverList = servers.split(",");
        int num = serverList.length;
        for (int time = 0; time < BeidouConfig.BRIDGE_RETRY; time++) {
            // Math.random() is in [0,1), so the index is 0..num-1; e.g. 3 servers and 0.7 give
            // index 2. Draws are independent, so a failed server can be picked again.
            int index = (int) (Math.random() * num);
            String server = serverList[index];
            // A fresh timestamp and signature are built for every attempt, not reused across
            // retries.
            String url = server + BeidouConfig.BRIDGE_SERVICE_URL + "?" + packParam(server, userId);
            String response = null;

            // 调用服务
            try {
                response = HttpsClient.get(url, BeidouConfig.BRIDGE_CONNECT_TIMEOUT, BeidouConfig.BRIDGE_READ_TIMEOUT);

                //解析json
                if (StringUtils.isEmpty(response)) {
                    continue;
                }
                result = JsonUtils.json2Object(response, BridgeResult.class);
                // A parsed reply with a failure status counts as a failed attempt and is retried
                // like a network error.
                if (result == null || result.getStatus() != BridgeConstant.STATUS_OK) {
                    continue;
                }
                return result;
            } catch (Exception e) {
                // Logging the full URL includes the signature and timestamp but never the app
                // secret.
                LOG.error(e.getMessage() + " for " + url, e);
            }
        }
        // Also reached at once when BRIDGE_RETRY is zero or negative.
        return null;
    }

    /**
     * 打包url中的请求属性
     * @param server
     * @param userId
     * @return
     */
    private String packParam(String server, int userId) {
        long timeStamp = System.currentTimeMillis();
        String appId = BeidouConfig.BRIDGE_APP_ID;
        String appSecret = BeidouConfig.BRIDGE_APP_SECRET;
        StringBuilder md5Input = new StringBuilder();
        md5Input.append("app_id=").append(appId).append("&");
        md5Input.append("user_id=").append(userId).append("&");
        md5Input.append("app_secret=").append(appSecret).append("&");
        md5Input.append("time_stamp=").append(timeStamp);
        // The digest covers app_id, user_id, app_secret and time_stamp in exactly this order and
        // format; the receiving side must rebuild the same string, so reordering or changing
        // separators breaks every signature.
        String sign = MD5.getMd5(md5Input.toString());

        // The sent query replaces app_secret with the sign value and reuses the same timestamp
        // that was hashed, so the two must stay in step.
        StringBuilder result = new StringBuilder();
        result.append("app_id=").append(appId).append("&");
        result.append("user_id=").append(userId).append("&");
        result.append("sign=").append(sign).append("&");
        result.append("time_stamp=").append(timeStamp);
        return result.toString();
    }
}
