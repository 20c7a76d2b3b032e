/*
 * Forms the reach-estimate request and implements UbrpcParam. It bundles region, interest,
 * behavior, audience combination, gender, media and global exclusion criteria with a traffic type
 * and a search id. The region, interest, behavior and media sub-queries start as new empty
 * objects, while audienceCombinationQuery and globalExclusion stay null until they are set. The
 * only validation is in setSearch_id, which rejects ids longer than SEARCH_ID_MAXLEN.
 */
package com.baidu.beidou.re.rpc.param;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

public class ReQueryParam implements UbrpcParam {
	public final static int SEARCH_ID_MAXLEN = 64;   //search_id 最大长度
	
	/**
	 * Defaults to 2 rather than 0 when the caller never sets it.
	 */
	private int trafficType = 2; //查询类型
	// 地域定向查询，统计每个地域的人群覆盖情况
	private RegionQuery regionQuery  = new RegionQuery();
	// 兴趣定向查询
	private InterestQuery interestQuery = new InterestQuery();
	// 行为定向查询
	private BehaviorQuery behaviorQuery = new BehaviorQuery();
	// 受众细分查询
	private AudienceCombinationQuery audienceCombinationQuery;
	// 性别
	private int genderType = 0;
	// 媒体定向查询（行业、网站、频道）
	private MediumQuery mediumQuery = new MediumQuery();
	// 全局排除
	private GlobalExclusion globalExclusion; 
	//搜索ID
	private String search_id;
	
	public int getTrafficType() {
		return trafficType;
	}
	public void setTrafficType(int trafficType) {
		this.trafficType = trafficType;
	}
	public RegionQuery getRegionQuery() {
		return regionQuery;
	}
	public void setRegionQuery(RegionQuery regionQuery) {
		this.regionQuery = regionQuery;
	}
	public InterestQuery getInterestQuery() {
		return interestQuery;
	}
	public void setInterestQuery(InterestQuery interestQuery) {
		this.interestQuery = interestQuery;
	}
	public BehaviorQuery getBehaviorQuery() {
		return behaviorQuery;
	}
	public void setBehaviorQuery(BehaviorQuery behaviorQuery) {
		this.behaviorQuery = behaviorQuery;
	}
	public AudienceCombinationQuery getAudienceCombinationQuery() {
		return audienceCombinationQuery;
	}
	public void setAudienceCombinationQuery(
			AudienceCombinationQuery audienceCombinationQuery) {
		this.audienceCombinationQuery = audienceCombinationQuery;
	}
	public int getGenderType() {
		return genderType;
	}
	public void setGenderType(int genderType) {
		this.genderType = genderType;
	}
	public MediumQuery getMediumQuery() {
		return mediumQuery;
	}
	public void setMediumQuery(MediumQuery mediumQuery) {
		this.mediumQuery = mediumQuery;
	}
	public GlobalExclusion getGlobalExclusion() {
		return globalExclusion;
	}
	public void setGlobalExclusion(GlobalExclusion globalExclusion) {
		this.globalExclusion = globalExclusion;
	}
	public String getSearch_id() {
		return search_id;
	}
	public void setSearch_id(String search_id) {
		// A null id passes the check, so the id can be cleared. A 65-character id throws a
		// RuntimeException and leaves the earlier value unchanged, while exactly 64 characters is
		// accepted. String.length counts UTF-16 units, so some characters count as two.
		if (search_id != null && search_id.length() > SEARCH_ID_MAXLEN) {
			throw new RuntimeException("id's max length is " + SEARCH_ID_MAXLEN);
		}
		this.search_id = search_id;
	}
	
	/**
	 * Returns the same value as the public constant, 64.
	 */
	public static int getSearchIdMaxlen(){
		return SEARCH_ID_MAXLEN;
	}
}
