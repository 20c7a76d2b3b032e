/*
 * Carries user, group and plan ids, one gp id and interest ids for an RPC query, built from a
 * loosely typed map by of(). Each plain entry is copied only when its runtime type matches,
 * otherwise the field stays null. The groupInterestIds entry is split by key sign into two maps:
 * positive keys become int group keys, all others stay long pack keys.
 */
package com.baidu.beidou.util.vo;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItRpcQueryParam implements Serializable{

    private Integer userId;

    private Integer groupId;
    
    private Integer planId;
    
    private Long gpId;
    
    private Map<Integer, List<Integer>> groupInterestIds; //key:单元id, value:定向id
    
    private Map<Long, List<Integer>> packInterestIds; //key:推广组合id, value:定向id

    /**
     * 转型
     * @param obj
     * @return
     */
    public static ItRpcQueryParam of(Map<String, Object> obj){
        if(obj == null){
            return null;
        }
        ItRpcQueryParam ret = new ItRpcQueryParam();
        Object uid = obj.get("userId");
        if(uid != null && uid instanceof Integer){
            ret.setUserId((Integer)uid);
        }
        Object gid = obj.get("groupId");
        if(gid != null && gid instanceof Integer){
            ret.setGroupId((Integer)gid);
        }
        Object pid = obj.get("planId");
        if(pid != null && pid instanceof Integer){
            ret.setPlanId((Integer)pid);
        }
        // gpId must arrive as a Long; an Integer value is skipped and leaves gpId null.
        Object gpid = obj.get("gpId");
        if(gpid != null && gpid instanceof Long){
            ret.setGpId((Long)gpid);
        }
        Object giids = obj.get("groupInterestIds");
        if(giids != null && giids instanceof Map){
            Map<Integer, List<Integer>> groupInterestIds = Maps.newHashMap();
            Map<Long, List<Integer>> packInterestIds = Maps.newHashMap();
            // 正数key为单元id，其余为推广组合id
            for (long key : ((Map<Long, Integer>)giids).keySet()) {
                Integer value = ((Map<Long, Integer>)giids).get(key);
                // Example: {12L→3, -7L→4, 0L→5} gives group {12→[3]} and pack {-7→[4], 0→[5]};
                // since map keys are unique, each list holds exactly one id.
                if(key > 0){
                    // The int cast keeps only the low 32 bits, so a key above Integer.MAX_VALUE is
                    // filed under a different int key.
                    if(groupInterestIds.get((int)key) == null){
                        groupInterestIds.put((int)key, new ArrayList<Integer>());
                    }
                    groupInterestIds.get((int)key).add(value);
                }else {
                    if(packInterestIds.get(key) == null){
                        packInterestIds.put(key, new ArrayList<Integer>());
                    }
                    packInterestIds.get(key).add(value);
                }
            }
            // Both maps are set, possibly empty, when the entry is a Map; otherwise both fields
            // remain null.
            ret.setGroupInterestIds(groupInterestIds);
            ret.setPackInterestIds(packInterestIds);
        }
        
        return ret;
    }
    
    /**
     * @return userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return groupId
     */
    public Integer getGroupId() {
        return groupId;
    }

    /**
     * @param groupId groupId
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * @return planId
     */
    public Integer getPlanId() {
        return planId;
    }

    /**
     * @param planId planId
     */
    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    /**
     * @return groupInterestIds
     */
    public Map<Integer, List<Integer>> getGroupInterestIds() {
        return groupInterestIds;
    }

    /**
     * @param groupInterestIds groupInterestIds
     */
    public void setGroupInterestIds(Map<Integer, List<Integer>> groupInterestIds) {
        this.groupInterestIds = groupInterestIds;
    }
    
    /**
     * @return packInterestIds
     */
    public Map<Long, List<Integer>> getPackInterestIds() {
        return packInterestIds;
    }

    /**
     * @param packInterestIds packInterestIds
     */
    public void setPackInterestIds(Map<Long, List<Integer>> packInterestIds) {
        this.packInterestIds = packInterestIds;
    }

    public Long getGpId() {
        return gpId;
    }

    public void setGpId(Long gpId) {
        this.gpId = gpId;
    }
}
