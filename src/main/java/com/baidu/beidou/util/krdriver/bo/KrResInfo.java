/*
 * Holds a keyword-tool response: lookup arrays of tag and rsn names, the record array, attribute
 * elements, a status and the log id. Every array starts null until a setter fills it, and the
 * getters hand back the stored arrays themselves rather than copies.
 */
package com.baidu.beidou.util.krdriver.bo;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 关键词工具的返回类，包装了所有关键词工具的返回内容
 * 
 * 
 */
public class KrResInfo {

    /**
     * logId starts at -1 until setLogId is called.
     */
    private Long logId = -1l;
    /**
     * 0 单元关键词推荐成功 1 该单元关键词推荐拒绝
     */
    public static final long KR_STATUS_NORMAL = 0L;
    public static final long KR_STATUS_FORBID = 1L;
    private String[] wtag_array = null;
    private String[] rsn1_array = null;
    private String[] rsn2_array = null;
    private KrResRecordInfo[] res_array = null;
    /**
     * kr_status starts at -1, which matches neither constant, so a response whose status was never
     * set reads as neither normal nor forbidden.
     */
    private long kr_status = -1L;
    private KrAttrElement[] attrs = null;

    public String[] getWtag_array() {
        return wtag_array;
    }

    public void setWtag_array(String[] wtag_array) {
        this.wtag_array = wtag_array;
    }

    public String[] getRsn1_array() {
        return rsn1_array;
    }

    public void setRsn1_array(String[] rsn1_array) {
        this.rsn1_array = rsn1_array;
    }

    public String[] getRsn2_array() {
        return rsn2_array;
    }

    public void setRsn2_array(String[] rsn2_array) {
        this.rsn2_array = rsn2_array;
    }

    public KrResRecordInfo[] getRes_array() {
        return res_array;
    }

    public void setRes_array(KrResRecordInfo[] res_array) {
        this.res_array = res_array;
    }

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * @return the kr_status
     */
    public long getKr_status() {
        return kr_status;
    }

    /**
     * @param krStatus
     *            the kr_status to set
     */
    public void setKr_status(long krStatus) {
        // Accepts any long, although only 0 and 1 are named by the constants above.
        kr_status = krStatus;
    }

    /**
     * @return the attrs
     */
    public KrAttrElement[] getAttrs() {
        return attrs;
    }

    /**
     * @param attrs
     *            the attrs to set
     */
    public void setAttrs(KrAttrElement[] attrs) {
        this.attrs = attrs;
    }

}
