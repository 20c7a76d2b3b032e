/*
 * Status codes and flag values for bridge replies, plus two helpers that turn the integer flags of
 * a BridgeResultItem into booleans.
 */
package com.baidu.beidou.util.bridgedriver.constant;

/**
 * 桥接常量
 *
 */
public class BridgeConstant {

    /**
     * 状态成功
     */
    public static final int STATUS_OK = 0;

    /**
     * 状态失败
     */
    public static final int STATUS_FAIL = 1;

    /**
     * 桥接用户标志值
     */
    public static final int BRIDGE_USER_YES = 1;

    /**
     * 非桥接用户标志值
     */
    public static final int BRIDGE_USER_NO = 0;

    /**
     * 优先渠道直接获量标志值
     */
    public static final int BRIDGE_USER_VALID = 1;

    /**
     * 优先渠道不能直接获量标志值
     */
    public static final int BRIDGE_USER_INVALID = 0;

    /**
     * 获取BridgeDriver返回参数中的用户渠道状态
     * @param bridgeStatus
     * @return true-是渠道用户，false-不是渠道用户
     */
    public static boolean getBridgeUser(int bridgeStatus) {
        // Exact match only: 1 gives true, while 0 and any unexpected value such as 2 give false.
        return bridgeStatus == BridgeConstant.BRIDGE_USER_YES;
    }

    /**
     * 获取BridgeDriver返回参数中的用户渠道是否通过渠道经理和审核
     * @param validUser
     * @return true-通过渠道经理和审核，可直接审核结果为OK，false-要抽检或者人工审核
     */
    public static boolean getBridgeUserValid(int validUser) {
        // Exact match only: the item default 0, or any value other than 1, gives false, meaning
        // spot checks or manual review.
        return validUser == BridgeConstant.BRIDGE_USER_VALID;
    }

}
