/*
 * Holds a keyword recommendation result as a list of groups, each holding items, alongside a log
 * id, rsn2 names, attribute elements, a forbid flag and two query types. The total item count is
 * derived rather than stored: getTotalSize recounts the items of every group on each call.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 推荐词结果实体类
 * 
 * 
 */
public class KrResult {

    private Long logid;
    private String[] rsn2;

    /**
     * groups starts as an empty list, so getTotalSize returns 0 on a new result instead of
     * failing.
     */
    public KrResult() {
        groups = new ArrayList<KrResultGroup>();
    }

    private List<KrResultGroup> groups;

    private int totalSize;

    private boolean krForbid = false;

    /** 实际查询类型 */
    private int actualQueryType;

    /** 推荐查询类型 */
    private int recQueryType;

    private KrAttrElement attrs[] = null;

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

    /**
     * @return the logid
     */
    public Long getLogid() {
        return logid;
    }

    /**
     * @param logid
     *            the logid to set
     */
    public void setLogid(Long logid) {
        this.logid = logid;
    }

    /**
     * @return the rsn2
     */
    public String[] getRsn2() {
        return rsn2;
    }

    /**
     * @param rsn2
     *            the rsn2 to set
     */
    public void setRsn2(String[] rsn2) {
        this.rsn2 = rsn2;
    }

    public int getTotalSize() {
        // Resets and recomputes on every call, overwriting any value from setTotalSize; groups of
        // 3 and 2 items give 5. A null groups list, or a group with null items, throws
        // NullPointerException.
        totalSize = 0;
        for (KrResultGroup group : this.getGroups()) {
            totalSize += group.getItems().size();
        }
        return totalSize;
    }

    /**
     * The stored value lasts only until the next getTotalSize call, although toString, which reads
     * the field directly by reflection, shows whatever was last stored.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * isKRForbid/setKRForbid and isKrForbid/setKrForbid are two names for the same krForbid field,
     * which starts false.
     */
    public boolean isKRForbid() {
        return krForbid;
    }

    public void setKRForbid(boolean krForbid) {
        this.krForbid = krForbid;
    }

    /**
     * @return the krForbid
     */
    public boolean isKrForbid() {
        return krForbid;
    }

    /**
     * @param krForbid
     *            the krForbid to set
     */
    public void setKrForbid(boolean krForbid) {
        this.krForbid = krForbid;
    }

    /**
     * @return 实际查询类型
     */
    public int getActualQueryType() {
        return actualQueryType;
    }

    /**
     * @param actualQueryType
     *            实际查询类型
     */
    public void setActualQueryType(int actualQueryType) {
        this.actualQueryType = actualQueryType;
    }

    /**
     * @return 推荐查询类型
     */
    public int getRecQueryType() {
        return recQueryType;
    }

    /**
     * @param recQueryType
     *            推荐查询类型
     */
    public void setRecQueryType(int recQueryType) {
        this.recQueryType = recQueryType;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public List<KrResultGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<KrResultGroup> groups) {
        this.groups = groups;
    }

}
