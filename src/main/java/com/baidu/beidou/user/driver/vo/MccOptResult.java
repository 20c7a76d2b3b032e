package com.baidu.beidou.user.driver.vo;

/**
 * Answer of an MCC operation.
 */
public class MccOptResult {
}
