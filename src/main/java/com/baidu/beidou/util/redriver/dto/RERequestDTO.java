/*
 * Body of one RE query: it is wrapped into the packed request envelope and logged as JSON, and its
 * snake_case field names appear as they stand in that log.
 */
package com.baidu.beidou.util.redriver.dto;

import com.baidu.beidou.util.redriver.constant.REConstant;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class RERequestDTO implements Serializable {

    private static final long serialVersionUID = -3549594333892074100L;

    /**
     * Defaults come from REConstant, so a new request has req_mode 0 and uv_type 1 unless a setter
     * changes them.
     */
    Integer req_mode = REConstant.RE_REQ_MOD;
    Integer uv_type = REConstant.RE_UV_TYPE;
    RegionQueryDTO regionQuery;
    KeywordTargetQueryDTO keywordTargetQuery;
    /**
     * Empty by default; a non-empty value makes AbstractRECommonService replace the head's log id
     * before sending, with a short pause.
     */
    String search_id = "";

    public Integer getReq_mode() {
        return req_mode;
    }

    public void setReq_mode(Integer req_mode) {
        this.req_mode = req_mode;
    }

    public Integer getUv_type() {
        return uv_type;
    }

    public void setUv_type(Integer uv_type) {
        this.uv_type = uv_type;
    }

    public RegionQueryDTO getRegionQuery() {
        return regionQuery;
    }

    public void setRegionQuery(RegionQueryDTO regionQuery) {
        this.regionQuery = regionQuery;
    }

    public KeywordTargetQueryDTO getKeywordTargetQuery() {
        return keywordTargetQuery;
    }

    public void setKeywordTargetQuery(KeywordTargetQueryDTO keywordTargetQuery) {
        this.keywordTargetQuery = keywordTargetQuery;
    }
    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }


    /**
     * Prints every field through reflection, for example
     * RERequestDTO[req_mode=0,uv_type=1,regionQuery=<null>,...].
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);

    }

}
