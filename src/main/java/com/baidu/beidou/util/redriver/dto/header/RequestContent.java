/*
 * One call entry of the request envelope, naming the target service and method and carrying the
 * parameters and an id.
 */
package com.baidu.beidou.util.redriver.dto.header;

import java.io.Serializable;

public class RequestContent implements Serializable {

    private static final long serialVersionUID = 39477823210044144L;

    public RequestContent() {

    }

    /**
     * Overwrites every default, so a null argument leaves that field null instead of re_server,
     * re_kr_query or 0.
     */
    public RequestContent(String service_name, RequestContentUnit params,
            Long id, String method) {
        this.service_name = service_name;
        this.params = params;
        this.id = id;
        this.method = method;
    }

    /**
     * Defaults equal REConstant.SERVER_NAME and METHOD with id 0; packRequest depends on them by
     * using the no-arg constructor.
     */
    private String service_name = "re_server";

    private RequestContentUnit params;

    private Long id = 0L;

    private String method = "re_kr_query";

    /************** getter and setter *********/
    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public RequestContentUnit getParams() {
        return params;
    }

    public void setParams(RequestContentUnit params) {
        this.params = params;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }



}
