/*
 * Head type used for both encoding and decoding, adding nothing to NsHead beyond its two
 * constructors.
 */
package com.baidu.beidou.util.redriver.protocol;

import com.baidu.beidou.util.socket.NsHead;

public class REHead extends NsHead {
    public REHead() {
        super();
    }

    public REHead(byte[] input) {
        super(input);
    }

}
