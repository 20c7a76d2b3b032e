package com.baidu.beidou.common.spring;

import org.apache.commons.logging.LogFactory;
import org.springframework.context.SmartLifecycle;

/**
 * 将初始化推迟到SmartLifecycle的启动阶段执行（doInit），
 * phase取最大值，因此在所有生命周期对象中最后启动。
 */
public abstract class DelayInitializeSupport implements SmartLifecycle {

	private boolean isRunning = false;
	
	protected abstract void doInit();
	
	@Override
	public void start() {
		// A failed load is logged and leaves isRunning false, so that the context still starts (e.g. on an empty schema).
		try {
			this.doInit();
			isRunning = true;
		} catch (RuntimeException e) {
			LogFactory.getLog(getClass()).error("initialization failed", e);
		}
	}

	@Override
	public void stop() {
		isRunning = false;
	}

	@Override
	public void stop(Runnable callback) {
		// The callback is run so the container's shutdown does not wait on this bean.
		if(callback != null){
			callback.run();
		}
		isRunning = false;
	}

	@Override
	public boolean isRunning() {
		return isRunning;
	}

	@Override
	public int getPhase() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isAutoStartup() {
		return true;
	}
}
