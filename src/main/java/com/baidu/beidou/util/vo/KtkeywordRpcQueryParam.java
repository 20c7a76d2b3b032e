/*
 * Carries user, group and plan ids and a map of word ids per group for an RPC query, built from a
 * loosely typed map by of() or through setters. of() copies each entry only when its runtime type
 * matches, leaving absent or mistyped ones null, and toString lists all four fields by name.
 */
package com.baidu.beidou.util.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KtkeywordRpcQueryParam implements Serializable{

    private Integer userId;

    private Integer groupId;
    
    private Integer planId;
    
    
    private Map<Integer, List<Long>> groupWordIds;

    
    /**
     * 转型
     * @param obj
     * @return
     */
    public static KtkeywordRpcQueryParam of(Map<String, Object> obj){
        // A null input map gives null rather than an empty object.
        if(obj == null){
            return null;
        }
        KtkeywordRpcQueryParam ret = new KtkeywordRpcQueryParam();
        Object uid = obj.get("userId");
        // A Long or String userId is skipped silently, so callers must supply Integer values.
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
        Object gwids = obj.get("groupWordIds");
        // Only the Map type is checked; its keys and lists are kept as given, so wrongly typed
        // contents show up only when read.
        if(gwids != null && gwids instanceof Map){
        	ret.setGroupWordIds((Map<Integer, List<Long>>)gwids);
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

	
	
	public Map<Integer, List<Long>> getGroupWordIds() {
		return groupWordIds;
	}

	public void setGroupWordIds(Map<Integer, List<Long>> groupWordIds) {
		this.groupWordIds = groupWordIds;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
				.append("userId", userId).append("groupId", groupId)
				.append("planId", planId).append("groupWordIds", groupWordIds).toString();
	}


}
