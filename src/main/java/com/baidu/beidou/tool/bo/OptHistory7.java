/*
 * Subclass of OptHistory that adds no fields; only its class differs.
 */
package com.baidu.beidou.tool.bo;

import java.io.Serializable;

/**
 * 分库分表记录操作日志实体
 * 
 */
public class OptHistory7 extends OptHistory implements Serializable {

    private static final long serialVersionUID = 11244197530609485L;

}
