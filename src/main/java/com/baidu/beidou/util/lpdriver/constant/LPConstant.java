/*
 * Constants for the live-promotion cookie client: the provider name placed in request headers,
 * operation and result codes, and a response body length.
 */
package com.baidu.beidou.util.lpdriver.constant;

public class LPConstant {
    
    public static final String LP_PROVIDER_BEIDOU = "beidou_web";
    
    public static final int LP_OP_TYPE_ADD = 0;
    
    public static final int LP_OP_TYPE_DEL = 1;
    
    public static final int LP_OP_RET_OK = 0;
    
    public static final int LP_OP_RET_FAIL = 1;
    
    public static final int LP_RESPONSE_BODY_LENGTH = 36;
}
