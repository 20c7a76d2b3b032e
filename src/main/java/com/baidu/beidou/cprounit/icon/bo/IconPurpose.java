/*
 * Plain Serializable holder of one icon purpose's id and name, with no logic; both fields start
 * null.
 */
package com.baidu.beidou.cprounit.icon.bo;

import java.io.Serializable;

/**
 * An icon purpose (beidouext.iconpurpose).
 */
public class IconPurpose implements Serializable {
    private static final long serialVersionUID = 1471753063287L;

    /**
     * IconPurposeDaoImpl.findByName matches on the property name "purposeName", so renaming this
     * field breaks that lookup.
     */
    private Integer purposeId;
    private String purposeName;

    public Integer getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(Integer purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeName() {
        return purposeName;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }
}
