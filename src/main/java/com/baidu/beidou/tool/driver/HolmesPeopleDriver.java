package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMSinanGroupRes;
import com.baidu.beidou.vo.Response;

import java.util.List;

/**
 * 人群包相关Driver
 * 
 * 
 */
public interface HolmesPeopleDriver {

	/**
	 * 用于新建人群包
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param groupName 人群包名称
	 * @param expireDays 有效天数
	 * @param urls 统计链接列表
	 * @return 人群包信息
	 */
	public HMSinanGroupRes saveGroup(Integer userId, Integer channelId,
			String groupName, Integer expireDays, List<String> urls, Integer actionType);

	/**
	 * 编辑人群包名称
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param groupName 人群包名称
	 * @param actionId 人群包ID
	 * @return 人群包信息
	 */
	public HMSinanGroupRes updateGroupName(Integer userId, Integer channelId,
			String groupName, Integer actionId);

	/**
	 * 编辑人群包有效期
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param expireDays 有效天数
	 * @return 人群包信息
	 */
	public HMSinanGroupRes updateGroupExpiration(Integer userId,
			Integer channelId, Integer actionId,
			Integer expireDays);

	/**
	 * 编辑人群包URL列表
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param urls 统计链接列表
	 * @return 人群包信息
	 */
	public HMSinanGroupRes updateGroupUrlList(Integer userId, Integer channelId,
			Integer actionId, List<String> urls, Integer actionType);

	/**
	 * 编辑人群包
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param groupName 人群包名称
	 * @param expireDays 有效天数
	 * @param urls 统计链接列表
	 * @return 人群包信息
	 */
	public HMSinanGroupRes updateGroup(Integer userId, Integer channelId,
			Integer actionId, String groupName, Integer expireDays,
			List<String> urls, Integer actionType);

	/**
	 * 删除人群包
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @return 人群包信息
	 */
	public HMSinanGroupRes delGroup(Integer userId, Integer channelId,
			Integer actionId);

	/**
	 * 断开人群包关系
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @return
	 */
	public HMSinanGroupRes breakGroupRelation(Integer userId, Integer channelId);

	/**
	 * Unlike the other methods here, this returns the generic Response rather than an
	 * HMSinanGroupRes, so no group list can be read from it. It takes only the user ID, with no
	 * channel, group or action ID.
	 */
	public Response getDmpGroupId(Integer userId);

}
