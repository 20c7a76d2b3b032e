package com.baidu.beidou.user.driver.vo;

/**
 * Account data of the user center.
 */
public class DrucAccountInfo {
}
