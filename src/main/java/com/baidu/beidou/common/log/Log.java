/*
 * Keeps message parts and joins them only when toString runs; join("a", 1) prints "a1", and no
 * parts gives null.
 */
package com.baidu.beidou.common.log;

/**
 * 
 * 延迟拼装消息的log对象，消息为空时toString()返回null
 */
public class Log {
	private Object[] messages = null;

	/**
	 * 禁止外部实例化
	 * 
	 * @param messages
	 */
	private Log(Object[] messages) {
		this.messages = messages;
	}

	@Override
	public String toString() {
		if (messages == null || messages.length == 0) {
			return null;
		}
		// Six characters per part is only an initial capacity; the builder grows past it.
		StringBuilder sb = new StringBuilder(messages.length * 6);
		for (Object o : messages) {
			sb.append(o);
		}
		return sb.toString();
	}

	/**
	 * 拼装Log对象
	 * 
	 * @param messages
	 * @return
	 */
	public final static Log join(Object... messages) {
		return new Log(messages);
	}
}
