/*
 * Contract for obtaining a new user account id as an Integer.
 */
package com.baidu.beidou.util.dao;

/**
 * 用户账户ID序列生成器代理
 *
 */
public interface SequenceIdDaoOnCap {

    public Integer getUserAccountId();
}
