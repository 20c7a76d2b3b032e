package com.baidu.beidou.util.krdriver.dto.header;

import java.io.Serializable;

/**
 * One entry of a request content array. The defaults are service kr_server, method query and id 0.
 */
public class RequestContent implements Serializable {

    private static final long serialVersionUID = 5888490260059113375L;

    public RequestContent() {
    }

    /**
     * This constructor replaces every default, including with null values passed in.
     */
    public RequestContent(String service_name, RequestContentUnit params, Long id,
            String method) {
        this.service_name = service_name;
        this.params = params;
        this.id = id;
        this.method = method;
    }

    /**
     * Field initializers run before any constructor body, so constructor arguments override these
     * defaults.
     */
    private String service_name = "kr_server";
    private RequestContentUnit params;
    private Long id = 0L;
    private String method = "query";

    /**
     * @return the service_name
     */
    public String getService_name() {
        return service_name;
    }

    /**
     * @param service_name the service_name to set
     */
    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * @return the params
     */
    public RequestContentUnit getParams() {
        return params;
    }

    /**
     * @param params the params to set
     */
    public void setParams(RequestContentUnit params) {
        this.params = params;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the method
     */
    public String getMethod() {
        return method;
    }

    /**
     * @param method the method to set
     */
    public void setMethod(String method) {
        this.method = method;
    }
}
