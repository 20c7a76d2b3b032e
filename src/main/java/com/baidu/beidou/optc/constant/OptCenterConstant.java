/*
 * Holds the numeric codes for RPC response statuses and for the two optimization-center tags.
 */
package com.baidu.beidou.optc.constant;

public class OptCenterConstant {

    public static final int RPC_RESPONSE_STATUS_SUCCESS = 0;

    public static final int RPC_RESPONSE_STATUS_PARAMS_ERROR = 1;

    public static final int RPC_RESPONSE_STATUS_SERVER_ERROR = 2;

    /**
     * These tag values match the ones noted on UserSumProposal.tag.
     */
    public static final int TAG_SIMILAR_PEOPLE = 0;

    public static final int TAG_SUB_URL = 1;
}
