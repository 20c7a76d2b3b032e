/*
 * Entity for a row that links a group to a pack, carrying plan, pack type, price and add/mod audit
 * fields, with a Long id and userId inherited from UserObject. It meets GroupWare by returning its
 * group id. The audit accessors it overrides are typed int but backed by nullable Integers, so
 * isAddUserNull and isModUserNull must be checked before reading. Static helpers turn pack lists
 * into sets of group ids, sets of pack ids, or a map keyed by id, and the type checks compare
 * packType against fixed codes.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.MaybeModified;
import com.baidu.beidou.common.bo.UserObject;
import com.baidu.beidou.cprogroup.GroupWare;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CproGroupPack entity.
 */
@Table(db="beidou", name="group_pack", shardCount=1, keyColumn="gpid")
public class GroupPack extends UserObject<Long> implements Serializable, MaybeModified, GroupWare {

    /** serial version uid. */
    private static final long serialVersionUID = -2145892808644411699L;
    
    /**
     * fetchGroupId unboxes this field, so it must be set before that call.
     */
    private Integer groupId;
    
    private Integer planId;
    
    /**
     * The column annotation gives the column name pack_id, which differs from the field name.
     */
    @Column("pack_id")
    private Integer packId;

    @Column("pack_type")
    private Integer packType;

    /**
     * The default of 0 applies only to the no-arg constructor; the all-args constructor overwrites
     * it with whatever is passed, including null.
     */
    private Integer price = 0;	// 默认为0

    private Date addTime;

    // 不提供默认值，可能为空
    private Integer addUser;

    private Date modTime;

    /**
     * Like addUser, this has no default and stays null until setModUser is called.
     */
    private Integer modUser;
    
    /**
     * default constructor.
     */
    public GroupPack() {
        
        super();
    }
    
    /**
     * all args constructor.
     * 
     * @param groupId .
     * @param planId .
     * @param userId .
     * @param packId .
     * @param packType .
     * @param price .
     * @param addTime .
     * @param addUser .
     * @param modTime .
     * @param modUser .
     */
    public GroupPack(Integer groupId, Integer planId, Integer userId, Integer packId,
            Integer packType, Integer price, Date addTime, Integer addUser, Date modTime,
            Integer modUser) {
        
        super();
        this.groupId = groupId;
        this.planId = planId;
        // userId is not declared here; this assigns the field inherited from UserObject.
        this.userId = userId;
        this.packId = packId;
        this.packType = packType;
        this.price = price;
        this.addTime = addTime;
        this.addUser = addUser;
        this.modTime = modTime;
        this.modUser = modUser;
    }
    
    /**
     * @return the groupId.
     */
    public Integer getGroupId() {
        
        return groupId;
    }
    
    /**
     * @param groupId the groupId to set.
     */
    public void setGroupId(Integer groupId) {
        
        this.groupId = groupId;
    }
    
    /**
     * @return the planId.
     */
    public Integer getPlanId() {
        
        return planId;
    }
    
    /**
     * @param planId the planId to set.
     */
    public void setPlanId(Integer planId) {
        
        this.planId = planId;
    }
    
    /**
     * @return the packId.
     */
    public Integer getPackId() {
        
        return packId;
    }
    
    /**
     * @param packId the packId to set.
     */
    public void setPackId(Integer packId) {
        
        this.packId = packId;
    }
    
    /**
     * @return the packType.
     */
    public Integer getPackType() {
        
        return packType;
    }
    
    /**
     * @param packType the packType to set.
     */
    public void setPackType(Integer packType) {
        
        this.packType = packType;
    }
    
    /**
     * @return the price.
     */
    public Integer getPrice() {
        
        return price;
    }
    
    /**
     * @param price the price to set.
     */
    public void setPrice(Integer price) {
        
        this.price = price;
    }
    
    /**
     * @return .
     */
    @Override
    public Date getAddTime() {

        return addTime;
    }

    /**
     * @param addTime .
     */
    @Override
    public void setAddTime(Date addTime) {

        this.addTime = addTime;
    }
    
    /**
     * @return .
     */
    @Override
    public int getAddUser() {

        // Unboxes addUser, so this throws NullPointerException while it is unset; check
        // isAddUserNull first.
        return addUser;
    }
    
    /**
     * @return whether addUser is unset.
     */
    public boolean isAddUserNull() {

        return addUser == null;
    }
    
