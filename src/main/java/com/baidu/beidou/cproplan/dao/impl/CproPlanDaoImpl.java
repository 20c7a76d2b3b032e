/*
 * Reads, counts and changes the state of promotion plan records. Simple lookups go through the
 * Hibernate criteria and HQL helpers of GenericDaoImpl, while joins, conditional updates and
 * aggregates use raw SQL through findBySql, executeBySql or JdbcTemplate. Plan state moves through
 * deletePlans, pausePlans and resumePlans, each stamping modUserId and modTime. Deletion
 * bookkeeping depends on call order: addPlanDelInfo copies modTime into plandelinfo only for a
 * plan already in the delete state, getOutOfProectionPlanList later compares that time with a
 * protection window, and delPlanDelInfo removes the row. Two row mappers and a static name
 * comparator are shared by the list queries.
 */
package com.baidu.beidou.cproplan.dao.impl;

import com.baidu.beidou.common.utils.GbkMysqlStringCollatorComparator;
import com.baidu.beidou.common.utils.MysqlStringCollatorComparator;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.constant.CproPlanConstant;
import com.baidu.beidou.cproplan.dao.CproPlanDao;
import com.baidu.beidou.cproplan.vo.PlanOffTimeVo;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.util.CollectionsUtil;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.vo.NameValueInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * BeanDao层实现类，用以操作CproPlan业务对象。
 *
 */
public class CproPlanDaoImpl extends GenericDaoImpl<CproPlan, Integer> implements CproPlanDao {
    /**
     * Reads columns by position, so it fits only a select that returns id, name, state, budget,
     * budget-over flag, promotion type and plan type in that order, as
     * findCproPlanListByUserIdWithOrder does.
     */
    private GenericRowMapping<CproPlan> mapping = new GenericRowMapping<CproPlan>() {
        public CproPlan mapRow(ResultSet rs, int rowNum) throws SQLException {
            CproPlan item = new CproPlan();
            item.setPlanId(rs.getInt(1));
            item.setPlanName(rs.getString(2));
            item.setPlanState(rs.getInt(3));
            item.setBudget(rs.getInt(4));
            item.setBudgetOver(rs.getInt(5));
            item.setPromotionType(rs.getInt(6));
            item.setPlanType(rs.getInt(7));
            return item;
        }

    };

    /**
     * Positional mapper for the plan/group join in findPlanByStates. Because that join is a LEFT
     * JOIN, a plan with no groups gets SQL NULL group columns, which getInt reads as 0 and
     * getString as null.
     */
    private GenericRowMapping<AjaxTreeFilterView> mappingTree = new GenericRowMapping<AjaxTreeFilterView>() {
        public AjaxTreeFilterView mapRow(ResultSet rs, int rowNum) throws SQLException {
            AjaxTreeFilterView item = new AjaxTreeFilterView();
            item.setPlanId(rs.getInt(1));
            item.setPlanName(rs.getString(2));
            item.setPlanState(rs.getInt(3));
            item.setGroupId(rs.getInt(4));
            item.setGroupName(rs.getString(5));
            item.setGroupState(rs.getInt(6));
            return item;
        }

    };

    /**
     * Static because it holds no per-call data. It sorts plan names in memory after the raw SQL
     * list queries, which have no ORDER BY.
     */
    private static final MysqlStringCollatorComparator GBK_COMPARATOR = new GbkMysqlStringCollatorComparator();

    /**
     * 根据userid查找推广计划信息
     *
     * @return
     */
    public List<CproPlan> findByUserId(Integer userId) {
        // A null user returns an empty list without running a query, so no restriction is ever
        // built on a null value.
        if (userId == null) {
            return new ArrayList<CproPlan>(0);
        }

        // Ordered by descending plan id, so the highest ids come first.
        return super.findByCriteria(Order.desc("planId"), Restrictions.eq("userId", userId));
    }

    /**
     * 查询状态有效的Plan，按计划ID降序
     *
     * @param userId
     * @return 返回plan列表
     */
    public List<CproPlan> findEffectiveByUserId(Integer userId) {
        if (userId == null) {
            return new ArrayList<CproPlan>(0);
        }

        // Keeps only plans whose state equals PLAN_STATE_NORMAL. Paused, deleted and other states
        // are left out.
        return super.findByCriteria(Order.desc("planId"), Restrictions.eq("userId", userId),
                Restrictions.eq("planState", CproPlanConstant.PLAN_STATE_NORMAL));
    }

