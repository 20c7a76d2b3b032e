/*
 * Carries the pre-consume day count from a balance-info query.
 */
package com.baidu.beidou.user.driver.vo;

/**
 * Function :返回结果
 * 
 * @ClassName: GetBalanceInfoResponse
 */

public class GetBalanceInfoResponse {
	
	/**
	 * Boxed, so null means no count was set.
	 */
	private Integer preConsumeDay;

	public Integer getPreConsumeDay() {
		return preConsumeDay;
	}

	public void setPreConsumeDay(Integer preConsumeDay) {
		this.preConsumeDay = preConsumeDay;
	}
}
