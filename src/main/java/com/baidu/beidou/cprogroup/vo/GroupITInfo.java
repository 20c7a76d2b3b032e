/*
 * Summarises a group's interest targeting for display. For the included ids and for the excluded
 * ids, it stores how many distinct ids there are and the name of the smallest id. All the work
 * happens in the constructor, which calls getLegalInterestName once for each non-empty side. A
 * side that is null or empty keeps a null name and a count of 0.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.constant.InterestConstant;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GroupITInfo implements Serializable {
    //单元id
    private int groupId;

    public GroupITInfo(int groupId, Collection<Integer> includeInterestIds, 
            Collection<Integer> excludeInterestIds, Map<Integer, Interest> interestMap, 
            Map<Integer, CustomInterestVo> customInterestMap) {
        this.groupId = groupId;
        if (includeInterestIds != null && includeInterestIds.size() > 0) {
            // Copying into a HashSet drops duplicates, so the count is of distinct ids; for
            // example [5, 5, 9] gives a count of 2 and the name of id 5.
            Set<Integer> incSet = new HashSet<Integer>();
            incSet.addAll(includeInterestIds);
            if (incSet.size() > 0) {
                this.includeInterestCount = incSet.size();
                // The map chosen for the smallest id must contain that id, or getName is called on
                // null and throws NullPointerException.
                this.includeInterestName = getLegalInterestName(interestMap, customInterestMap, incSet);
            }
        }
        if (excludeInterestIds != null && excludeInterestIds.size() > 0) {
            Set<Integer> excSet = new HashSet<Integer>();
            excSet.addAll(excludeInterestIds);
            if (excSet.size() > 0) {
                this.excludeInterestCount = excSet.size();
                this.excludeInterestName = getLegalInterestName(interestMap, customInterestMap, excSet);
            }
        }
    }
    
    /**
     * 获取集合中最小id对应的兴趣点名称，id大于100000时取自定义兴趣点
     * @param interestMap
     * @param customInterestMap
     * @param incSet
     * @return
     */
    private String getLegalInterestName(Map<Integer, Interest> interestMap, 
            Map<Integer, CustomInterestVo> customInterestMap, Set<Integer> incSet) {
        // Starting at Integer.MAX_VALUE means the first element always replaces it, so the loop
        // ends holding the set's minimum.
        int id = Integer.MAX_VALUE;
        for (Integer i : incSet) {
            if (i < id) {
                id = i;
            }
        }
        // Because only the minimum is tested, the custom map is used only when every id in the set
        // is above InterestConstant.MAX_INTEREST_ID.
        if (id > InterestConstant.MAX_INTEREST_ID) {
            return customInterestMap.get(id).getName();
        } else {
            return interestMap.get(id).getName();
        }
    }
    
    /**
     * 逐级向上找到顶层父节点，并将其id加入集合
     * @param interestMap
     * @param cMap
     * @param set
     * @param id
     */
    private void setLegalKey(Map<Integer, Interest> interestMap, 
            Map<Integer, CustomInterestVo> cMap, Set<Integer> set, Integer id) {
        // A custom id is added only when cMap holds it; a custom id missing from cMap matches
        // neither branch and adds nothing.
        if(id > InterestConstant.MAX_INTEREST_ID && cMap.containsKey(id)) {
            set.add(id);
        } else if(id <= InterestConstant.MAX_INTEREST_ID){
            Interest o = interestMap.get(id);
            if (o == null) {
                // A system id not found in interestMap adds nothing.
                return;
            }
            // Climbs through parent links until it reaches a parentId of 0 and adds that root's
            // id; for example, id 30 with parent 12, whose parentId is 0, adds 12. Every parent on
            // the chain must be in interestMap, or the loop throws NullPointerException.
            while (o.getParentId() != 0) {
                o = interestMap.get(o.getParentId());
            }
            set.add(o.getInterestId());
        }
    }
    
    // 定向包含名称
    private String includeInterestName = null;

    // 定向包含个数
    private int includeInterestCount = 0;

    // 定向排除名称
    private String excludeInterestName = null;

    // 定向排除个数
    private int excludeInterestCount = 0;

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1378058568251489762L;

    /**
     * @return the groupId
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * @param groupId the groupId to set
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getIncludeInterestName() {
        return includeInterestName;
    }

    public void setIncludeInterestName(String includeInterestName) {
        this.includeInterestName = includeInterestName;
    }

    public int getIncludeInterestCount() {
        return includeInterestCount;
    }

    public void setIncludeInterestCount(int includeInterestCount) {
        this.includeInterestCount = includeInterestCount;
    }

    public String getExcludeInterestName() {
        return excludeInterestName;
    }

    public void setExcludeInterestName(String excludeInterestName) {
        this.excludeInterestName = excludeInterestName;
    }

    public int getExcludeInterestCount() {
        return excludeInterestCount;
    }

    public void setExcludeInterestCount(int excludeInterestCount) {
        this.excludeInterestCount = excludeInterestCount;
    }
}
