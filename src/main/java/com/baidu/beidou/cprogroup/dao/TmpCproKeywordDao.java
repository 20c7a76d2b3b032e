package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.TmpCproKeyword;

import java.util.List;

/**
 * Temporary keywords use Long group ids.
 */
public interface TmpCproKeywordDao extends BaseDao<Long, TmpCproKeyword> {

	public Long countByGroupId(Long groupId);

	/**
	 * 根据状态数量
	 * 
	 * @param groupId
	 * @param state
	 * @return
	 */
	public Long countByGroupIdState(Long groupId, Integer state);

	/**
	 * 获取分页展现列表
	 * 
	 * @param tmpGroupId
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<TmpCproKeyword> getTmpCproKeywordsByGroup(Long tmpGroupId, int curPage, int pageSize);

	/**
	 * Applies one state to the keyword ids in idList. Returns a boxed Integer.
	 */
	public Integer updateTmpCproKeywordState(List<Long> idList, Integer state);

	/**
	 * 删除tmp关键词
	 * 
	 * @param groupId
	 */
	void delTmpCproKeywordByGroupId(Long groupId);

	/**
	 * 根据组ID查询tmp关键词
	 * 
	 */
	List<TmpCproKeyword> findByGroupId(Long group);
}
