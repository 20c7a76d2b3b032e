package com.baidu.beidou.util.service;

/**
 * 事务代理接口
 * <p>Title: TransactionProxy.java</p>
 */
public interface TransactionProxy {
	
	/**
	 * 提交任务
	 * @param task
	 */
	public void commitTask(TransTask task);
	
	/**
	 * 事务任务接口
	 * <p>Title: TransactionProxy.java</p>
	 */
	public interface TransTask{
		
		/**
		 * 任务执行
		 */
		public void execute();
		
	}

}
