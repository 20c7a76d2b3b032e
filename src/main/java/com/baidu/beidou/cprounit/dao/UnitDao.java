package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitAuditing;
import com.baidu.beidou.cprounit.bo.UnitMater;
import com.baidu.beidou.cprounit.bo.UnitPreMater;
import com.baidu.beidou.cprounit.service.SeniorUnitMgrFilter;
import com.baidu.beidou.cprounit.service.UnitMgrFilter;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 创意dao
 * 
 */
public interface UnitDao extends GenericDao<Unit, Long> {

    /**
     * 查询指定用户的指定创意
     * 
     * @param userId
     * @param unitId
     * @return
     */
    Unit findById(int userId, Long unitId);

    /**
     * 根据推广创意ID查询其所属用户ID
     * @param userId
     * @param id
     * @return
     */
    Integer findUserIdByUnitId(int userId, Long id);

    /**
     * 根据创意ID列表查询创意
     * 
     * @param unitIds
     * @return
     */
    List<Unit> findUnitsByIds(List<Long> unitIds);
    
    /**
     * 根据用户ID和创意ID列表查询创意
     * 
     * @param userId 
     * @param unitIds
     * @return
     */
    List<Unit> findUnitsByIds(Integer userId, List<Long> unitIds);

    /**
     * 根据过滤条件查询推广创意
     * @param curPage
     * @param pageSize
     * @param userId
     * @param filter
     * @param excludeUnitId
     * @param excludeState
     * @return
     */
    List<Unit> findByUnitFilter(int curPage, int pageSize, int userId,UnitMgrFilter filter, Long excludeUnitId, int... excludeState);

    /**
     * 根据过滤条件统计推广创意
     * 
     * @param userId
     * @param filter
     * @param excludeUnitId
     * @param excludeState
     * @return
     */
    long countByUnitFilter(int userId, UnitMgrFilter filter, Long excludeUnitId, int... excludeState);
    
    /**
     * curPage and pageSize page the result; userId picks the partition. sortColumn goes into the
     * order by as given, so it must name a column the query accepts (null means no ordering);
     * sortOrder "desc" sorts descending, anything else ascending.
     */
    List<Unit> findByUnitFilterWithOrder(int curPage, int pageSize, int userId, SeniorUnitMgrFilter filter, 
            String sortColumn, String sortOrder);
    
    /**
     * Plan ids go in as Integer, and unit ids come back as Long.
     */
    List<Long> findUnitIdsByPlanIds(Integer userId, List<Integer> planIds);

    List<Long> findUnitIdsByGroupIds(Integer userId, List<Integer> groupIds);

    /**
     * Uses the same SeniorUnitMgrFilter as the ordered query, so the count and the page stay
     * consistent only if both get the same filter.
     */
    long countByUnitFilter(int userId, SeniorUnitMgrFilter filter);
    
    /**
     * 增加审核信息
     * @param userId
     * @param audit
     * @return
     */
    UnitAuditing addAuditing(int userId, UnitAuditing audit);
    
    /**
     * 增加修改时的前meta信息
     * @param userId
     * @param mater
     * @return
     */
    UnitPreMater insertPreMater(int userId, UnitPreMater mater);
    
    /**
     * 删除审核信息
     * @param userId
     * @param audit
     */
    void deleteAuditing(int userId, UnitAuditing audit);
    
    Long getUnitId();
    
    /**
     * size caps how many unsynced material rows one call returns.
     */
    List<UnitMater> findUnsynUnitMaterial(int size);
    
    void updateUnitMater(UnitMater materInfo);
    
    List<String> findUserDomain(int userid);
    
    /**
     * UnitMgrFilter counterpart of the senior overload. As in findByUnitFilter, the unit
     * excludeUnitId (unless null) and every state in the varargs excludeState are left out.
     */
    List<Unit> findByUnitFilterWithOrder(int curPage, int pageSize, int userId, UnitMgrFilter filter,
        String sortColumn, String sortOrder, Long excludeUnitId, int... excludeState);
    
    /**
     * groupId is a primitive int here, while several methods below take Integer.
     */
    List<Unit> findUnitsByGroupId(int userId, int groupId);
    
    public void updateCproUnitState(int userId, long unitid, int state);
    
