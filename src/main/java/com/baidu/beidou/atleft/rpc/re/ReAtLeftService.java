/*
 * RPC client interface whose annotations bind queryAtLfetRe to the remote method re_at_left_query
 * of re_entry_service, using the client bean atLeftReRpcClient.
 */
package com.baidu.beidou.atleft.rpc.re;

import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftParam;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftResult;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

@UbrpcService(serviceName = "re_entry_service", rpcClientBeanName="atLeftReRpcClient")
public interface ReAtLeftService {

	@UbrpcMethodName(methodName = "re_at_left_query")
	ReAtLeftResult queryAtLfetRe(ReAtLeftParam param);
	
}
