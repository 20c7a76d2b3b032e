/*
 * Carries every field of a keyword-tool request, built either by the two static builder families
 * or by setters. buildKrgwReqInfo fills word and buildKrpageReqInfo fills url. Both apply the same
 * rules: optional bounds and ids override the field defaults only when present and valid, and the
 * other arguments are copied as given. A region list becomes the id list, a comma-separated string
 * becomes the negative word list, and toString prints every field by reflection for logging.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 关键词工具的请求类，封装了所有关键词工具的可能请求到的数据
 * 
 * 
 */
public class KrReqInfo {

    /**
     * These defaults are what a request carries when a builder or setter leaves a field alone;
     * logId stays -1 when the builder receives null.
     */
    private Long logId = -1l;
    private Long match_mode = 1l;
    private String word = "";
    private String url = "";
    private Long req_num = 450l;
    private Long table_type = 4096l;
    private Long userid = 0l;
    private Long planid = 0l;
    private Long unitid = 0l;
    private Long winfoid = 0l;
    private Long ideaid = 0l;
    /**
     * The pv and kwc bounds default to 1 and 0 below and 4294967295 above; the builders replace
     * them only with non-negative values.
     */
    private Long pv_lower = 1l;
    private Long pv_upper = 4294967295l;
    private Long kwc_lower = 0l;
    private Long kwc_upper = 4294967295l;
    /**
     * Starts as an empty mutable list, but any String-based assignment replaces it with the
     * fixed-size list from Arrays.asList, after which add or remove calls on it throw
     * UnsupportedOperationException.
     */
    private List<String> negative_words = new ArrayList<String>();
    private Long zone_filter = 0L;
    /**
     * setRegions fills zone_req_ids and zone_req_words side by side, one entry per region in the
     * same order; the builders fill only the ids.
     */
    private List<Long> zone_req_ids = new ArrayList<Long>();
    private List<String> zone_req_words = new ArrayList<String>();
    private Long pv_mon_req = 0L;

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * Delegates to the full overload with planid and unitid 0, which setPlanid and setUnitid
     * reject, so both keep their default 0.
     */
    public static KrReqInfo buildKrgwReqInfo(Long logId, Long match_mode, String word, Long kwc_lower, Long kwc_upper,
            String negative_words, Long req_num, Long pv_lower, Long pv_mon_req, Long pv_upper, Long zone_filter,
            List<KrRegion> regions, Long userid) {
        return buildKrgwReqInfo(logId, match_mode, word, kwc_lower, kwc_upper, negative_words, req_num, pv_lower,
                pv_mon_req, pv_upper, zone_filter, regions, userid, 0L, 0L);
    }

    /**
     * Starts from a fresh instance so unset fields keep their defaults, then applies each
     * argument. regions must be non-null, and every region needs a non-null id, because getRgid
     * unboxes it to a long.
     */
    public static KrReqInfo buildKrgwReqInfo(Long logId, Long match_mode, String word, Long kwc_lower, Long kwc_upper,
            String negative_words, Long req_num, Long pv_lower, Long pv_mon_req, Long pv_upper, Long zone_filter,
            List<KrRegion> regions, Long userid, Long planid, Long unitid) {
        KrReqInfo req = new KrReqInfo();
        if (logId != null) {
            req.logId = logId;
        }
        // match_mode, req_num, pv_mon_req, zone_filter and userid are copied unchecked, so a null
        // argument overwrites the default with null.
        req.match_mode = match_mode;

        req.word = word;
        // A null or negative bound keeps the default: kwc_lower -1 leaves 0, while kwc_upper 500
        // replaces 4294967295.
        if (kwc_lower != null && kwc_lower >= 0) {
            req.kwc_lower = kwc_lower;
        }
        if (kwc_upper != null && kwc_upper >= 0) {
            req.kwc_upper = kwc_upper;
        }
        // Splits on commas without trimming: "a,b" gives [a, b] and "a,,b" keeps an empty middle
        // entry. A trailing comma adds nothing, because String.split drops trailing empty strings.
        // A null string keeps the empty default list.
        if (negative_words != null) {
            req.negative_words = Arrays.asList(negative_words.split(","));
        }
        req.req_num = req_num;

        if (pv_lower != null && pv_lower >= 0) {
            req.pv_lower = pv_lower;
        }
        req.pv_mon_req = pv_mon_req;
        if (pv_upper != null && pv_upper >= 0) {
            req.pv_upper = pv_upper;
        }
        req.zone_filter = zone_filter;
        // Appends to the instance's own empty list, so ids follow the order of the regions; unlike
        // setRegions, this does not copy region names.
        for (KrRegion reg : regions) {
            req.zone_req_ids.add(reg.getRgid());
        }
        req.userid = userid;
        // Routed through the setters, so a null or non-positive planid or unitid keeps the default
        // 0.
        req.setPlanid(planid);
        req.setUnitid(unitid);
        return req;
    }

