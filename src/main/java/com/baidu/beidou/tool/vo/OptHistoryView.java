/*
 * Serializable view bean that pairs the header data of one operation with a single OptContent. The
 * header holds the operation id, the acting account id, the ip, the client code and the time. It
 * has only getters and setters.
 */
package com.baidu.beidou.tool.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Class 操作日志汇集视图
 * 
 * 
 */
public class OptHistoryView implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -5975337956641132308L;

    private long opid;     // 操作ID
    private int opuser;    // 执行操作账号id
    private String opip;   // 执行操作的ip
    private int opclient;  // 执行操作的客户端
    private Date optime; // 执行操作的时间

    private OptContent content; // 操作内容

    public long getOpid() {
        return opid;
    }

    public void setOpid(long opid) {
        this.opid = opid;
    }

    public int getOpclient() {
        return opclient;
    }

    public void setOpclient(int opclient) {
        this.opclient = opclient;
    }

    public Date getOptime() {
        return optime;
    }

    /**
     * The Date is kept by reference, so later changes to the caller's Date show through this view.
     */
    public void setOptime(Date optime) {
        this.optime = optime;
    }

    public OptContent getContent() {
        return content;
    }

    public void setContent(OptContent content) {
        this.content = content;
    }

    public int getOpuser() {
        return opuser;
    }

    public void setOpuser(int opuser) {
        this.opuser = opuser;
    }

    public String getOpip() {
        return opip;
    }

    public void setOpip(String opip) {
        this.opip = opip;
    }
}
