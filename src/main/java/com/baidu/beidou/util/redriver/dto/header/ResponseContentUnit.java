/*
 * Holds the decoded REResponseDTO as res; decode reaches it through the first entry's result
 * params and treats a null res as no reply.
 */
package com.baidu.beidou.util.redriver.dto.header;

import com.baidu.beidou.util.redriver.dto.REResponseDTO;

import java.io.Serializable;

public class ResponseContentUnit implements Serializable {

    private static final long serialVersionUID = -1756030826271568054L;
    
    private REResponseDTO res;

    public REResponseDTO getRes() {
        return res;
    }

    public void setRes(REResponseDTO res) {
        this.res = res;
    }


}
