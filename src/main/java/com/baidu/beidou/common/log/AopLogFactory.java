/*
 * Builds commons-logging wrappers whose isXxxEnabled checks also return true on the current thread
 * when its context holds a nonzero action_debug Integer. getLog wraps the logger LogFactory
 * returns for the class. Every level check ORs that thread flag with the wrapped logger's own
 * setting, while the logging methods pass straight through to the wrapped logger. A Throwable
 * given as the only argument is sent as the throwable with an empty message.
 */
package com.baidu.beidou.common.log;

import com.baidu.beidou.util.ThreadContext;

import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Log对象工厂，在有非0的“action_debug”上下文参数值的情况下，isXxxEnabled()均返回true
 * <p>
 * 功能: 生产Log类工厂方法
 */
public class AopLogFactory {

	/**
	 * 当前线程的上下文参数中，是否设置了非0的action_debug参数
	 * 
	 * @return boolean
	 */
	public static final boolean isThreadDebug() {
		// The stored value must be an Integer for this cast to succeed; a missing value and 0 both
		// mean off.
		Integer actionDebugParam = (Integer) ThreadContext
				.getContext("action_debug");
		// The null check comes first, so the unboxing in != 0 never meets a null.
		return actionDebugParam != null && actionDebugParam != 0;
	}

	/**
	 * 生产Log对象
	 * 
	 * @param clazz
	 * @return
	 */
	public static org.apache.commons.logging.Log getLog(Class<?> clazz) {
		// The wrapped logger is obtained once per getLog call and captured by the anonymous class,
		// which keeps no other state.
		final org.apache.commons.logging.Log core = LogFactory.getLog(clazz);

		return new org.apache.commons.logging.Log() {
			/**
			 * 额外加入isThreadDebug()判断
			 * 
			 * @see org.apache.commons.logging.Log#isDebugEnabled()
			 */
			@Override
			public boolean isDebugEnabled() {
				// The flag is read on each call, so one wrapper answers per thread: a thread with
				// action_debug 1 gets true even when the wrapped debug level is off, while a
				// thread with 0 or no value gets the wrapped setting.
				return AopLogFactory.isThreadDebug() || core.isDebugEnabled();
			}

			/**
			 * 额外加入isThreadDebug()判断
			 * 
			 * @see org.apache.commons.logging.Log#isErrorEnabled()
			 */
			@Override
			public boolean isErrorEnabled() {
				return AopLogFactory.isThreadDebug() || core.isErrorEnabled();
			}

			/**
			 * 额外加入isThreadDebug()判断
			 * 
			 * @see org.apache.commons.logging.Log#isFatalEnabled()
			 */
			@Override
			public boolean isFatalEnabled() {
				return AopLogFactory.isThreadDebug() || core.isFatalEnabled();
			}

			/**
			 * 额外加入isThreadDebug()判断
			 * 
			 * @see org.apache.commons.logging.Log#isInfoEnabled()
			 */
			@Override
			public boolean isInfoEnabled() {
				return AopLogFactory.isThreadDebug() || core.isInfoEnabled();
			}

			/**
			 * 额外加入isThreadDebug()判断
			 * 
			 * @see org.apache.commons.logging.Log#isTraceEnabled()
			 */
			@Override
			public boolean isTraceEnabled() {
				return AopLogFactory.isThreadDebug() || core.isTraceEnabled();
			}

			/**
			 * @see org.apache.commons.logging.Log#isWarnEnabled()
			 */
			@Override
			public boolean isWarnEnabled() {
				return AopLogFactory.isThreadDebug() || core.isWarnEnabled();
			}

			/**
			 * @see org.apache.commons.logging.Log#trace(java.lang.Object)
			 */
			@Override
			public void trace(Object message) {
				// A Throwable passed as the message goes to the two-argument form with an empty
				// string, so the wrapped logger receives it as an exception and not as a message
				// object. The other single-argument methods below do the same.
				if (message instanceof Throwable) {
					core.trace("", (Throwable) message);
				} else {
					core.trace(message);
				}
			}

			/**
			 * @see org.apache.commons.logging.Log#trace(java.lang.Object,
			 *      java.lang.Throwable)
			 */
			@Override
			public void trace(Object message, Throwable t) {
				// Two-argument forms forward both arguments unchanged.
				core.trace(message, t);
			}

			/**
			 * @see org.apache.commons.logging.Log#debug(java.lang.Object)
			 */
			@Override
			public void debug(Object message) {
				if (message instanceof Throwable) {
					core.debug("", (Throwable) message);
				} else {
					core.debug(message);
				}
			}

			/**
			 * @see org.apache.commons.logging.Log#debug(java.lang.Object,
			 *      java.lang.Throwable)
			 */
			@Override
			public void debug(Object message, Throwable t) {
				core.debug(message, t);
			}

			/**
			 * @see org.apache.commons.logging.Log#error(java.lang.Object)
			 */
			@Override
			public void error(Object message) {
				if (message instanceof Throwable) {
					core.error("", (Throwable) message);
				} else {
					core.error(message);
				}
			}

			/**
			 * @see org.apache.commons.logging.Log#error(java.lang.Object,
			 *      java.lang.Throwable)
			 */
			@Override
			public void error(Object message, Throwable t) {
				core.error(message, t);
			}

			/**
			 * @see org.apache.commons.logging.Log#fatal(java.lang.Object)
			 */
			@Override
			public void fatal(Object message) {
				if (message instanceof Throwable) {
					core.fatal("", (Throwable) message);
				} else {
					core.fatal(message);
				}
			}

			/**
			 * @see org.apache.commons.logging.Log#fatal(java.lang.Object,
			 *      java.lang.Throwable)
			 */
			@Override
			public void fatal(Object message, Throwable t) {
				core.fatal(message, t);
			}

			/**
			 * @see org.apache.commons.logging.Log#info(java.lang.Object)
			 */
			@Override
			public void info(Object message) {
				if (message instanceof Throwable) {
					core.info("", (Throwable) message);
				} else {
					core.info(message);
				}
			}

			/**
			 * @see org.apache.commons.logging.Log#info(java.lang.Object,
			 *      java.lang.Throwable)
			 */
			@Override
			public void info(Object message, Throwable t) {
				core.info(message, t);
			}

			/**
			 * @see org.apache.commons.logging.Log#warn(java.lang.Object)
			 */
			@Override
			public void warn(Object message) {
				if (message instanceof Throwable) {
					core.warn("", (Throwable) message);
				} else {
					core.warn(message);
				}
			}

			/**
			 * @see org.apache.commons.logging.Log#warn(java.lang.Object,
			 *      java.lang.Throwable)
			 */
			@Override
			public void warn(Object message, Throwable t) {
				// At every level the thread flag has no effect on what is forwarded; only the
				// isXxxEnabled checks read it.
				core.warn(message, t);
			}
		};
	}
}
