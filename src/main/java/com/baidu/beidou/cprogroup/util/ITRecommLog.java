/*
 * Holds user, group, trade and three int-array id fields, filled only through setters; the class
 * declares no getters. Arrays are stored by reference, so later changes to a passed array show
 * through.
 */
package com.baidu.beidou.cprogroup.util;

public class ITRecommLog {
    int userid;
    long groupid;
    boolean isNew;
    int userTradeId;
    String userTradeName;
    int[] desiredITIdsOffered;
    int[] potentialITIdsOffered;
    int[] itIdsSelected;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    /**
     * Assigns isNew; the setter is named setNew, following the bean pattern for boolean fields.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setUserTradeName(String userTradeName) {
        this.userTradeName = userTradeName;
    }

    public void setDesiredITIdsOffered(int[] desiredITIdsOffered) {
        this.desiredITIdsOffered = desiredITIdsOffered;
    }

    public void setPotentialITIdsOffered(int[] potentialITIdsOffered) {
        this.potentialITIdsOffered = potentialITIdsOffered;
    }

    public void setItIdsSelected(int[] itIdsSelected) {
        this.itIdsSelected = itIdsSelected;
    }

    public void setUserTradeId(int userTradeId) {
        this.userTradeId = userTradeId;
    }
}
