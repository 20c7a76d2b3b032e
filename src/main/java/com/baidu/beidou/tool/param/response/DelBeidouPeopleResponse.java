/*
 * Decodes FC's reply to an audience delete; by the class note status 1 means done, and an unset
 * primitive status reads as 0.
 */
package com.baidu.beidou.tool.param.response;

import com.baidu.beidou.util.drapi.protocol.DrResponse;

/**
 * FC reply to delBeidouPeople: JSON {status}; 1 = done.
 */
public class DelBeidouPeopleResponse implements DrResponse {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
