/*
 * Adds nothing to UnitAuditing; both constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitAuditing1 extends UnitAuditing implements Serializable {
    public UnitAuditing1() {
        super();
    }

    public UnitAuditing1(long id, String refuseReason) {
        super(id,refuseReason);
    }

}
