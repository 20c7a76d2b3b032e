/*
 * Response bean adding a list of words to the status and message inherited from RespStatus; the
 * list stays null until set, so readers check status and null.
 */
package com.baidu.beidou.atright.rpc.response;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

/**
 * Response of getAtRightKeywords: the words.
 */
public class AtRightKeywordsResponse extends RespStatus implements UbrpcResult {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
