/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater1 extends UnitMater implements Serializable {
    public UnitMater1() {
        super();
    }

    public UnitMater1(long id) {
        super(id);
    }

}
