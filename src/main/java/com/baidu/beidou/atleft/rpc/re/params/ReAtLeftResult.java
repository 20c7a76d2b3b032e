/*
 * Response bean for the RE at_left call, holding an error code, per-ID UV and PV lists for
 * summaries and patterns, several aggregate UV and PV totals, and the search ID. Every field is a
 * boxed type or a list, so any of them is null if never set.
 */
package com.baidu.beidou.atleft.rpc.re.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * at_left返回结果
 */
public class ReAtLeftResult implements UbrpcResult {

	/**
	 * Success value for errcode; the facade compares against the literal 0, which equals it, and
	 * also treats a null errcode as success.
	 */
	public static final int STATUS_OK = 0;
	
	private Integer errcode;
	/**
	 * The facade returns these lists directly to its callers, substituting an empty list for null.
	 */
	private List<ReAtLeftResult.AtLeftResult> summaryResultList;
	private List<ReAtLeftResult.AtLeftResult> patternResultList;
	private Long totalUV;
	private Long regionUV;
	private Long crowdUV;
	private Long totalPV;
	private Long mediumUV;
	
	private String search_id;
		
	/**
	 * One entry per requested summary or pattern ID, pairing the ID with its PV and UV counts.
	 */
	public static class AtLeftResult {
		private Integer id;
		private Long PV;
		private Long UV;
		
		public Integer getId() {
			return id;
		}
		public void setId(Integer id) {
			this.id = id;
		}
		
		/**
		 * JSON字段名固定为"PV"
		 */
		@JsonProperty(value = "PV")
		public Long getPV() {
			return PV;
		}
		public void setPV(Long pV) {
			PV = pV;
		}
		
		/**
		 * JSON字段名固定为"UV"
		 */
		@JsonProperty(value = "UV")
		public Long getUV() {
			return UV;
		}
		public void setUV(Long uV) {
			UV = uV;
		}
	}

	public Long getMediumUV() {
		return mediumUV;
	}
	public void setMediumUV(Long mediumUV) {
		this.mediumUV = mediumUV;
	}
	public Integer getErrcode() {
		return errcode;
	}
	public void setErrcode(Integer errcode) {
		this.errcode = errcode;
	}
	public List<ReAtLeftResult.AtLeftResult> getSummaryResultList() {
		return summaryResultList;
	}
	public void setSummaryResultList(
			List<ReAtLeftResult.AtLeftResult> summaryResultList) {
		this.summaryResultList = summaryResultList;
	}
	public List<ReAtLeftResult.AtLeftResult> getPatternResultList() {
		return patternResultList;
	}
	public void setPatternResultList(
			List<ReAtLeftResult.AtLeftResult> patternResultList) {
		this.patternResultList = patternResultList;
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
	public Long getCrowdUV() {
		return crowdUV;
	}
	public void setCrowdUV(Long crowdUV) {
		this.crowdUV = crowdUV;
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
	/**
	 * Unlike ReAtLeftParam, this setter applies no length limit to the search ID.
	 */
	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}
	
}
