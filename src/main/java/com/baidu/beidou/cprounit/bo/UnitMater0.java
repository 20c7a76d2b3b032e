/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater0 extends UnitMater implements Serializable {
    public UnitMater0() {
        super();
    }

    public UnitMater0(long id) {
        super(id);
    }

}
