package com.baidu.beidou.message.param.request;

import com.baidu.beidou.util.drapi.protocol.DrRequest;

/**
 * Request body for getMessageCustom. The typeid array is stored and returned as passed, not
 * copied.
 */
public class GetMessageCustomRequest implements DrRequest {

    /**
     * Boxed Long, so single entries can be null, unlike the primitive typeid in
     * MsgCustomModRequest.
     */
    private Long[] typeid;

    /**
     * @return the typeid
     */
    public Long[] getTypeid() {
        return typeid;
    }

    /**
     * @param typeid the typeid to set
     */
    public void setTypeid(Long[] typeid) {
        this.typeid = typeid;
    }

}
