package com.baidu.beidou.tool.vo;

import com.baidu.beidou.tool.transform.OpTypeTransform;

import java.io.Serializable;

/**
 * One kind of recorded operation: its code, the level of the object it acts on, its names and
 * the transformer that writes/reads its before/after texts. Filled by configuration.
 */
public class OpTypeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int opType;
    private int opLevel;
    private String opName;
    private String typeName;
    private OpTypeTransform transformer;

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getOpLevel() {
        return opLevel;
    }

    public void setOpLevel(int opLevel) {
        this.opLevel = opLevel;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public OpTypeTransform getTransformer() {
        return transformer;
    }

    public void setTransformer(OpTypeTransform transformer) {
        this.transformer = transformer;
    }
}
