package com.baidu.beidou.util.krdriver.bo;

/**
 * 扩展了返回结果中的信息，用于记录URL Num
 * 新增了一个url_num字段
 *
 */
public class CTKrResultItemBO extends KrResultItemBO {

	private static final long serialVersionUID = -1081317914063990082L;
	
	/**
	 * This defaults to 0 rather than null, so an unset url count reads as zero.
	 */
	private Long url_num = 0L;
	
	/**
	 * @return the url_num
	 */
	public Long getUrl_num() {
		return url_num;
	}
	/**
	 * @param url_num the url_num to set
	 */
	public void setUrl_num(Long url_num) {
		this.url_num = url_num;
	}
	
	
}
