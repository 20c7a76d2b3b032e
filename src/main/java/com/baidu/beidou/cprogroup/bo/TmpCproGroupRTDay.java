package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * Temporary group relation row by day.
 */
public class TmpCproGroupRTDay implements Serializable {

    private static final long serialVersionUID = 1L;
}
