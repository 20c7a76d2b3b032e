/*
 * Holds one stored before or after text of an operation record as a serializable id and text pair,
 * both nullable until they are set.
 */
package com.baidu.beidou.tool.bo;

import java.io.Serializable;

/**
 * A before/after text of an operation record: history.operationtext{n}(id, text).
 */
public class OptText implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String text;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