    /**
     * Same delegation as the word overload, passing 0 for planid and unitid so both stay at their
     * default.
     */
    public static KrReqInfo buildKrpageReqInfo(Long logId, Long match_mode, String url, Long kwc_lower, Long kwc_upper,
            String negative_words, Long req_num, Long pv_lower, Long pv_mon_req, Long pv_upper, Long zone_filter,
            List<KrRegion> regions, Long userid) {
        return buildKrpageReqInfo(logId, match_mode, url, kwc_lower, kwc_upper, negative_words, req_num, pv_lower,
                pv_mon_req, pv_upper, zone_filter, regions, userid, 0L, 0L);
    }

    /**
     * Mirrors buildKrgwReqInfo step for step, but sets url instead of word and leaves word at its
     * default.
     */
    public static KrReqInfo buildKrpageReqInfo(Long logId, Long match_mode, String url, Long kwc_lower, Long kwc_upper,
            String negative_words, Long req_num, Long pv_lower, Long pv_mon_req, Long pv_upper, Long zone_filter,
            List<KrRegion> regions, Long userid, Long planid, Long unitid) {
        KrReqInfo req = new KrReqInfo();
        if (logId != null) {
            req.logId = logId;
        }
        req.match_mode = match_mode;

        req.url = url;
        if (kwc_lower != null && kwc_lower >= 0) {
            req.kwc_lower = kwc_lower;
        }
        if (kwc_upper != null && kwc_upper >= 0) {
            req.kwc_upper = kwc_upper;
        }
        if (negative_words != null) {
            req.negative_words = Arrays.asList(negative_words.split(","));
        }
        req.req_num = req_num;

        if (pv_lower != null && pv_lower >= 0) {
            req.pv_lower = pv_lower;
        }
        req.pv_mon_req = pv_mon_req;
        if (pv_upper != null && pv_upper >= 0) {
            req.pv_upper = pv_upper;
        }
        req.zone_filter = zone_filter;
        for (KrRegion reg : regions) {
            req.zone_req_ids.add(reg.getRgid());
        }
        req.userid = userid;
        req.setPlanid(planid);
        req.setUnitid(unitid);
        return req;
    }

    /**
     * Clears both zone lists before refilling them, so a second call replaces entries rather than
     * appending, and each region puts its id and name at the same index. clear() throws if a
     * setter has installed a list that does not support removal.
     */
    public void setRegions(List<KrRegion> regions) {
        this.zone_req_ids.clear();
        this.zone_req_words.clear();
        for (KrRegion region : regions) {
            this.zone_req_ids.add(region.getRgid());
            this.zone_req_words.add(region.getRgname());
        }
    }

    /**
     * A null argument throws NullPointerException here, whereas the builders skip a null string;
     * the result is a fixed-size list.
     */
    public void setNegative_words(String negative_words) {
        this.negative_words = Arrays.asList(negative_words.split(","));
    }

    /**
     * @return the match_mode
     */
    public Long getMatch_mode() {
        return match_mode;
    }

    /**
     * @param match_mode
     *            the match_mode to set
     */
    public void setMatch_mode(Long match_mode) {
        this.match_mode = match_mode;
    }

    /**
     * @return the word
     */
    public String getWord() {
        return word;
    }

    /**
     * @param word
     *            the word to set
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the req_num
     */
    public Long getReq_num() {
        return req_num;
    }

    /**
     * @param req_num
     *            the req_num to set
     */
    public void setReq_num(Long req_num) {
        this.req_num = req_num;
    }

    /**
     * @return the table_type
     */
    public Long getTable_type() {
        return table_type;
    }

    /**
     * @param table_type
     *            the table_type to set
     */
    public void setTable_type(Long table_type) {
        this.table_type = table_type;
    }

    /**
     * @return the userid
     */
    public Long getUserid() {
        return userid;
    }

    /**
     * @param userid
     *            the userid to set
     */
    public void setUserid(Long userid) {
        this.userid = userid;
    }

