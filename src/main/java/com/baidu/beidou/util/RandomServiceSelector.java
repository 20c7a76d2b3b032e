/*
 * Calls one service from a list, starting at a random index and moving round the list after each
 * RpcServiceException until a call returns. The list and the attempt limit are fixed when the
 * selector is built. Calls on one selector share its Random. Any other exception from a service
 * stops the loop and is rethrown wrapped in a RuntimeException.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.exception.RpcServiceException;

import java.util.List;
import java.util.Random;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * 基于随机数的服务选择器
 *
 */
public class RandomServiceSelector<T> implements ServiceSelector<T> {

    /** 日志记录器 */
    private static final Log LOG = LogFactory.getLog(RandomServiceSelector.class);

    /** 服务列表 */
    private List<ServiceInvoker<T>> services = null;

    /** 重试次数 */
    private int retryTime = 0;

    /** 随机数 */
    private Random random = new Random();

    /**
     * @param serviceList 服务列表
     * @param retryTimes 重试次数
     */
    public RandomServiceSelector(List<ServiceInvoker<T>> serviceList, int retryTimes) {
        // A null or empty list leaves services null, so invoke returns null without calling any
        // service.
        if (!CollectionUtils.isEmpty(serviceList)) {
            services = serviceList;
        }

        // The attempt count is at least 1, so a zero or negative retryTimes still allows one call.
        if (retryTimes < 1) {
            retryTime = 1;
        } else {
            retryTime = retryTimes;
        }

    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.ServiceSelector#invoke(boolean)
     */
    @Override
    public T invoke(boolean errorExit) {
        // 为空，直接返回
        if (services == null) {
            return null;
        }

        // 获取随机位置
        int start = random.nextInt(services.size());
        // retry counts only RpcServiceException failures.
        int retry = 0;
        // Attempts are capped at the smaller of retryTime and the list size, so no service is
        // called twice in one invoke.
        while (retry < retryTime && retry < services.size()) {
            ServiceInvoker<T> service = services.get(start);
            start++;
            // The index wraps modulo the size: with 3 services and a random start of 2, the order
            // tried is 2, 0, 1.
            start %= services.size();

            try {
                T result = service.invoke();
                return result;
            } catch (RpcServiceException e) {
                // 需要错误退出的时候，直接返回null
                if (errorExit) {
                    // With errorExit set, the first RPC failure ends the call without trying the
                    // other services.
                    return null;
                }
                // RCPServiceException可以忽略并重试
                retry++;
                continue;
            } catch (Exception e) {
                // Failures other than RpcServiceException are logged and not retried.
                LOG.error(e.getMessage(), e);
                // 直接抛出
                throw new RuntimeException(e);
            }
        }

        // Reached when every allowed attempt threw RpcServiceException.
        return null;
    }

}
