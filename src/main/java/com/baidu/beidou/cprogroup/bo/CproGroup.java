package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.cprogroup.GroupWare;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cproplan.bo.CproPlan;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * cprogroup对应实体，不常用的信息放在CproGroupInfo中
 */
public class CproGroup implements Serializable, GroupWare {

    /**
     * version UID SID
     */
    private static final long serialVersionUID = 8718641444181196299L;

    /**
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 将不常用和不重要的字段移入info表
     * 
     * 字段名：groupid
     * 类型：Integer(List)
     * 
     */
    private Integer groupId;

    /**
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 字段名：planId
     * 类型：Integer, 保存，更新
     * mapping为CproPlan
     * 
     * fetch=select
     * update=false
     */
    private Integer planId;

    /**
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 字段名：userId
     * 类型：Integer, 保存，更新
     * 
     */
    private int userId;

    /**
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 字段名：group_name
     * 类型：String, 保存，更新
     * 
     */
    private String groupName;
    
    /**
     * 属性分类：状态，不关联info表，也不和cpt level相关
     * 
     * 字段名：group_state
     * 类型：Integer, 保存，更新
     * 
     * value-0：有效
     * 1：暂停
     * 2：删除
     */
    private Integer groupState;
    
    /**
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 字段名：group_type
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer groupType;
    
    /**
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 字段名：targetType
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer targetType = 0;
    
    /**
     * KT推广的存活时间
     * 属性分类：属性，不关联info表，也不和cpt level相关
     * 
     * 字段名：qt_alive_days
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer qtAliveDays=CproGroupConstant.GROUP_KT_ALIVEDAYS_DEFAULT;
    
    
    /**
     * 属性分类：信息，不关联info表，也不和cpt level相关
     * 
     * 字段名：add_time
     * 类型：Date, 保存，更新
     * 
     * datetime
     */
    private Date addTime;
    
    /**
     * 属性分类：信息，不关联info表，也不和cpt level相关
     * 
     * 字段名：mod_time
     * 类型：Date, 只更新
     * 
     * datetime
     */
    private Date modTime;
    
    /**
     * 属性分类：成员，不关联info表，也不和cpt level相关
     * 
     * 字段名：add_user_id
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer addUserId;
    
    /**
     * 属性分类：成员，不关联info表，也不和cpt level相关
     * 
     * 字段名：mod_user_id
     * 类型：Integer, 只更新
     * 
     */
    private Integer modUserId;
    
    /**
     * 属性分类：rel映射
     * 添加二级--CproGroupInfo属性
     * java-1对1关联
     * 
     */
    private CproGroupInfo groupInfo;

    /**
     * 是否智能推广
     */
    private Integer isSmart = CproGroupConstant.IS_SMART_FALSE;
    
    // 相似推广
    private Integer similarFlag = 0;

    // KTA推广
    private Integer ktaFlag = 0;

    // KTA出价比例
    private Integer ktaBidRatio = 100;
    
    /**
     * default ctor, required for all DAO/hibernate supports.
     */
    public CproGroup() {
        // no-op
    }
    
    /**
     * 排除主键的全参数ctor.
     * 
     * @param planId .
     * @param userId .
     * @param groupName .
     * @param groupType .
     * @param targetType .
     * @param groupState .
     * @param groupShowState .
     * @param addTime .
     * @param modTime .
     * @param addUserId .
     * @param modUserId .
     * @param groupInfo .
     * @param cmpLevel .
     * @param similarFlag
     */
    public CproGroup(
            Integer planId, Integer userId, String groupName, Integer groupType,
            Integer targetType, Integer groupState, Integer groupShowState, Date addTime,
            Date modTime, Integer addUserId, Integer modUserId, CproGroupInfo groupInfo,
            Integer cmpLevel,Integer similarFlag,Integer ktaFlag, Integer ktaBidRatio) {
        
        // groupShowState and cmpLevel are accepted but never assigned here, and cmpLevel is held
        // on CproGroupInfo instead. isSmart and qtAliveDays keep their field defaults. A null
        // userId throws NullPointerException when it is unboxed into the int field.
        super();
        this.planId = planId;
        this.userId = userId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.targetType = targetType;
        this.groupState = groupState;
        this.addTime = addTime;
        this.modTime = modTime;
        this.addUserId = addUserId;
        this.modUserId = modUserId;
        this.groupInfo = groupInfo;
        this.similarFlag = similarFlag;
        this.ktaFlag = ktaFlag;
        this.ktaBidRatio = ktaBidRatio;
    }
    
