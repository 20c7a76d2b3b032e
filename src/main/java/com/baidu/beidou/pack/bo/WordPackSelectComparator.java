/*
 * Orders packs by a fixed rank of target type and then by id, both ascending.
 */
package com.baidu.beidou.pack.bo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class WordPackSelectComparator implements Comparator<SortableWordPack> {

    /**
     * Maps a target type to its sort rank. Example: type 7 ranks 1, first; type 5 ranks 7, last
     * among mapped types.
     */
    static final Map<Integer, Integer> TARGET_TYPE_ORDER = new HashMap<Integer, Integer>();

    static {
        TARGET_TYPE_ORDER.put(7, 1);
        TARGET_TYPE_ORDER.put(2, 2);
        TARGET_TYPE_ORDER.put(1, 3);
        TARGET_TYPE_ORDER.put(4, 4);
        TARGET_TYPE_ORDER.put(3, 5);
        TARGET_TYPE_ORDER.put(6, 6);
        TARGET_TYPE_ORDER.put(5, 7);
    }

    @Override
    public int compare(SortableWordPack o1, SortableWordPack o2) {
        Integer ktTargetType1 = TARGET_TYPE_ORDER.get(o1.getKtTargetType());
        Integer ktTargetType2 = TARGET_TYPE_ORDER.get(o2.getKtTargetType());

        // Any type missing from the map, null included, gets rank 8 and sorts after every mapped
        // type.
        if (ktTargetType1 == null) {
            ktTargetType1 = 8;
        }

        if (ktTargetType2 == null) {
            ktTargetType2 = 8;
        }

        // Example: types 2 and 5 give ranks 2 and 7, so the type-2 pack sorts first. Two unmapped
        // packs both rank 8 and fall through to id order.
        int typeDiff = ktTargetType1 - ktTargetType2;
        if (typeDiff != 0) {
            return typeDiff;
        } else {
            return o1.getId() - o2.getId();
        }
    }

}
