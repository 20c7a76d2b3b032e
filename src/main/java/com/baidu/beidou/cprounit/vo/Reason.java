package com.baidu.beidou.cprounit.vo;

import java.io.Serializable;

/**
 * A refuse reason of the audit: id, type, and the texts shown to the client and to the manager.
 */
public class Reason implements Serializable {
    private static final long serialVersionUID = 30952553269339L;

    private Integer id;
    private int type;
    private String client;
    private String manager;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }
}
