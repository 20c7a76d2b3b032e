/*
 * Reads the ad trade and ad size dictionaries from beidoucode. findAdTrade maps each trade row
 * into an AdTradeInfo in tradeid order. Both size lookups run the same query through findSizes,
 * which returns each row as an int array {id, width, height, sizetype}, and then reshape it:
 * findAllSize keys by id, findAllSizeToIdMap keys by the width*height text. Every call queries the
 * tables again, since nothing is cached here.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.AdConfigDao;
import com.baidu.beidou.cprogroup.vo.AdTradeInfo;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad dictionaries: trades of beidoucode.adtrade (tradeid, tradename, parentid; parentid 0 = first
 * level) and sizes of beidoucode.adsize (id, width, height, sizetype).
 */
public class AdConfigDaoImpl extends BaseDaoSupport implements AdConfigDao {

    @Override
    public List<AdTradeInfo> findAdTrade() {
        String sql = "SELECT tradeid, tradename, parentid FROM beidoucode.adtrade ORDER BY tradeid";
        return super.findBySql(new GenericRowMapping<AdTradeInfo>() {
            @Override
            public AdTradeInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
                AdTradeInfo info = new AdTradeInfo();
                info.setTradeid(rs.getInt("tradeid"));
                info.setTradename(rs.getString("tradename"));
                info.setParentid(rs.getInt("parentid"));
                return info;
            }
        }, sql, new Object[0], new int[0]);
    }

    /**
     * @return size id to {width, height, size type}
     */
    @Override
    public Map<Integer, int[]> findAllSize() {
        Map<Integer, int[]> result = new HashMap<Integer, int[]>();
        for (int[] row : findSizes()) {
            // Drops the id from the stored value, e.g. row {3, 250, 250, 1} gives 3 mapped to
            // {250, 250, 1}.
            result.put(row[0], new int[] {row[1], row[2], row[3]});
        }
        return result;
    }

    /**
     * @return "width*height" to size id
     */
    @Override
    public Map<String, Integer> findAllSizeToIdMap() {
        Map<String, Integer> result = new HashMap<String, Integer>();
        for (int[] row : findSizes()) {
            // The key is width, then an asterisk, then height, e.g. 728*90. Two sizes with the
            // same width and height but different sizetype share one key, and the one with the
            // higher id wins because rows arrive in id order.
            result.put(row[1] + "*" + row[2], row[0]);
        }
        return result;
    }

    private List<int[]> findSizes() {
        String sql = "SELECT id, width, height, sizetype FROM beidoucode.adsize ORDER BY id";
        return super.findBySql(new GenericRowMapping<int[]>() {
            @Override
            public int[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                // getInt turns a SQL NULL into 0, so a missing width or height shows up as 0 in
                // both maps.
                return new int[] {rs.getInt("id"), rs.getInt("width"), rs.getInt("height"), rs.getInt("sizetype")};
            }
        }, sql, new Object[0], new int[0]);
    }
}
