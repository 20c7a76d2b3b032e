/*
 * Accumulates two ad-view totals for one keyword id. The add methods sum values into the fields,
 * while the setters overwrite them. toString reflects over all fields.
 */
package com.baidu.beidou.cprogroup.vo;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KTWordStatVo {

    private long wordid;

    private long avgAdview;

    private long advanceAdview;

    /**
     * @param avgAdview
     *            要累加的 avgAdview
     */
    public void addAvgAdview(long avgAdview) {
        // Adds to the running total rather than replacing it; the total starts at 0 and is a long,
        // so several sources can be summed in turn.
        this.avgAdview += avgAdview;
    }

    /**
     * @param advanceAdview
     *            要累加的 advanceAdview
     */
    public void addAdvanceAdview(long advanceAdview) {
        // Adds to the advance total in the same way; use setAdvanceAdview to reset it.
        this.advanceAdview += advanceAdview;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Builds the text by reflection, so any field added later shows up in the output
        // automatically.
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * @return wordid
     */
    public long getWordid() {
        return wordid;
    }

    /**
     * @param wordid
     *            wordid
     */
    public void setWordid(long wordid) {
        this.wordid = wordid;
    }

    /**
     * @return avgAdview
     */
    public long getAvgAdview() {
        return avgAdview;
    }

    /**
     * @param avgAdview
     *            avgAdview
     */
    public void setAvgAdview(long avgAdview) {
        this.avgAdview = avgAdview;
    }

    /**
     * @return advanceAdview
     */
    public long getAdvanceAdview() {
        return advanceAdview;
    }

    /**
     * @param advanceAdview
     *            advanceAdview
     */
    public void setAdvanceAdview(long advanceAdview) {
        this.advanceAdview = advanceAdview;
    }
}
