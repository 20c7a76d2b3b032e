/*
 * Adds an int userId to BaseObject, and its getter is bound through @Column to the shared
 * Columns.USER_ID name, "userid".
 */
package com.baidu.beidou.common.bo;

import com.baidu.beidou.common.annotation.Column;

import java.io.Serializable;

public class UserObject<K extends Serializable> extends BaseObject<K> {
    private static final long serialVersionUID = -3363786652125459917L;

    protected int userId;

    @Column(Columns.USER_ID)
    public int getUserId() {
        return this.userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
