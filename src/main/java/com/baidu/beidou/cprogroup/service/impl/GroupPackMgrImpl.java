/*
 * Service logic for group-pack rows (gp), the links between a group and the packs it selects, with
 * GroupPack as the stored form and GroupPackVo as the view form. Reads go through GroupPackDao and
 * are converted by toVo/toBo, and refPackId is then filled from WordPackDao for type-3 packs.
 * Writes follow a diff-then-apply flow: splitAddUpdateDeleteList compares old and new selections,
 * and updateGroupPackList applies the inserts, updates and deletes before handing exclusions to
 * the IT, VT and word-pack-exclude managers. Temporary groups use a parallel delete-then-insert
 * path through TmpGroupPackDao. fillPackInfoByPackIds resolves names and types for pack ids by
 * checking word packs, then custom interests, then VT people, then the system interest cache.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.common.utils.Utils;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.PackExcludeComparator;
import com.baidu.beidou.cprogroup.bo.PackSelectComparator;
import com.baidu.beidou.cprogroup.bo.SortablePack;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.bo.TmpGroupPack;
import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.dao.GroupPackDao;
import com.baidu.beidou.cprogroup.dao.TmpGroupPackDao;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.service.WordPackExcludeMgr;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cprogroup.vo.VtPeopleVo;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.dao.WordPackDao;
import com.baidu.beidou.pack.service.WordPackKeywordMgr;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.pack.vo.PackRelationVo;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

/**
 * gp的原子业务
 */
public class GroupPackMgrImpl implements GroupPackMgr {

	/**
	 * Used only by fillPackInfoByPackIds, to warn about pack ids that no source could resolve.
	 */
	private static final Log log = LogFactory.getLog(GroupPackMgrImpl.class);

	/**
	 * Holds the stored gp rows; every read, write and delete of real group packs goes through it,
	 * and it is set by the setter below rather than by a constructor.
	 */
	private GroupPackDao groupPackDao = null;
	/**
	 * Same role as groupPackDao, but for temporary groups; only the Tmp* methods use it.
	 */
	private TmpGroupPackDao tmpGroupPackDao = null;
	private CproGroupITMgr cproGroupITMgr;
	private CproGroupVTMgr cproGroupVTMgr;
	private WordPackExcludeMgr wordPackExcludeMgr;
	private WordPackMgr wordPackMgr;
	private CustomITMgr customITMgr;
	private VtPeopleMgr vtPeopleMgr;
	private CproGroupMgr cproGroupMgr;
	private CproPlanMgr cproPlanMgr;
	private WordPackDao wordPackDao;
	private InterestMgr interestMgr;
	/**
	 * Called once per row in toVoList to fill wordNum, so converting n rows makes n count calls.
	 */
	private WordPackKeywordMgr wordPackKeywordMgr;

	@Override
	public List<GroupPack> getGroupPackByGroupId(Integer groupId) {
		return groupPackDao.findByGroupId(groupId);
	}


	// 查询分组的已选包并封装成vo，填充refPackId
	@Override
	public List<GroupPackVo> getSelectedPackList(Integer groupId) {
		//获取GroupPack
		List<GroupPackVo> groupPackList = toVoList(groupPackDao.findByGroupId(groupId));

		/*
		 * type为3的包，查询对应词包的refPackId，填入ref_pack_id
		 */
		fillRefPackIdToKT(groupPackList);

		// ref_pack_id == null，那么 ref_pack_id = pack_id
		fillRefPackIdWithPackId(groupPackList);

		// By here every vo has a non-null refPackId. Type-3 entries took their word pack's
		// refPackId, and any still null (other types, or a word pack without one) fell back to its
		// own packId, which is why the two fill calls must run in this order.
		return groupPackList;
	}

	/**
	 * Runs one batch query for all type-3 entries instead of one query per entry, then copies each
	 * word pack's refPackId onto the matching vo. Entries of other types are left untouched.
	 */
	@Override
	public void fillRefPackIdToKT(List<GroupPackVo> groupPackList){
		// Collects only type-3 pack ids, so the DAO is asked only for word packs. A null type in
		// any entry would fail at intValue().
		List<Integer> packIds =  new ArrayList<Integer>();
		//只选取type为3的包
		for(GroupPackVo groupPackVo:groupPackList){
			if(3 == groupPackVo.getType().intValue()){
				packIds.add(groupPackVo.getPackId());
			}
		}
        //查出词包及其refPackId
		List<WordPack> wordPackList = wordPackDao.findWordPackListByPackIds(packIds);
		// Indexes the result by word pack id so that the second loop can match each vo in constant
		// time.
		Map<Integer,WordPack> wordPackMap = new HashMap<Integer,WordPack>();
		for(WordPack wordPack:wordPackList){
			wordPackMap.put(wordPack.getId(), wordPack);
		}

		//查到复制到groupPackList里
		for(GroupPackVo groupPackVo:groupPackList){
			if(3 == groupPackVo.getType().intValue()){
				// This assumes the DAO returned a word pack for every type-3 packId that was
				// gathered above.
				WordPack wordPack = wordPackMap.get(groupPackVo.getPackId());
				groupPackVo.setRefPackId(wordPack.getRefPackId());
			}
		}
	}

	/**
	 * 当refPackId==null的时候，这个refPackId就等于当前packId
	 */
	@Override
	public void fillRefPackIdWithPackId(List<GroupPackVo> groupPackList) {
		//给refPackId为null的赋值packId
		for(GroupPackVo groupPackVo:groupPackList){
			// Only null values are replaced, so a refPackId set earlier by fillRefPackIdToKT is
			// kept.
			if(groupPackVo.getRefPackId()==null){
				groupPackVo.setRefPackId(groupPackVo.getPackId());
			}
		}
	}

