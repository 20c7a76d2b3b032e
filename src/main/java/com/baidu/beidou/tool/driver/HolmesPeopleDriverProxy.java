package com.baidu.beidou.tool.driver;

import com.baidu.beidou.tool.driver.vo.HMMapRes;
import com.baidu.beidou.tool.driver.vo.HMSinanGroupRes;

import java.util.List;
import java.util.Map;

/**
 * 注意：这个接口不能再用！！！！用HolmesPeopleDriver替代！！！。
 * 
 * 人群包相关Driver
 * 
 * 
 */
@Deprecated
public interface HolmesPeopleDriverProxy {

	/**
	 * 用于新建人群包
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param groupName 人群包名称
	 * @param expireDays 有效天数
	 * @param urls 统计链接列表
	 * @param extraParams 扩展信息
	 * @return 人群包信息
	 */
	public HMSinanGroupRes createGroup(Integer userId, Integer channelId,
			String groupName, Integer expireDays, List<String> urls,
			Map<String, String> extraParams);

	/**
	 * 编辑人群包名称
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param groupName 人群包名称
	 * @param extraParams 扩展信息
	 * @return 人群包信息
	 */
	public HMMapRes modifyGroupName(Integer userId, Integer channelId,
			Integer actionId, String groupName, Map<String, String> extraParams);

	/**
	 * 编辑人群包有效期
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param expireDays 有效天数
	 * @param extraParams 扩展信息
	 * @return 人群包信息
	 */
	public HMMapRes modifyGroupExpiration(Integer userId, Integer channelId,
			Integer actionId, Integer expireDays, Map<String, String> extraParams);

	/**
	 * 编辑人群包URL列表
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param urls 统计链接列表
	 * @param extraParams 扩展信息
	 * @return 人群包信息
	 */
	public HMMapRes modifyGroupUrlList(Integer userId, Integer channelId,
			Integer actionId, List<String> urls, Map<String, String> extraParams);

	/**
	 * 编辑人群包
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param groupName 人群包名称
	 * @param expireDays 有效天数
	 * @param urls 统计链接列表
	 * @param extraParams 扩展信息
	 * @return 人群包信息
	 */
	public HMMapRes modifyGroup(Integer userId, Integer channelId,
			Integer actionId, String groupName, Integer expireDays,
			List<String> urls, Map<String, String> extraParams);

	/**
	 * 删除人群包
	 * 
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param extraParams 扩展信息
	 * @return 人群包信息
	 */
	public HMMapRes deleteGroup(Integer userId, Integer channelId,
			Integer actionId, Map<String, String> extraParams);

	/**
	 * 断开人群包关系
	 * 
	 * @param userId 用户ID
	 * @param channelId 渠道ID
	 * @param actionId 人群包ID
	 * @param extraParams 扩展信息
	 * @return
	 */
	public HMMapRes breakGroupRelation(Integer userId, Integer channelId,
			Integer actionId, Map<String, String> extraParams);

}
