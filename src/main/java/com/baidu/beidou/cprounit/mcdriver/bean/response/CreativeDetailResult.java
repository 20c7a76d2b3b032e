package com.baidu.beidou.cprounit.mcdriver.bean.response;

import java.util.List;

/**
 * 创意的详细信息响应
 * 
 * 
 */
public class CreativeDetailResult {

    private long              creativeId;

    private long              ucid;

    private String            name;

    /**
     * Stored apart from sizes; nothing in this class keeps it equal to sizes.size(), so either may
     * be set alone.
     */
    private int               sizeCount;

    private String            creativeType;

    private List<CreativeSize> sizes;

    public long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public long getUcid() {
        return ucid;
    }

    public void setUcid(long ucid) {
        this.ucid = ucid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSizeCount() {
        return sizeCount;
    }

    public void setSizeCount(int sizeCount) {
        this.sizeCount = sizeCount;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public List<CreativeSize> getSizes() {
        return sizes;
    }

    public void setSizes(List<CreativeSize> sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null", and sizes through List.toString,
        // which calls toString on each element.
        return "CreativeDetailResult [creativeId=" + creativeId + ", ucid=" + ucid
                + ", name=" + name + ", sizeCount=" + sizeCount + ", creativeType="
                + creativeType + ", sizes=" + sizes + "]";
    }

}
