// Stands in for the region server's region tree node.
// Holds only the members this project (and the stand-in exporter) uses.
package com.baidu.ub.beidou.region.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A region and its child regions.
 */
public class RegionTreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RegionInfo region;
    private final List<RegionTreeNode> children = new ArrayList<RegionTreeNode>();

    public RegionTreeNode(RegionInfo region) {
        this.region = region;
    }

    public List<RegionTreeNode> getChildren() {
        return children;
    }
}
