/*
 * Stores and queries ad units (Unit) and their auditing, pre-material and material records,
 * sending each operation to a per-user partition. A PartitionStrategy, injected through
 * setStrategy, maps a user id to a PartID. The PartID's poname is a partition-specific entity
 * class name, and its id is the numeric suffix of physical tables such as cprounitstate and
 * cprounitmater. Before saving, Hibernate objects are re-created as the partition class through
 * reflection and BeanUtils. HQL queries name that class directly, and native SQL appends the
 * partition id to table names. Lookups without a user id try every partition in turn, so the
 * strategy must be set before any partitioned call, and sequenceIdDao before getUnitId.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.util.GroupTypeUtil;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitAuditing;
import com.baidu.beidou.cprounit.bo.UnitMater;
import com.baidu.beidou.cprounit.bo.UnitPreMater;
import com.baidu.beidou.cprounit.dao.UnitDao;
import com.baidu.beidou.cprounit.service.SeniorUnitMgrFilter;
import com.baidu.beidou.cprounit.service.UnitMgrFilter;
import com.baidu.beidou.cprounit.validate.ImageScale;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.util.CollectionsUtil;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.dao.SequenceIdDao;
import com.baidu.beidou.util.partition.PartID;
import com.baidu.beidou.util.partition.impl.PartKeyBDidImpl;
import com.baidu.beidou.util.partition.strategy.PartitionStrategy;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;

/**
 * Extends the generic DAO with partition routing: most overrides resolve the partition from a user
 * id and then hand off to the inherited HQL or SQL helpers.
 */
public class UnitDaoImpl extends GenericDaoImpl<Unit, Long> implements UnitDao {

    /** 将计划、推广组、创意的查询结果行映射为AjaxTreeFilterView */
    private GenericRowMapping<AjaxTreeFilterView> mapping = new GenericRowMapping<AjaxTreeFilterView>() {
        @Override
        public AjaxTreeFilterView mapRow(ResultSet rs, int rowNum) throws SQLException {
            // Columns are read by position, so this mapping depends on findUnitByUserId selecting
            // plan columns in 1-3, group columns in 4-6, then unit id and unit state in 7-8;
            // reordering that SELECT breaks the mapping.
            AjaxTreeFilterView item = new AjaxTreeFilterView();
            item.setPlanId(rs.getInt(1));
            item.setPlanName(rs.getString(2));
            item.setPlanState(rs.getInt(3));

            item.setGroupId(rs.getInt(4));
            item.setGroupName(rs.getString(5));
            item.setGroupState(rs.getInt(6));

            item.setUnitId(new Long(rs.getLong(7)));
            item.setUnitState(rs.getInt(8));
            return item;
        }
    };
    private static final Log LOG = LogFactory.getLog(UnitDaoImpl.class);

    /**
     * Holds the user-to-partition mapping; it stays null until setStrategy is called, and every
     * partition-routed method dereferences it.
     */
    private PartitionStrategy strategy = null;

