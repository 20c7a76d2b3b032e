/*
 * Plain bean carrying one URL check; BmqDriverImpl hands the whole object to McPacker.pack, so
 * every field here becomes part of the queued message.
 */
package com.baidu.beidou.util.bmqdriver.bo;

/**
 * One URL jump check sent over BMQ.
 */
public class BmqUrlCheck {

    /**
     * Boxed, so an unset task id stays null rather than 0.
     */
    private Long taskid;
    /** object type, 0 = unit */
    private int type;
    private String url;
    private int userid;

    public Long getTaskid() {
        return taskid;
    }

    public void setTaskid(Long taskid) {
        this.taskid = taskid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
