/*
 * Holds report settings in public static fields so any code can read them without a reference. The
 * instance getters and setters let a container inject values into a bean, and every setter writes
 * the shared static, so all instances see the same values and the last set wins. Two helpers
 * derive values from these settings: getReportDownloadUrl fills a user id and token into the
 * configured download URL, and getMailTemplate picks one of the two mail templates by type code.
 * Nothing here checks ranges or presence, apart from the null check in getReportDownloadUrl.
 */
package com.baidu.beidou.report;

import com.baidu.beidou.util.LogUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 系统配置对象.
 * </p>
 */
public class GlobalConfig {
	/**
	 * Used only by getReportDownloadUrl to report missing settings.
	 */
	private static Log logger = LogFactory.getLog(GlobalConfig.class);

	/** 下载地址中被替换为用户id的标记 */
	public static String userTag;

	/**
	 * 下载地址中被替换为token的标记
	 */
	public static String keyTag;

	/** 报表最多保存多少天 */
	public static int fileMaxSavedDays;

	/** 每个用户最多保存的报表文件数 */
	public static int maxFilePerUser;

	/** 发邮件时附件的最大大小 */
	public static long maxAttachmentSize;

	/** 用户下载链接的最大可下载次数 */
	public static int tokenMaxDownload;

	/** 用户的下载地址的失效时间 */
	public static int tokenExpiryDays;

	public static int reportFilterItemsPerLine;

	/**
	 * 通知用户下载地址的邮件模板
	 */
	public static String notifyDownloadTemplate;

	/**
	 * 通知用户报表被删除的邮件模板
	 */
	public static String notifyDeleteTemplate;

	/** 报表邮件地址 */
	public static String reportMailFromAddress;

	/** 下载报表报表链接 */
	public static String downloadUrl;

	public static int fileDeleteWaitDays;

	public static String logMailFrom;

	public static String logMailTo;

	/** 周期性报表最大容量 */
	public static int cycleReportBatchSize;

	/** 即时报表最大容量 */
	public static int instantReportBatchSize;

	/** 邮件发送最大容量 */
	public static int emailBatchSize;

	/** 重复报表最大容量 */
	public static int maxRecurrentReport;

	public static String getReportDownloadUrl(String userid, String token) {
		// With any of the three settings missing, the method logs a fatal message and returns an
		// empty string instead of throwing, so callers get an unusable but non-null URL.
		if (downloadUrl == null || userTag==null || keyTag==null) {
			LogUtils.fatal(logger, "配置项错误！检查GlobalConfig.downloadUrl/userTag/keyTag");
			return "";
		}
		// Only the first occurrence of each tag is replaced. Example: downloadUrl
		// "/dl?u=USER&k=KEY", userTag "USER", keyTag "KEY", userid "42", token "abc" gives
		// "/dl?u=42&k=abc".
		String url = downloadUrl.replaceFirst(userTag, userid);
		// Runs after the user replacement, so if userid itself contains the keyTag text, that text
		// is what gets replaced. The token is a regex replacement string, in which '$' and '\'
		// have special meaning.
		url = url.replaceFirst(keyTag, token);

		return url;
	}

	/**
	 * 定义邮件报表类型
	 * 1:通知下载 2:报告删除
	 * @param mailType 邮件类型
	 * @return 对应的邮件模板, 未知类型返回null
	 */
	public static String getMailTemplate(int mailType ){
		// Type codes come from ReportConstants.MailType; any other code returns null, which
		// callers must handle.
		switch(mailType){
		case ReportConstants.MailType.NOTIFY_DOWNLOAD:return notifyDownloadTemplate;
		case ReportConstants.MailType.NOTIFY_DELETE:return notifyDeleteTemplate;
		default:return null;
		}
	}
	
	// 以下为供spring注入静态配置项使用的getter/setter
	// ///////////////////////////////////////////////////////////////////////////

	public int getFileDeleteWaitDays() {
		return fileDeleteWaitDays;
	}

	/**
	 * Writes the static field, not instance state, so a value set through any GlobalConfig
	 * instance applies to the whole class.
	 */
	public void setFileDeleteWaitDays(int fileDeleteWaitDays) {
		GlobalConfig.fileDeleteWaitDays = fileDeleteWaitDays;
	}

