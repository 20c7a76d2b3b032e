package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.bo.VtCode;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.bo.VtUrl;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.VtPeopleVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;
import java.util.Map;

/**
 * Service for a user's people packages (VtPeople) and their URLs and codes. Almost every lookup
 * takes userId together with the package id or hpid, so results are scoped to one user. Add and
 * modify take two flags that decide whether a repeated name or a repeated hpid is accepted. The
 * two save-site-code methods write the codes they return; they are not plain reads.
 */
public interface VtPeopleMgr {

	/**
	 * 找到不包括推广组相关信息的VtPeopleVo列表
	 * @param userId
	 * @param vtPeopleIdList
	 * @return
	 */
	public List<VtPeopleVo> findVtPeopleList(Integer userId, List<Long> vtPeopleIdList);

	/**
	 * 按查询条件查找VtPeopleVo列表
	 * @param userId
	 * @param where
	 * @return 
	 */
	public List<VtPeopleVo> findVtPeopleListForQuery(Integer userId, String where);
	
	/**
	 * 根据userId、hpid，处理重复后插入数据库
	 * @param vtPeople 待插入的人群包
	 * @param allowRepeatName 是否允许重名
	 * @param allowRepeatHpid 是否允许重复的Hpid
	 * @return VtPeople
	 */
	public VtPeople addVtPeople(VtPeople vtPeople, boolean allowRepeatName, boolean allowRepeatHpid);
	
	/**
	 * @param name
	 * @param userId
	 * @return 根据userId、name，寻找人群包
	 */
	public VtPeople findVtPeopleByNameAndUserId(String name, Integer userId);

	/**
	 * 根据vtPeopleId和userId找到VtPeopleVo
	 */
	public VtPeopleVo findVtPeopleVo(Long vtPeopleId, Integer userId);

	/**
	 * 根据hpid和userId找到VtPeopleVo
	 */
	public VtPeopleVo findVtPeopleVoByHpid(Long hpid, Integer userId);

	/**
	 * 根据vtPeopleId和userId找到 VtPeople
	 */
	public VtPeople findVtPeople(Long vtPeopleId, Integer userId);
	
	/**
	 * 根据hpid和userId找到VtPeople
	 */
	public VtPeople findVtPeopleByHpid(Long hpid, Integer userId);
	/**
	 * 根据用户ID查找记录数
	 * @param userId
	 * @return
	 */
	public Integer countVtPeopleWithCookieNumGreaterThanZero(Integer userId);
	
	/**
	 * 统计人群包的数目
	 * @param userId
	 * @return
	 */
	public Integer getVtPeopleNum(Integer userId);

	/**
	 * 获取一个用户下面的所有的人群包
	 */
	public List<CproGroupVTVo> getAllVtPeople(Integer userId);

	/**
	 * 获取一个用户下面的人群包类表
	 */
	public List<CproGroupVTVo> getVtPeopleListByIds(Integer userId, List<Long> vtPeopleIds);

	/**
	 * 更新人群包和url、code
	 * @param vtPeople
	 * @param allowRepeatName
	 * @param allowRepeatHpid
	 * @param vtUrlList
	 * @param deletedVtUrlIdList
	 * @return 更新后的VtPeople
	 */
	public VtPeople modifyVtPeople(VtPeople vtPeople, boolean allowRepeatName, boolean allowRepeatHpid, 
			List<VtUrl> vtUrlList, List<Long> deletedVtUrlIdList);

	/**
	 * 删除人群包以及相应的url、code
	 * @param vtPeopleId
	 * @param userId
	 * @return 是否删除成功
	 */
	public boolean deleteVtPeople(Long vtPeopleId, Integer userId);

	/**
	 * 返回删除的TrashObject对象
	 */
	public Map<Long, TrashObject> getTrashMap(int userId);

	/**
	 * 更新人群包的有效天数
	 * @param vtPeopleId
	 * @param userId
	 * @param visitor
	 * @param aliveDay
	 * @return
	 */
	public VtPeople updatePeopleAliveDay(Long vtPeopleId, Integer userId, Visitor visitor, Integer aliveDay);

	/**
	 * @param userId
	 * @return 根据userId，寻找包含人群包的顶层域名
	 */
	public List<String> getDomainByUserid(int userId);

	/**
	 * 获取<strong>并存储</strong>某个userId下所有人群包的站点code
	 */
	public VtCode saveAllSiteCodeWithUserId(Integer userId);

	/**
	 * 获取<strong>并存储</strong>某个userId下，站点code没有正确存储的人群包的站点code
	 */
	public VtCode saveNewSiteCodeWithUserId(Integer userId);

	/**
	 * Takes a primitive int userId, unlike most methods here that take Integer, so a null userId
	 * cannot reach it and fails at the call site when unboxed.
	 */
	public List<VtPeople> getPeoples(int userId);

}
