package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountResult;
import com.baidu.beidou.account.mfcdriver.bean.response.UserProductBalanceResult;

import java.util.List;

/**
 * MFC帐户相关Driver接口类
 * 
 * @path com.baidu.beidou.account.mfcdriver.MfcAccountDriver.java
 */
public interface MfcAccountDriver {

    /**
     * 查询用户产品账户余额接口
     * 
     * @param matrixIds 账户ID（litePdId）集合
     * @param pdIds 产品ID集合
     * @param operatorId 操作者运营身份标识
     * @return 查询结果（含余额）
     */
    UserProductBalanceResult getUserProductBalance(List<Integer> matrixIds, List<Integer> pdIds, int operatorId);

    /**
     * 查询用户产品账户投资额接口
     * 
     * @param matrixIds 账户ID（litePdId）集合
     * @param pdIds 产品ID集合
     * @param operatorId 操作者运营身份标识
     * @return 查询结果（含投资额）
     */
    UserProductBalanceResult getUserProductInvest(List<Integer> matrixIds, List<Integer> pdIds, int operatorId);

    /**
     * 查询用户所有账户信息接口
     * 
     * @param userid 用户ID
     * @param pdIds 产品ID集合
     * @param displayType 账户展现标识list
     * @return 查询结果
     */
    UserAccountResult getUserAccount(Integer userid, List<Integer> pdIds, String displayType);

}
