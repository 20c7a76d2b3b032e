package com.baidu.beidou.util;

/**
 * The same helpers as {@link com.baidu.beidou.common.util.JsonUtils}, under the name the util
 * package's callers use.
 */
public class JsonUtils extends com.baidu.beidou.common.util.JsonUtils {
}
