/*
 * Maintains the links between promotion groups and crowds (pid) stored in beidou.cprogroupvt,
 * mixing Hibernate calls (makePersistent, criteria, HQL, get) with raw SQL through the JDBC
 * template. Two row mappers turn results into transfer objects: mapping builds CproGroupVTSimple
 * from full table rows for the per-group lookups, and mappingVo builds VtPeopleExcludeMapperVo
 * from rows joined with beidou.vtpeople. The exclusion list and the exclusion count both build
 * their WHERE clause through combineCommonSql, so the two always apply the same filters with
 * placeholders and bound values in the same order. The delete and find-by-id methods put ids
 * straight into the statement text, binding at most the user id.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroupVT;
import com.baidu.beidou.cprogroup.bo.CproGroupVTSimple;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.CproGroupVTDao;
import com.baidu.beidou.cprogroup.vo.VtPeopleExcludeMapperVo;
import com.baidu.beidou.util.CollectionsUtil;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;

public class CproGroupVTDaoImpl extends GenericDaoImpl<CproGroupVT, Long> implements CproGroupVTDao {
    private static final Log log = LogFactory.getLog(CproGroupVTDaoImpl.class);

    /**
     * Reads every column selected by the two findCompleteByGroup queries by name, so any query
     * that uses this mapper must return all eleven columns.
     */
    private GenericRowMapping<CproGroupVTSimple> mapping = new GenericRowMapping<CproGroupVTSimple>() {
        @Override
        public CproGroupVTSimple mapRow(ResultSet rs, int rowNum) throws SQLException {
            CproGroupVTSimple item = new CproGroupVTSimple();
            item.setVtId(rs.getLong("vtid"));
            item.setGroupId(rs.getInt("groupid"));
            item.setPlanId(rs.getInt("planid"));
            item.setUserId(rs.getInt("userid"));
            item.setTargetType(rs.getInt("targettype"));
            item.setPid(rs.getLong("pid"));
            item.setRelateType(rs.getInt("relatetype"));
            // getTimestamp yields java.sql.Timestamp, so the time-of-day part of addtime and modtime
            // is kept on the item.
            item.setAddTime(rs.getTimestamp("addtime"));
            item.setModTime(rs.getTimestamp("modtime"));
            item.setAddUser(rs.getInt("adduser"));
            item.setModUser(rs.getInt("moduser"));
            return item;
        }
    };

    /**
     * 添加到默认组和推广组的人群定向/排除关联
     * 
     * @param vt 组和人群定向/排除的关联信息
     * @param userId 用户ID
     */
    @Override
    public CproGroupVT addVTRelation(CproGroupVT vt, Integer userId) {
        // Persists only when both the relation and the user id are present and returns what
        // makePersistent returns. A null argument yields null and nothing is written.
        if (vt != null && userId != null) {
            return super.makePersistent(vt);
        } else {
            return null;
        }
    }



    /**
     * 按关联类型统计推广组的人群关联数量
     * 
     * @param groupId 组ID
     * @param userId 用户ID
     * @param relateType 关联类型
     * @param targetType 定向类型，按位匹配
     * 
     * @return 整数，数量
     */
    @Override
    public Long countByRelateType(Integer groupId, Integer userId, Integer relateType, Integer targetType) {
        // Any null among group, user or relation type yields a count of 0 without touching the
        // database.
        if (groupId == null || userId == null || relateType == null) {
            return Long.valueOf(0);
        }
        // The bit test matches rows sharing any bit with the argument: a stored targettype of 6
        // matches an argument of 2 (6 & 2 = 2), but not 1 (6 & 1 = 0). Values are bound in the
        // order groupId, relateType, targetType to match the three placeholders.
        String sql = "select count(*) from beidou.cprogroupvt where groupId = ? and relateType = ? and targetType & ? >0 ";
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();
        params.add(groupId);
        paramsType.add(Types.INTEGER);
        params.add(relateType);
        paramsType.add(Types.INTEGER);
        params.add(targetType);
        paramsType.add(Types.INTEGER);
        return countBySql(sql, params.toArray(), CollectionsUtil.tranformIntegerListToIntArray(paramsType));
    }

    /**
     * 根据推广组ID获得人群定向关键词的完整信息
     */
    @Override
    public List<CproGroupVTSimple> findCompleteByGroup(Integer groupId, Integer userId, Integer targetType) {
        // Starts from the immutable empty list, so callers receive an unmodifiable list when
        // groupId or userId is null.
        List<CproGroupVTSimple> vtList = Collections.emptyList();
        if (groupId != null && userId != null) {
            StringBuffer sb = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            List<Integer> paramsType = new ArrayList<Integer>();
            sb.append("select vtid, groupid, planid, userid, targettype, pid, relatetype, addtime, modtime, adduser, moduser from beidou.cprogroupvt");
            sb.append(" where groupid=? and targettype & ? > 0 ");
            params.add(groupId);
            paramsType.add(Types.INTEGER);
            params.add(targetType);
            paramsType.add(Types.INTEGER);
            vtList = super.findBySql(this.mapping, sb.toString(), params.toArray(),
                    CollectionsUtil.tranformIntegerListToIntArray(paramsType));
            return vtList;
        } else {
            return vtList;
        }
    }

    /**
     * 根据推广组ID获得包含人群定向的关键词
     */
    @Override
    public List<CproGroupVTSimple> findCompleteByGroupNotSepcifyTargettype(Integer groupId, Integer userId) {
        List<CproGroupVTSimple> vtList = Collections.emptyList();
        if (groupId != null && userId != null) {
            StringBuffer sb = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            List<Integer> paramsType = new ArrayList<Integer>();
            sb.append("select vtid, groupid, planid, userid, targettype, pid, relatetype, addtime, modtime, adduser, moduser from beidou.cprogroupvt");
            // Unlike findCompleteByGroup, this query ignores targettype and keeps only rows whose
            // relatetype equals GROUP_VT_INCLUDE_CROWD, so it covers every target type.
            sb.append(" where groupid=? and relatetype = ?");
            params.add(groupId);
            paramsType.add(Types.INTEGER);
            params.add(CproGroupConstant.GROUP_VT_INCLUDE_CROWD);
            paramsType.add(Types.INTEGER);
            vtList = super.findBySql(this.mapping, sb.toString(), params.toArray(),
                    CollectionsUtil.tranformIntegerListToIntArray(paramsType));
            return vtList;
        }
        return vtList;
    }

    /**
     * 按照vtid查找
     */
    @Override
    public CproGroupVT findById(Long vtId) {

        // Hibernate's get returns null when no row has this id, so both branches below hand back
        // the lookup result unchanged.
        CproGroupVT result = (CproGroupVT) getHibernateTemplate().get(CproGroupVT.class, vtId);

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * 根据人群ID和用户ID查找关联关系
     * 
     * @param pid 人群ID
     * @param userId 用户ID
     * @return 关联关系列表
     */
    @Override
    public List<CproGroupVT> findByVtPeopleAndUserId(Long pid, Integer userId) {

        // A null pid or user id returns null rather than an empty list. Otherwise both equality
        // criteria are combined, so only rows matching the user and the crowd come back.
        if (pid == null || userId == null) {
            return null;
        }

        Criterion userCriterion = Restrictions.eq("userId", userId);
        Criterion vtPeopleCriterion = Restrictions.eq("pid", pid);
        return super.findByCriteria(null, userCriterion, vtPeopleCriterion);
    }

    /**
     * 查询用户下的排除人群
     */
    @Override
    public List<VtPeopleExcludeMapperVo> findVtPeopleExcludes(Integer userId, List<Integer> groupIds, String query) {
        // A user id below 1 returns an empty list without querying.
        List<VtPeopleExcludeMapperVo> queryList = new ArrayList<VtPeopleExcludeMapperVo>();
        if (userId < 1) {
            return queryList;
        }
        StringBuffer sql = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();
        sql.append("select gvt.vtid as vtid, gvt.groupid as groupid ,gvt.planid as planid, gvt.pid as pid ,p.name as name from beidou.cprogroupvt");
        sql.append(" as gvt ");
        // combineCommonSql appends the join with beidou.vtpeople and every filter, and fills
        // params and paramsType in placeholder order. The vtpeople name it joins in is what
        // mappingVo reads as "name".
        combineCommonSql(userId, groupIds, query, sql, params, paramsType);
        log.info(sql.toString());
        return super.findBySql(mappingVo, sql.toString(), params.toArray(),
                CollectionsUtil.tranformIntegerListToIntArray(paramsType));

    }

    /**
     * 统计用户下的排除人群数量
     */
    @Override
    public int countVtPeopleExcludes(Integer userId, List<Integer> groupIds, String query) {
        StringBuffer sql = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();
        sql.append("select count(*) from beidou.cprogroupvt as gvt ");
        combineCommonSql(userId, groupIds, query, sql, params, paramsType);
        log.info(sql.toString());
        // Unboxes each JDBC type code so that argTypes[i] describes params[i].
        int[] argTypes = new int[paramsType.size()];
        for (int i = 0; i < paramsType.size(); i++) {
            argTypes[i] = paramsType.get(i).intValue();
        }
        return countBySql(sql.toString(), params.toArray(), argTypes).intValue();

    }

    /**
     * 按照vtId批量查找
     */
    @Override
    public List<CproGroupVT> findByIds(Integer userId, List<Long> vtIds) {
        if (userId == null || CollectionUtils.isEmpty(vtIds)) {
            return null;
        }
        // 进行拼接 IN 语句
        String hql = null;
        // A single id produces an equality test, for example "vtId = 42". Several ids are joined
        // by makeStrFromCollection with "," into an IN list, for example "vtId in ( 3,5 )". An
        // empty list or a null userId returns null before any HQL is built.
        if (vtIds.size() == 1) {
            hql = "from CproGroupVT where vtId = " + vtIds.get(0);
        } else {
            String ids = StringUtils.makeStrFromCollection(vtIds, ",");
            hql = "from CproGroupVT where vtId in ( " + ids + " )";
        }
        log.info(hql);

        return super.findByHql(CproGroupVT.class, hql);
    }

    /**
     * 根据vtId批量删除
     */
    @Override
    public Integer delByIds(Integer userId, List<Long> vtIds) {
        if (userId == null || CollectionUtils.isEmpty(vtIds)) {
            return 0;
        }
        // 进行拼接 IN 语句
        String sql = null;
        // Builds the same single-id versus IN-list text as findByIds, so nothing is bound. A null
        // userId or empty list returns 0 without running a statement.
        if (vtIds.size() == 1) {
            sql = "delete from beidou.cprogroupvt where vtid = " + vtIds.get(0);
        } else {
            String ids = StringUtils.makeStrFromCollection(vtIds, ",");
            sql = "delete from beidou.cprogroupvt where vtid in( " + ids + " )";
        }
        log.info(sql);

        // Passes an empty argument array because the ids are already part of the statement text.
        return super.executeBySql(sql, new Object[0]);
    }

    /**
     * Appends the join with vtpeople on pid and userid, then the filters in a fixed order: the
     * user id, the exclude relation type, an optional group filter and an optional name filter.
     * Each placeholder's value and java.sql.Types code is added in the same step, so the params
     * and paramsType lists stay aligned with the "?" marks.
     */
    private void combineCommonSql(Integer userId, List<Integer> groupIds, String query, StringBuffer sql,
            List<Object> params, List<Integer> paramsType) {
        sql.append(" ,  beidou.vtpeople as p");
        sql.append(" where  gvt.pid = p.pid ");
        sql.append(" and gvt.userid = p.userid ");
        sql.append(" and gvt.userid = ?");
        params.add(userId);
        paramsType.add(Types.INTEGER);
        sql.append(" and gvt.relatetype = ?");
        params.add(CproGroupConstant.GROUP_VT_EXCLUDE_CROWD);
        paramsType.add(Types.INTEGER);
        if (CollectionUtils.isNotEmpty(groupIds)) {
            if (groupIds.size() == 1) {
                sql.append(" AND gvt.groupid=? ");
                params.add(groupIds.get(0));
                paramsType.add(Types.INTEGER);
            } else {
                sql.append(" AND gvt.groupid in (");
                // For groupIds [5, 7, 9], this appends "AND gvt.groupid in (?,?,?)", adds the
                // three ids to params and adds three INTEGER codes. A single id uses "=?" instead,
                // and a null or empty list adds no group filter.
                sql.append(org.apache.commons.lang.StringUtils.join(Collections.nCopies(groupIds.size(), "?"), ","));
                sql.append(")");
                params.addAll(groupIds);
                List<Integer> pType = Collections.nCopies(groupIds.size(), Types.INTEGER);
                paramsType.addAll(pType);
            }
        }
        if (org.apache.commons.lang.StringUtils.isNotEmpty(query)) {
            sql.append(" and p.name  like ?");
            // Wraps the text in % on both sides so the LIKE matches names containing it anywhere.
            // For example, "abc" becomes "%abc%".
            params.add("%" + query + "%");
            paramsType.add(Types.VARCHAR);
        }
    }

    /**
     * 按照pid批量删除
     */
    @Override
    public Integer delByPids(Integer userId, List<Long> pIds) {
        if (userId == null || CollectionUtils.isEmpty(pIds)) {
            return 0;
        }
        // 进行拼接 IN 语句
        String sql = null;
        if (pIds.size() == 1) {
            // The user id is bound as the only placeholder, while the pids are inlined either as a
            // single equality or as an IN list.
            sql = "delete from beidou.cprogroupvt where userid=? and pid = " + pIds.get(0);
        } else {
            String ids = StringUtils.makeStrFromCollection(pIds, ",");
            sql = "delete from beidou.cprogroupvt where userid=? and pid in( " + ids + " )";
        }
        log.info(sql);
        return super.executeBySql(sql, new Object[] { userId });
    }

    @Override
    public int delByPidsAndGroupId(Integer userId, List<Long> pIds, Integer groupId) {

        if (userId == null || CollectionUtils.isEmpty(pIds)) {
            return 0;
        }
        // 进行拼接 IN 语句
        String sql = null;
        if (pIds.size() == 1) {
            // Places the groupId text into the statement in both branches, next to the inlined
            // pids, and still binds only userId.
            sql = "delete from beidou.cprogroupvt where userid=? and pid = " + pIds.get(0)+" and groupid = "+groupId;
        } else {
            String ids = StringUtils.makeStrFromCollection(pIds, ",");
            sql = "delete from beidou.cprogroupvt where userid=? and groupid = "+groupId+" and pid in( " + ids + " )";
        }
        log.info(sql);
        return super.executeBySql(sql, new Object[] { userId });
    }

    @Override
    public void delInBatchWithVtIds(List<Long> vtids, Integer userId) {

        if (userId == null || CollectionUtils.isEmpty(vtids)) {
            return;
        }
        // Places both the vtid list and the userId into the text, so the statement is run with no
        // bound values, and the executeBySql result is not returned.
        StringBuffer sql = new StringBuffer("delete from beidou.cprogroupvt where vtid in("
                + StringUtils.makeStrFromCollection(vtids, ",") + ")");
        sql.append(" and userid = " + userId);
        super.executeBySql(sql.toString(), new Object[0]);
    }

    @Override
    public void insertInBatch(final List<CproGroupVT> cproGroupVtList, Integer userId) {
        if (userId == null || CollectionUtils.isEmpty(cproGroupVtList)) {
            return;
        }
        final StringBuffer sql = new StringBuffer();
        sql.append("insert into beidou.cprogroupvt");
        sql.append("(vtid,groupid,planid,userid,targettype,pid,relatetype,addtime,modtime,adduser,moduser) "
                + "values(?,?,?,?,?,?,?,?,?,?,?) ");

        // batchUpdate calls setValues once for each index from 0 to getBatchSize() - 1, so each
        // list element becomes one row in a single batch.
        getJdbcTemplate().batchUpdate(sql.toString(), new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps, int index) throws SQLException {
                CproGroupVT vt = cproGroupVtList.get(index);
                int i = 1;
                // Parameter positions 1 to 11 follow the column list of the insert, and i++ moves
                // to the next position after each set. Reordering either the setters or the column
                // list would write values into the wrong columns.
                ps.setLong(i++, vt.getVtId());
                ps.setInt(i++, vt.getGroupId());
                ps.setInt(i++, vt.getPlanId());
                ps.setInt(i++, vt.getUserId());
                ps.setInt(i++, vt.getTargetType());
                ps.setLong(i++, vt.getPid());
                ps.setInt(i++, vt.getRelateType());
                ps.setObject(i++, vt.getAddTime());
                ps.setObject(i++, vt.getModTime());
                ps.setInt(i++, vt.getAddUser());
                ps.setInt(i++, vt.getModUser());
            }

            @Override
            public int getBatchSize() {
                // Ties the number of statements in the batch to the list size, so each element is
                // inserted exactly once.
                return cproGroupVtList.size();
            }
        });

    }

    /**
     * Declared below the methods but, as an instance field, set when the DAO is constructed, so
     * findVtPeopleExcludes can use it. It reads the aliased columns vtid, groupid, planid, pid and
     * name produced by that query.
     */
    private GenericRowMapping<VtPeopleExcludeMapperVo> mappingVo = new GenericRowMapping<VtPeopleExcludeMapperVo>() {
        @Override
        public VtPeopleExcludeMapperVo mapRow(ResultSet rs, int rowNum) throws SQLException {
            VtPeopleExcludeMapperVo vo = new VtPeopleExcludeMapperVo();
            vo.setVtid(rs.getLong("vtid"));
            vo.setGroupid(rs.getInt("groupid"));
            vo.setPlanid(rs.getInt("planid"));
            vo.setPid(rs.getLong("pid"));
            vo.setName(rs.getString("name"));
            return vo;
        }
    };



}
