/*
 * Loads the code tables for site trades and regions from beidoucode and beidoucap with fixed SQL
 * through GenericDaoImpl.findBySql. Trade queries map rows to TradeInfo with row mappers that read
 * by column index. Region queries return generic row lists ordered by first and then second region
 * id.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.UnionSiteDaoOnCap;
import com.baidu.beidou.cprogroup.vo.TradeInfo;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class UnionSiteDaoOnCapImpl extends GenericDaoImpl<Object, Integer> implements
												UnionSiteDaoOnCap {
	/**
	 * 加载所有的行业信息。
	 */
	@Override
	public List<TradeInfo> findAllSiteTrade() {

		// Every trade row, ordered by tradeid; viewstate is copied into the viewstat field.
		String sql="select tradeid, tradename, parentid, viewstate from beidoucode.sitetrade t order by tradeid asc";
		return super.findBySql(new GenericRowMapping<TradeInfo>() {

			@Override
			public TradeInfo mapRow(ResultSet rs, int arg1) throws SQLException {
				TradeInfo result = new TradeInfo();
				result.setTradeid(rs.getInt(1));
				result.setTradename(rs.getString(2));
				result.setParentid(rs.getInt(3));
				result.setViewstat(rs.getInt(4));
				return result;
			}

		}, sql, new Object[] {}, new int[] {});
	}

	/**
	 * 加载属于其它行业的所有行业ID。
	 */
	@Override
	public List<Integer> findOtherTrades() {

		// viewstate 1 selects the trades returned here, and each row maps to its tradeid.
		String sql="select tradeid from beidoucode.sitetrade t where viewstate=1";
		return super.findBySql(new GenericRowMapping<Integer>() {

			@Override
			public Integer mapRow(ResultSet rs, int arg1) throws SQLException {
				return rs.getInt(1);

			}

		}, sql, new Object[] {}, new int[] {});
	}

	/**
	 * 加载所有省份信息。
	 */
	@Override
	public List findProvRegInfo() {
		// Restricted to regtype 1, so regtype is not selected; the other region queries carry it
		// as a fourth column.
		String sql="select t.firstregid, t.secondregid, t.regname from beidoucap.reginfo t where t.regtype = 1 order by t.firstregid asc, t.secondregid asc";
		return super.findBySql(sql, new Object[] {}, new int[] {});
	}

	/**
	 * 加载所有地域信息。
	 */
	@Override
	public List findAllRegInfo() {
		// No filter: every region row together with its regtype.
		String sql=
			"select t.firstregid, t.secondregid, t.regname, t.regtype from beidoucap.reginfo t order by t.firstregid asc, t.secondregid asc";
		return super.findBySql(sql, new Object[] {}, new int[] {});
	}

	/**
	 * 加载所有系统地域信息。
	 */
	@Override
	public List<Map<String, Object>> findAllSysRegInfo() {
		// Same columns and order, read from sysreginfo.
		String sql=
			"select t.firstregid, t.secondregid, t.regname, t.regtype from beidoucap.sysreginfo t order by t.firstregid asc, t.secondregid asc";
		return super.findBySql(sql, new Object[] {}, new int[] {});
	}

	@Override
	public List<TradeInfo> findAllSiteTradeExcludeOtherType() {
		// The bound 0, typed INTEGER, keeps only trades with viewstate 0, which leaves out the
		// viewstate 1 trades that findOtherTrades returns. viewstate is not mapped into the
		// results here.
		String sql=
			"select tradeid, tradename, parentid from beidoucode.sitetrade t where t.viewstate = ? order by tradeid asc";
		return super.findBySql(new GenericRowMapping<TradeInfo>() {

			@Override
			public TradeInfo mapRow(ResultSet rs, int arg1) throws SQLException {
				TradeInfo result = new TradeInfo();
				result.setTradeid(rs.getInt(1));
				result.setTradename(rs.getString(2));
				result.setParentid(rs.getInt(3));
				return result;
			}

		}, sql, new Object[] {0}, new int[] {4});
	}

}
