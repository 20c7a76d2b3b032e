/*
 * Holds one unit as a serializable bean. It links to its User, CproGroup and CproPlan by reference
 * and to four per-unit records: current material, pending material, audit result and tag. Three
 * constructors fill none of the fields, only id and the three owner links, or those links plus
 * state, submit and change data. helpstatus is the only field with an initial value. None of the
 * setters updates a linked object, so any back-references those objects keep must be set by the
 * caller.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.user.bo.User;

import java.io.Serializable;
import java.util.Date;

/**
 * A unit (idea) row of beidou.cprounitstateN; the subclasses Unit0..7 are the Hibernate entity
 * names of the eight partitions.
 */
public class Unit implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks reading of units serialized under the current
     * value.
     */
    private static final long serialVersionUID = 27145412675371L;

    private Long id;
    private User user;
    private CproGroup group;
    private CproPlan plan;
    private Integer state;
    private Integer submitType;
    private Integer submiter;
    private Integer changer;
    private Date subTime;
    private Date chaTime;
    private Integer helpstatus = 0; // a new unit has no help flags
    /**
     * material holds the current content and preMaterial the pending one, as separate objects.
     * Nothing here copies one into the other.
     */
    private UnitMater material;
    private UnitPreMater preMaterial;
    /**
     * auditing and unitTag are plain references that stay null until set. A unit without an audit
     * result or tag simply keeps null.
     */
    private UnitAuditing auditing;
    private UnitTag unitTag;

    /**
     * Leaves every field null except helpstatus, which keeps its initial 0.
     */
    public Unit() {
    }

    /**
     * The primitive long id is autoboxed into the Long field, so the id can never be null after
     * this constructor runs.
     */
    public Unit(long id, CproGroup group, CproPlan plan, User user) {
        this.id = id;
        this.group = group;
        this.plan = plan;
        this.user = user;
    }

    /**
     * Fills the owner links plus the state, submit and change fields in one call. The material,
     * pre-material, auditing and tag references stay null and helpstatus stays 0.
     */
    public Unit(long id, CproGroup group, CproPlan plan, User user, Integer state,
            Integer submitType, Integer submiter, Integer changer, Date subTime, Date chaTime) {
        this.id = id;
        this.group = group;
        this.plan = plan;
        this.user = user;
        this.state = state;
        this.submitType = submitType;
        this.submiter = submiter;
        this.changer = changer;
        this.subTime = subTime;
        this.chaTime = chaTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public CproGroup getGroup() {
        return group;
    }

    public void setGroup(CproGroup group) {
        this.group = group;
    }

    public CproPlan getPlan() {
        return plan;
    }

    public void setPlan(CproPlan plan) {
        this.plan = plan;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getSubmitType() {
        return submitType;
    }

    public void setSubmitType(Integer submitType) {
        this.submitType = submitType;
    }

    public Integer getSubmiter() {
        return submiter;
    }

    public void setSubmiter(Integer submiter) {
        this.submiter = submiter;
    }

    public Integer getChanger() {
        return changer;
    }

    public void setChanger(Integer changer) {
        this.changer = changer;
    }

    public Date getSubTime() {
        return subTime;
    }

    public void setSubTime(Date subTime) {
        this.subTime = subTime;
    }

    public Date getChaTime() {
        return chaTime;
    }

    public void setChaTime(Date chaTime) {
        this.chaTime = chaTime;
    }

    public Integer getHelpstatus() {
        return helpstatus;
    }

    /**
     * Accepts null, which replaces the initial 0.
     */
    public void setHelpstatus(Integer helpstatus) {
        this.helpstatus = helpstatus;
    }

    public UnitMater getMaterial() {
        return material;
    }

    public void setMaterial(UnitMater material) {
        this.material = material;
    }

    public UnitPreMater getPreMaterial() {
        return preMaterial;
    }

    public void setPreMaterial(UnitPreMater preMaterial) {
        this.preMaterial = preMaterial;
    }

    public UnitAuditing getAuditing() {
        return auditing;
    }

    public void setAuditing(UnitAuditing auditing) {
        this.auditing = auditing;
    }

    public UnitTag getUnitTag() {
        return unitTag;
    }

    public void setUnitTag(UnitTag unitTag) {
        this.unitTag = unitTag;
    }
}
