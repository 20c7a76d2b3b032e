package com.baidu.beidou.user.service;

/**
 * 消耗天数
 *
 * @Package: com.baidu.beidou.user.service  
 * @ClassName: ConsumeDaysMgr 
 */
public interface ConsumeDaysMgr {
	/**
	 * 获取预计日消耗天数
	 * 当实时获取的值不为负数时，返回，否则获取oprd的值
	 * 如果该值是负数或者获取不到，则返回错误默认值
	 * 
	 * @param userid userid
	 * @return
	 */
	public int getPreConsumeDay(int userid);
	
}
