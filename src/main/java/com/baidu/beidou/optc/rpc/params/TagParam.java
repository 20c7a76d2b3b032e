package com.baidu.beidou.optc.rpc.params;

/**
 * Request of getGroupProposal: user, cp id and tag.
 */
public class TagParam extends BaseParam {

    private Integer tag;

    public TagParam(Integer userId, Integer cpId, Integer tag) {
        super(userId, cpId);
        this.tag = tag;
    }

    public Integer getTag() {
        return tag;
    }
}
