/*
 * Word pack entry for an exclusion-add list, holding a pack id and a target type on top of
 * ExcludeAddBaseVo, and ordered by pack id.
 */
package com.baidu.beidou.cprogroup.vo;

public class WordPackAddVo extends ExcludeAddBaseVo implements Comparable<WordPackAddVo>{

    private static final long serialVersionUID = 4892501949250185226L;
    
    private long packId;
    
    private int targetType;
    
    public WordPackAddVo() {}
    
    public WordPackAddVo(long packId, int targetType) {
        this.packId = packId;
        this.targetType = targetType;
    }
    
    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Gives descending packId order and ignores targetType. For this 5 against other 9, 9 < 5 is
     * false and 9 == 5 is false, so the result is 1 and 9 sorts first. Equal pack ids give 0
     * whatever their target types.
     */
    @Override
    public int compareTo(WordPackAddVo o) {
        return o.getPackId() < packId ? -1 : (o.getPackId() == packId ? 0 : 1);
    }
}
