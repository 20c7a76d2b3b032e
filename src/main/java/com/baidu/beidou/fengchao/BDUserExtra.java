/*
 * Bean that FcV4Facade.getUserExtra fills from the first account record: the user id, plus
 * provids, the converted region targets joined with commas. toString lists every field by
 * reflection.
 */
package com.baidu.beidou.fengchao;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class BDUserExtra {
    private long userid;
    private String provids;
    public long getUserid() {
        return userid;
    }
    public void setUserid(long userid) {
        this.userid = userid;
    }
    public String getProvids() {
        return provids;
    }
    public void setProvids(String provids) {
        this.provids = provids;
    }
    
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