    /**
     * 根据用户ID获取计划信息，除开已删除的推广计划
     *
     * @param userId
     * @return
     */
    public List<CproPlan> findNonDeletedByUserId(Integer userId) {
        if (userId == null) {
            return new ArrayList<CproPlan>(0);
        }

        // Uses ne rather than a list of states, so every state other than PLAN_STATE_DELETE is
        // kept, including paused ones.
        return super.findByCriteria(Order.desc("planId"), Restrictions.eq("userId", userId),
                Restrictions.ne("planState", CproPlanConstant.PLAN_STATE_DELETE));
    }

    /**
     * 根据用户ID获取计划ID集合，除开已删除的推广计划
     *
     * @param userId
     * @return
     */
    public List<Integer> findNonDeletedPlanIdsByUserId(Integer userId) {
        // The user id and the delete constant are written into the HQL text rather than bound as
        // parameters.
        String hql = "select p.planId from CproPlan p where p.userId="
                + userId + " and p.planState!=" + CproPlanConstant.PLAN_STATE_DELETE;
        return super.findByHql(Integer.class, hql);
    }

    /**
     * 获取所有有效的planid列表
     *
     * @return
     */
    public List<Integer> findAllEffectivePlanid() {
        // The state is the literal 0 in the query text, not a CproPlanConstant reference.
        String hql = "select p.planId from CproPlan p where p.planState=0";
        return super.findByHql(Integer.class, hql);
    }

    /**
     * 根据计划id获取用户id列表
     */
    public List<Integer> findUserIdByPlanIds(List<Integer> planIds) {
        // Without this guard the query would contain an empty "in ()" list.
        if (CollectionUtils.isEmpty(planIds)) {
            return new ArrayList<Integer>(0);
        }

        String planIdStr = StringUtils.makeStrCollection(planIds);

        // distinct makes a user appear once even when several listed plans are theirs. For
        // example, plans 5 and 6 both owned by user 9 give [9].
        String hql = "select distinct t.userId from CproPlan t where t.planId in (" + planIdStr + ")";

        return super.findByHql(Integer.class, hql);
    }

    @Override
    public Map<Integer, String> findPlanNameByPlanIds(Collection<Integer> planIds) {
        if (CollectionUtils.isEmpty(planIds)) {
            return new HashMap<Integer, String>(0);
        }
        // The lower-case column names planid and planname are the keys read from each row map
        // below.
        String sql = "select planid, planname from beidou.cproplan where planid in ("
                + StringUtils.makeStrFromCollection(planIds, ",") + ")";
        List<Map<String, Object>> list = super.findBySql(sql, new Object[]{}, new int[]{});
        Map<Integer, String> result = new HashMap<Integer, String>(list == null ? 0 : list.size());
        for (Map<String, Object> item : list) {
            // The cast needs the driver to return planid as an Integer. String.valueOf turns a
            // null name into the text "null".
            result.put((Integer) item.get("planid"), String.valueOf(item.get("planname")));
        }
        return result;
    }

    /**
     * 查询用户拥有的推广计划数量
     *
     * @param userId
     * @return 返回整型
     */
    public Long countByUserId(Integer userId) {
        // A null user counts as 0 without a query.
        if (userId == null) {
            return 0L;
        }
        // Counts every plan of the user, deleted ones included, unlike countEffectivesByUserId.
        String hql = "select count(t.planId) from CproPlan t where t.userId = ?";
        return super.countByCondition(hql, userId);
    }

    /**
     * 查询用户可用（删除除外）推广计划数量
     *
     * @param userId
     * @return 返回整型
     */
    public Long countEffectivesByUserId(Integer userId) {
        if (userId == null) {
            return 0L;
        }
        // State 2 is excluded as a literal in the query text.
        String hql = "select count(t.planId) from CproPlan t "
                + "where t.userId = ? and t.planState != 2";
        return super.countByCondition(hql, userId);
    }

    /**
     * 根据userId和name查询记录数量（用于检查计划名重复）
     *
     * @param userId
     * @return 返回整型
     */
    public Long countByUserIdandName(Integer userId, String planName) {
        // A null user or an empty name returns 0, so the caller sees no duplicate.
        if (userId == null || org.apache.commons.lang.StringUtils.isEmpty(planName)) {
            return 0L;
        }
        String hql = "select count(t.planId) from CproPlan t where t.userId = ? and t.planName = ?";
        return super.countByCondition(hql, userId, planName);
    }

