/*
 * Enumerates three message type codes used with the message service, plus the send-type codes that
 * MessageFacadeImpl pairs with checkbox positions.
 */
package com.baidu.beidou.message.constant;

/**
 * 消息中心常量
 */
public enum MessageConstant {
	PLAN_OFFLINE(5),
	CONSUME_EXCEPTION_INCRESE(75),
	CONSUME_EXCEPTION_REDUCE(76);

	private int messageType;

	public static final Long[] SEND_TYPE = { 0L, 1L, 2L };

	private MessageConstant(int messageType) {
		this.messageType = messageType;
	}

	/**
	 * Acts as a validator: it returns the same code when a constant carries it, and otherwise
	 * throws RuntimeException.
	 */
	public static int getValue(int messageType) {
		for(MessageConstant mc : MessageConstant.values()) {
			if(mc.getMessageType() == messageType) {
				return mc.getMessageType();
			}
		}
		throw new RuntimeException("Invalid messageType of " + messageType);
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public static void main(String[] args) {
		System.out.println();
	}
}
