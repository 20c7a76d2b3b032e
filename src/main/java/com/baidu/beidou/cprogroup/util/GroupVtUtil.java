/*
 * Helpers over CproGroupVT and CproPlan lists: the two extractors collect distinct group or plan
 * ids into a new HashSet, and trans2PlanMap indexes plans by plan id.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.bo.CproGroupVT;
import com.baidu.beidou.cproplan.bo.CproPlan;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interest Util 对{@link com.baidu.beidou.cprogroup.bo.CproGroupVT} 对象的处理
 * 
 * @see ITUtils
 */
public class GroupVtUtil {

    /**
     * 从vt list中提取Set<GroupId>
     * 
     * @param groupVts
     * @return extract group ids from <code>groupVts</code>
     */
    public static final Set<Integer> extractGroupIds(List<CproGroupVT> groupVts) {
        Set<Integer> keys = new HashSet<Integer>();

        // A null list yields an empty mutable set rather than null, so callers can add to the
        // result.
        if (groupVts == null) {
            return keys;
        }

        for (CproGroupVT vt : groupVts) {
            keys.add(vt.getGroupId());
        }

        return keys;
    }

    public static final Set<Integer> extractPlanIds(List<CproGroupVT> groupVTs) {
        Set<Integer> keys = new HashSet<Integer>();
        if (groupVTs == null) {
            return keys;
        }

        for (CproGroupVT gvt : groupVTs) {
            keys.add(gvt.getPlanId());
        }

        return keys;
    }

    /**
     * 将 plan list转成一个map
     * 
     * @param plans
     * @return trans list to map
     */
    public static final Map<Integer, CproPlan> trans2PlanMap(List<CproPlan> plans) {
        if (plans == null || plans.size() == 0) {
            // Null or empty input returns the shared immutable empty map; the non-empty case
            // returns a writable HashMap.
            return Collections.emptyMap();
        }
        Map<Integer, CproPlan> planMap = new HashMap<Integer, CproPlan>();

        for (CproPlan o : plans) {
            // Plans sharing a plan id overwrite each other, so the last one in list order wins.
            planMap.put(o.getPlanId(), o);
        }

        return planMap;
    }

}
