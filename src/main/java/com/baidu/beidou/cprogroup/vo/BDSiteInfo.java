package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several numeric fields are stored as byte. Their int-taking setters narrow the value, and only
 * -128..127 survives unchanged.
 */
public class BDSiteInfo implements Serializable {
    /**
     * Changing this value breaks deserialization of instances written with the current one.
     */
    private static final long serialVersionUID = 9178121294770336972L;
    // 网站Id
    private int siteid;
    // 网站地址
    private String siteurl;
    // 网站所在百度分类 一级分类
    private int firsttradeid;
    // 网站所在百度分类 二级分类
    private int secondtradeid;
    // 上级分类 如果是一级分类为0
    private int parentid = 0;
    // 加入时间
    private int joinTime;
    // 名字
    private String sitename;
    // 过滤行业
    private String filter;
    // 过滤行业列表
    private List<Integer> filterList = new ArrayList<Integer>();
    // 资质
    private byte certification;
    // 支持的网站类型
    private byte suporttype = 1;
    // 支持的展现类型
    private byte displayType = 1;
    // 支持的角标
    private long picStyle = 0;
    // 角标比例
    private byte scale = 2;
    // 支持的吐出数
    private byte thruputtype = 1;
    // 支持的尺寸
    private String sizethruput = "";
    /**
     * q1 and q2 are filled through double setters that floor the value, see setQ1 and setQ2.
     */
    private int q1;
    private int q2;
    private int srchs;
    // 竞争级别
    private byte cmplevel = 1;
    // 竞争级别比例
    private double ratecmp = 0.0;
    // 竞争激烈percent
    private double scorecmp = 0.0;
    // 网站质量分
    private byte siteScore = 0;
    // 视图可见性
    private boolean canView = true;
    private boolean main = true;
    // 单位时间内点击费用
    private int cost;
    // 单位时间内点击数目
    private int clks;
    // 单位时间内流量
    private int flowSrchs;
    // 单位时期内流量点击费用
    private int flowCost;
    // 单位时间流量内点击数目
    private int flowClks;
    // 单位时间内定向流量
    private int fixedSrchs;
    // 单位时期内定向流量点击费用
    private int fixedCost;
    // 单位时间定向流量内点击数目
    private int fixedClks;

    private int filmSrchs;
    private int filmCost;
    private int filmClks;
    // 网站链接
    private String siteLink;
    // 网站描述
    private String siteDesc;
    // 网站IP
    private int ips;
    // IP分级等级
    private byte ipLevel = -1;
    // UV分级等级
    private byte uvLevel = -1;
    // 性别列表
    private List<Integer> genderList = new ArrayList<Integer>();
    // 年龄列表
    private List<Integer> ageList = new ArrayList<Integer>();

    /**
     * The 40 is only an initial capacity; the list starts empty.
     */
    private List<BDSiteInfoIntegerEntry> provinceStatList = new ArrayList<BDSiteInfoIntegerEntry>(40);

    private int siteSource;

    /**
     * 网站Id
     * 
     * @return
     */
    public int getSiteid() {
        return siteid;
    }

    /**
     * 网站Id
     * 
     * @param siteid
     */
    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    /**
     * 网站地址
     * 
     * @return
     */
    public String getSiteurl() {
        return siteurl;
    }

