/*
 * Holds the country map keyed by integer; the getter and setter pass the map object itself,
 * without copying.
 */
package com.baidu.beidou.cprogroup.cache;

import java.util.Map;

public class AreaCache{
	
	private Map<Integer, CountryItem> country;

	public Map<Integer, CountryItem> getCountry() {
		return country;
	}

	public void setCountry(Map<Integer, CountryItem> country) {
		this.country = country;
	}
	
}
