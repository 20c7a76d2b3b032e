package com.baidu.beidou.cprounit.vo;

/**
 * A unit view that carries the image or flash file bytes themselves (direct upload).
 */
public class UnitInfoView2 extends UnitInfoView {
    private static final long serialVersionUID = 2318812730611422331L;

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
