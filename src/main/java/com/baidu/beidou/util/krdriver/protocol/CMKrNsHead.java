/*
 * NsHead subtype the common service uses to build request headers and parse response headers.
 */
package com.baidu.beidou.util.krdriver.protocol;

import com.baidu.beidou.util.socket.NsHead;

public class CMKrNsHead extends NsHead {

    /**
     * 默认构造函数.
     */
    public CMKrNsHead() {
    }

    /**
     * 构造.
     * @param input 输入.
     */
    public CMKrNsHead(byte[] input) {
        super(input);
    }
}
