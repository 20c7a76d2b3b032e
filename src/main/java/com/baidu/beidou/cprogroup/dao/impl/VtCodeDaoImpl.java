/*
 * Reads and writes vtcode rows for one user through Hibernate criteria and a raw SQL insert.
 * Lookups filter by user id and, for two of them, by the is_all_site flag, and sort by jsid
 * descending. The all-site lookup first tries memcache through preGetHashCache and goes to the
 * database only when that returns null. Saving an all-site code uses a conditional insert, so the
 * row is written only if the user has no is_all_site=1 row yet, and the returned object is built
 * in memory from the arguments.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.VtCode;
import com.baidu.beidou.cprogroup.dao.VtCodeDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.memcache.BeidouCacheInstance;

import java.sql.Types;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * vt代码管理dao 实现
 * 
 * @see    com.baidu.beidou.cprogroup.dao.VtCodeDao
 */
public class VtCodeDaoImpl extends GenericDaoImpl<VtCode, Long> implements VtCodeDao {

    private static final Log LOG = LogFactory.getLog(VtCodeDaoImpl.class);

    /**
     * 通过userid 查询vtcode 列表
     * 
     * @param userId
     * @return vtcode list
     */
    @Override
    public List<VtCode> findByUserId(Integer userId) {
        // A null user id returns null rather than an empty list, so callers must check for null.
        if (userId == null) {
            return null;
        }
        // 通过用户id 查询
        Criterion userCriterion = Restrictions.eq("userId", userId);
        return super.findByCriteria(Order.desc("jsid"), userCriterion);
    }

    /**
     * 通过userid 查询VtCode代码 is_all_site 为0 的数据
     * @param userId
     * @return
     */
    @Override
    public List<VtCode> findNonAllSiteCodeByUserId(Integer userId) {
        if (userId == null) {
            return null;
        }

        // 通过用户id 查询
        Criterion userCriterion = Restrictions.eq("userId", userId);
        // is_all_site=0
        Criterion isAllSiteCriterion = Restrictions.eq("is_all_site", 0);
        return super.findByCriteria(Order.desc("jsid"), userCriterion, isAllSiteCriterion);
    }

    /**
     * 通过userid 查询VtCode代码 is_all_site 为1 的数据
     * @param userId
     * @return
     */
    @Override
    public List<VtCode> findAllSiteCodeByUserId(Integer userId) {
        if (userId == null) {
            return null;
        }
        // 先从cache 里面查询
        List<VtCode> result = preGetHashCache(userId);
        // Only a null from preGetHashCache triggers the query. A cached empty list is returned as
        // is with no database read, and the database result is returned without being written to
        // the cache.
        if (result == null) {
            // 如果为空，则从db 里查询
            // 通过用户id 查询
            Criterion userCriterion = Restrictions.eq("userId", userId);
            // is_all_site=1
            Criterion isAllSiteCriterion = Restrictions.eq("is_all_site", 1);
            return super.findByCriteria(Order.desc("jsid"), userCriterion, isAllSiteCriterion);
        }
        return result;
    }

    /**
     * 从cache 里获取用户的all site code，取不到或出错时返回null
     * @param userId
     * @return
     */
    private List<VtCode> preGetHashCache(Integer userId) {
        List<VtCode> ret = null;
        // 先从cache 里拿
        try {
            // The key is the prefix plus the user id, so user 42 reads key VT_JS_CODE_42.
            Object obj =
                    BeidouCacheInstance.getInstance().memcacheRandomGet("VT_JS_CODE_"
                            + userId);
            // Any non-List value is treated as a miss and logged at info level, which leaves ret
            // null.
            if (obj != null && (obj instanceof List)) {
                ret = (List) obj;
            } else {
                LOG.info("userId=[" + userId + "]" + " all site js code can not be found in cache");
            }
        } catch (Exception e) {
            // Cache failures are logged and swallowed, so the caller sees null and reads the
            // database instead.
            LOG.error("Fail get userId=[" + userId + "] all site js code from cache" + e.getMessage(), e);
        }

        return ret;
    }

    /**
     * 保存all site vtcode，并返回新vtcode.如果不是所有站点类型的vtcode，不会去保存，会返回null
     * 为了防止并发时多次插入vt code，此处采用了并发安全的insert,返回0 表示没有插入任何记录
     * @param userId
     * @param sign
     * @param jsId
     * @param name
     * @return vtcode 返回新的插入的vt code,返回null,说明没有插入新的vtcode
     */
    @Override
    public VtCode saveAllSiteCodeWithUserId(Integer userId, String sign, Long jsId, String name) {

        // 参数判断
        if (userId == null || userId <= 0 || sign == null || StringUtils.isEmpty(sign) || name == null
                || StringUtils.isEmpty(name) || jsId == null || jsId <= 0) {
            // Null or non-positive ids and null or empty strings all end here with null, the same
            // value returned when the insert is skipped.
            LOG.info("param is invalid userId=[" + userId + "]," + "sign=[" + sign + "]," + "jsId=[" + jsId + "],"
                    + "name=[" + name + "]");
            return null;
        }
        // 同一个账户下最多只有一个站点类型的搜索推广代码，
        // 仅当用户下不存在is_all_site=1 的记录时才插入，保证并发安全
        StringBuilder sql = new StringBuilder();
        // INSERT ... SELECT ... FROM dual WHERE NOT EXISTS yields a row only when the user has no
        // is_all_site=1 row. For example, if user 42 already has one, the select produces nothing,
        // count is 0 and null is returned. The eight placeholders are bound in order: jsid, name,
        // sign, userid, adduser, moduser, is_all_site, then the userid in the subquery, while
        // addtime and modtime come from now().
        sql.append(
                "insert into beidou.vtcode(jsid,name,sign,userid,addtime,modtime,adduser,moduser,is_all_site) ")
                .append(" select ").append("?").append(",").append("?").append(",").append("?").append(",")
                .append("?").append(",").append("now()").append(",").append("now()").append(",").append("?")
                .append(",").append("?").append(",").append("?")
                .append(" from dual where not exists (select * from").append(" beidou.vtcode where userid=")
                .append(" ").append("?").append(" and is_all_site=1) limit 1");

        // The value array and the SQL type array are parallel and must keep the same length and
        // order as the placeholders above.
        int count =
                super.executeBySql(sql.toString(), new Object[] { jsId, name, sign, userId, userId, userId,
                        Integer.valueOf(1), userId }, new int[] { Types.DOUBLE, Types.VARCHAR,
                        Types.VARCHAR, Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER });
        // 执行成功
        if (count > 0) {
            // The object is built from the arguments, not reloaded from the row. Its times come
            // from the JVM clock and can differ slightly from the now() values stored in the
            // database.
            VtCode vtCode = new VtCode();
            vtCode.setJsid(jsId);
            vtCode.setName(name);
            vtCode.setSign(sign);
            vtCode.setAddTime(new Date());
            vtCode.setModTime(new Date());
            vtCode.setAddUser(userId);
            vtCode.setModUser(userId);
            vtCode.setIs_all_site(1);
            vtCode.setUserId(userId);
            // 返回新插入的vtcode
            return vtCode;
        } else {// 没有插入新的vtcode
            return null;
        }

}

}
