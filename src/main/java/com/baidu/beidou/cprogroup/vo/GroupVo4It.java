/*
 * Listing entry for a group under an interest: inherits id and name from BaseVo and adds plan id
 * and name, all filled by the one constructor.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cproplan.bo.CproPlan;

/**
 * A group (id, name) with its plan, as listed for an interest.
 */
public class GroupVo4It extends BaseVo<Integer> {

    private static final long serialVersionUID = 1L;

    private Integer planId;

    private String planName;

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public GroupVo4It(CproGroup group, CproPlan plan) {
        setId(group.getGroupId());
        setName(group.getGroupName());
        this.planId = group.getPlanId();
        // The plan is optional: when null, planName stays null while planId still comes from the
        // group.
        if (plan != null) {
            this.planName = plan.getPlanName();
        }
    }
}
