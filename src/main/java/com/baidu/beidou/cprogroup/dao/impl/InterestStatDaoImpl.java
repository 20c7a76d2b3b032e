/*
 * Returns all InterestStat rows by calling the base DAO's find() with no conditions, and passes
 * the resulting list unchanged.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.InterestStat;
import com.baidu.beidou.cprogroup.dao.InterestStatDao;

import java.util.List;

/**
 * ClassName: InterestStatDaoImpl
 * Desc: 兴趣定向统计dao实现
 * 
 */
public class InterestStatDaoImpl extends BeidouGenericDao<Integer, InterestStat> implements InterestStatDao {
    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.InterestStatDao#getAllItStat()
     */
    @Override
    public List<InterestStat> getAllItStat() {
        return super.find();
    }
}
