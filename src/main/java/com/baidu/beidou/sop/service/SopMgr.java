package com.baidu.beidou.sop.service;

import com.baidu.beidou.sop.bo.SopRecord;
import com.baidu.beidou.sop.vo.SopCreateAccountCapsule;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

/**
 * 功能描述:sop manager
 */
public interface SopMgr {

	/**
	 * 根据用户填写的信息自动创建sop账户
	 * @param sopAccountCapsuleList
	 * @param visitor
	 * @return 是否创建成功
	 */
	public boolean createSopAccount(List<SopCreateAccountCapsule> sopAccountCapsuleList,Visitor visitor) throws Exception;

	/**
	 * 某个userid需要sop提示
	 */
	public boolean userNeedSOP(Integer opuserid, Integer datauserid);

	/**
	 * 删除sop产生的的推广组和计划
	 */
	public boolean deleteSopGroupsAndPlans(List<Integer> groupIds,List<Integer> planIds, Visitor user);

	/**
	 * 获取采用率的行业
	 * @param uTradeId
	 * @param count
	 * @return
	 */
	public List<String> getMaxAdoptionSiteTradeByUtrade(Integer uTradeId, int count);

	/**
	 * 获取采用率前几位的兴趣
	 * @param uTradeId
	 * @param count
	 * @return
	 */
	public List<String> getMaxAdoptionInterestByUtrade(Integer uTradeId, int count);

	/**
	 * 查找sop cproplan 的最近一次的创建的记录
	 * @param userid
	 * @return
	 */
	public List<SopRecord> getLastAddTimeSopRecord(Integer userid);
}
