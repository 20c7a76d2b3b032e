// Stands in for the material center (ubmc) client's text material bean.
// Holds only the members this project calls (the material group, for the rainbow grant).
package com.baidu.ubmc.bc;

import java.io.Serializable;

/**
 * A text material handed to the material center.
 */
public class Text implements Serializable {

    private static final long serialVersionUID = 1L;

    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
