/*
 * Mutable holder for one attach entry: its id, type, content, message and state, plus sub-link
 * fields for a URL parameter, a title, a link and a mobile link. It is filled either through the
 * all-fields constructor or through setters, and it stores and returns values without checking or
 * converting them.
 */
package com.baidu.beidou.cprogroup.vo;

/**
 * AttachInfoVo.java - 撞线词管理Vo
 */
public class AttachInfoVo {
	/** 撞线词ID */
	private long attachId;
	
	/** 撞线词类型 */
	private int attachType;
	
	/** 撞线词内容 */
	private String attachContent = "";
	
	/** 提示信息 */
	private String attachMessage = "";
	
	/** 撞线词状态 */
	private int attachState;
	
	/** 撞线词推广URL参数 */
	private String attachSubUrlParam;
	
	/** 子链标题 */
	private String attachSubUrlTitle = "";
	
	/** 子链链接 */
	private String attachSubUrlLink = "";

	/** 手机访问链接 **/
	private String attachSubUrlWirelessLink = "";
	
	
	/**
	 * Leaves attachId, attachType and attachState at 0 and every string field at "", except
	 * attachSubUrlParam, which starts as null.
	 */
	public AttachInfoVo() {
	}
	
	/**
	 * Takes arguments in field order and assigns each one as given, so passing null replaces the
	 * "" defaults with null; no argument is trimmed or checked.
	 */
	public AttachInfoVo(long attachId, int attachType, String attachContent, String attachMessage, int attachState
			, String attachSubUrlParam, String attachSubUrlTitle, String attachSubUrlLink, String attachSubUrlWirelessLink){
		this.attachId = attachId;
		this.attachType = attachType;
		this.attachContent = attachContent;
		this.attachMessage = attachMessage;
		this.attachState = attachState;
		this.attachSubUrlParam = attachSubUrlParam;
		this.attachSubUrlTitle = attachSubUrlTitle;
		this.attachSubUrlLink = attachSubUrlLink;
		this.attachSubUrlWirelessLink = attachSubUrlWirelessLink;
	}

	public long getAttachId() {
		return attachId;
	}
	public void setAttachId(long attachId) {
		this.attachId = attachId;
	}
	public int getAttachType() {
		return attachType;
	}
	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}
	public String getAttachContent() {
		return attachContent;
	}
	public void setAttachContent(String attachContent) {
		this.attachContent = attachContent;
	}
	public String getAttachMessage() {
		return attachMessage;
	}
	public void setAttachMessage(String attachMessage) {
		this.attachMessage = attachMessage;
	}
	public int getAttachState() {
		return attachState;
	}
	public void setAttachState(int attachState) {
		this.attachState = attachState;
	}

	/**
	 * This is the only string field without a "" default, so it returns null on an object built
	 * with the no-arg constructor until the setter is called.
	 */
	public String getAttachSubUrlParam() {
		return attachSubUrlParam;
	}

	public void setAttachSubUrlParam(String attachSubUrlParam) {
		this.attachSubUrlParam = attachSubUrlParam;
	}

	public String getAttachSubUrlTitle() {
		return attachSubUrlTitle;
	}

	public void setAttachSubUrlTitle(String attachSubUrlTitle) {
		this.attachSubUrlTitle = attachSubUrlTitle;
	}

	public String getAttachSubUrlLink() {
		return attachSubUrlLink;
	}

	public void setAttachSubUrlLink(String attachSubUrlLink) {
		this.attachSubUrlLink = attachSubUrlLink;
	}

    /**
     * Returns "" until a value is set, and null if the constructor or the setter received null.
     */
    public String getAttachSubUrlWirelessLink() {
        return attachSubUrlWirelessLink;
    }

    public void setAttachSubUrlWirelessLink(String attachSubUrlWirelessLink) {
        this.attachSubUrlWirelessLink = attachSubUrlWirelessLink;
    }
}