	/**
	 * Builds a new GroupPack from a vo and stamps both addTime and modTime with the current time.
	 * Callers that need the original times, such as the update branch of splitAddUpdateDeleteList,
	 * set them again afterwards.
	 */
	private GroupPack toBo(GroupPackVo vo) {
		if (vo == null) {
			return null;
		}
		try{
			GroupPack bo = new GroupPack();
			bo.setId(vo.getGpId());
			bo.setPlanId(vo.getPlanId());
			bo.setGroupId(vo.getGroupId());
			// userId is copied only when present, so a null in the vo leaves the GroupPack's own
			// default in place.
			if(vo.getUserId()!=null){
				bo.setUserId(vo.getUserId());
			}
			bo.setPackId(vo.getPackId());
			bo.setPrice(vo.getPrice());
			bo.setPackType(vo.getType());// TODO method 需重命名
			Date now = new Date();
			bo.setAddTime(now);
			bo.setModTime(now);
			return bo;
		}catch(Exception e){
			// Any failure while copying is rethrown unchecked, so callers never see a checked
			// exception.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Copies the identifying fields, price and type. Name, refPackId, wordNum and the time and
	 * user fields are left unset for callers to fill.
	 */
	private GroupPackVo toVo(GroupPack bo){
		if(bo==null){
			return null;
		}
		try{
			GroupPackVo vo = new GroupPackVo();
			vo.setGpId(bo.getId());
			vo.setPlanId(bo.getPlanId());
			vo.setGroupId(bo.getGroupId());
			vo.setUserId(bo.getUserId());
			vo.setPackId(bo.getPackId());
			vo.setPrice(bo.getPrice());
			vo.setType(bo.getPackType());// TODO method 需重命名
		    return vo;
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}


	}
	/**
	 * Keeps nulls as nulls and widens non-null Integer ids to Long. For example packId 42 becomes
	 * 42L.
	 */
	@Override
	 public PackVo toPackVo(GroupPackVo groupPackVo){
    	PackVo packVo = new PackVo();
    	packVo.setKtTargetType(groupPackVo.getKtTargetType());
    	packVo.setName(groupPackVo.getName());
    	packVo.setPackId(groupPackVo.getPackId()==null?null:groupPackVo.getPackId().longValue());
    	packVo.setRefPackId(groupPackVo.getRefPackId()==null?null:groupPackVo.getRefPackId().longValue());
    	packVo.setType(groupPackVo.getType());
    	return packVo;
    }

	/**
	 * Returns null for null input and otherwise one bo per vo in the same order; a null vo gives a
	 * null element.
	 */
	@Override
	public List<GroupPack> toBoList(List<GroupPackVo> groupPackVoList) {
		if(groupPackVoList == null){
			return null;
		}
		List<GroupPack> boList = new ArrayList<GroupPack>(groupPackVoList.size());
		for(GroupPackVo vo : groupPackVoList){
			boList.add(toBo(vo));
		}
		return boList;
	}

	/**
	 * The wordNum filled here comes from the keyword count of each pack, looked up one pack at a
	 * time.
	 */
	@Override
	public List<GroupPackVo> toVoList(List<GroupPack> groupPackList) {
		if(groupPackList == null){
			return null;
		}
		List<GroupPackVo> voList = new ArrayList<GroupPackVo>(groupPackList.size());
		for(GroupPack bo : groupPackList){
			GroupPackVo vo = toVo(bo);
			vo.setWordNum(wordPackKeywordMgr.count(vo.getPackId()));
			voList.add(vo);
		}
		return voList;
	}

	/**
	 * Keeps list order and any duplicates; null input returns null.
	 */
	public List<Integer> toVoPackIdList(List<GroupPackVo> groupPackVoList) {
		if(groupPackVoList == null){
			return null;
		}
		List<Integer> packIdList = new ArrayList<Integer>(groupPackVoList.size());
		for(GroupPackVo vo : groupPackVoList){
			packIdList.add(vo.getPackId());
		}
		return packIdList;
	}

	/**
	 * Keyed by packId. If two rows share a packId the later one wins, so callers expect at most
	 * one row per pack.
	 */
	public Map<Integer, GroupPack> toBoMap(List<GroupPack> groupPackList) {
		Map<Integer, GroupPack> map = new HashMap();
		for(GroupPack groupPack : groupPackList){
			map.put(groupPack.getPackId(), groupPack);
		}
		return map;
	}
	/**
	 * Same keying and duplicate rule as toBoMap, but for vos; a null list would throw here.
	 */
	@Override
	public Map<Integer, GroupPackVo> toVoMap(List<GroupPackVo> groupPackVoList) {
		Map<Integer, GroupPackVo> map = new HashMap();
		for(GroupPackVo groupPackVo: groupPackVoList){
			map.put(groupPackVo.getPackId(), groupPackVo);
		}
		return map;
	}


	/**
	 * Keyed by refPackId, so refPackId must already be filled (as getSelectedPackList does).
	 * Entries with equal refPackId overwrite each other, the last one kept.
	 */
	@Override
	public Map<Integer, GroupPackVo> toVoMapUsingRefPackId(List<GroupPackVo> groupPackVoList) {
		Map<Integer, GroupPackVo> map = new HashMap();
		for(GroupPackVo groupPackVo: groupPackVoList){
			map.put(groupPackVo.getRefPackId(), groupPackVo);
		}
		return map;
	}

	/**
	 * Flattens each vo into a string-keyed map with the fixed keys packId, refPackId, name, price,
	 * type and wordNum.
	 */
	@Override
	public List<Map<String, Object>> toMapList(List<GroupPackVo> groupPackList) {
		List<Map<String,Object>> resultList = new ArrayList<Map<String,Object>>();
		for(GroupPackVo groupPack : groupPackList){
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("packId", groupPack.getPackId());
			map.put("refPackId", groupPack.getRefPackId());
			map.put("name", groupPack.getName());
			// The stored integer price is divided by 100 as a double, so 150 becomes 1.5. A null
			// price would throw here.
			map.put("price", groupPack.getPrice()/100d);
			map.put("type", groupPack.getType());
			map.put("wordNum", groupPack.getWordNum());
			resultList.add(map);
		}
		return resultList;
	}

	/**
	 * Sorts the caller's list in place; null or empty lists are returned untouched.
	 */
	@Override
	public <T extends SortablePack>void sortSelectPackList(List<T> sortablePackList) {
		if(CollectionUtils.isEmpty(sortablePackList)){
			return;
		}

		// The order comes from PackSelectComparator; this method only applies it.
		PackSelectComparator comparator = new PackSelectComparator();
		Collections.sort(sortablePackList, comparator);

	}

	@Override
	public <T extends SortablePack>void sortExcludePackList(List<T> sortablePackList) {
		if(CollectionUtils.isEmpty(sortablePackList)){
			return;
		}

		// Same as sortSelectPackList, but with PackExcludeComparator for exclusion lists.
		PackExcludeComparator comparator = new PackExcludeComparator();
		Collections.sort(sortablePackList, comparator);

	}

	/**
	 * Reorders the group packs to follow packList. Packs in packList with no matching group pack
	 * are dropped, and group packs missing from packList are left out.
	 */
	@Override
	public List<GroupPackVo> sortGroupPackList(
			List<GroupPackVo> groupPackVoList, List<PackVo> packList) {
		List<GroupPackVo> resultList = new ArrayList<GroupPackVo>();
		Map<Integer,GroupPackVo> groupPackMap = toVoMap(groupPackVoList);
		for(PackVo pack:packList){
			// Matches on packId narrowed from Long to int. For example, packList [7L, 3L] with
			// group packs for 3 and 7 yields [gp7, gp3].
			if(groupPackMap.containsKey(pack.getPackId().intValue())){
				resultList.add(groupPackMap.get(pack.getPackId().intValue()));
			}
		}
		return resultList;
	}

	@Override
	public List<GroupPack> getGroupPackByPlanId(Integer planId) {

		return groupPackDao.findByPlanId(planId);
	}


	@Override
	public List<GroupPack> getGroupPackByUserId(Integer userId) {
		return groupPackDao.findByUserId(userId);
	}

	/**
	 * Returns a new list that is never null. Out-of-range types and groups with no rows both give
	 * an empty list.
	 */
	@Override
	public List<GroupPack> getGroupPackByGroupIdPackType(Integer groupId, int packType) {
		List<GroupPack> typedPackList = new ArrayList<GroupPack>();

		// 不属于该建议包类型
		if (packType < 1 || packType > 5) {
			// Only types 1 to 5 pass; 0 or 6 return the empty list without any DAO call.
			return typedPackList;
		}

		List<GroupPack> groupPackList = this.getGroupPackByGroupId(groupId);
		if(CollectionUtils.isEmpty(groupPackList)) {
			return typedPackList;
		}

		for (GroupPack pack : groupPackList) {
			// Null rows and rows with a null type are skipped instead of failing.
			if (pack != null && pack.getPackType() != null && pack.getPackType().intValue() == packType) {
				typedPackList.add(pack);
			}
		}

		return typedPackList;
	}

	@Override
	public List<TmpGroupPack> getTmpGroupPackByTmpGroupId(Long tmpGroupId) {
		return tmpGroupPackDao.findByTmpGroupId(tmpGroupId);
	}

	@Override
	public List<GroupPack> getGroupPackByUserIdPackIdList(int userId, List<Integer> packIdList) {
		// A non-positive userId or an empty id list short-circuits to an empty list without
		// touching the DAO.
		if (userId <= 0 || CollectionUtils.isEmpty(packIdList)) {
			return new ArrayList<GroupPack>();
		}
		return groupPackDao.findByUserIdPackIdList(userId, packIdList);
	}

	/*******************************************************************************
	 * 增加操作
	 *******************************************************************************/
	@Override
	public GroupPack addGroupPack(GroupPack groupPack) {
		if (groupPack == null) {
			return null;
		}
		return groupPackDao.create(groupPack);
	}

	/**
	 * Empty or null lists return 0 and skip the DAO; otherwise the DAO's count is returned.
	 */
	@Override
	public int addGroupPackList(List<GroupPack> groupPackList) {
		if (CollectionUtils.isEmpty(groupPackList)) {
			return 0;
		}
		return groupPackDao.create(groupPackList);
	}

	/**
	 * Converts each vo and forces the group, plan and user ids from the arguments, so values
	 * carried in the vos for these fields are ignored. An empty list counts as success; the count
	 * inserted is not returned.
	 */
	@Override
	public boolean addGroupPackList(Integer groupId, List<GroupPackVo> toAddPackList,
			Integer planId, Integer userId, Visitor visitor) {
		if (CollectionUtils.isEmpty(toAddPackList)) {
			return true;
		}

		List<GroupPack> insertPackList = new ArrayList<GroupPack>();
		for (GroupPackVo groupPackVo : toAddPackList) {
			GroupPack groupPack = toBo(groupPackVo);
			// These overrides let callers pass vos that lack ids, for example straight from a
			// form.
			groupPack.setGroupId(groupId);
			groupPack.setUserId(userId);
			groupPack.setPlanId(planId);
			// visitor must be non-null here, since its id becomes both addUser and modUser.
			groupPack.setAddUser(visitor.getUserid());
			groupPack.setModUser(visitor.getUserid());
			// Overwrites the times that toBo already set; both end up equal to this one instant.
			Date now = new Date();
			groupPack.setAddTime(now);
			groupPack.setModTime(now);
			// A missing price is stored as 0 instead of null.
			if (groupPack.getPrice() == null) {
				// 默认是0
				groupPack.setPrice(0);
			}
			insertPackList.add(groupPack);
		}
		this.addGroupPackList(insertPackList);

		// Always true when reached; it does not reflect the inserted count.
		return true;
	}

	/*******************************************************************************
	 * 更新操作
	 *******************************************************************************/
	@Override
	public boolean updateGroupPack(GroupPack groupPack) {
		// A null argument returns false without reaching the DAO.
		if (groupPack == null) {
			// TODO 这里最好抛出一个参数非法的异常
			return false;
		}
		return groupPackDao.update(groupPack);
	}

	/**
	 * Updates row by row and returns true even if single updates report false; only an empty or
	 * null list returns false.
	 */
	public boolean updateGroupPackList(List<GroupPack> groupPackList) {
		if (CollectionUtils.isEmpty(groupPackList)) {
			// TODO 最好抛出一个参数非法的异常
			return false;
		}
		for (GroupPack groupPack : groupPackList) {
			groupPackDao.update(groupPack);
		}
		return true;
	}

	/**
	 * Applies the selected-pack changes first and the exclusions second; it returns true unless a
	 * call throws.
	 */
	@Override
	public boolean updateGroupPackList(List<GroupPack> insertGroupPackList, List<GroupPack> updateGroupPackList, List<Long> deleteGpIdList, List<WordPackExclude> oldWordPackExcludeList, List<WordPackExclude> newWordPackExcludeList, List<Integer> newITExcludeIdList, List<CproGroupVTVo> oldVTExcludeList, List<CproGroupVTVo> newVTExcludeList, int groupId, int planId, int userId, Visitor visitor) {
		updateSelectedGroupPackList(insertGroupPackList, updateGroupPackList, deleteGpIdList, planId, groupId, userId, visitor);
		updateExcludeGroupPackList(oldWordPackExcludeList, newWordPackExcludeList, newITExcludeIdList, oldVTExcludeList, newVTExcludeList, groupId, planId, userId, visitor);
		return true;
	}


	/**
	 * Runs insert, then update, then deletion of optimized word packs, and only then deletion of
	 * the gp rows. The optimized-pack step finds its packs by reading the gp rows, so deleting the
	 * gp rows first would leave it nothing to find. Each step ignores an empty list.
	 */
	@Override
	public boolean updateSelectedGroupPackList(List<GroupPack> insertGroupPackList, List<GroupPack> updateGroupPackList, List<Long> deleteGpIdList,
			int planId, int groupId, int userId, Visitor visitor) {
		// 插入操作addUser修改
		if (!CollectionUtils.isEmpty(insertGroupPackList)) {
			// Only addUser and modUser are set here; the other fields must already be filled by
			// the caller, for example from splitAddUpdateDeleteList.
			for (GroupPack groupPack : insertGroupPackList) {
				groupPack.setAddUser(visitor.getUserid());
				groupPack.setModUser(visitor.getUserid());
			}
		}
		// 插入
		this.addGroupPackList(insertGroupPackList);
		// 更新
		this.updateGroupPackList(updateGroupPackList);
		// 删除分组对应的优化后自建词包
		this.deleteOptimizedPackByGpIds(deleteGpIdList, userId);
		// 删除分组包
		this.deleteGroupPackByGpIds(deleteGpIdList);
		// Always true; step counts are discarded.
		return true;
	}

	/**
	 * 用传进来的新，旧包列表分别构造insertList，updateList，deleteList
	 */
	@Override
	public void splitAddUpdateDeleteList(List<GroupPack> oldGroupPackList, List<GroupPackVo> oldGroupPackVoList,
			List<GroupPackVo> newGroupPackList, List<GroupPackVo> insertList, List<GroupPackVo> updateBeforeList,
			List<GroupPack> updateAfterList, List<GroupPackVo> deleteList, int groupId, int planId, int userId, Visitor visitor) {
		// 1.得到原词包id列表
		Map<Integer, GroupPack> oldSelectedGroupPackMap= toBoMap(oldGroupPackList);
		// Entries are removed from both maps as packs are matched, so what stays in this vo map at
		// the end is the delete set.
		Map<Integer, GroupPackVo> oldSelectedGroupPackVoMap= toVoMap(oldGroupPackVoList);

		// 2.遍历新选词包id列表
		for (GroupPackVo newSelectedPack : newGroupPackList) {
			// Sets a null price to 0 directly on the caller's vo, so that the comparison below
			// never sees null.
			if(newSelectedPack.getPrice() == null){
				newSelectedPack.setPrice(0);//为空时默认是0
			}
			// Example: old packs {10:100, 11:200, 12:50} and new {10:100, 11:300, 13}. Pack 10 is
			// unchanged, 11 goes to update, 13 to insert and 12 to delete.
			if(oldSelectedGroupPackMap.containsKey(newSelectedPack.getPackId())){
				GroupPack beforeGroupPack = oldSelectedGroupPackMap.get(newSelectedPack.getPackId());
				// Only price decides whether a kept pack is updated; a change in name or type
				// alone produces no update.
				if (!beforeGroupPack.getPrice().equals(newSelectedPack.getPrice())){// 目前只比较了price
					//更新操作
					GroupPackVo beforeGroupPackVo = this.toVo(beforeGroupPack);
					// The before-image takes its name and refPackId from the new vo, since toVo
					// leaves these fields blank.
					beforeGroupPackVo.setName(newSelectedPack.getName());
					beforeGroupPackVo.setRefPackId(newSelectedPack.getRefPackId());
					updateBeforeList.add(beforeGroupPackVo);

					// The after-image is rebuilt from the new vo but keeps the old row id, addUser
					// and addTime, so the update replaces the existing row in place.
					GroupPack afterGroupPack = toBo(newSelectedPack);//这里需要重新封装
					afterGroupPack.setId(beforeGroupPack.getId());//设置原id
					//设置其余需要update的字段
					afterGroupPack.setPlanId(planId);
					afterGroupPack.setGroupId(groupId);
					afterGroupPack.setUserId(userId);
					afterGroupPack.setAddUser(beforeGroupPack.getAddUser());
					afterGroupPack.setModUser(visitor.getUserid());
					afterGroupPack.setAddTime(beforeGroupPack.getAddTime());
					afterGroupPack.setModTime(new Date());

					updateAfterList.add(afterGroupPack);
				}
				//从原包map中移除
				oldSelectedGroupPackMap.remove(newSelectedPack.getPackId());
				// Matched packs leave both maps whether or not they were updated, so unchanged
				// packs land in none of the output lists.
				oldSelectedGroupPackVoMap.remove(newSelectedPack.getPackId());
				continue;
			}
			//不存在该包的话就是新增
			GroupPackVo groupPackVo = new GroupPackVo();
			// New packs get a fresh vo with no gpId; the ids come from the arguments and the rest
			// from the submitted vo.
			groupPackVo.setPackId(newSelectedPack.getPackId());
			groupPackVo.setGroupId(groupId);
			groupPackVo.setUserId(userId);
			groupPackVo.setPlanId(planId);
			groupPackVo.setName(newSelectedPack.getName());
			groupPackVo.setType(newSelectedPack.getType());
			groupPackVo.setPrice(newSelectedPack.getPrice());

			insertList.add(groupPackVo);
		}
		//遍历完前台传入的包之后，剩余的是要删除的
		Iterator<Map.Entry<Integer, GroupPackVo>> iter = oldSelectedGroupPackVoMap.entrySet().iterator();
		// Whatever old vos were not matched by any new pack are the deletions, in HashMap order.
		while(iter.hasNext()){
			Map.Entry<Integer, GroupPackVo> e = iter.next();
			deleteList.add(e.getValue());
		}
	}


    /**
     * Word-pack and IT exclusions are always rewritten. VT exclusions are either diffed through
     * addVTRelations when new ones exist, or, when the new list is empty, the old ones are removed
     * by their vtIds.
     */
    @Override
	public boolean updateExcludeGroupPackList(List<WordPackExclude> oldWordPackExcludeList, List<WordPackExclude> newWordPackExcludeList, List<Integer> newITExcludeIdList, List<CproGroupVTVo> oldVTExcludeList, List<CproGroupVTVo> newVTExcludeList, int groupId, int planId, int userId, Visitor visitor) {
		// 更新词包排除
		wordPackMgr.updateExcludeWordPackList(oldWordPackExcludeList, newWordPackExcludeList, groupId);
		// 更新IT排除
		cproGroupITMgr.saveGroupITPackExclude(groupId, newITExcludeIdList, planId, userId, visitor.getUserid());
		if (!CollectionUtils.isEmpty(newVTExcludeList)) {
			// 更新VT排除
			cproGroupVTMgr.addVTRelations(newVTExcludeList, oldVTExcludeList, groupId, planId, userId, visitor);
		} else {
			// With no new VT exclusions every old one is deleted; oldVTExcludeList must then be
			// non-null.
			List<Long> excludeVTIds = new ArrayList<Long>();
			for (CproGroupVTVo cproGroupVTVo : oldVTExcludeList) {
				excludeVTIds.add(Long.valueOf(cproGroupVTVo.getVtId()));
			}
			cproGroupVTMgr.delByIds(userId, excludeVTIds);
		}

		return true;
	}

	/*******************************************************************************
	 * 删除操作
	 *******************************************************************************/

	@Override
	public int deleteGroupPackByGpIds(List<Long> gpIdList) {
		// Empty or null input returns 0 with no DAO call; otherwise the DAO's deleted count is
		// returned.
		if (CollectionUtils.isEmpty(gpIdList)) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		return groupPackDao.delete(gpIdList);
	}

	//删除分组对应的优化后自建词包
	@Override
	public int deleteOptimizedPackByGpIds(List<Long> gpIdList, Integer userId) {
		if (CollectionUtils.isEmpty(gpIdList)) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		//取出所有的词包
		List<GroupPack> grouPackList = groupPackDao.findByGpidList(gpIdList);
		// Counts deleted word packs, not gp rows; the gp rows themselves are left for
		// deleteGroupPackByGpIds.
		int delCount = 0;
		List<Integer> wordPackIdList = getWordPackIdsFromGroupPacks(grouPackList);
		if(!CollectionUtils.isEmpty(wordPackIdList)){
			// Of the type-3 packs found, only those that filterOptmzed returns are deleted; other
			// word packs stay.
			List<Integer> optimizedWordPackIdList = wordPackMgr.filterOptmzed(wordPackIdList);
			delCount += wordPackMgr.deleteById(optimizedWordPackIdList);
		}
		return delCount;

	}

	/**
	 * Picks the packIds of type-3 rows; an empty or null input gives an empty list.
	 */
	private List<Integer> getWordPackIdsFromGroupPacks(
			List<GroupPack> grouPackList) {
		List<Integer> packIdList = new ArrayList<Integer>();
		if(CollectionUtils.isEmpty(grouPackList)){
			return packIdList;
		}
		for(GroupPack groupPack:grouPackList){
			// Unboxes packType, so a row with a null type would throw here.
			if(groupPack.getPackType() == 3){
				packIdList.add(groupPack.getPackId());
			}
		}
		return packIdList;
	}

	@Override
	public int deleteGroupPackByGroupId(Integer groupId) {
		// Null, zero and negative ids all return 0 without a DAO call.
		if (groupId == null || groupId <= 0) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		return groupPackDao.deleteByGroupId(groupId);
	}

	@Override
	public int deleteGroupPackByPackIds(List<Integer> packIdList) {
		if (CollectionUtils.isEmpty(packIdList)) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		return groupPackDao.deleteByPackIds(packIdList);
	}

	@Override
	public TmpGroupPack insertTmpGroupPack(TmpGroupPack tmpGroupPack) {
		if (tmpGroupPack == null) {
			// FIXME 最好抛出一个参数非法异常
			return null;
		}
		return tmpGroupPackDao.create(tmpGroupPack);
	}

	@Override
	public int insertTmpGroupPackList(List<TmpGroupPack> tmpGroupPackList) {
		if (CollectionUtils.isEmpty(tmpGroupPackList)) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		return tmpGroupPackDao.create(tmpGroupPackList);
	}

	@Override
	public boolean updateTmpGroupPack(TmpGroupPack tmpGroupPack) {
		if (tmpGroupPack == null) {
			// FIXME 最好抛出一个参数非法异常
			return false;
		}
		return tmpGroupPackDao.update(tmpGroupPack);
	}

	@Override
	public int deleteTmpGroupPackByGpIds(List<Long> tmpGpIdList) {
		if (CollectionUtils.isEmpty(tmpGpIdList)) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		return tmpGroupPackDao.delete(tmpGpIdList);
	}

	@Override
	public int deleteTmpGroupPackByTmpGroupId(Long tmpGroupId) {
		if (tmpGroupId == null || tmpGroupId <= 0) {
			// FIXME 最好抛出一个参数非法异常
			return 0;
		}
		// The Long id is narrowed to int for the DAO, so ids above Integer.MAX_VALUE would wrap.
		return tmpGroupPackDao.deleteByTmpGroupId(tmpGroupId.intValue());
	}

	/**
	 * Replaces the whole temporary selection instead of diffing it: packs and IT and word-pack
	 * exclusions are cleared and rewritten, and VT exclusions go through addTmpVTRelations with
	 * old and new lists.
	 */
	@Override
	public void saveTmpGroupPack(List<GroupPackVo> inputGroupPackVoList, List<Integer> excludeITList,
			List<TmpWordPackExclude> excludeWordPackList, List<CproGroupVTVo> newExcludeVtList,
			List<CproGroupVTVo> oldExcludeVtList, TmpCproGroup tmpCproGroup, Visitor visitor) {

		// 1.词包选择
		// 转化为tmpGroupPackList
		List<TmpGroupPack> toAddPackList = new ArrayList<TmpGroupPack>();
		for (GroupPackVo packVo : inputGroupPackVoList) {
			TmpGroupPack pack = new TmpGroupPack();
			// The temp group's own id is stored as groupId, so these rows belong to the temporary
			// group, not to a real one.
			pack.setGroupId(tmpCproGroup.getGroupId().intValue());
			pack.setPlanId(tmpCproGroup.getPlanId().intValue());
			pack.setUserId(tmpCproGroup.getUserId());
			pack.setPackId(packVo.getPackId());
			pack.setPackType(packVo.getType());
			// A null price is stored as 0, matching the default used for real groups.
			pack.setPrice(packVo.getPrice()==null?0:packVo.getPrice().intValue());
			pack.setAddTime(new Date());
			pack.setAddUser(visitor.getUserid());
			pack.setModTime(new Date());
			pack.setModUser(visitor.getUserid());
			toAddPackList.add(pack);
		}
		// 逻辑上先删除，然后插入
		// 这里的groupId是tmpGroupId
		this.deleteTmpGroupPackByTmpGroupId(tmpCproGroup.getGroupId());
		// Delete must come first; inserting first and then deleting by tmpGroupId would wipe the
		// rows just added.
		this.insertTmpGroupPackList(toAddPackList);

		// 2.IT排除
		// 先删除所有原来的
		cproGroupITMgr.deleteAllGroupItByTmpGroupId(tmpCproGroup.getGroupId().intValue());
		// Existing IT rows of the temp group were cleared on the line above, so this save starts
		// from an empty set.
		cproGroupITMgr.saveTmpGroupITExclude(tmpCproGroup.getGroupId().intValue(), excludeITList, tmpCproGroup.getPlanId().intValue(),
				tmpCproGroup.getUserId(), visitor.getUserid());

		// 3.VT排除
		cproGroupVTMgr.addTmpVTRelations(newExcludeVtList, oldExcludeVtList, tmpCproGroup.getGroupId().intValue(),
				tmpCproGroup.getPlanId().intValue(), tmpCproGroup.getUserId(), visitor);

		// 4.词包排除
		// 也是逻辑上先删除所有的，再插入
		wordPackExcludeMgr.deleteWordPackExcludeByTmpGroupId(tmpCproGroup.getGroupId());
		// Runs after the delete by tmpGroupId, so the list given here becomes the complete set of
		// word-pack exclusions.
		wordPackExcludeMgr.addTmpWordPackExclude(excludeWordPackList);
	}

	/** 根据包id列表批量查询包名称
	 *  @param userId
	 *  @param packIds 包id列表
	 */
	@Override
	public Map<Integer, String> getPackNameByPackIds(
			int userId, Collection<Integer> packIds) {
		// Thin wrapper that fills only the name map; the type and refPackId slots are passed as
		// null.
		Map<Integer, String> packIdPackNameMap = new HashMap<Integer, String>();
		this.fillPackInfoByPackIds(userId, packIds, packIdPackNameMap, null, null);
		return packIdPackNameMap;
	}

	/** 根据包id列表批量查询包类型
	 *  @param userId
	 *  @param packIds 包id列表
	 */
	@Override
	public Map<Integer, Integer> getPackTypeByPackIds(
			int userId, Collection<Integer> packIds) {
		// Fills only the type map: 3 for word packs, 1 for custom interests, 2 for VT people and 0
		// for system interests.
		Map<Integer, Integer> packIdPackTypeMap = new HashMap<Integer, Integer>();
		this.fillPackInfoByPackIds(userId, packIds, null, packIdPackTypeMap, null);
		return packIdPackTypeMap;
	}

	/** 根据包id列表批量查询包的RefPackId
	 *  @param userId
	 *  @param packIds 包id列表
	 */
	@Override
	public Map<Integer, Integer> getRefPackIdByPackIds(
			int userId, Collection<Integer> packIds) {
		// Only word packs supply a refPackId, so ids of other kinds are absent from the result.
		Map<Integer, Integer> packIdRefPackIdMap = new HashMap<Integer, Integer>();
		this.fillPackInfoByPackIds(userId, packIds, null, null, packIdRefPackIdMap);
		return packIdRefPackIdMap;
	}


	/**
	 * Resolves each id from the first source that knows it, in the order word packs, custom
	 * interests, VT people, system interests. Any of the three output maps may be null to skip
	 * that field. Ids that no source resolves are logged, not thrown.
	 */
	@Override
	public void fillPackInfoByPackIds(
			int userId, Collection<Integer> packIds, Map<Integer, String> packIdPackNameMap,
			Map<Integer, Integer> packIdPackTypeMap, Map<Integer, Integer> packIdRefPackIdMap) {
		if(CollectionUtils.isEmpty(packIds)) {
			return;
		}

		// A working copy of the unresolved ids. Each stage removes what it resolves, so later
		// stages query only the leftovers and an id matched early is never overwritten by a later
		// source.
		Set<Integer> noNameSet = new HashSet<Integer>(packIds);

		// 自建词包
		List<WordPack> wordPackList = wordPackMgr.getWordPackByIds(packIds, false);
		if(CollectionUtils.isEmpty(wordPackList) == false) {
			for(WordPack pack: wordPackList) {
				Integer packId = pack.getId();

				// 跳过不属于该用户的包
				if(pack.getUserId() != userId) {
					// Word packs of another user are ignored and stay unresolved, so a later
					// source may still claim that id.
					continue;
				}

				// 包名称
				if(packIdPackNameMap != null) {
					packIdPackNameMap.put(packId, pack.getName());
				}

				// 包类型
				if(packIdPackTypeMap != null) {
					// Word packs are recorded as type 3, the same value fillRefPackIdToKT and
					// getWordPackIdsFromGroupPacks test for.
					packIdPackTypeMap.put(packId, 3);
				}

				// 参考包Id
				if(packIdRefPackIdMap != null) {
					packIdRefPackIdMap.put(packId, pack.getRefPackId());
				}

				// Only owned packs are removed here, so a foreign pack id is passed on to the
				// custom interest lookup.
				noNameSet.remove(packId);
			}
		}

		// 自定义人群
		if(noNameSet.isEmpty() == false) {
			// Gets only the ids still unresolved after the word pack stage; the userId is passed
			// as well as checked below.
			List<CustomInterest> customList = customITMgr.getCustomITByIds(userId, noNameSet.toArray(new Integer[0]));
			if(CollectionUtils.isEmpty(customList) == false) {
				for(CustomInterest custom: customList) {

					// 跳过不属于该用户的包
					if(custom.getUserId().intValue() != userId) {
						continue;
					}

					Integer packId = custom.getCid();
					// 包名称
					if(packIdPackNameMap != null) {
						packIdPackNameMap.put(packId, custom.getName());
					}

					// 包类型
					if(packIdPackTypeMap != null) {
						packIdPackTypeMap.put(packId, 1);
					}
					noNameSet.remove(packId);
				}
			}
		}

		// 受众包
		if(noNameSet.isEmpty() == false) {
			// VT people are looked up by Long pid, so the remaining ids are widened.
			List<Long> pidList = new ArrayList<Long>();
			for(Iterator<Integer> iter = noNameSet.iterator(); iter.hasNext();) {
				pidList.add(iter.next().longValue());
			}

			List<VtPeopleVo> vtList = vtPeopleMgr.findVtPeopleList(userId, pidList);
			if(CollectionUtils.isEmpty(vtList) == false) {
				for(VtPeopleVo people: vtList) {
					// Unlike the two stages above, this one has no owner check in this method; it
					// relies on passing userId to findVtPeopleList.
					int packId = people.getPid().intValue();

					// 包名称
					if(packIdPackNameMap != null) {
						packIdPackNameMap.put(packId, people.getName());
					}

					// 包类型
					if(packIdPackTypeMap != null) {
						packIdPackTypeMap.put(packId, 2);
					}
					// remove is given an Integer (autoboxed from int), so it matches the set's
					// entries.
					noNameSet.remove(packId);
				}
			}
		}


		// 系统兴趣
		if(noNameSet.isEmpty() == false) {
			// System interests come from a cache map instead of a query; no userId applies.
			Map<Integer, InterestCacheObject> interestIdCacheMap = interestMgr.getInterestCacheMap();
			for(Iterator<Integer> packIdIter = noNameSet.iterator(); packIdIter.hasNext();) {
				Integer interestId = packIdIter.next();
				InterestCacheObject interestCache = interestIdCacheMap.get(interestId);
				if(null != interestCache) {
					//包名称
					if(packIdPackNameMap != null) {
						packIdPackNameMap.put(interestId, interestCache.getName());
					}
					//包类型
					if(packIdPackTypeMap != null) {
						packIdPackTypeMap.put(interestId, 0);
					}
					// Removing through the iterator avoids the ConcurrentModificationException
					// that calling noNameSet.remove inside this loop would cause.
					packIdIter.remove();
				}
			}
		}

		// 还有取不出来的包信息, 打印一下日志
		if(noNameSet.isEmpty() == false) {
			int size = noNameSet.size();

			// Fewer than 50 leftovers are listed by id; 50 or more log only the count, to keep the
			// warning short.
			if(size < 50) {
				log.warn("getPackInfoByPackIds -- no packInfo packId are " +
					Arrays.deepToString(noNameSet.toArray(new Integer[0])));
			} else {
				log.warn("getPackInfoByPackIds -- no packInfo packId's size is  " + size);
			}
		}
	}

	/**
	 * Fills name and refPackId for each vo with one batched lookup. Unknown names become "" and a
	 * missing refPackId falls back to the vo's own packId, so neither field is left null.
	 */
	@Override
	public void fillPackInfo(int userId, List<GroupPackVo> groupPackVoList) {

		Map<Integer, String> packIdPackNameMap = new HashMap<Integer, String>();
		Map<Integer, Integer> packIdRefPackIdMap = new HashMap<Integer, Integer>();
		//获取包name
		this.fillPackInfoByPackIds(userId, this.toVoPackIdList(groupPackVoList),
				packIdPackNameMap, null, packIdRefPackIdMap);

		//填充包name
		for (GroupPackVo groupPackVo : groupPackVoList) {
			Integer packId = groupPackVo.getPackId();
			String name = packIdPackNameMap.get(packId);
			Integer refPackId = packIdRefPackIdMap.get(packId);

			groupPackVo.setName(name == null ? "" : name);
			// Only word packs supply refPackId, so every other pack ends with refPackId equal to
			// its packId.
			groupPackVo.setRefPackId(refPackId == null ? packId : refPackId);

		}
	}

	/**
	 * Writes a group's pack selection and exclusions straight through as additions; unlike
	 * saveTmpGroupPack, no existing rows for the group are deleted first.
	 */
	@Override
	public void commitGroupPack(List<GroupPackVo> selectedGroupPackVoList,
			List<Integer> excludeITList,
			List<WordPackExclude> excludeWordPackList,
			List<CproGroupVTVo> newExcludeVtList,
			List<CproGroupVTVo> oldExcludeVtList,
			CproGroup cproGroup, Visitor visitor) {

		// 0.预备工作
		int groupId = cproGroup.getGroupId();
		int planId = cproGroup.getPlanId();
		int userId = cproGroup.getUserId();
		int addUser = visitor.getUserid();

		// 1.词包选择
		// 转化为groupPackList
		List<GroupPack> toAddPackList = new ArrayList<GroupPack>();
		for (GroupPackVo packVo : selectedGroupPackVoList) {
			GroupPack pack = new GroupPack();
			pack.setGroupId(groupId);
			pack.setPlanId(planId);
			pack.setUserId(userId);
			pack.setPackId(packVo.getPackId());
			pack.setPackType(packVo.getType());
			pack.setPrice(packVo.getPrice()==null?0:packVo.getPrice().intValue());
			pack.setAddTime(new Date());
			pack.setAddUser(addUser);
			pack.setModTime(new Date());
			pack.setModUser(addUser);
			// Each row gets the group, plan and user from cproGroup and the visitor as both add
			// and mod user; a null price becomes 0.
			toAddPackList.add(pack);
		}

		// 插入
		this.addGroupPackList(toAddPackList);

		// 2.IT排除
		cproGroupITMgr.addGroupITExclude(groupId, excludeITList, planId, userId, addUser);

		// 3.VT排除
		cproGroupVTMgr.addVTRelations(newExcludeVtList, oldExcludeVtList, groupId, planId, userId, visitor);

		// 4.词包排除
		wordPackExcludeMgr.saveWordPackExcludes(excludeWordPackList);
	}

	/**根据包id列表查询相关推广组，推广组名称等信息
	 * @param userId
	 * @param packIdList
	 */
	@Override
	public List<PackRelationVo> queryRelatedGroupsByPackIdList(int userId, List<Integer> packIdList){
		// Gives one entry per gp row, so a pack used by three groups yields three entries.
		List<PackRelationVo> ralationList = new ArrayList<PackRelationVo>();

		//查询包相关的gp列表
		List<GroupPack> groupPackList = this.getGroupPackByUserIdPackIdList(userId, packIdList);
		if (CollectionUtils.isEmpty(groupPackList)) {
			return ralationList;
		}

		//遍历gp信息，查询相关group和plan的Name
		Set<Integer> groupIdSet = new HashSet<Integer>();
		// Ids are collected into sets so that group and plan names are fetched in one batch call
		// each.
		Set<Integer> planIdSet = new HashSet<Integer>();
		Set<Integer> packIdSet = new HashSet<Integer>();
		for (GroupPack pack : groupPackList) {
			groupIdSet.add(pack.getGroupId());
			planIdSet.add(pack.getPlanId());
			packIdSet.add(pack.getPackId());
		}

		// A group or plan missing from these maps leaves a null name in the result instead of
		// failing.
		Map<Integer, String> groupIdNameMap = cproGroupMgr.findGroupNameByGroupIds(groupIdSet);
		Map<Integer, String> planIdNameMap = cproPlanMgr.findPlanNameByPlanIds(planIdSet);

		// 遍历groupPackList, 填入相关信息
		for (GroupPack pack : groupPackList) {
			// Built in the order the DAO returned the gp rows.
			PackRelationVo relationVo = new PackRelationVo();
			relationVo.setGroupId(pack.getGroupId());
			relationVo.setGroupName(groupIdNameMap.get(pack.getGroupId()));
			relationVo.setPlanId(pack.getPlanId());
			relationVo.setPlanName(planIdNameMap.get(pack.getPlanId()));
			relationVo.setPackId(pack.getPackId());
			ralationList.add(relationVo);
		}

		return ralationList;
	}

	@Override
	public List<Integer> queryUserIdsByGpids(List<Long> gpIds) {
		// Duplicates collapse through the set; the order of the returned ids follows HashSet
		// iteration, not the input.
		List<Integer> userIds = new ArrayList<Integer>();
		List<GroupPack> groupPackList = this.groupPackDao.findByGpidList(gpIds);
		if (CollectionUtils.isEmpty(groupPackList)) {
			return userIds;
		}
		Set<Integer> userIdSet = new HashSet<Integer>();
		for (GroupPack groupPack : groupPackList) {
			userIdSet.add(groupPack.getUserId());
		}
		userIds.addAll(userIdSet);
		return userIds;
	}

	/**
	 * Direct pass-through to the DAO with no empty-list check.
	 */
	@Override
	public List<GroupPack> getGroupPacksByGroupIdList(List<Integer> groupIdList) {
		return this.groupPackDao.findByGroupIdList(groupIdList);
	}

	public GroupPackDao getGroupPackDao() {
		return groupPackDao;
	}

	public void setGroupPackDao(GroupPackDao groupPackDao) {
		this.groupPackDao = groupPackDao;
	}

	public TmpGroupPackDao getTmpGroupPackDao() {
		return tmpGroupPackDao;
	}

	public void setTmpGroupPackDao(TmpGroupPackDao tmpGroupPackDao) {
		this.tmpGroupPackDao = tmpGroupPackDao;
	}

	/**
	 * Direct pass-through by gp ids; no filtering is applied here.
	 */
	@Override
	public List<GroupPack> getGroupPacksByIds(Collection<Long> gpids) {
		return groupPackDao.get(gpids);
	}

	@Override
	public GroupPack getGroupPackById(Long gpId) {
		return groupPackDao.get(gpId);
	}

	public CproGroupITMgr getCproGroupITMgr() {
		return cproGroupITMgr;
	}

	public void setCproGroupITMgr(CproGroupITMgr cproGroupITMgr) {
		this.cproGroupITMgr = cproGroupITMgr;
	}

	public CproGroupVTMgr getCproGroupVTMgr() {
		return cproGroupVTMgr;
	}

	public void setCproGroupVTMgr(CproGroupVTMgr cproGroupVTMgr) {
		this.cproGroupVTMgr = cproGroupVTMgr;
	}

	public WordPackExcludeMgr getWordPackExcludeMgr() {
		return wordPackExcludeMgr;
	}

	public void setWordPackExcludeMgr(WordPackExcludeMgr wordPackExcludeMgr) {
		this.wordPackExcludeMgr = wordPackExcludeMgr;
	}

	public WordPackMgr getWordPackMgr() {
		return wordPackMgr;
	}

	public void setWordPackMgr(WordPackMgr wordPackMgr) {
		this.wordPackMgr = wordPackMgr;
	}

	public CustomITMgr getCustomITMgr() {
		return customITMgr;
	}

	public void setCustomITMgr(CustomITMgr customITMgr) {
		this.customITMgr = customITMgr;
	}

	public VtPeopleMgr getVtPeopleMgr() {
		return vtPeopleMgr;
	}

	public void setVtPeopleMgr(VtPeopleMgr vtPeopleMgr) {
		this.vtPeopleMgr = vtPeopleMgr;
	}

	public CproGroupMgr getCproGroupMgr() {
		return cproGroupMgr;
	}

	public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
		this.cproGroupMgr = cproGroupMgr;
	}

	public CproPlanMgr getCproPlanMgr() {
		return cproPlanMgr;
	}

	public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
		this.cproPlanMgr = cproPlanMgr;
	}

