package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroupVT;
import com.baidu.beidou.cprogroup.bo.CproGroupVTSimple;
import com.baidu.beidou.cprogroup.vo.VtPeopleExcludeMapperVo;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * Vt数据dao(变形人数)
 * 
 * 
 */
public interface CproGroupVTDao extends GenericDao<CproGroupVT, Long> {

	/**
	 * Looks up one record by its Long id. Unlike findByIds, no userId is passed here.
	 */
	public CproGroupVT findById(Long id);

	/**
	 * All records for one pid (people id) within a single user.
	 */
	public List<CproGroupVT> findByVtPeopleAndUserId(Long pid, Integer userId);

	/**
	 * Exclusion rows for the given groups of one user, narrowed by query.
	 */
	public List<VtPeopleExcludeMapperVo> findVtPeopleExcludes(Integer userId, List<Integer> groupIds, String query);

	/**
	 * Counts what findVtPeopleExcludes returns for the same userId, groupIds and query. Both calls
	 * need identical arguments for a page and its total to agree.
	 */
	public int countVtPeopleExcludes(Integer userId, List<Integer> groupIds, String query);

	/**
	 * 根据多个id查找变形人数对象
	 * 
	 * @param ids
	 *            变形人数ID列表，不允许null
	 * 
	 * @param userId
	 *            用户ID，不允许为null
	 * 
	 * @return 变形人数对象列表
	 */
	public List<CproGroupVT> findByIds(Integer userId, List<Long> ids);

	/**
	 * 根据多个id删除变形人数对象
	 * 
	 * @param ids
	 *            变形人数ID列表，不允许null
	 * 
	 * @param userId
	 *            用户ID，不允许为null
	 * 
	 * @return 删除的记录数
	 */
	public Integer delByIds(Integer userId, List<Long> ids);

	/**
	 * 根据多个PID删除变形人数对象
	 * 
	 * @param pids
	 *            人群ID列表，不允许null
	 * @param userId
	 *            用户ID，不允许为null
	 * 
	 * @return 删除的行数
	 */
	public Integer delByPids(Integer userId, List<Long> pids);
	
	/**
	 * 根据多个PID及groupId批量删除变形人数
	 * 
	 * @param pids 人群id列表
	 * @param userId
	 * @param groupId 推广组id
	 * @return 删除变形人数的个数
	 */
	public int delByPidsAndGroupId(Integer userId, List<Long> pids, Integer groupId);
	
	/**
	 * 添加一个vt变形人数，并对应的获得id
	 * 
	 * @param vt
	 * @param userId
	 * @return 插入的CproGroupVT对象
	 */
	public CproGroupVT addVTRelation(CproGroupVT vt, Integer userId);

	/**
	 * 同时计算相关的targetType
	 */
	public Long countByRelateType(Integer groupId, Integer userId, Integer relateType, Integer targetType);

	/**
	 * 批量添加Vt变形人数，并保留原有ID
	 * 
	 * @param vtList
	 * @param userId
	 */
	public void insertInBatch(List<CproGroupVT> vtList, Integer userId);

	/**
	 * 根据VtId和UserId批量删除原有的变形人数
	 * 
	 * @param vtIds
	 * @param userId
	 */
	public void delInBatchWithVtIds(List<Long> vtIds, Integer userId);

	/**
	 * 根据推广组Id获得各个Target类型的变形人数关联列表
	 * 
	 * @param groupId
	 * @param userId
	 * @param targetType
	 * @return
	 */
	public List<CproGroupVTSimple> findCompleteByGroup(Integer groupId, Integer userId, Integer targetType);

	/**
	 * 根据推广组Id获得各个Target类型的变形人数关联列表
	 * 
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public List<CproGroupVTSimple> findCompleteByGroupNotSepcifyTargettype(Integer groupId, Integer userId);
}
