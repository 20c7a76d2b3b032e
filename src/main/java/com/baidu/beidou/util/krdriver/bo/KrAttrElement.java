/*
 * Holds one keyword record keyed by rsn2 and rsn_attr, together with two descriptive strings.
 * Equality and hashing use only the two key fields, so two elements with the same keys but
 * different descriptions count as equal, and a HashSet or HashMap keeps just one of them.
 */
package com.baidu.beidou.util.krdriver.bo;

/**
 * 存类 给定一个rsn2，一个rsn_attr，存两个信息：rsn2_rsn_popdesc和rsn2_rsn_desc 关键词查询绘制气泡需要 给定一个rsn2和一个rsn_attr
 * 就是一个词，意味着一条记录
 * 
 * 
 */
public class KrAttrElement {

    /**
     * All fields start null, and the two-argument constructor leaves both description fields null.
     */
    private String rsn2 = null;
    private String rsn_attr = null;
    private String rsn2_rsn_popdesc = null;
    private String rsn2_rsn_desc = null;

    /**
     * @return the rsn2
     */
    public String getRsn2() {
        return rsn2;
    }

    /**
     * @param rsn2
     *            the rsn2 to set
     */
    public void setRsn2(String rsn2) {
        this.rsn2 = rsn2;
    }

    /**
     * @return the rsn_attr
     */
    public String getRsn_attr() {
        return rsn_attr;
    }

    /**
     * @param rsn_attr
     *            the rsn_attr to set
     */
    public void setRsn_attr(String rsn_attr) {
        this.rsn_attr = rsn_attr;
    }

    /**
     * @return the rsn2_rsn_popdesc
     */
    public String getRsn2_rsn_popdesc() {
        return rsn2_rsn_popdesc;
    }

    /**
     * @param rsn2_rsn_popdesc
     *            the rsn2_rsn_popdesc to set
     */
    public void setRsn2_rsn_popdesc(String rsn2_rsn_popdesc) {
        this.rsn2_rsn_popdesc = rsn2_rsn_popdesc;
    }

    /**
     * @return the rsn2_rsn_desc
     */
    public String getRsn2_rsn_desc() {
        return rsn2_rsn_desc;
    }

    /**
     * @param rsn2_rsn_desc
     *            the rsn2_rsn_desc to set
     */
    public void setRsn2_rsn_desc(String rsn2_rsn_desc) {
        this.rsn2_rsn_desc = rsn2_rsn_desc;
    }

    public KrAttrElement(String rsn2, String rsn_attr, String rsn2_rsn_popdesc, String rsn2_rsn_desc) {
        this.rsn2 = rsn2;
        this.rsn_attr = rsn_attr;
        this.rsn2_rsn_popdesc = rsn2_rsn_popdesc;
        this.rsn2_rsn_desc = rsn2_rsn_desc;
    }

    /**
     * Takes rsn_attr first and rsn2 second, the reverse of the four-argument constructor's order,
     * so callers must pass them in this order.
     */
    public KrAttrElement(String rsn_attr, String rsn2) {

        this.rsn2 = rsn2;
        this.rsn_attr = rsn_attr;
    }

    public KrAttrElement() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the two key fields with the usual 31-multiplier scheme and counts a null field
        // as 0, so both null gives 31*(31*1+0)+0 = 961. A setter that changes rsn2 or rsn_attr
        // changes this value, so an element must not be mutated while it sits in a hash-based
        // collection.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((rsn2 == null) ? 0 : rsn2.hashCode());
        result = prime * result + ((rsn_attr == null) ? 0 : rsn_attr.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so a subclass instance never equals a plain KrAttrElement.
        if (getClass() != obj.getClass())
            return false;

        KrAttrElement other = (KrAttrElement) obj;
        if (rsn2 == null) {
            if (other.rsn2 != null)
                return false;
        } else if (!rsn2.equals(other.rsn2))
            return false;
        if (rsn_attr == null) {
            if (other.rsn_attr != null)
                return false;
        } else if (!rsn_attr.equals(other.rsn_attr))
            return false;
        return true;
    }

}
