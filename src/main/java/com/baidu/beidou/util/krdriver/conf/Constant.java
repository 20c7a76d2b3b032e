/*
 * Shared lengths and counts for KR request and response packets, plus two property file names;
 * implementing classes inherit these as their own constants.
 */
package com.baidu.beidou.util.krdriver.conf;

public interface Constant {
	int WORD_LEN = 64;
	int URL_LEN = 1024;
	int OSCAR_RES_NUM = 20;
	
	int NSHEAD_LEN = 36;
	int KR_WORD_REQ_LEN = 92;
	int KR_ADVANCED_REQ_LEN = 16;
	int NEGATIVE_WORD_REQ_LEN = 68;
	//big endian int类型4个字节
	int ZONE_WORD_REQ_LEN = 4*17+4*1;
	//书名号内封装kr协议的包
	int KR_PAGE_REQ_LEN = 1048;
	
	int KR_RES_LEN = 96; 
	int KR_RES_HEAD_LEN = 4;
	int ZONE_RES_LEN = 4*3;
	int MON_RES_LEN = 2*4;
	String KR_PROP_FILE = "kr";
	String KRPAGE_PROP_FILE = "krpage";
}
