/*
 * Loads every Interest row through HQL, sorted by orderId in ascending order, using the generic
 * DAO base.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.dao.InterestDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ClassName: InterestDaoImpl
 * Desc: 兴趣定向主表dao实现
 * 
 */
public class InterestDaoImpl extends GenericDaoImpl<Interest, Integer> implements InterestDao {

    protected static final Log log = LogFactory.getLog(InterestDaoImpl.class);

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.InterestDao#getITList()
     */
    @Override
    public List<Interest> getITList() {
        // No where clause, so the whole table is returned.
        String hql = "from Interest interest order by interest.orderId";
        return super.findByHql(Interest.class, hql);
    }
}
