package com.baidu.beidou.util.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * JSON result object.
 * 
 */
public class AbsJsonObject implements Serializable {
    private static final long serialVersionUID = 3924928037939744014L;

    /**
     * Result status
     */
    private int status = 0;
    
    /**
     * Result message
     */
    private List<String> msg;

    /**
     * statusinfo
     */
    Map<String, Object> statusInfo = null;
    
    /**
     * 字段级错误信息
     */
    Map<String, String> fieldMsgs = null;

    /**
     * statusinfo中的global信息
     */
    String globalMsg = null;
    
    /**
     * The result data map
     */
    private Map<String, Object> data;

    /**
     * 工厂方法
     * 
     * @return
     */
    public static AbsJsonObject create() {
        return new AbsJsonObject();
    }

    /**
     * 默认构造函数
     */
    public AbsJsonObject() {
        // getData, getStatusInfo and addFieldMsg use data, statusInfo and fieldMsgs without null
        // checks, so all of them start non-null here.
        this.status = 0;
        this.msg = new ArrayList<String>();
        this.statusInfo = new HashMap<String, Object>();
        this.fieldMsgs = new HashMap<String, String>();
        this.data = new HashMap<String, Object>();
    }

    /**
     * 添加字段级错误信息
     * @param key
     * @param value
     */
    public void addFieldMsg(String key, String value) {
        // A null key is dropped silently. A repeated key overwrites the earlier message.
        if (key == null)
            return;
        this.fieldMsgs.put(key, value);
    }

    /**
     * Stores the value under "field". getStatusInfo replaces that entry with fieldMsgs when no
     * global message is set and fieldMsgs is non-empty.
     */
    public void addStatusInfoFieldMsg(Object value) {
        if (value == null)
            return;
        this.statusInfo.put("field", value);
    }

    /**
     * The value is also added to msg only while msg is empty, so the first message and the global
     * message match. A null value is stored as global but never added to msg.
     */
    public void setGlobalMsg(String value) {
        this.globalMsg = value;
        if (this.msg == null || this.msg.size() == 0)
            this.addMsg(value);
    }

    /**
     * Add result message
     * 
     * @param msg
     *            result message to be added
     */
    public void addMsg(String msg) {
        if (msg == null) {
            return;
        }

        if (this.msg == null) {
            this.msg = new ArrayList<String>();
        }

        this.msg.add(msg);

        // The first message added becomes the global message unless one is already set.
        if (StringUtils.isEmpty(this.globalMsg)) {
            this.globalMsg = msg;
        }
    }

    public void addAllMsg(Collection<String> msg) {
        if (msg == null) {
            return;
        }
        if (this.msg == null) {
            this.msg = new ArrayList<String>();
        }
        this.msg.addAll(msg);
        // The fallback is the first element of the whole list, which may be older than the added
        // collection.
        if (StringUtils.isEmpty(this.globalMsg) && !this.msg.isEmpty()) {
            this.globalMsg = this.msg.get(0);
        }
    }

    /**
     * Add data to the result
     * 
     * @param key the data key
     * @param value the data value
     */
    public void addData(String key, Object value) {
        if (key == null) {
            return;
        }

        if (this.data == null) {
            this.data = new HashMap<String, Object>();
        }

        this.data.put(key, value);
    }

    /**
     * Get the result data
     * 
     * @return The result data
     */
    public Map<String, Object> getData() {
        // Fills a "msg" entry on first need: the message list if it is non-empty, otherwise one
        // field message. fieldMsgs is a HashMap, so which field message comes first is not
        // defined. An existing "msg" entry is never replaced.
        List<String> msgs = getMsg();
        if (data.get("msg") == null && null != msgs && msgs.size() > 0) {
            this.data.put("msg", this.getMsg());
        } else if (data.get("msg") == null && this.fieldMsgs != null && this.fieldMsgs.size() > 0) {
            String firstFieldError = this.fieldMsgs.values().toArray()[0].toString();
            this.data.put("msg", firstFieldError);
        }
        return data;
    }

    /**
     * Set the result data
     * 
     * @param data
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Get the result message
     * 
     * @return result message
     */
    public List<String> getMsg() {
        return msg;
    }

    
    /**
     * Get the status info
     * 
     * @return the status info
     */
    public Map<String, Object> getStatusInfo() {
        // A global message takes precedence. The field map is written only when there is no global
        // message. Each call writes into statusInfo.
        if (globalMsg != null) {
            this.statusInfo.put("global", globalMsg);
        } else if (fieldMsgs.size() > 0 ){
            this.statusInfo.put("field",fieldMsgs);
        } 
        return statusInfo;
    }

    /**
     * Set the status info
     * 
     * @param statusInfo the status info 
     */
    public void setStatusInfo(Map<String, Object> statusInfo) {
        this.statusInfo = statusInfo;
    }

    /**
     * Get the status 
     * 
     * @return result status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Set the status 
     * 
     * @param status status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
