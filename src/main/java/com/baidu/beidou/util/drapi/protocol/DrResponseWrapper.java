package com.baidu.beidou.util.drapi.protocol;

import java.util.List;

/**
 * Body of a reply: the list of result objects under "data".
 */
public class DrResponseWrapper<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
