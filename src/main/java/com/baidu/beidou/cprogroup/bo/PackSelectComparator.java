/*
 * Orders SortablePack items for selection lists by pack-type rank. Type 3 packs are then compared
 * with WordPackSelectComparator, and other packs, or type 3 ties, fall back to ascending id.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.pack.bo.WordPackSelectComparator;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置排序规则
 */
public class PackSelectComparator implements Comparator<SortablePack>{
    
    /**
     * Unlike the exclusion order, type 4 is ranked third, between types 1 and 2; any unlisted type
     * gets null and makes compare throw.
     */
    static final Map<Integer, Integer> PACK_TYPE_ORDER = new HashMap<Integer, Integer>();
    
    static{
        PACK_TYPE_ORDER.put(3, 1);          // 选择或推荐的商品词包
        PACK_TYPE_ORDER.put(1, 2);          // 选择或推荐的客户定制词包
        PACK_TYPE_ORDER.put(4, 3);          // 选择网址包
        PACK_TYPE_ORDER.put(2, 4);          // 选择或推荐的兴趣点
    }
    
    private WordPackSelectComparator wordPackSelectComparator = new WordPackSelectComparator();
    
    
    public PackSelectComparator(){
        
    }
    
    @Override
    public int compare(SortablePack o1, SortablePack o2) {
        // Type 4 against type 2 gives 3 - 4 = -1, so the type 4 pack sorts first.
        int packTypeDiff = PACK_TYPE_ORDER.get(o1.getPackType())-PACK_TYPE_ORDER.get(o2.getPackType());
        if(packTypeDiff !=0){
            return packTypeDiff;
        }else if (o1.getPackType().intValue()==3){
            int ktTargetTypeDiff =  wordPackSelectComparator.compare(o1, o2);
            if (ktTargetTypeDiff != 0){
                return ktTargetTypeDiff;
            }
        } else {
            return o1.getId() - o2.getId();
        }
    
        // Reached only by type 3 pairs that the word-pack comparator judged equal.
        return o1.getId() - o2.getId();
    }

}
