/*
 * Holds the attach info of one group as read from the material server, with the material id and
 * version stored in mcId and versionId, fields inherited from ResponseBaseMaterial; the
 * constructor sets every value at once and the class itself adds only getters.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * Attach info (phone, message, sub url) of a group as the material server (UBMC) returns it.
 */
public class ResponseGroup extends ResponseBaseMaterial {
    private Integer groupId;
    private Long phoneId;
    private String phone;
    private Long msgPhoneId;
    private String msgPhone;
    private String msgContent;
    private String subUrlParam;
    private String subUrlTitle;
    private String subUrlLink;
    private String subUrlWirelessLink;

    /**
     * Values arrive in one fixed positional order, and neighbours often share a type (four String
     * sub url values end the list), so swapped arguments still compile and need care at each call
     * site.
     */
    public ResponseGroup(Long mcId, Integer versionId, Integer groupId, Long phoneId, String phone,
            Long msgPhoneId, String msgPhone, String msgContent, String subUrlParam,
            String subUrlTitle, String subUrlLink, String subUrlWirelessLink) {
        super();
        // mcId and versionId are assigned after super() returns rather than passed to it.
        this.mcId = mcId;
        this.versionId = versionId;
        this.groupId = groupId;
        this.phoneId = phoneId;
        this.phone = phone;
        this.msgPhoneId = msgPhoneId;
        this.msgPhone = msgPhone;
        this.msgContent = msgContent;
        this.subUrlParam = subUrlParam;
        this.subUrlTitle = subUrlTitle;
        this.subUrlLink = subUrlLink;
        this.subUrlWirelessLink = subUrlWirelessLink;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Long getPhoneId() {
        return phoneId;
    }

    public String getPhone() {
        return phone;
    }

    public Long getMsgPhoneId() {
        return msgPhoneId;
    }

    public String getMsgPhone() {
        return msgPhone;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getSubUrlParam() {
        return subUrlParam;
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
}
