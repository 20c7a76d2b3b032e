/*
 * Carries one KR keyword request: sid, client source, mode, targeting, seeds as words or a URL,
 * result count, owner and ad ids, zone ids, filter words, traffic type, and word tag and root
 * arrays. Field initializers give the defaults: sid -1, req_src "beidou_web", targeting 7, req_num
 * 450, uv_type 1, alivedays 7, the other id fields 0, and null for kr_mode and every array. Each
 * of the five argument constructors runs those initializers first, then overwrites only the fields
 * it takes. Arrays are stored and returned by reference, so a caller that edits one also changes
 * the request.
 */
package com.baidu.beidou.util.krdriver.dto;

import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.util.krdriver.constant.KrConstant;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KrRequestDTO implements Serializable {
    private static final long serialVersionUID = -2102182991859277815L;
    /**
     * 请求号，用于将请求和应答一一对应
     */
    private Long sid = -1L;

    /**
     * 客户端标识符，服务器用于识别不同业务
     */
    private String req_src = "beidou_web";

    /**
     * 提词模式，可单独使用也可联合使用，选择不同模式时，请参照说明文档。
     */
    private Long kr_mode;

    /**
     *  重组类型
     * */
    private Long targeting = 7L;

    /**
     * 种子词的数组
     */
    private KrSeedWordInfoDTO[] seed_word_array;

    /**
     * 种子url
     */
    private String seed_url;

    /**
     * 请求返回的关键词数目
     */
    private Long req_num = KrConstant.DEFAULT_RES_KEYWORD_NUM;

    /**
     * uv类型, 1为普通uv, 2为高级（专家）uv
     */
    private Long uv_type = 1L;

    /**
     * 行业
     */
    private Long trade_id = 0L;

    /**
     * 用户id
     */
    private Long userid = 0L;

    /**
     * 计划id
     */
    private Long plan_id = 0L;

    /**
     * 单元id
     */
    private Long unit_id = 0L;

    /**
     * 创意id
     */
    private Long ad_id = 0L;

    /**
     * 创意存活天数
     */
    private Long alivedays = 7L;

    /**
     * 指定区域id用的
     */
    private Long[] zone_search_ids;

    /**
     * 过滤用的词
     */
    private String[] zone_filter_words;

    /**
     * No constructor sets traffic_type, so it stays CproGroupConstant.TRAFFIC_TYPE_NOVA until
     * setTraffic_type is called.
     */
    private int traffic_type = CproGroupConstant.TRAFFIC_TYPE_NOVA;
    
    /**
     * word_tag_array and word_root_array are set only by the tag constructor or their setters;
     * every other constructor leaves them null.
     */
    private KrTagInfoDTO[] word_tag_array;
    
    private KrRootInfoDTO[] word_root_array;

    public KrRequestDTO() {
	super();
    }

    /**
     * Sets every field except traffic_type and the tag and root arrays; passing null for a Long
     * replaces its default, e.g. a null req_num loses 450 and stays null.
     */
    public KrRequestDTO(Long sid, String req_src, Long kr_mode, Long targeting, KrSeedWordInfoDTO[] seed_word_array, String seed_url,
	    Long req_num, Long trade_id, Long userid, Long plan_id, Long unit_id, Long ad_id, Long[] zone_search_ids, String[] zone_filter_words, Long uv_type, Long alivedays) {
	super();
	this.sid = sid;
	this.req_src = req_src;
	this.kr_mode = kr_mode;
	this.targeting = targeting;
	this.seed_word_array = seed_word_array;
	this.seed_url = seed_url;
	this.req_num = req_num;
	this.trade_id = trade_id;
	this.userid = userid;
	this.plan_id = plan_id;
	this.unit_id = unit_id;
	this.ad_id = ad_id;
	this.zone_search_ids = zone_search_ids;
	this.zone_filter_words = zone_filter_words;
	this.uv_type = uv_type;
	this.alivedays = alivedays;
    }
    
    /**
     * Seed-word form: seed_url and zone_filter_words stay null, req_num keeps 450, and trade_id,
     * plan_id, unit_id and ad_id keep 0.
     */
    public KrRequestDTO(Long sid, String req_src, Long kr_mode, Long targeting, KrSeedWordInfoDTO[] seed_word_array, Long userid, Long[] zone_search_ids, Long uv_type, Long alivedays) {
	super();
	this.sid = sid;
	this.req_src = req_src;
	this.kr_mode = kr_mode;
	this.targeting = targeting;
	this.seed_word_array = seed_word_array;
	this.userid = userid;
	this.zone_search_ids = zone_search_ids;
	this.uv_type = uv_type;
	this.alivedays = alivedays;
    }
    
    /**
     * URL form: like the seed-word form, but stores seed_url and leaves seed_word_array null.
     */
    public KrRequestDTO(Long sid, String req_src, Long kr_mode, Long targeting, String seed_url, Long userid, Long[] zone_search_ids, Long uv_type, Long alivedays) {
	super();
	this.sid = sid;
	this.req_src = req_src;
	this.kr_mode = kr_mode;
	this.targeting = targeting;
	this.seed_url = seed_url;
	this.userid = userid;
	this.zone_search_ids = zone_search_ids;
	this.uv_type = uv_type;
	this.alivedays = alivedays;
    }
    
    /**
     * Suggestion form: req_num becomes REQ_NUM_SUGGESTION, 10 instead of 450, and groupid lands in
     * unit_id; req_src, targeting, uv_type and alivedays keep their defaults while the zone arrays
     * stay null.
     */
    public KrRequestDTO(Long sid, Long kr_mode, KrSeedWordInfoDTO[] seed_word_array, Long userid, Long groupid) {
	super();
	this.sid = sid;
	this.kr_mode = kr_mode;
	this.req_num = KrConstant.REQ_NUM_SUGGESTION;
	this.seed_word_array = seed_word_array;
	this.userid = userid;
	this.unit_id = groupid;
    }
    
    /**
     * Tag form: the only constructor that fills word_tag_array and word_root_array; req_src,
     * uv_type, alivedays, plan_id and ad_id keep their defaults and the zone arrays stay null.
     */
    public KrRequestDTO(Long sid, Long kr_mode,
    		KrSeedWordInfoDTO[] seed_word_array, Long targeting, Long req_num,
    		Long trade_id, Long userid, Long unit_id, KrTagInfoDTO[] word_tag_array, KrRootInfoDTO[] word_root_array) {
	super();
	this.sid = sid;
	this.kr_mode = kr_mode;
	this.seed_word_array = seed_word_array;
	this.targeting = targeting;
	this.req_num = req_num;
	this.trade_id = trade_id;
	this.userid = userid;
	this.unit_id = unit_id;
	this.word_tag_array = word_tag_array;
	this.word_root_array = word_root_array;
    }

	@Override
	public String toString() {
		// Builds the text by reflection over the instance fields in short-prefix form, such as
		// KrRequestDTO[sid=-1,req_src=beidou_web,...], so a new field shows up without editing
		// this method.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public Long getUv_type() {
        return uv_type;
    }

    public void setUv_type(Long uv_type) {
        this.uv_type = uv_type;
    }

    public Long getAlivedays() {
        return alivedays;
    }

    public void setAlivedays(Long alivedays) {
        this.alivedays = alivedays;
    }

    public Long getSid() {
	return sid;
    }

    public void setSid(Long sid) {
	this.sid = sid;
    }

    public String getReq_src() {
	return req_src;
    }

    public void setReq_src(String req_src) {
	this.req_src = req_src;
    }

    public Long getKr_mode() {
	return kr_mode;
    }

    public void setKr_mode(Long kr_mode) {
	this.kr_mode = kr_mode;
    }

    public Long getTargeting() {
	return targeting;
    }

    public void setTargeting(Long targeting) {
	this.targeting = targeting;
    }

    public KrSeedWordInfoDTO[] getSeed_word_array() {
	return seed_word_array;
    }

    public void setSeed_word_array(KrSeedWordInfoDTO[] seed_word_array) {
	this.seed_word_array = seed_word_array;
    }

    public String getSeed_url() {
	return seed_url;
    }

    public void setSeed_url(String seed_url) {
	this.seed_url = seed_url;
    }

    public Long getReq_num() {
	return req_num;
    }

    public void setReq_num(Long req_num) {
	this.req_num = req_num;
    }

    public Long getTrade_id() {
	return trade_id;
    }

    public void setTrade_id(Long trade_id) {
	this.trade_id = trade_id;
    }

    public Long getUserid() {
	return userid;
    }

    public void setUserid(Long userid) {
	this.userid = userid;
    }

    public Long getPlan_id() {
	return plan_id;
    }

    public void setPlan_id(Long plan_id) {
	this.plan_id = plan_id;
    }

    public Long getUnit_id() {
	return unit_id;
    }

    public void setUnit_id(Long unit_id) {
	this.unit_id = unit_id;
    }

    public Long getAd_id() {
        return ad_id;
    }

    public void setAd_id(Long ad_id) {
        this.ad_id = ad_id;
    }

    public Long[] getZone_search_ids() {
	return zone_search_ids;
    }

    public void setZone_search_ids(Long[] zone_search_ids) {
	this.zone_search_ids = zone_search_ids;
    }

    public String[] getZone_filter_words() {
        return zone_filter_words;
    }

    public void setZone_filter_words(String[] zone_filter_words) {
        this.zone_filter_words = zone_filter_words;
    }

	public KrTagInfoDTO[] getWord_tag_array() {
		return word_tag_array;
	}

	public void setWord_tag_array(KrTagInfoDTO[] word_tag_array) {
		this.word_tag_array = word_tag_array;
	}

	public KrRootInfoDTO[] getWord_root_array() {
		return word_root_array;
	}

	public void setWord_root_array(KrRootInfoDTO[] word_root_array) {
		this.word_root_array = word_root_array;
	}

	public int getTraffic_type() {
		return traffic_type;
	}

	public void setTraffic_type(int traffic_type) {
		this.traffic_type = traffic_type;
	}
	
}
