/*
 * Declares a boolean check of whether opUserId may operate on dataUserId.
 */
package com.baidu.beidou.user.service;

/**
 * 
 * Function: @MccMgr, MCC权限校验
 * 
 */

public interface MccMgr {

	public boolean canOptUser(int dataUserId, int opUserId);
}
