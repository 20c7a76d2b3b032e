/*
 * Holds six nullable Long figures for one KR word: basic_uv, advanced_uv, final_score, sim_score,
 * src and pv. The no-argument constructor leaves all of them null; the six-argument one takes them
 * in the order basic_uv, advanced_uv, final_score, sim_score, src, pv.
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

public class WordInfoDTO implements Serializable {

    private static final long serialVersionUID = -4345930873087427601L;
    private Long basic_uv;
    private Long advanced_uv;
    private Long final_score;
    private Long sim_score;
    private Long src;
    private Long pv;

    public WordInfoDTO() {
    }

    /**
     * Each argument is matched to its field by name, so the order of the assignments below has no
     * effect on the result.
     */
    public WordInfoDTO(Long basic_uv, Long advanced_uv, Long final_score, Long sim_score, Long src,
            Long pv) {
        super();
        this.final_score = final_score;
        this.sim_score = sim_score;
        this.src = src;
        this.pv = pv;
        this.basic_uv = basic_uv;
        this.advanced_uv = advanced_uv;
    }

    public Long getFinal_score() {
        return final_score;
    }

    public void setFinal_score(Long final_score) {
        this.final_score = final_score;
    }

    public Long getSim_score() {
        return sim_score;
    }

    public void setSim_score(Long sim_score) {
        this.sim_score = sim_score;
    }

    public Long getSrc() {
        return src;
    }

    public void setSrc(Long src) {
        this.src = src;
    }

    public Long getPv() {
        return pv;
    }

    public void setPv(Long pv) {
        this.pv = pv;
    }

    public Long getAdvanced_uv() {
        return advanced_uv;
    }

    public void setAdvanced_uv(Long advanced_uv) {
        this.advanced_uv = advanced_uv;
    }

    public Long getBasic_uv() {
        return basic_uv;
    }

    public void setBasic_uv(Long basic_uv) {
        this.basic_uv = basic_uv;
    }

}
