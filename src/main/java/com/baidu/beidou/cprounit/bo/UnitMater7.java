/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater7 extends UnitMater implements Serializable {
    public UnitMater7() {
        super();
    }

    public UnitMater7(long id) {
        super(id);
    }

}
