/*
 * Reads pre-consume day counts for a user's accounts from the one-station account service, reached
 * through a proxy built by DrIntegrationProxy. getAccountPreConsumeDays sends one batch request
 * for the given account ids and copies each returned day count into an int array.
 * getUserPreConsumeDays calls it with the two fixed NORMAL_ACCOUNT_IDS and sums the non-negative
 * counts.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.account.constant.AccountConfig;
import com.baidu.beidou.user.driver.OneStationAccountService;
import com.baidu.beidou.user.driver.vo.BatchPreConsumeDaysRequest;
import com.baidu.beidou.user.driver.vo.BatchPreConsumeInfo;
import com.baidu.beidou.user.driver.vo.PreConsumeInfo;
import com.baidu.beidou.user.service.OneStationAccountMgr;
import com.baidu.beidou.util.drapi.integration.DrIntegrationProxy;
import com.baidu.unbiz.common.CollectionUtil;
import com.baidu.unbiz.common.Emptys;

import java.util.List;

public class OneStationAccountMgrImpl implements OneStationAccountMgr {

    private DrIntegrationProxy integrationProxy;

    // 需要展现预警的账户ID列表 ：分级账户和网盟账户
    private static final int[] NORMAL_ACCOUNT_IDS = { AccountConfig.MFC_PROMOTE_SHARE_ACCOUNTID,
            AccountConfig.MFC_WANGMENG_ACCOUNTID };

    // 默认用户名
    private static final String DEFAULT_USERNAME = "beidou";

    public void setIntegrationProxy(DrIntegrationProxy integrationProxy) {
        this.integrationProxy = integrationProxy;
    }

    /**
     * Builds a service proxy from integrationProxy on every call, so setIntegrationProxy must have
     * run first.
     */
    public OneStationAccountService getService() {
        return integrationProxy.createProxy(OneStationAccountService.class);
    }

    /**
     * 调用接口，获取指定账户的可预支天数
     * 
     * @param userId 用户ID
     * @param accountIds 账户ID
     * @return 指定账户预支天数，无结果时返回空数组
     */
    @Override
    public int[] getAccountPreConsumeDays(int userId, int[] accountIds) {
        // Null or empty account ids return the shared empty array without a remote call.
        if(accountIds == null || accountIds.length == 0){
            return Emptys.EMPTY_INT_ARRAY;
        }
        // step1 : 调用获取可预支天数接口
        BatchPreConsumeDaysRequest request = new BatchPreConsumeDaysRequest();
        request.setUserid(userId);
        request.setAccountIds(accountIds);

        BatchPreConsumeInfo batchPreConsumeInfo = getService().getUserAccountPreConsumeDaysBatch(request,
                DEFAULT_USERNAME);
        if (batchPreConsumeInfo == null || CollectionUtil.isEmpty(batchPreConsumeInfo.getAccountPreConsumeInfos())) {
            return Emptys.EMPTY_INT_ARRAY;
        }

        // step2 : 构造返回值结构
        List<PreConsumeInfo> consumeInfoList = batchPreConsumeInfo.getAccountPreConsumeInfos();

        // The array follows the order and size of the returned list, not of accountIds, so
        // positions match the input only if the service answers one entry per account in request
        // order.
        int[] result = new int[consumeInfoList.size()];
        int i = 0;
        for (PreConsumeInfo info : consumeInfoList) {
            result[i++] = info.getDays();
        }

        return result;
    }

    /**
     * userId的预支天数为分级账户和网盟账户的和（负值不计入）<br>
     * 
     * @param userId 用户ID
     * @return 返回预支总天数，默认0
     * @see com.baidu.beidou.user.service.OneStationAccountMgr#getUserPreConsumeDays(int)
     */
    @Override
    public int getUserPreConsumeDays(int userId) {

        int[] daysArray = getAccountPreConsumeDays(userId, NORMAL_ACCOUNT_IDS);

        int days = 0;
        // Negative counts are skipped: returned days [5, -1] give 5, and an empty array gives 0.
        for (Integer day : daysArray) {
            if (day >= 0) {
                days += day;
            }
        }
        return days;
    }

}
