/*
 * Accessors for who created and last modified an object and when, with users as int ids and times
 * as java.util.Date.
 */
package com.baidu.beidou.common.bo;

import java.util.Date;

public interface MaybeModified {

    void setAddUser(int user);

    /**
     * 获取object实例的创建者
     */
    int getAddUser();

    void setModUser(int user);

    /**
     * 获取object实例的修改者
     */
    int getModUser();

    /**
     * 设置object实例的创建时间
     */
    void setAddTime(Date date);

    /**
     * 获得object实例的添加时间
     */
    Date getAddTime();

    /**
     * 设置object实例的修改时间
     */
    void setModTime(Date date);

    /**
     * 获得object实例的修改时间
     */
    Date getModTime();
}
