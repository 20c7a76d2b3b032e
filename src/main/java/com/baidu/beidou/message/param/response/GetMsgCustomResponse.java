/*
 * Response of MessageService.getMessageCustom, holding the returned custom message types as one
 * array that is set and read through a single accessor pair.
 */
package com.baidu.beidou.message.param.response;

import com.baidu.beidou.util.drapi.protocol.DrResponse;

public class GetMsgCustomResponse implements DrResponse {

    private MsgCustomType[] msgCustomType;

    /**
     * @return the msgCustomType
     */
    public MsgCustomType[] getMsgCustomType() {
        return msgCustomType;
    }

    /**
     * @param msgCustomType the msgCustomType to set
     */
    public void setMsgCustomType(MsgCustomType[] msgCustomType) {
        this.msgCustomType = msgCustomType;
    }

}
