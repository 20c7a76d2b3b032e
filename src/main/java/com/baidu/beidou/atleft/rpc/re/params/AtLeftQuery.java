/*
 * Query part selecting which summary and pattern IDs to get statistics for. Select starts true and
 * both ID lists start empty, so a fresh instance names no IDs until they are set; the setters
 * replace the lists wholesale.
 */
package com.baidu.beidou.atleft.rpc.re.params;

import java.util.LinkedList;
import java.util.List;

/**
 * at_left query
 */
public class AtLeftQuery {

	private boolean select = true;
	
	private List<Integer> summaryIdList = new LinkedList<Integer>();
	private List<Integer> patternIdList = new LinkedList<Integer>();
	
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public List<Integer> getSummaryIdList() {
		return summaryIdList;
	}
	public void setSummaryIdList(List<Integer> summaryIdList) {
		this.summaryIdList = summaryIdList;
	}
	public List<Integer> getPatternIdList() {
		return patternIdList;
	}
	public void setPatternIdList(List<Integer> patternIdList) {
		this.patternIdList = patternIdList;
	}
	
}
