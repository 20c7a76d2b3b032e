/*
 * Adds nothing to UnitPreMater; both constructors pass their arguments unchanged to the superclass
 * constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitPreMater4 extends UnitPreMater implements Serializable {
    public UnitPreMater4() {
        super();
    }

    public UnitPreMater4(long id) {
        super(id);
    }

}
