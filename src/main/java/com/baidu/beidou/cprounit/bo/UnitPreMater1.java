/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater1 extends UnitPreMater implements Serializable {
    public UnitPreMater1() {
        super();
    }

    public UnitPreMater1(long id) {
        super(id);
    }

}
