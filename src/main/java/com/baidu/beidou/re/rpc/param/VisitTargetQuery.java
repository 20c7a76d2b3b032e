package com.baidu.beidou.re.rpc.param;

/**
 * 访问定向查询. Starts unselected, like the other queries of ReQueryParam.
 */
public class VisitTargetQuery {
	private boolean select = false; //是否选中

	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
}
