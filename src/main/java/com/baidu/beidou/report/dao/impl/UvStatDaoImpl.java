/*
 * Reads unique-visitor counts from the stat_all_uv table for one statistic type, gender or
 * interest, and returns them as a map from id to count. Both public methods delegate to getUvStat
 * with their type constant. getUvStat binds the type as a TINYINT, maps each row through
 * UvStatMapping into a small map keyed by column name, then flattens those maps into the result.
 */
package com.baidu.beidou.report.dao.impl;

import com.baidu.beidou.report.constant.UvStatConstant;
import com.baidu.beidou.report.dao.UvStatDao;
import com.baidu.beidou.util.CollectionsUtil;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Uv stat Dao impl
 * 
 * 
 */
public class UvStatDaoImpl extends BaseDaoSupport implements UvStatDao {

    protected static final Log log = LogFactory.getLog(UvStatDaoImpl.class);

    @Override
    public Map<Integer, Long> getUvStatForGender() {
        return getUvStat(UvStatConstant.UV_STAT_TYPE_GENDER);
    }

    @Override
    public Map<Integer, Long> getUvStatForInterest() {
        return getUvStat(UvStatConstant.UV_STAT_TYPE_INTEREST);
    }

    /**
     * uvStatType is unboxed for the comparison, so it must not be null; any value other than the
     * two type constants is logged and yields an empty map without querying.
     */
    private Map<Integer, Long> getUvStat(Integer uvStatType) {

        if (uvStatType != UvStatConstant.UV_STAT_TYPE_GENDER
                && uvStatType != UvStatConstant.UV_STAT_TYPE_INTEREST) {
            log.error("uv stat type[" + uvStatType + "] is valid, must be 1 or 2");
            return new HashMap<Integer, Long>();
        }

        String sql = "select * from beidoureport.stat_all_uv where type=?";

        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();

        params.add(uvStatType);
        paramsType.add(Types.TINYINT);

        List<Map<String, Object>> uvStatList = findBySql(new UvStatMapping(), sql, params
                .toArray(), CollectionsUtil.tranformIntegerListToIntArray(paramsType));

        Map<Integer, Long> result = new HashMap<Integer, Long>();
        for (Map<String, Object> uvStat : uvStatList) {
            Integer id = (Integer) uvStat.get(UvStatConstant.UV_STAT_COLUMN_ID);
            Long uv = (Long) uvStat.get(UvStatConstant.UV_STAT_COLUMN_UV);

            // If two rows share an id, the later row's count replaces the earlier one.
            result.put(id, uv);
        }

        return result;
    }

    /**
     * UvStat mapping
     * 
     * 
     */
    class UvStatMapping implements GenericRowMapping<Map<String, Object>> {

        /**
         * Reads columns by position, so select * relies on id and uv being the second and third
         * columns; SQL NULL values come back as 0.
         */
        @Override
        public Map<String, Object> mapRow(ResultSet rs, int rowNum) throws SQLException {
            // column 1 (type) is not read
            Integer id = rs.getInt(2);
            Long uv = rs.getLong(3);

            Map<String, Object> item = new HashMap<String, Object>();
            item.put(UvStatConstant.UV_STAT_COLUMN_ID, id);
            item.put(UvStatConstant.UV_STAT_COLUMN_UV, uv);

            return item;
        }

    }

}
