/*
 * Serializable record for one keyword inside a word pack. It ties together the pack id, name and
 * type, the keyword id and text, the word id, the pattern type, the target type, and the group,
 * plan and user ids. It can be filled by the full constructor or by the no-arg constructor and
 * setters. Every field is a wrapper type, so an unset value is null rather than 0.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * 词包关键字属性VO
 *
 */
public class PackKeywordVo implements Serializable {
	/**
	 * A fixed id keeps already serialized instances readable; changing it makes them fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6923435859054190110L;
	private Long gpId;
	private Integer packId;
	private String packName;
	private Long keywordId;
	private String keyword;
	private Long wordId;
	private Integer patternType;
	private Integer groupId;
	private Integer planId;
	private Integer userId;
	private Integer targetType;
	private Integer packType;
	
	public PackKeywordVo() {}

	/**
	 * Several neighbouring parameters share a type (keywordId and wordId are Long; groupId,
	 * planId, userId, targetType and packType are Integer), so swapped arguments still compile and
	 * are stored silently in the wrong fields.
	 */
	public PackKeywordVo(Long gpId, Integer packId, String packName,
			Long keywordId, String keyword, Long wordId, 
			Integer patternType, Integer groupId, Integer planId,
			Integer userId, Integer targetType, Integer packType) {
		super();
		this.gpId = gpId;
		this.packId = packId;
		this.packName = packName;
		this.keywordId = keywordId;
		this.keyword = keyword;
		this.wordId = wordId;
		this.patternType = patternType;
		this.groupId = groupId;
		this.planId = planId;
		this.userId = userId;
		this.targetType = targetType;
		this.packType = packType;
	}

	public Long getGpId() {
		return gpId;
	}

	public void setGpId(Long gpId) {
		this.gpId = gpId;
	}

	public Integer getPackId() {
		return packId;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public void setPackId(Integer packId) {
		this.packId = packId;
	}

	public Long getKeywordId() {
		return keywordId;
	}

	public void setKeywordId(Long keywordId) {
		this.keywordId = keywordId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Long getWordId() {
		return wordId;
	}

	public void setWordId(Long wordId) {
		this.wordId = wordId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getPlanId() {
		return planId;
	}

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	public Integer getPatternType() {
		return patternType;
	}

	public void setPatternType(Integer patternType) {
		this.patternType = patternType;
	}

	public Integer getTargetType() {
		return targetType;
	}

	public void setTargetType(Integer targetType) {
		this.targetType = targetType;
	}

	public Integer getPackType() {
		return packType;
	}

	public void setPackType(Integer packType) {
		this.packType = packType;
	}

	@Override
	public String toString() {
		// Fields are printed in a fixed order that differs from the declaration order: packType
		// follows packId, and targetType comes before groupId. StringBuilder.append(Object) prints
		// unset fields as "null", for example "PackKeywordVo gpId:null, packId:3, ...".
		StringBuilder sb = new StringBuilder();
		sb.append("PackKeywordVo gpId:"); sb.append(gpId);
		sb.append(", packId:"); sb.append(packId);
		sb.append(", packType:"); sb.append(packType);
		sb.append(", packName:"); sb.append(packName);
		sb.append(", keywordId:"); sb.append(keywordId);
		sb.append(", keyword:"); sb.append(keyword);
		sb.append(", wordId:"); sb.append(wordId);
		sb.append(", patternType:"); sb.append(patternType);
		sb.append(", targetType:"); sb.append(targetType);
		sb.append(", groupId:"); sb.append(groupId);
		sb.append(", planId:"); sb.append(planId);
		sb.append(", userId:"); sb.append(userId);
		return sb.toString();
	}
	
}
