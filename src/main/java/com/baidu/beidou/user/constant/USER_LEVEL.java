/*
 * Lists user levels, each tied to a fixed int code read through getValue. The codes do not follow
 * declaration order, for example SERVICER 20202 comes before AUDITER 20201, so ordinal() does not
 * give the code.
 */
package com.baidu.beidou.user.constant;

public enum USER_LEVEL {
	
	// 普通
	USER_LEVEL_NORMAL(10101), 			//普通用户 
	USER_LEVEL_CLIENT(10104), 			//大客户
	
	USER_LEVEL_AGENT_SALER(10201), 		//代理商销售
	USER_LEVEL_RGNAGENT_SALER(10202), 	//代理商区域销售
	USER_LEVEL_NOAAGENT_SALER(10205),  	//具体代理商销售
	USER_LEVEL_SERVICER(20202), 		//客户代表
	USER_LEVEL_AUDITER(20201), 			//审计员

	USER_LEVEL_DERICT_SALER(20301), 	//大区经理
	USER_LEVEL_SUBDERICT_SALER(20302), 	//共用大区经理
	USER_LEVEL_BRANCH_SALER(20801), 	//客服负责人
	USER_LEVEL_SUBBRANCH_SALER(20802); 	//超级销售
	
	private int value;
	
	private USER_LEVEL(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
}
