/*
 * Describes the signed-in user a request acts for: id and name, the sets of role and auth names,
 * and the request ip, as a serializable bean.
 */
package com.baidu.beidou.user.bo;

import java.io.Serializable;
import java.util.Set;

/**
 * The signed-in user a request acts for, with his roles and auths.
 */
public class Visitor implements Serializable {
    private static final long serialVersionUID = 11858583208184L;

    private Integer userid;
    private String username;
    /**
     * Role and auth names are held as sets, so membership checks are direct and duplicates
     * collapse; both are null until set.
     */
    private Set<String> roles;
    private Set<String> auths;
    /**
     * Client ip as text; nothing here checks its form.
     */
    private String ip;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public Set<String> getAuths() {
        return auths;
    }

    public void setAuths(Set<String> auths) {
        this.auths = auths;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
