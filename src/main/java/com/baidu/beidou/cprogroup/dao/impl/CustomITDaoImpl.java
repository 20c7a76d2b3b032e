/*
 * Looks up a user's custom interest records through Hibernate criteria, with every query
 * restricted to the given user id: all records with the highest cid first, a name contains search,
 * exact lookups by name or by cid, and a list limited to an optional set of cids. A missing user
 * id or key argument makes each method return null without querying.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.dao.CustomITDao;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;

public class CustomITDaoImpl extends GenericDaoImpl<CustomInterest, Integer> implements
        CustomITDao {

    private static final Log log = LogFactory.getLog(CustomITDaoImpl.class);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.CustomITDao#getCustomITByUserId(java.lang
     * .Integer)
     */
    @Override
    public List<CustomInterest> getCustomITByUserId(Integer userId) {

        if (userId == null) {
            // A null user id returns null rather than an empty list.
            return null;
        }

        Criterion userCriterion = Restrictions.eq("userId", userId);

        // Results are sorted by cid, highest first.
        return super.findByCriteria(Order.desc("cid"), userCriterion);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.CustomITDao#getCustomITByUserIdForQuery
     * (java.lang.Integer, java.lang.String)
     */
    @Override
    public List<CustomInterest> getCustomITByUserIdForQuery(Integer userId, String query) {

        // StringUtils.isEmpty is true for both null and "", so either returns null; a query made
        // only of spaces is still searched.
        if (userId == null || StringUtils.isEmpty(query)) {
            return null;
        }

        Criterion userCriterion = Restrictions.eq("userId", userId);
        // The query is neither trimmed nor lower-cased; % or _ in it match literally.
        Criterion queryCrierion = Restrictions.like("name", "%" + FilterUtils.transferSpecialInSql(query) + "%");

        // Both restrictions must hold, and the matches are ordered by cid, highest first.
        return super.findByCriteria(Order.desc("cid"), userCriterion, queryCrierion);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.CustomITDao#findCustomITByNameAndUserId(java.lang
     * .Integer, java.lang.String)
     */
    @Override
    public CustomInterest findCustomITByNameAndUserId(Integer userId, String name) {

        if (name != null && userId != null) {
            Criterion userCriterion = Restrictions.eq("userId", userId);
            Criterion nameCriterion = Restrictions.eq("name", name);

            // With a null order no sorting is requested, so if several rows share the name, which
            // one get(0) returns is not fixed.
            List<CustomInterest> resultList =
                    super.findByCriteria(null, userCriterion, nameCriterion);

            if (CollectionUtils.isNotEmpty(resultList)) {
                return resultList.get(0);
            }
            return null;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.CustomITDao#findCustomITByCid(java.lang
     * .Integer, java.lang.Integer)
     */
    @Override
    public CustomInterest findCustomITByCid(Integer userId, Integer cid) {

        if (cid != null && userId != null) {
            Criterion userCriterion = Restrictions.eq("userId", userId);
            Criterion cidCriterion = Restrictions.eq("cid", cid);

            // Same pattern as the name lookup: the first match is returned, or null when none
            // exists.
            List<CustomInterest> resultList = super.findByCriteria(null, userCriterion, cidCriterion);

            if (CollectionUtils.isNotEmpty(resultList)) {
                return resultList.get(0);
            }
            return null;
        }
        return null;
    }

    /**
     * 获取客户自定义兴趣点的详细信息
     * 
     * @param userid 用户id
     * @param cids 自定义兴趣点id列表，为空时返回该用户的全部自定义兴趣点
     * @return 用户自定义兴趣点列表
     */
    @Override
    public List<CustomInterest> getCustomITVosByIds(Integer userid, Integer... cids) {
        if (userid == null) {
            return null;
        }

        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass());
        criteria.add(Property.forName("userId").eq(userid));

        // Null or empty cids skip the cid filter, so getCustomITVosByIds(7) returns all of user
        // 7's records while getCustomITVosByIds(7, 1, 2) returns only cids 1 and 2.
        if (!ArrayUtils.isEmpty(cids)) {
            criteria.add(Property.forName("cid").in(cids));
        }

        return findByDetachedCriteria(criteria);
    }

}
