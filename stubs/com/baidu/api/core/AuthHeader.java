// Stands in for the DR API core library's request header (the JSON envelope's "header").
// Holds only the members this project calls.
package com.baidu.api.core;

/**
 * Credentials and target account of a DR API call.
 */
public class AuthHeader {

    private String username;
    private String password;
    private String token;
    private String target;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
