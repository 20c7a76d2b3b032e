/*
 * Hibernate data access for draft units. Two paged Criteria queries select a group's units,
 * leaving out given states and, in the second overload, one unit id. The HQL count applies the
 * same filter. The other methods find units by a subTime cutoff and load units by a list of ids
 * with one placeholder per id.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.dao.TmpUnitDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.unbiz.common.CollectionUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class TmpUnitDaoImpl extends GenericDaoImpl<TmpUnit, Long> implements TmpUnitDao {

    @SuppressWarnings("unchecked")
    @Override
    public List<TmpUnit> findByUnitFilter(final int curPage, final int pageSize,
            final Long groupid, final int... excludeState) {
        // executeFind runs the callback inside a Hibernate session and returns the list that
        // crit.list() produces.
        List<TmpUnit> list = this.getHibernateTemplate().executeFind(new HibernateCallback() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Criteria crit = session.createCriteria(TmpUnit.class);

                // Each excluded state adds its own not-equal restriction, and Criteria joins them
                // with AND. With no varargs, units in any state are returned.
                for (int state : excludeState) {
                    crit.add(Restrictions.not(Restrictions.eq("state", state)));
                }

                crit.add(Restrictions.eq("groupId", groupid));

                // Paging applies only when both values are non-negative, and pages count from
                // zero. For example, curPage 2 with pageSize 20 skips 40 rows and returns at most
                // 20. A negative value returns every match.
                if (curPage >= 0 && pageSize >= 0) {
                    crit.setFirstResult(curPage * pageSize);
                    crit.setMaxResults(pageSize);
                }

                return crit.list();
            }
        });

        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<TmpUnit> findByUnitFilter(final int curPage, final int pageSize,
            final Long groupid, final Long excludeUnitId, final int... excludeState) {
        List<TmpUnit> list = this.getHibernateTemplate().executeFind(new HibernateCallback() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Criteria crit = session.createCriteria(TmpUnit.class);

                for (int state : excludeState) {
                    crit.add(Restrictions.not(Restrictions.eq("state", state)));
                }

                // A null excludeUnitId leaves all units in; otherwise only that id is left out.
                if (excludeUnitId != null) {
                    crit.add(Restrictions.ne("id", excludeUnitId));
                }

                crit.add(Restrictions.eq("groupId", groupid));

                if (curPage >= 0 && pageSize >= 0) {
                    crit.setFirstResult(curPage * pageSize);
                    crit.setMaxResults(pageSize);
                }

                return crit.list();
            }
        });

        return list;
    }

    @Override
    public List<TmpUnit> findBeforeSubTime(Calendar time) {
        if (time == null) {
            return new ArrayList<TmpUnit>();
        }
        // le makes the cutoff inclusive, so units submitted exactly at time are returned. A null
        // time returns an empty list.
        Criterion criterion = Restrictions.le("subTime", time.getTime());
        return super.findByCriteria(null, criterion);
    }

    /**
     * 计算单个分组下tumUnit的数量
     *
     * @param excludeState 过滤状态信息
     * @return 分组下tumUnit的数量
     */
    @Override
    public Long countTmpUnitByGroupId(Long groupId, Long excludeUnitId, int... excludeState) {
        StringBuilder hql = new StringBuilder();
        // The capacity covers the group id, one slot per excluded state, and the optional excluded
        // unit id.
        List<Object> param = new ArrayList<Object>(1 + excludeState.length + 1);

        param.add(groupId);
        hql.append("SELECT COUNT(tu) FROM TmpUnit tu WHERE tu.groupId = ? ");

        // Parameters must be added in the same order as the appended placeholders. For example,
        // groupId 7, states {1,3} and excludeUnitId 9 give the params [7,1,3,9].
        for (int state : excludeState) {
            hql.append(" AND state != ? ");
            param.add(state);
        }

        if (excludeUnitId != null) {
            hql.append(" AND id != ? ");
            param.add(excludeUnitId);
        }

        return super.countByCondition(hql.toString(), param.toArray());
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprounit.dao.TmpUnitDao#findTmpUnitsByIds(java.util.List)
     */
    @Override
    public List<TmpUnit> findTmpUnitsByIds(List<Long> ids) {
        // A null or empty list returns an empty list at once, so an empty IN () is never built.
        if (CollectionUtil.isEmpty(ids)) {
            return new ArrayList<TmpUnit>();
        }
        StringBuilder hql = new StringBuilder();
        hql.append("FROM TmpUnit tu WHERE tu.id IN (");
        // One leading placeholder, then one ", ?" for each further id; three ids give "(? , ? , ?
        // )", matching ids.toArray() one to one.
        hql.append("? ");
        for (int i = 1; i < ids.size(); i++) {
            hql.append(", ? ");
        }
        hql.append(")");
        return super.findByHql(TmpUnit.class, hql.toString(), ids.toArray());
    }

}
