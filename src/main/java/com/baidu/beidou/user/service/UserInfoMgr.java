package com.baidu.beidou.user.service;

import com.baidu.beidou.user.vo.CustomerInfo;
import com.baidu.beidou.user.vo.NameStatusInfo;

import java.util.List;
import java.util.Map;

/**
 * Roles, rights and facts of a user kept by the user center.
 */
public interface UserInfoMgr {

    /**
     * @return the user's auths, an empty array (never null) when there are none
     */
    String[] getUserAuths(int userId);

    /**
     * @return the user's roles, empty when the user has none
     */
    String[] getUserRoles(int userId);

    /**
     * @return account name and shifen (registration) state, null for an unknown user
     */
    NameStatusInfo getUserNameAndShifenStatus(int userId);

    /**
     * @return true if the operator may manage the user's data
     */
    boolean checkOutuserCanBeManaged(Integer userId, Integer operatorId);

    String getEmailByUserid(int userId);

    /**
     * @return trade name of each user that has one
     */
    Map<Integer, String> getUserTradeFromDrm(int[] userIds);

    /**
     * @return trade ids of each user that has any: first-level then second-level
     */
    Map<Integer, List<Integer>> getUserTradeIdFromDrm(int[] userIds);

    /**
     * @return second-level trade id of each user that has one
     */
    Map<Integer, Integer> getSecondTradeIdFromDrm(int[] userIds);

    /**
     * @return true if the user is a search-engine-marketing customer
     */
    boolean isUserSem(int userId);

    /**
     * @return the user's customer data, null for an unknown user
     */
    CustomerInfo getCustomerInfo(int userId);
}
