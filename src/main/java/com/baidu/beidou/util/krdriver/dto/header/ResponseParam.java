package com.baidu.beidou.util.krdriver.dto.header;

import java.io.Serializable;

/**
 * Top-level response envelope, mirroring RequestParam. Content may be null or empty, so check it
 * before indexing element 0.
 */
public class ResponseParam implements Serializable {

    private static final long serialVersionUID = 8763389224714889448L;

    /**
     * 头部信息
     */
    private HeaderParam header;

    /**
     * 内容
     */
    private ResponseContent[] content;

    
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
    public ResponseContent[] getContent() {
        return content;
    }

    
    /**
     * @param content the content to set
     */
    public void setContent(ResponseContent[] content) {
        this.content = content;
    }

}
