package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.exception.GroupPackException;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.cprogroup.vo.PackITVo;
import com.baidu.beidou.cprogroup.vo.PackKeywordVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.APIResult;

import java.util.List;
import java.util.Map;

/**
 * <p>Title: 推广组组合的业务操作接口</p>
 * <p>Description: 制定推广组组合可以进行的相关业务操作</p> 
 *
 */
public interface GroupPackFacade {
	/**
	 * 获取计划下的排除组合列表
	 * @param userId
	 * @param planId
	 * @return
	 */
	public List<GroupPack> getExcludePackList(Integer userId, Integer planId);
	
	/**
	 * 获取组合界面的展示信息
	 * 
	 * @param userId
	 * @param planId
	 * @return
	 */
	public Map<String, List<?>> retrievePack(Integer userId, Integer planId);
	
	/**
	 * 根据层级获取关键词包中已保存的关键词
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @return
	 */
	public List<PackKeywordVo> findKeywordByLevel(Integer userId, Integer planId, Integer groupId);
	
	/**
	 * 根据groupPackId获取关键词包中已保存的关键词
	 * @param gpackId
	 * @return
	 */
	public List<PackKeywordVo> findKeywordByGpId(Long gpackId);
	
	/**
	 * 根据层级获取关键词包中已保存的关键词数量
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @return
	 */
	public int countKeywordByLevel(Integer userId, Integer planId, Integer groupId);
	
	/**
	 * 根据groupPackId获取关键词包中已保存的关键词数量
	 * @param gpackId
	 * @return
	 */
	public int countKeywordByGpId(Long gpackId);
	
	/**
	 * 根据引用的组合ID得到组合名称
	 * @param userId
	 * @param refPackIds
	 * @return
	 */
	public Map<Integer, Map<String, Object>> getPackNameByRefPackId(int userId, List<Integer> refPackIds);
	
	/**
	 * 保存临时推广组组合
	 * 
	 * @param addRawGroupPackVoList
	 * @param delRawGroupPackVoList
	 * @param tmpGroup
	 * @param accountManager
	 */
	public void saveTmpGroupPack(List<GroupPackVo> addRawGroupPackVoList, List<GroupPackVo> delRawGroupPackVoList, TmpCproGroup tmpGroup, Visitor accountManager);
	
	/**
	 * 删除临时组组合
	 * @param tmpGroupId
	 * @param userId
	 * @param accountManager
	 */
	public void deleteTmpGroupPack(Long tmpGroupId, int userId, Visitor accountManager);
	
	/**
	 * 提交推广组组合
	 * 
	 * @param addRawGroupPackVoList
	 * @param delRawGroupPackVoList
	 * @param group
	 * @param accountManager
	 */
	public void commitGroupPack(List<GroupPackVo> addRawGroupPackVoList, List<GroupPackVo> delRawGroupPackVoList, CproGroup group, Visitor accountManager);
	
	/**
	 * 获取临时组组合界面的展示信息
	 * 
	 * @param userId
	 * @param tmpGroupId
	 * @return
	 */
	public Map<String, List<?>> retrieveTmpGroupPack(int userId, Long tmpGroupId);
	
	/**
	 * 解析并更新推广组组合
	 *
	 * @param strListA
	 * @param strListB
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @param accountManager
	 * @param optList
	 */
	public void parseAndUpdateGroupPackList(List<String> strListA,
											List<String> strListB, int userId, int planId,
											int groupId, Visitor accountManager, List<OptContent> optList);
	
	
	/**
	 * Overload that takes a single list of lines instead of the strListA/strListB pair. It names
	 * the log list optContentList where the other overload uses optList.
	 */
	public void parseAndUpdateGroupPackList(List<String> groupPackLines, 
            int userId, int planId, int groupId, 
            Visitor accountManager, List<OptContent> optContentList);
	
	
	/**
	 * 根据层级获取通投数据
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @return
	 */
	public List<PackITVo> findPackITByLevel(Integer userId, Integer planId, Integer groupId);
	
	/**
	 * 根据groupPackId获取通投数据
	 * @param gpId
	 * @return
	 */
	public List<PackITVo> findAdvancdePackITByGpId(Long gpId);
	
	/**
	 * 根据层级获取推广组组合数据
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @return
	 */
	public List<GroupPackVo> findGroupPackVoByLevel(Integer userId, Integer planId, Integer groupId);
	
   /**
    * 校验推广组组合
    * @param userId
    * @param planId
    * @param accountInterestGroupList
    * @param systemInterestGroupList
    */
    void validateGroupPack(int userId, int planId,List<GroupPackVo> accountInterestGroupList, List<GroupPackVo> systemInterestGroupList); 
    
    /**
     * 推广组组合中有通投的返回true
     * @param userId
     * @param groupPackList
     * @return
     */
    boolean hasItInGroupPackList(int userId, List<GroupPack> groupPackList);
    
    /**
     * 推广组组合中是否包含关键词
     * @param userId
     * @param groupPackList
     * @return
     */
    boolean hasKeywordInGroupPackList(int userId, List<GroupPack> groupPackList);
    
    /**
     * 根据推广组组合id批量查询是否处于优化中
     * 
     * @param groupPackIds
     * @return
     */
    Map<Long, Boolean> checkPackOptimizedByGpIds(List<Long> groupPackIds);
    
    /**
     * 添加或设置推广组关键词组合
     * @param userId
     * @param planId
     * @param groupId
     * @param type 添加类型
     * @param newPackVoList 新关键词组合集合
     * @param isExistGoodPack 是否存在优质关键词组合
     * @param isExistAdvance 是否存在增量包
     * @param optList 操作日志
     * @return
     * @throws GroupPackException 
     */
    APIResult<GroupPack> addOrSetGroupPack4API(Integer userId,
            Integer planId, Integer groupId, Integer type,
            List<GroupPackVo> newPackVoList, boolean isExistGoodPack,
            boolean isExistAdvance, List<OptContent> optList) throws GroupPackException;
    
    /**
     * 删除推广组关键词组合
     * @param userId
     * @param planId
     * @param groupId
     * @param type 删除的关键词组合类型
     * @param delPackVoList 删除的关键词组合vo对象
     * @param optList 操作日志
     * @return
     * @throws GroupPackException 
     */
	APIResult<GroupPack> delGroupPack4API(Integer userId, Integer planId,
			Integer groupId, Integer type, List<GroupPackVo> delPackVoList,
			List<OptContent> optList) throws GroupPackException;
	
	/**
	 * 删除多个推广组下的通投组合
	 * @param groups
	 * @param userId
	 * @param accountManager
	 */
	void deleteITGroupPacks(List<CproGroup> groups, Integer userId,
			Visitor accountManager);
	
	/**
	 * 
	 * @param gpIds
	 * @param userId
	 * @param optContentList
	 * @param visitor
	 * @return
	 */
	boolean deleteGroupPackAndOptimizedAdvancedPackByGpIds(List<Long> gpIds,
			Integer userId, List<OptContent> optContentList, Visitor visitor);
}
