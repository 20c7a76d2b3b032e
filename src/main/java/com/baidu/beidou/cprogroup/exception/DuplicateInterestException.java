/*
 * Business exception raised when logically duplicate interests are linked to a group at the same
 * time. The constructor sets a fixed message and wraps the failing interest's position and an
 * include flag in a DuplicateInformation, which callers read through getInformation.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 有逻辑上重复的兴趣被同时关联到了单元上。
 * 
 * 此异常属于业务异常(InternalException)，而非系统异常(SystemException)
 * 调用者应catch InternalException异常即可, {@link InternalException}
 * 
 *
 */
public class DuplicateInterestException extends InternalException {
	private static final long serialVersionUID = -2686386916733863979L;
	private DuplicateInformation information;
	
	public DuplicateInterestException(boolean incError, int index){
		super("\u6709\u903b\u8f91\u4e0a\u91cd\u590d\u9009\u62e9\u7684\u5174\u8da3!");
		// The holder takes its arguments in the opposite order to this constructor, index first
		// and then the flag, so keep the order when editing either signature.
		information = new DuplicateInformation(index, incError);
	}
	
	public DuplicateInformation getInformation() {
		return information;
	}

	public final static class DuplicateInformation{
		//同时选择的列表中，出问题的那个兴趣的index
		private int index;
		
		//是否为include(beidou-openapi) or not(鹰眼)
		private boolean incError;

		public DuplicateInformation(int index, boolean incError) {
			super();
			this.index = index;
			this.incError = incError;
		}

		public int getIndex() {
			return index;
		}

		public boolean isIncError() {
			return incError;
		}
	}

}
