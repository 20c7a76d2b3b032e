/*
 * Static helpers for advertising statistics reports. They convert and round money, index plans,
 * groups and units by id, and build the filter rows printed at the top of a custom report. They
 * also work out which daily or monthly detail tables cover a date range, and build SUM queries
 * over such tables. The table-name lists from the range methods have the shape that getMultiSql
 * and getSumSql take as their table argument. No state is shared between calls: each method
 * creates its own formatters and collections.
 */
package com.baidu.beidou.stat.util;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.report.ApplicationResources;
import com.baidu.beidou.report.GlobalConfig;
import com.baidu.beidou.stat.vo.SiteStatViewObject;
import com.baidu.beidou.stat.vo.StatViewObject;
import com.baidu.beidou.util.DateUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatUtils {

	/**
	 * Divides by 100 and rounds to two places, so 12345 cents becomes 123.45.
	 */
	public static double cent2yuan(long cost){
		return roundOffTwo(cost / 100.0d);
	}

	public static double roundOffTwo(double cost) {
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 1.005 rounds
		// half-up to 1.01 rather than falling to 1.00 on binary error.
		return BigDecimal.valueOf(cost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	public static Map<Integer, CproGroup> converGroupListToMap(List<CproGroup> groupList){
		
		// A null list gives a null map, not an empty one; an empty list gives an empty map.
		if (groupList == null){
			return null;		
		}

		Map<Integer, CproGroup> groupMap = new HashMap<Integer, CproGroup>(groupList.size());
		for (CproGroup group : groupList){
			// If two groups share an id, the later one in the list replaces the earlier.
			groupMap.put(group.getGroupId(), group);
		}
		return groupMap;
	} 

	public static Map<Integer, CproPlan> converPlanListToMap(List<CproPlan> planList){
		
		if (planList == null){
			return null;		
		}

		Map<Integer, CproPlan> planMap = new HashMap<Integer, CproPlan>(planList.size());
		for (CproPlan plan : planList){
			// If two plans share an id, the later one replaces the earlier.
			planMap.put(plan.getPlanId(), plan);
		}
		return planMap;
	} 
	
	public static Map<Long, Unit> converUnitListToMap(List<Unit> unitList){
		
		if (unitList == null){
			return null;		
		}

		Map<Long, Unit> unitMap = new HashMap<Long, Unit>(unitList.size());
		for (Unit unit : unitList){
			// If two units share an id, the later one replaces the earlier.
			unitMap.put(unit.getId(), unit);
		}
		return unitMap;
	}

	/**
	 * Builds a two-cell row: the localized header for key, then the localized "none" label. This
	 * marks a filter with nothing selected.
	 */
	private static List<String> makeCustomReportNoFilterRow(String key){
		final int _header_filter_none_itemsPerLine = 2;
		List<String> row = new ArrayList<String>(_header_filter_none_itemsPerLine);
		row.add(ApplicationResources.getReportHeader(key));
		row.add(ApplicationResources.getReportHeader("filter.none"));
		return row;
	}

	
	public static List<List<String>> makeCustomReportFilterContent(List<CproPlan> planFilterList, List<CproGroup> groupFilterList){
		// Plan rows come first, and group rows are appended to the same table below them.
		List<List<String>> table = makeCustomReportFilterContent(planFilterList);
		
		if (groupFilterList == null || groupFilterList.size() == 0){
			table.add(makeCustomReportNoFilterRow("cprogroup"));
			return table;
		}

		int itemsPerLine = GlobalConfig.reportFilterItemsPerLine;
		
		final int _header_filter_groups_itemsPerLine = 2;
		List<String> row = new ArrayList<String>(_header_filter_groups_itemsPerLine);
		row.add(ApplicationResources.getReportHeader("cprogroup"));
		StringBuilder sb = new StringBuilder("");
		
		// Splits the group names into chunks of itemsPerLine names per row. With itemsPerLine 2
		// and names A, B, C, the rows are [header, "A, B"] and then ["", "C"]. An itemsPerLine of
		// zero makes the modulo throw ArithmeticException.
		for (int i=0; i< groupFilterList.size(); i++){
			CproGroup value = groupFilterList.get(i);
			
			if (i % itemsPerLine > 0) sb.append(", ");
			
			sb.append(value.getGroupName());
			// Closing a chunk starts a new row whose first cell is empty, so only the first row
			// carries the header.
			if ( i % itemsPerLine == itemsPerLine - 1 ) { 
				row.add(sb.toString());
				table.add(row);
				row = new ArrayList<String>(_header_filter_groups_itemsPerLine);
				row.add("");
				sb = new StringBuilder();
			}else if (i == groupFilterList.size()-1){
				row.add(sb.toString());
			}
		}
		// When the name count is an exact multiple of itemsPerLine, the row added here holds only
		// the empty first cell.
		table.add(row);
		
		return table;
	}

	public static List<List<String>> makeCustomReportFilterContent(List<CproPlan> planFilterList){
		
		List<List<String>> table = new ArrayList<List<String>>();
		if (planFilterList == null || planFilterList.size() == 0){
			table.add(makeCustomReportNoFilterRow("cproplan"));
			return table;
		}

		int itemsPerLine = GlobalConfig.reportFilterItemsPerLine;
		
		final int _header_filter_plans_itemsPerLine = 2;
		List<String> row = new ArrayList<String>(_header_filter_plans_itemsPerLine);
		row.add(ApplicationResources.getReportHeader("cproplan"));
		StringBuilder sb = new StringBuilder("");
		
		// Uses the same chunking as the group rows: names joined by ", ", a new row after every
		// itemsPerLine names, and continuation rows led by an empty cell.
		for (int i=0; i< planFilterList.size(); i++){
			CproPlan value = planFilterList.get(i);
			
			if (i % itemsPerLine > 0) sb.append(", ");
			
			sb.append(value.getPlanName());
			if ( i % itemsPerLine == itemsPerLine - 1 ) { 
				row.add(sb.toString());
				table.add(row);
				row = new ArrayList<String>(_header_filter_plans_itemsPerLine);
				row.add("");
				sb = new StringBuilder();
			}else if (i == planFilterList.size()-1){
				row.add(sb.toString());
			}
		}
		table.add(row);
		
		return table;
	}
	/**
	 * Returns the detail table names covering the range, day by day except for whole months. A
	 * null bound or a ParseException gives an empty list.
	 */
	public static List<String> getStatQueryTablesOptimized(Date startDate, Date endDate){
		if(startDate ==null || endDate == null)
		{
			return new ArrayList<String>(0);
		}
		try{
		    startDate = DateUtils.getRoundedDay(startDate);
		    endDate = DateUtils.getRoundedDay(endDate);
			
			SimpleDateFormat sd1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sd2 = new SimpleDateFormat("yyyyMM");
			// Dates earlier than this fixed day are clamped to it below.
			Date realStartDate = sd1.parse("20081113");
        
			// An end date of today or later is pulled back to yesterday, so the current day is
			// never named.
			if(endDate.before(DateUtils.getRoundedDayCurDate()) == false){
				Calendar today = Calendar.getInstance();
				endDate = DateUtils.getPreviousDay(DateUtils.getRoundedDayCurDate());
			}
		
			if(startDate.before(realStartDate)){
				startDate = realStartDate;
			}
			
			List<String> tables = new ArrayList<String>();
			
			Calendar curr =  Calendar.getInstance();
			curr.setTime(startDate);
			
			Calendar end =  Calendar.getInstance();
			end.setTime(endDate);
			
			// Example: a range from the 30th of one month to the 2nd of the month after next gives
			// two day tables, then one month table, then the day tables for the 1st and 2nd. The
			// last month gets day tables because its final day falls after the end.
			while(curr.getTime().after(end.getTime())==false){
				
				// A month table is used only when curr sits on the 1st and the whole month ends on
				// or before the end date.
				if(DateUtils.isFirstDayOfMonth(curr.getTime()) == true &&
						DateUtils.getLastDayOfMonth(curr.getTime()).after(end.getTime()) ==false){
					String table = new String("monthdetail"+sd2.format(curr.getTime()));
					
					curr.add(Calendar.MONTH, 1);
					// If stepping forward a month lands exactly on today, the month just covered
					// is named curmonthdetail instead of its dated name.
					if(curr.getTime().equals(DateUtils.getRoundedDayCurDate())){
						table = new String("curmonthdetail");
					}
					tables.add(table);
					
				} else{
					
					String table = new String("detail"+sd1.format(curr.getTime()));
					tables.add(table);
					
			        curr.add(Calendar.DAY_OF_MONTH,1);
					}
			}
			
			return tables;
			
		}catch (ParseException e){
			System.err.println("Error: parseException");
			e.printStackTrace();
		}
		
		return new ArrayList<String>(0);
	}
	
	/**
	 * Walks from startDate to endDate, capped at the current time, and picks day or month tables
	 * by comparing the MONTH fields only. The year is not part of these comparisons.
	 */
	public static List getStatQueryTables(Date startDate, 
			                               Date endDate)
	{
		Calendar cstart = Calendar.getInstance();
		Calendar cend   = Calendar.getInstance();
		
		Date realEndDate = new Date();
		if(realEndDate.after(endDate)){
			realEndDate = endDate;
		}
		
	    cstart.setTime(startDate);
	    cend.setTime( realEndDate );
		
		
		List tables = new ArrayList();
		
		Calendar ctmp1 =  Calendar.getInstance();
		ctmp1.setTime(cstart.getTime());
		Calendar ctmp2 =  Calendar.getInstance();
		
		SimpleDateFormat sd1 = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sd2 = new SimpleDateFormat("yyyyMMdd");
		
		String tableName = "";
		
		while(ctmp1.compareTo(cend)<=0)
		{
			// While still in the start month, day 1 gives a month table if the end falls in a
			// later month. Otherwise each day gets its own table.
			if(ctmp1.get(Calendar.MONTH) == cstart.get(Calendar.MONTH))
			{
				if(cstart.get(Calendar.MONTH)<cend.get(Calendar.MONTH) )
				{
					if(ctmp1.get(Calendar.DATE) == 1){
						
						tableName = "monthdetail"+sd1.format(ctmp1.getTime());
						tables.add(tableName);
						ctmp1.add(Calendar.MONTH,1);
						
					}else {
						
					    tableName = "detail"+sd2.format(ctmp1.getTime());
					    tables.add(tableName);
					    ctmp1.add(Calendar.DATE,1);
					    
					}
				}else{
					
					tableName = "detail"+sd2.format(ctmp1.getTime());
					tables.add(tableName);
					ctmp1.add(Calendar.DATE,1);
				}
				
			}else{
				
				if(ctmp1.get(Calendar.MONTH) <cend.get(Calendar.MONTH) ){
					
					if(ctmp1.get(Calendar.DATE) == 1){
						tableName = "monthdetail"+sd1.format(ctmp1.getTime());
						ctmp1.add(Calendar.MONTH,1);
						tables.add(tableName);
					}else {
						tableName = "detail"+sd2.format(ctmp1.getTime());
						ctmp1.add(Calendar.DATE,1);
						tables.add(tableName);
					}
				}else{
					
					// In the end month, the cursor jumps back to the 1st and ctmp2 becomes that
					// month's last day. compareTo checks the full time, so the month table is
					// chosen only when cend equals that day's instant exactly.
					ctmp1.set(Calendar.DATE, 1);
					
					ctmp2.setTime(ctmp1.getTime());
					ctmp2.add(Calendar.MONTH, 1);
					ctmp2.add(Calendar.DATE,-1);
					
					if(ctmp2.compareTo(cend)==0)
					{
						tableName = "monthdetail"+sd1.format(ctmp1.getTime());
						tables.add(tableName);
						ctmp1.add(Calendar.MONTH,1);
					}else{
					   // Otherwise a table is added for each day from the 1st through cend.
					   while(ctmp1.compareTo(cend)<=0)
					   {
                           tableName = "detail"+sd2.format(ctmp1.getTime());
                           tables.add(tableName);
					       ctmp1.add(Calendar.DATE,1);  
					   }
					
					}
				 }
			}
		}
		return tables;
	}
	
	
	/**
	 * Builds a UNION ALL of per-table grouped sums, then sums those again in an outer query
	 * grouped by the same fields. The WHERE and GROUP BY text assumes at least one sum field and
	 * one match entry.
	 */
	public static String getMultiSql(List table,
			                        List sumFields,
			                        HashMap matchValue)
	{
		String matchStr = "";
		String groupStr = "";
		for(int j = 0;j<sumFields.size();j++)
		{
			if(j<sumFields.size()-1)
			{
				groupStr += (String)sumFields.get(j)+",";
			}else
			{
				groupStr += (String)sumFields.get(j);
			}
		}
		
		List tmpQuery = new ArrayList();
		// Each entry becomes key IN ('v1','v2'), splitting the value on commas. The conditions are
		// joined with AND in HashMap iteration order.
		for (Map.Entry entry : (Set<Map.Entry>) matchValue.entrySet()) {
			String key = (String) entry.getKey();
			String value = String.valueOf(entry.getValue());
			String[] strVal = value.split(",");
			String queryVal = "";
			for(int i=0;i<strVal.length;i++){
				// escape the literal so a value cannot close the quotes
				String escaped = strVal[i].replace("\\", "\\\\").replace("'", "''");
				if(i==strVal.length-1)
				{
						queryVal += "'"+escaped+"'";
				}else{
					queryVal += "'"+escaped+"',";
				}
			}
			tmpQuery.add(key+" IN ("+queryVal+")");
		}
	
		for(int k = 0;k<tmpQuery.size();k++)
		{
			if(k<tmpQuery.size()-1)
			{
				matchStr += (String)tmpQuery.get(k)+" AND ";
			}else
			{
				matchStr += (String)tmpQuery.get(k);
			}
		}
		
		// With tables [t1, t2], field userid and match {userid: "1,2"}, the result is SELECT
		// ...,userid FROM(SELECT ... FROM t1 where userid IN ('1','2') GROUP BY userid UNION ALL
		// ...t2...) res GROUP BY userid.
		String sql = "SELECT SUM(clks) clks,SUM(srchs) srchs,SUM(cost) cost,"+groupStr+" FROM(";
		
		for(int i = 0;i<table.size();i++)
		{
			String tableName = (String)table.get(i);
			String tmpSql = "SELECT SUM(clks) clks,SUM(srchs) srchs,SUM(cost) cost,"+groupStr+" FROM "+tableName+" where "+matchStr+" GROUP BY "+groupStr;
			if(i<table.size()-1)
			{
				sql += tmpSql+" UNION ALL ";
			}else
			{
				sql += tmpSql;
			}
		}
		
		sql += ") res GROUP BY "+groupStr;
		return sql;
	}
	
	/**
	 * Same WHERE and UNION ALL construction as getMultiSql. The outer query has no grouping, so
	 * all matching rows collapse into a single row of total clicks, searches and cost.
	 */
	public static String getSumSql(List table,
			                        List sumFields,
			                        HashMap matchValue)
	{
		String matchStr = "";
		String groupStr = "";
		for(int j = 0;j<sumFields.size();j++)
		{
			if(j<sumFields.size()-1)
			{
				groupStr += (String)sumFields.get(j)+",";
			}else
			{
				groupStr += (String)sumFields.get(j);
			}
		}
		
		List tmpQuery = new ArrayList();
		for (Map.Entry entry : (Set<Map.Entry>) matchValue.entrySet()) {
			String key = (String) entry.getKey();
			String value = String.valueOf(entry.getValue());
			String[] strVal = value.split(",");
			String queryVal = "";
			for(int i=0;i<strVal.length;i++){
				// escape the literal so a value cannot close the quotes
				String escaped = strVal[i].replace("\\", "\\\\").replace("'", "''");
				if(i==strVal.length-1)
				{
						queryVal += "'"+escaped+"'";
				}else{
					queryVal += "'"+escaped+"',";
				}
			}
			tmpQuery.add(key+" IN ("+queryVal+")");
		}
	
		for(int k = 0;k<tmpQuery.size();k++)
		{
			if(k<tmpQuery.size()-1)
			{
				matchStr += (String)tmpQuery.get(k)+" AND ";
			}else
			{
				matchStr += (String)tmpQuery.get(k);
			}
		}
		
		String sql = "SELECT SUM(clks) clks,SUM(srchs) srchs,SUM(cost) cost FROM(";
		
		for(int i = 0;i<table.size();i++)
		{
			String tableName = (String)table.get(i);
			String tmpSql = "SELECT SUM(clks) clks,SUM(srchs) srchs,SUM(cost) cost FROM "+tableName+" where "+matchStr+" GROUP BY "+groupStr;
			if(i<table.size()-1)
			{
				sql += tmpSql+" UNION ALL ";
			}else
			{
				sql += tmpSql;
			}
		}
		
		sql += ") res";
		return sql;
	}
	
	/**
	 * The row maps must hold Integer clks and srchs and Float cost, or the casts throw. An empty
	 * list yields all zeros.
	 */
	public static Map mergeResList(List resList){
		Map resMap = new HashMap();
		
		int clks = 0;
		int srchs = 0;
		float cost = 0;
		
		for(int i=0;i<resList.size();i++){
			Map tmpMap =(Map)resList.get(i);
			clks += (Integer)tmpMap.get("clks");
			srchs += (Integer)tmpMap.get("srchs");
			cost += (Float)tmpMap.get("cost");
		}
		
		// Zero clicks or searches yield 0 instead of a division by zero. Example: 4 clicks, 2000
		// searches and cost 10 give cpc 2.5 and cpm 5.0.
		float cpc = clks == 0 ? 0 : cost/clks;
		float cpm = srchs == 0 ? 0 : cost*1000/srchs;
		
		resMap.put("clks", clks);
		resMap.put("srchs", srchs);
		resMap.put("cost", cost);
		resMap.put("cpc", cpc);
		resMap.put("cpm", cpm);
		
		return resMap;
		
	}
	
	/**
	 * Wraps each row map in a StatViewObject, keeping list order.
	 */
	public static List<StatViewObject> transferSVOlist(List<Map> list){
		List tmpList = new ArrayList();
		for(int i=0;i<list.size();i++){
			Map map = (Map)list.get(i);
			StatViewObject svo = new StatViewObject(map);
			tmpList.add(svo);
		}
		return tmpList;		
	}

	/**
	 * Wraps each row map in a SiteStatViewObject with the given type, keeping list order.
	 */
	public static List<SiteStatViewObject> transferSSVOlist(List<Map> list, int type){
		List tmpList = new ArrayList();
		for(int i=0;i<list.size();i++){
			Map map = (Map)list.get(i);
			SiteStatViewObject svo = new SiteStatViewObject(map, type);
			tmpList.add(svo);
		}
		return tmpList;
	}
	
	/**
	 * All six scale keys map to "", and only the key equal to dateScale is set to "on". An unknown
	 * or null scale leaves every key "".
	 */
	public static Map<String,String> getOpenFlagByDateScale(String dateScale) {
		
		Map<String,String> map = new HashMap<String,String>();
		map.put("yesterday", "");
		map.put("last7Days", "");
		map.put("lastWeek", "");
		map.put("thisMonth", "");
		map.put("lastMonth", "");
		map.put("allDate", "");
		
		if (map.keySet().contains(dateScale)) map.put(dateScale, "on");
		
		return map;
	}
	

	/**
	 * Maps available to 0, hang to 1 and delete to 2. Empty and unknown names give -1, and a null
	 * name throws NullPointerException.
	 */
	public static int getStatusByName(String name) {
		if(name.equals("")){
			return -1;
		}else if(name.equals("available")){
			return 0;
		}else if(name.equals("hang")){
			return 1;
		}else if(name.equals("delete")){
			return 2;
		}else{
			return -1;
		}
	}
	
	/**
	 * Prints the SUM query for one day table, grouped by userid with the values 1 and 2.
	 */
	public static void main(String args[])
	{
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		
		
		c1.add(Calendar.DATE, -4);
		c2.add(Calendar.DATE, -2);
		
		
		Date start = c1.getTime();
		Date end = c2.getTime();
		
		List tables = new ArrayList();
		tables.add("detail20080721");
		List sumFields = new ArrayList();
		sumFields.add("userid");
		HashMap map = new HashMap();
		map.put("userid", "1,2");
		
		String sql = getSumSql(tables,sumFields,map);
		
		System.out.println(sql);
		
	}
}
