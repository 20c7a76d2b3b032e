package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.exception.DuplicateInterestException;
import com.baidu.beidou.cprogroup.exception.InterestNotFoundExpception;
import com.baidu.beidou.cprogroup.exception.NoSelectedInterestException;
import com.baidu.beidou.cprogroup.exception.TooManyInterestException;
import com.baidu.beidou.cprogroup.vo.GroupITInfo;
import com.baidu.beidou.cprogroup.vo.GroupPackInterestKey;
import com.baidu.beidou.cprogroup.vo.InterestVo;
import com.baidu.beidou.cprogroup.vo.InterestVo4Report;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 推广组兴趣定向操作接口
 * 
 */
public interface CproITFacade {

    /**
     * 获取通投表单
     * 
     * @param userId
     * @param tmpGroupId
     * @param interestIds
     * @param srchIds
     * @param packIds
     * @param isAdvanced
     * @return
     */
    public Map<String, List<?>> retrieveTmpGroupITForm(int userId, int tmpGroupId, List<Integer> interestIds,
            List<Integer> srchIds, List<Integer> packIds, boolean isAdvanced);

    /**
     * Same inputs as retrieveTmpGroupITForm but without a tmpGroupId. The returned values are
     * List<?>, so callers must cast each entry to the element type they expect.
     */
    public Map<String, List<?>> getTmpGroupITForm(final int userId, final List<Integer> interestIds, final List<Integer> srchIds,
    		List<Integer> packIds, boolean isAdvanced);

    /**
     * Group-level counterpart of getTmpGroupITForm; it adds planId and groupId ahead of the same
     * id lists.
     */
    public Map<String, List<?>> getGroupITForm(final int userId, final int planId, final int groupId,
            final List<Integer> interestIds, final List<Integer> srchIds, List<Integer> packIds, boolean isAdvanced);
    
    /**
     * 保存临时组通投
     * 
     * @param userId
     * @param itList
     * @param srchKeywordList
     * @param tmpGroupId
     * @param isAdvanced
     * @param accountManager
     * @throws InterestNotFoundExpception
     * @throws TooManyInterestException
     * @throws NoSelectedInterestException
     */
    public void saveTmpGroupIT(int userId, List<Integer> itList, List<Integer> srchKeywordList, int tmpGroupId, int isAdvanced,
            Visitor accountManager) throws InterestNotFoundExpception, TooManyInterestException, NoSelectedInterestException;

    /**
     * This id-based overload takes isAdvanced as a primitive int, so it cannot be passed null.
     * Unlike the CproGroup overload below, it has no calIdea argument.
     */
    public GroupITInfo saveGroupIT(int userId, List<Integer> itList, int groupId, int isAdvanced, Visitor accountManager)
            throws InterestNotFoundExpception, TooManyInterestException, NoSelectedInterestException, DuplicateInterestException;


    /**
     * 保存推广组通投，返回保存后的通投信息
     * 
     * @param group
     * @param itList
     * @param isAdvanced
     * @param visitor
     * @param calIdea
     * @return
     * @throws InterestNotFoundExpception
     * @throws TooManyInterestException
     * @throws DuplicateInterestException
     * @throws NoSelectedInterestException
     */
    public GroupITInfo saveGroupIT(
            CproGroup group,
            List<Integer> itList, Integer isAdvanced,
            Visitor visitor, int calIdea) throws InterestNotFoundExpception,
            TooManyInterestException, NoSelectedInterestException,
            DuplicateInterestException;
    
	/**
	 * 查询Key的通投关键词
	 *
	 * @param groupPackIdByPrice
	 * @param type
	 */
	public Map<GroupPackInterestKey, List<InterestVo4Report>> querySrchsInterest(
			Map<GroupPackInterestKey, List<Integer>> groupPackIdByPrice, int type);

	/**
	 * Takes the same key map shape as querySrchsInterest, with siteIds as an extra first argument.
	 */
	Map<GroupPackInterestKey, List<InterestVo4Report>> queryGroupInterest(List<Integer> siteIds,
			Map<GroupPackInterestKey, List<Integer>> keyMap, int type);

	public void deleteAllGroupItByTmpGroupId(int tmpGroupId, Visitor visitor);

	public void deleteGroupItByGroupIds(List<Integer> groupIds, Visitor visitor);
	
	public void deleteGroupItByGroupAndInterests(Map<Integer, List<Integer>> groupInterestMap, Visitor visitor);

	public void deleteGroupItExcludeByGroupIds(List<Integer> groupIds, Visitor visitor);
	
	/**
	 * isAdvanced comes before groupId here but after it in addGroupIT. Both are int, so swapping
	 * them still compiles and passes the wrong value.
	 */
	public void addGroupITExclude(int userId, List<Integer> itIds, int isAdvanced, int groupId, Visitor visitor);

	/**
	 * groupId and isAdvanced are in the opposite order to addGroupITExclude; check call sites when
	 * editing either method.
	 */
	public void addGroupIT(int userId, List<Integer> itIds, int groupId, int isAdvanced, Visitor visitor);

	public List<InterestVo4Report> findExcludeItByGroupIds(List<Integer> validGroupIds, int userId);
	
	/**
	 * Takes a Set and a List of ids and returns a Set, so duplicate ids in itIds can appear only
	 * once in the result.
	 */
	Set<Integer> merge(Set<Integer> groupInterestsIds, List<Integer> itIds);
	
	public GroupITInfo getGroupITInfo(int UserId, int groupId);
	
	/**
	 * 删除推广组下的排除通投
	 * @param needDeleteItExcludeIdsMap	key为推广组id，value为要删除的通投id列表
	 * @param visitor
	 */
	void deleteGroupItExcludeByGroupAndInterests(
			Map<Integer, List<Integer>> needDeleteItExcludeIdsMap,
			Visitor visitor);

	/**
	 * 保存排除通投
	 * 
	 * @param userId
	 * @param itIdList
	 *            通投ID列表
	 * @param isAll
	 * @param groupId
	 *            推广组Id
	 * @param accountManager
	 */
	public void saveGroupITExclude(Integer userId, List<Integer> itIdList, Integer isAll,
			Integer groupId, Visitor accountManager)
			throws InterestNotFoundExpception, TooManyInterestException;
	
	/**
	 * 同时设置多个推广组的排除通投
	 * @param groupList		推广组
	 * @param itIdList		通投ID
	 * @param isAll			对应itIdList类型标识
	 * @param accountManager
	 * @throws InterestNotFoundExpception
	 */
	List<Integer> batSaveGroupITExclude(List<CproGroup> groupList,
			List<Integer> itIdList, Integer isAll, Visitor accountManager)
			throws InterestNotFoundExpception;

	
	/**
	 * 根据packId得到通投表单
	 * @param packId
	 * @param userId
	 * @return
	 */
	Map<String, List<?>> getPackITForm(Long packId, Integer userId);
	
	/**
	 * getPotentialIt takes the same three parameters; isBJUser is a primitive flag and cannot be
	 * null.
	 */
	List<InterestVo> getDesiredIt(Integer interestType, List<Integer> siteIds, boolean isBJUser);

	List<InterestVo> getPotentialIt(Integer interestType, List<Integer> siteIds, boolean isBJUser);
}
