/*
 * Holds one word root name from a KR reply, stored as an element of a response's root array;
 * toString renders it by reflection, e.g. KrResRootDTO[root_name=...].
 */
package com.baidu.beidou.util.krdriver.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class KrResRootDTO implements Serializable {

    private static final long serialVersionUID = -7022644622515038641L;
    private String root_name;

    /**
     * Leaves root_name null, to be filled later through setRoot_name.
     */
    public KrResRootDTO() {
	super();
    }

    public KrResRootDTO(String root_name) {
	super();
	this.root_name = root_name;
    }

    public String getRoot_name() {
	return root_name;
    }

    public void setRoot_name(String root_name) {
	this.root_name = root_name;
    }

    @Override
    public String toString() {
	return ToStringBuilder.reflectionToString(this,
		ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
