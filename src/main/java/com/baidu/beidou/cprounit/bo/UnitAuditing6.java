/*
 * Adds nothing to UnitAuditing; both constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitAuditing6 extends UnitAuditing implements Serializable {
    public UnitAuditing6() {
        super();
    }

    public UnitAuditing6(long id, String refuseReason) {
        super(id,refuseReason);
    }

}