    /**
     * 辅助查询：判断数组中是否包含指定属性名
     */
    private boolean contain(String[] pros, String pro) {
        boolean flag = false;
        // Linear scan with equals; a null array, or a null element reached before a match, throws
        // NullPointerException.
        for (String o : pros) {
            if (o.equals(pro)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * When "user" is not excluded, the user id picks the partition class and the query runs
     * against it. If that class cannot be loaded, or if "user" is excluded, the query runs through
     * the inherited findByExample with no partition class. A null example, or a null user when
     * user is not excluded, yields an empty list without querying.
     */
    @Override
    public List<Unit> findByExample(Unit exampleInstance, String[] excludeProperty) {
        if (exampleInstance == null) {
            LOG.error("exampleInstance doesn't contain property user");
            return new ArrayList<Unit>();
        }
        boolean flag = false;
        flag = contain(excludeProperty, "user");
        if (flag == false) {
            if (exampleInstance.getUser() == null) {
                LOG.error("exampleInstance doesn't contain property user");
                return new ArrayList<Unit>();
            }

            int userId = exampleInstance.getUser().getUserid();

            PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
            Class<?> clazz = null;
            try {
                // The partition's entity name is loaded as a class; on failure the error is logged
                // and the inherited query is used instead of propagating the exception.
                clazz = Class.forName(part.getPoname());
            } catch (ClassNotFoundException e) {
                LOG.error(e.getMessage(), e);
                return super.findByExample(exampleInstance, excludeProperty);
            }

            return super.findByExample(exampleInstance, excludeProperty, clazz);
        } else {
            return super.findByExample(exampleInstance, excludeProperty);
        }
    }

    /**
     * Same routing as the overload above, but a user is always required: a null example or a null
     * user returns an empty list.
     */
    @Override
    public List<Unit> findByExample(Unit exampleInstance) {
        if (exampleInstance == null || exampleInstance.getUser() == null) {
            return new ArrayList<Unit>();
        }

        int userId = exampleInstance.getUser().getUserid();

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        Class<?> clazz = null;
        try {
            clazz = Class.forName(part.getPoname());
        } catch (ClassNotFoundException e) {
            LOG.error(e.getMessage(), e);
            return super.findByExample(exampleInstance);
        }

        return super.findByExample(exampleInstance, clazz);
    }

    /**
     * Tries the partitions in the order getAllPartitions returns them and returns the first hit.
     * With lock set, each get requests LockMode.UPGRADE, a pessimistic row lock. When the id
     * exists nowhere, every partition is queried before null is returned, so the cost grows with
     * the partition count.
     */
    @Override
    public Unit findById(Long id, boolean lock) {
        Unit result = null;

        for (PartID part : this.strategy.getAllPartitions()) {
            if (lock) {
                result = (Unit) getHibernateTemplate().get(part.getPoname(), id, LockMode.UPGRADE);
            } else {
                result = (Unit) getHibernateTemplate().get(part.getPoname(), id);
            }

            if (result != null) {
                return result;
            }
        }

        return null;
    }

    @Override
    public Unit findById(Long id) {
        // Unlocked version of the scan; the first partition that holds the id wins, and a miss in
        // all partitions returns null.
        for (PartID part : this.strategy.getAllPartitions()) {
            Unit result = (Unit) getHibernateTemplate().get(part.getPoname(), id);

            if (result != null) {
                return result;
            }
        }

        return null;
    }

    @Override
    public Unit findById(int userId, Long unitid) {
        // Tries the user's partition first and falls back to the full scan of findById(Long) on a
        // miss, so a wrong userId still finds the unit at the cost of extra lookups.
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        Unit result = (Unit) getHibernateTemplate().get(part.getPoname(), unitid);

        if (result == null) {
            return findById(unitid);
        }

        return result;
    }

    /**
     * A null entity or a null user returns null without saving. If the entity's class is already
     * the partition class, it is saved as is. Otherwise a new instance of the partition class is
     * filled by BeanUtils.copyProperties, and that copy is saved and returned, so callers must use
     * the return value rather than the argument. Reflection or copy failures are logged as fatal,
     * and null is returned.
     */
    @Override
    public Unit makePersistent(Unit entity) {
        if (entity == null) {
            return null;
        }

        if (entity.getUser() == null) {
            return null;
        }

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(entity.getUser().getUserid()));

        Unit result = null;

        // Class names are compared exactly, so a subclass of the partition class also takes the
        // copy path.
        if (entity.getClass().getName().equals(part.getPoname())) {
            result = super.makePersistent(entity);
        } else {
            try {
                @SuppressWarnings("unchecked")
                Class<Unit> clazz = (Class<Unit>) Class.forName(part.getPoname());
                Unit po = clazz.newInstance();
                // copyProperties takes the destination first and copies matching properties by
                // name through getters and setters.
                BeanUtils.copyProperties(po, entity);

                result = super.makePersistent(po);
            } catch (InstantiationException e) {
                LogUtils.fatal(LOG, "can't new cprounit", e);
            } catch (IllegalAccessException e) {
                LogUtils.fatal(LOG, "can't new cprounit", e);
            } catch (ClassNotFoundException e) {
                LogUtils.fatal(LOG, "can't new cprounit", e);
            } catch (InvocationTargetException e) {
                LogUtils.fatal(LOG, "can't copy property from old cprounit to new cprounit", e);
            }
        }

        return result;
    }

    /**
     * Source of new unit ids; getUnitId dereferences it, so it must be injected before ids are
     * requested.
     */
    private SequenceIdDao sequenceIdDao = null;

    public void setSequenceIdDao(SequenceIdDao sequenceIdDao) {
        this.sequenceIdDao = sequenceIdDao;
    }

    @Override
    public Long getUnitId() {
        return sequenceIdDao.getUnitId();
    }

    /**
     * Base entity name for auditing records; the partition id is appended to form the
     * per-partition class, e.g. partition 3 gives UnitAuditing3.
     */
    public static final String UNITAUDITING_NAME = "com.baidu.beidou.cprounit.bo.UnitAuditing";

    /**
     * {@inheritDoc}
     */
    @Override
    public UnitAuditing addAuditing(int userId, UnitAuditing audit) {
        if (null != audit) {
            audit.setUserId(userId);
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        UnitAuditing result = null;

        if (audit.getClass().getName().equals((UNITAUDITING_NAME + part.getId()))) {
            // The partition entity name is passed explicitly to the inherited makePersistent
            // together with the object.
            result = (UnitAuditing) super.makePersistent((UNITAUDITING_NAME + part.getId()), audit);
        } else {
            try {
                @SuppressWarnings("unchecked")
                Class<UnitAuditing> clazz = (Class<UnitAuditing>) Class.forName((UNITAUDITING_NAME + part.getId()));
                UnitAuditing po = clazz.newInstance();
                BeanUtils.copyProperties(po, audit);

                result = (UnitAuditing) super.makePersistent((UNITAUDITING_NAME + part.getId()), po);
            } catch (InstantiationException e) {
                LogUtils.fatal(LOG, "can't new cprounitauditing", e);
            } catch (IllegalAccessException e) {
                LogUtils.fatal(LOG, "can't new cprounitauditing", e);
            } catch (ClassNotFoundException e) {
                LogUtils.fatal(LOG, "can't new cprounitauditing", e);
            } catch (InvocationTargetException e) {
                LogUtils.fatal(LOG, "can't copy property from old cprounitauditing to new cprounitauditing", e);
            }
        }

        return result;
    }

    public static final String UNITMATER_TABLENAME = "cprounitmater";

    /**
     * Base entity name for material records; findUnsynUnitMaterial appends each partition id to
     * it.
     */
    public static final String UNITMATER_PONAME = "com.baidu.beidou.cprounit.bo.UnitMater";

    /**
     * Base entity name for pre-material records, suffixed with the partition id in insertPreMater.
     */
    public static final String UNITPREMATER_PONAME = "com.baidu.beidou.cprounit.bo.UnitPreMater";

    /**
     * {@inheritDoc}
     */
    @Override
    public UnitPreMater insertPreMater(int userId, UnitPreMater mater) {
        if (null != mater) {
            mater.setUserId(userId);
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        UnitPreMater result = null;

        if (mater.getClass().getName().equals((UNITPREMATER_PONAME + part.getId()))) {
            result = (UnitPreMater) super.makePersistent((UNITPREMATER_PONAME + part.getId()), mater);
        } else {
            try {
                @SuppressWarnings("unchecked")
                Class<UnitPreMater> clazz = (Class<UnitPreMater>) Class.forName((UNITPREMATER_PONAME + part.getId()));
                UnitPreMater po = clazz.newInstance();
                BeanUtils.copyProperties(po, mater);
                result = (UnitPreMater) super.makePersistent((UNITPREMATER_PONAME + part.getId()), po);
                // flush is called only on the copy path, pushing the insert to the database before
                // returning; the direct-instance path makes no flush call here.
                this.flush();
            } catch (InstantiationException e) {
                LogUtils.fatal(LOG, "can't new precprounitmater", e);
            } catch (IllegalAccessException e) {
                LogUtils.fatal(LOG, "can't new precprounitmater", e);
            } catch (ClassNotFoundException e) {
                LogUtils.fatal(LOG, "can't new precprounitmater", e);
            } catch (InvocationTargetException e) {
                LogUtils.fatal(LOG, "can't copy property from old precprounitmater to new precprounitmater", e);
            }
        }

        return result;
    }

    /**
     * Deletes the record under the partition entity name; userId is written onto the audit first,
     * and only when it is non-null.
     */
    @Override
    public void deleteAuditing(int userId, UnitAuditing audit) {
        if (null != audit) {
            audit.setUserId(userId);
        }

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        super.makeTransient((UNITAUDITING_NAME + part.getId()), audit);
    }

    @Override
    public void makeTransient(Unit entity) {
        // No partition lookup is done here; the entity goes unchanged to the inherited
        // makeTransient.
        super.makeTransient(entity);
    }

    public PartitionStrategy getStrategy() {
        return strategy;
    }

    /**
     * Injection point for the partition strategy that almost every method here uses.
     */
    public void setStrategy(PartitionStrategy stategy) {
        this.strategy = stategy;
    }

    /**
     * Builds "IN (? , ? , ...)" with one placeholder per id, e.g. three ids give "IN (? , ? , ?
     * )", and binds the ids by position. The query targets entity Unit rather than a partition
     * class, so no user is needed. Null or empty ids return an empty list.
     */
    @Override
    public List<Unit> findUnitsByIds(List<Long> ids) {
        if (ids == null || ids.size() < 1) {
            return new ArrayList<Unit>();
        }
        StringBuilder hql = new StringBuilder();
        hql.append("FROM Unit ut WHERE ut.id IN (");
        hql.append("? ");
        for (int i = 1; i < ids.size(); ++i) {
            hql.append(", ? ");
        }
        hql.append(")");
        return super.findByHql(Unit.class, hql.toString(), ids.toArray());
    }

    /**
     * Partitioned version: the placeholder list is the same, but FROM names the user's partition
     * class, so only that partition is searched.
     */
    @Override
    public List<Unit> findUnitsByIds(Integer userId, List<Long> ids) {
        if (ids == null || ids.size() < 1) {
            return new ArrayList<Unit>();
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        StringBuilder hql = new StringBuilder();
        hql.append("FROM " + part.getPoname() + " ut WHERE ut.id IN (");
        hql.append("? ");
        for (int i = 1; i < ids.size(); ++i) {
            hql.append(", ? ");
        }
        hql.append(")");

        List<Unit> units = super.findByHql(Unit.class, hql.toString(), ids.toArray());

        return units;
    }

    /**
     * After the filter's own clause, one "state != ?" is appended per excludeState value, and "id
     * != ?" is appended when excludeUnitId is set. Each value goes into the same parameter list,
     * so placeholders and values stay aligned. Paging is handed to findByHql through curPage and
     * pageSize.
     */
    @Override
    public List<Unit> findByUnitFilter(int curPage, int pageSize, int userId, UnitMgrFilter filter, Long excludeUnitId,
            int... excludeState) {
        String unit = "ut";

        // The filter fragment is built against the alias "ut", which must match the alias used in
        // the FROM clause built below.
        String hql = filter.getFilter(unit);

        // When getParameters returns a non-null list, that returned list itself is extended with
        // the exclusion values.
        List<Object> params = filter.getParameters();

        if (params == null) {
            params = new ArrayList<Object>();
        }

        if (StringUtils.isEmpty(hql)) {
            hql = "";
        }

        // 增加排除某些状态的状态的限制
        for (int state : excludeState) {
            hql += " AND " + unit + ".state != ? ";
            params.add(state);
        }

        // 增加排除某个创意id的限制
        if (null != excludeUnitId) {
            hql += " AND " + unit + ".id != ? ";
            params.add(excludeUnitId);
        }

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        // The final HQL reads like "FROM <partition class> ut WHERE 1=1 <filter> AND ut.state != ?
        // AND ut.id != ?"; the "1=1" lets every fragment start with AND.
        hql = "FROM " + part.getPoname() + " " + unit + " WHERE 1=1 " + hql;

        List<Unit> result = super.findByHql(Unit.class, curPage, pageSize, hql, params.toArray());

        return result;
    }

    /**
     * Native SQL joins plan, group and the partition's unit-state table for one user, left-joining
     * the partition's unitauditing table, and maps rows through the mapping field. State values
     * are inlined through makeStrCollection as an IN or NOT IN list, depending on isStateInclude;
     * a null or empty State array adds no state filter. Results are sorted by plan name after
     * conversion to gbk.
     */
    @Override
    public List<AjaxTreeFilterView> findUnitByUserId(Integer userId, Integer[] State, boolean isStateInclude,
            String keyword) {
        StringBuilder sb = new StringBuilder();
        // 拼硬粒度查询
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();

        sb.append("SELECT p.planid,p.planname,p.planstate, g.groupid,g.groupname,g.groupstate,us.id, us.state ");

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        // Both partitioned tables carry the partition id suffix, e.g. partition 7 reads
        // cprounitstate7 and unitauditing7.
        sb.append(" FROM beidou.cproplan p, beidou.cprogroup g, beidou.cprounitstate" + part.getId() + " us ");
        sb.append(" LEFT JOIN beidou.unitauditing" + part.getId() + " ua ON us.id=ua.unitid ");

        sb.append(" WHERE us.uid=? AND g.groupid=us.gid AND p.planid=us.pid ");
        // State状态过滤
        if (State != null && State.length > 0) {
            List<Integer> StateList = new ArrayList<Integer>(State.length);
            for (int i = 0; i < State.length; ++i) {
                StateList.add(State[i]);
            }
            if (isStateInclude) {
                sb.append("and us.state in (");
            } else {
                sb.append("and us.state not in (");
            }
            sb.append(StringUtils.makeStrCollection(StateList));
            sb.append(") ");
        }
        // userId is the only bound parameter, for the single "?" in us.uid=?; the state list and
        // the keyword are placed into the SQL as text.
        params.add(userId);
        paramsType.add(Types.INTEGER);
        // 关键字过滤
        // 避免sql注入，此处对关键字进行安全性转义
        keyword = FilterUtils.transferSpecialInSql(keyword);
        if (!StringUtils.isEmpty(keyword)) {
            // The escaped keyword is matched as a substring of either the plan name or the group
            // name.
            sb.append(" and( p.planname like '%" + keyword + "%'");
            sb.append(" or g.groupname like '%" + keyword + "%')");
        }
        // 排序
        sb.append(" ORDER BY convert(p.planname using gbk) asc");

        // paramsType must keep the same length and order as params, because it supplies the JDBC
        // type of each bound value.
        return findBySql(this.mapping, sb.toString(), params.toArray(),
                CollectionsUtil.tranformIntegerListToIntArray(paramsType));
    }

    /**
     * Builds the same WHERE clause as findByUnitFilter but selects COUNT(ut), so the two methods
     * must change together for counts to match the listed pages.
     */
    @Override
    public long countByUnitFilter(int userId, UnitMgrFilter filter, Long excludeUnitId, int... excludeState) {
        String unit = "ut";

        String hql = filter.getFilter(unit);

        List<Object> params = filter.getParameters();

        if (params == null) {
            params = new ArrayList<Object>();
        }

        if (StringUtils.isEmpty(hql)) {
            hql = "";
        }

        // 增加排除某些状态的状态的限制
        for (int state : excludeState) {
            hql += " AND " + unit + ".state != ? ";
            params.add(state);
        }

        // 增加排除某个创意id的限制
        if (null != excludeUnitId) {
            hql += " AND " + unit + ".id != ? ";
            params.add(excludeUnitId);
        }

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        hql = "SELECT COUNT(" + unit + ") FROM " + part.getPoname() + " " + unit + " WHERE 1=1 " + hql;

        long result = super.countByCondition(hql, params.toArray());

        return result;
    }

    /**
     * Returns the owning user id of the unit in the given partition, using only the first row, or
     * null when no row matches.
     */
    @Override
    public Integer findUserIdByUnitId(int userId, Long id) {
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        String hql = "SELECT ut.user.userid FROM " + part.getPoname() + " ut WHERE id = ? ";

        List<Integer> result = super.findByHql(Integer.class, hql, id);

        if (CollectionUtils.isEmpty(result)) {
            return null;
        }

        return result.get(0);
    }

    /**
     * Collects up to maxSize materials with syncflag 0, walking the partitions in order and
     * shrinking the remaining quota by each batch, e.g. maxSize 100 with 60 rows in the first
     * partition asks the next one for at most 40. The loop stops once the quota reaches zero, and
     * a maxSize of zero or less returns an empty list.
     */
    @Override
    public List<UnitMater> findUnsynUnitMaterial(int maxSize) {
        List<PartID> parts = this.strategy.getAllPartitions();
        List<UnitMater> result = new ArrayList<UnitMater>();

        String hql = null;
        int size = 0;
        size = maxSize;
        for (PartID part : parts) {
            if (size <= 0) {
                break;
            }

            hql = "SELECT u FROM " + UNITMATER_PONAME + part.getId() + " u WHERE u.syncflag = ?";
            // Passed as page 0 with a page size equal to the remaining quota, bound to syncflag 0.
            List<UnitMater> subUnitMater = super.findByHql(UnitMater.class, 0, size, hql, new Object[] { 0 });

            if (subUnitMater != null) {
                size -= subUnitMater.size();
                CollectionUtils.addAll(result, subUnitMater.iterator());
            }
        }

        return result;
    }

    @Override
    public void updateUnitMater(UnitMater mater) {
        // Updates the object through the Hibernate session exactly as given; no partition routing
        // is applied here.
        getHibernateTemplate().update(mater);
    }

    @Override
    public List<String> findUserDomain(int userid) {
        // Reads the domains of one user from SF_User.userdomain, keeping only rows whose flag is 2
        // or 3.
        String sql = "SELECT domain FROM SF_User.userdomain WHERE userid = ? AND (flag=2 OR flag=3) ";
        List<String> result = super.findBySql(new GenericRowMapping<String>() {

            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString(1);
            }
        }, sql, new Object[] { userid }, new int[] { Types.INTEGER });
        return result;
    }

    /**
     * sortOrder is reduced to "desc", "asc" or an empty string, so only those literals reach the
     * HQL; an empty string leaves the default ascending direction. sortOrder must be non-null
     * because equalsIgnoreCase is called on it. The WHERE clause is built the same way as in
     * findByUnitFilter.
     */
    @Override
    public List<Unit> findByUnitFilterWithOrder(int curPage, int pageSize, int userId, UnitMgrFilter filter,
            String sortColumn, String sortOrder, Long excludeUnitId, int... excludeState) {
        if (sortOrder.equalsIgnoreCase("desc")) {
            sortOrder = "desc";
        } else if (sortOrder.equalsIgnoreCase("asc")) {
            sortOrder = "asc";
        } else {
            sortOrder = "";
        }
        String unit = "ut";

        String hql = filter.getFilter(unit);

        List<Object> params = filter.getParameters();

        if (params == null) {
            params = new ArrayList<Object>();
        }

        if (StringUtils.isEmpty(hql)) {
            hql = "";
        }

        // 增加排除某些状态的状态的限制
        for (int state : excludeState) {
            hql += " AND " + unit + ".state != ? ";
            params.add(state);
        }

        // 增加排除某个创意id的限制
        if (null != excludeUnitId) {
            hql += " AND " + unit + ".id != ? ";
            params.add(excludeUnitId);
        }

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        hql = "FROM " + part.getPoname() + " " + unit + " WHERE 1=1 " + hql;

        // A null, blank or "id" sortColumn orders by unit id, and "viewState" maps to the state
        // property. Any other name is treated as a property of the unit's material, e.g. "title"
        // with desc gives "order by ut.material.title desc".
        if (null != sortColumn && !sortColumn.trim().equals("") && !sortColumn.trim().equals("id")) {
            if (sortColumn.equals("viewState")) {
                hql += " order by " + unit + ".state " + sortOrder;
            } else {
                hql += " order by " + unit + ".material." + sortColumn + " " + sortOrder;
            }
        } else {
            hql += " order by " + unit + ".id " + sortOrder;
        }

        List<Unit> result = super.findByHql(Unit.class, curPage, pageSize, hql, params.toArray());

        return result;
    }

    /**
     * Returns every unit of the group in the user's partition, with no state filter.
     */
    @Override
    public List<Unit> findUnitsByGroupId(int userId, int groupid) {
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        String hql = "FROM " + part.getPoname() + " ut WHERE ut.group.groupId = ?";
        return super.findByHql(Unit.class, hql, groupid);

    }

    @Override
    public List<Long> findUnitIdsByPlanIds(Integer userId, List<Integer> planIds) {
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        // Plan ids are inlined through makeStrCollection, so no parameters are bound and empty
        // arrays are passed.
        String sql = "select id from beidou.cprounitstate" + part.getId() + " where pid in ("
                + StringUtils.makeStrCollection(planIds) + ")";

        return super.findBySql(new GenericRowMapping<Long>() {
            @Override
            public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getLong(1);
            }

        }, sql, new Object[0], new int[0]);
    }

    @Override
    public List<Long> findUnitIdsByGroupIds(Integer userId, List<Integer> groupIds) {
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        // Same shape as the plan query, filtering the partition's unit-state table by group id
        // instead.
        String sql = "select id from beidou.cprounitstate" + part.getId() + " where gid in ("
                + StringUtils.makeStrCollection(groupIds) + ")";

        return super.findBySql(new GenericRowMapping<Long>() {
            @Override
            public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getLong(1);
            }

        }, sql, new Object[0], new int[0]);
    }

    /**
     * Counts distinct unit ids across the partition's state and material tables, joined to plan
     * and group. Each non-null filter field adds a condition with a bound value and a matching
     * java.sql.Types entry, which keeps paras and args aligned. A null filter returns 0 without
     * querying.
     */
    @Override
    public long countByUnitFilter(int userId, SeniorUnitMgrFilter filter) {
        if (filter == null) {
            return 0;
        }

        StringBuffer sql = new StringBuffer();

        List<Object> paras = new ArrayList<Object>();
        List<Integer> args = new ArrayList<Integer>();

        int part = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();

        sql.append("select count(distinct s.id)").append(" from beidou.cprounitstate").append(part)
                .append(" s join beidou.cprounitmater").append(part)
                .append(" m on s.id=m.id join beidou.cproplan p on s.pid=p.planId ")
                .append("join beidou.cprogroup g on s.gid=g.groupId ").append(" where 1=1");

        if (filter.getUserid() != null) {
            sql.append(" and s.uid=?");
            paras.add(filter.getUserid());
            args.add(Types.INTEGER);
        }
        if (filter.getTitle() != null) {
            sql.append(" and m.title like ?");
            // The title is escaped by transferSpecialInSql and wrapped in % for a substring LIKE,
            // e.g. "shoe" becomes "%shoe%".
            paras.add("%" + FilterUtils.transferSpecialInSql(filter.getTitle()) + "%");
            args.add(Types.VARCHAR);
        }
        if (filter.getViewState() != null) {
            sql.append(" and s.state=?");
            paras.add(filter.getViewState());
            args.add(Types.INTEGER);
        }
        if (filter.getGroupType() != null) {
            // In MySQL the bitwise AND is used as a truth value: a row passes when grouptype
            // shares any bit with the given mask, e.g. grouptype 5 with mask 4 gives 4, which is
            // true, while mask 2 gives 0.
            sql.append(" and g.grouptype&?");
            paras.add(filter.getGroupType());
            args.add(Types.INTEGER);
        }
        if (filter.getExcludeState() != null && filter.getExcludeState().size() > 0) {
            for (Integer exclude : filter.getExcludeState()) {
                sql.append(" and s.state!=?");
                paras.add(exclude);
                args.add(Types.INTEGER);
            }
        }
        // The plan, group and unit id lists are ORed together. "(1!=1" opens with a false term so
        // each list can add " or ... in (0,?,...)", and the leading 0 keeps each IN list
        // non-empty. A unit passes if it matches any of the given plans, groups or units.
        if (CollectionUtils.isNotEmpty(filter.getPlanId()) || CollectionUtils.isNotEmpty(filter.getGroupId())
                || CollectionUtils.isNotEmpty(filter.getUnitId())) {
            sql.append(" and (1!=1");
            if (filter.getPlanId() != null && filter.getPlanId().size() > 0) {
                sql.append(" or s.pid in (0");
                for (Integer planId : filter.getPlanId()) {
                    sql.append(",?");
                    paras.add(planId);
                    args.add(Types.INTEGER);
                }
                sql.append(")");
            }
            if (filter.getGroupId() != null && filter.getGroupId().size() > 0) {
                sql.append(" or s.gid in (0");
                for (Integer groupId : filter.getGroupId()) {
                    sql.append(",?");
                    paras.add(groupId);
                    args.add(Types.INTEGER);
                }
                sql.append(")");
            }
            if (filter.getUnitId() != null && filter.getUnitId().size() > 0) {
                sql.append(" or s.id in (0");
                for (Long unitId : filter.getUnitId()) {
                    sql.append(",?");
                    paras.add(unitId);
                    args.add(Types.BIGINT);
                }
                sql.append(")");
            }
            sql.append(")");
        }

        // Unboxes the collected type codes into the int[] that the SQL helper takes, in the same
        // order as paras.
        int[] argTypes = new int[args.size()];
        for (int i = 0; i < argTypes.length; i++) {
            argTypes[i] = args.get(i);
        }

        return super.countBySql(sql.toString(), paras.toArray(), argTypes);
    }

    /**
     * Uses the same filter construction as the senior count, but selects unit, material, plan and
     * group columns and maps each row into a new Unit graph. A null filter returns null.
     * sortColumn is appended to ORDER BY as given, and any sortOrder other than exactly "desc"
     * sorts ascending.
     */
    @Override
    public List<Unit> findByUnitFilterWithOrder(int curPage, int pageSize, int userId, SeniorUnitMgrFilter filter,
            String sortColumn, String sortOrder) {
        if (filter == null) {
            return null;
        }

        StringBuffer sql = new StringBuffer();

        List<Object> paras = new ArrayList<Object>();
        List<Integer> args = new ArrayList<Integer>();

        int part = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();

        sql.append("select s.id, s.state,")
                .append("m.wuliaoType, m.title, m.description1, m.description2, m.showUrl, m.targetUrl, m.player, m.height, m.width")
                .append(",p.planid, p.planname").append(", g.groupid, g.groupname, g.grouptype, m.userid")
                .append(" from beidou.cprounitstate").append(part).append(" s join beidou.cprounitmater").append(part)
                .append(" m on s.id=m.id join beidou.cproplan p on s.pid=p.planId ")
                .append("join beidou.cprogroup g on s.gid=g.groupId ").append(" where 1=1");

        if (filter.getUserid() != null) {
            sql.append(" and s.uid=?");
            paras.add(filter.getUserid());
            args.add(Types.INTEGER);
        }
        if (filter.getTitle() != null) {
            sql.append(" and m.title like ?");
            paras.add("%" + FilterUtils.transferSpecialInSql(filter.getTitle()) + "%");
            args.add(Types.VARCHAR);
        }
        if (filter.getViewState() != null) {
            sql.append(" and s.state=?");
            paras.add(filter.getViewState());
            args.add(Types.INTEGER);
        }
        if (filter.getGroupType() != null) {
            sql.append(" and g.grouptype&?");
            paras.add(filter.getGroupType());
            args.add(Types.INTEGER);
        }
        if (filter.getExcludeState() != null && filter.getExcludeState().size() > 0) {
            for (Integer exclude : filter.getExcludeState()) {
                sql.append(" and s.state!=?");
                paras.add(exclude);
                args.add(Types.INTEGER);
            }
        }
        if (CollectionUtils.isNotEmpty(filter.getPlanId()) || CollectionUtils.isNotEmpty(filter.getGroupId())
                || CollectionUtils.isNotEmpty(filter.getUnitId())) {
            sql.append(" and (1!=1");
            if (filter.getPlanId() != null && filter.getPlanId().size() > 0) {
                sql.append(" or s.pid in (0");
                for (Integer planId : filter.getPlanId()) {
                    sql.append(",?");
                    paras.add(planId);
                    args.add(Types.INTEGER);
                }
                sql.append(")");
            }
            if (filter.getGroupId() != null && filter.getGroupId().size() > 0) {
                sql.append(" or s.gid in (0");
                for (Integer groupId : filter.getGroupId()) {
                    sql.append(",?");
                    paras.add(groupId);
                    args.add(Types.INTEGER);
                }
                sql.append(")");
            }
            if (filter.getUnitId() != null && filter.getUnitId().size() > 0) {
                sql.append(" or s.id in (0");
                for (Long unitId : filter.getUnitId()) {
                    sql.append(",?");
                    paras.add(unitId);
                    args.add(Types.BIGINT);
                }
                sql.append(")");
            }
            sql.append(")");
        }

        if (sortColumn != null) {
            sql.append(" order by " + sortColumn);
            if ("desc".equals(sortOrder)) {
                sql.append(" desc");
            } else {
                sql.append(" asc");
            }
        }

        int[] argTypes = new int[args.size()];
        for (int i = 0; i < argTypes.length; i++) {
            argTypes[i] = args.get(i);
        }

        return super.findBySql(new GenericRowMapping<Unit>() {

            @Override
            public Unit mapRow(ResultSet rs, int rowNum) throws SQLException {
                // Columns are read by position with a running index, so this order must match the
                // SELECT list: unit id and state, nine material columns, plan id and name, group
                // id, name and type, then the material's user id, 17 in total.
                int i = 1;
                long id = rs.getLong(i++);
                int state = rs.getInt(i++);

                int wuliaoType = rs.getInt(i++);
                String title = rs.getString(i++);
                String description1 = rs.getString(i++);
                String description2 = rs.getString(i++);
                String showUrl = rs.getString(i++);
                String targetUrl = rs.getString(i++);
                int player = rs.getInt(i++);
                int height = rs.getInt(i++);
                int width = rs.getInt(i++);

                int planId = rs.getInt(i++);
                String planName = rs.getString(i++);
                int groupId = rs.getInt(i++);
                String groupName = rs.getString(i++);
                int groupType = rs.getInt(i++);
                int userId = rs.getInt(i++);

                Unit unit = new Unit();
                unit.setId(id);
                unit.setState(state);
                // Fields not selected get fixed values (submitType, iftitle and adtradeid are 0),
                // and the user is an empty User, so these objects are partial views built from the
                // row.
                unit.setSubmitType(0);

                CproPlan plan = new CproPlan();
                plan.setPlanId(planId);
                plan.setPlanName(planName);
                unit.setPlan(plan);

                CproGroup group = new CproGroup();
                group.setGroupId(groupId);
                group.setGroupName(groupName);
                group.setGroupType(groupType);
                unit.setGroup(group);

                UnitMater material = new UnitMater();
                material.setWuliaoType(wuliaoType);
                material.setTargetUrl(targetUrl);
                material.setIftitle(0);
                material.setAdtradeid(0);
                material.setTitle(title);
                material.setDescription1(description1);
                material.setDescription2(description2);
                material.setShowUrl(showUrl);
                material.setHeight(height);
                material.setWidth(width);
                material.setPlayer(player);
                material.setUserId(userId);
                unit.setMaterial(material);

                unit.setUser(new User());
                return unit;
            }

        }, sql.toString(), paras.toArray(), argTypes, curPage, pageSize);
    }

    @Override
    public void updateCproUnitState(int userId, long unitid, int state) {
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        // The table name comes from the partition's tablename rather than from a cprounitstate
        // prefix plus id; state and unit id are bound as INTEGER and BIGINT.
        String sql = "update beidou." + part.getTablename() + " set state = ? where id = ?";
        super.executeBySql(sql, new Object[] { state, unitid }, new int[] { Types.INTEGER, Types.BIGINT });

    }

    /**
     * Returns the distinct owners of the given units in the user's partition; null or empty
     * unitIds return null rather than an empty list.
     */
    @Override
    public List<Integer> getUserIdsByUnitIds(int userId, List<Long> unitIds) {
        if (unitIds == null || unitIds.size() == 0) {
            return null;
        }
        int partId = this.strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();

        String sql = "select distinct u.uid from beidou.cprounitstate" + partId + " u where u.id in ("
                + StringUtils.makeStrCollection(unitIds) + ")";

        return super.findBySql(new GenericRowMapping<Integer>() {
            @Override
            public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getInt(1);
            }
        }, sql, new Object[0], new int[0]);
    }

    @Override
    public Map<Integer, Integer> getGroupUnitCountByUserId(Integer userId) {
        int partId = this.strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();

        // userId and the state value 2 are placed into the SQL as text; the query selects only gid
        // so that query4UnitCountMap can count the rows per group.
        String sql = new StringBuilder().append("select gid from beidou.cprounitstate").append(partId)
                .append(" where uid=").append(userId).append(" and state!=").append(2).toString();
        return query4UnitCountMap(sql);
    }

    @Override
    public Map<Integer, Integer> getGroupUnitCountByPlanId(Integer planId, Integer userId) {
        // Counts units per group for one plan, excluding state 2, in the partition chosen by
        // userId.
        int partId = this.strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();

        String sql = new StringBuilder().append("select gid from beidou.cprounitstate").append(partId)
                .append(" where pid=").append(planId).append(" and state!=").append(2).toString();
        return query4UnitCountMap(sql);
    }

    /**
     * Builds a map from unit id to owner id within the partition; the casts require the driver to
     * return id as Long and uid as Integer. Null or empty input returns null.
     */
    @Override
    public Map<Long, Integer> findUserIdsByUnitId(List<Long> unitIds, Integer userId) {
        if (unitIds == null || unitIds.size() == 0) {
            return null;
        }

        int partId = this.strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = "select id, uid from beidou.cprounitstate" + partId + " where id in ("
                + StringUtils.makeStrCollection(unitIds) + ")";

        List<Map<String, Object>> result = super.findBySql(sql, new Object[0], new int[0]);

        Map<Long, Integer> map = new HashMap<Long, Integer>(result == null ? 0 : result.size());

        for (Map<String, Object> item : result) {
            map.put((Long) item.get("id"), (Integer) item.get("uid"));
        }

        return map;
    }

    /**
     * Keeps only those of the given ids whose state is 3 in the partition; a null userId or empty
     * ids return an empty list without querying.
     */
    @Override
    public List<Long> findAuditingUnitIds(Integer userId, List<Long> unitIds) {
        List<Long> result = new ArrayList<Long>();

        if (userId == null || CollectionUtils.isEmpty(unitIds)) {
            return result;
        }

        int partId = this.strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = "select id from beidou.cprounitstate" + partId + " where state=3"
                + " and id in (" + StringUtils.makeStrCollection(unitIds) + ")";

        List<Map<String, Object>> sqlResult = super.findBySql(sql, new Object[0], new int[0]);

        for (Map<String, Object> item : sqlResult) {
            result.add((Long) item.get("id"));
        }

        return result;
    }

    /**
     * Counts rows per gid in memory: the single column value of each row is taken as the group id
     * and its counter is incremented, e.g. gids 7, 7, 9 give {7=2, 9=1}. The SQL must select
     * exactly one integer column.
     */
    protected Map<Integer, Integer> query4UnitCountMap(String sql) {
        List<Map<String, Object>> list = super.findBySql(sql, new Object[0], new int[0]);
        Map<Integer, Integer> toReturn = new HashMap<Integer, Integer>();
        for (Map<String, Object> map : list) {
            Integer groupId = (Integer) map.values().iterator().next();
            Integer count = toReturn.get(groupId);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }
            toReturn.put(groupId, count);
        }

        return toReturn;
    }

