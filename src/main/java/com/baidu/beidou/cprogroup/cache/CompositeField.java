/*
 * Field with an extra code-to-label map, frontEnums, which FieldCache.addExtraField merges over
 * freshly loaded enums.
 */
package com.baidu.beidou.cprogroup.cache;

import java.util.Map;

public class CompositeField extends Field {

	private static final long serialVersionUID = 4045476038255708995L;
	
	private Map<Integer, String> frontEnums;

	public Map<Integer, String> getFrontEnums() {
		return frontEnums;
	}


	public void setFrontEnums(Map<Integer, String> frontEnums) {
		this.frontEnums = frontEnums;
	}
	
}
