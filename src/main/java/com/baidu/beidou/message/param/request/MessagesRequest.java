/*
 * Immutable query bean: the constructor fixes start time, status and platform, and only getters
 * follow, so none of the values can change after construction.
 */
package com.baidu.beidou.message.param.request;

import com.baidu.beidou.util.drapi.protocol.DrRequest;

/**
 * Query of a user's messages: JSON {startTime, status, platform}.
 */
public class MessagesRequest implements DrRequest {

    /**
     * A long, so the start time keeps the full range that int would cut off.
     */
    private long startTime;

    private int status;

    private int platform;

    public MessagesRequest(long startTime, int status, int platform) {
        this.startTime = startTime;
        this.status = status;
        this.platform = platform;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getPlatform() {
        return platform;
    }
}
