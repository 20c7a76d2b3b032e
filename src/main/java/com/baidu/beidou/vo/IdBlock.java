package com.baidu.beidou.vo;

/**
 * A run of ids: beginid, beginid + 1, ..., num of them.
 */
public class IdBlock {

    private long beginid;
    private long num;

    public long getBeginid() {
        return beginid;
    }

    public void setBeginid(long beginid) {
        this.beginid = beginid;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }
}
