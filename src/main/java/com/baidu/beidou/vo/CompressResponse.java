package com.baidu.beidou.vo;

import java.util.List;

/**
 * Compressed id reply: JSON {status, errmsg, idBlockList[{beginid, num}]}.
 */
public class CompressResponse extends Response {

    private List<IdBlock> idBlockList;

    public List<IdBlock> getIdBlockList() {
        return idBlockList;
    }

    public void setIdBlockList(List<IdBlock> idBlockList) {
        this.idBlockList = idBlockList;
    }
}
