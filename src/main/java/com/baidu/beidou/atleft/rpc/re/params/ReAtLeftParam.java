/*
 * Request bean for the RE at_left call, grouping the at_left, region and medium sub-queries with a
 * search ID; the only check it makes is the ID length limit in setSearch_id.
 */
package com.baidu.beidou.atleft.rpc.re.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

/**
 * at_left请求参数
 */
public class ReAtLeftParam implements UbrpcParam {

	public final static int SEARCH_ID_MAXLEN = 64;
	
	private AtLeftQuery atLeftQuery;
	private RegionQuery regionQuery;
	private MediumQuery mediumQuery;
	private String search_id;
	
	public RegionQuery getRegionQuery() {
		return regionQuery;
	}

	public void setRegionQuery(RegionQuery regionQuery) {
		this.regionQuery = regionQuery;
	}

	public AtLeftQuery getAtLeftQuery() {
		return atLeftQuery;
	}

	public void setAtLeftQuery(AtLeftQuery atLeftQuery) {
		this.atLeftQuery = atLeftQuery;
	}

	public MediumQuery getMediumQuery() {
		return mediumQuery;
	}

	public void setMediumQuery(MediumQuery mediumQuery) {
		this.mediumQuery = mediumQuery;
	}

	public String getSearch_id() {
		return search_id;
	}

	public void setSearch_id(String search_id) {
		// Null is allowed and left for the facade's callMethod to fill; a 64-character ID passes,
		// a 65-character one throws.
		if (search_id != null
				&& search_id.length() > SEARCH_ID_MAXLEN) {
			throw new RuntimeException("id's max length is " + SEARCH_ID_MAXLEN);
		}
		
		this.search_id = search_id;
	}
	
}
