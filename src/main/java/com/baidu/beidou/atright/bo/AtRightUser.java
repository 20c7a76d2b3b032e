/*
 * Row of the atright_user table in the beidouext database, keyed by userid in a single shard. It
 * adds only the addtime column, held as a string, to what UserObject carries.
 */
package com.baidu.beidou.atright.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;

@Table(db = "beidouext", name = "atright_user", keyColumn = "userid", shardCount = 1)
public class AtRightUser extends UserObject<Integer> implements Serializable {

    private static final long serialVersionUID = 5247813505320803361L;

    @Column("addtime")
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