    /**
     * Counts the non-deleted units of a group whose material fits the allowed image sizes for the
     * group type. Sizes from ImageScale.getImageScalesByGroupType are rendered as a quoted list,
     * e.g. scales 300x250 and 160x600 give ('300*250','160*600'), and with discardScale the
     * 300*250 size is left out. Fixed groups also count every material of type 1 or 5; other
     * groups never count those types.
     */
    @Override
    public long findUnitByGroupIdAndImageScale(Integer userid, int groupId, int groupType, boolean discardScale) {

        int partId = strategy.getPartitions(new PartKeyBDidImpl(userid)).getId();
        List<ImageScale> imageScale = ImageScale.getImageScalesByGroupType(groupType);

        Iterator<ImageScale> it = imageScale.iterator();
        StringBuffer imageScaleList = new StringBuffer();
        imageScaleList.append("(");
        while (it.hasNext()) {
            ImageScale scaleObj = it.next();
            if (discardScale && scaleObj.getWidth() == 300
                    && scaleObj.getHeight() == 250) {
                // 需要剔除300*250尺寸
            } else {
                imageScaleList.append("\'" + scaleObj.getWidth() + "*" + scaleObj.getHeight() + "\',");

            }
        }

        final int literal = 1;

        final int icon = 5;

        final int stateDel = 2;

        // Removes the trailing comma. At least one scale must remain, since otherwise lastIndexOf
        // returns -1 and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        imageScaleList.deleteCharAt(imageScaleList.lastIndexOf(","));
        imageScaleList.append(")");

        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) from beidou.cprounitstate" + partId + " a, beidou.cprounitmater" + partId + " b")
                .append(" where a.gid = " + groupId).append(" and a.id = b.id")
                .append(" and a.state != " + stateDel);
        // The branch is chosen by containsFixed; both branches compare concat(width,'*',height)
        // against the rendered size list.
        if (GroupTypeUtil.containsFixed(groupType)) {
            // 固定物料
            // 文字或图标物料，或者物料尺寸在允许尺寸里
            sql.append(" and (b.wuliaoType = " + literal + " or b.wuliaoType = " + icon)
                    .append(" or concat(b.width, '*', b.height) in " + imageScaleList.toString() + ")");
        } else {
            // 自由尺寸
            // 不是文字、图标物料，并且尺寸在允许尺寸里
            sql.append(" and b.wuliaoType != " + literal + " and b.wuliaoType != " + icon)
                    .append(" and concat(b.width, '*', b.height) in " + imageScaleList.toString());
        }

