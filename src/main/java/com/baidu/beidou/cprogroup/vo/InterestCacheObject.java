/*
 * Builds a cached tree node for an interest entry, with its id, name, parent, type and order, plus
 * a child list and a set of child keys. Lookups walk the tree recursively: hasChild checks the
 * keys at each level, and getAllChildrenKeys collects the ids of the child objects. clone makes a
 * deep copy so that callers can change a copy without touching the cached tree.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.Interest;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class InterestCacheObject extends BaseVo<Integer> implements Serializable, Cloneable {
	private static final long serialVersionUID = 7115559257388629794L;

	private Integer parentId;
	
	private Integer type;
	
	private Integer orderId;
	
	/**
	 * 存放全部子节点的key值，用于判断是否包含某个节点
	 */
	private Set<Integer> childrenKeys = new HashSet<Integer>();

	/**
	 * 子节点列表
	 */
	private List<InterestCacheObject> children = new LinkedList<InterestCacheObject>();

	public InterestCacheObject(){
		super();
	}
	
	/**
	 * Copies scalar fields only; children and childrenKeys start empty and must be filled by the
	 * caller.
	 */
	public InterestCacheObject(Interest interest){
		this.setId(interest.getInterestId());
		this.setName(interest.getName());
		this.parentId = interest.getParentId();
		this.type = interest.getType();
		this.orderId = interest.getOrderId();
	}

	public Integer getParentId() {
		return parentId;
	}

	public List<InterestCacheObject> getChildren() {
		return children;
	}
	
	public Integer getType(){
		return type;
	}

	public Set<Integer> getChildrenKeys() {
		return childrenKeys;
	}

	/**
	 * An empty children list returns false at once, even if childrenKeys holds entries. Otherwise
	 * the direct key set is checked first and then each subtree in order, so a match at any depth
	 * returns true.
	 */
	public boolean hasChild(Integer interestId) {
		if (children == null || children.size() == 0) {
			return false;
		} else {
			if (childrenKeys.contains(interestId)) {
				return true;
			}
			for (InterestCacheObject vo : children) {
				if (vo.hasChild(interestId)) {
					return true;
				}
			}
			return false;
		}
	}
		
	/**
	 * Collects ids depth first in pre-order from the children list, not from childrenKeys. For a
	 * child A with children B and C, the result is [A, B, C].
	 */
	public List<Integer> getAllChildrenKeys(){
		List<Integer> allChildrenKeys = new LinkedList<Integer>();
		for(InterestCacheObject o:children){
			allChildrenKeys.add(o.getId());
			allChildrenKeys.addAll(o.getAllChildrenKeys());
		}
		return allChildrenKeys;
	}
	

	/**
	 * Makes a deep copy: the key set is copied into a new HashSet and each child is cloned
	 * recursively, so changing the clone leaves this node's collections untouched.
	 */
	@Override
	public InterestCacheObject clone(){
		InterestCacheObject clone = new InterestCacheObject();
		clone.setId(this.getId());
		clone.setName(this.getName());
		clone.parentId = this.getParentId();
		clone.type = this.getType();
		clone.orderId = this.orderId;
		clone.childrenKeys = new HashSet<Integer>(this.childrenKeys);
		for (InterestCacheObject o:this.children){
			clone.children.add(o.clone());
		}
		return clone;
	}

	/**
	 * type is an Integer that is unboxed for the comparison, so a node whose type is null throws
	 * NullPointerException here.
	 */
	public final boolean isAbstractPeople()
	{
		 return this.type == 1;
	}

	public Integer getOrderId() {
		return orderId;
	}
	
}
