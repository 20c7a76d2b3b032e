package com.baidu.beidou.tool.param.request;

import com.baidu.beidou.util.drapi.protocol.DrRequest;

import java.util.List;

/**
 * Asks FC to drop the given audiences: JSON {peopleIds[]}.
 */
public class DelBeidouPeopleRequest implements DrRequest {

    private List<Long> peopleIds;

    public DelBeidouPeopleRequest(List<Long> peopleIds) {
        this.peopleIds = peopleIds;
    }

    public List<Long> getPeopleIds() {
        return peopleIds;
    }
}
