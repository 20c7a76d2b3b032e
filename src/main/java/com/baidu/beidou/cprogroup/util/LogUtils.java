/*
 * Writes one "itsuggest" log line per IT recommendation event. The line records user, group and
 * trade, the offered and selected id arrays, and counts of how many offered desired or potential
 * ids were selected.
 */
package com.baidu.beidou.cprogroup.util;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogUtils {
	private static Log itsuggestlogger = LogFactory.getLog("itsuggest");
	
	public static void logITRecomm(ITRecommLog il) {
		// Events with group id 0 or no trade name are not logged.
		if(il.groupid == 0 || il.userTradeName == null) {
			return;
		}
		int desiredWordsOfferedCount = (il.desiredITIdsOffered == null) ? 0: il.desiredITIdsOffered.length;
		int potentialWordsOfferedCount = (il.potentialITIdsOffered == null) ? 0: il.potentialITIdsOffered.length;
		// Selected counts are computed only when the matching offered array is non-empty, and are
		// 0 otherwise.
		int desiredWordsSelectedCount = (desiredWordsOfferedCount == 0) ? 0: compareSameWordsCount(il.desiredITIdsOffered, il.itIdsSelected);
		int potentialWordsSelectedCount = (potentialWordsOfferedCount == 0) ? 0: compareSameWordsCount(il.potentialITIdsOffered, il.itIdsSelected);
		StringBuilder sb = new StringBuilder(128);
		sb.append(" ");
		sb.append("userid:");sb.append(il.userid);sb.append(" ");
		sb.append("groupid:");sb.append(il.groupid);sb.append(" ");
		sb.append("isNew:");sb.append(il.isNew);sb.append(" ");
		sb.append("userTradeId:");sb.append(il.userTradeId);sb.append(" ");
		sb.append("userTradeName:");sb.append(il.userTradeName);sb.append(" ");
		sb.append("isc:");sb.append(((il.itIdsSelected==null)?0:il.itIdsSelected.length));sb.append(" ");
		sb.append("doc:");sb.append(desiredWordsOfferedCount);sb.append(" ");
		sb.append("dsc:");sb.append(desiredWordsSelectedCount);sb.append(" ");
		sb.append("poc:");sb.append(potentialWordsOfferedCount);sb.append(" ");
		sb.append("psc:");sb.append(potentialWordsSelectedCount);sb.append(" ");
		sb.append("desiredITIdsOffered:");sb.append(Arrays.toString(il.desiredITIdsOffered));sb.append(" ");
		sb.append("potentialITIdsOffered:");sb.append(Arrays.toString(il.potentialITIdsOffered));sb.append(" ");
		sb.append("itIdsSelected:");sb.append(Arrays.toString(il.itIdsSelected));
		itsuggestlogger.info(sb.toString());
	}
	
	/**
	 * Counts elements of the shorter array that also appear in the longer one, stopping at the
	 * first match for each. Duplicates in the shorter array each count, so offered [1,1,2] and
	 * selected [1,3,4,5] give 2.
	 */
	private static int compareSameWordsCount(int[] offered, int[] selected) {
		if(offered == null || selected == null || offered.length == 0 || selected.length == 0) {
			return 0;
		}
		int retCount = 0;
		int[] shorter = offered;
		int[] longer = selected;
		if(offered.length > selected.length) {
			shorter = selected;
			longer = offered;
		}
		for(int a : shorter) {
			for(int b : longer) {
				if(a == b) {
					++retCount;
					break;
				}
			}
		}
		return retCount;
	}
}
