package com.baidu.beidou.cprounit.vo;

/**
 * A picture property of a smart idea template.
 */
public class PicturePropertyVo {
}
