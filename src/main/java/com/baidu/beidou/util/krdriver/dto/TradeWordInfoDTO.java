/*
 * Holds three nullable Long figures, hot, pv and competition, with plain accessors.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

public class TradeWordInfoDTO implements Serializable {
    private static final long serialVersionUID = 8951332837655242542L;

    private Long hot;
    private Long pv;
    private Long competition;

    public TradeWordInfoDTO() {
	super();
    }

    /**
     * relation is not stored anywhere; only the last three arguments reach fields.
     */
    public TradeWordInfoDTO(Long relation, Long hot, Long pv, Long competition) {
	super();
	this.hot = hot;
	this.pv = pv;
	this.competition = competition;
    }

    public Long getPv() {
	return pv;
    }

    public void setPv(Long pv) {
	this.pv = pv;
    }

    public Long getCompetition() {
	return competition;
    }

    public void setCompetition(Long competition) {
	this.competition = competition;
    }

    public Long getHot() {
	return hot;
    }

    public void setHot(Long hot) {
	this.hot = hot;
    }

}
