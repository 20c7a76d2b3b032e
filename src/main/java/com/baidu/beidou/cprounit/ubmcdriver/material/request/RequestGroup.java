/*
 * Carries a group's attach info (phone, message phone and text, and sub url settings) to the
 * material server. No getters read these fields; toValueJson reaches them through Gson reflection
 * and writes each non-null field under its own name, so renaming a field changes the key the
 * server sees. UbmcServiceImpl sends this request with the type Group.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.request;

/**
 * Request of the attach info (phone, message, sub url) of a group to the material server (UBMC).
 */
public class RequestGroup extends RequestBaseMaterial {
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

    public RequestGroup(Long mcId, Integer versionId, Integer groupId, Long phoneId, String phone,
            Long msgPhoneId, String msgPhone, String msgContent, String subUrlParam,
            String subUrlTitle, String subUrlLink, String subUrlWirelessLink) {
        super(mcId, versionId);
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

    /**
     * Only the fields that were set appear in the output; for example, with only groupId 7 set the
     * value is {"groupId":7}, and id and version are left out.
     */
    @Override
    public String tranformToValueString() {
        return toValueJson().toString();
    }
}
