/*
 * Header type for cookie-server messages; both constructors defer entirely to NsHead.
 */
package com.baidu.beidou.util.lpdriver.bo;

import com.baidu.beidou.util.socket.NsHead;

public class LPHead extends NsHead {
    
    public LPHead() {
        super();
    }
    
    public LPHead(byte[] buf) {
        super(buf);
    }
}
