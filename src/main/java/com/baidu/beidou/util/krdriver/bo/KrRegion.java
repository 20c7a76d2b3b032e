package com.baidu.beidou.util.krdriver.bo;

/**
 * <p>
 * 关键词工具的关键词地域内容实体类
 * </p>
 * 
 * 
 */
public class KrRegion {

    private Long rgid;
    private String rgname;
    
    public KrRegion(Long rgid, String rgname) {
        this.rgid = rgid;
        this.rgname = rgname;
    }

    /**
     * @return the rgid
     */
    public long getRgid() {
        // This unboxes the Long field, so it throws NullPointerException if rgid was set to null.
        return rgid;
    }

    /**
     * @return the rgname
     */
    public String getRgname() {
        return rgname;
    }

    /**
     * @param rgid
     *            the rgid to set
     */
    public void setRgid(Long rgid) {
        this.rgid = rgid;
    }

    /**
     * @param rgname
     *            the rgname to set
     */
    public void setRgname(String rgname) {
        this.rgname = rgname;
    }



}
