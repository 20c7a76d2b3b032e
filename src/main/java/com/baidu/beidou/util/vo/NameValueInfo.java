/*
 * Carries an object's name, id and state as three text bean properties, with no checks or
 * conversions in the setters.
 */
package com.baidu.beidou.util.vo;

import java.io.Serializable;

/**
 * Name, value (id) and state of an object, all as text.
 */
public class NameValueInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The id, kept as text rather than a number.
     */
    private String value;
    /**
     * Also text; nothing here limits its values.
     */
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
