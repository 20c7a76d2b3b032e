package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Keywords recorded in operation history.
 */
public class KeywordInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
