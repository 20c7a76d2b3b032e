/*
 * Pairs an id with display text as a bean; the no-argument constructor leaves both null, the other
 * sets both at once.
 */
package com.baidu.beidou.util.vo;

import java.io.Serializable;

/**
 * An id with its display text.
 */
public class KeyValueVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed: the int constructor autoboxes, and null means unset.
     */
    private Integer id;
    private String value;

    public KeyValueVo() {
    }

    public KeyValueVo(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
