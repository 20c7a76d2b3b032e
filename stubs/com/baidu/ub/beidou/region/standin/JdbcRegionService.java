// Stand-in for the region server's exporters (RegionInfoService, BeidouRegionService), which run
// outside this project: reads the region code tables over JDBC instead. Minimal, local use only.
package com.baidu.ub.beidou.region.standin;

import com.baidu.ub.beidou.region.bo.RegionInfo;
import com.baidu.ub.beidou.region.bo.RegionTreeNode;
import com.baidu.ub.beidou.region.exporter.BeidouRegionService;
import com.baidu.ub.beidou.region.exporter.RegionInfoService;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Regions from a table (firstregid, secondregid, regname, regtype): a row with secondregid 0 is
 * the first-level region firstregid, any other row the region secondregid under firstregid.
 * {@code table} is the table served (system regions by default; set it to the beidou region
 * table for a BeidouRegionService bean); {@link #getBeidouSysRegionIdMap()} pairs the regions of
 * {@code beidouTable} with those of {@code table} by name.
 */
public class JdbcRegionService implements RegionInfoService, BeidouRegionService {

    private JdbcTemplate jdbcTemplate;
    private String table = "beidoucap.sysreginfo";
    private String beidouTable = "beidoucap.reginfo";

    private static final RowMapper<RegionInfo> REGION_MAPPER = new RowMapper<RegionInfo>() {
        @Override
        public RegionInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
            int first = rs.getInt(1);
            int second = rs.getInt(2);
            RegionInfo region = new RegionInfo();
            region.setId(second == 0 ? first : second);
            region.setParentId(second == 0 ? 0 : first);
            region.setName(rs.getString(3));
            region.setType(rs.getInt(4));
            return region;
        }
    };

    private List<RegionInfo> load(String tableName) {
        return jdbcTemplate.query("select firstregid, secondregid, regname, regtype from " + tableName
                + " order by firstregid, secondregid", REGION_MAPPER);
    }

    @Override
    public List<RegionInfo> getAll() {
        return load(table);
    }

    @Override
    public Map<Integer, RegionInfo> getAllInMap() {
        Map<Integer, RegionInfo> map = new LinkedHashMap<Integer, RegionInfo>();
        for (RegionInfo region : getAll()) {
            map.put(region.getId(), region);
        }
        return map;
    }

    @Override
    public Map<Integer, List<RegionInfo>> getParentId2Children() {
        Map<Integer, List<RegionInfo>> map = new LinkedHashMap<Integer, List<RegionInfo>>();
        List<RegionInfo> all = getAll();
        for (RegionInfo region : all) {
            if (region.getParentId() == 0) {
                map.put(region.getId(), new ArrayList<RegionInfo>());
            }
        }
        for (RegionInfo region : all) {
            List<RegionInfo> children = map.get(region.getParentId());
            if (region.getParentId() != 0 && children != null) {
                children.add(region);
            }
        }
        return map;
    }

    @Override
    public List<RegionTreeNode> getRegionTreeNodes() {
        Map<Integer, RegionTreeNode> roots = new LinkedHashMap<Integer, RegionTreeNode>();
        List<RegionInfo> all = getAll();
        for (RegionInfo region : all) {
            if (region.getParentId() == 0) {
                roots.put(region.getId(), new RegionTreeNode(region));
            }
        }
        for (RegionInfo region : all) {
            RegionTreeNode parent = roots.get(region.getParentId());
            if (region.getParentId() != 0 && parent != null) {
                parent.getChildren().add(new RegionTreeNode(region));
            }
        }
        return new ArrayList<RegionTreeNode>(roots.values());
    }

    @Override
    public BiMap<Integer, Integer> getBeidouSysRegionIdMap() {
        Map<String, Integer> sysIdByName = new HashMap<String, Integer>();
        for (RegionInfo region : load(table)) {
            if (!sysIdByName.containsKey(region.getName())) {
                sysIdByName.put(region.getName(), region.getId());
            }
        }
        BiMap<Integer, Integer> map = HashBiMap.create();
        for (RegionInfo region : load(beidouTable)) {
            Integer sysId = sysIdByName.get(region.getName());
            // one-to-one: the first beidou region of a name takes the system id
            if (sysId != null && !map.containsValue(sysId)) {
                map.put(region.getId(), sysId);
            }
        }
        return map;
    }

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    public void setTable(String table) {
        this.table = table;
    }
}
