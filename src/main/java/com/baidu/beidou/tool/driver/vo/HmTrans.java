/*
 * Maps one conversion path of a site from a Holmes reply; the field and accessor names keep the
 * reply keys' snake_case, and every member is boxed or a list, so an unset value reads as null
 * rather than 0.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.List;

/**
 * A conversion path of a site: {trans_id, name, step[], expt_revenue, expt_trans_rate}.
 */
public class HmTrans {

    private Long trans_id;
    private String name;
    /**
     * Ordered steps of the path as HmStep items; null until set.
     */
    private List<HmStep> step;
    /**
     * Expected revenue and expected conversion rate are Float, not float, so a missing value stays
     * null instead of reading as 0.
     */
    private Float expt_revenue;
    private Float expt_trans_rate;

    public Long getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(Long trans_id) {
        this.trans_id = trans_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HmStep> getStep() {
        return step;
    }

    public void setStep(List<HmStep> step) {
        this.step = step;
    }

    public Float getExpt_revenue() {
        return expt_revenue;
    }

    public void setExpt_revenue(Float expt_revenue) {
        this.expt_revenue = expt_revenue;
    }

    public Float getExpt_trans_rate() {
        return expt_trans_rate;
    }

    public void setExpt_trans_rate(Float expt_trans_rate) {
        this.expt_trans_rate = expt_trans_rate;
    }
}
