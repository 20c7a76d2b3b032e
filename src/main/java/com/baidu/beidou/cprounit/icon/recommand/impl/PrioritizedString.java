/*
 * A key with a score and a use count, ordered so that sorting puts higher scores first.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

/**
 * 带有优先级的string类，可以根据优先级进行比较
 */
public class PrioritizedString implements Comparable<PrioritizedString> {
    String key;
    
    /**
     * 对这个词(key)的评分
     */
    int priority; 
    
    /**
     * 这个词(key)被使用的次数
     */
    int usedSum;
    
    public PrioritizedString(String k, int priority, int usedSum) {
        key = k;
        this.priority = priority;
        this.usedSum = usedSum;
    }
    
    /**
     * Ties on priority go to the smaller usedSum, then to the key's natural order: (a,3,9) sorts
     * before (b,2,0), and (b,3,5) before (a,3,9).
     */
    @Override
    public int compareTo(PrioritizedString other) {
        if (other.priority != this.priority) {
            return (other.priority - this.priority);
        }
        else if (other.usedSum != this.usedSum) {
            return this.usedSum - other.usedSum;
        } else {
            return key.compareTo(other.key);
        }
    }
    
    public void setUsedSum(int usedSum){
        this.usedSum = usedSum;
    }
}
