/*
 * Wraps one entry of a reply envelope, holding its result_params unit behind a plain getter and
 * setter pair.
 */
package com.baidu.beidou.util.krdriver.dto.header;

import java.io.Serializable;

/**
 * One entry of the reply envelope: {result_params: {res}}.
 */
public class ResponseContent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Named exactly as the reply's result_params key.
     */
    private ResponseContentUnit result_params;

    public ResponseContentUnit getResult_params() {
        return result_params;
    }

    public void setResult_params(ResponseContentUnit result_params) {
        this.result_params = result_params;
    }
}
