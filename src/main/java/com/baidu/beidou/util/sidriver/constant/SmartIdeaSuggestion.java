/*
 * Describes one product property offered to the user as a bean: internal name, display literal and
 * int type, each with a getter and setter.
 */
package com.baidu.beidou.util.sidriver.constant;

import java.io.Serializable;

/**
 * A product property offered to the user: name, display literal and type.
 */
public class SmartIdeaSuggestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String literal;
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

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
