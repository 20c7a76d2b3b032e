/*
 * Carrier of one group's attachment as handed to UBMC, with a constructor that sets all nine
 * fields and only getters after it, so the fields keep their constructor values. Besides the group
 * id, attach id and type, it holds the attachment content, message content and sub-url parameter,
 * plus a sub-url title with separate normal and wireless links.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Attach info of a group as written to UBMC.
 */
public class AttachInfoUbmcVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int groupId;

    private long attachId;

    private int attachType;

    private String attachContent;

    private String attachMsgContent;

    private String attachSubUrlParam;

    private String subUrlTitle;

    private String subUrlLink;

    private String subUrlWirelessLink;

    public int getGroupId() {
        return groupId;
    }

    public long getAttachId() {
        return attachId;
    }

    public int getAttachType() {
        return attachType;
    }

    public String getAttachContent() {
        return attachContent;
    }

    public String getAttachMsgContent() {
        return attachMsgContent;
    }

    public String getAttachSubUrlParam() {
        return attachSubUrlParam;
    }

    public String getSubUrlTitle() {
        return subUrlTitle;
    }

    public String getSubUrlLink() {
        return subUrlLink;
    }

    public String getSubUrlWirelessLink() {
        return subUrlWirelessLink;
    }

    /**
     * Arguments are stored as given with no null or range checks; the six trailing strings share
     * one type, so callers must pass them in exactly this parameter order.
     */
    public AttachInfoUbmcVo(int groupId, long attachId, int attachType, String attachContent, String attachMsgContent,
            String attachSubUrlParam, String subUrlTitle, String subUrlLink, String subUrlWirelessLink) {
        this.groupId = groupId;
        this.attachId = attachId;
        this.attachType = attachType;
        this.attachContent = attachContent;
        this.attachMsgContent = attachMsgContent;
        this.attachSubUrlParam = attachSubUrlParam;
        this.subUrlTitle = subUrlTitle;
        this.subUrlLink = subUrlLink;
        this.subUrlWirelessLink = subUrlWirelessLink;
    }
}
