// Stands in for the region server's exporter of system regions (a remote service).
// Holds only the members this project calls.
package com.baidu.ub.beidou.region.exporter;

import com.baidu.ub.beidou.region.bo.RegionInfo;
import com.baidu.ub.beidou.region.bo.RegionTreeNode;
import com.google.common.collect.BiMap;

import java.util.List;
import java.util.Map;

/**
 * System regions.
 */
public interface RegionInfoService {

    List<RegionInfo> getAll();

    /** Regions by id. */
    Map<Integer, RegionInfo> getAllInMap();

    /** First-level region id to its child regions (an empty list if it has none). */
    Map<Integer, List<RegionInfo>> getParentId2Children();

    /** First-level regions as tree roots, with their children. */
    List<RegionTreeNode> getRegionTreeNodes();

    /** Beidou region id to system region id. */
    BiMap<Integer, Integer> getBeidouSysRegionIdMap();
}
