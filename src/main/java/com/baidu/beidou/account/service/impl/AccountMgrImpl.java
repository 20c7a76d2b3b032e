/*
 * Converts expense figures read through SfClickDao into cents and turns a BadSqlGrammarException
 * into a logged zero result. The three single-user methods share one pattern: read a double,
 * multiply by 100 and round. findUserCostByUserDate instead splits the user ids into fixed-size
 * batches and asks the DAO once per batch. It copies each batch's values into one result array
 * aligned with the input order. The DAO must be set through setSfClickDao before any query runs.
 */
package com.baidu.beidou.account.service.impl;

import com.baidu.beidou.account.dao.SfClickDao;
import com.baidu.beidou.account.service.AccountMgr;
import com.baidu.beidou.util.LogUtils;

import java.util.Date;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * 类描述：获取账户相关数据服务
 * 
 */
public class AccountMgrImpl implements AccountMgr{
    
    private static final Log LOG = LogFactory.getLog(AccountMgrImpl.class);
    
    /**  sfClickDao */
    private SfClickDao sfClickDao;
    
    /**
     * 获取sfClickDao对象
     * @return sfClickDao 对象
     */
    public SfClickDao getSfClickDao() {
        return sfClickDao;
    }

    /**
     * 设置sfClickDao 对象
     * @param sfClickDao 对象
     */
    public void setSfClickDao(SfClickDao sfClickDao) {
        this.sfClickDao = sfClickDao;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.account.service.AccountMgr#getTodaysExpenseByUser(int)
     */
    @Override
    public int getTodaysExpenseByUser(int userid){
        try {
            // Rounding rather than truncating matters because doubles drift: 0.29 * 100 yields
            // 28.999999999999996, which Math.round turns into 29 cents where an int cast would
            // give 28.
            double expense = sfClickDao.getTodaysExpenseByUser(userid);
            
            // 返回用分作为单位
            return new Long(Math.round(expense * 100)).intValue();
        } catch (BadSqlGrammarException e) {
            // 因为存在分库sql异常
            LOG.warn("getTodaysExpenseByUser(): " + e.getCause().getMessage() + 
                    ", return 0 for user[" + userid + "]");
            //卡拉查询失败的话，默认不卡拉0元不报警
            return 0;
        }
    }

	@Override
	public double getTotalExpenseByUserDate(int userid, Date targetDate) {
        try {
            // Uses the same cent conversion as getTodaysExpenseByUser; the value passes through
            // intValue, so the returned double never has a fractional part.
            double expense = sfClickDao.getTotalExpenseByUserDate(userid, targetDate);
            
            // 返回用分作为单位
            return new Long(Math.round(expense * 100)).intValue();
        } catch (BadSqlGrammarException e) {
            // 因为存在分库sql异常
            LOG.warn("getTodaysExpenseByUser(): " + e.getCause().getMessage() + 
                    ", return 0 for user[" + userid + "]");
            //卡拉查询失败的话，默认不卡拉0元不报警
            return 0;
        }
	}

    @Override
    public int getTodaysExpenseByUserPlan(int userid, int planId) {
        try {
            double expense = sfClickDao.getTodaysExpenseByUserPlan(userid, planId);
            
            // 返回用分作为单位
            return new Long(Math.round(expense * 100)).intValue();
        } catch (BadSqlGrammarException e) {
            // 因为存在分库sql异常
            LOG.warn("getTodaysExpenseByUserPlan(): " + e.getCause().getMessage() + 
                    ", return 0 for user[" + userid + "], planId[" + planId + "]");
            //卡拉查询失败的话，默认不卡拉0元不报警
            return 0;
        }
    }

	/* (non-Javadoc)
     * @see com.baidu.beidou.account.service.AccountMgr#findUserCostByUserDate(java.lang.Integer[], java.util.Date)
     */
	@Override
	public double[] findUserCostByUserDate(Integer[] userids, Date targetDate) {
		// The array is allocated before any query so that every exit path returns an array of the
		// input length, with zeros for ids not yet filled. That covers a batch size mismatch and a
		// SQL grammar error alike.
		double[] result = new double[userids == null ? 0 : userids.length];
		if((null == userids) || (0 == userids.length)) return result;
		final int step = AccountMgr.USER_COST_BATCHSIZE;
		int length = userids.length;
		try {
			// With, say, a batch size of 100 and 250 ids, the loop reads slices [0,100), [100,200)
			// and [200,250); subarray clamps the last end index to the array length.
			for(int curSubPos = 0; curSubPos < length; curSubPos += step) {
				Integer[] uids 
					= (Integer[]) ArrayUtils.subarray(userids, curSubPos, curSubPos + step);
				double expense[] = sfClickDao.getUserCostByUserDate(uids, targetDate);
				// A missing reply, or one whose length differs from the batch, would break the
				// positional mapping from batch index to user index. The method therefore stops
				// and returns what earlier batches filled.
				if((null == expense) || expense.length != uids.length) {
					LogUtils.fatal(LOG, "getUserCostByUserDate SIZE ERROR");
                    return result;
                }
				// pos - curSubPos maps the batch-local index back to the caller's index, e.g. the
				// third value of the second batch above lands at 102.
				for(int pos = curSubPos; pos < curSubPos + expense.length; ++pos) {
					result[pos] = expense[pos - curSubPos];
				}
			}
			return result;
		} catch (BadSqlGrammarException e) {
		    // 因为存在分库sql异常
            LOG.error("findUserCostByUserDate(): " + e.getCause().getMessage() + 
                    ", return 0 for " + userids + "");
            return result;
        }
	}
}
