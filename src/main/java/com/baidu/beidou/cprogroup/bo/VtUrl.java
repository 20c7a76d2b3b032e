/*
 * Maps one url of an audience to beidou.vturl with key column id per the Table annotation; pid
 * ties the url to its audience.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

/**
 * An url of an audience (VtPeople).
 */
@Table(db = "beidou", name = "vturl", shardCount = 1, keyColumn = "id")
public class VtUrl extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private Long pid;

    private String url;

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
