/*
 * Reply of one RE query, taken from the first content entry of the decoded ResponseParam.
 */
package com.baidu.beidou.util.redriver.dto;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class REResponseDTO implements Serializable {
    private static final long serialVersionUID = 4909323023458075717L;
    /**
     * REServiceImpl treats only 0 (RE_SUCCESS_CODE) as success; a null code counts as failure.
     */
    Integer errcode;
    /**
     * One value per requested word, in request order; if its size differs from the request's
     * keyword count, REServiceImpl returns no results.
     */
    List<Integer> basic_uv;
    /**
     * Only its size is logged; no result item is filled from it.
     */
    List<Integer> advanced_uv;
    String search_id;
    public List<Integer> getBasic_uv() {
        return basic_uv;
    }
    public void setBasic_uv(List<Integer> basic_uv) {
        this.basic_uv = basic_uv;
    }
    public List<Integer> getAdvanced_uv() {
        return advanced_uv;
    }
    public void setAdvanced_uv(List<Integer> advanced_uv) {
        this.advanced_uv = advanced_uv;
    }
    public Integer getErrcode() {
        return errcode;
    }
    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }
    public String getSearch_id() {
        return search_id;
    }
    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);

    }


}
