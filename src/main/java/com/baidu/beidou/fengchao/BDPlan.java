/*
 * Holder for one plan's id, name and budget, with getters, setters and a reflective toString.
 */
package com.baidu.beidou.fengchao;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 封装获取到的百度推广计划级别的信息
 */
public class BDPlan {

    /**
     * A primitive long, so a plan whose id was never set reads as 0, not null.
     */
    private long planid;
    private String planname;
    /**
     * Daily budget as the remote campaign gives it; null when it has none.
     */
    private Double budget;

    public long getPlanid() {
        return planid;
    }

    public void setPlanid(long planid) {
        this.planid = planid;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public Double getBudget() {
        return budget;
    }

    public void setBudget(Double budget) {
        this.budget = budget;
    }

    @Override
    public String toString() {
        // Fields are found by reflection, so a null budget is printed as null and does not throw.
        return ReflectionToStringBuilder.toString(this);
    }
}
