package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.vo.KeywordInfoLite;
import com.baidu.beidou.user.bo.User;

import java.util.List;

/**
 * 关键词dao层
 * 
 * 
 */
public interface CproKeywordDao extends BaseDao<Long, CproKeyword> {
	/**
	 * 获取关键词数目
	 * 
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public Long countByGroupId(Integer groupId, Integer userId);

	/**
	 * 按状态获取关键词数目
	 * 
	 * @param groupId
	 * @param state
	 * @param userid
	 * @return
	 */
	public Long countByGroupIdState(Integer groupId, Integer state, Integer userid);

	/**
	 * 根据关键词id获取关键词
	 * 
	 * @param word
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public List<CproKeyword> findByWordIds(List<Long> word, Integer groupId, Integer userId);

	/**
	 * 根据wordIds和推广组id获取数据。只有wordId, wordName, groupId有内容
	 */
	public List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId);

	/**
	 * 通过wordIds和userId获取数据。只有wordId, wordName, groupId有内容
	 */
	public List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, int userId);

	/**
	 * 根据推广组id获取关键词列表
	 * 
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public List<CproKeyword> findByGroupId(Integer groupId, Integer userId);

	/**
	 * 根据推广组id和关键字的id列表，获取关键字列表
	 * 
	 * @param groupIds
	 * @param wordIds
	 * @param userId
	 * @return
	 */
	public List<CproKeyword> findByGroupIdsAndwordIds(List<Integer> groupIds, List<Integer> wordIds, int userId);

	/**
	 * 根据推广组id删除关键词
	 * 
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public Integer delKeywordsByGroupId(Integer groupId, Integer userId);

	/**
	 * 根据推广组id列表和关键词id列表删除关键词
	 * 
	 * @param groupIds
	 * @param wordIds
	 * @param userId
	 * @return
	 */
	public int deleteCproKeywords(List<Integer> groupIds, List<Integer> wordIds, Integer userId);

	/**
	 * 分页获取关键词
	 * 
	 * @param groupId
	 * @param userId
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproKeyword> getCproKeywordsByGroup(Integer groupId, Integer userId, int curPage, int pageSize);

	/**
	 * 根据组和状态分页获取关键词
	 * 
	 * @param groupId
	 * @param userId
	 * @param curPage
	 * @param pageSize
	 * @param state
	 * @return
	 */
	public List<CproKeyword> getCproKeywordsByGroupAndState(Integer groupId, Integer userId, int curPage, int pageSize,
			Integer... state);

	/**
	 * 遍历该用户名下的所有关键词
	 * 
	 * @param user
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproKeyword> getCproKeywordsByUser(User user, int curPage, int pageSize);

	/**
	 * 筛选该用户下所有关键词的个数
	 * 
	 * @param user
	 * @return Long
	 */
	public Long countCproKeywordsByUser(User user);

	/**
	 * 根据计划名查询关键词
	 * 
	 * @param user
	 * @param planName
	 * @param curPage
	 * @param pageSize
	 * 
	 * @return List<CproKeyword>
	 */
	public List<CproKeyword> findByPlanNamePartial(User user, String planName, int curPage, int pageSize);

	/**
	 * 根据组名查询关键词
	 * 
	 * @param user
	 * @param groupName
	 *            组名
	 * @param curPage
	 * @param pageSize
	 * 
	 * @return List<CproKeyword>
	 */
	public List<CproKeyword> findByGroupNamePartial(User user, String groupName, int curPage, int pageSize);

	/**
	 * 按关键词名查询关键词
	 * 
	 * @param user
	 * @param wordName
	 * @param curPage
	 * @param pageSize
	 * 
	 * @return List<CproKeyword>
	 */
	public List<CproKeyword> findByWordNamePartial(User user, String wordName, int curPage, int pageSize);

	/**
	 * 根据层级删除关键词
	 * 
	 * @param groupId
	 * @param planId
	 * @param user
	 * @return
	 */
	public Integer deleteCproKeywordByLevelId(Integer groupId, Integer planId, User user);

	/**
	 * 根据层级查询关键词
	 * 
	 * @param groupId
	 * @param planId
	 * @param user
	 * @return
	 */
	public List<CproKeyword> findByLevelId(Integer groupId, Integer planId, User user);

	/**
	 * 根据层级统计关键词总量
	 * 
	 * @param groupId
	 * @param planId
	 * @param userId
	 * @return
	 */
	public Long countKeywordByLevelId(Integer groupId, Integer planId, Integer userId);

	/**
	 * 根据关键词id获取userId
	 * 
	 * @param keywordids
	 * @param user
	 * @return
	 */
	public List<Integer> findUserIdByKeywordIds(List<Long> keywordids, User user);

	/**
	 * 根据wordId获取userId
	 * 
	 * @param wordids
	 * @param groupId
	 * @param user
	 * @return
	 */
	public List<Integer> findUserIdByWordIds(List<Long> wordids, Integer groupId, User user);

	/**
	 * 根据组id列表找出所有关键词
	 * 
	 * @param groupIds
	 * @param userId
	 * @return
	 */
	public List<CproKeyword> findByGroupIds(List<Integer> groupIds, Integer userId);

	/**
	 * 根据推广组id列表删除关键词
	 * 
	 * @param groupIds
	 * @param userId
	 * @return
	 */
	public int deleteByGroupIds(List<Integer> groupIds, Integer userId);

	/**
	 * 根据id列表找寻所有的非删除的符合条件的关键词
	 * 
	 * @param ids
	 * @return
	 */
	public List<CproKeyword> findByIds(List<Long> ids);

	/**
	 * 根据组id列表求出非删除的关键词的统计
	 * 
	 * @param groupIds
	 * @return
	 */
	public int countByGroupIds(List<Integer> groupIds);

	/**
	 * 按userId和wordId修改wordGrade和wordState
	 */
	public int updateKeywordGradeAndState(Integer groupId, List<Long> keywordIds, int state);

	/**
	 * 在线 通过wordId修改关键字状态
	 * 
	 * @param groupId
	 * @param keywordIds
	 * @return
	 */
	public int updateKeywordOnline(Integer groupId, List<Long> keywordIds);

	/**
	 * 下线 通过wordId修改关键字状态
	 * 
	 * @param groupId
	 * @param keywordIds
	 * @return
	 */
	public int updateKeywordOffline(Integer groupId, List<Long> keywordIds);
}
