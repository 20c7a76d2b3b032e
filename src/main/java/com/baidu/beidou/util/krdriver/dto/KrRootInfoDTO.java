package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

/**
 * Word root entry of a KR request (word_root_array); nothing fills it yet.
 */
public class KrRootInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
