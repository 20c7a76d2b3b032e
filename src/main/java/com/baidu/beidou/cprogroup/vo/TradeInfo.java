package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Plain trade record with an id, name, parentid and viewstat. The no-arg constructor leaves the
 * ints at 0 and the name null.
 */
public class TradeInfo implements Serializable {
    
    private static final long serialVersionUID = -238855736842426847L;

    /**
     * The ints are primitives, so an unset value cannot be told apart from an explicit 0.
     */
    private int tradeid;
    
    private String tradename;
    
    private int parentid;
    
    private int viewstat;

    public TradeInfo(){
        
    }
    
    /**
     * @param tradeid
     * @param tradename
     * @param parentid
     * @param viewstat
     */
    public TradeInfo(int tradeid, String tradename, int parentid, int viewstat){
        this.tradeid = tradeid;
        this.tradename = tradename;
        this.parentid = parentid;
        this.viewstat = viewstat;
    }

    /**
     * @return the tradeid
     */
    public int getTradeid() {
        return tradeid;
    }

    /**
     * @param tradeid the tradeid to set
     */
    public void setTradeid(int tradeid) {
        this.tradeid = tradeid;
    }

    /**
     * @return the tradename
     */
    public String getTradename() {
        return tradename;
    }

    /**
     * @param tradename the tradename to set
     */
    public void setTradename(String tradename) {
        this.tradename = tradename;
    }

    /**
     * @return the parentid
     */
    public int getParentid() {
        return parentid;
    }

    /**
     * @param parentid the parentid to set
     */
    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    /**
     * @return the viewstat
     */
    public int getViewstat() {
        return viewstat;
    }

    /**
     * @param viewstat the viewstat to set
     */
    public void setViewstat(int viewstat) {
        this.viewstat = viewstat;
    }

    @Override
    public String toString() {
        // The commons-lang default style prints the class name and identity hash, then the four
        // fields in brackets as name=value pairs.
        return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
                        .append("tradeid", tradeid)
                        .append("tradename", tradename)
                        .append("parentid", parentid)
                        .append("viewstat", viewstat)
                        .toString();
    }

    
}
