/*
 * Returns all InterestRecommend rows by calling the base DAO's find() with no conditions, and
 * passes the resulting list to the caller unchanged.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.InterestRecommend;
import com.baidu.beidou.cprogroup.dao.InterestRecommendDao;

import java.util.List;

/**
 * ClassName: InterestRecommendDaoImpl
 * Desc: 兴趣定向推荐dao实现
 * 
 */
public class InterestRecommendDaoImpl extends BeidouGenericDao<Integer, InterestRecommend>
        implements InterestRecommendDao {
    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.InterestRecommendDao#getAllItRecomm()
     */
    @Override
    public List<InterestRecommend> getAllItRecomm() {
        return super.find();
    }
}
