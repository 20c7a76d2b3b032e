package com.baidu.beidou.account.service;

/**
 * Reads a user's money from the billing server (MFC).
 */
public interface MfcService {

    /**
     * @param userId user id
     * @return the balance of the user's account of this product in yuan, null when the billing
     *         server gives none
     */
    Double getUserBalance(Integer userId);
}
