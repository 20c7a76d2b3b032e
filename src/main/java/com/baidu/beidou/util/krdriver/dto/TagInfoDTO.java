package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

/**
 * Relation, heat, PV and competition of one trusted word root, all Long and null until set. It has
 * the same serialVersionUID as TradeWordInfoDTO. The classes still differ, so neither deserializes
 * as the other.
 */
public class TagInfoDTO implements Serializable {

	private static final long serialVersionUID = 8951332837655242542L;

	/**
	 * 可信词根所属词根相关程度
	 */
	private Long relation;

	/**
	 * 可信词根所属词根热度
	 */
	private Long hot;

	/**
	 * 可信词根 PV
	 */
	private Long pv;

	/**
	 * 可信词根竞争度
	 */
	private Long competition;

	public TagInfoDTO() {
		super();
	}

	public TagInfoDTO(Long relation, Long hot, Long pv, Long competition) {
		super();
		this.relation = relation;
		this.hot = hot;
		this.pv = pv;
		this.competition = competition;
	}

	/**
	 * @return the relation
	 */
	public Long getRelation() {
		return relation;
	}

	/**
	 * @param relation
	 *            the relation to set
	 */
	public void setRelation(Long relation) {
		this.relation = relation;
	}

	/**
	 * @return the pv
	 */
	public Long getPv() {
		return pv;
	}

	/**
	 * @param pv
	 *            the pv to set
	 */
	public void setPv(Long pv) {
		this.pv = pv;
	}

	/**
	 * @return the competition
	 */
	public Long getCompetition() {
		return competition;
	}

	/**
	 * @param competition
	 *            the competition to set
	 */
	public void setCompetition(Long competition) {
		this.competition = competition;
	}

	/**
	 * @return the hot
	 */
	public Long getHot() {
		return hot;
	}

	/**
	 * @param hot
	 *            the hot to set
	 */
	public void setHot(Long hot) {
		this.hot = hot;
	}

}
