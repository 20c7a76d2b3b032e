/*
 * Describes one generated report file as a mutable, serializable bean. It holds the owning user
 * and source report id, the report kind and name, the file extension and size, and the period the
 * data covers. It also holds the bookkeeping for e-mail delivery, download tokens, download counts
 * and deletion. The class only stores and returns these values; it does not create tokens, count
 * downloads or compare times. The short constructor covers the file's identity, content and e-mail
 * flag, leaving status, delivery, token and deletion fields to the full constructor or the
 * setters.
 */
package com.baidu.beidou.report.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * user_report_file table BO object
 * 
 */
public class UserReportFile implements Serializable {
	
	/**
	 * 自增Id
	 */
    private Integer id;
    
    /**
     * 用户id
     */
    private Integer userid;
    
    /**
     * 对应报告id
     */
    private Integer userReportId;
    
    /**
     * 报告类型
     */
    private Integer reportType;
    
    /**
     * 报告名称
     */
    private String reportName;
    
    /**
     * 报告状态
     * 0    正常
     * 1    已删除
     */
    private Integer status;
    
    /**
     * 报告文件后缀
     */
    private String ext;
    
    /**
     * 文件大小
     */
    private Long size;
    
    /**
     * 报告数据起始时间
     */
    private Date dataStartTime;
    
    /**
     * 报告数据结束时间
     */
    private Date dataEndTime;
    
    /**
     * 文件创建时间
     */
    private Date createTime;
    
    /**
     * 是否邮件发送过
     */
    private Integer isEmailed;
    
    /**
     * 上次邮件发送时间
     */
    private Date lastEmailedTime;
    
    /**
     * 下载token
     */
    private String token;
    
    /**
     * token创建时间
     */
    private Date tokenCreateTime;
    
    /**
     * 允许下载的次数
     */
    private Integer allowedDownload;
    
    /**
     * 上次token被使用的时间
     */
    private Date lastTokenUsedTime;
    
    /**
     * 上次被下载的时间
     */
    private Date lastDownloadTime;
    
    /**
     * 删除时间
     */
    private Date deleteTime;
    
    /**
     * All 19 fields start null, including size, so reading getSize() into a long before it is set
     * throws NullPointerException.
     */
    public UserReportFile() {
    	
    }
    
    /**
     * Takes the 11 fields describing the file and its e-mail flag. It leaves null status,
     * lastEmailedTime, token, tokenCreateTime, allowedDownload, lastTokenUsedTime,
     * lastDownloadTime and deleteTime. A file built this way has no status code, no token and no
     * download limit until those are set.
     */
    public UserReportFile(Integer id, Integer userid, Integer userReportId,
			Integer reportType, String reportName, String ext, Long size,
			Date dataStartTime, Date dataEndTime, Date createTime,
			Integer isEmailed) {
		super();
		this.id = id;
		this.userid = userid;
		this.userReportId = userReportId;
		this.reportType = reportType;
		this.reportName = reportName;
		this.ext = ext;
		this.size = size;
		this.dataStartTime = dataStartTime;
		this.dataEndTime = dataEndTime;
		this.createTime = createTime;
		this.isEmailed = isEmailed;
	}

	/**
	 * Fills all 19 fields in declaration order without checking them; for example, a deleteTime
	 * may be given while status still marks the file as normal.
	 */
	public UserReportFile(Integer id, Integer userid, Integer userReportId,
			Integer reportType, String reportName, Integer status, String ext,
			Long size, Date dataStartTime, Date dataEndTime, Date createTime,
			Integer isEmailed, Date lastEmailedTime, String token,
			Date tokenCreateTime, Integer allowedDownload,
			Date lastTokenUsedTime, Date lastDownloadTime, Date deleteTime) {
		super();
		this.id = id;
		this.userid = userid;
		this.userReportId = userReportId;
		this.reportType = reportType;
		this.reportName = reportName;
		this.status = status;
		this.ext = ext;
		this.size = size;
		this.dataStartTime = dataStartTime;
		this.dataEndTime = dataEndTime;
		this.createTime = createTime;
		this.isEmailed = isEmailed;
		this.lastEmailedTime = lastEmailedTime;
		// The token string is stored as given; its creation time, last use time and allowed
		// download count are separate fields that nothing in this class updates together.
		this.token = token;
		this.tokenCreateTime = tokenCreateTime;
		this.allowedDownload = allowedDownload;
		this.lastTokenUsedTime = lastTokenUsedTime;
		this.lastDownloadTime = lastDownloadTime;
		this.deleteTime = deleteTime;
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
	
	public Integer getUserReportId() {
		return userReportId;
	}
	
	public void setUserReportId(Integer userReportId) {
		this.userReportId = userReportId;
	}
	
	public Integer getReportType() {
		return reportType;
	}
	
	public void setReportType(Integer reportType) {
		this.reportType = reportType;
	}
	
	public String getReportName() {
		return reportName;
	}
	
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getExt() {
		return ext;
	}
	
	public void setExt(String ext) {
		this.ext = ext;
	}
	
	/**
	 * size is a Long rather than an Integer, so values beyond Integer.MAX_VALUE fit; it may still
	 * be null.
	 */
	public Long getSize() {
		return size;
	}
	
	public void setSize(Long size) {
		this.size = size;
	}
	
	public Date getDataStartTime() {
		return dataStartTime;
	}
	
	public void setDataStartTime(Date dataStartTime) {
		this.dataStartTime = dataStartTime;
	}
	
	public Date getDataEndTime() {
		return dataEndTime;
	}
	
	public void setDataEndTime(Date dataEndTime) {
		this.dataEndTime = dataEndTime;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	public Integer getIsEmailed() {
		return isEmailed;
	}
	
	public void setIsEmailed(Integer isEmailed) {
		this.isEmailed = isEmailed;
	}
	
	public Date getLastEmailedTime() {
		return lastEmailedTime;
	}
	
	public void setLastEmailedTime(Date lastEmailedTime) {
		this.lastEmailedTime = lastEmailedTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Date getTokenCreateTime() {
		return tokenCreateTime;
	}

	public void setTokenCreateTime(Date tokenCreateTime) {
		this.tokenCreateTime = tokenCreateTime;
	}

	/**
	 * This class never changes the count by itself; only the constructors and setAllowedDownload
	 * write it.
	 */
	public Integer getAllowedDownload() {
		return allowedDownload;
	}

	public void setAllowedDownload(Integer allowedDownload) {
		this.allowedDownload = allowedDownload;
	}

	public Date getLastTokenUsedTime() {
		return lastTokenUsedTime;
	}

	public void setLastTokenUsedTime(Date lastTokenUsedTime) {
		this.lastTokenUsedTime = lastTokenUsedTime;
	}

	public Date getLastDownloadTime() {
		return lastDownloadTime;
	}

	public void setLastDownloadTime(Date lastDownloadTime) {
		this.lastDownloadTime = lastDownloadTime;
	}

	public Date getDeleteTime() {
		return deleteTime;
	}

	/**
	 * deleteTime is independent of status; setting one does not change the other.
	 */
	public void setDeleteTime(Date deleteTime) {
		this.deleteTime = deleteTime;
	}
}
