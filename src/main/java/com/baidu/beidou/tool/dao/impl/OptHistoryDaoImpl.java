/*
 * Saves and queries operation-history records and their text bodies in tables split by user id.
 * Each method that reaches the database first passes a user id to the injected PartitionStrategy.
 * The PartID it returns gives getPoname(), an entity class name used for saves and HQL from
 * clauses, and getId(), a suffix appended to the table names in the history schema for plain SQL.
 * findByFilter and countByFilter share getFilterCondition, so both apply the same conditions.
 */
package com.baidu.beidou.tool.dao.impl;

import com.baidu.beidou.tool.bo.OptHistory;
import com.baidu.beidou.tool.bo.OptText;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.dao.OptHistoryDao;
import com.baidu.beidou.tool.vo.OptHistoryFilter;
import com.baidu.beidou.util.DateUtils;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.partition.PartID;
import com.baidu.beidou.util.partition.impl.PartKeyBDidImpl;
import com.baidu.beidou.util.partition.strategy.PartitionStrategy;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 操作历史dao接口实现
 * 
 */
public class OptHistoryDaoImpl extends GenericDaoImpl<OptHistory, Long> implements OptHistoryDao {

    private static final Log LOG                  = LogFactory.getLog(OptHistoryDaoImpl.class);

    /**
     * Set through setStrategy with no default, so any method that reaches getPartitions throws
     * NullPointerException until it is set.
     */
    private PartitionStrategy strategy = null;
    
