/*
 * Adds nothing to UnitAuditing; both constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitAuditing4 extends UnitAuditing implements Serializable {
    public UnitAuditing4() {
        super();
    }

    public UnitAuditing4(long id, String refuseReason) {
        super(id,refuseReason);
    }

}
