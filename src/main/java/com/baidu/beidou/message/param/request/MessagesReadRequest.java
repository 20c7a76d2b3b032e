/*
 * Request bean naming the messages to mark as read and the platform; it has accessors only.
 */
package com.baidu.beidou.message.param.request;

import com.baidu.beidou.util.drapi.protocol.DrRequest;

/**
 * Marks messages read: JSON {messageIds, platform}.
 */
public class MessagesReadRequest implements DrRequest {

    /**
     * The array is stored and returned by reference, not copied, so later changes by the caller
     * show up in the request.
     */
    private long[] messageIds;

    /**
     * A primitive int, so it is 0 when never set.
     */
    private int platform;

    public long[] getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(long[] messageIds) {
        this.messageIds = messageIds;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
