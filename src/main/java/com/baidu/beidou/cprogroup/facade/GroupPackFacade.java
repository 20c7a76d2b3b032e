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
	 * @param groupid
	 * @param userid
	 * @return
	 */
	public List<GroupPack> getExcludePackList(Integer groupid, Integer userid);
	
	/**
	 * 获取组合界面的展示信息
	 * 
	 * @param userid
	 * @param groupid
	 * @return
	 */
	public Map<String, List<?>> retrievePack(Integer userid, Integer groupid);
	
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
	 * @param gpId
	 * @return
	 */
	public List<PackKeywordVo> findKeywordByGpId(Long gpId);
	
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
	 * @param gpId
	 * @return
	 */
	public int countKeywordByGpId(Long gpId);
	
	/**
	 * 根据引用的组合ID得到组合名称
	 * @param userId
	 * @param refPackIdList
	 * @return
	 */
	public Map<Integer, Map<String, Object>> getPackNameByRefPackId(int userId, List<Integer> refPackIdList);
	
	/**
	 * 保存临时推广组组合
	 * 
	 * @param selectedGroupPackVoList
	 * @param excludeGroupPackVoList
	 * @param tmpCproGroup
	 * @param visitor
	 */
	public void saveTmpGroupPack(List<GroupPackVo> selectedGroupPackVoList, List<GroupPackVo> excludeGroupPackVoList, TmpCproGroup tmpCproGroup, Visitor visitor);
	
	/**
	 * 删除临时组组合
	 * @param tmpGroupId
	 * @param userId
	 * @param visitor
	 */
	public void deleteTmpGroupPack(Long tmpGroupId, int userId, Visitor visitor);
	
	/**
	 * 提交推广组组合
	 * 
	 * @param selectedGroupPackVoList
	 * @param excludeGroupPackVoList
	 * @param cproGroup
	 * @param visitor
	 */
	public void commitGroupPack(List<GroupPackVo> selectedGroupPackVoList, List<GroupPackVo> excludeGroupPackVoList, CproGroup cproGroup, Visitor visitor);
	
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
	 * @param selectedPackStr
	 * @param excludePackStr
	 * @param groupId
	 * @param planId
	 * @param userId
	 * @param visitor
	 * @param contents
	 */
	public void parseAndUpdateGroupPackList(List<String> selectedPackStr,
											List<String> excludePackStr, int groupId, int planId,
											int userId, Visitor visitor, List<OptContent> contents);
	
	
	/**
	 * Overload that takes only selectedPackStr instead of the selectedPackStr/excludePackStr pair.
	 * It updates the selected packs only; stored excludes are left unchanged.
	 */
	public void parseAndUpdateGroupPackList(List<String> selectedPackStr, 
            int groupId, int planId, int userId, 
            Visitor visitor, List<OptContent> contents);
	
	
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
    * @param selectedGroupPackVoList
    * @param excludeGroupPackVoList
    */
    void validateGroupPack(int userId, int planId,List<GroupPackVo> selectedGroupPackVoList, List<GroupPackVo> excludeGroupPackVoList); 
    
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
     * @param gpIdList
     * @return
     */
    Map<Long, Boolean> checkPackOptimizedByGpIds(List<Long> gpIdList);
    
    /**
     * 添加或设置推广组关键词组合
     * @param userId
     * @param opUserId
     * @param planId
     * @param groupId 推广组Id
     * @param packs 新关键词组合集合
     * @param isOverride 是否删除推广组原有的组合
     * @param exitWhenValidationFail 校验失败时是否立即返回
     * @param contents 操作记录
     * @return
     * @throws GroupPackException 
     */
    APIResult<GroupPack> addOrSetGroupPack4API(Integer userId,
            Integer opUserId, Integer planId, Integer groupId,
            List<GroupPackVo> packs, boolean isOverride,
            boolean exitWhenValidationFail, List<OptContent> contents) throws GroupPackException;
    
    /**
     * 删除推广组关键词组合
     * @param userId
     * @param opUserId
     * @param planId
     * @param groupId
     * @param packs 删除的关键词组合vo对象
     * @param contents
     * @return
     * @throws GroupPackException 
     */
	APIResult<GroupPack> delGroupPack4API(Integer userId, Integer opUserId,
			Integer planId, Integer groupId, List<GroupPackVo> packs,
			List<OptContent> contents) throws GroupPackException;
	
	/**
	 * 删除多个推广组下的通投组合
	 * @param packGroups
	 * @param userId
	 * @param visitor
	 */
	void deleteITGroupPacks(List<CproGroup> packGroups, Integer userId,
			Visitor visitor);
	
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
