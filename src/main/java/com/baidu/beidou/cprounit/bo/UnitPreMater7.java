/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater7 extends UnitPreMater implements Serializable {
    public UnitPreMater7() {
        super();
    }

    public UnitPreMater7(long id) {
        super(id);
    }

}