	public int getFileMaxSavedDays() {
		return fileMaxSavedDays;
	}

	public void setFileMaxSavedDays(int fileMaxSavedDays) {
		GlobalConfig.fileMaxSavedDays = fileMaxSavedDays;
	}

	public int getMaxFilePerUser() {
		return maxFilePerUser;
	}

	public void setMaxFilePerUser(int maxFilePerUser) {
		GlobalConfig.maxFilePerUser = maxFilePerUser;
	}

	public long getMaxAttachmentSize() {
		return maxAttachmentSize;
	}

	public void setMaxAttachmentSize(long maxAttachmentSize) {
		GlobalConfig.maxAttachmentSize = maxAttachmentSize;
	}

	public int getTokenMaxDownload() {
		return tokenMaxDownload;
	}

	public void setTokenMaxDownload(int tokenMaxDownload) {
		GlobalConfig.tokenMaxDownload = tokenMaxDownload;
	}

	public int getTokenExpiryDays() {
		return tokenExpiryDays;
	}

	public void setTokenExpiryDays(int tokenExpiryDays) {
		GlobalConfig.tokenExpiryDays = tokenExpiryDays;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * The URL should contain the userTag and keyTag texts; if a tag is missing, replaceFirst
	 * leaves that part of the URL unchanged.
	 */
	public void setDownloadUrl(String downloadUrl) {
		GlobalConfig.downloadUrl = downloadUrl;
	}

	public int getReportFilterItemsPerLine() {
		return reportFilterItemsPerLine;
	}

	public void setReportFilterItemsPerLine(int reportFilterItemsPerLine) {
		GlobalConfig.reportFilterItemsPerLine = reportFilterItemsPerLine;
	}

	public String getUserTag() {
		return userTag;
	}

	/**
	 * Used as a regular expression by replaceFirst, so characters such as '.' or '{' in the tag
	 * act as regex syntax.
	 */
	public void setUserTag(String userTag) {
		GlobalConfig.userTag = userTag;
	}

	public String getKeyTag() {
		return keyTag;
	}

	public void setKeyTag(String keyTag) {
		GlobalConfig.keyTag = keyTag;
	}

	public String getReportMailFromAddress() {
		return reportMailFromAddress;
	}

	public void setReportMailFromAddress(String reportMailFromAddress) {
		GlobalConfig.reportMailFromAddress = reportMailFromAddress;
	}

	public String getNotifyDownloadTemplate() {
		return notifyDownloadTemplate;
	}

	public void setNotifyDownloadTemplate(String notifyDownloadTemplate) {
		GlobalConfig.notifyDownloadTemplate = notifyDownloadTemplate;
	}

	public String getNotifyDeleteTemplate() {
		return notifyDeleteTemplate;
	}

	public void setNotifyDeleteTemplate(String notifyDeleteTemplate) {
		GlobalConfig.notifyDeleteTemplate = notifyDeleteTemplate;
	}

	public String getLogMailFrom() {
		return logMailFrom;
	}

	public void setLogMailFrom(String logMailFrom) {
		GlobalConfig.logMailFrom = logMailFrom;
	}

	public String getLogMailTo() {
		return logMailTo;
	}

	public void setLogMailTo(String logMailTo) {
		GlobalConfig.logMailTo = logMailTo;
	}

	public int getCycleReportBatchSize() {
		return cycleReportBatchSize;
	}

	public void setCycleReportBatchSize(int cycleReportBatchSize) {
		GlobalConfig.cycleReportBatchSize = cycleReportBatchSize;
	}

	public int getInstantReportBatchSize() {
		return instantReportBatchSize;
	}

	public void setInstantReportBatchSize(int instantReportBatchSize) {
		GlobalConfig.instantReportBatchSize = instantReportBatchSize;
	}

	public int getEmailBatchSize() {
		return emailBatchSize;
	}

	public void setEmailBatchSize(int emailBatchSize) {
		GlobalConfig.emailBatchSize = emailBatchSize;
	}

	public int getMaxRecurrentReport() {
		return maxRecurrentReport;
	}

	public void setMaxRecurrentReport(int maxRecurrentReport) {
		GlobalConfig.maxRecurrentReport = maxRecurrentReport;
	}

}
