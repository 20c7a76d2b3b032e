/*
 * Plain serializable holder for four boxed values: a record id, a user id, a unit id and an icon
 * id. Each getter returns what its setter last stored, with no checks. Every field starts as null,
 * and null can be set back. Its fields and accessors match UnitIcon field for field.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class TmpUnitIcon implements Serializable {
    private Long id;
    private Integer userId;
    private Long unitId;
    private Long iconId;
    
    public Long getId() {
        return id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public Long getUnitId() {
        return unitId;
    }
    
    public Integer getUserId() {
        return userId;
    }
    
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    
    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }
    
    public Long getIconId() {
        return iconId;
    }
    
    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }
}
