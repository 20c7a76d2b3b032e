package com.baidu.beidou.cprogroup.dao;

/**
 * SysnvtabDao
 * 
 */

public interface SysnvtabDao {

    /**
     * 在nva表中通过参数名获得其值
     * 
     * @param name
     *            nva参数名称
     * @return nva参数值
     */
    public String getSysnvtabValue(String name);
}
