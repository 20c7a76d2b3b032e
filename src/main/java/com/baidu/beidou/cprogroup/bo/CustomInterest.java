/*
 * Stores a user's named interest together with its expression text, keyed by cid and owned by
 * userId. The expression is kept as one raw string that is neither parsed nor checked here, so
 * every reader must split it itself.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * A user-defined interest: expression "iid,iid|iid" (comma = and, bar = or).
 */
public class CustomInterest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer cid;

    private Integer userId;

    private String name;

    private String expression;

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
