/*
 * Runs each submitted task immediately on the calling thread, with nothing wrapped around it.
 */
package com.baidu.beidou.util.service.impl;

import com.baidu.beidou.util.service.TransactionProxy;

/**
 * <p>Title: DefalutTransactionProxyImpl.java</p>
 */
public class DefalutTransactionProxyImpl implements TransactionProxy {

	@Override
	public void commitTask(TransTask task) {
		task.execute();
	}

}
