/*
 * String keys naming individual id sequences, in the form taken by the typeName parameter of the
 * sequence drivers; each constant's value is the exact text passed through unchanged.
 */
package com.baidu.beidou.util.sequence.constant;

public class SequenceConstant {
	
	
	
	/**vtcode*/
	public static final String SEQUENCE_TYPE_VTCODE = "vtcode";
	/**操作日志ID*/
	public static final String SEQ_OPT_HISTORY = "opthistoryid";
	/**用户操作详细纪录ID*/
	public static final String SEQ_ACTION_HISTORY = "actionhistoryid";
	/**用户操作详细纪录关联text记录ID*/
	public static final String SEQ_HISTORY_TEXT = "historytextid";
	public static final String SEQ_UNION_SITEID_TYPE = "unionsiteidtype";
	public static final String SEQ_TPLCONF = "tplconf";
	public static final String SEQ_GROUPVT = "cprogroupvt";
	public static final String SEQ_GROUPIT = "cprogroupit";
	

}
