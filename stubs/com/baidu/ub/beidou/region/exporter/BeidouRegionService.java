// Stands in for the region server's exporter of beidou regions (a remote service).
// Holds only the members this project calls.
package com.baidu.ub.beidou.region.exporter;

import com.baidu.ub.beidou.region.bo.RegionInfo;

import java.util.List;
import java.util.Map;

/**
 * Beidou's own regions.
 */
public interface BeidouRegionService {

    List<RegionInfo> getAll();

    /** Regions by id. */
    Map<Integer, RegionInfo> getAllInMap();

    /** First-level region id to its child regions (an empty list if it has none). */
    Map<Integer, List<RegionInfo>> getParentId2Children();
}
