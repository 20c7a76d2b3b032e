/*
 * Sorts HmSite objects by site id, largest first; a null site counts as equal to anything.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.Comparator;

public class ComparatorHmSite implements Comparator<HmSite> {

	@Override
	public int compare(HmSite site1, HmSite site2) {
		if(site1 == null || site2 == null){
			return 0;
		}
		return site2.getSite_id().compareTo(site1.getSite_id());
	}
	
}
