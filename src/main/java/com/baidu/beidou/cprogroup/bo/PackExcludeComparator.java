/*
 * Orders SortablePack items for exclusion lists: first by a fixed rank per pack type, then by
 * WordPackExcludeComparator when both packs are type 3, and last by ascending id.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.pack.bo.WordPackExcludeComparator;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置排序规则
 */
public class PackExcludeComparator implements Comparator<SortablePack>{
    /**
     * Maps pack type to rank, lowest first. Only types 3, 1 and 2 appear, so for any other type
     * get returns null and the unboxing in compare throws NullPointerException.
     */
    static final Map<Integer, Integer> PACK_TYPE_ORDER = new HashMap<Integer, Integer>();
    
    static{
        PACK_TYPE_ORDER.put(3, 1);      // 商品词包
        PACK_TYPE_ORDER.put(1, 2);      // 客户定制词包
        PACK_TYPE_ORDER.put(2, 4);      // 兴趣点
    }
    
    private WordPackExcludeComparator wordPackExcludeComparator = new WordPackExcludeComparator();      // 关键词包排序
    
    public PackExcludeComparator(){
        
    }
    
    @Override
    public int compare(SortablePack o1, SortablePack o2) {
        // Types 3 and 2 give 1 - 4 = -3, so the type 3 pack sorts ahead.
        int packTypeDiff = PACK_TYPE_ORDER.get(o1.getPackType()) - PACK_TYPE_ORDER.get(o2.getPackType());
        if(packTypeDiff !=0){
            return packTypeDiff;                    // 根据词包类型排序大小
        } else if (o1.getPackType().intValue() == 3){
            int ktTargetTypeDiff =  wordPackExcludeComparator.compare(o1, o2);
            if (ktTargetTypeDiff != 0){
                return ktTargetTypeDiff;
            }
        }
        // 根据词包id判断优先级
        return o1.getId() - o2.getId();
    }
}
