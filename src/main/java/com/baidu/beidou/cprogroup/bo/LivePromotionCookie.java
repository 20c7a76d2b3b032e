/*
 * Maps one cookie id and its last modification time to the table named in its Table annotation.
 * Beyond UserObject it adds only those two fields, and the cookie id is stored without any format
 * check.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Cookie of a live-promotion user.
 */
@Table(db = "beidoucap", name = "live_promotion_cookie", shardCount = 1, keyColumn = "id")
public class LivePromotionCookie extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private String cookieId;

    private Date modTime;

    public String getCookieId() {
        return cookieId;
    }

    public void setCookieId(String cookieId) {
        this.cookieId = cookieId;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }
}