    /**
     * @param addUser .
     */
    @Override
    public void setAddUser(int addUser) {

        // Because the parameter is an int, this setter can never reset addUser to null.
        this.addUser = addUser;
    }
    
    /**
     * @return .
     */
    @Override
    public Date getModTime() {

        return modTime;
    }
    
    /**
     * @param modTime .
     */
    @Override
    public void setModTime(Date modTime) {

        this.modTime = modTime;
    }
    
    /**
     * @return .
     */
    @Override
    public int getModUser() {

        // Unboxes modUser, so this throws NullPointerException while it is unset; check
        // isModUserNull first.
        return modUser;
    }
    
    /**
     * @return whether modUser is unset.
     */
    public boolean isModUserNull() {

        return modUser == null;
    }
    
    /**
     * @param modUser .
     */
    @Override
    public void setModUser(int modUser) {

        this.modUser = modUser;
    }
    
    /**
     * 当前是否为高级包类型，方便模板调用.
     * 
     * @return boolean是否为高级包
     */
    public boolean isAdvancePack() {

        // The pack type codes checked in this class are 4 for an advanced pack, 3 for a keyword
        // pack and 1 for a custom interest pack, so a pack matches at most one of these checks. A
        // null packType throws on unboxing.
        return packType.intValue() == 4;
    }

    /**
     * 当前是否为关键词包，方便模板调用.
     * 
     * @return boolean是否为关键词包
     */
    public boolean isKeywordPack() {

        return packType.intValue() == 3;
    }
    
    @Override
    public String toString() {
        
        // gpid is the inherited id, and unset fields print as "null" instead of throwing, because
        // the boxed values are appended directly.
        return new StringBuilder("group_pack ")
                .append(" gpid:").append(this.id)
                .append(", groupid:").append(this.groupId)
                .append(", planid:").append(this.planId)
                .append(", userid:").append(this.userId)
                .append(", pack_id:").append(this.packId)
                .append(", pack_type:").append(this.packType)
                .append(", price:").append(this.price)
                .append(", addTime:").append(this.addTime)
                .append(", addUser:").append(this.addUser)
                .append(", modTime:").append(this.modTime)
                .append(", modUser:").append(this.modUser).toString();
    }
    
    /**
     * @param list list
     * @return returns the set of group ids
     */
    public static Set<Integer> extractGroupIds(List<GroupPack> list) {

        // Null or empty input returns the shared immutable empty set, so callers must not add to
        // that result.
        if (list == null || list.size() == 0) {

            return Collections.emptySet();
        }

        Set<Integer> set = new HashSet<Integer>();
        for (GroupPack obj : list) {

            // Null elements are skipped, and duplicate group ids collapse. For example, packs for
            // groups 7, 7 and 8 give {7, 8}.
            if (obj != null) {

                set.add(obj.getGroupId());
            }
        }

        return set;
    }
    
    /**
     * @param list list
     * @return returns the set of pack ids
     */
    public static Set<Integer> extractPackIds(List<GroupPack> list) {

        // Same contract as extractGroupIds, applied to pack ids: an immutable empty set for empty
        // input, null elements skipped and duplicates merged.
        if (list == null || list.size() == 0) {

            return Collections.emptySet();
        }

        Set<Integer> set = new HashSet<Integer>();
        for (GroupPack obj : list) {

            if (obj != null) {

                set.add(obj.getPackId());
            }
        }

        return set;
    }
    
    /**
     * 根据 group pack 的列表，汇成map.
     * 
     * @param groupPackList .
     * @return .
     */
    public final static Map<Long, GroupPack> load2Map(List<GroupPack> groupPackList) {

        // Empty or null input returns the shared immutable empty map.
        if (groupPackList == null || groupPackList.size() == 0) {

            return Collections.emptyMap();
        }

        Map<Long, GroupPack> map = new HashMap<Long, GroupPack>();
        for (GroupPack object : groupPackList) {

            // Keys come from the inherited id; a later pack with the same id replaces the earlier
            // entry.
            map.put(object.getId(), object);
        }

        return map;
    }
    
    /**
     * 是否为自定义兴趣包.
     * 
     * @return boolean .
     */
    public boolean isCustomInterest() {

        return packType.intValue() == 1;
    }

    /** {@inheritDoc} */
    @Override
    public int fetchGroupId() {

        // Unboxes groupId, so a group pack without a group id throws NullPointerException here.
        return groupId;
    }
}
