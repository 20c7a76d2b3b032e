/*
 * Value key of a group id and a gpId, fixed at construction with no setters, and usable in hash
 * maps and sets through its null-safe equals and hashCode.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Key of the interests of a group (gpId 0) or of a pack linked to it.
 */
public class GroupPackInterestKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private Long gpId;

    public Integer getGroupId() {
        return groupId;
    }

    public Long getGpId() {
        return gpId;
    }

    public GroupPackInterestKey(Integer groupId, Long gpId) {
        this.groupId = groupId;
        this.gpId = gpId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupPackInterestKey)) {
            return false;
        }
        GroupPackInterestKey that = (GroupPackInterestKey) obj;
        // Two keys match only when both fields are equal, with two nulls counting as equal.
        return (groupId == null ? that.groupId == null : groupId.equals(that.groupId))
                && (gpId == null ? that.gpId == null : gpId.equals(that.gpId));
    }

    @Override
    public int hashCode() {
        // For example groupId 5 and gpId 0L give 31*5+0 = 155; a null field counts as 0.
        return 31 * (groupId == null ? 0 : groupId.hashCode()) + (gpId == null ? 0 : gpId.hashCode());
    }
}
