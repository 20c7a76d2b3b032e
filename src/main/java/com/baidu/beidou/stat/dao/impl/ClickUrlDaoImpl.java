/*
 * Builds and runs SQL against a click table chosen by uid shard, for one aid and site between two
 * dates. The detail query groups rows by url, maps UI sort names to the SELECT's column aliases
 * and falls back to click descending. The count query fills a single ClickStatVo through a row
 * callback. Both take the table name from getTable and bind aid, site and the two dates in that
 * order.
 */
package com.baidu.beidou.stat.dao.impl;

import com.baidu.beidou.stat.dao.ClickUrlDao;
import com.baidu.beidou.stat.vo.ClickStatVo;
import com.baidu.beidou.util.DateUtils;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 *url点击dao
 *
 */
public class ClickUrlDaoImpl extends BaseDaoSupport implements ClickUrlDao {

    /* (non-Javadoc)
     * @see com.baidu.beidou.stat.dao.ClickUrlDao#queryClickUrlInfo(java.lang.Integer, java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.Integer, java.lang.Integer, java.lang.String, java.lang.String)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> queryClickUrlInfo(Integer uid, Long aid,
            String site, String from, String to, Integer currPage, Integer pageSize, String sortColumn,
            String sortOrder) throws Exception {
        
        Date dFrom = DateUtils.strToDate(from);
        Date dTo = DateUtils.strToDate(to);
        
        // Any missing site, from or to rejects the call with a generic Exception; uid, aid and the
        // paging values are not checked here.
        if (site == null || from == null || to == null) {
            throw new Exception("字段空异常");
        } else {
            if (null == sortColumn) {
                sortColumn = "";
            }
            
            // Sort names map to aliases of the SELECT: cost to costs, site to url, clks to click,
            // acp to cp. Anything else, including a null already turned into an empty string,
            // becomes click, so sortColumn "abc" sorts by click.
            if (sortColumn.equals("cost")) {
                sortColumn = "costs";
            } else if (sortColumn.equals("site")) {
                sortColumn = "url";
            } else if (sortColumn.equals("clks")) {
                sortColumn = "click";
            } else if (sortColumn.equals("acp")) {
                sortColumn = "cp";
            } else {
                sortColumn = "click";
            }
            
            // Only asc or desc, in any case, pass through unchanged; any other value, null
            // included, becomes desc, so only these two words reach the ORDER BY text.
            if ("desc".equalsIgnoreCase(sortOrder) || "asc".equalsIgnoreCase(sortOrder)) {
            } else {
                sortOrder = "desc";
            }
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT url,sum(clks) as click,sum(cost)/100 as costs,");
            sql.append("case clks when clks<=0 then 0 else sum(cost)/100/sum(clks) end as cp ");
            sql.append("FROM ");
            // The table name is concatenated into the text rather than bound, because JDBC
            // placeholders cannot name a table.
            sql.append(this.getTable(uid));
            sql.append(" WHERE aid=? and site=? and clickdate>=? and clickdate<=? ");
            sql.append("group by url ");
            sql.append("order by ");
            // sortColumn and sortOrder are appended as raw text; the mapping above limits them to
            // fixed words.
            sql.append(sortColumn);
            sql.append(" ");
            sql.append(sortOrder);
            
            // Arguments must follow the placeholder order: aid, site, dFrom, dTo, the dates bound
            // as SQL dates as in queryClickUrlCount. currPage and pageSize are passed through for
            // paging.
            return super.findByCondition(sql.toString(), new Object[]{aid, site,
                    new java.sql.Date(dFrom.getTime()), new java.sql.Date(dTo.getTime())}, currPage, pageSize);
        }
    }
    
    /* (non-Javadoc)
     * @see com.baidu.beidou.stat.dao.ClickUrlDao#queryClickUrlCount(java.lang.Integer, java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public ClickStatVo queryClickUrlCount(Integer uid, Long aid,
            String site, String from, String to) throws Exception {
        
        Date dFrom = DateUtils.strToDate(from);
        Date dTo = DateUtils.strToDate(to);
        
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT count(*) as count, sum(clks) as click, sum(cost)/100 as costs ");
        sql.append("FROM ");
        sql.append(this.getTable(uid));
        sql.append(" WHERE aid=? and site=? and clickdate>=? and clickdate<=? ");

        final ClickStatVo vo = new ClickStatVo();
        // mapRow copies the three columns into the outer vo and returns null, so the return value
        // of findBySql is not used. If no row comes back, the vo is returned as constructed. The
        // SQL type array lines up with the argument array: BIGINT for aid, VARCHAR for site, DATE
        // for both dates.
        super.findBySql(new GenericRowMapping<ClickStatVo>() {

            @Override
            public ClickStatVo mapRow(ResultSet rs, int rowNum)
                    throws SQLException {
                vo.setCount(rs.getInt(1));
                vo.setClks(rs.getInt(2));
                vo.setCost(rs.getDouble(3));
                return null;
            }
        }, sql.toString(), new Object[]{aid, site, dFrom, dTo},
                new int[]{Types.BIGINT, Types.VARCHAR, Types.DATE, Types.DATE});
        
        return vo;
    }

    /**
     * 取得表名
     */
    private String getTable(Integer uid) {
        // Tables are sharded by uid modulo 100: uid 1234 uses beidouurl.click34 and uid 100 uses
        // beidouurl.click0, while uid 0 or below also uses beidouurl.click0.
        if (uid > 0) {
            return "beidouurl.click" + (uid % 100);
        }
        return "beidouurl.click0";
    }
    
}
