/*
 * Bean that FcV4Facade.getPlanExtra fills for each campaign: the plan id plus provids, a
 * comma-joined string of the converted region targets. toString lists every field by reflection.
 */
package com.baidu.beidou.fengchao;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class BDPlanExtra {
    private long planid;
    private String provids;
    public long getPlanid() {
        return planid;
    }
    public void setPlanid(long planid) {
        this.planid = planid;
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
