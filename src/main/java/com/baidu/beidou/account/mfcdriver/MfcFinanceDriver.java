package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountBalanceResult;
import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountOpenedResult;

import java.util.List;

/**
 * MFC财务相关Driver接口类
 * 
 * @path com.baidu.beidou.account.mfcdriver.MfcFinanceDriver.java
 */
public interface MfcFinanceDriver {

    /**
     * 查询帐户开通状态类接口
     * 
     * @param userids 帐户id（userids）数组
     * @param pdids 产品id数组
     * @param operatorId 操作者身份信息，不管操作者是admin还是agent或者是其他的，以此决定有哪些可用的帐户
     * @return 查询结果
     */
    UserAccountOpenedResult isUserAccountOpened(List<Integer> userids, List<Integer> pdids, int operatorId);

    /**
     * 查询用户帐户余额类接口
     * 
     * @param userids 帐户id（userids）数组
     * @param pdids 产品id数组
     * @param operatorId
     * @return 查询结果
     */
    UserAccountBalanceResult getUserAccountBalance(List<Integer> userids, List<Integer> pdids, int operatorId);

}
