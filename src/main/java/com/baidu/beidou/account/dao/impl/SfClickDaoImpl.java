/*
 * Reads spend from daily tables: bid sums from a click table for one user, optionally one plan,
 * and price sums from a cost table for many users. Single-user methods share one builder that
 * binds ids as parameters; the batch method writes the ids into the SQL and maps rows back to
 * input order.
 */
package com.baidu.beidou.account.dao.impl;

import com.baidu.beidou.account.dao.SfClickDao;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class SfClickDaoImpl extends BaseDaoSupport implements SfClickDao {

	public double getTodaysExpenseByUser(int userid) {
		return getTotalExpense(userid, null, new Date());
	}
	
	public double getTotalExpenseByUserDate(int userid, Date targetDate) {
		// A null date returns 0 before reaching the date formatter, which would throw on null.
		if (targetDate == null) return 0;
		return getTotalExpense(userid, null, targetDate);
	}
	
	/**
	 * 只查询接口方法调用
	 * @param userid
	 * @param planId
	 * @return
	 */
	private double getTotalExpense(Integer userid, Integer planId, Date targetDate) {
		String tableName = CLK_TABLE_NAME_BASE + new SimpleDateFormat(CLK_TABLE_NAME_DF).format(targetDate);
		/**
		 * 准备查询语句
		 */
		List<Object> paramList = new ArrayList<Object>(2);
		StringBuilder sql = new StringBuilder();

		sql.append(" select sum(bid) expense from ")
			.append(tableName)
			.append(" where 1 = 1 ");	
		// The always-true clause lets each optional filter begin with and.
		if (userid != null) {
			sql.append(" and userid = ? ");
			paramList.add(userid);
		}
		
		if (planId != null) {
			sql.append(" and wgrpid = ? ");
			paramList.add(planId);
		}
		
		List<Map<String, Object>> result = super.findByCondition(sql.toString(), paramList.toArray());
		
		if (!CollectionUtils.isEmpty(result)) {
			// SUM over no matching rows yields one row whose value is null, which maps to 0; the
			// cast requires the driver to return the sum as BigDecimal.
			BigDecimal expense = (BigDecimal) result.get(0).get("expense");
			return expense == null ? 0 : expense.doubleValue();
		}

		return 0;
	}
	
	public double[] getUserCostByUserDate(final Integer[] userIds, Date targetDate) {
		// Null or empty input returns an empty array and skips the query, so no empty in list is
		// ever built.
		if(userIds == null || userIds.length == 0) {
			return new double[]{};
		}
		String userIdSql = StringUtils.makeStrFromArray(userIds, ",");
		String tableName = COST_TABLE_NAME_BASE + new SimpleDateFormat(COST_TABLE_NAME_DF).format(targetDate);
		
		/**
		 * 准备查询语句
		 */
		StringBuilder sql = new StringBuilder();
		// No parameters are bound, so the ids go into the SQL text as the in list; GROUP BY gives
		// one row per user that has cost.
		sql.append("SELECT userid, SUM(price) totalcost FROM ").append(tableName).append(" WHERE userid in (").append(userIdSql).append(" ) GROUP BY userid");
		
		//数据
		final Map<Integer, Double> costByUserId = new HashMap<Integer, Double>(userIds.length);
		
		super.findBySql(new GenericRowMapping<Integer>() {

			public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {

				int userid = rs.getInt(1);
				double price = rs.getDouble(2);
				costByUserId.put(userid, price);
				return null;
			}
			
		}, sql.toString(), new Object[]{}, new int[]{});
		
		//结果
		double[] result = new double[userIds.length];
		// Output keeps input order, with 0 for users without rows; ids [5, 9] with rows only for 9
		// give [0, sum for 9].
		for(int index = 0; index < userIds.length; ++index) {
			Double price = costByUserId.get(userIds[index]);
			result[index] = price == null ? 0 : price.doubleValue();
		}
		
		return result;
	}

	@Override
	public double getTodaysExpenseByUserPlan(int userid, int planId) {
		return getTotalExpense(userid, planId,new Date());
	}
}
