package com.baidu.beidou.message.param.request;

/**
 * One setting of a message type: a send type (0..2 checkbox, -1 threshold) and its value.
 */
public class MsgCustomModItem {

    private long sendType;

    private String value;

    public MsgCustomModItem(long sendType, String value) {
        this.sendType = sendType;
        this.value = value;
    }

    public long getSendType() {
        return sendType;
    }

    public String getValue() {
        return value;
    }
}