    /**
     * 网站地址
     * 
     * @param siteurl
     */
    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }

    /**
     * 网站所属行业
     * 
     * @return
     */
    public int getFirsttradeid() {
        return firsttradeid;
    }

    public void setFirsttradeid(int firsttradeid) {
        this.firsttradeid = firsttradeid;
    }

    /**
     * 
     * Getter method for property <tt>secondtradeid</tt>.
     * 
     * @return property value of secondtradeid
     */
    public int getSecondtradeid() {
        return secondtradeid;
    }

    /**
     * Setter method for property <tt>secondtradeid</tt>.
     * 
     * @param secondtradeid value to be assigned to property secondtradeid
     */
    public void setSecondtradeid(int secondtradeid) {
        this.secondtradeid = secondtradeid;
    }

    /**
     * 网站名字
     * 
     * @return
     */
    public String getSitename() {
        return sitename;
    }

    /**
     * 网站名字
     * 
     * @param sitename
     */
    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    /**
     * There are two setters, one taking int and one taking byte. A call with an int literal binds
     * to the int version.
     */
    public byte getSuporttype() {
        return suporttype;
    }

    /**
     * The byte cast keeps the low 8 bits: 1 stays 1, 200 becomes -56, 300 becomes 44.
     */
    public void setSuporttype(int suporttype) {
        this.suporttype = (byte) suporttype;
    }

    /**
     * Getter method for property <tt>picStyle</tt>.
     * 
     * @return property value of picStyle
     */
    public long getPicStyle() {
        return picStyle;
    }

    /**
     * Setter method for property <tt>picStyle</tt>.
     * 
     * @param picStyle value to be assigned to property picStyle
     */
    public void setPicStyle(long picStyle) {
        this.picStyle = picStyle;
    }

    /**
     * Widens the stored byte and keeps its sign, so a value stored from 200 reads back as -56.
     */
    public int getScale() {
        return scale;
    }

    /**
     * Same byte narrowing as setSuporttype: values outside -128..127 wrap.
     */
    public void setScale(int scale) {
        this.scale = (byte) scale;
    }

    public int getThruputtype() {
        return thruputtype;
    }

    /**
     * Same byte narrowing; the default stays 1 until this setter is called.
     */
    public void setThruputtype(int thruputtype) {
        this.thruputtype = (byte) thruputtype;
    }

    public String getSizethruput() {
        return sizethruput;
    }

    public void setSizethruput(String sizethruput) {
        this.sizethruput = sizethruput;
    }

    public int getQ1() {
        return q1;
    }

    /**
     * Floors before converting, so 3.7 gives 3 and -3.2 gives -4. NaN becomes 0, and values beyond
     * the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public void setQ1(double q1) {
        this.q1 = Double.valueOf(Math.floor(q1)).intValue();
    }

    public int getCmplevel() {
        return cmplevel;
    }

    /**
     * Same byte narrowing as setSuporttype.
     */
    public void setCmplevel(int cmplevel) {
        this.cmplevel = (byte) cmplevel;
    }

    public double getRatecmp() {
        return ratecmp;
    }

    public void setRatecmp(double ratecmp) {
        this.ratecmp = ratecmp;
    }

    public double getScorecmp() {
        return scorecmp;
    }

    public void setScorecmp(double scorecmp) {
        this.scorecmp = scorecmp;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public boolean isCanView() {
        return canView;
    }

    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getClks() {
        return clks;
    }

    public void setClks(int clks) {
        this.clks = clks;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public int getQ2() {
        return q2;
    }

    /**
     * Same flooring and clamping as setQ1: 9.99 gives 9.
     */
    public void setQ2(double q2) {
        this.q2 = Double.valueOf(Math.floor(q2)).intValue();
    }

    public int getFlowCost() {
        return flowCost;
    }

    public void setFlowCost(int flowCost) {
        this.flowCost = flowCost;
    }

    public int getFlowClks() {
        return flowClks;
    }

    public void setFlowClks(int flowClks) {
        this.flowClks = flowClks;
    }

    public byte getDisplayType() {
        return displayType;
    }

    /**
     * Same byte narrowing as setSuporttype.
     */
    public void setDisplayType(int displayType) {
        this.displayType = (byte) displayType;
    }

    public int getSrchs() {
        return srchs;
    }

    public void setSrchs(int srchs) {
        this.srchs = srchs;
    }

    public int getFixedCost() {
        return fixedCost;
    }

    public void setFixedCost(int fixedCost) {
        this.fixedCost = fixedCost;
    }

    public int getFixedClks() {
        return fixedClks;
    }

    public void setFixedClks(int fixedClks) {
        this.fixedClks = fixedClks;
    }

    public int getFilmCost() {
        return filmCost;
    }

    public void setFilmCost(int filmCost) {
        this.filmCost = filmCost;
    }

    public int getFilmClks() {
        return filmClks;
    }

    public void setFilmClks(int filmClks) {
        this.filmClks = filmClks;
    }

    /**
     * Defaults to -1 until set; uvLevel follows the same rule.
     */
    public byte getIpLevel() {
        return ipLevel;
    }

    public void setIpLevel(byte ipLevel) {
        this.ipLevel = ipLevel;
    }

    public byte getUvLevel() {
        return uvLevel;
    }

    public void setUvLevel(byte uvLevel) {
        this.uvLevel = uvLevel;
    }

    public List<Integer> getGenderList() {
        return genderList;
    }

    /**
     * Stores the caller's list itself, with no copy. Passing null replaces the empty default, and
     * the getter then returns null.
     */
    public void setGenderList(List<Integer> genderList) {
        this.genderList = genderList;
    }

    public List<Integer> getAgeList() {
        return ageList;
    }

    /**
     * Stores the given reference the same way as setGenderList, null included.
     */
    public void setAgeList(List<Integer> ageList) {
        this.ageList = ageList;
    }

    /**
     * Takes a byte, so no narrowing happens here. It stores the same value as the int overload for
     * inputs in -128..127.
     */
    public void setSuporttype(byte suporttype) {
        this.suporttype = suporttype;
    }

    public String getSiteLink() {
        return siteLink;
    }

    public void setSiteLink(String siteLink) {
        this.siteLink = siteLink;
    }

    public String getSiteDesc() {
        return siteDesc;
    }

    public void setSiteDesc(String siteDesc) {
        this.siteDesc = siteDesc;
    }

    public int getIps() {
        return ips;
    }

    public void setIps(int ips) {
        this.ips = ips;
    }

    public int getFlowSrchs() {
        return flowSrchs;
    }

    public void setFlowSrchs(int flowSrchs) {
        this.flowSrchs = flowSrchs;
    }

    /**
     * Getter method for property <tt>fixedSrchs</tt>.
     * 
     * @return property value of fixedSrchs
     */
    public int getFixedSrchs() {
        return fixedSrchs;
    }

    /**
     * Setter method for property <tt>fixedSrchs</tt>.
     * 
     * @param fixedSrchs value to be assigned to property fixedSrchs
     */
    public void setFixedSrchs(int fixedSrchs) {
        this.fixedSrchs = fixedSrchs;
    }

    /**
     * Getter method for property <tt>filmSrchs</tt>.
     * 
     * @return property value of filmSrchs
     */
    public int getFilmSrchs() {
        return filmSrchs;
    }

    /**
     * Setter method for property <tt>filmSrchs</tt>.
     * 
     * @param filmSrchs value to be assigned to property filmSrchs
     */
    public void setFilmSrchs(int filmSrchs) {
        this.filmSrchs = filmSrchs;
    }

    /**
     * Getter method for property <tt>filter</tt>.
     * 
     * @return property value of filter
     */
    public String getFilter() {
        return filter;
    }

    /**
     * Setter method for property <tt>filter</tt>.
     * 
     * @param filter value to be assigned to property filter
     */
    public void setFilter(String filter) {
        // filter and filterList are independent fields, and setting one never updates the other.
        this.filter = filter;
    }

    /**
     * Getter method for property <tt>filterList</tt>.
     * 
     * @return property value of filterList
     */
    public List<Integer> getFilterList() {
        return filterList;
    }

    /**
     * Setter method for property <tt>filterList</tt>.
     * 
     * @param filterList value to be assigned to property filterList
     */
    public void setFilterList(List<Integer> filterList) {
        // Stores the given reference; null replaces the empty default list.
        this.filterList = filterList;
    }

    /**
     * Getter method for property <tt>certification</tt>.
     * 
     * @return property value of certification
     */
    public byte getCertification() {
        return certification;
    }

    /**
     * Setter method for property <tt>certification</tt>.
     * 
     * @param certification value to be assigned to property certification
     */
    public void setCertification(byte certification) {
        this.certification = certification;
    }

    /**
     * Getter method for property <tt>siteScore</tt>.
     * 
     * @return property value of siteScore
     */
    public byte getSiteScore() {
        return siteScore;
    }

    /**
     * Setter method for property <tt>siteScore</tt>.
     * 
     * @param siteScore value to be assigned to property siteScore
     */
    public void setSiteScore(byte siteScore) {
        this.siteScore = siteScore;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public List<BDSiteInfoIntegerEntry> getProvinceStatList() {
        return provinceStatList;
    }

    /**
     * Replaces the presized default list with the caller's reference, which may be null.
     */
    public void setProvinceStatList(List<BDSiteInfoIntegerEntry> provinceStatList) {
        this.provinceStatList = provinceStatList;
    }

    public int getSiteSource() {
        return siteSource;
    }

    public void setSiteSource(int siteSource) {
        this.siteSource = siteSource;
    }

}