    private static final String OPTHISTORY_TABLENAME = "operationhistory";
    private static final String OPTCONTENT_TABLENAME = "operationtext";

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.tool.dao.OptHistoryDao#makePersistent(com.baidu.beidou
     * .tool.bo.OptHistory)
     */
    public OptHistory makePersistent(OptHistory entity) {
        // Without an entity or its userid there is no partition key, so nothing is saved and null
        // is returned.
        if (entity == null) {
            return null;
        }

        if(entity.getUserid() == null){
            return null;
        }
        
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(entity.getUserid()));
        OptHistory result = null;
        // An entity that already has the partition's class is saved as is; otherwise an instance
        // of the named class is created and filled from it, e.g. a plain OptHistory routed to a
        // partition named for OptHistory3 is saved as an OptHistory3 copy.
        if (entity.getClass().getName().equals(part.getPoname())) {
            result = super.makePersistent(entity);
        } else {
            try {
                @SuppressWarnings("unchecked")
                Class<OptHistory> clazz = (Class<OptHistory>) Class.forName(part.getPoname());
                OptHistory po = clazz.newInstance();
                // Commons BeanUtils takes the destination first, copying into po each property
                // readable on entity and writable on po.
                BeanUtils.copyProperties(po, entity);
                result = super.makePersistent(po);
            } catch (InstantiationException e) {
                // Each failure is logged as fatal and swallowed before any save, so the caller
                // gets null rather than an exception.
                LogUtils.fatal(LOG, "can't new opthistory", e);
            } catch (IllegalAccessException e) {
                LogUtils.fatal(LOG, "can't new opthistory", e);
            } catch (ClassNotFoundException e) {
                LogUtils.fatal(LOG, "can't new opthistory", e);
            } catch (InvocationTargetException e) {
                LogUtils.fatal(LOG, "can't copy property from old opthistory to new opthistory", e);
            }
        }
        return result;
    }

    public PartitionStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(PartitionStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public OptText persistentText(int userid, OptText text) {
        // The row id is taken from text as given, not generated here; the type codes BIGINT and
        // LONGVARCHAR match the id and text values in order.
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userid));
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO history." + OPTCONTENT_TABLENAME + part.getId());
        sql.append("(`id`, `text`) VALUES(?,?)");
        super.executeBySql(sql.toString(), new Object[] { text.getId(), text.getText() }, new int[] { java.sql.Types.BIGINT, java.sql.Types.LONGVARCHAR });
        return text;
    }

    public List<OptHistory> findByFilter(OptHistoryFilter filter, int curPage, int pageSize) {
        List<OptHistory> result = new ArrayList<OptHistory>(0);
        if (filter == null) {
            return result;
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(filter.getUserId()));
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        // HQL over the partition's entity class; the numeric user id is inlined, while the filter
        // values are bound.
        hql.append("from ").append(part.getPoname()).append(" where userid = ").append(filter.getUserId());
        // A null type list makes getFilterCondition use a local list that is then dropped, because
        // only values are passed here; isHql true binds the dates as Date objects.
        hql.append(getFilterCondition(filter, params, null, true));
        hql.append(" order by optime desc");
        result = super.findByHql(OptHistory.class, curPage, pageSize, hql.toString(), params.toArray());
        return result;
    }

    @Override
    public OptHistory findOptHistoryById(int userId, long historyId) {
        // userId only chooses the partition; the query itself matches on id alone, and an empty
        // result gives null.
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        StringBuilder hql = new StringBuilder();
        hql.append("from ").append(part.getPoname()).append(" where id = ").append(historyId);
        List<OptHistory> result = super.findByHql(OptHistory.class, hql.toString());
        if (CollectionUtils.isEmpty(result)) {
            return null;
        }
        return result.get(0);
    }

    public long countByFilter(OptHistoryFilter filter) {
        if (filter == null) {
            return 0;
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(filter.getUserId()));
        StringBuilder sql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        // Plain SQL needs the physical table name, built from the base name plus the partition id.
        sql.append(" select count(*) from history." + OPTHISTORY_TABLENAME + part.getId() + " where userid = ").append(filter.getUserId());
        // isHql false makes the date bounds bind as yyyy-MM-dd HH:mm:ss strings typed VARCHAR.
        sql.append(getFilterCondition(filter, params, types, false));

        // The type codes are unboxed in the same order as params, one code for each ? placeholder.
        int[] argTypes = new int[types.size()];
        for (int i = 0; i < types.size(); i++) {
            argTypes[i] = types.get(i);
        }
        long result = super.countBySql(sql.toString(), params.toArray(), argTypes);
        return result;
    }

    public List<OptText> findTextByIds(int userId, List<Long> textIds) {
        if (CollectionUtils.isEmpty(textIds)) {
            return new ArrayList<OptText>(0);
        }
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        StringBuilder sql = new StringBuilder();
        sql.append(" select id, text from history." + OPTCONTENT_TABLENAME + part.getId());
        // The ids are inlined into the IN list, so no values are bound and empty argument arrays
        // are passed; a null or empty list returns early with no query.
        sql.append(" where id in ( " + StringUtils.makeStrCollection(textIds) + " )");
        List<OptText> result = super.findBySql(new GenericRowMapping<OptText>() {

            @Override
            public OptText mapRow(ResultSet rs, int rowNum) throws SQLException {
                OptText text = new OptText();
                text.setId(rs.getLong("id"));
                text.setText(rs.getString("text"));
                return text;
            }
        }, sql.toString(), new Object[] {}, new int[] {});
        return result;
    }

    /**
     * 产生过滤条件sql，包含参数和 参数类型
     * 
     * @param filter
     * @param paramList
     * @param typeList
     * @param isHql
     * @return
     */
    private String getFilterCondition(OptHistoryFilter filter, List<Object> paramList, List<Integer> typeList, boolean isHql) {
        // Callers may pass null for either list; a local list then takes the additions, which
        // never reach the caller.
        if (paramList == null) {
            paramList = new ArrayList<Object>();
        }
        if (typeList == null) {
            typeList = new ArrayList<Integer>();
        }
        // Binding is positional, so every value must be added to paramList and typeList in the
        // same order as its ? in clause.
        StringBuilder clause = new StringBuilder();
        if (filter.getFromDate() != null) {
            // The same adjusted start date is bound either as a Date for HQL or as this formatted
            // string for SQL.
            String fromDateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(DateUtils.getStartOfDate(filter.getFromDate()));
            clause.append(" and optime >=  ? ");
            if (isHql) {
                paramList.add(DateUtils.getStartOfDate(filter.getFromDate()));
                typeList.add(java.sql.Types.DATE);
            } else {
                paramList.add(fromDateStr);
                typeList.add(java.sql.Types.VARCHAR);
            }

        }
        if (filter.getToDate() != null) {
            // The upper bound mirrors the lower one, using DateUtils.getEndOfDate of toDate and an
            // inclusive comparison.
            String toDateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(DateUtils.getEndOfDate(filter.getToDate()));
            clause.append(" and optime <= ? ");
            if (isHql) {
                paramList.add(DateUtils.getEndOfDate(filter.getToDate()));
                typeList.add(java.sql.Types.DATE);
            } else {
                paramList.add(toDateStr);
                typeList.add(java.sql.Types.VARCHAR);
            }
        }
        if (filter.getOpUserid() != null) {
            clause.append(" and opuser = ? ");
            paramList.add(filter.getOpUserid());
            typeList.add(java.sql.Types.INTEGER);
        }
        // With group ids, a record matches if it is a group-level record whose opobjid is one of
        // the groups, or a keyword-level or OPLEVEL_UNIT record whose groupid is one of them; all
        // of these values are inlined except OPLEVEL_UNIT.
        if (CollectionUtils.isNotEmpty(filter.getGroupIdList())) {
            StringBuilder groupIdClause = new StringBuilder();
            List<Integer> groupLevelList = new ArrayList<Integer>();
            groupLevelList.add(OptHistoryConstant.OPLEVEL_GROUP);
            groupLevelList.add(OptHistoryConstant.OPLEVEL_GROUP_TRADESITE);
            groupLevelList.add(OptHistoryConstant.OPLEVEL_GROUP_BEHAVIORAL);
            groupLevelList.add(OptHistoryConstant.OPLEVEL_GROUP_OPTIMIZE);
            groupLevelList.add(OptHistoryConstant.OPLEVEL_GROUP_PRICE);
            List<Integer> keywordLevelList = new ArrayList<Integer>();
            keywordLevelList.add(OptHistoryConstant.OPLEVEL_KEYWORD);
            keywordLevelList.add(OptHistoryConstant.OPLEVEL_GROUP_KEYWORD);
            groupIdClause.append(" ( ( oplevel in (" + StringUtils.makeStrCollection(groupLevelList) + ") and opobjid in ("
                    + StringUtils.makeStrCollection(filter.getGroupIdList()) + ") )")
                    .append(" or ( oplevel in (" + StringUtils.makeStrCollection(keywordLevelList) + ") and groupid in ("
                            + StringUtils.makeStrCollection(filter.getGroupIdList()) + ") )")
                    .append(" or ( oplevel = ? and groupid in (" + StringUtils.makeStrCollection(filter.getGroupIdList()) + ") ) )");
            // This is the only bound value in the group clause, and it must be added before any
            // plan values because its ? comes first.
            paramList.add(OptHistoryConstant.OPLEVEL_UNIT);
            typeList.add(java.sql.Types.INTEGER);

            // When a plan id is also given, that plan's own plan-level record is ORed in, e.g.
            // groups [5, 6] and plan 9 bind OPLEVEL_UNIT, OPLEVEL_PLAN and 9L in that order.
            if (filter.getPlanId() != null) {
                StringBuilder planIdClause = new StringBuilder();
                planIdClause.append(" oplevel = ? and opobjid = ? ");
                paramList.add(OptHistoryConstant.OPLEVEL_PLAN);
                paramList.add((long) filter.getPlanId());
                typeList.add(java.sql.Types.INTEGER);
                typeList.add(java.sql.Types.INTEGER);
                clause.append(" and ((").append(groupIdClause).append(") or (").append(planIdClause).append("))");
            } else {
                clause.append(" and ").append(groupIdClause);
            }
        } else if (filter.getPlanId() != null) {
            clause.append(" and oplevel = ? and opobjid = ? ");
            paramList.add(OptHistoryConstant.OPLEVEL_PLAN);
            paramList.add((long) filter.getPlanId());
            typeList.add(java.sql.Types.INTEGER);
            typeList.add(java.sql.Types.INTEGER);
        }
        // The included and excluded operation types are inlined and add no bound values.
        if (!CollectionUtils.isEmpty(filter.getOpTypes())) {
            String opTypeList = StringUtils.makeStrCollection(filter.getOpTypes());
            clause.append(" and optype in ( " + opTypeList + " ) ");
        }
        if (!CollectionUtils.isEmpty(filter.getExcludeOpTypes())) {
            String excludeTypeLIst = StringUtils.makeStrCollection(filter.getExcludeOpTypes());
            clause.append(" and optype not in ( " + excludeTypeLIst + " ) ");
        }

        // The result is either empty or a run of conditions each starting with and, ready to
        // follow where userid = N.
        return clause.toString();
    }

    /**
     * 根据userid查询最新的操作历史
     * 数据库操作是做了分库分表，所以userid是必须参数
     * @return
     */
    public OptHistory findOptHistoryByUserid(int userId) {
        // Only the newest row's optime is read, through order by optime desc limit 1.
        PartID part = strategy.getPartitions(new PartKeyBDidImpl(userId));
        StringBuilder sql = new StringBuilder();
        sql.append("select optime from history.").append(OPTHISTORY_TABLENAME).append(part.getId());
        sql.append(" where userid = ").append(userId).append(" order by optime desc limit 1");

        // This object is always returned and is never null; when the user has no history, optime
        // stays null, so callers must test getOptime().
        final OptHistory result = new OptHistory();
        super.findBySql(new GenericRowMapping<OptHistory>() {

            @Override
            public OptHistory mapRow(ResultSet rs, int rowNum) throws SQLException {
                // Each row is written into the captured result and null is returned, so the list
                // that findBySql builds is ignored.
                result.setOptime(rs.getTimestamp(1));
                return null;
            }

        }, sql.toString(), new Object[] {}, new int[] {});

        return result;
    }

}
