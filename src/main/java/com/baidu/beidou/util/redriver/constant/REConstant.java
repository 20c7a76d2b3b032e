/*
 * Fixed values for the RE request: RERequestDTO's defaults, the provider stamped on REHead, the
 * errcode that means success, and service and method names equal to RequestContent's defaults.
 */
package com.baidu.beidou.util.redriver.constant;

public class REConstant {

    public static final int RE_REQ_MOD = 0;
    public static final int RE_UV_TYPE = 1;
    public static final int PATTERN_TYPE = 0;

    public static final String RE_PROVIDER_BEIDOU = "beidou_web";

    public static final String SERVER_NAME = "re_server";

    public static final String METHOD = "re_kr_query";

    public static final int RE_SUCCESS_CODE = 0;

}
