/*
 * Orders packs by raw target type and then by id, both ascending, by subtracting the unboxed
 * values.
 */
package com.baidu.beidou.pack.bo;

import java.util.Comparator;

public class WordPackExcludeComparator implements Comparator<SortableWordPack> {

    @Override
    public int compare(SortableWordPack o1, SortableWordPack o2) {
        // A null target type or id throws NullPointerException on unboxing.
        int typeDiff = o1.getKtTargetType() - o2.getKtTargetType();
        if (typeDiff != 0) {
            return typeDiff;
        } else {
            return o1.getId() - o2.getId();
        }
    }

}
