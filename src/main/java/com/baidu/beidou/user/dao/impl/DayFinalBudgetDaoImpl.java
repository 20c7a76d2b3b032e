/*
 * Reads per-user rows (user id, cost, final budget) from the day_final_budget table and copies
 * final budgets onto customer rows. fillFinalBudget calls list once, indexes the rows by user id
 * in a map, then walks the customer list and matches each row by its own user id, not by position
 * in userIdList.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.user.bo.DayFinalBudget;
import com.baidu.beidou.user.dao.DayFinalBudgetDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayFinalBudgetDaoImpl extends BeidouGenericDao<Integer, DayFinalBudget> implements DayFinalBudgetDao {

	@Override
	public DayFinalBudget get(Integer id) {
		if (null == id) {
			return null;
		}
		
		String sql = "select userid, cost, finalbudget from beidouext.day_final_budget dfb where dfb.userid = ? ";
		// The id binds to the single placeholder; if several rows match, only the first is
		// returned.
		List<DayFinalBudget> bs = super.findBySQL(sql, Arrays.asList(id));
		
		return bs.isEmpty() ? null : bs.get(0);
	}

	@Override
	public List<DayFinalBudget> list(List<Integer> ids) {
		// An empty id list returns an immutable empty list without running a query.
		if (ids.size() == 0) {
			return Collections.emptyList();
		}
		
		String sql = new StringBuilder().append("select userid, cost, finalbudget ")
				.append("from beidouext.day_final_budget dfb ")
				.append("where dfb.userid in ").append(BeidouGenericDao.buildInClause(ids.size())).toString();
		return super.findBySQL(sql, ids);
	}

	@Override
	public List<SalerCustInfo> fillFinalBudget(List<SalerCustInfo> result, List<Integer> userIdList) {
		if (null != result && result.size() > 0) {
			List<DayFinalBudget> budgets = list(userIdList);

			Map<Integer, DayFinalBudget> userMap = new HashMap<Integer, DayFinalBudget>(budgets.size());

			if (null != budgets) {
				for(DayFinalBudget b : budgets) {
					Integer userId = b.getUserId();
					userMap.put(userId, b);
				}
			}
			
			int buget = 0;
			for (int k = 0; k < result.size(); k++) {
				// Users without a budget row get 0; e.g. customer rows for users 7 and 9, with
				// only a row for 7 whose final budget is 300, are set to 300 and 0.
				buget = 0;
				if (null != userMap.get(result.get(k).getUserId())) {
					buget = userMap.get(result.get(k).getUserId()).getFinalbudget();
				}
				result.get(k).setNormalPlanBudge(buget);
			}
		}

		return result;
	}

}
