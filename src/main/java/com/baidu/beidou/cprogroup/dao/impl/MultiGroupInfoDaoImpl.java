/*
 * Computes the average price of groups in state 0 from two native queries, a sum and a count. Each
 * query gets the userid routing condition from appendUserIdRouting. Both return lists of
 * single-column values; the i-th sum is paired with the i-th count, the pairs are totaled, and the
 * totals are divided.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.dao.MultiGroupInfoDao;
import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.dao.MultiDataSourceDaoImpl;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ClassName: MultiGroupInfoDaoImpl.java
 */
public class MultiGroupInfoDaoImpl 
		extends MultiDataSourceDaoImpl<CproGroupInfo> 
		implements MultiGroupInfoDao {

	private static final Log LOG = LogFactory.getLog(MultiGroupInfoDaoImpl.class);
	
	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.MultiGroupInfoDao#getAvgPriceForUserdGroup()
	 */
	@Override
	public Float getAvgPriceForUserdGroup() {
		StringBuilder sql = new StringBuilder();
		// Joins each group to its info row by groupid to sum the info price.
		sql.append("select sum(b.price) as sumprice from beidou.cprogroup a, beidou.cprogroupinfo b");
		
		sql.append(" where a.groupid=b.groupid and a.groupstate= ? ");
		this.appendUserIdRouting(sql, "a.userid");
		
		// One argument array, groupstate = 0, is shared by both queries.
		Object[] args = {0};
		int[] argTypes = { Types.INTEGER };
		
		List<BigDecimal> sums = super.findBySql(new GenericRowMapping<BigDecimal>() {
			@Override
			public BigDecimal mapRow(ResultSet rs, int rowNum) throws SQLException {
				BigDecimal result = rs.getBigDecimal(1);
				return result;
			}

		}, sql.toString(), args, argTypes);

		if (LOG.isDebugEnabled()) {
			LOG.debug("[aop]sums is " + sums);
		}
		
		StringBuilder sql2 = new StringBuilder();
		// count(b.price) skips NULL prices, just as sum does, so the two totals cover the same
		// rows.
		sql2.append("select count(b.price) as countprice from beidou.cprogroup a, beidou.cprogroupinfo b");
		
		sql2.append(" where a.groupid=b.groupid and a.groupstate= ? ");
		this.appendUserIdRouting(sql2, "a.userid");
		
		List<BigDecimal> counts = super.findBySql(new GenericRowMapping<BigDecimal>() {
			@Override
			public BigDecimal mapRow(ResultSet rs, int rowNum) throws SQLException {
				BigDecimal result = rs.getBigDecimal(1);
				return result;
			}

		}, sql2.toString(), args, argTypes);

		if (LOG.isDebugEnabled()) {
			LOG.debug("[aop]counts is " + counts);
		}
		
		BigDecimal sum = new BigDecimal(0);
		BigDecimal count = new BigDecimal(0);
		
		// A pair with a null on either side is logged and left out of both totals. If counts is
		// shorter than sums, the index error is caught and logged, and that entry is skipped.
		for (int i = 0; i < sums.size(); i++) {
			try {
				if (sums.get(i) != null && counts.get(i) != null) {
					sum = sum.add(sums.get(i));
					count = count.add(counts.get(i));
				} else {
					LOG.warn("getAvgPriceForUserdGroup warning,sums is"
							+ sums + ",counts is " + counts);
				}
			} catch (Exception e) {
				LOG.error("getAvgPriceForUserdGroup error,sums is" + sums
						+ ",counts is " + counts,e);
			}
		}

		// A zero total count returns null, because BigDecimal division by zero would throw.
		if (count.compareTo(BigDecimal.ZERO) == 0) {
			return null;
		}
		
		// Rounded half up to two places: sum 1005 over count 4 gives 251.25, and sum 10 over count
		// 3 gives 3.33.
		BigDecimal avg = sum.divide(count, 2, BigDecimal.ROUND_HALF_UP);

		LOG.info("[aop]avg is " + avg.floatValue());
		
		return avg.floatValue();
	}
	
	/** 
	 * @see com.baidu.beidou.util.dao.MultiDataSourceDaoImpl#appendUserIdRouting(StringBuilder, String)
	 */
	@Override
	public void appendUserIdRouting(StringBuilder sql, String userIdField) {
		// Appends " and " plus the condition geneateUseridStr builds for the given column.
		sql.append(" and ").append(MultiDataSourceSupport.geneateUseridStr(userIdField));
	}

}
