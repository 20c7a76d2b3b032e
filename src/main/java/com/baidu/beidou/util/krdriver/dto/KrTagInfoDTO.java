package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

/**
 * Word tag entry of a KR request (word_tag_array); nothing fills it yet.
 */
public class KrTagInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
