package com.baidu.beidou.atright.rpc.response;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

/**
 * 
 * rpc接口返回对象，表示人群确认情况
 */
public class ClusterAcknowledgeResponse extends RespStatus implements UbrpcResult {

}
