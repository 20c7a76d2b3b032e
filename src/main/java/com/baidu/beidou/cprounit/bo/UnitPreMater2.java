/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater2 extends UnitPreMater implements Serializable {
    public UnitPreMater2() {
        super();
    }

    public UnitPreMater2(long id) {
        super(id);
    }

}
