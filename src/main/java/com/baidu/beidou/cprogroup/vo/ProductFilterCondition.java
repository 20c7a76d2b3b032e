/*
 * Serializable product filter condition of a name, an operation and a value, plus a literal and an
 * int type. toDbString joins the first three with commas, and getOptContent returns that same
 * string as the history text, so the stored form and the recorded form always match.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.util.vo.OptContentProvider;

import java.io.Serializable;

/**
 * A product filter condition "name,operation,value"; literal and type come from the smart-idea suggestion.
 */
public class ProductFilterCondition implements Serializable, OptContentProvider<String> {

    private static final long serialVersionUID = 1L;

    private String name;

    private String operation;

    private String value;

    private String literal;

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

    /**
     * @return "name,operation,value" as stored in the database
     */
    public String toDbString() {
        // Parts are joined without escaping and a null part appears as the text null; literal and
        // type are left out, e.g. price, gt and 10 give price,gt,10.
        return name + "," + operation + "," + value;
    }

    /**
     * The text recorded in operation history.
     */
    @Override
    public String getOptContent() {
        return toDbString();
    }
}
