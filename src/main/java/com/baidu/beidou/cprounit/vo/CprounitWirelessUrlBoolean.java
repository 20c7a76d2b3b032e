package com.baidu.beidou.cprounit.vo;

import java.io.Serializable;

/**
 * The no-argument constructor leaves both flags false.
 */
public class CprounitWirelessUrlBoolean implements Serializable {

    private static final long serialVersionUID = -3492001398436929331L;

    private boolean updateUnitState;

    /**
     * Its accessors are isWirelessUrlModified and setWirelessUrlModified, so bean tools see the
     * property as wirelessUrlModified, not isWirelessUrlModified.
     */
    private boolean isWirelessUrlModified;

    public CprounitWirelessUrlBoolean() {
    }

    public CprounitWirelessUrlBoolean(boolean updateUnitState, boolean isWirelessUrlModified) {
        this.updateUnitState = updateUnitState;
        this.isWirelessUrlModified = isWirelessUrlModified;
    }

    public boolean isUpdateUnitState() {
        return updateUnitState;
    }

    public void setUpdateUnitState(boolean updateUnitState) {
        this.updateUnitState = updateUnitState;
    }

    public boolean isWirelessUrlModified() {
        return isWirelessUrlModified;
    }

    public void setWirelessUrlModified(boolean isWirelessUrlModified) {
        this.isWirelessUrlModified = isWirelessUrlModified;
    }
}
