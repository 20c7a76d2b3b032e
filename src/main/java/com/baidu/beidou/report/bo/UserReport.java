/*
 * Holds one user's report definition as a mutable, serializable bean. It covers the owner and
 * lifecycle codes, the report kind and output form, and the recipients. The date range is held
 * either as a relative key or as explicit start and end dates, alongside the recurrence settings,
 * filter level, scoping id lists and sort order. Nothing here validates or interprets these
 * values: the constructors and setters store what they are given, and the getters return it
 * unchanged. Objects are built empty, with the core settings, or with every field, and can then be
 * adjusted one setter at a time.
 */
package com.baidu.beidou.report.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * user_report table BO object
 * 
 */
public class UserReport implements Serializable {
    
    /**
     * 报告id
     */
    private Integer id;		//报告id           
    
    /**
     * 用户id
     */
    private Integer userid;
    
    /**
     * 0 正常
     * 1 已删除
     */
    private Integer status;
    
    /**
     * 0    就绪，可以运行
     * 1    运行中
     * 2    终止中（运行中收到终止消息后运行，直到执行完毕标记终止完毕）
     * 3    终止完毕
     */
    private Integer state;
    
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
     * 0 非周期
     * 1 周期
     */
    private Integer isRecurrent;
    
    /**
     * 输出类型
     * 0 网页
     * 1 csv
     */
    private Integer outputType;
    
    /**
     * 报告名称
     */
    private String reportName;
    
    /**
     * 发送邮件地址
     * 多个以'，'分隔
     */
    private String email;
    
    /**
     * 时间单元
     * 0 天 
     * 1 周
     * 2 月
     * 
     * 非周期不使用以下字段：
     * 		relative_time
     * 
     * 周期不使用以下字段：
     * 		start_time 
     * 		end_time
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
     * 周期报告上次运行时间
     */
    private Date lastRunTime;
    
    /**
     * 0 不过滤
     * 1 甩词
     * 2 甩词甩地域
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
	 * Leaves every field null, so a caller filling the object through setters must set each value
	 * it later reads; unboxing a null Integer such as status into an int throws
	 * NullPointerException.
	 */
	public UserReport() {
		
	}
	
	/**
	 * Sets the 13 core settings and leaves nine fields null: state, relativeTime, startTime,
	 * endTime, lastRunTime, planIds, groupIds, unitIds and sortList. A report built this way has
	 * no date range and no scope lists until those setters are called.
	 */
	public UserReport(Integer id, Integer userid, Integer status,
			Integer reportType, Integer isRecurrent, Integer outputType,
			String reportName, String email, Integer timeUnit,
			Integer frequency, Integer filterLevel, 
			Integer isBysite, Date createTime) {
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
			this.frequency = frequency;
			this.filterLevel = filterLevel;
			this.isBysite = isBysite;
			this.createTime = createTime;
	}

    /**
     * Sets all 22 fields in declaration order without checking them against each other. A
     * non-recurrent report may be given a relativeTime, and a recurrent one a start and end date,
     * although the field comments call those unused in each case, so keeping them consistent falls
     * to the caller.
     */
    public UserReport(Integer id, Integer userid, Integer status, Integer state, Integer reportType, Integer isRecurrent, 
            Integer outputType, String reportName, String email, Integer timeUnit, 
            Integer relativeTime, Date startTime, Date endTime, Integer frequency, Date lastRunTime, 
            Integer filterLevel, String planIds, String groupIds, String unitIds, Integer isBysite,
            String sortList, Date createTime) {
        super();
        this.id = id;
        this.userid = userid;
        this.status = status;
        this.state = state;
        this.reportType = reportType;
        this.isRecurrent = isRecurrent;
        this.outputType = outputType;
        this.reportName = reportName;
        this.email = email;
        this.timeUnit = timeUnit;
        this.relativeTime = relativeTime;
        // startTime, endTime, lastRunTime and createTime keep the caller's Date objects rather
        // than copies, so later changes to those Date instances show through this report and
        // through the getters.
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequency = frequency;
        this.lastRunTime = lastRunTime;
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
    
    /**
     * state and status are kept separately and nothing here ties them together; the short
     * constructor sets status but leaves state null.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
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

	/**
	 * Only the full constructor or setLastRunTime fills this field, so a report built any other
	 * way returns null here.
	 */
	public Date getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(Date lastRunTime) {
		this.lastRunTime = lastRunTime;
	}

	public Integer getFilterLevel() {
		return filterLevel;
	}

	public void setFilterLevel(Integer filterLevel) {
		this.filterLevel = filterLevel;
	}

	/**
	 * Returns the raw comma-delimited string; splitting it into ids is left to callers, and a null
	 * or empty value is passed back as is.
	 */
	public String getPlanIds() {
		return planIds;
	}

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
	 * Unlike the id lists, entries here are separated by '|'; the string is returned without
	 * parsing.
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
	 * createTime is written only by the two argument constructors or here; the default constructor
	 * leaves it null.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
    
    
}
