package com.baidu.beidou.user.driver.vo;

/**
 * Answer of the defensor (V-mark) server: status 0 is success, data the payload.
 */
public class DefensorResult<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
