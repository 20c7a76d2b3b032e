/*
 * Adds a pack type to SortableWordPack; both pack comparators rank by this value first.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.pack.bo.SortableWordPack;

public interface SortablePack extends SortableWordPack {
    Integer getPackType();
}
