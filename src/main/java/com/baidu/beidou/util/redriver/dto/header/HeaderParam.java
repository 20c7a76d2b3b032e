package com.baidu.beidou.util.redriver.dto.header;

import java.io.Serializable;

/**
 * Header of the request/response envelope; sent empty.
 */
public class HeaderParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
