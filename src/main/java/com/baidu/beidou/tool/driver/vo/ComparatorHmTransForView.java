/*
 * Sorts HmTransForView objects by transId, largest first: for ids 3 and 5, the result puts 5
 * first. A null entry compares as equal.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.Comparator;

public class ComparatorHmTransForView implements Comparator<HmTransForView> {

	@Override
	public int compare(HmTransForView trans1, HmTransForView trans2) {
		if(trans1 == null || trans2 == null){
			return 0;
		}
		return trans2.getTransId().compareTo(trans1.getTransId());
	}
	
}
