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
     * @param tmpSelectedInterestIds
     * @param tmpSelectedCustomInterestIds
     * @param reglist
     * @param isAllReg
     * @return
     */
    public Map<String, List<?>> retrieveTmpGroupITForm(int userId, int tmpGroupId, List<Integer> tmpSelectedInterestIds,
            List<Integer> tmpSelectedCustomInterestIds, List<Integer> reglist, boolean isAllReg);

    /**
     * Same inputs as retrieveTmpGroupITForm but without a tmpGroupId. The returned values are
     * List<?>, so callers must cast each entry to the element type they expect.
     */
    public Map<String, List<?>> getTmpGroupITForm(final int userId, final List<Integer> tmpSelectedInterestIds, final List<Integer> tmpSelectedCustomInterestIds,
    		List<Integer> reglist, boolean isAllReg);

    /**
     * Group-level counterpart of getTmpGroupITForm; it adds groupId and fromImport (1 ignores the
     * group's stored exclusions) ahead of the same id lists.
     */
    public Map<String, List<?>> getGroupITForm(final int userId, final int groupId, final int fromImport,
            final List<Integer> tmpSelectedInterestIds, final List<Integer> tmpSelectedCustomInterestIds, List<Integer> reglist, boolean isAllReg);
    
    /**
     * 保存临时组通投
     * 
     * @param tmpGroupId
     * @param interestIds
     * @param excludeInterestIds
     * @param planId
     * @param userId
     * @param addUser
     * @throws InterestNotFoundExpception
     * @throws TooManyInterestException
     * @throws NoSelectedInterestException
     */
    public void saveTmpGroupIT(int tmpGroupId, List<Integer> interestIds, List<Integer> excludeInterestIds, int planId, int userId,
            Visitor addUser) throws InterestNotFoundExpception, TooManyInterestException, NoSelectedInterestException;

    /**
     * This id-based overload takes groupId, planId and userId as primitive ints, so they cannot be
     * passed null. Unlike the CproGroup overload below, it has no targetType or itSaveFrom argument.
     */
    public GroupITInfo saveGroupIT(int groupId, List<Integer> interestIds, int planId, int userId, Visitor addUser)
            throws InterestNotFoundExpception, TooManyInterestException, NoSelectedInterestException, DuplicateInterestException;


    /**
     * 保存推广组通投，返回保存后的通投信息
     * 
     * @param cproGroup
     * @param interestIds
     * @param targetType
     * @param visitor
     * @param itSaveFrom
     * @return
     * @throws InterestNotFoundExpception
     * @throws TooManyInterestException
     * @throws DuplicateInterestException
     * @throws NoSelectedInterestException
     */
    public GroupITInfo saveGroupIT(
            CproGroup cproGroup,
            List<Integer> interestIds, Integer targetType,
            Visitor visitor, int itSaveFrom) throws InterestNotFoundExpception,
            TooManyInterestException, NoSelectedInterestException,
            DuplicateInterestException;
    
	/**
	 * 查询Key的通投关键词
	 *
	 * @param toQueryInterestIds
	 * @param userId
	 */
	public Map<GroupPackInterestKey, List<InterestVo4Report>> querySrchsInterest(
			Map<GroupPackInterestKey, List<Integer>> toQueryInterestIds, int userId);

	/**
	 * Takes the same key map shape as querySrchsInterest, with the plain groups' groupIds as an
	 * extra first argument.
	 */
	Map<GroupPackInterestKey, List<InterestVo4Report>> queryGroupInterest(List<Integer> groupIds,
			Map<GroupPackInterestKey, List<Integer>> packInterestMap, int userId);

	public void deleteAllGroupItByTmpGroupId(int tmpGroupId, Visitor addUser);

	public void deleteGroupItByGroupIds(List<Integer> groupIds, Visitor addUser);
	
	public void deleteGroupItByGroupAndInterests(Map<Integer, List<Integer>> groupItMap, Visitor addUser);

	public void deleteGroupItExcludeByGroupIds(List<Integer> groupIds, Visitor addUser);
	
	/**
	 * Same argument order as addGroupIT. groupId, planId and userId are all int, so swapping them
	 * still compiles and passes the wrong value.
	 */
	public void addGroupITExclude(int groupId, List<Integer> excludeInterestIds, int planId, int userId, Visitor addUser);

	/**
	 * Same argument order as addGroupITExclude (groupId, ids, planId, userId); check call sites
	 * when editing either method.
	 */
	public void addGroupIT(int groupId, List<Integer> interestIds, int planId, int userId, Visitor addUser);

	public List<InterestVo4Report> findExcludeItByGroupIds(List<Integer> validGroupIds, int userId);
	
	/**
	 * Returns a new Set: existInterestIds minus each id in toDeleteIds and its descendants, with a
	 * stored ancestor of a deleted id replaced by its remaining children. existInterestIds itself
	 * is not modified.
	 */
	Set<Integer> merge(Set<Integer> existInterestIds, List<Integer> toDeleteIds);
	
	public GroupITInfo getGroupITInfo(int groupId, int userId);
	
	/**
	 * 删除推广组下的排除通投
	 * @param groupItMap
	 * @param addUser
	 */
	void deleteGroupItExcludeByGroupAndInterests(
			Map<Integer, List<Integer>> groupItMap,
			Visitor addUser);

	/**
	 * 保存排除通投
	 * 
	 * @param groupId
	 * @param excludeInterestKeys
	 * @param planId
	 * @param userId
	 * @param visitor
	 */
	public void saveGroupITExclude(Integer groupId, List<Integer> excludeInterestKeys, Integer planId,
			Integer userId, Visitor visitor)
			throws InterestNotFoundExpception, TooManyInterestException;
	
	/**
	 * 同时设置多个推广组的排除通投
	 * @param groupList		推广组
	 * @param excludeInterestKeys
	 * @param userId
	 * @param visitor
	 * @throws InterestNotFoundExpception
	 */
	List<Integer> batSaveGroupITExclude(List<CproGroup> groupList,
			List<Integer> excludeInterestKeys, Integer userId, Visitor visitor)
			throws InterestNotFoundExpception;

	
	/**
	 * 根据packId得到通投表单
	 * @param gpId
	 * @param userId
	 * @return
	 */
	Map<String, List<?>> getPackITForm(Long gpId, Integer userId);
	
	/**
	 * getPotentialIt takes the same three parameters; isAllReg is a primitive flag and cannot be
	 * null.
	 */
	List<InterestVo> getDesiredIt(Integer userId, List<Integer> reglist, boolean isAllReg);

	List<InterestVo> getPotentialIt(Integer userId, List<Integer> reglist, boolean isAllReg);
}
