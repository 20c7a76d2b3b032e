/*
 * Exposes the id and target type that both word-pack comparators sort by.
 */
package com.baidu.beidou.pack.bo;

public interface SortableWordPack {

    public Integer getId();

    public Integer getKtTargetType();
}
