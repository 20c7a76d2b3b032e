/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater6 extends UnitPreMater implements Serializable {
    public UnitPreMater6() {
        super();
    }

    public UnitPreMater6(long id) {
        super(id);
    }

}
