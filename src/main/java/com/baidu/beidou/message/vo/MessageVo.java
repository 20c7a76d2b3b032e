/*
 * Display bean for one message: ids, type, an optional plan, formatted time, text and read flag.
 * It is filled through setters and holds no logic. The primitive fields read 0 when unset, while
 * planId and the strings read null.
 */
package com.baidu.beidou.message.vo;

/**
 * A message as shown to the user.
 */
public class MessageVo {

    /**
     * A long, so it can hold the messageId carried by a MessageType without narrowing.
     */
    private long msgId;

    /**
     * A primitive int, so it is 0 when never set.
     */
    private int type;

    /**
     * Boxed, unlike the other numbers, so a message tied to no plan can leave it null instead of
     * 0.
     */
    private Integer planId;

    private String planName;

    /** event time, yyyy-MM-dd HH:mm */
    private String statTime;

    private String msg;

    /**
     * An int flag, not a boolean; it is 0 when never set.
     */
    private int isRead;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getStatTime() {
        return statTime;
    }

    public void setStatTime(String statTime) {
        this.statTime = statTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
