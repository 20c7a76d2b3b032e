/*
 * Serializable bean holding the name of one root word.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.io.Serializable;

/**
 * A root word returned by KR.
 */
public class KrResRootBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rootName;

    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }
}
