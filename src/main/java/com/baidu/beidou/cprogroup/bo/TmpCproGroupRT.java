package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * Temporary group relation row.
 */
public class TmpCproGroupRT implements Serializable {

    private static final long serialVersionUID = 1L;

    // mapped by field (TmpCproGroupRT.hbm.xml); TmpCproGroupRTDaoImpl queries groupId and relationType
    private Long id;
    private Long groupId;
    private Integer relationType;
}
