/*
 * Orders GroupPack objects by ascending pack id, computed as the difference of the two ids.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.GroupPack;

import java.util.Comparator;

public class GroupPackIdAscComparator implements Comparator<GroupPack> {
	public int compare(GroupPack o1, GroupPack o2) {
		return o1.getPackId() - o2.getPackId();
	}
}