	public WordPackDao getWordPackDao() {
		return wordPackDao;
	}

	public void setWordPackDao(WordPackDao wordPackDao) {
		this.wordPackDao = wordPackDao;
	}

	public InterestMgr getInterestMgr() {
		return interestMgr;
	}

	public void setInterestMgr(InterestMgr interestMgr) {
		this.interestMgr = interestMgr;
	}
	public void setWordPackKeywordMgr(WordPackKeywordMgr wordPackKeywordMgr) {
		this.wordPackKeywordMgr = wordPackKeywordMgr;
	}

	/**
	 * Deletes IT rows only for the groups owned by userId; groups of other users in the list are
	 * skipped.
	 */
	public void deleteGroupITFromGroupPack(List<CproGroup> groups,
			Integer userId) {
		List<Integer> groupIds = new LinkedList<Integer>();
		for (CproGroup group: groups) {
			// Compares the group's userId with userId.intValue(), so a null userId argument would
			// throw.
			if (group.getUserId() == userId.intValue()) {
				groupIds.add(group.getGroupId());
			}
		}

		// Called even when no group matched, in which case an empty id list is passed.
		groupPackDao.deleteIT(groupIds);
	}
	/**
	 * Pass-through to the DAO; n, packType and userId are forwarded unchanged.
	 */
	@Override
	public List<GroupPack> findTopNByPackTypeForUser(Integer n, Integer packType, Integer userId) {
		return groupPackDao.findTopNByPackTypeForUser(n, packType, userId);
	}
	@Override
	public Map<Integer, Long> countGroupByPackTypeForUser(Integer packType, Integer userId) {
		return groupPackDao.countGroupByPackTypeForUser(packType, userId);
	}

