/*
 * Contract for sending a DrRequest to a named service and operation on behalf of a user.
 */
package com.baidu.beidou.util.drapi;

import com.baidu.beidou.util.drapi.protocol.DrRequest;
import com.baidu.beidou.util.drapi.protocol.DrResponse;

public interface DrJsonClient {

	public abstract <T extends DrResponse> T invoke(DrRequest req,
			String serviceName, String opType, String userName, Class<T> clazz);

}
