/*
 * Lists accounts together with their earliest plan offline time from yesterday, and maps each row
 * through SalerCustInfoRowMapping. Both queries bind two timestamps first, then one integer for
 * each excluded account state and each excluded shifen state. The first query starts from offline
 * records, so it lists only users that went offline yesterday. The second starts from a given id
 * set and keeps every account through a left join.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.salemanager.dao.SalerCustInfoRowMapping;
import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.dao.UserDaoOnBeidou;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用户相关信息接口实现，查询在beidou库上的维管账户数据
 * 
 */
public class UserDaoOnBeidouImpl extends GenericDaoImpl<User, Integer> implements UserDaoOnBeidou {

    protected static final Log LOG = LogFactory.getLog(UserDaoOnBeidouImpl.class);
    
    @Override
    public List<SalerCustInfo> findCustInfoListOrderOfftime(String nameKeyword, int[] excludeUstate,
    		int[] excludeShifenState, boolean isAsc) {
    	// The derived table holds each user's earliest offtime within yesterday, and its two
    	// placeholders are the first in the SQL text; the outer query sorts again at the end.
    	String tableStr = "(select userid,min(offtime) offtime from beidoucap.cproplan_offline " +
    		" where offtime >= ? and offtime <= ? group by userid order by offtime "+ (isAsc ? "asc" : "desc" )
    		+ ", userid asc) tmp ";
    	
		// 构建sql语句	
		StringBuilder sql = new StringBuilder();
		sql.append("select ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate,")
		   .append(" offtime, 0 ct, 0 sm ")
		   .append(" from ").append(tableStr)
		   .append(" , beidoucap.useraccount ua where tmp.userid=ua.userid ");
		
		// 处理查询参数
		int[] paramType = null;
		Object[] param = null;
		// Two timestamps plus one slot per excluded state: e.g. 3 account states and 1 shifen
		// state give 6 parameters. Both arrays must be non-null.
		int paramLength = excludeShifenState.length + excludeUstate.length + 2;
		paramType = new int[paramLength];
		param = new Object[paramLength];
		int index =0;
		// 时间范围参数：昨天全天
        Calendar yesterdayCal = Calendar.getInstance();
        // Steps back one day and zeroes the time fields in the JVM's default time zone, so a run
        // at any hour covers the previous day from 00:00:00.000 to 23:59:59.999.
        yesterdayCal.add(Calendar.DATE, -1);
        yesterdayCal.set(Calendar.MINUTE, 0);
        yesterdayCal.set(Calendar.SECOND, 0);
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayCal.set(Calendar.MILLISECOND, 0);
        Date startDate = new Date(yesterdayCal.getTimeInMillis());
        yesterdayCal.set(Calendar.MILLISECOND, 999);
        yesterdayCal.set(Calendar.MINUTE, 59);
        yesterdayCal.set(Calendar.SECOND, 59);
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 23);
        Date endDate = new Date(yesterdayCal.getTimeInMillis());
        

        // The timestamps must fill the first two slots because their placeholders come before the
        // state filters appended later.
        param[index] = startDate;
        paramType[index++] = Types.TIMESTAMP;
        param[index] = endDate;
        paramType[index++] = Types.TIMESTAMP;
        
		// 构建查询账户状态的sql语句
		for (int state : excludeUstate) {
			sql.append(" AND ua.ustate != ? ");
			param[index] = state;
			paramType[index++] = Types.INTEGER;
		}
		
		// 构建查询分账月账户状态的sql语句
		for (int state : excludeShifenState) {
			sql.append(" AND ua.ushifenstatid != ? ");
			param[index] = state;
			paramType[index++] = Types.INTEGER;
		}	
		
		// A null or blank keyword adds no name filter. Otherwise the trimmed keyword is passed
		// through FilterUtils.transferSpecialInSql and written into a LIKE substring pattern, so
		// it takes no slot in param.
		if(nameKeyword != null && !nameKeyword.trim().equals("")){
		    
		    sql.append(" AND username like '%" + FilterUtils.transferSpecialInSql(nameKeyword.trim())
		                    + "%' ");
		}
		// Ties in offline time are broken by ascending user id, which keeps the order fixed.
		sql.append(" order by tmp.offtime ").append(isAsc ? "asc" : "desc").append(", ua.userid asc");
		
		// No page arguments are passed, so every matching account is returned.
		List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param, paramType);
    	return result;
    
    }
    
	@Override
	public List<SalerCustInfo> findCustInfoListOrderOfftimeInIds(
			List<Integer> userIds, int curPage, int pageSize,
			int[] excludeUstate, int[] excludeShifenState, boolean isAsc) {
    	// Null or empty ids return a new mutable empty list without querying.
    	if(CollectionUtils.isEmpty(userIds)){
    		return new ArrayList<SalerCustInfo> ();
    	}
		// StringUtils.makeStrCollection writes the ids into the IN list text, so they are not
		// bound parameters.
		String tableStr = " (select * from beidoucap.useraccount where userid in("
			+ StringUtils.makeStrCollection(userIds)+ ")) ";
    	
		// 构建sql语句	
		StringBuilder sql = new StringBuilder();
		sql.append("select ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate,")
		   .append(" 0 ct, 0 sm, min(offtime) offtime ")
		   .append(" from ").append(tableStr).append(" ua ")
		   .append(" left join beidoucap.cproplan_offline co on co.userid=ua.userid and co.offtime >= ? and co.offtime <= ? ")
		   .append(" WHERE 1=1 ");
		
		// 处理查询参数
		int[] paramType = null;
		Object[] param = null;
		int paramLength = excludeShifenState.length + excludeUstate.length + 2;
		paramType = new int[paramLength];
		param = new Object[paramLength];
		int index =0;
		// 时间范围参数：昨天全天
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);
        yesterdayCal.set(Calendar.MINUTE, 0);
        yesterdayCal.set(Calendar.SECOND, 0);
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayCal.set(Calendar.MILLISECOND, 0);
        Date startDate = yesterdayCal.getTime();
        yesterdayCal.set(Calendar.MILLISECOND, 999);
        yesterdayCal.set(Calendar.MINUTE, 59);
        yesterdayCal.set(Calendar.SECOND, 59);
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 23);
        Date endDate = yesterdayCal.getTime();
        

        param[index] = startDate;
        paramType[index++] = Types.TIMESTAMP;
        param[index] = endDate;
        paramType[index++] = Types.TIMESTAMP;
        
		// 构建查询账户状态的sql语句
		for (int state : excludeUstate) {
			sql.append(" AND ua.ustate != ? ");
			param[index] = state;
			paramType[index++] = Types.INTEGER;
		}
		
		// 构建查询分账月账户状态的sql语句
		for (int state : excludeShifenState) {
			sql.append(" AND ua.ushifenstatid != ? ");
			param[index] = state;
			paramType[index++] = Types.INTEGER;
		}	
		
		// Grouping by user id collapses the joined offline rows into one row per account, holding
		// its earliest offtime.
		sql.append(" group by ua.userid order by offtime ")
			.append(isAsc ? "asc" : "desc")
			.append(", ua.userid asc");
		
		// This overload pages the results with curPage and pageSize.
		List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(),
				param, paramType, curPage, pageSize);
		return result;

	}    

}
