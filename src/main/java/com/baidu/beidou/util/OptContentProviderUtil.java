/*
 * Utility methods over lists. transList copies each element's getOptContent value into a new list,
 * in order. diffList sorts two string lists and walks them together like a merge. Items found only
 * in before are appended to right, and items found only in after are appended to left.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.util.vo.OptContentProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 用于操作实现了OptContentProvider的列表
 */
public class OptContentProviderUtil {

	/**
	 * 将beforeOrAferList内容中的OptContent取出并返回
	 * 
	 * @param <E>
	 *            任意类型
	 * @param <T>
	 * @param beforeOrAferList
	 * @return List OptContent
	 */
	public static <E, T extends OptContentProvider<E>> List<E> transList(
			List<T> beforeOrAferList) {
		// A fresh list is returned even for null or empty input, so callers never get null back.
		List<E> ret = new ArrayList<E>();
		if (CollectionUtils.isEmpty(beforeOrAferList)) {
			return ret;
		}
		for (T t : beforeOrAferList) {
			E e = t.getOptContent();
			ret.add(e);
		}
		return ret;
	}

	/**
	 * 将before与after中的不同项从小到大排列依次加入到左边与右链表中。
	 * 
	 * @param before
	 * @param after
	 * @param left
	 * @param right
	 */
	public static void diffList(List<String> before, List<String> after,
			List<String> left, List<String> right) {
		if(before==null) {
			before = new ArrayList<String>();
		}
		if(after==null) {
			after = new ArrayList<String>();
		}
		if(left==null) {
			left = new ArrayList<String>();
		}
		if(right==null) {
			right = new ArrayList<String>();
		}
		// Both lists are sorted in place, so the caller's before and after are reordered. The
		// two-index walk below relies on this ascending order.
		Collections.sort(before);
		Collections.sort(after);
		int beforeIndex = 0;
		int afterIndex = 0;
		while (beforeIndex < before.size() || afterIndex < after.size()) {
			int ret = 0;
			// An exhausted list counts as larger than anything left, so the other list's remaining
			// items drain out. For example, before [b,a] and after [c,b] become [a,b] and [b,c];
			// this gives right [a] and left [c].
			if (afterIndex == after.size()) {
				ret = -1;
			} else if (beforeIndex == before.size()) {
				ret = 1;
			} else {
				ret = before.get(beforeIndex).compareTo(after.get(afterIndex));
			}
			// Equal items advance both indexes, so each copy is matched only once. Before [a,a]
			// against after [a] puts one a into right.
			if (ret == 0) {
				beforeIndex++;
				afterIndex++;
			} else if (ret < 0) {
				// 说明after中缺少before的该项
				right.add(before.get(beforeIndex));
				beforeIndex++;
			} else {
				left.add(after.get(afterIndex));
				afterIndex++;
			}
		}
	}

}
