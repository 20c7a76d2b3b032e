/*
 * Decoded reply envelope mirroring RequestParam; decode reads only content[0] and returns null
 * when the array is null or empty.
 */
package com.baidu.beidou.util.redriver.dto.header;

import java.io.Serializable;

public class ResponseParam implements Serializable {

    private static final long serialVersionUID = -1175023612177631613L;

    private HeaderParam header;
    
    private ResponseContent[] content;

    public HeaderParam getHeader() {
        return header;
    }

    public void setHeader(HeaderParam header) {
        this.header = header;
    }

    public ResponseContent[] getContent() {
        return content;
    }

    public void setContent(ResponseContent[] content) {
        this.content = content;
    }


}
