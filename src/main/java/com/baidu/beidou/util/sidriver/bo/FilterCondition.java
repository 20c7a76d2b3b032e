/*
 * Holds one product filter for the smart idea server as four plain bean properties: field name,
 * operation, value as text and an int value type.
 */
package com.baidu.beidou.util.sidriver.bo;

import java.io.Serializable;

/**
 * A product filter sent to the smart idea server: name, operation, value and value type.
 */
public class FilterCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String operation;
    /**
     * Kept as text whatever its kind; type says how to read it.
     */
    private String value;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
