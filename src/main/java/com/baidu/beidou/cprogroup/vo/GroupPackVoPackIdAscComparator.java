/*
 * Orders GroupPackVo objects by ascending pack id, computed as the id difference.
 */
package com.baidu.beidou.cprogroup.vo;

import java.util.Comparator;

public class GroupPackVoPackIdAscComparator implements Comparator<GroupPackVo> {
	public int compare(GroupPackVo o1, GroupPackVo o2) {
		return o1.getPackId() - o2.getPackId();
	}
}
