/*
 * Holds a shared empty list constant for SQL template parameters with no data.
 */
package com.baidu.beidou.stat.constant;

import java.util.ArrayList;
import java.util.List;

public class SysProp {

    /** sql模板中的参数。若没有数据，直接返回不查DB */
    public static final List ZERO_LIST = new ArrayList(0);
}
