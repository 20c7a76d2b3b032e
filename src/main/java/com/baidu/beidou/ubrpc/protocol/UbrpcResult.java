package com.baidu.beidou.ubrpc.protocol;

/**
 * Marker for the result objects of ubrpc calls.
 */
public interface UbrpcResult {
}
