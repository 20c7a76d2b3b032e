/*
 * Adds nothing to UnitMater; both constructors pass their arguments unchanged to the superclass.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitMater4 extends UnitMater implements Serializable {
    public UnitMater4() {
        super();
    }

    public UnitMater4(long id) {
        super(id);
    }

}