        // Null parameter and type arrays are passed because the group id and type constants are
        // already placed into the SQL.
        return super.countBySql(sql.toString(), null, null);
    }

    /**
     * 根据群Id和状态的集合获取单元，如果Id参数小于等于0或者状态集合为空，则返回长度为0的列表
     * */
    @Override
    public List<Unit> findUnitByGroupIdAndState(int userId, int groupId, int[] stateList) {
        if (userId <= 0 || groupId <= 0 || stateList == null || stateList.length == 0) {
            return new ArrayList<Unit>(0);
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        StringBuilder builder = new StringBuilder();
        // States are joined into a comma list and the last comma is dropped, e.g. {1,3} gives "in
        // (1,3)"; only groupId is bound.
        for (int state : stateList) {
            builder.append(state).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        String hql = "FROM " + part.getPoname() + " ut WHERE ut.group.groupId = ? And ut.state in ("
                + builder.toString() + ")";

        return super.findByHql(Unit.class, hql, groupId);
    }

    /**
     * Returns true when at least one DelMaterial row matches unitid, wid and mctype; a null count
     * is treated as no match.
     */
    @Override
    public boolean isDelMaterExist(long unitid, long wid, int mctype) {
        String hql = "select count(*) from DelMaterial delMater where " + "delMater.unitid = ? and "
                + "delMater.wid = ? and " + "delMater.mctype = ? ";

        Long delmaterCount = this.countByCondition(hql, unitid, wid, mctype);

        if (delmaterCount == null || delmaterCount == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same existence test, keyed by mcId and mcVersionId instead.
     */
    @Override
    public boolean isDelMaterExist(long mcId, int mcVersionId) {
        String hql = "select count(*) from DelMaterial delMater where " + "delMater.mcId = ? and "
                + "delMater.mcVersionId = ?";

        Long delmaterCount = this.countByCondition(hql, mcId, mcVersionId);

        if (delmaterCount == null || delmaterCount == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * REPLACE INTO removes any existing row with the same primary or unique key before inserting,
     * so repeated calls overwrite instead of failing on duplicates. The seven values bind in
     * column order, and the result of executeBySql is returned.
     */
    @Override
    public int replaceDelMaterial(DelMaterial delMaterial) {

        String sql = "REPLACE INTO beidou.delmater(unitid, wid, deltime, mctype, userid, mcId, mcVersionId) VALUES (?,?,?,?,?,?,?);";
        Object[] params = new Object[7];
        params[0] = delMaterial.getUnitid();
        params[1] = delMaterial.getWid();
        params[2] = delMaterial.getDeltime();
        params[3] = delMaterial.getMctype();
        params[4] = delMaterial.getUserId();
        params[5] = delMaterial.getMcId();
        params[6] = delMaterial.getMcVersionId();

        return super.executeBySql(sql, params);
    }

    /**
     * Sets bit 1 of helpstatus only while it is still clear, so only the call that actually sets
     * the bit returns true. For example, helpstatus 4 becomes 5 and returns true; a second call
     * matches no row and returns false.
     */
    @Override
    public boolean markAuditingMaterial(long unitid, Integer userId) {
        int partId = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = "update beidou.cprounitstate" + partId
                + " set helpstatus=helpstatus|1 where id=? and uid=? and helpstatus&1=0;";
        Object[] params = new Object[2];
        params[0] = unitid;
        params[1] = userId;

        return super.executeBySql(sql, params) > 0;
    }

    @Override
    public int countNonDelUnitIdsByGroupIds(Integer userId, List<Integer> groupIds) {
        // Counts the units in the given groups whose state is not 2; group ids are inlined through
        // makeStrCollection.
        int partId = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = new StringBuilder().append("select count(id) from beidou.cprounitstate").append(partId)
                .append(" where gid in (").append(StringUtils.makeStrCollection(groupIds)).append(") and state != ")
                .append(2).toString();
        Long count = super.countBySql(sql, null, null);
        return count.intValue();
    }

    @Override
    public int countNonDelSmartIdeaForGroup(Integer userId, int groupId) {
        // Counts units of the group whose state is not 2 and whose material row has is_smart=1,
        // joining state and material by id.
        int partId = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = new StringBuilder().append("select count(s.id) from beidou.cprounitstate").append(partId)
                .append(" s, beidou.cprounitmater").append(partId).append(" m where s.gid=").append(groupId)
                .append(" and s.state!=").append(2).append(" and s.id=m.id and m.is_smart=").append(1)
                .toString();
        Long count = super.countBySql(sql, null, null);
        return count.intValue();
    }

    /**
     * HQL version that returns the unit entities themselves; a null userId or a non-positive
     * groupId returns an empty list.
     */
    @Override
    public List<Unit> findNoDelSmartIdeasForGroup(Integer userId, int groupId) {
        if (userId == null || groupId <= 0) {
            return new ArrayList<Unit>();
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));

        String hql = new StringBuilder().append("FROM ").append(part.getPoname())
                .append(" ut WHERE ut.group.groupId=? And ut.state!=").append(2)
                .append(" And ut.material.isSmart=").append(1).toString();

        return super.findByHql(Unit.class, hql, groupId);
    }

    /**
     * Returns the ids of the group's smart units, deleted ones included, read back through the
     * "unitid" column alias.
     */
    @Override
    public List<Long> findAllSmartIdeaForGroup(Integer userId, int groupId) {
        if (userId == null || groupId <= 0) {
            return new ArrayList<Long>();
        }

        int partId = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = new StringBuilder().append("select s.id as unitid from beidou.cprounitstate").append(partId)
                .append(" s , beidou.cprounitmater").append(partId).append(" m where s.gid=").append(groupId)
                .append(" and m.is_smart=").append(1).append(" and s.id=m.id").toString();

        List<Map<String, Object>> rawResult = super.findBySql(sql, null, null);
        List<Long> resList = new ArrayList<Long>();
        for (Map<String, Object> entry : rawResult) {
            resList.add((Long) entry.get("unitid"));
        }

        return resList;
    }

    /**
     * A multi-table UPDATE sets the state of the group's smart units whose state is not 2. Invalid
     * input (null userId, non-positive groupId or negative state) returns without touching the
     * database, and state is placed into the SQL as a number.
     */
    @Override
    public void updateNoDelSmartIdeasStateForGroup(Integer userId, int groupId, int state) {
        if (userId == null || groupId <= 0 || state < 0) {
            return;
        }
        int partId = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();
        String sql = new StringBuilder().append("update beidou.cprounitstate").append(partId)
                .append(" s , beidou.cprounitmater").append(partId).append(" m set s.state=").append(state)
                .append(" where s.gid=").append(groupId).append(" and m.is_smart=").append(1).append(" and s.id=m.id")
                .append(" and s.state!=").append(2).toString();

        super.executeBySql(sql, null);
    }

    /**
     * Maps each unit id to its plan's promotion_type: more than one id uses an IN list and exactly
     * one uses equality. unitIds must hold at least one element, because get(0) runs on the
     * single-id branch.
     */
    @Override
    public Map<Long, Integer> getUnitPromotionTypeMapping(Integer userId, List<Long> unitIds) {
        int partId = strategy.getPartitions(new PartKeyBDidImpl(userId)).getId();

        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("  s.id as unitid,p.promotion_type as promotion_type ");
        sql.append("from ");
        sql.append("  beidou.cprounitstate" + partId + " as s, beidou.cproplan as p ");
        sql.append("where ");
        sql.append("  p.planid = s.pid ");
        sql.append("  and s.uid = " + userId);
        if (unitIds.size() > 1) {
            sql.append("  and s.id in (" + StringUtils.makeStrFromCollection(unitIds, ",") + ") ");
        } else {
            sql.append("  and s.id= " + unitIds.get(0));
        }

        List<Map<String, Object>> rawResult = super.findBySql(sql.toString(), new Object[0], new int[0]);
        Map<Long, Integer> resultMap = new HashMap<Long, Integer>();
        for (Map<String, Object> entry : rawResult) {
            resultMap.put((Long) entry.get("unitid"), (Integer) entry.get("promotion_type"));
        }
        return resultMap;
    }

    /**
     * Updates tag levels and trade ids on the joined state and material rows of one unit. The
     * update applies only when s.chaTime equals modTime, so a unit changed since modTime is left
     * untouched.
     */
    @Override
    public void updateUnitTagAndTrade(Integer userId, Long unitId, Integer newAdTradeId, Integer adTradeId,
            Integer confidenceLevel, Integer beautyLevel, Integer cheatLevel, Integer vulgarLevel, Integer tagMask,
            Date modTime) {

        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        StringBuilder sql = new StringBuilder();
        sql.append(new StringBuilder()
                .append(
                        "update beidou.cprounitstate")
                .append(part.getId())
                .append(" s join beidou.cprounitmater")
                .append(part.getId())
                .append(
                        " m on s.id=m.id set confidence_level=?, beauty_level=?, cheat_level=?, vulgar_level=? , tag_mask=?, new_adtradeid=?, adtradeid=? where s.id=? and s.chaTime=?")
                .toString());

        final Object[] params = { confidenceLevel, beautyLevel, cheatLevel, vulgarLevel, tagMask, newAdTradeId,
                adTradeId, unitId, modTime };
        // The types line up one-to-one with params: seven INTEGERs, then BIGINT for the unit id
        // and TIMESTAMP for modTime.
        final int[] paramTypes = { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER,
                Types.INTEGER, Types.INTEGER, Types.BIGINT, Types.TIMESTAMP };
        super.executeBySql(sql.toString(), params, paramTypes);
    }
}
