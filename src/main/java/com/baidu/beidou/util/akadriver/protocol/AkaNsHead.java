package com.baidu.beidou.util.akadriver.protocol;

import com.baidu.beidou.util.socket.NsHead;

/**
 * AKA 协议的NsHead定义
 * 
 */
public class AkaNsHead extends NsHead {

    /**
     * @param id 由AkaServiceDriver中取得clientId传入该值
     */
    public AkaNsHead(int id){
        // These header values are fixed for every instance built this way; only id varies per
        // client.
        this.id=id;
        this.version=1;
        this.provider="beidou";
        this.reserved=2;
    }

    /**
     * @param input the NsHead binary string
     */
    public AkaNsHead(byte[] input) {
        super(input);
    }

}
