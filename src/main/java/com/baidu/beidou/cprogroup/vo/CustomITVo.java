package com.baidu.beidou.cprogroup.vo;

import java.util.List;

/**
 * A custom interest with its packs of system interests (one list per "or" part).
 */
public class CustomITVo extends BaseVo<Integer> {

    private static final long serialVersionUID = 1L;

    private List<List<InterestVo>> itPacks;

    public List<List<InterestVo>> getItPacks() {
        return itPacks;
    }

    public void setItPacks(List<List<InterestVo>> itPacks) {
        this.itPacks = itPacks;
    }

    public CustomITVo() {
    }

    public CustomITVo(Integer cid, String name) {
        setId(cid);
        setName(name);
    }
}
