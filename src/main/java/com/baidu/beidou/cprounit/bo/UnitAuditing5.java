/*
 * Adds nothing to UnitAuditing; both constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitAuditing5 extends UnitAuditing implements Serializable {
    public UnitAuditing5() {
        super();
    }

    public UnitAuditing5(long id, String refuseReason) {
        super(id,refuseReason);
    }

}
