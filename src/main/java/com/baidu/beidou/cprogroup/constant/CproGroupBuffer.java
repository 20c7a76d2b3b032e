package com.baidu.beidou.cprogroup.constant;

/**
 * An entry of the USCbuffer mail buffer.
 */
public class CproGroupBuffer {
}