    /**
     * @return the groupId.
     */
    public Integer getGroupId() {
        
        return groupId;
    }
    
    /**
     * @param theGroupId the groupId to set.
     */
    public void setGroupId(Integer theGroupId) {
        
        groupId = theGroupId;
    }
    
    /**
     * @return the planId.
     */
    public Integer getPlanId() {
        
        return planId;
    }
    
    /**
     * @param theCproPlan the planId to set.
     */
    public void setPlanId(Integer theCproPlan) {
        
        planId = theCproPlan;
    }
    
    /**
     * @return the userId.
     */
    public int getUserId() {
        
        return userId;
    }
    
    /**
     * @param theUserId the userId to set.
     */
    public void setUserId(int theUserId) {
        
        userId = theUserId;
    }
    
    /**
     * @return the groupName.
     */
    public String getGroupName() {
        
        return groupName;
    }
    
    /**
     * @param theGroupName the groupName to set.
     */
    public void setGroupName(String theGroupName) {
        
        groupName = theGroupName;
    }
    
    /**
     * @return the groupState.
     */
    public Integer getGroupState() {
        
        return groupState;
    }
    
    /**
     * @param theGroupState the groupState to set.
     */
    public void setGroupState(Integer theGroupState) {
        
        groupState = theGroupState;
    }
    
    /**
     * @return the addTime.
     */
    public Date getAddTime() {
        
        return addTime;
    }
    
    /**
     * @param theAddTime the addTime to set.
     */
    public void setAddTime(Date theAddTime) {
        
        addTime = theAddTime;
    }
    
    /**
     * @return the modTime.
     */
    public Date getModTime() {
        
        return modTime;
    }
    
    /**
     * @param theModTime the modTime to set.
     */
    public void setModTime(Date theModTime) {
        
        modTime = theModTime;
    }
    
    /**
     * @return the addUserId.
     */
    public Integer getAddUserId() {
        
        return addUserId;
    }
    
    /**
     * @param theAddUserId the addUserId to set.
     */
    public void setAddUserId(Integer theAddUserId) {
        
        addUserId = theAddUserId;
    }
    
    /**
     * @return the modUserId.
     */
    public Integer getModUserId() {
        
        return modUserId;
    }
    
    /**
     * @param theModUserId the modUserId to set.
     */
    public void setModUserId(Integer theModUserId) {
        
        modUserId = theModUserId;
    }
     
    /**
     * @return the groupInfo.
     */
    public CproGroupInfo getGroupInfo() {
        
        return groupInfo;
    }
    
    /**
     * @param theGroupInfo the groupInfo to set.
     */
    public void setGroupInfo(CproGroupInfo theGroupInfo) {
        
        groupInfo = theGroupInfo;
    }
    
    /**
     * @return the similarFlag.
     */
    public Integer getSimilarFlag() {
        
        return similarFlag;
    }
    
    /**
     * @param theSimilarFlag the group similarFlag to set.
     */
    public void setSimilarFlag(Integer theSimilarFlag) {
        
        similarFlag = theSimilarFlag;
    }

    /**
     * @return ktaFlag
     */
    public Integer getKtaFlag() {

        return ktaFlag;
    }

    /**
     * @param ktaFlag group ktaFlag to set
     */
    public void setKtaFlag(Integer ktaFlag) {

        this.ktaFlag = ktaFlag;
    }

    /**
     * @return the ktaBidRatio
     */
    public Integer getKtaBidRatio() {

        return ktaBidRatio;
    }

