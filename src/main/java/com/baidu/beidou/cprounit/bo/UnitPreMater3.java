/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater3 extends UnitPreMater implements Serializable {
    public UnitPreMater3() {
        super();
    }

    public UnitPreMater3(long id) {
        super(id);
    }

}
