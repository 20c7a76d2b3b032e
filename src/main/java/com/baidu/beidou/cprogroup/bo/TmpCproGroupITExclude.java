/*
 * Serializable subclass of BaseCproGroupIT with no state of its own, built the same way as
 * TmpCproGroupIT.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

public class TmpCproGroupITExclude extends BaseCproGroupIT implements Serializable {

	/**
	 * Same value as in TmpCproGroupIT; because they are separate classes, the two do not clash.
	 */
	private static final long serialVersionUID = -1320537884638084427L;

	public TmpCproGroupITExclude(){
	
	}
    
    public TmpCproGroupITExclude(Long itId, int iid, int iType, int groupId, 
    		int planId, int userId, Date addTime, int addUser){
    	super(itId, iid, iType, groupId, planId, userId, addTime, addUser);
    }
	

}
