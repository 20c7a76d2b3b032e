/*
 * Row object tied by annotations to the unit_tag table, with one field per column. It holds three
 * tag slots that can be read or written one by one or as a three-element array.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

@Table(db = "beidou", name = "unit_tag", keyColumn = "id", shardCount = 1)
public class UnitTag extends UserObject<Long> {

	/**
	 * A fixed value keeps the serialized form compatible when fields change.
	 */
	private static final long serialVersionUID = -2502050078832500980L;
	@Column("mc_id")
	private long mcId;
	@Column("mc_version_id")
	private int mcVersionId;
	@Column("unit_tag_1")
	private long unitTag1;
	@Column("unit_tag_2")
	private long unitTag2;
	@Column("unit_tag_3")
	private long unitTag3;
	@Column("groupid")
	private int groupId;
	

	public long getMcId() {
		return mcId;
	}
	public void setMcId(long mcId) {
		this.mcId = mcId;
	}
	public int getMcVersionId() {
		return mcVersionId;
	}
	public void setMcVersionId(int mcVersionId) {
		this.mcVersionId = mcVersionId;
	}
	public long getUnitTag1() {
		return unitTag1;
	}
	public void setUnitTag1(long unitTag1) {
		this.unitTag1 = unitTag1;
	}
	public long getUnitTag2() {
		return unitTag2;
	}
	public void setUnitTag2(long unitTag2) {
		this.unitTag2 = unitTag2;
	}
	public long getUnitTag3() {
		return unitTag3;
	}
	public void setUnitTag3(long unitTag3) {
		this.unitTag3 = unitTag3;
	}
	/**
	 * Builds a new array on each call, so writing into the result does not change this object.
	 */
	public long[] getUnitTags() {
		return new long[]{unitTag1,unitTag2,unitTag3};
	}
	/**
	 * Copies only indexes 0 to 2, so {5, 6, 7, 8} sets the tags to 5, 6 and 7 and ignores the 8. A
	 * shorter array throws ArrayIndexOutOfBoundsException, and null throws NullPointerException.
	 */
	public void setUnitTags(long[] unitTags) {
		this.unitTag1 = unitTags[0];
		this.unitTag2 = unitTags[1];
		this.unitTag3 = unitTags[2];
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
