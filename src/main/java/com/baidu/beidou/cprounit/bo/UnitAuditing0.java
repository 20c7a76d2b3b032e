/*
 * Adds nothing to UnitAuditing; both constructors pass their arguments unchanged to the matching
 * superclass constructors.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

public class UnitAuditing0 extends UnitAuditing implements Serializable {
    public UnitAuditing0() {
        super();
    }

    public UnitAuditing0(long id, String refuseReason) {
        super(id,refuseReason);
    }

}
