/*
 * DAO for Purpose records keyed by Integer. It adds a lookup by first-level trade id and an
 * explicit insert to the generic operations.
 */
package com.baidu.beidou.cprounit.icon.dao;

import com.baidu.beidou.cprounit.icon.bo.Purpose;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * 行业用途DAO
 * 
 */
public interface PurposeDao extends GenericDao<Purpose, Integer> {

    /**
     * 通过一级行业的id找到与之对应的用途
     * 
     * @param firstTradeId
     * @return
     */
    List<Purpose> findByFirstTradeId(Integer firstTradeId);

    void insert(Purpose purpose);
}
