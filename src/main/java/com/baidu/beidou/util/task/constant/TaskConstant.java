/*
 * Groups numeric codes for task statuses (0 to 3) and task types (1 and 2), plus a final subject
 * string for a notice mail about tasks that exceeded a retry threshold.
 */
package com.baidu.beidou.util.task.constant;

public class TaskConstant {
    /**
     * 任务状态枚举数字
     */
    public static int TASK_STATUS_NEW = 0;
    public static int TASK_STATUS_DEALING = 1;
    public static int TASK_STATUS_END = 2;
    public static int TASK_STATUS_TIMEOUT = 3;
	/**
	 * 发送超时通知邮件模板
	 */
    public static final String MAIL_TASK_TIMEOUT_TITLE = "以下任务重试次数超过阀值";
    /**
     * 任务类型枚举数字
     */    
    public static int TASK_TYPE_GROUPCLONE = 1;
    public static int TASK_TYPE_FCIMPORT = 2;
}
