/*
 * Serializable wrapper around one KrResponseDTO held in res. The common service's decoder reads it
 * from the first response content entry and returns it after null checks.
 */
package com.baidu.beidou.util.krdriver.dto.header;

import com.baidu.beidou.util.krdriver.dto.KrResponseDTO;

import java.io.Serializable;

public class ResponseContentUnit implements Serializable {

    private static final long serialVersionUID = 4938076009445495595L;

    /**
     * @return the res
     */
    public KrResponseDTO getRes() {
        return res;
    }

    /**
     * @param res the res to set
     */
    public void setRes(KrResponseDTO res) {
        this.res = res;
    }

    private KrResponseDTO res;
}
