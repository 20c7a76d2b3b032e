package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

/**
 * Request body for getAtLeftIdName: the word ids to look up.
 */
public class Id2WordReqParam implements UbrpcParam {

    private List<Integer> idList;

    public List<Integer> getIdList() {
        return idList;
    }

    public void setIdList(List<Integer> idList) {
        this.idList = idList;
    }
}
