/*
 * Serializable subclass of BaseCproGroupIT that adds no state. The no-argument constructor leaves
 * defaults, and the other passes all eight values unchanged to the parent.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

public class TmpCproGroupIT extends BaseCproGroupIT implements Serializable {

	private static final long serialVersionUID = -1320537884638084427L;

	public TmpCproGroupIT(){
	
	}
    
    public TmpCproGroupIT(Long itId, int iid, int iType, int groupId, 
    		int planId, int userId, Date addTime, int addUser){
    	super(itId, iid, iType, groupId, planId, userId, addTime, addUser);
    }
	

}
