package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.AttachInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AttachInfo dao interface.
 * 
 */
public interface AttachInfoDao extends BaseDao<Long, AttachInfo> {

	/**
	 * 获取联系信息集合
	 * 
	 * @param groupId
	 * @return
	 */
	public List<AttachInfo> getAttachInfoByGroupId(Integer groupId);

	/**
	 * 获取联系信息集合
	 * 
	 * @param groupIds
	 * @return
	 */
	public List<AttachInfo> getAttachInfoByGroupIds(List<Integer> groupIds);

	/**
	 * 获取联系信息集合
	 * 
	 * @param groupId
	 *            组id
	 * @param attachType
	 *            1电话通2短信息
	 * @return
	 */
	public List<AttachInfo> getAttachInfoByGroupIdAndAttachType(Integer groupId, Integer attachType);

	/**
	 * 获取联系信息集合
	 * 
	 * @param groupIds
	 *            组id链表
	 * @param attachType
	 *            1电话通2短信息
	 * @return
	 */
	public List<AttachInfo> getAttachInfoByGroupIdsAndAttachType(List<Integer> groupIds, Integer attachType);

	/**
	 * 获取联系信息集合
	 * 
	 * @param planId
	 *            计划id
	 * @param attachType
	 *            1电话通2短信息
	 * @return
	 */
	public List<AttachInfo> getAttachInfoByPlanIdAndAttachType(Integer planId, Integer attachType);

	/**
	 * 根据推广组id获取推广组下联系信息，以推广组id为key
	 * 
	 * @param groupIdList
	 * @param attachType
	 *            1->电话通 2->短信通
	 * @return
	 */
	public Map<Integer, AttachInfo> getAttachInfoMapByGroupIdsAndAttachType(List<Integer> groupIdList, Integer attachType);

	/**
	 * 获取联系信息集合
	 * 
	 * @param userId
	 * @param attachType
	 *            1电话通2短信息
	 * @return
	 */
	public List<AttachInfo> getAttachInfoByUserIdAndAttachType(Integer userId, Integer attachType);

	/**
	 * 获取有联系信息的groupId set集合
	 * 
	 * @param planId
	 *            计划id
	 * @param attachType
	 *            1电话通2短信息
	 * @return
	 */
	public Set<Integer> getGroupIdForAttachInfo(Integer planId, Integer attachType);

	/**
	 * 获取有联系信息的groupId set集合
	 * 
	 * @param groupIds
	 *            组id链表
	 * @param attachType
	 *            1电话通2短信息
	 * @return
	 */
	public Set<Integer> getGroupIdForAttachInfo(List<Integer> groupIds, Integer attachType);

	/**
	 * 
	 * 根据userId返回电话列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<String> getUniquePhoneList(Integer userId);

	/**
	 * 
	 * 根据userId返回所有短信电话列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<String> getUniqueMessagePhoneList(Integer userId);

}
