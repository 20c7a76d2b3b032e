/*
 * Wraps the RERequestDTO as the params of a RequestContent, so the request body is nested as
 * params.req in the envelope.
 */
package com.baidu.beidou.util.redriver.dto.header;

import com.baidu.beidou.util.redriver.dto.RERequestDTO;

import java.io.Serializable;

public class RequestContentUnit implements Serializable{

    private static final long serialVersionUID = -8586865939629063476L;
    
    public RequestContentUnit() {
        
    }


    public RequestContentUnit(RERequestDTO req) {
        this.req = req;
    }
    
    private RERequestDTO req;


    public RERequestDTO getReq() {
        return req;
    }

    public void setReq(RERequestDTO req) {
        this.req = req;
    }

    

}
