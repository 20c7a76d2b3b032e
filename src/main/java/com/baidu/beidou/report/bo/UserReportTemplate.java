/*
 * Holds a saved report template as a mutable, serializable bean. It carries the same settings as
 * UserReport (owner, status, kind, output, recipients, time unit, relative or explicit date range,
 * frequency, filter level, scoping id lists and sort order) but has no run state or last run time.
 * Values are stored and returned unchecked. The short constructor takes the core settings without
 * e-mail, and the full constructor takes all 20 fields.
 */
package com.baidu.beidou.report.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * user_report_template table BO object
 * 
 */
public class UserReportTemplate implements Serializable {
    /**
     * Identifier passed in through a constructor or setId; nothing in this class generates it.
     */
    private Integer id;
    
    /**
     * 用户id
     */
    private Integer userid;		
    
    /**
     * 0    正常
     * 1    已删除
     */
    private Integer status;
    
    /**
     * 0    账户报告
     * 1    推广计划报告
     * 2        推广单元报告
     * 3        关键词报告
     * 4        创意报告
     * 5        统计域名报告
     * 6        地域报告
     * 7        访问时段报告
     * 8        受访页面url报告
     * 9        受访页面标题报告
     */
    private Integer reportType;
    
    /**
     * 是否周期报告
     * 0    非周期
     * 1    周期
     */
    private Integer isRecurrent;
    
    /**
     * 输出类型
     * 0    网页
     * 1    csv
     */
    private Integer outputType;
    
    /**
     * 报告名称
     */
    private String reportName;
    
    /**
     * 发送邮件地址
     */
    private String email;
    
    /**
     * 时间单元
     * 0 天
	 * 1 周
	 * 2 月
	 * -1 非周期
     */
    private Integer timeUnit;
    
    /**
     * 取值场景为今天、昨天、本周、上周、本月、上月时，存相对应的日期键：
	 * 0 今日
	 * -1 昨日
	 * -2 上周
	 * -3 本月
	 * -4 上月
	 * -5 本周
     */
    private Integer relativeTime;
    
    /**
     * 报告起始日期
     */
    private Date startTime;
    
    /**
     * 报告结束日期
     */
    private Date endTime;
    
    
    /**
     * 周期报告频次
     */
    private Integer frequency;
    
    /**
     * 0 不过滤
     * 1 甩词跑
     * 2 甩词+甩地域
     */
    private Integer filterLevel;
    
    /**
     * 推广计划id，逗号分隔
     */
    private String planIds;
    
    /**
     * 推广单元Ids，逗号分隔
     */
    private String groupIds;
    
    /**
     * 创意Ids，逗号分隔
     */
    private String unitIds;
    
    /**
     * 按站点展示
     */
    private Integer isBysite;
    
    /**
     * 各报告的排序字段列表，以|分隔
     */
    private String sortList;
    
    /**
     * 报告创建日期
     */
    private Date createTime;	
    
    /**
     * Leaves all 20 fields null, so each Integer must be set before it is unboxed or compared with
     * an int code.
     */
    public UserReportTemplate() {
    	
    }

    /**
     * Sets 12 core settings. Unlike UserReport's short constructor it takes no email, so email
     * stays null along with relativeTime, startTime, endTime, planIds, groupIds, unitIds and
     * sortList.
     */
    public UserReportTemplate(Integer id, Integer userid, Integer status,
			Integer reportType, Integer isRecurrent, Integer outputType,
			String reportName, Integer timeUnit, Integer frequency,
			 Integer filterLevel,
			Integer isBysite, Date createTime) {
		super();
		this.id = id;
		this.userid = userid;
		this.status = status;
		this.reportType = reportType;
		this.isRecurrent = isRecurrent;
		this.outputType = outputType;
		this.reportName = reportName;
		this.timeUnit = timeUnit;
		this.frequency = frequency;
		this.filterLevel = filterLevel;
		this.isBysite = isBysite;
		this.createTime = createTime;
	}


	/**
	 * Sets all 20 fields in declaration order; relativeTime and the explicit start and end dates
	 * can both be filled, since nothing here makes them exclusive.
	 */
	public UserReportTemplate(Integer id, Integer userid, Integer status,
			Integer reportType, Integer isRecurrent, Integer outputType,
			String reportName, String email, Integer timeUnit, Integer relativeTime,
			Date startTime, Date endTime, Integer frequency, 
			Integer filterLevel, String planIds, String groupIds, String unitIds,
			Integer isBysite, String sortList, Date createTime) {
		super();
		this.id = id;
		this.userid = userid;
		this.status = status;
		this.reportType = reportType;
		this.isRecurrent = isRecurrent;
		this.outputType = outputType;
		this.reportName = reportName;
		this.email = email;
		this.timeUnit = timeUnit;
		this.relativeTime = relativeTime;
		this.startTime = startTime;
		this.endTime = endTime;
		this.frequency = frequency;
		this.filterLevel = filterLevel;
		this.planIds = planIds;
		this.groupIds = groupIds;
		this.unitIds = unitIds;
		this.isBysite = isBysite;
		this.sortList = sortList;
		this.createTime = createTime;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public Integer getReportType() {
		return reportType;
	}

	public void setReportType(Integer reportType) {
		this.reportType = reportType;
	}

	public Integer getIsRecurrent() {
		return isRecurrent;
	}

	public void setIsRecurrent(Integer isRecurrent) {
		this.isRecurrent = isRecurrent;
	}

	public Integer getOutputType() {
		return outputType;
	}

	public void setOutputType(Integer outputType) {
		this.outputType = outputType;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getTimeUnit() {
		return timeUnit;
	}

	/**
	 * Accepts any Integer; the non-recurrent code listed on the field is not checked against
	 * isRecurrent, so the two values can disagree.
	 */
	public void setTimeUnit(Integer timeUnit) {
		this.timeUnit = timeUnit;
	}
	
	
	
	public Integer getRelativeTime() {
		return relativeTime;
	}

	public void setRelativeTime(Integer relativeTime) {
		this.relativeTime = relativeTime;
	}

	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Stores the caller's Date itself, not a copy, so changing that Date afterwards also changes
	 * this template's start date.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
	
	public Integer getFilterLevel() {
		return filterLevel;
	}

	public void setFilterLevel(Integer filterLevel) {
		this.filterLevel = filterLevel;
	}

	public String getPlanIds() {
		return planIds;
	}
	/**
	 * Takes the comma-delimited list as one string; ids are not parsed or checked, so a malformed
	 * list is stored as given.
	 */
	public void setPlanIds(String planIds) {
		this.planIds = planIds;
	}
	public String getGroupIds() {
		return groupIds;
	}
	public void setGroupIds(String groupIds) {
		this.groupIds = groupIds;
	}
	public String getUnitIds() {
		return unitIds;
	}
	public void setUnitIds(String unitIds) {
		this.unitIds = unitIds;
	}
	public Integer getIsBysite() {
		return isBysite;
	}
	public void setIsBysite(Integer isBysite) {
		this.isBysite = isBysite;
	}
	/**
	 * Returns the '|'-separated sort list unparsed; it is null unless set by the full constructor
	 * or setSortList.
	 */
	public String getSortList() {
		return sortList;
	}
	public void setSortList(String sortList) {
		this.sortList = sortList;
	}
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * createTime is written only by the argument constructors or here; the default constructor
	 * leaves it null.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
    
}
