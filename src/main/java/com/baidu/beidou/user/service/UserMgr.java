package com.baidu.beidou.user.service;

import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.exception.UserStateDisableException;
import com.baidu.beidou.user.vo.UserApplyInfo;

import java.util.List;

/**
 * 用户服务接口
 *
 */
public interface UserMgr {

	/**
	 * The cache flag and pool name are chosen per call. This overload and the one-argument one
	 * below both declare UserStateDisableException, so callers of either must handle a disabled
	 * user.
	 */
	public Visitor getUserByUserId(Integer userId, boolean isMccRole, String mccUserName) throws UserStateDisableException;

	/**
	 * 
	 * @param userId
	 *            uc 中的userid
	 * @return
	 * @throws UserStateDisableException
	 */
	public Visitor getUserByUserId(Integer userId) throws UserStateDisableException;
	
	/**
	 * 
	 * @param sfid
	 * @return
	 */
	public User findUserBySFid(int sfid);

	/**
	 * Function: 获取每次查询的有效用户记录数
	 * 
	 * @param perPage
	 * @return
	 */
	public int pageEffectiveUser(int perPage);

	/**
	 * Function: 获取有效userid
	 * 
	 * @param perPage
	 * @param page
	 * @return
	 */
	public List<User> findEffectiveUser(int perPage, int page);

	/**
	 * Function: 获取所有有效用户userid
	 * 
	 * @return
	 */
	public List<Integer> findAllEffectiveUserid();

	/**
	 * 判断targetUserId是否在visitorUserId的数据权限范围内。 可用于判断visitorUserId对targetUserId的数据访问权限。
	 * 
	 * @param datauser
	 * @param opuser
	 * @return
	 */
	public boolean hasDataPrivilege(String requestPrivilege, int opuser, int datauser);

	/**
	 * 保存或更新用户
	 * 
	 * @param user
	 *            待保存用户
	 * @return 操作成功，返回保存后的值
	 */
	public User saveOrUpdateUser(User user);

	/**
	 * 修改用户在Balance状态表中的绑定状态为指定相同状态
	 * @param userId 修改用户的UserId
	 * @param balanceStat 余额状态
	 */
	public void modUserBalanceStat( Integer userId, Integer balanceStat);
	/**
	 * 根据应用ID获得申请者相关信息。
	 * @param userid
	 * @return
	 */
	public UserApplyInfo getUserApplyInfo(int userid);
	
	
	/**
	 * Function:根据userName查找用户
	 * 用户名为6-20位字母数字下划线及邮箱@及95法则半角42位以内的人名	
	 * 1.支持精确匹配
	 * 
	 * @param userName
	 * @return
	 */
	public List<User> findUserByUserName(String userName);

	/**
	 * 更新SF字段(用户状态)
	 * @param user
	 */
	public void updateUserSFStatus(User user);
	
	/**
	 * 获得用户近7天每日平均消耗
	 * @param userid
	 * @return
	 */
	public double getWeekAvgCost(Integer userid);

	/**
	 * 设置用户分类
	 * @param userId
	 */
	public void setUserBdClassify(int userId, int classify);
	
	/**
	 * 获得用户的分类
	 * @param userId
	 * @return
	 */
	public int getUserBdClassify(int userId);
	
	/**
	 * 获取用户所属大行业
	 * @param userId
	 * @return
	 */
	public Integer getUserTradeId(int userId);

	/**
	 * 获取用户在网盟跳过搜索下的大行业id
	 * 如果用户不在白名单之内，返回-1
	 * 如果用户在白名单中，但是用户的网盟大行业id出错，返回第一线
	 * @param userId
	 * @return
	 */
	public int getUserTradeIdInWhiteList(int userId);
}
