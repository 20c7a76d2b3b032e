/*
 * Mutable bean for one questionnaire answer; id and answerValue are primitive ints, so an answer
 * not yet filled reads as 0 rather than null.
 */
package com.baidu.beidou.cprounit.vo;

/**
 * One answer of a unit questionnaire; stored as JSON in UnitNaire.userResult.
 */
public class NaireAnswer {
    private int id;
    private int answerValue;
    private String comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(int answerValue) {
        this.answerValue = answerValue;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
