package com.baidu.beidou.common.spring;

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
		// doInit runs before the flag is set, so if it throws, isRunning stays false.
		this.doInit();
		isRunning = true;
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
