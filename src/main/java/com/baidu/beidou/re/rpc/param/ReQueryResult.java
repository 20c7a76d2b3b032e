/*
 * Forms the reply that matches ReQueryParam and implements UbrpcResult. It carries an error code,
 * per-dimension UV counts for region, interest, behavior, audience combination, person attributes
 * and media, plus a total UV, a total PV and the search id. All counts start at 0 rather than
 * null, while errcode and search_id start null until they are set. Unlike ReQueryParam, this class
 * applies no length check to search_id.
 */
package com.baidu.beidou.re.rpc.param;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

public class ReQueryResult implements UbrpcResult{
	/**
	 * The errcode value for success. Because errcode is a boxed Integer that starts null, compare
	 * it with equals or check for null first; unboxing a null errcode throws a
	 * NullPointerException.
	 */
	public static final int STATUS_OK = 0;
	
	private Integer errcode;
	/**
	 * These fields are boxed Longs, so a setter may store null. A getter then returns null even
	 * though the default is 0, and unboxing that value throws a NullPointerException.
	 */
	private Long totalUV = 0l;			
	private Long regionUV = 0l;
	private Long interestUV = 0l;
	private Long behaviorUV = 0l;
	private Long audienceCombinationUV = 0l;
	private Long personAttributeUV = 0l;
	private Long mediumUV = 0l;
	private Long totalPV = 0l;
	private String search_id;
	
	public Integer getErrcode() {
		return errcode;
	}
	public void setErrcode(Integer errcode) {
		this.errcode = errcode;
	}
	public Long getTotalUV() {
		return totalUV;
	}
	public void setTotalUV(Long totalUV) {
		this.totalUV = totalUV;
	}
	public Long getRegionUV() {
		return regionUV;
	}
	public void setRegionUV(Long regionUV) {
		this.regionUV = regionUV;
	}
	public Long getInterestUV() {
		return interestUV;
	}
	public void setInterestUV(Long interestUV) {
		this.interestUV = interestUV;
	}
	public Long getBehaviorUV() {
		return behaviorUV;
	}
	public void setBehaviorUV(Long behaviorUV) {
		this.behaviorUV = behaviorUV;
	}
	public Long getAudienceCombinationUV() {
		return audienceCombinationUV;
	}
	public void setAudienceCombinationUV(Long audienceCombinationUV) {
		this.audienceCombinationUV = audienceCombinationUV;
	}
	public Long getPersonAttributeUV() {
		return personAttributeUV;
	}
	public void setPersonAttributeUV(Long personAttributeUV) {
		this.personAttributeUV = personAttributeUV;
	}
	public Long getMediumUV() {
		return mediumUV;
	}
	public void setMediumUV(Long mediumUV) {
		this.mediumUV = mediumUV;
	}
	public Long getTotalPV() {
		return totalPV;
	}
	public void setTotalPV(Long totalPV) {
		this.totalPV = totalPV;
	}
	public String getSearch_id() {
		return search_id;
	}
	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}

}
