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
	 * @param pidList
	 * @return
	 */
	public List<VtPeopleVo> findVtPeopleList(Integer userId, List<Long> pidList);

	/**
	 * 按查询条件查找VtPeopleVo列表
	 * @param userId
	 * @param query
	 * @return 
	 */
	public List<VtPeopleVo> findVtPeopleListForQuery(Integer userId, String query);
	
	/**
	 * 根据userId、hpid，处理重复后插入数据库
	 * @param newVtPeople 待插入的人群包
	 * @param isNeedToUseNewJsCode
	 * @param isNeedToUseAllSiteJsCode
	 * @return VtPeople
	 */
	public VtPeople addVtPeople(VtPeople newVtPeople, boolean isNeedToUseNewJsCode, boolean isNeedToUseAllSiteJsCode);
	
	/**
	 * @param name
	 * @param userId
	 * @return 根据userId、name，寻找人群包
	 */
	public VtPeople findVtPeopleByNameAndUserId(String name, Integer userId);

	/**
	 * 根据vtPeopleId和userId找到VtPeopleVo
	 */
	public VtPeopleVo findVtPeopleVo(Long pid, Integer userId);

	/**
	 * 根据hpid和userId找到VtPeopleVo
	 */
	public VtPeopleVo findVtPeopleVoByHpid(Long hpid, Integer userId);

	/**
	 * 根据vtPeopleId和userId找到 VtPeople
	 */
	public VtPeople findVtPeople(Long pid, Integer userId);
	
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
	public List<CproGroupVTVo> getVtPeopleListByIds(Integer userId, List<Long> pIdList);

	/**
	 * 更新人群包和url、code
	 * @param oldVtPeople
	 * @param isNeedToUseNewJsCode
	 * @param isNeedToUseAllSiteJsCode
	 * @param toAddVtUrlList
	 * @param toDelVtUrlList
	 * @return 更新后的VtPeople
	 */
	public VtPeople modifyVtPeople(VtPeople oldVtPeople, boolean isNeedToUseNewJsCode, boolean isNeedToUseAllSiteJsCode, 
			List<VtUrl> toAddVtUrlList, List<Long> toDelVtUrlList);

	/**
	 * 删除人群包以及相应的url、code
	 * @param pid
	 * @param userId
	 * @return 是否删除成功
	 */
	public boolean deleteVtPeople(Long pid, Integer userId);

	/**
	 * 返回删除的TrashObject对象
	 */
	public Map<Long, TrashObject> getTrashMap(int userId);

	/**
	 * 更新人群包的有效天数
	 * @param pid
	 * @param aliveDays
	 * @param visitor
	 * @param userId
	 * @return
	 */
	public VtPeople updatePeopleAliveDay(Long pid, Integer aliveDays, Visitor visitor, Integer userId);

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
