/*
 * Serializable view of a word pack whose natural ordering ranks packs by a display order derived
 * from the target type, then by pack id descending. Only the four-argument constructor derives
 * that order; the default constructor and setTargetType leave it untouched, so such instances need
 * setOrder before they are compared.
 */
package com.baidu.beidou.pack.vo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class WordPackVo implements Serializable, Comparable<WordPackVo>{
    private static final long serialVersionUID = -6829747329150876804L;

    private Integer packId;
    private String name;
    private Integer targetType;
    private Integer aliveDays;
    private boolean isSelected;
    private Integer order;
    public WordPackVo() {
        super();
    }
    public WordPackVo(Integer packId, String name, Integer aliveDays, Integer targettype) {
        super();
        this.packId = packId;
        this.name = name;
        this.aliveDays = aliveDays;
        this.targetType = targettype;
        // targettype must be non-null. Types 7, 2, 1, 4, 3, 6 and 5 map to orders 1 through 7 in
        // that sequence, so type 1 gets order 3; any other type leaves order null.
        if (targettype.equals(7)) {
            this.order = 1;
        } else if (targettype.equals(2)) {
            this.order = 2;
        } else if (targettype.equals(1)) {
            this.order = 3;
        } else if (targettype.equals(4)) {
            this.order = 4;
        } else if (targettype.equals(3)) {
            this.order = 5;
        } else if (targettype.equals(6)) {
            this.order = 6;
        } else if (targettype.equals(5)) {
            this.order = 7;
        }
    }
    public boolean getIsSelected() {
        return isSelected;
    }
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public Integer getPackId() {
        return packId;
    }
    public void setPackId(Integer packId) {
        this.packId = packId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Integer getTargetType() {
        return targetType;
    }
    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }
    public Integer getAliveDays() {
        return aliveDays;
    }
    public void setAliveDays(Integer aliveDays) {
        this.aliveDays = aliveDays;
    }
    @Override
    public String toString() {
        // isSelected and order are left out of the text.
        return new ToStringBuilder(this)
            .append("packId", packId)
            .append("name", name)
            .append("aliveDays", aliveDays)
            .append("targetType", targetType)
        .toString();
    }
    public Integer getOrder() {
        return order;
    }
    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public int compareTo(WordPackVo o) {
        // Both orders must be non-null; the smaller order sorts first.
        int i=this.order.compareTo(o.getOrder());
        if (i==0) {
            // Ties are broken by pack id descending: with equal orders, pack 5 sorts before pack
            // 3.
            return o.getPackId().compareTo(this.packId);
        }else {
            return i;
        }
    }

}
