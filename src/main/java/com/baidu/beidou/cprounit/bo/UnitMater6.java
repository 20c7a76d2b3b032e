/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater6 extends UnitMater implements Serializable {
    public UnitMater6() {
        super();
    }

    public UnitMater6(long id) {
        super(id);
    }

}
