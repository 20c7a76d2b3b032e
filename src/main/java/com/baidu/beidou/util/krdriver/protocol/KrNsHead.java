/*
 * NsHead subtype for the driver service. Its no-argument and provider constructors preset the
 * protocol version, while the byte-array constructor leaves all parsing to NsHead.
 */
package com.baidu.beidou.util.krdriver.protocol;

import com.baidu.beidou.util.krdriver.constant.KrConstant;
import com.baidu.beidou.util.socket.NsHead;

public class KrNsHead extends NsHead {

    /**
     * 默认构造函数，会填入默认的协议版本.
     */
    public KrNsHead() {
        version = KrConstant.KR_VERSION;
        provider = KrConstant.KR_PROVIDER_BEIDOU;
    }

    /**
     * 构造函数,会填入默认的协议版本.
     * @param provider 客户端名
     */
    public KrNsHead(String provider) {
        version = KrConstant.KR_VERSION;
        this.provider = provider;
    }

    /**
     * 构造.
     * @param input 输入.
     */
    public KrNsHead(byte[] input) {
        super(input);
    }
}
