package com.baidu.beidou.cprounit.vo;

import java.util.List;

/**
 * 物料的问卷调查
 * 
 */
public class UnitNaireVo {

    /**
     * Both fields are null until set; getNaireAnswers returns the stored list itself, so changes
     * through it alter this object.
     */
    private Long unitId;

    private List<NaireAnswer> naireAnswers;

    /**
     * @return the unitId
     */
    public Long getUnitId() {
        return unitId;
    }

    /**
     * @param unitId the unitId to set
     */
    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    /**
     * @return the naireAnswers
     */
    public List<NaireAnswer> getNaireAnswers() {
        return naireAnswers;
    }

    /**
     * @param naireAnswers the naireAnswers to set
     */
    public void setNaireAnswers(List<NaireAnswer> naireAnswers) {
        this.naireAnswers = naireAnswers;
    }

}
