/*
 * Holds a plan name and a group name, and orders entries by plan name first and group name second,
 * using one shared GbkMysqlStringCollatorComparator for both comparisons.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.utils.GbkMysqlStringCollatorComparator;
import com.baidu.beidou.common.utils.MysqlStringCollatorComparator;

public class PlanAndGroupNameOrderEntity implements Comparable<PlanAndGroupNameOrderEntity> {
    
    /**
     * Static, so a single comparator instance serves every entity.
     */
    private static final MysqlStringCollatorComparator GBK_COMPARATOR = new GbkMysqlStringCollatorComparator();
    
    private String planName;
    private String groupName;
    
    public PlanAndGroupNameOrderEntity(String planName, String groupName) {
        this.planName = planName;
        this.groupName = groupName;
    }
    
    public String getPlanName() {
        return planName;
    }
    
    public String getGroupName() {
        return groupName;
    }

    @Override
    public int compareTo(PlanAndGroupNameOrderEntity o) {
        // Group name only breaks ties: ("A","z") against ("A","b") has equal plans, so the group
        // names decide.
        int cmp = GBK_COMPARATOR.compare(this.planName, o.getPlanName());
        if (cmp != 0) {
            return cmp;
        }
        return GBK_COMPARATOR.compare(this.groupName, o.getGroupName());
    }

    
}
