/*
 * Serializable value object holding one customer's identity, states, fee and budget amounts, an
 * off time, and daily cost and growth numbers. SalerCustInfoRowMapping fills only userId, name,
 * type, sfstate and offtime from a result row, so every other field keeps its Java default until a
 * setter is called. Each accessor reads or writes exactly one field, with no checks or conversion.
 */
package com.baidu.beidou.salemanager.vo;

import java.io.Serializable;
import java.util.Date;

public class SalerCustInfo implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5355130794420424399L;

    /**
     * Boxed, unlike the other numbers, so a new object starts with null here rather than 0, and
     * getUserId has to unbox it.
     */
    private Integer userId;
    /**
     * The row mapper fills this from the state column, not from a column named type.
     */
    private int type;
    private String name;
    private int balance;
    private int normalPlanBudge;
    private long total;
    private long usefee;

    private int sfstate;
    private long lastfee;
    /**
     * The row mapper stores a java.sql.Timestamp here, which is a Date, or null when the offtime
     * column yields anything else, such as the constant 0.
     */
    private Date offtime;
    private boolean autoTransfer;
    
    //今日消费
    private long todayCost;
    //日平均同比增长
    private int lastDayGrowth;
    //周平均同比增长
    private int lastWeekDayGrowth;
    private long yestSrchs;

    /**
     * 
     * getUserId
     * @return 
     */
    public int getUserId() {
        // Unboxes userId, so this throws NullPointerException while userId is still null, as on a
        // freshly built object or after setUserId((Integer) null).
        return userId;
    }

    /**
     * 
     * setUserId
     * @param id
     */
    public void setUserId(int id) {
        // Overload resolution picks this one for int arguments, such as setUserId(5) or the
        // mapper's rs.getInt value, which is then boxed on store.
        this.userId = id;
    }

    /**
     * 
     * getType
     * @return 
     */
    public int getType() {
        return type;
    }

    /**
     * 
     * setType
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 
     * getName
     * @return 
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * setName
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * getBalance
     * @return 
     */
    public int getBalance() {
        return balance;
    }

    /**
     * 
     * setBalance
     * @param balance
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * 
     * getNormalPlanBudge
     * @return 
     */
    public int getNormalPlanBudge() {
        return normalPlanBudge;
    }

    /**
     * 
     * setNormalPlanBudge
     * @param normalPlanBudge
     */
    public void setNormalPlanBudge(int normalPlanBudge) {
        this.normalPlanBudge = normalPlanBudge;
    }

    /**
     * 
     * getTotal
     * @return 
     */
    public long getTotal() {
        return total;
    }

    /**
     * 
     * setTotal
     * @param total
     */
    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * 
     * getUsefee
     * @return 
     */
    public long getUsefee() {
        return usefee;
    }

    /**
     * 
     * setUsefee
     * @param usefee
     */
    public void setUsefee(long usefee) {
        this.usefee = usefee;
    }

    /**
     * 
     * getLastfee
     * @return 
     */
    public long getLastfee() {
        return lastfee;
    }

    /**
     * 
     * setLastfee
     * @param lastfee
     */
    public void setLastfee(long lastfee) {
        this.lastfee = lastfee;
    }

    /**
     * 
     * getOfftime
     * @return 
     */
    public Date getOfftime() {
        return offtime;
    }

    /**
     * 
     * setOfftime
     * @param offtime
     */
    public void setOfftime(Date offtime) {
        // Accepts any Date subclass, including java.sql.Timestamp; the reference is stored as
        // given, so later changes to the passed object show through here.
        this.offtime = offtime;
    }

    /**
     * 
     * getSfstate
     * @return 
     */
    public int getSfstate() {
        return sfstate;
    }

    /**
     * 
     * setSfstate
     * @param sfstate
     */
    public void setSfstate(int sfstate) {
        this.sfstate = sfstate;
    }

    /**
     * 
     * isAutoTransfer
     * @return 
     */
    public boolean isAutoTransfer() {
        return autoTransfer;
    }

    /**
     * 
     * setAutoTransfer
     * @param autoTransfer
     */
    public void setAutoTransfer(boolean autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    /**
     * 
     * getTodayCost
     * @return 
     */
    public long getTodayCost() {
        return todayCost;
    }

    /**
     * 
     * setTodayCost
     * @param todayCost
     */
    public void setTodayCost(long todayCost) {
        this.todayCost = todayCost;
    }

    /**
     * 
     * getLastDayGrowth
     * @return 
     */
    public int getLastDayGrowth() {
        return lastDayGrowth;
    }

    /**
     * 
     * setLastDayGrowth
     * @param lastDayGrowth
     */
    public void setLastDayGrowth(int lastDayGrowth) {
        this.lastDayGrowth = lastDayGrowth;
    }

    /**
     * 
     * getLastWeekDayGrowth
     * @return 
     */
    public int getLastWeekDayGrowth() {
        return lastWeekDayGrowth;
    }

    /**
     * 
     * setLastWeekDayGrowth
     * @param lastWeekDayGrowth
     */
    public void setLastWeekDayGrowth(int lastWeekDayGrowth) {
        this.lastWeekDayGrowth = lastWeekDayGrowth;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(Integer userId) {
        // Integer overload; unlike setUserId(int) it accepts null, which later makes getUserId
        // throw.
        this.userId = userId;
    }

    /**
     * @return the yestSrchs
     */
    public long getYestSrchs() {
        return yestSrchs;
    }

    /**
     * @param yestSrchs the yestSrchs to set
     */
    public void setYestSrchs(long yestSrchs) {
        this.yestSrchs = yestSrchs;
    }
}
