/*
 * Extends RespStatus with one AtRightCluster payload, so status and message come from the
 * superclass and only the data field is added here.
 */
package com.baidu.beidou.atright.rpc.response;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.atright.bo.AtRightCluster;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

/**
 * 
 * 获取人群id接口返回对象
 */
public class ClusterIdResponse extends RespStatus implements UbrpcResult{

    private AtRightCluster data;

    public AtRightCluster getData() {
        return data;
    }

    public void setData(AtRightCluster data) {
        this.data = data;
    }
    
    
    @Override
    public String toString() {
        // The label reads ClusterIdResult; status and msg come from the inherited getters, and
        // data is rendered by its own toString.
        return "ClusterIdResult [status=" + getStatus() + ", msg=" + getMsg() + ", data=" + data + "]";
    }
}
