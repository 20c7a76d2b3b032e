/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater0 extends UnitPreMater implements Serializable {
    public UnitPreMater0() {
        super();
    }

    public UnitPreMater0(long id) {
        super(id);
    }

}
