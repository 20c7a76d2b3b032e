/*
 * Abstract DAO base for group-to-interest link records of type IT. Reads go through Hibernate
 * DetachedCriteria, inserts through a JDBC batch, and deletes through statements built as strings.
 * Subclasses supply getTableName, which the insert uses, and getGenericArray, which saveNewITs
 * uses to allocate a typed array. Deletes instead name the entity by the persistent class's simple
 * name and use property names such as groupId and iid. saveNewITs builds one record per interest
 * id and passes them to save, which binds eight columns per row in a single batch.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.BaseCproGroupIT;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.dao.BaseGroupITDao;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;

/**
 * data access object for base class of class CproGroupIT
 * 
 *
 * @param <IT>
 */
public abstract class BaseGroupITDaoImpl<IT extends BaseCproGroupIT> extends GenericDaoImpl<IT, Long>
        implements BaseGroupITDao<IT> {

    /**
     * Holds a property name and value for findByColumns. The fields are package-visible and read
     * directly.
     */
    public static class NameValuePair {
        String name;

        Object value;

        public NameValuePair(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    public List<IT> findByColumn(String name, Object value) {
        DetachedCriteria criteria = DetachedCriteria.forClass(this.getPersistentClass());
        criteria.add(Property.forName(name).eq(value));
        // Orders by groupId then iid. The other finders apply no ordering.
        criteria.addOrder(Order.asc("groupId")).addOrder(Order.asc("iid"));
        return this.findByDetachedCriteria(criteria);
    }

    public List<IT> findByColumns(NameValuePair... pairs) {
        DetachedCriteria criteria = DetachedCriteria.forClass(this.getPersistentClass());
        // Each pair adds an equality restriction, and all of them must hold. With no pairs, no
        // restriction is added.
        for (NameValuePair pair : pairs) {
            criteria.add(Property.forName(pair.name).eq(pair.value));
        }
        return this.findByDetachedCriteria(criteria);
    }

    public List<IT> findByCustomInterestId(int cid) {
        return this.findByColumn("iid", cid);
    }

    @SuppressWarnings("unchecked")
    public List<IT> findByGroupId(int groupId) {
        return this.findByColumn("groupId", groupId);
    }

    @SuppressWarnings("unchecked")
    public List<IT> findByGroupAndInterestKeys(int groupId, Integer... interestId) {
        DetachedCriteria criteria = DetachedCriteria.forClass(this.getPersistentClass());
        criteria.add(Property.forName("groupId").eq(groupId));
        criteria.add(Property.forName("iid").in(interestId));
        return this.findByDetachedCriteria(criteria);
    }

    public void save(final IT... its) {
        // The batch size is its.length, and setValues binds its[index] for each row. The
        // placeholders follow the column order itid, groupid, planid, userid, iid, type, addtime,
        // adduser, so that text and the binds below must change together.
        this.getJdbcTemplate().batchUpdate(
                ITUtils.connect("insert into ", this.getTableName(),
                        " (itid,groupid,planid,userid,iid,type,addtime,adduser) values(?,?,?,?,?,?,?,?)"),
                new BatchPreparedStatementSetter() {
                    public void setValues(PreparedStatement stmt, int index) throws SQLException {
                        IT it = its[index];
                        // i is advanced after each bind, so the eight values land on placeholders
                        // 1 through 8.
                        int i = 1;
                        stmt.setObject(i++, it.getItId());
                        stmt.setObject(i++, it.getGroupId());
                        stmt.setObject(i++, it.getPlanId());
                        stmt.setObject(i++, it.getUserId());
                        stmt.setObject(i++, it.getIid());
                        stmt.setObject(i++, it.getiType());
                        stmt.setObject(i++, it.getAddTime());
                        stmt.setObject(i++, it.getAddUser());
                    }

                    public int getBatchSize() {
                        return its.length;
                    }
                });
    }

    protected abstract String getTableName();

    public void delete(final Long... itids) {
        // Nothing runs for an empty array, so no statement is built with an empty in-list.
        if (itids.length > 0) {
            // The ids are written into the statement text by connectAsSQL rather than bound as
            // parameters.
            this.execute(ITUtils.connect("delete ", this.getPersistentClass().getSimpleName(),
                    " where itId in ", ITUtils.connectAsSQL(itids)));
        }
    }

    public void deleteByCustomInterestId(int cid) {
        // cid is bound as the only parameter.
        this.execute(ITUtils.connect("delete ", this.getPersistentClass().getSimpleName(),
                " where iid=?"), cid);
    }

    public void deleteByGroupAndInterestKeys(int groupId, Integer[] interestId) {
        if (interestId.length > 0) {
            // groupId is bound as a parameter, while the interest ids are written inline. An empty
            // array runs nothing.
            this.execute(ITUtils.connect("delete ", this.getPersistentClass().getSimpleName(),
                    " where groupId=? and iid in ", ITUtils.connectAsSQL(interestId)), groupId);
        }
    }

    public void deleteByGroupId(int groupId) {
        this.execute(ITUtils.connect("delete ", this.getPersistentClass().getSimpleName(),
                " where groupId=?"), groupId);
    }

    public void deleteByGroupIds(List<Integer> groupIds) {
        // An empty list runs nothing; a null list is not accepted because size is called on it.
        if (groupIds.size() > 0) {
            this.execute(ITUtils.connect("delete ", this.getPersistentClass().getSimpleName(),
                    " where groupId in ",
                    ITUtils.connectAsSQL(groupIds.toArray(new Integer[groupIds.size()]))));
        }
    }

    public void saveNewITs(int groupId, Collection<Integer> interestIds, long[] ids, int planId,
            int userId, int addUser) {
        // The array is sized to interestIds, and index tracks the position in both ts and ids.
        // When ids is given it needs at least as many entries, matched in iteration order:
        // interests [a,b] with ids [10,11] give a=10 and b=11.
        IT[] ts = this.getGenericArray(interestIds.size());
        int index = 0;
        // One timestamp is shared by every record created in this call.
        Date now = new Date();
        try {
            for (Integer interestId : interestIds) {
                // newInstance needs an accessible no-argument constructor. Any failure here is
                // rethrown as a RuntimeException, and nothing is saved.
                IT t = this.getPersistentClass().newInstance();
                ts[index] = t;
                t.setIid(interestId);
                t.setGroupId(groupId);
                t.setPlanId(planId);
                t.setUserId(userId);
                t.setAddUser(addUser);
                t.setAddTime(now);
                // When ids is null, this method leaves itId unset.
                if (ids != null) {
                    t.setItId(ids[index]);
                }
                // Interest ids up to InterestConstant.MAX_INTEREST_ID get type 0, and larger ones
                // get type 1.
                t.setiType(interestId <= InterestConstant.MAX_INTEREST_ID ? 0 : 1);
                index++;
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        this.save(ts);
    }

    public List<IT> findByGroupId(Collection<Integer> groupIds) {
        DetachedCriteria criteria = DetachedCriteria.forClass(this.getPersistentClass());
        // Matches any group in the collection and applies no ordering.
        criteria.add(Property.forName("groupId").in(groupIds));
        return this.findByDetachedCriteria(criteria);
    }

    /**
     * Subclasses create the IT[] because Java cannot allocate an array of a type parameter
     * directly.
     */
    protected abstract IT[] getGenericArray(int size);

}
