/*
 * Top-level request envelope given to McPacker: a header plus an array of call entries;
 * packRequest fills it with an empty HeaderParam and a one-element array.
 */
package com.baidu.beidou.util.redriver.dto.header;

import java.io.Serializable;

public class RequestParam implements Serializable {

    private static final long serialVersionUID = 6663170389389459249L;
    
    private HeaderParam header;
    
    /**
     * Stays null after the header-only constructor until setContent is called.
     */
    private RequestContent[] content;


    public RequestParam() {
        
    }
    
    public RequestParam(HeaderParam header) {
        this.header = header;
    }
    
    public RequestParam(HeaderParam header,RequestContent[] content) {
        this.header = header;
        this.content = content;
    }

    public HeaderParam getHeader() {
        return header;
    }

    public void setHeader(HeaderParam header) {
        this.header = header;
    }


    public RequestContent[] getContent() {
        return content;
    }

    public void setContent(RequestContent[] content) {
        this.content = content;
    }


}
