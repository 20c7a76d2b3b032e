/*
 * Holds the per-read chunk size, 1460 bytes, used by the socket read helper.
 */
package com.baidu.beidou.util.socket;

public class Constant {

    /** 系统缓冲区大小 */
    public static final int SYS_RECV_BUFFER_SIZE = 1460;
}