    /**
     * @return the planid
     */
    public Long getPlanid() {
        return planid;
    }

    /**
     * @param planid
     *            the planid to set
     */
    public void setPlanid(Long planid) {
        // Ignores null, zero and negative ids, so a value once set cannot be reset to 0 through
        // this setter: setPlanid(5) followed by setPlanid(0) leaves 5.
        if (planid != null && planid > 0) {
            this.planid = planid;
        }
    }

    /**
     * @return the unitid
     */
    public Long getUnitid() {
        return unitid;
    }

    /**
     * @param unitid
     *            the unitid to set
     */
    public void setUnitid(Long unitid) {
        // Applies the same filter as setPlanid, storing only positive unitid values.
        if (unitid != null && unitid > 0) {
            this.unitid = unitid;
        }
    }

    /**
     * @return the winfoid
     */
    public Long getWinfoid() {
        return winfoid;
    }

    /**
     * @param winfoid
     *            the winfoid to set
     */
    public void setWinfoid(Long winfoid) {
        this.winfoid = winfoid;
    }

    /**
     * @return the ideaid
     */
    public Long getIdeaid() {
        return ideaid;
    }

    /**
     * @param ideaid
     *            the ideaid to set
     */
    public void setIdeaid(Long ideaid) {
        this.ideaid = ideaid;
    }

    /**
     * @return the pv_lower
     */
    public Long getPv_lower() {
        return pv_lower;
    }

    /**
     * @param pv_lower
     *            the pv_lower to set
     */
    public void setPv_lower(Long pv_lower) {
        this.pv_lower = pv_lower;
    }

    /**
     * @return the pv_upper
     */
    public Long getPv_upper() {
        return pv_upper;
    }

    /**
     * @param pv_upper
     *            the pv_upper to set
     */
    public void setPv_upper(Long pv_upper) {
        this.pv_upper = pv_upper;
    }

    /**
     * @return the kwc_lower
     */
    public Long getKwc_lower() {
        return kwc_lower;
    }

    /**
     * @param kwc_lower
     *            the kwc_lower to set
     */
    public void setKwc_lower(Long kwc_lower) {
        this.kwc_lower = kwc_lower;
    }

    /**
     * @return the kwc_upper
     */
    public Long getKwc_upper() {
        return kwc_upper;
    }

    /**
     * @param kwc_upper
     *            the kwc_upper to set
     */
    public void setKwc_upper(Long kwc_upper) {
        this.kwc_upper = kwc_upper;
    }

    /**
     * @return the zone_filter
     */
    public Long getZone_filter() {
        return zone_filter;
    }

    /**
     * @param zone_filter
     *            the zone_filter to set
     */
    public void setZone_filter(Long zone_filter) {
        this.zone_filter = zone_filter;
    }

    /**
     * @return the pv_mon_req
     */
    public Long getPv_mon_req() {
        return pv_mon_req;
    }

    /**
     * @param pv_mon_req
     *            the pv_mon_req to set
     */
    public void setPv_mon_req(Long pv_mon_req) {
        this.pv_mon_req = pv_mon_req;
    }

    /**
     * @return the logId
     */
    public Long getLogId() {
        return logId;
    }

    /**
     * @param logId
     *            the logId to set
     */
    public void setLogId(Long logId) {
        this.logId = logId;
    }

    /**
     * @return the negative_words
     */
    public List<String> getNegative_words() {
        return negative_words;
    }

    /**
     * @param negative_words
     *            the negative_words to set
     */
    public void setNegative_words(List<String> negative_words) {
        // Stores the caller's list itself, so later changes to that list show through in this
        // request.
        this.negative_words = negative_words;
    }

    /**
     * @return the zone_req_ids
     */
    public List<Long> getZone_req_ids() {
        return zone_req_ids;
    }

    /**
     * @param zone_req_ids
     *            the zone_req_ids to set
     */
    public void setZone_req_ids(List<Long> zone_req_ids) {
        // Replaces the list without touching zone_req_words, so the two lists can fall out of
        // step; setRegions keeps them aligned.
        this.zone_req_ids = zone_req_ids;
    }

    /**
     * @return the zone_req_words
     */
    public List<String> getZone_req_words() {
        return zone_req_words;
    }

    /**
     * @param zone_req_words
     *            the zone_req_words to set
     */
    public void setZone_req_words(List<String> zone_req_words) {
        this.zone_req_words = zone_req_words;
    }

}
