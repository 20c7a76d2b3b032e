/*
 * Adds nothing to UnitAuditing; both constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitAuditing3 extends UnitAuditing implements Serializable {
    public UnitAuditing3() {
        super();
    }

    public UnitAuditing3(long id, String refuseReason) {
        super(id,refuseReason);
    }

}
