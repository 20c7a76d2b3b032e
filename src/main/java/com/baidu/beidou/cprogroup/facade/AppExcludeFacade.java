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
	 * @param query
	 * @param orderFlag
	 * @return
	 */
	List<AppExcludeVo> getAppExcludeList(Integer userId, Integer planId, Integer groupId, String query, boolean orderFlag);
	
	/**
	 * 建立应用黑名单下载需要的ByteArrayOutputStream
	 * @param userId
	 * @param planId
	 * @param headers
	 * @param groupId
	 * @param query
	 * @return
	 */
	ByteArrayOutputStream getAppExcludeStream(Integer userId, Integer planId, String[] headers, 
			Integer groupId, String query);
	
	/**
	 * 添加应用黑名单
	 * @param userId
	 * @param opUserId
	 * @param planId
	 * @param groupId
	 * @param appFilters
	 * @param contents
	 * @throws ExcludeException
	 */
	void addAppExclude(Integer userId, Integer opUserId, Integer planId, 
			Integer groupId, List<Long> appFilters, List<OptContent> contents) throws ExcludeException;
	
	/**
	 * Batch form of addAppExclude. The groups arrive as CproGroup objects rather than as a
	 * planId/groupId pair, the Visitor is passed explicitly, and no group count is taken. Like the
	 * single-group add, it may throw ExcludeException.
	 */
	List<Integer> batAddAppExclude(Integer userId, List<CproGroup> groupList, List<Long> appFilters,
			List<OptContent> contents, Visitor visitor) throws ExcludeException;
	
	/**
	 * 删除筛选出的应用黑名单
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param delIds
	 * @param contents
	 */
	void delAppExclude(Integer userId, Integer planId, Integer groupId, 
			List<Long> delIds, List<OptContent> contents) throws ExcludeException;
	
	/**
	 * 删除全部的应用黑名单
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param query
	 * @param contents
	 * @throws ExcludeException
	 */
	void delAllAppExclude(Integer userId, Integer planId, Integer groupId, String query, List<OptContent> contents) throws ExcludeException;
	
	/**
	 * 批量暂停应用黑名单
	 * @param userId
	 * @param opUserId
	 * @param groupAppidMap
	 * @param contents
	 */
	void stopAppBatch(Integer userId, Integer opUserId, Map<Integer, List<Long>> groupAppidMap, 
			List<OptContent> contents);
}
