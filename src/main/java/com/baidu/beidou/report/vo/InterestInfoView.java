/*
 * Builds a report row for one interest entry of a group, copying ids and names from the given
 * group and plan. One constructor wraps a BaseVo and, when asked, recursively wraps each
 * InterestVo child into the children list. The other wraps a TrashObject and marks the row
 * deleted. The interest type is derived in the constructors: 1 or 2 for an InterestVo, 3 for any
 * other vo, and for trash objects by comparing the id with 100000.
 */
package com.baidu.beidou.report.vo;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.vo.BaseVo;
import com.baidu.beidou.cprogroup.vo.InterestVo;
import com.baidu.beidou.cproplan.bo.CproPlan;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 兴趣显示Vo
 */
public class InterestInfoView extends BaseVo<Integer> implements Serializable {
    private static final long serialVersionUID = 6118247834721800188L;
    
    private Long itid;
    private Integer groupId;
    private String groupName;
    private Integer orderId;
    private Integer userId;
    private Integer interestType;   //兴趣类型
    private boolean deleted = false;    //是否已删除
    /**
     * Starts as an empty list so the constructors can append to it directly; getItid reads this
     * list when no itid is set.
     */
    private List<InterestInfoView> children = new LinkedList<InterestInfoView>();

    //报表增加计划
    private Integer planId;
    private String planName;
    private Long gpId;
    private String packName;
    
    /**
     * group and plan are dereferenced without checks, so both must be non-null.
     */
    public InterestInfoView(BaseVo<Integer> vo, CproGroup group, CproPlan plan, boolean initChildren){
        this.setId(vo.getId());
        this.setName(vo.getName());
        this.setGroupId(group.getGroupId());
        this.setGroupName(group.getGroupName());
        this.setPlanId(plan.getPlanId());
        this.setPlanName(plan.getPlanName());
        this.setUserId(group.getUserId());
        // Passes the field's own list back in, so children appended below end up in the list that
        // getChildren returns.
        this.setChildren(children);
        if(vo instanceof InterestVo){
            // A type of 1 stays 1 and every other InterestVo type maps to 2, e.g. type 5 gives 2.
            // orderId is only filled here, so it stays null for other vo types.
            int interestType = (((InterestVo) vo).getType() == 1 ? 1 : 2);
            this.setInterestType(interestType);
            this.setOrderId(((InterestVo) vo).getOrderId());
        }else{
            this.setInterestType(3);
        }
        // Each child is built with the same group, plan and initChildren flag, so the whole
        // subtree is wrapped. When the flag is false, children stays empty.
        if(initChildren 
                && vo instanceof InterestVo){
            InterestVo o = (InterestVo) vo;
            List<InterestVo> os = o.getChildren();
            if(os != null && os.size() > 0){
                for(InterestVo io : os){
                    children.add(new InterestInfoView(io, group, plan, initChildren));
                }
            }
        }
    }

    public InterestInfoView(TrashObject o, CproGroup group, CproPlan plan){
        this.setId(o.getObjId());
        this.setName(o.getName());
        this.setGroupId(group.getGroupId());
        this.setGroupName(group.getGroupName());
        this.setPlanId(plan.getPlanId());
        this.setPlanName(plan.getPlanName());
        this.setUserId(group.getUserId());
        this.setChildren(children);
        this.setDeleted(true);
        // Ids above 100000 give type 3 and the rest give type 1, e.g. 100001 gives 3 and 100000
        // gives 1. orderId stays null on this path.
        if(o.getObjId() > 100000){
            this.setInterestType(3);
        }else{
            this.setInterestType(1);
        }
    }

    /**
     * 未设置itid时，返回子节点中最大的itid，无子节点时返回0
     */
    public Long getItid() {
        // An explicitly set itid always wins over the value derived from children.
        if(itid != null){
            return itid;
        }
        if(children != null 
                && children.size() > 0){
            // The maximum starts at 0, so negative child itids never lift it, and the result is
            // never below 0. For example, child itids 5 and 9 give 9. Each child's getItid
            // recurses and never returns null, so the comparison cannot unbox a null.
            Long l = 0L;
            for(InterestInfoView o : children){
                Long cItid = o.getItid();
                if(cItid > l){
                    l = cItid;
                }
            }
            return l;
        }
        // Also reached when setChildren was given null or an empty list.
        return 0L;
    }

    public void setItid(Long itid) {
        this.itid = itid;
    }

    public void setChildren(List<InterestInfoView> children) {
        this.children = children;
    }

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

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getInterestType() {
        return interestType;
    }

    public void setInterestType(Integer interestType) {
        this.interestType = interestType;
    }

    public List<InterestInfoView> getChildren() {
        return children;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Long getGpId() {
        return gpId;
    }

    public void setGpId(Long gpId) {
        this.gpId = gpId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
