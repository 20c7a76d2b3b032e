package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.vo.AppExcludeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: 应用黑名单操作接口</p>
 * <p>Description: 制定应用黑名单操作可应用的业务方法</p> 
 *
 */
public interface AppExcludeFacade {
	
	/**
	 * 获取应用黑名单列表
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param addition
	 * @param withGroupName
	 * @return
	 */
	List<AppExcludeVo> getAppExcludeList(Integer userId, Integer planId, Integer groupId, String addition, boolean withGroupName);
	
	/**
	 * 建立应用黑名单下载需要的ByteArrayOutputStream
	 * @param userId
	 * @param planId
	 * @param fields
	 * @param totalcount
	 * @param planName
	 * @return
	 */
	ByteArrayOutputStream getAppExcludeStream(Integer userId, Integer planId, String[] fields, 
			Integer totalcount, String planName);
	
	/**
	 * 添加应用黑名单
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param group_count
	 * @param appIdList
	 * @param optContentList
	 * @throws ExcludeException
	 */
	void addAppExclude(Integer userId, Integer planId, Integer groupId, 
			Integer group_count, List<Long> appIdList, List<OptContent> optContentList) throws ExcludeException;
	
	/**
	 * Batch form of addAppExclude. The groups arrive as CproGroup objects rather than as a
	 * planId/groupId pair, the Visitor is passed explicitly, and no group count is taken. Like the
	 * single-group add, it may throw ExcludeException.
	 */
	List<Integer> batAddAppExclude(Integer userId, List<CproGroup> groupList, List<Long> appIdList,
			List<OptContent> optContentList, Visitor visitor) throws ExcludeException;
	
	/**
	 * 删除筛选出的应用黑名单
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param appExcludeIds
	 * @param optContentList
	 */
	void delAppExclude(Integer userId, Integer planId, Integer groupId, 
			List<Long> appExcludeIds, List<OptContent> optContentList) throws ExcludeException;
	
	/**
	 * 删除全部的应用黑名单
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param addition
	 * @param optContentList
	 * @throws ExcludeException
	 */
	void delAllAppExclude(Integer userId, Integer planId, Integer groupId, String addition, List<OptContent> optContentList) throws ExcludeException;
	
	/**
	 * 批量暂停应用黑名单
	 * @param userId
	 * @param planId
	 * @param map
	 * @param optContentList
	 */
	void stopAppBatch(Integer userId, Integer planId, Map<Integer, List<Long>> map, 
			List<OptContent> optContentList);
}
