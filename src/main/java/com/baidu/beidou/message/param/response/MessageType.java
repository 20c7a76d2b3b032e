/*
 * Bean for one message in a reply; MessageResponse holds an array of these. All fields are
 * primitives or strings, so numeric fields that are never set read as 0 and text fields as null.
 * The class has no logic beyond accessors.
 */
package com.baidu.beidou.message.param.response;

/**
 * One message: JSON {messageId, typeId, linkUrl, text, eventTime (ms), status}.
 */
public class MessageType {

    /**
     * This id is what MessagesReadRequest lists when it marks messages as read.
     */
    private long messageId;

    private long typeId;

    private String linkUrl;

    private String text;

    /**
     * A long, because millisecond timestamps outgrow an int; for example, 1.5e12 ms is far above
     * 2^31.
     */
    private long eventTime;

    /**
     * A primitive int, so it is 0 if the reply left it out.
     */
    private int status;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
