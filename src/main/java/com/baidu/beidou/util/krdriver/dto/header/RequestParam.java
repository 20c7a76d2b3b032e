/*
 * Top-level serializable request: a HeaderParam plus an array of RequestContent entries. The
 * common service builds it with an empty HeaderParam and a one-element content array, then packs
 * it with McPacker as the body that follows the network header.
 */
package com.baidu.beidou.util.krdriver.dto.header;

import java.io.Serializable;

public class RequestParam implements Serializable {

    private static final long serialVersionUID = 8865447605994811465L;

    public RequestParam() {

    }

    public RequestParam(HeaderParam header) {
        this.header = header;
    }

    public RequestParam(HeaderParam header, RequestContent[] content) {
        this.header = header;
        this.content = content;
    }

    private HeaderParam header;
    /**
     * Stays null after the header-only constructor until setContent is called.
     */
    private RequestContent[] content;

    /**
     * @return the header
     */
    public HeaderParam getHeader() {
        return header;
    }

    /**
     * @param header the header to set
     */
    public void setHeader(HeaderParam header) {
        this.header = header;
    }

    /**
     * @return the content
     */
    public RequestContent[] getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(RequestContent[] content) {
        this.content = content;
    }

}
