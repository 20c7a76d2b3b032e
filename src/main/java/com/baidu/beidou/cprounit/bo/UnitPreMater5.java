/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater5 extends UnitPreMater implements Serializable {
    public UnitPreMater5() {
        super();
    }

    public UnitPreMater5(long id) {
        super(id);
    }

}
