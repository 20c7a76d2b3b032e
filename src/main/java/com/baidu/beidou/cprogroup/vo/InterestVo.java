/*
 * Builds an interest node for display from the cached InterestCacheObject tree, optionally
 * converting the whole subtree. It also tracks a selection flag that flows down to descendants,
 * and formats pv and uv counts as strings in units of ten thousand. OTHER is a shared static node
 * for the "其他" entry, built through the protected constructor.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class InterestVo extends BaseVo<Integer> implements Serializable {
	private static final long serialVersionUID = 7115559257388629794L;

	/**
	 * Shared mutable instance; anything set on it is seen by every user of OTHER.
	 */
	public static InterestVo OTHER = null;

	static {
		OTHER = new InterestVo();
		OTHER.setId(0);
		OTHER.setName("其他");
		OTHER.setParentId(0);
		// An order value of 999 presumably places this entry after normal entries when sorted by
		// orderId.
		OTHER.orderId = 999;
		OTHER.type = 0;
	}

	/**
	 * 构造函数
	 */
	protected InterestVo() {
		super();
	}

	/**
	 * 构造函数
	 */
	public InterestVo(InterestCacheObject interest, boolean loadChildren) {
		// Field initializers run before this body even though they are declared below, so the
		// children list already exists when the loop adds to it.
		this.setId(interest.getId());
		this.setName(interest.getName());
		this.type = interest.getType();
		this.parentId = interest.getParentId();
		this.orderId = interest.getOrderId();
		// When loadChildren is true, the same flag is passed to each recursive call, so the whole
		// subtree is converted; when it is false, the node keeps no children.
		if (loadChildren) {
			List<InterestCacheObject> children = interest.getChildren();
			if (children != null && children.size() > 0) {
				for (InterestCacheObject o : children) {
					this.children.add(new InterestVo(o, loadChildren));	
				}
			}
		}
	}

	/**
	 * 构造函数，默认加载子节点
	 */
	public InterestVo(InterestCacheObject interest) {
		this(interest, true);
	}

	private List<InterestVo> children = new LinkedList<InterestVo>();

	// 是否选中
	private boolean isSelected;

	private int type;

	private int parentId;
	
	private int orderId;
	
	private String pv;
	
	private String uv;
	
	private String parentName;
	
	
	public List<InterestVo> getChildren() {
		return children;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	/**
	 * 设置选中状态，并递归设置到该兴趣点下的所有子节点。
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		if (children != null && children.size() > 0) {
			for (InterestVo interest : children) {
				interest.setSelected(isSelected);
			}
		}
	}

	public int getType() {
		return this.type;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	@Override
	public String toString() {
		return "InterestVo [children=" + children + ", isSelected="
				+ isSelected + ", type=" + type + ", parentId=" + parentId
				+ ", getId()=" + getId() + ", getName()=" + getName()
				+ ",getParentName=" + getParentName()
				+ ",getPv()=" + getPv()
				+ ",getUv()=" + getUv()
				+ "]";
	}

	public int getOrderId() {
		return orderId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getPv() {
		return pv;
	}

	public String getUv() {
		return uv;
	}

	/**
	 * Values from 0 to 999 show as "<0.1", negative values are printed as they are, and larger
	 * ones are divided by 10000 to one decimal place with rounding mode 5 (half down). For
	 * example, 12345 becomes 1.2 and 1000 becomes 0.1.
	 */
	public void setPv(long pv) {
		if(pv>=0 && pv<1000){
			this.pv = "<0.1";
		}else if (pv < 0){
			this.pv = String.valueOf(pv);
		}else{
			BigDecimal bd1 = new BigDecimal(pv);
			BigDecimal bd2 = new BigDecimal(10000);
			BigDecimal result = bd1.divide(bd2,1,5);
			this.pv = result.toString();
		}
	}

	/**
	 * Uses the same formatting as setPv: for example 25000 becomes 2.5, 999 becomes "<0.1" and -1
	 * stays "-1".
	 */
	public void setUv(long uv) {
		if(uv>=0 && uv<1000){
			this.uv = "<0.1";
		} else if (uv < 0){
			this.uv = String.valueOf(uv);
		}else{
			BigDecimal bd1 = new BigDecimal(uv);
			BigDecimal bd2 = new BigDecimal(10000);
			BigDecimal result = bd1.divide(bd2,1,5);
			this.uv = result.toString();
		}
	}

}
