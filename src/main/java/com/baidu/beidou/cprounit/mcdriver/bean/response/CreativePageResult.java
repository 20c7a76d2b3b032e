package com.baidu.beidou.cprounit.mcdriver.bean.response;

/**
 * A page of creatives of the rainbow creative server.
 */
public class CreativePageResult {
}
