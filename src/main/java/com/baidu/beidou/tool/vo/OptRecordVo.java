/*
 * Display record built from an OptHistory. The constructor copies the stored fields of the history
 * into the inherited properties and formats its time once. The names, the object list, the decoded
 * before/after values and splitOpType keep their defaults until callers fill them through setters.
 */
package com.baidu.beidou.tool.vo;

import com.baidu.beidou.tool.bo.OptHistory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 操作历史应该持有用户名和另外的一些信息
 */
public class OptRecordVo extends OptHistory implements Serializable {

    private static final long serialVersionUID = 4187834968225619832L;
    
    // user name
    private String userName;
    // 操作人名字
    private String opUserName;
    private List<OptObjectVo> opObjectName;
    // operation name
    private String opName;
    // operation type name
    private String typeName;
    // operation level name
    private String levelName;
    
    /**
     * Typed as Object so that any decoded before or after value fits; null unless set.
     */
    private Object beforeObj;
    private Object afterObj;
    
    // 操作时间字符串
    private String optimeStr;
    // 分解后的操作类型
    private int splitOpType;
    
    /**
     * @param history 操作历史
     */
    public OptRecordVo(OptHistory history) {
        // Thirteen fields are copied one by one, so history must be non-null. A field added to
        // OptHistory is not carried over unless a matching line is added here.
        super.setId(history.getId());
        super.setOpid(history.getOpid());
        super.setOpuser(history.getOpuser());
        super.setOpip(history.getOpip());
        super.setOpclient(history.getOpclient());
        super.setOptime(history.getOptime());
        super.setUserid(history.getUserid());
        super.setOptype(history.getOptype());
        super.setOplevel(history.getOplevel());
        super.setGroupid(history.getGroupid());
        super.setOpobjid(history.getOpobjid());
        super.setBeforeid(history.getBeforeid());
        super.setAfterid(history.getAfterid());
        // optimeStr is set only here and has no setter. It stays null when the history has no
        // time, and it does not follow a later setOptime.
        if (null != history.getOptime()) {
            // A new SimpleDateFormat per call avoids sharing that non-thread-safe class. HH is a
            // 24-hour clock, so 3:05 pm prints its time part as 15:05:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            optimeStr = sdf.format(history.getOptime());
        }
    }
    
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getOpUserName() {
        return opUserName;
    }
    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }
    public String getOpName() {
        return opName;
    }
    public void setOpName(String opName) {
        this.opName = opName;
    }
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getLevelName() {
        return levelName;
    }
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Object getBeforeObj() {
        return beforeObj;
    }

    public void setBeforeObj(Object beforeObj) {
        this.beforeObj = beforeObj;
    }

    public Object getAfterObj() {
        return afterObj;
    }

    public void setAfterObj(Object afterObj) {
        this.afterObj = afterObj;
    }

    public String getOptimeStr() {
        return optimeStr;
    }

    /**
     * @return the opObjectName
     */
    public List<OptObjectVo> getOpObjectName() {
        return opObjectName;
    }

    /**
     * @param opObjectName the opObjectName to set
     */
    public void setOpObjectName(List<OptObjectVo> opObjectName) {
        this.opObjectName = opObjectName;
    }

    public int getSplitOpType() {
        return splitOpType;
    }

    public void setSplitOpType(int splitOpType) {
        this.splitOpType = splitOpType;
    }

}
