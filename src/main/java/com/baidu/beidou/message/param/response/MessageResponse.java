/*
 * Reply bean whose only content is the array of messages; each element is a MessageType.
 */
package com.baidu.beidou.message.param.response;

import com.baidu.beidou.util.drapi.protocol.DrResponse;

/**
 * A user's messages: JSON {messageTypes[]}.
 */
public class MessageResponse implements DrResponse {

    /**
     * Stored by reference and null until it is set.
     */
    private MessageType[] messageTypes;

    public MessageType[] getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(MessageType[] messageTypes) {
        this.messageTypes = messageTypes;
    }
}
