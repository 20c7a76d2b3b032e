package com.baidu.beidou.pack.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.exception.PackException;
import com.baidu.beidou.pack.vo.PackRelationVo;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.tool.vo.OptContent;

import java.util.List;
import java.util.Map;

/**
 * 用户包接口
 */
public interface PackFacade {
	
    /**
     * 根据类型获取用户包列表
     * 1，人群兴趣包
     * 2，网站访问行为包、访客行为包
     * 3，普通关键词包
     * 4，高级关键词包
     * 
     * @param userId
     * @param type
     * @param query
     * @return
     */
	public List<PackVo> getPackListByType(Integer userId, Integer type, String query);
	
	/**
	 * 获取所有类型的用户包列表，此时rule字段不包含信息
	 * 1，人群兴趣包
     * 2，网站访问行为包、访客行为包
     * 3，普通关键词包
     * 4，高级关键词包
	 * @param userId
	 * @return
	 */
	public List<PackVo> getPackListByAllType(Integer userId);
	
	/**
	 * 查询推广组与包的关系情况
	 * 根据指定的包类型查询某一个用户包和哪些推广组有联系（被哪些推广组选用）
	 * @param packId
	 * @param packType
     * @param userId
	 * @return
	 */
	public List<PackRelationVo> queryRelatedGroupsByPackIdAndType(Integer packId, Integer packType, Integer userId);
	
	/**
	 * 查询用户所有包列表（包含各种包类型）
	 * 
	 * @param userId
	 * @return
	 */
	public List<PackVo> getAllPackList(Integer userId);
	
	/**
     * 查询用户所有关键词包列表（包含普通关键词包，高级关键词包）
	 * 
	 * @param userId
	 * @return
	 */
	public List<PackVo> getAllWordPackList(Integer userId);
	
	/**
     * 查询用户所有允许复用的访问行为包列表, 返回的rule包含包信息(涉及到多个查询..)
	 * 
	 * @param userId
	 * @return
	 */
	public List<PackVo> getAllExcludePackList(Integer userId);
	
	/**
     * 查询用户所有允许复用的关键词包列表（包含普通关键词包，高级关键词包）
	 * 
	 * @param userId
	 * @return
	 */
	public List<PackVo> getAllExcludeWordPackList(Integer userId);
	
    /**
     * 删除推广组关键词(按推广组ids)
     * 
     * @param packWords
     * @param userId
     */
	public void deletePackKeyword(Map<Long, List<Long>> packWords, Integer userId);
	
	/**
     * 删除推广组人群(按推广组ids)
     * 
     * @param packInterests
     * @param userId
     */
	public void deletePackInterest(Map<Long, List<Integer>> packInterests, Integer userId);
	
	/**
     * 新建推广组相关包关键词
     * 
     * @param gpId
     * @param inputWords
     * @param userId
     * @throws PackException 
     */
	public void addPackKeyword(Long gpId, List<String> inputWords, int userId) throws PackException;
	
	/**
     * 修改推广组相关包关键词
     * 
     * @param gpId 推广组（组+包）id。
     * @param words
     * @param userId
     */
	public void modPackKeyword(Long gpId, List<WordPackKeyword> words, int userId);
	
	/**
     * 编辑包推广组人群(按组ids)
     * @param gpId 推广组+包id。
     * @param interestIds
     * @param userId
     * @throws PackException
     */
    public void modPackInterest(Long gpId, List<Integer> interestIds, int userId) throws PackException;
    
    /**
     * 删除推广组相关的包
     * 
     * @param packId 包ID
     * @param packType 包类型
     * @param userId
     * @param contents
     * @param isNeedToInvokeHolmesApiWhenDelVtPeople
     */
	public void delPackByPackIdAndType(Integer packId, Integer packType, Integer userId, 
	        List<OptContent> contents, boolean isNeedToInvokeHolmesApiWhenDelVtPeople);
	
	/**
     * 根据组列表查询兴趣包ID
     * 
     * @param packGroups
     * @param userId
     * @return （组ID to 包ID列表）
     */
    public Map<Long, List<Integer>> findPackInterestsByGroups(List<CproGroup> packGroups, int userId);
    
    /**
     *  根据推广组+包id查询兴趣包ID
     *  
     * @param userId
     * @param gpId
     * @return （推广组+包id to 包ID列表）
     */
    public Map<Long, List<Integer>> findPackInterestsByGpid(Integer userId, Long... gpId);

    //根据包ID查询包关联的组列表
    public List<PackRelationVo> findRelatedGroupsByPackId(Integer packId, Integer userId);

}
