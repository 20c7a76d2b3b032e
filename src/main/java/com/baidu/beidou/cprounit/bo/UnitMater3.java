/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater3 extends UnitMater implements Serializable {
    public UnitMater3() {
        super();
    }

    public UnitMater3(long id) {
        super(id);
    }

}
