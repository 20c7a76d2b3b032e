/*
 * Maps one row of the element-config table to a bean through @Table and @Column. propertyMapping
 * keeps all elements of the group's template together as one string. TemplateElementInfo carries
 * the same four parts (name, index, value, literal) as separate fields. groupId and planId are
 * primitives and read as 0 when unset, while the remaining fields read as null.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Element config of the smart idea template of a group: "name,index,value,literal|..." in
 * propertyMapping.
 */
@Table(db = "beidou", name = "smartidea_template_element_conf", keyColumn = "id", shardCount = 1)
public class SmartIdeaTemplateElementConf extends UserObject<Long> {
    /**
     * Fixed serialization id. Changing it breaks reading of previously serialized configs.
     */
    private static final long serialVersionUID = 814751763272L;

    @Column("planid")
    private int planId;
    @Column("groupid")
    private int groupId;
    @Column("template_id")
    private Integer templateId;
    /**
     * Kept as one raw string. Nothing in this class splits or checks it, so a malformed mapping is
     * stored and returned unchanged.
     */
    @Column("property_mapping")
    private String propertyMapping;
    /**
     * addUser/addTime and modUser/modTime are separate pairs of columns. No setter here fills one
     * from another or stamps a time automatically.
     */
    @Column("adduser")
    private Integer addUser;
    @Column("moduser")
    private Integer modUser;
    @Column("addtime")
    private Date addTime;
    /**
     * The Date is stored by reference, so mutating the returned object alters this row's value.
     */
    @Column("modtime")
    private Date modTime;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getPropertyMapping() {
        return propertyMapping;
    }

    public void setPropertyMapping(String propertyMapping) {
        this.propertyMapping = propertyMapping;
    }

    public Integer getAddUser() {
        return addUser;
    }

    public void setAddUser(Integer addUser) {
        this.addUser = addUser;
    }

    public Integer getModUser() {
        return modUser;
    }

    public void setModUser(Integer modUser) {
        this.modUser = modUser;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }
}
