package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Answer of the MFC VIP cache query.
 */
public class BeidouVipCacheResult extends BaseResult {
}
