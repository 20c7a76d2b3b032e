/*
 * Static helpers that each write one info line per message operation or timing, built as a tag
 * followed by fields joined with "#". Operation logs record the user id and the operation's
 * parameters, while timing logs record one elapsed value and end with a trailing delimiter.
 * Nothing is shared between calls besides the logger and the delimiter, so the methods can be
 * called in any order.
 */
package com.baidu.beidou.message.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageMonitor {
    private static final Log logger = LogFactory.getLog(MessageMonitor.class);
    
    /**
     * Separator between fields; changing it changes the format of every line these methods write.
     */
    private static final String fieldDelimiter = "#";
    
    /**
     * 记录设置消息已读的操作日志
     * @param userid
     * @param type
     */
    public static void setReadLog(int userid, int type){
        
        StringBuilder  lb = new StringBuilder();
        // For example setReadLog(12, 3) writes "{operate}-setReadMessageLog:#12#3", with no
        // trailing delimiter.
        lb.append("{operate}-setReadMessageLog:").append(fieldDelimiter);
        lb.append(userid).append(fieldDelimiter);
        lb.append(type);
        
        logger.info(lb.toString());
    }
    
    
    /**
     * 记录获取消息列表的操作日志
     * @param userid
     * @param source
     * @param page
     */
    public static void getMessageListLog(int userid, int source, int page){
        StringBuilder  lb = new StringBuilder();
        lb.append("{operate}-getMessageListLog:").append(fieldDelimiter);
        lb.append(userid).append(fieldDelimiter);
        lb.append(source).append(fieldDelimiter);
        lb.append(page);
        
        logger.info(lb.toString());
    }
    
    
    /**
     * 记录设置自定义消息类型的操作日志
     * @param userid
     * @param typeId 
     */
    
    public static void setCustomLog(int userid, String typeId){
        StringBuilder  lb = new StringBuilder();
        lb.append("{operate}-setCustomLog:").append(fieldDelimiter);
        lb.append(userid).append(fieldDelimiter);
        lb.append(typeId);
        
        logger.info(lb.toString());
    }

    public static void recordTimeForMessageList(long time) {
        StringBuilder sb = new StringBuilder();
        sb.append("{time}-getMessageList:").append(fieldDelimiter);
        // For example recordTimeForMessageList(45) writes "{time}-getMessageList:#45#"; unlike the
        // operation logs, the line ends with the delimiter.
        sb.append(time).append(fieldDelimiter);
        logger.info(sb.toString());
        
    }
    
    public static void recordTimeForSetRead(long time) {
        StringBuilder sb = new StringBuilder();
        sb.append("{time}-setRead:").append(fieldDelimiter);
        sb.append(time).append(fieldDelimiter);
        logger.info(sb.toString());
        
    }
}
