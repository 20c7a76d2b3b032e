/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater2 extends UnitMater implements Serializable {
    public UnitMater2() {
        super();
    }

    public UnitMater2(long id) {
        super(id);
    }

}
