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
     * @param memberId
     * @param packType
     * @param packName
     * @return
     */
	public List<PackVo> getPackListByType(Integer memberId, Integer packType, String packName);
	
	/**
	 * 获取所有类型的用户包列表，此时rule字段不包含信息
	 * 1，人群兴趣包
     * 2，网站访问行为包、访客行为包
     * 3，普通关键词包
     * 4，高级关键词包
	 * @param memberId
	 * @return
	 */
	public List<PackVo> getPackListByAllType(Integer memberId);
	
	/**
	 * 查询推广组与包的关系情况
	 * 根据指定的包类型查询某一个用户包和哪些推广组有联系（被哪些推广组选用）
	 * @param memberId
	 * @param packId
     * @param packType
	 * @return
	 */
	public List<PackRelationVo> queryRelatedGroupsByPackIdAndType(Integer memberId, Integer packId, Integer packType);
	
	/**
	 * 查询用户所有包列表（包含各种包类型）
	 * 
	 * @param memberId
	 * @return
	 */
	public List<PackVo> getAllPackList(Integer memberId);
	
	/**
     * 查询用户所有关键词包列表（包含普通关键词包，高级关键词包）
	 * 
	 * @param memberId
	 * @return
	 */
	public List<PackVo> getAllWordPackList(Integer memberId);
	
	/**
     * 查询用户所有允许复用的访问行为包列表, 返回的rule包含包信息(涉及到多个查询..)
	 * 
	 * @param memberId
	 * @return
	 */
	public List<PackVo> getAllExcludePackList(Integer memberId);
	
	/**
     * 查询用户所有允许复用的关键词包列表（包含普通关键词包，高级关键词包）
	 * 
	 * @param memberId
	 * @return
	 */
	public List<PackVo> getAllExcludeWordPackList(Integer memberId);
	
    /**
     * 删除推广组关键词(按推广组ids)
     * 
     * @param gpId2KeywordIds key-gpId；groupId。value-关键词id列表。
     * @param userId
     */
	public void deletePackKeyword(Map<Long, List<Long>> gpId2KeywordIds, Integer userId);
	
	/**
     * 删除推广组人群(按推广组ids)
     * 
     * @param gpId2ITIds key-gpId；groupId。value-兴趣id列表。
     * @param userId
     */
	public void deletePackInterest(Map<Long, List<Integer>> gpId2ITIds, Integer userId);
	
	/**
     * 新建推广组相关包关键词
     * 
     * @param groupId 组id。
     * @param keywordList 关键词列表。
     * @param packType 包类型。3-普通包词包；4-高级词包
     * @throws PackException 
     */
	public void addPackKeyword(Long groupId, List<String> keywordList, int packType) throws PackException;
	
	/**
     * 修改推广组相关包关键词
     * 
     * @param gpId 推广组（组+包）id。
     * @param keywords 关键词列表。
     * @param packType 包类型。3-普通包词包；4-高级词包
     */
	public void modPackKeyword(Long gpId, List<WordPackKeyword> keywords, int packType);
	
	/**
     * 编辑包推广组人群(按组ids)
     * @param gpId 推广组+包id。
     * @param ITIds 兴趣类别ID列表
     * @param groupType
     * @throws PackException
     */
    public void modPackInterest(Long gpId, List<Integer> ITIds, int groupType) throws PackException;
    
    /**
     * 删除推广组相关的包
     * 
     * @param packId 包ID
     * @param packType 包类型
     * @param memberId
     * @param groupNames 返回时，会填上关联推广组信息
     * @param isCanDel 是否直接删除包，如果能删除则不判断关联，否则仍然判断
     */
	public void delPackByPackIdAndType(Integer packId, Integer packType, Integer memberId, 
	        List<OptContent> groupNames, boolean isCanDel);
	
	/**
     * 根据组列表查询兴趣包ID
     * 
     * @param cproGroups
     * @param type GROUP_TYPE_SUBSIC：访问行为定向；GROUP_TYPE_VISITOR：访客行为定向
     * @return （组ID to 包ID列表）
     */
    public Map<Long, List<Integer>> findPackInterestsByGroups(List<CproGroup> cproGroups, int type);
    
    /**
     *  根据推广组+包id查询兴趣包ID
     *  
     * @param userid
     * @param gpIds 推广组+包id
     * @return （推广组+包id to 包ID列表）
     */
    public Map<Long, List<Integer>> findPackInterestsByGpid(Integer userid, Long... gpIds);

    //根据包ID查询包关联的组列表
    public List<PackRelationVo> findRelatedGroupsByPackId(Integer userid, Integer packId);

}
