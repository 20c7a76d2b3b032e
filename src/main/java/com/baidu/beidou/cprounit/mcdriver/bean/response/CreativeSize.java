package com.baidu.beidou.cprounit.mcdriver.bean.response;

/**
 * A size of a creative in CreativeDetailResult.
 */
public class CreativeSize {
}