    /**
     * 根据unitId获取唯一userId
     * @param userId
     * @param unitIds
     * @return
     */
    public List<Integer> getUserIdsByUnitIds(int userId, List<Long> unitIds);
    /**
     * 根据用户ID和字符串查询UnitName
     * @param userId 用户ID
     * @param State
     * @param isStateInclude
     * @param keyword 字符串
     * @return list
     */
    List<AjaxTreeFilterView> findUnitByUserId(Integer userId, Integer[] State, boolean isStateInclude, String keyword);
    
    /**
     * 根据用户ID查询属于各个组的创意数量
     * @param userId 用户ID
     * @return key为id，value为数量
     */
    public Map<Integer, Integer> getGroupUnitCountByUserId(Integer userId);
    
    /**
     * 根据用户ID和计划ID查询属于该计划下各个组的创意数量
     * @param planId
     * @param userId
     * @return key为id，value为数量
     */
    public Map<Integer, Integer> getGroupUnitCountByPlanId(Integer planId, Integer userId);
    
    /**
     * Argument order is unit ids first, then userId, the reverse of most methods here; swapped
     * arguments will not compile only when the types differ. The map is keyed by unit id.
     */
    public Map<Long, Integer> findUserIdsByUnitId(List<Long> unitIds, Integer userId);
    
    /**
     * Returns a count, not units: undeleted units of groupId whose size is one of the image scales
     * allowed for groupType (300*250 left out when discardScale); for a fixed groupType, text and
     * icon units count whatever their size.
     */
    public long findUnitByGroupIdAndImageScale(Integer userid, int groupId,int groupType,boolean discardScale);
    
    List<Unit> findUnitByGroupIdAndState(int userId, int groupId,int[] states);
    
    /**
     * Same signature as DelMaterialDao.isDelMaterExist, so the two must agree on what counts as
     * existing.
     */
    boolean isDelMaterExist(long unitid, long wid, int mctype);
    
    /**
     * This overload matches on mcId and mcVersionId instead of unitid, wid and mctype.
     */
    boolean isDelMaterExist(long mcId, int mcVersionId);
    
    /**
     * Mirrors DelMaterialDao.replaceDelMaterial and returns an int count.
     */
    int replaceDelMaterial(DelMaterial delMaterial);
    
    /**
     * 标记走过人工审核的创意
     * @param unitid         创意id
     * @param userId
     * @return               是否标记成功
     */
    boolean markAuditingMaterial(final long unitid, Integer userId);
    
    /**
     * 统计指定单元中未删除的推广创意数
     * @param userId    用户id
     * @param groupIds  单元id
     * @return          未删除推广创意数
     */
    int countNonDelUnitIdsByGroupIds(Integer userId, List<Integer> groupIds);
    
    /**
     * 查询指定创意的推广类型
     * @param userId
     * @param unitIds
     * @return
     */
    Map<Long,Integer> getUnitPromotionTypeMapping(Integer userId, List<Long> unitIds);
    
    /**
     * 返回创意状态为审核中的创意
     * @param userId
     * @param unitIds
     */
    List<Long> findAuditingUnitIds(Integer userId, List<Long> unitIds);

    /**
     * 获取单元的智能创意个数
     * @param userId
     * @param groupId
     * @return 	智能创意个数
     * */
    int countNonDelSmartIdeaForGroup(Integer userId, int groupId);

    /**
     * 批量查询单元的智能创意
     * @param userId
     * @param groupId
     */
	List<Unit> findNoDelSmartIdeasForGroup(Integer userId, int groupId);

	/**
	 * 查询单元的所有智能创意ID
	 * @param userId
	 * @param groupId
	 * @return
	 */
	List<Long> findAllSmartIdeaForGroup(Integer userId, int groupId);

	/**
	 * 更新状态
	 * @param userId
	 * @param groupId
	 * @param updateState
	 */
	void updateNoDelSmartIdeasStateForGroup(Integer userId, int groupId, int updateState);

	/**
	 * 更新单元的行业和画像信息
	 */
	void updateUnitTagAndTrade(Integer userId, 
			Long unitId, Integer newAdTradeId, Integer adTradeId, Integer confidenceLevel, Integer beautyLevel, 
		                               Integer cheatLevel, Integer vulgarLevel, Integer tagMask, Date modTime);
}
