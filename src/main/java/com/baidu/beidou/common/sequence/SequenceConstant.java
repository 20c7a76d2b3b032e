/*
 * Two string constants naming ID sequences, KEYWORDID and ATLEFTID.
 */
package com.baidu.beidou.common.sequence;

public interface SequenceConstant {

	/**  KeywordID */
	String KEYWORDID = "cprokeyword";

	/**  AtLeftID */
	String ATLEFTID = "cprogroupatleft";
}
