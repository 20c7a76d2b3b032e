/*
 * Value holder pairing a message type string with an integer threshold, exposed through plain
 * getters and setters.
 */
package com.baidu.beidou.message.vo;

public class MessageTypeVo {
	private int threshold;
	private String msgType;
	
	public int getThreshold() {
		return threshold;
	}
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	public String getMsgType() {
		return msgType;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	
	
}