	@Override
	public int countWordPackByGroup(Integer groupId) {
		return groupPackDao.countWordPackByGroup(groupId);
	}

	/**
	 * Maps each gp id to the interest ids of its pack. A gp appears only when its pack id has an
	 * entry in packInterests; empty input returns an immutable empty map.
	 */
	@Override
	public Map<Long, List<Integer>> getPackInterestMap(List<GroupPack> groupPacks, int userId) {
		if (Utils.isEmpty(groupPacks)) {
			return Collections.emptyMap();
		}

		List<Integer> packIds =  new LinkedList<Integer>();
		for (GroupPack gPack: groupPacks) {
			packIds.add(gPack.getPackId());
		}
		// Reached only when groupPacks is non-empty, since each row adds one pack id to packIds.
		if (Utils.isEmpty(packIds)) {
			return Collections.emptyMap();
		}

		// Lookup table keyed by pack id, read once per gp row below.
		Map<Integer, List<Integer>> packInterests = new HashMap<Integer, List<Integer>>();

		Map<Long, List<Integer>> gpIdInterestMap =  new HashMap<Long, List<Integer>>();
		// 转换成以gpId为key的map
		for(GroupPack gp: groupPacks) {
			int packId = gp.getPackId();
			List<Integer> interestIds = packInterests.get(packId);
			// Rows whose pack has no entry are left out of the result instead of mapping to an
			// empty list.
			if(interestIds != null) {
				gpIdInterestMap.put(gp.getId(), interestIds);
			}
		}
		return gpIdInterestMap;
	}

}