    /**
     * @param ktaBidRatio the ktaBidRatio to set
     */
    public void setKtaBidRatio(Integer ktaBidRatio) {

        this.ktaBidRatio = ktaBidRatio;
    }

    /**
     *
     * @return string value
     * @see java.lang.Object#toString()
     */
    public String toString() {

        // Only the class name, hash and groupId are printed. Because hashCode depends only on
        // groupId, two instances with the same id print the same hex value.
        StringBuffer buffer = new StringBuffer();

        buffer.append(getClass().getName()).append("@").append(
                Integer.toHexString(hashCode())).append(" [");
        buffer.append("groupId").append("='").append(getGroupId()).append("' ");
        buffer.append("]");

        return buffer.toString();
    }

    /**
     *
     * @param other another object to be compared.
     * @return if the compared object equals to this object
     * @see java.lang.Object#equals(java.lang.Object)
     */

    public boolean equals(Object other) {

        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof CproGroup)) {
            return false;
        }
        CproGroup castOther = (CproGroup) other;
        // Identity is groupId alone. Two unsaved groups whose ids are both null count as equal.
        // The == test only catches the same Integer instance or two nulls; equals() covers other
        // equal values.
        return ((this.getGroupId() == castOther.getGroupId()) || (this
                .getGroupId() != null
                && castOther.getGroupId() != null && this.getGroupId().equals(
                castOther.getGroupId())));
    }

    /**
     *
     * @return hash code
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {

        int result = 17;

        // This must stay consistent with equals, so it hashes groupId only. A null id gives 17 *
        // 37 + 0 = 629.
        result = 37 * result
                + (getGroupId() == null ? 0 : this.getGroupId().hashCode());
        return result;
    }
    
    /**
     * @return GroupType .
     */
    public Integer getGroupType() {
        
        return groupType;
    }
    
    /**
     * @param theGroupType .
     */
    public void setGroupType(Integer theGroupType) {
        
        groupType = theGroupType;
    }
    
    /**
     * Getter method for property <tt>targetType</tt>.
     *
     * @return property value of targetType
     */
    public Integer getTargetType() {
    
        return targetType;
    }
    
    /**
     * Setter method for property <tt>targetType</tt>.
     *
     * @param targetType value to be assigned to property targetType
     */
    public void setTargetType(Integer targetType) {
    
        this.targetType = targetType;
    }
    
    /**
     * @return the qtAliveDays.
     */
    public Integer getQtAliveDays() {
    
        return qtAliveDays;
    }
    
    /**
     * @param qtAliveDays the qtAliveDays to set.
     */
    public void setQtAliveDays(Integer qtAliveDays) {
    
        this.qtAliveDays = qtAliveDays;
    }
    
    /**
     * 是否智能推广
     * 
     * @return Integer
     */
    public Integer getIsSmart() {
    
        return isSmart;
    }
    
    /**
     * 是否智能推广
     * 
     * @param isSmart Integer
     */
    public void setIsSmart(Integer isSmart) {
    
        this.isSmart = isSmart;
    }
    
    /**
     * 排序的原则：有效>无效; 有效的情况: group有效，plan有效/不足/超投; 无效的情况: group或plan无效(除了超投).
     * 
     * @param list source
     * @param plan the plan of the groups
     * @return ordered list by planstate
     */
    public final static List<CproGroup> sort(List<CproGroup> list, CproPlan plan) {

        // plan must not be null. One plan state is read for the whole list, so every active group
        // in the list falls into the same bucket.
        int planState = plan.getPlanState();
        int budgetOver = plan.getBudgetOver();

        /** 有效推广计划下的有效推广组(2) */
        List<CproGroup> availablePlan = new LinkedList<CproGroup>();
        /** 有效推广组，但是推广计划超投(1) */
        List<CproGroup> offlinePlan = new LinkedList<CproGroup>();
        /** 有效推广组，推广计划非超投，但是日预算不足(3) */
        List<CproGroup> notBeginPlan = new LinkedList<CproGroup>();
        /** 有效推广计划下，已经到达生命周期的推广计划(4) */
        List<CproGroup> endPlan = new LinkedList<CproGroup>();
        /** 有效推广组，推广计划暂停(5) */
        List<CproGroup> pausePlan = new LinkedList<CproGroup>();
        /** 有效推广组，推广计划删除(6) */
        List<CproGroup> deletePlan = new LinkedList<CproGroup>();
        /** 暂停推广组(7) */
        List<CproGroup> pause = new LinkedList<CproGroup>();
        /** 删除推广组(8) */
        List<CproGroup> delete = new LinkedList<CproGroup>();
        /** None of the above. */
        List<CproGroup> defaults = new LinkedList<CproGroup>();

        // Each group lands in exactly one bucket. Order inside a bucket keeps the input order, so
        // the result is a stable grouping rather than a comparison sort.
        for (CproGroup group : list) {

            // getGroupState is unboxed here, so a null group or a null state throws
            // NullPointerException.
            int groupState = group.getGroupState();

            // 有效状态
            if (groupState == 0) {

                // 推广计划有效
                if (planState == 0) {

                    // An active plan with budgetOver 1 still ranks its groups, but after those of
                    // a plan with no overspend.
                    if (budgetOver == 1) {

                        offlinePlan.add(group);
                    } else {

                        availablePlan.add(group);
                    }

                    continue;
                }

                // 推广计划预算不足
                if (planState == 3) {

                    notBeginPlan.add(group);
                    continue;
                }

                // 推广计划过期
                if (planState == 4) {

                    endPlan.add(group);
                    continue;
                }

                // 推广计划停止
                if (planState == 1) {

                    pausePlan.add(group);
                    continue;
                }

                // 推广计划删除
                if (planState == 2) {

                    deletePlan.add(group);
                    continue;
                }

                // An active group under an unrecognised plan state goes to defaults, which is
                // appended last.
                defaults.add(group);
                continue;
            }

            // 推广组状态暂停
            if (groupState == 1) {

                pause.add(group);
                continue;
            }

            // 推广组状态删除
            if (groupState == 2) {

                delete.add(group);
                continue;
            }

            // Group states other than 0, 1 and 2 also end up in defaults.
            defaults.add(group);
        }

        // A fresh list is built and returned; the caller's list is left unchanged. Final order:
        // available, budget over, budget short, expired, plan paused, plan deleted, group paused,
        // group deleted, others.
        list = new LinkedList<CproGroup>();
        list.addAll(availablePlan);
        list.addAll(offlinePlan);
        list.addAll(notBeginPlan);
        list.addAll(endPlan);
        list.addAll(pausePlan);
        list.addAll(deletePlan);
        list.addAll(pause);
        list.addAll(delete);
        list.addAll(defaults);

        return list;
    }
    
    /**
     * 根据group id汇成map
     * 
     * @param list source .
     * @return .
     */
    public final static Map<Integer, CproGroup> trans2Map(Collection<CproGroup> list) {

        // Returns the immutable empty map for null or empty input, so callers must not put into
        // the result.
        if (list == null || list.size() == 0) {

            return Collections.emptyMap();
        }

        Map<Integer, CproGroup> map = new HashMap<Integer, CproGroup>();
        for (CproGroup group : list) {

            if (group != null) {

                // If two groups share a groupId, the later one wins. A null groupId is kept as a
                // HashMap null key. Null elements are skipped.
                map.put(group.getGroupId(), group);
            }
        }

        return map;
    }

    /** {@inheritDoc} */
    @Override
    public int fetchGroupId() {

        // Unboxes groupId, so this throws NullPointerException before the group has an id.
        return groupId;
    }
    
    /**
     * @param userId .
     * @return .
     */
    public boolean checkUser(Integer userId) {

        if (userId == null) {

            return false;
        }

        // The argument is unboxed and compared by value, not by reference.
        return this.userId == userId;
    }
}