    /**
     * 根据userId和name查询记录数量（用于检查计划名重复） 排除自身
     *
     * @param userId
     * @return 返回整型
     */
    public Long countByUserIdandNameExcludeSelf(Integer userId, Integer planId, String planName) {
        if (userId == null || org.apache.commons.lang.StringUtils.isEmpty(planName)) {
            return 0L;
        }
        // The t.planId != ? condition keeps a plan that is keeping its own name from counting as
        // its own duplicate. The three arguments bind in the order user, plan, name.
        String hql = "select count(t.planId) from CproPlan t where t.userId = ? and t.planId != ? and t.planName = ?";
        return super.countByCondition(hql, userId, planId, planName);
    }

    /**
     * One placeholder fragment per id. StringUtils.formateOrCondition repeats it as many times as
     * there are ids, so the number of ? always equals the list size and the args array lines up
     * with them.
     */
    private static final String PLANID_UNIT = " t.planId = ? ";

    /**
     * 查询被删除的推广计划数量
     *
     * @param planIdList
     * @return 返回整型
     */
    public Long countDeletedByPlanIds(List planIdList) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return 0L;
        }

        // Only the ids are bound; the state is written into the text, so args holds nothing but
        // the ids.
        String hql = "select count(t.planId) from CproPlan t where ";
        hql += " (" + StringUtils.formateOrCondition(planIdList.size(), PLANID_UNIT) + ")";
        hql += " and t.planState = " + CproPlanConstant.PLAN_STATE_DELETE;

        Object[] args = new Object[planIdList.size()];
        planIdList.toArray(args);

        return super.countByCondition(hql, args);
    }

    /**
     * 查询可用推广计划数量
     *
     * @param planIdList
     * @return 返回整型
     */
    public Long countEffectiveByPlanIds(List planIdList) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return 0L;
        }

        // Counts only listed plans in the normal, not-begun or ended state.
        StringBuilder hqlBuilder = new StringBuilder();
        hqlBuilder.append("select count(t.planId) from CproPlan t where (");
        hqlBuilder.append(StringUtils.formateOrCondition(planIdList.size(), PLANID_UNIT));
        hqlBuilder.append(") and t.planState in (");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_NORMAL);
        hqlBuilder.append(", ");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_NOTBEGIN);
        hqlBuilder.append(", ");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_END);
        hqlBuilder.append(")");

        Object[] args = new Object[planIdList.size()];
        planIdList.toArray(args);

        return super.countByCondition(hqlBuilder.toString(), args);
    }

    /**
     * 添加删除时间到beidou.plandelinfo表
     * @param planId
     * @return
     */
    public int addPlanDelInfo(Integer planId) {
        // INSERT ... SELECT stores the plan's modtime as its deletion time. It inserts only when
        // the plan is in the delete state, so it must run after deletePlans has set that state and
        // modTime; otherwise it inserts no rows and returns 0.
        String sql = "insert into beidou.plandelinfo"
                + " select planid,modtime from beidou.cproplan where planstate=? and planid=?";
        // Returns the number of rows inserted: 0 or the number of matching plan rows.
        return super.getJdbcTemplate().update(sql, new Object[]{CproPlanConstant.PLAN_STATE_DELETE, planId});
    }

    /**
     * 删除删除计划信息
     * @param planId
     * @return
     */
    public int delPlanDelInfo(Integer planId) {
        // Removes every plandelinfo row for the plan and returns how many were removed; a plan
        // with no row gives 0.
        String sql = "delete from beidou.plandelinfo where planid=?";
        return super.getJdbcTemplate().update(sql, new Object[]{planId});
    }

    /**
     * 获取给定计划中由该访问者删除的计划id列表
     * @param planIdList
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<Integer> getDeletedInPlans(List<Integer> planIdList, Integer visitorId) {
        // Besides skipping the query, this guard matters below: with no ids the loop appends
        // nothing and setCharAt would replace the "(" itself, giving "in)".
        if (CollectionUtils.isEmpty(planIdList)) {
            return new ArrayList<Integer>(0);
        }

        StringBuilder sqlBld = new StringBuilder(512);
        sqlBld.append("select planid from beidou.cproplan where planstate=? and moduserid=? and planid in(");
        for (int i = 0; i < planIdList.size(); i++) {
            sqlBld.append("?,");
        }
        // Turns the trailing comma into the closing paren. For three ids, "in(?,?,?," becomes
        // "in(?,?,?)".
        sqlBld.setCharAt(sqlBld.length() - 1, ')');

        // Parameter order follows the placeholders: delete state, then the visitor as moduserid,
        // then the ids from index 2 on.
        Integer[] params = new Integer[planIdList.size() + 2];
        params[0] = CproPlanConstant.PLAN_STATE_DELETE;
        params[1] = visitorId;

        System.arraycopy(planIdList.toArray(), 0, params, 2, planIdList.size());

        // queryForList with Integer.class expects a single column and returns that column's
        // values.
        return super.getJdbcTemplate().queryForList(sqlBld.toString(), params, Integer.class);
    }

    /**
     * 获取给定计划中被删除的计划id列表
     * @param planIdList
     * @return
     */
    public List<Integer> getDeletedInPlans(List<Integer> planIdList) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return new ArrayList<Integer>(0);
        }

        StringBuilder sqlBld = new StringBuilder(512);
        sqlBld.append("select planid from beidou.cproplan where planstate=? and planid in(");
        for (int i = 0; i < planIdList.size(); i++) {
            sqlBld.append("?,");
        }
        sqlBld.setCharAt(sqlBld.length() - 1, ')');

        // Only one leading parameter here, the delete state, so the ids are copied in starting at
        // index 1.
        Integer[] params = new Integer[planIdList.size() + 1];
        params[0] = CproPlanConstant.PLAN_STATE_DELETE;
        System.arraycopy(planIdList.toArray(), 0, params, 1, planIdList.size());

        return super.getJdbcTemplate().queryForList(sqlBld.toString(), params, Integer.class);

    }

    /**
     * 获取超过保护期的计划列表
     * @param protectDays
     * @param planIdList
     * @return
     */
    public List<Integer> getOutOfProectionPlanList(int protectDays, List<Integer> planIdList) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return new ArrayList<Integer>(0);
        }

        StringBuilder sqlBld = new StringBuilder(512);
        sqlBld.append("select planid from beidou.plandelinfo where deltime<=? and planid in(");
        for (int i = 0; i < planIdList.size(); i++) {
            sqlBld.append("?,");
        }
        sqlBld.setCharAt(sqlBld.length() - 1, ')');

        // Object[] rather than Integer[] because the first parameter is a java.util.Date.
        Object[] params = new Object[planIdList.size() + 1];

        Calendar rightNow = Calendar.getInstance();
        // The cutoff is now minus protectDays days, keeping the time of day. With protectDays 7, a
        // plan whose deltime is at or before the moment exactly seven days ago has left protection
        // and is returned. A protectDays of 0 compares against now.
        rightNow.add(Calendar.DATE, -1 * protectDays);
        params[0] = rightNow.getTime();
        System.arraycopy(planIdList.toArray(), 0, params, 1, planIdList.size());

        return super.getJdbcTemplate().queryForList(sqlBld.toString(), params, Integer.class);
    }

    /**
     * 删除推广计划
     *
     * @param planIdList
     * @param visitorId
     * @return 返回整型
     */
    public Integer deletePlans(List planIdList, Integer visitorId) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return 0;
        }

        // A null visitor returns 0 without updating, so modUserId is never set to null here.
        if (visitorId == null) {
            return 0;
        }

        // Besides the state, it records who deleted the plan and when. That modTime is the value
        // addPlanDelInfo later copies as the deletion time.
        String hql = "update CproPlan t set t.planState = " + CproPlanConstant.PLAN_STATE_DELETE + ", "
                + " modUserId = ?, modTime = now() where ";
        hql += " (" + StringUtils.formateOrCondition(planIdList.size(), PLANID_UNIT) + ")";
        // Plans already deleted are skipped, so their earlier modTime is not overwritten, and the
        // returned count covers only plans deleted by this call.
        hql += " and t.planState != " + CproPlanConstant.PLAN_STATE_DELETE;

        // The visitor goes first because its ? comes before the id placeholders in the query.
        Object[] args = new Object[planIdList.size() + 1];
        args[0] = visitorId;
        Object[] planIds = new Object[planIdList.size()];
        planIdList.toArray(planIds);
        System.arraycopy(planIds, 0, args, 1, planIdList.size());

        // Returns the number of rows execute reports as updated.
        return super.execute(hql, args);
    }

    /**
     * 暂停推广计划
     *
     * @param planIdList
     * @param visitorId
     * @return 返回整型
     */
    public Integer pausePlans(List planIdList, Integer visitorId) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return 0;
        }

        // Only plans in the normal, not-begun or ended state become paused. Paused and deleted
        // plans are untouched and not counted.
        StringBuilder hqlBuilder = new StringBuilder();
        hqlBuilder.append("update CproPlan t set t.planState = ");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_PAUSE);
        hqlBuilder.append(",  modUserId = ?, modTime = now()");
        hqlBuilder.append(" where (");
        hqlBuilder.append(StringUtils.formateOrCondition(planIdList.size(), PLANID_UNIT));
        hqlBuilder.append(") and t.planState in (");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_NORMAL);
        hqlBuilder.append(", ");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_NOTBEGIN);
        hqlBuilder.append(", ");
        hqlBuilder.append(CproPlanConstant.PLAN_STATE_END);
        hqlBuilder.append(")");

        Object[] args = new Object[planIdList.size() + 1];
        args[0] = visitorId;
        Object[] planIds = new Object[planIdList.size()];
        planIdList.toArray(planIds);
        System.arraycopy(planIds, 0, args, 1, planIdList.size());

        return super.execute(hqlBuilder.toString(), args);
    }

    /**
     * 恢复推广计划
     *
     * @param planIdList
     * @param visitorId
     * @return 恢复后的计划列表
     */
    public List<CproPlan> resumePlans(List<Integer> planIdList, Integer visitorId) {
        if (CollectionUtils.isEmpty(planIdList)) {
            return new ArrayList<CproPlan>(0);
        }

        // Raw SQL is used here because the new state is chosen per row by a nested MySQL IF on
        // today's date formatted as yyyymmdd. A plan whose enddate is before today becomes ended;
        // otherwise one whose startdate is after today becomes not-begun; otherwise it becomes
        // normal.
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("update beidou.cproplan t set t.planState = ");
        sqlBuilder.append("IF(t.enddate < DATE_FORMAT(now(),'%Y%m%d'), ");
        sqlBuilder.append(CproPlanConstant.PLAN_STATE_END);
        sqlBuilder.append(", IF(t.startdate > DATE_FORMAT(now(),'%Y%m%d'), ");
        sqlBuilder.append(CproPlanConstant.PLAN_STATE_NOTBEGIN);
        sqlBuilder.append(", ");
        sqlBuilder.append(CproPlanConstant.PLAN_STATE_NORMAL);
        sqlBuilder.append("))");
        sqlBuilder.append(",  modUserId = ?, modTime = now()");
        sqlBuilder.append(" where (");
        sqlBuilder.append(StringUtils.formateOrCondition(planIdList.size(), PLANID_UNIT));
        // Both paused and deleted plans are resumed, so this also undoes a deletion. Plans in
        // other states are left unchanged.
        sqlBuilder.append(") and t.planState in (");
        sqlBuilder.append(CproPlanConstant.PLAN_STATE_PAUSE);
        sqlBuilder.append(", ");
        sqlBuilder.append(CproPlanConstant.PLAN_STATE_DELETE);
        sqlBuilder.append(")");

        Object[] args = new Object[planIdList.size() + 1];
        args[0] = visitorId;
        Object[] planIds = new Object[planIdList.size()];
        planIdList.toArray(planIds);
        System.arraycopy(planIds, 0, args, 1, planIdList.size());

        // 执行sql语句
        super.executeBySql(sqlBuilder.toString(), args);

        // 重新查询各计划
        return findCproPlanByPlanIds(planIdList);
    }

    /**
     * 根据计划id列表获取计划列表
     */
    public List<CproPlan> findCproPlanByPlanIds(List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<CproPlan>(0);
        }
        // Restrictions.in over all given ids, newest id first.
        return super.findByCriteria(Order.desc("planId"), Restrictions.in("planId", ids));
    }

    /**
     * 获取排序后的Plan列表。
     */
    public List<CproPlan> findCproPlanByUserIdWithOrder(Integer userid, String sortColumn, String sortOrder) {
        // A blank sort column falls back to planId. The view-only name viewState is mapped to the
        // planState property.
        if (null == sortColumn || sortColumn.trim().equals("")) {
            sortColumn = "planId";
        } else if (sortColumn.equals("viewState")) {
            sortColumn = "planState";
        }

        Order order = Order.desc(sortColumn);
        // sortOrder must be non-null. Any value other than "asc", compared ignoring case, gives
        // descending order.
        if (sortOrder.equalsIgnoreCase("asc")) {
            order = Order.asc(sortColumn);
        }

        return super.findByCriteria(order, Restrictions.eq("userId", userid));
    }

    /**
     *  根据userid获取推广计划名称，与计划名称前缀比较
     * @param userid
     * @param prefixName
     * @param mode 匹配方式
     * @return
     */
    public List<CproPlan> findCproPlanNamesByUserId(Integer userid, String prefixName, MatchMode mode) {
        // A null order leaves row order to the database. mode decides where prefixName is
        // anchored; for example, MatchMode.START matches names beginning with it.
        return super.findByCriteria(null, Restrictions.eq("userId", userid),
                Restrictions.like("planName", prefixName, mode));
    }

    /**
     *  根据userid和计划名获得推广计划id列表
     * @param userid
     * @param planName 计划名
     * @return
     */
    public List<Integer> findCproPlanIdListByPlanName(Integer userid, String planName) {
        List<CproPlan> planList = super.findByCriteria(null, Restrictions.eq("userId", userid),
                Restrictions.eq("planName", planName));

        // Turns a null result into an empty list, so callers can always iterate.
        if (planList == null) {
            return new ArrayList<Integer>(0);
        }

        List<Integer> planIdList = new ArrayList<Integer>(planList.size());

        for (CproPlan cproPlan : planList) {
            planIdList.add(cproPlan.getPlanId());
        }
        return planIdList;
    }

    /**
     * 根据用户和关键词进行过滤生成计划列表
     */
    public List<CproPlan> findByUserIdWithKeyword(Integer userId, String keyWord) {
        if (userId == null) {
            return new ArrayList<CproPlan>(0);
        }

        // The keyword is escaped by FilterUtils and wrapped in %, so it matches anywhere in the
        // name. A null keyword becomes "%", which matches every plan of the user. Results are
        // sorted by name ascending.
        return super.findByCriteria(Order.asc("planName"), Restrictions.eq("userId", userId),
                Restrictions.like("planName", keyWord == null ? "%"
                        : '%' + FilterUtils.transferSpecialInSql(keyWord) + '%'));
    }

    public List<String> getSimilarPlanNames(Integer userId) {
        if (userId == null) {
            return new ArrayList<String>(0);
        }
        // Returns every plan name of the user, unfiltered and in no set order.
        String hql = " select planName from CproPlan where userId = ? ";
        return super.findByHql(String.class, hql, userId);
    }

    /**
     * 根据一组用户id，获取所有正在投放状态的计划预算总和。
     */
    public Map<Integer, Integer> getAllValidBudgetByUserIds(List<Integer> userIdList) {
        StringBuilder sql = new StringBuilder();
        // An empty id list returns an empty mutable map before any SQL is built.
        if (CollectionUtils.isEmpty(userIdList)) {
            return new HashMap<Integer, Integer>();
        }
        // Sums the budget of normal-state plans only, one row per user. A user with no normal plan
        // gets no entry in the map.
        sql.append("select userid, sum(budget) budget from beidou.cproplan").append(" where userid in (")
                .append(StringUtils.makeStrCollection(userIdList)).append(") and planstate=")
                .append(CproPlanConstant.PLAN_STATE_NORMAL).append(" group by userid");

        final Map<Integer, Integer> userIdBudgetMap = new HashMap<Integer, Integer>();
        // The mapper is used for its side effect: it fills the map row by row and returns null, so
        // the list findBySql returns is ignored.
        super.findBySql(new GenericRowMapping<Integer>() {

            public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
                userIdBudgetMap.put(rs.getInt("userid"), rs.getInt("budget"));
                return null;
            }

        }, sql.toString(), new Object[] {}, new int[] {});

        return userIdBudgetMap;
    }

    /**
     * 通过用户id得到其下面所有计划列表
     */
    public List<CproPlan> findCproPlanListByUserIdWithOrder(Integer userid) {
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();

        sb.append("SELECT p.planid, p.planname, p.planstate,");// 第3个参数是plan状态
        sb.append("p.budget,p.budgetover,p.promotion_type,p.plan_type");
        sb.append(" FROM beidou.cproplan p WHERE p.userid=?");
        params.add(userid);
        paramsType.add(Types.INTEGER);
        // The user id is bound as Types.INTEGER; the query has no ORDER BY.
        List<CproPlan> planList =
                findBySql(mapping, sb.toString(), params.toArray(),
                        CollectionsUtil.tranformIntegerListToIntArray(paramsType));
        // The list is sorted in memory by plan name with GBK_COMPARATOR.
        Collections.sort(planList, new Comparator<CproPlan>() {
            public int compare(CproPlan one, CproPlan another) {
                return GBK_COMPARATOR.compare(one.getPlanName(), another.getPlanName());
            }
        });
        return planList;
    }

    public List<AjaxTreeFilterView> findPlanByStates(Integer userId, Integer[] states, boolean isStateInclude,
            boolean hasBudgetOver, String keyword) {
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();

        // A plan appears once per group it has, or once with empty group fields if it has none.
        sb.append("select p.planid,p.planname,p.planstate, g.groupid,g.groupname,g.groupstate ");// 第3个、第6个参数是plan/group状态
        sb.append("From beidou.cproplan p ");
        sb.append("LEFT JOIN cprogroup g on p.planid=g.planid ");
        sb.append("where p.userid=? ");

        // hasBudgetOver takes priority: only normal plans with budgetover = 1 are kept, and states
        // and isStateInclude are then ignored. A null or empty states array adds no state filter.
        if (hasBudgetOver) {
            sb.append("and planstate=" + CproPlanConstant.PLAN_STATE_NORMAL + " ");
            sb.append("and budgetover=" + 1 + " ");
        } else if (states != null && states.length > 0) {
            List<Integer> stateList = new ArrayList<Integer>(states.length);
            for (int i = 0; i < states.length; i++) {
                stateList.add(states[i]);
            }

            // isStateInclude picks between keeping only the listed states and excluding them.
            if (isStateInclude) {
                sb.append("and p.planstate in (");
            } else {
                sb.append("and p.planstate not in (");
            }
            sb.append(StringUtils.makeStrCollection(stateList));
            sb.append(") ");
        }
        // The user id is bound here, after the state text, because states are written into the SQL
        // and only the user and keyword placeholders are bound. The parameter order must follow
        // the ? positions.
        params.add(userId);
        paramsType.add(Types.INTEGER);
        // Special characters are escaped before the emptiness check. A non-empty keyword must then
        // match either the plan name or the group name.
        keyword = FilterUtils.transferSpecialInSql(keyword);
        if (!StringUtils.isEmpty(keyword)) {
            sb.append(" and( p.planname like ?");
            sb.append(" or g.groupname like ?)");
            params.add("%" + keyword + "%");
            paramsType.add(Types.VARCHAR);
            params.add("%" + keyword + "%");
            paramsType.add(Types.VARCHAR);
        }
        List<AjaxTreeFilterView> filterViewList =
                findBySql(mappingTree, sb.toString(), params.toArray(),
                        CollectionsUtil.tranformIntegerListToIntArray(paramsType));
        // Collections.sort is stable, so rows of the same plan keep the order the database
        // returned them in.
        Collections.sort(filterViewList, new Comparator<AjaxTreeFilterView>() {
            public int compare(AjaxTreeFilterView one, AjaxTreeFilterView another) {
                return GBK_COMPARATOR.compare(one.getPlanName(), another.getPlanName());
            }
        });
        return filterViewList;
    }

    /*
     * 根据targettype和userid获取推广计划id名字以及推广计划状态
     */
    public List<NameValueInfo> getPlanIdNameByUserIdAndGroupTargettype(Integer userId, Integer targetType) {
        List<NameValueInfo> resultList = new ArrayList<NameValueInfo>();
        // Null ids, a non-positive user or a target type TargettypeUtil rejects all return an
        // empty list without a query.
        if (userId == null || targetType == null || userId.intValue() <= 0
                || !TargettypeUtil.isValid(targetType)) {
            return resultList;
        }
        // The user filter sits in the ON clause of an inner join, where it acts like a WHERE
        // condition. distinct collapses a plan that has several groups of that target type into
        // one row.
        String sql = "select distinct p.planid planid,p.planname planname,p.planstate planstate "
                + " from beidou.cproplan p join beidou.cprogroup g on p.userid=?"
                + " and p.planid=g.planid and g.targettype=? ";
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();
        params.add(userId);
        paramsType.add(Types.INTEGER);
        params.add(targetType);
        paramsType.add(Types.INTEGER);

        List<Map<String, Object>> result =
                super.findBySql(sql, params.toArray(), CollectionsUtil.tranformIntegerListToIntArray(paramsType));
        if (CollectionUtils.isNotEmpty(result)) {
            for (Map<String, Object> map : result) {
                NameValueInfo nv = new NameValueInfo();
                // Name, id and state are all stored as strings on NameValueInfo.
                nv.setName(String.valueOf(map.get("planname")));
                nv.setValue(String.valueOf(map.get("planid")));
                nv.setState(String.valueOf(map.get("planstate")));// 设置推广计划的状态
                resultList.add(nv);
            }
        }
        return resultList;
    }

    @Override
    public Map<Integer, String> findPlanNameByGroupIds(Collection<Integer> groupIds) {
        if (CollectionUtils.isEmpty(groupIds)) {
            return new HashMap<Integer, String>(0);
        }

        // distinct, plus keying the map by plan id, means several group ids in the same plan give
        // one entry. Groups whose ids match no row add nothing.
        String sql = "select distinct p.planid,p.planname from beidou.cproplan p, "
                + "beidou.cprogroup g where p.planid=g.planid and g.groupid in ("
                + StringUtils.makeStrFromCollection(groupIds, ",") + ")";
        List<Map<String, Object>> list = super.findBySql(sql, new Object[]{}, new int[]{});
        Map<Integer, String> result = new HashMap<Integer, String>(list == null ? 0 : list.size());
        for (Map<String, Object> item : list) {
            result.put((Integer) item.get("planid"), String.valueOf(item.get("planname")));
        }
        return result;
    }

    @Override
    public List<PlanOffTimeVo> findCproPlanOfftime(List<Integer> planIds) {
        if (CollectionUtils.isEmpty(planIds)) {
            return new ArrayList<PlanOffTimeVo>();
        }
        // Takes the latest offline time per plan from the cproplan_offline table in another
        // schema. Plans with no offline rows are absent from the result.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT planid, max(offtime) ");
        sb.append(" FROM beidoucap.cproplan_offline WHERE planid in (");
        String planIdStr = StringUtils.makeStrCollection(planIds);
        sb.append(planIdStr);
        sb.append(") GROUP BY planid");

        return findBySql(new GenericRowMapping<PlanOffTimeVo>() {
            public PlanOffTimeVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                PlanOffTimeVo vo = new PlanOffTimeVo();
                // The plan id and the max time are read by position.
                vo.setPlanId(rs.getInt(1));
                vo.setOfftime(rs.getTimestamp(2));
                return vo;
            }
        }, sb.toString(), new Object[]{}, new int[]{});

    }

    /**
     * 获取计划的推广形式
     *
     * @param userId
     * @param planIds
     * @return
     */
    @SuppressWarnings("unchecked")
    public Map<Integer, Integer> getPlanPromotionTypeMapping(Integer userId, List<Integer> planIds) {
        // planIds must hold at least one id: a single id uses "=", several use "in", and an empty
        // list fails at get(0). The user id is written into the text.
        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("  planid, promotion_type ");
        sql.append("from ");
        sql.append("  beidou.cproplan ");
        sql.append("where ");
        sql.append("  userid=" + userId);
        if (planIds.size() > 1) {
            sql.append("  and planid in (" + StringUtils.makeStrFromCollection(planIds, ",") + ") ");
        } else {
            sql.append("  and planid = " + planIds.get(0));
        }

        List<Map<String, Object>> rawResult = super.findBySql(sql.toString(), new Object[]{}, new int[]{});
        Map<Integer, Integer> resultMap = new HashMap<Integer, Integer>();

        for (Map<String, Object> entry : rawResult) {
            // The map is keyed by plan id. Ids that do not belong to the user, or do not exist,
            // are absent.
            resultMap.put((Integer) entry.get("planid"), (Integer) entry.get("promotion_type"));
        }

        return resultMap;
    }

    public List<CproPlan> findCproPlanListByPlanName(Integer userid, String planName) {
        // The name is passed through FilterUtils.transferSpecialInSqlParam before an exact eq
        // match, not a like match.
        List<CproPlan> planList = super.findByCriteria(null,
                Restrictions.eq("userId", userid), Restrictions.eq("planName",
                		FilterUtils.transferSpecialInSqlParam(planName)));

        if (planList == null) {
            return new ArrayList<CproPlan>(0);
        }

        return planList;

    }

    public Integer findEffectivePlanBudgetByUserId(Integer userid) {
        // SUM over plans in state 0. With no matching plans SUM yields NULL, which is handled
        // below.
        String sql = "select sum(budget) as budgets  from beidou.cproplan where userid = ? and planstate=0";
        List<Integer> params = new ArrayList<Integer>();
        List<Integer> paramTypes = new ArrayList<Integer>();

        params.add(userid);
        paramTypes.add(Types.INTEGER);

        List<Map<String, Object>> result =
                super.findBySql(sql, params.toArray(), CollectionsUtil.tranformIntegerListToIntArray(paramTypes));

        Integer sumBudget = 0;

        if (result != null && result.size() > 0) {
            Map<String, Object> map = result.get(0);
            if (map != null && map.size() > 0) {
                Object budgets;

                // A NULL sum becomes 0. Going through String.valueOf lets any numeric type the
                // driver returns be parsed, as long as its text is a plain integer.
                budgets = map.get("budgets") == null ? 0 : map.get("budgets");

                sumBudget = Integer.valueOf(String.valueOf(budgets));
            }
        }
        return sumBudget;
    }
}
