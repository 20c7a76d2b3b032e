/*
 * Request body for modifying custom message categories: it carries an array of MsgCustomModRequest
 * entries, each pairing a type id with its items, and is passed to MessageService.modMsgCustom.
 */
package com.baidu.beidou.message.param.request;

import com.baidu.beidou.util.drapi.protocol.DrRequest;

public class ModMsgCustomRequest implements DrRequest {
    
    private MsgCustomModRequest[] msgCustomModRequest;

    /**
     * @return the msgCustomModRequest
     */
    public MsgCustomModRequest[] getMsgCustomModRequest() {
        return msgCustomModRequest;
    }

    /**
     * @param msgCustomModRequest the msgCustomModRequest to set
     */
    public void setMsgCustomModRequest(MsgCustomModRequest[] msgCustomModRequest) {
        this.msgCustomModRequest = msgCustomModRequest;
    }

}
