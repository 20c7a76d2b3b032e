// Stands in for the audit refuse-reason server's reason bo.
// Holds only the members this project calls.
package com.baidu.ub.beidou.refusereason.bo;

import java.io.Serializable;

/**
 * A refuse reason: its id and the texts shown to the client and to the manager.
 */
public class Reason implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private String client;
    private String manager;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
