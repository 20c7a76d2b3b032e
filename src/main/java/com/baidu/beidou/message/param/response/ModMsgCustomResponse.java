/*
 * Reply bean with a single int code; left unset it is 0, which differs from the ok value 200.
 */
package com.baidu.beidou.message.param.response;

import com.baidu.beidou.util.drapi.protocol.DrResponse;

/**
 * Reply of modMsgCustom: JSON {code}; 200 = ok.
 */
public class ModMsgCustomResponse implements DrResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
