/*
 * Extends KrResultItemBO with a pspv figure that starts at 0.
 */
package com.baidu.beidou.util.krdriver.bo;

/**
 * 搜索统计调用关键词挖掘结果
 * 
 */
public class QTKrResultItemBO extends KrResultItemBO {
	private static final long serialVersionUID = 4506926511760868775L;
	
	private Long pspv = 0L;

	public Long getPspv() {
		return pspv;
	}


	public void setPspv(Long pspv) {
		this.pspv = pspv;
	}
}
