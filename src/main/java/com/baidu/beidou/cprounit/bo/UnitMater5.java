/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater5 extends UnitMater implements Serializable {
    public UnitMater5() {
        super();
    }

    public UnitMater5(long id) {
        super(id);
    }

}
