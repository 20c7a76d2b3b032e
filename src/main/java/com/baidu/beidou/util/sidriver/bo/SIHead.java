/*
 * Adds nothing to NsHead; both constructors delegate, one building the head from raw header bytes.
 */
package com.baidu.beidou.util.sidriver.bo;

import com.baidu.beidou.util.socket.NsHead;

/**
 * <p>Title: SIHead</p><br>
 */
public class SIHead extends NsHead {

    public SIHead() {
        super();
    }
    
    public SIHead(byte[] byteHead) {
        super(byteHead);
    }

}
