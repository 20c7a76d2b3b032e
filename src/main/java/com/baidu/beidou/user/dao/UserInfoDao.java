package com.baidu.beidou.user.dao;

import java.util.List;
import java.util.Map;

/**
 * User-center facts of a user (schema SF_User): roles and auths, contact data and who may manage
 * whom.
 */
public interface UserInfoDao {

    /** Kind of a row of SF_User.userright. */
    int RIGHT_ROLE = 1;
    int RIGHT_AUTH = 2;

    /**
     * @return names of the user's rights of the given kind (RIGHT_ROLE or RIGHT_AUTH), never null
     */
    List<String> findRights(int userId, int type);

    /**
     * @return the row of SF_User.userinfo (keys userid, email, website, ulevelid, is_sem), null if
     *         none
     */
    Map<String, Object> findUserInfo(int userId);

    /**
     * @return true if SF_User.usermanage has the pair (userid, managerid)
     */
    boolean isManagedBy(int userId, int managerId);
}
