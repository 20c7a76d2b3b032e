/*
 * Maps one row of beidou.unit_naire through the @Table and @Column annotations: the class-level
 * annotation names the table, its key column id and a shard count of 1, and each field is bound to
 * the column named in its @Column. No id field is declared in this class; the class only declares
 * the columns listed here. The class has no logic, so the answers, audit text, counts and times
 * are stored exactly as set.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Questionnaire of a unit: the user's answers (JSON of NaireAnswer) and their audit.
 */
@Table(db = "beidou", name = "unit_naire", keyColumn = "id", shardCount = 1)
public class UnitNaire extends UserObject<Long> {
    /**
     * Fixed serialization id; changing it breaks deserialization of instances serialized under
     * this value.
     */
    private static final long serialVersionUID = 22664659182197L;

    @Column("unit_id")
    private Long unitId;
    @Column("mc_id")
    private Long mcId;
    @Column("mc_version_id")
    private Integer mcVersionId;
    /**
     * Raw text as stored; nothing here parses or validates it.
     */
    @Column("user_result")
    private String userResult;
    @Column("is_white")
    private Integer isWhite;
    /**
     * Also kept as plain text and not parsed here.
     */
    @Column("audit_result")
    private String auditResult;
    @Column("state")
    private Integer state;
    /**
     * correctNum and wrongNum are stored values, not computed here from userResult or auditResult.
     */
    @Column("correct_num")
    private Integer correctNum;
    @Column("wrong_num")
    private Integer wrongNum;
    /**
     * java.util.Date is mutable and the getter returns the stored reference, so changing the
     * returned Date changes this object.
     */
    @Column("modify_time")
    private Date modifyTime;
    /**
     * Same as modifyTime: the Date reference is shared with callers, not copied.
     */
    @Column("audit_time")
    private Date auditTime;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getMcId() {
        return mcId;
    }

    public void setMcId(Long mcId) {
        this.mcId = mcId;
    }

    public Integer getMcVersionId() {
        return mcVersionId;
    }

    public void setMcVersionId(Integer mcVersionId) {
        this.mcVersionId = mcVersionId;
    }

    public String getUserResult() {
        return userResult;
    }

    public void setUserResult(String userResult) {
        this.userResult = userResult;
    }

    public Integer getIsWhite() {
        return isWhite;
    }

    public void setIsWhite(Integer isWhite) {
        this.isWhite = isWhite;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(Integer correctNum) {
        this.correctNum = correctNum;
    }

    public Integer getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(Integer wrongNum) {
        this.wrongNum = wrongNum;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }
}
