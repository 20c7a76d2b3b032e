/*
 * Carries what one operation changed, from its owner and op kind down to the touched object and
 * its before and after texts. The six-argument constructor serves objects with no group; the
 * seven-argument one delegates to it and then sets the group id, so both share one
 * field-assignment path.
 */
package com.baidu.beidou.tool.vo;

import java.io.Serializable;

/**
 * What one operation changed: owner, op type and level, the object (and its group for
 * unit/keyword levels) and the before/after texts as stored.
 */
public class OptContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private int userid;
    private int opType;
    private int opLevel;
    private long opObjId;
    /**
     * Group of the object for unit and keyword levels; it stays 0 when the object is built with
     * the six-argument or the no-arg constructor.
     */
    private int groupId;
    /**
     * Texts are kept exactly as given, and no method here parses or checks them.
     */
    private String preContent;
    private String postContent;

    public OptContent() {
    }

    public OptContent(int userid, int opType, int opLevel, long opObjId, String preContent,
            String postContent) {
        this.userid = userid;
        this.opType = opType;
        this.opLevel = opLevel;
        this.opObjId = opObjId;
        this.preContent = preContent;
        this.postContent = postContent;
    }

    public OptContent(int userid, int opType, int opLevel, long opObjId, int groupId,
            String preContent, String postContent) {
        // Delegates so the shared fields are set in one place; groupId is the only field assigned
        // after the call.
        this(userid, opType, opLevel, opObjId, preContent, postContent);
        this.groupId = groupId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getOpLevel() {
        return opLevel;
    }

    public void setOpLevel(int opLevel) {
        this.opLevel = opLevel;
    }

    public long getOpObjId() {
        return opObjId;
    }

    public void setOpObjId(long opObjId) {
        this.opObjId = opObjId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPreContent() {
        return preContent;
    }

    public void setPreContent(String preContent) {
        this.preContent = preContent;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }
}
