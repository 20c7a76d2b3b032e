/*
 * Reply of a bridge user lookup: an integer status plus one item; BridgeServiceImpl accepts it
 * only when status equals BridgeConstant.STATUS_OK.
 */
package com.baidu.beidou.util.bridgedriver.bo;

/**
 * 桥接用户返回值BO类
 *
 */
public class BridgeResult {

    /**
     * 标志位
     */
    private int status;

    /**
     * 内容
     */
    private BridgeResultItem data;

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public BridgeResultItem getData() {
        return data;
    }
    public void setData(BridgeResultItem data) {
        this.data = data;
    }
}
