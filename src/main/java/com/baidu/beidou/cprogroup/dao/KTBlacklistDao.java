/*
 * Declares an Integer list lookup per user and an Integer-to-Integer map lookup.
 */
package com.baidu.beidou.cprogroup.dao;

import java.util.List;
import java.util.Map;

/**
 * KT 黑名单dao
 *
 */
public interface KTBlacklistDao {

    List<Integer> findBlackListByUser(Integer userId);

    Map<Integer, Integer> findKTBlackList();

}
