/*
 * Numeric IP range ordered so that overlapping ranges compare as 0, letting a sorted search with a
 * one-address section [ip, ip] match any section that contains ip.
 */
package com.baidu.beidou.util.vo;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <pre>
 * IP段，起止IP以数值表示
 * </pre>
 */
public class IPSection implements Comparable<IPSection>{
    
    private Long startIp;
    
    private Long endIp;

    public IPSection (long startIp,long endIp) {
        this.startIp = startIp;
        this.endIp = endIp;
    }
    
    public Long getStartIp() {
        return startIp;
    }

    public void setStartIp(Long startIp) {
        this.startIp = startIp;
    }

    public Long getEndIp() {
        return endIp;
    }

    public void setEndIp(Long endIp) {
        this.endIp = endIp;
    }

    /**
     * 不相交的段按位置排序，相交的段视为相等
     */
    @Override
    public int compareTo(IPSection o) {
        // Example: [1,5] vs [7,9] gives -1 since 5 < 7; [3,8] vs [7,9] overlap and give 0.
        if(endIp.compareTo(o.getStartIp())==-1)
            return -1; 
        if(startIp.compareTo(o.getEndIp())==1)
            return 1; 
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(null!=obj&&obj instanceof IPSection){
            IPSection that = (IPSection) obj;
            // Unlike compareTo, equality needs both bounds to match, so [3,8] and [7,9] compare as
            // 0 yet are not equal.
            if(startIp.equals(that.getStartIp())&&endIp.equals(that.getEndIp()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.startIp).append(this.endIp).toHashCode();
    }

}
