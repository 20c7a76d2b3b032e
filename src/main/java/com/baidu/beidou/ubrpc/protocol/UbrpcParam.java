package com.baidu.beidou.ubrpc.protocol;

/**
 * Marker for the request objects of ubrpc calls.
 */
public interface UbrpcParam {
}
