package com.baidu.beidou.util.bmqdriver.constant;

/**
 * BMQ driver constants.
 */
public class Constant {

    /** queue id of the instant URL check */
    public static final int URL_CHECK_TYPE_INSTANT = 1;
}
