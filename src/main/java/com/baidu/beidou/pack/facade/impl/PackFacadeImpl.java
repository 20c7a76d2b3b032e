/*
 * Builds and edits a user's targeting packs of three kinds (custom interest packs, visit-people
 * packs and keyword packs), turning each kind's records into PackVo rows for display. Listing goes
 * from getPackListByType to a type-specific loader, then to a parse step that builds PackVo
 * objects. For the type-specific lists, fillTopNGroupInfoForPack then adds relation counts and a
 * few related groups, with their group and plan names. Deletion picks a branch by pack type and
 * asks packMgr to remove the pack; when that call returns true, an operation-history entry is
 * added to an OptContext. For visit-people packs, the holmes and FC RPC services may be called
 * before the local delete. Keyword and interest edits on group-pack links check that the group or
 * pack belongs to the user, then hand off to wordPackMgr, choosing the optimized or non-optimized
 * variant from WordPack.isOptimized(). Every collaborator comes in through a setter and must be
 * set before the matching method runs.
 */
package com.baidu.beidou.pack.facade.impl;

import com.baidu.beidou.common.utils.Utils;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.service.WordPackExcludeMgr;
import com.baidu.beidou.cprogroup.util.ITUtils;
import com.baidu.beidou.cprogroup.util.KTKeywordUtil;
import com.baidu.beidou.cprogroup.vo.GroupVo4It;
import com.baidu.beidou.cprogroup.vo.VtPeopleVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.exception.HolmesPeopleRPCInvokeException;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.constant.PackTypeConstant;
import com.baidu.beidou.pack.exception.PackException;
import com.baidu.beidou.pack.facade.PackFacade;
import com.baidu.beidou.pack.service.PackMgr;
import com.baidu.beidou.pack.service.WordPackKeywordMgr;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.pack.vo.PackRelationVo;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.param.request.DelBeidouPeopleRequest;
import com.baidu.beidou.tool.param.response.DelBeidouPeopleResponse;
import com.baidu.beidou.tool.service.FCPeopleMgr;
import com.baidu.beidou.tool.service.HolmesPeopleMgr;
import com.baidu.beidou.tool.util.OptContext;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.util.OperationHistoryUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.drapi.integration.DrIntegrationProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用户账户下的全量所有的定向包的接口，包含三个方面的定向包数据，分别是兴趣点、关键词包、流量包
 *
 */
public class PackFacadeImpl implements PackFacade {

	/**
	 * 日志
	 */
	private final static Log log = LogFactory.getLog(PackFacadeImpl.class);

	/**
	 * 每个定向包展示的关联推广组个数（Top N）
	 */
	private int groupTop = 3;
	/**
	 * 自定义兴趣点管理业务
	 */
	private CustomITMgr customITMgr;
	
	/**
	 * 系统兴趣管理业务
	 */
	private InterestMgr interestMgr;

	/**
	 * 流量包管理服务
	 */
	private VtPeopleMgr vtPeopleMgr;
	
	/**
	 * 关键词包管理业务
	 */
	private WordPackMgr wordPackMgr;
	
	/**
	 * 关键词包关键词管理业务
	 */
	private WordPackKeywordMgr wordPackKeywordMgr;
	

	/**
	 * 推广组兴趣点管理服务
	 */
	private CproGroupITMgr cproGroupITMgr;

	/**
	 * 推广组流量包管理服务
	 */
	private CproGroupVTMgr cproGroupVTMgr;
	
	/**
	 * 推广组管理业务
	 */
	private CproGroupMgr groupMgr;
	
	/**
	 * 推广组定向包管理业务
	 */
	private GroupPackMgr groupPackMgr;
	
	/**
	 * 定向包管理业务类
	 */
	private PackMgr packMgr;
	
	/**
	 * holmes 接口管理 RPC 调用
	 */
	private HolmesPeopleMgr holmesPeopleMgr;
	
	/**
	 * 关键词包排除词业务逻辑类
	 */
	private WordPackExcludeMgr wordPackExcludeMgr;
	
	/**
	 * 推广计划管理业务类
	 */
	private CproPlanMgr cproPlanMgr;	
	
    /**
     * Integration proxy
     */
    private DrIntegrationProxy integrationProxy;	
	
	/**
	 * 用户管理
	 */
	private UserMgr userMgr;


	/**
	 * @param integrationProxy the integrationProxy to set
	 */
	public void setIntegrationProxy(DrIntegrationProxy integrationProxy) {
		this.integrationProxy = integrationProxy;
	}


	/**
	 * @param userMgr the userMgr to set
	 */
	public void setUserMgr(UserMgr userMgr) {
		this.userMgr = userMgr;
	}
	
    /**
     * Builds a new FCPeopleMgr proxy from integrationProxy on every call, so setIntegrationProxy
     * must have run before any visit-people delete that reaches the FC step.
     */
    private FCPeopleMgr getService() {
        return integrationProxy.createProxy(FCPeopleMgr.class);
    }


	/* (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#getPackListByType(java.lang.Integer, java.lang.Integer, java.lang.String)
	 */
	@Override
	public List<PackVo> getPackListByType(Integer userId, Integer type, String query) {
		// A missing user or type gives null rather than an empty list; getPackListByAllType and
		// getOtherPackList guard against this with an isEmpty check.
		if (userId == null || type == null) {
			return null;
		}
		if (type.intValue() == PackTypeConstant.TYPE_INTEREST_PACK) { //兴趣点包
			return procITPack(userId, query);
		} else if (type.intValue() == PackTypeConstant.TYPE_VISIT_PEOPLE_PACK) { //流量包
			return procVtPack(userId, query);
		} else if (type.intValue() == PackTypeConstant.TYPE_KEYWORD_PACK) { //关键词包
			return procKeywordPack(userId, query);
		} 
	
		// Any type value other than the three pack constants also yields null.
		return null;
	}

	/**
	 * 关键词包
	 * 
	 * @param userId
	 * @param query
	 * @return
	 */
	private List<PackVo> procKeywordPack(Integer userId, String query) {
		List<WordPack> wordPackList;
		// A null or empty query lists every keyword pack of the user; otherwise the query goes to
		// wordPackMgr as a filter.
		if (StringUtils.isEmpty(query)) {
			wordPackList = wordPackMgr.list(userId);
		} else {
			wordPackList = wordPackMgr.listForQuery(userId, query);
		}
		List<PackVo> audienceList = parseWordPack(wordPackList);
		
		// Runs after parsing because the fill step matches group relations to packs by PackVo
		// packId.
		fillTopNGroupInfoForPack(audienceList, PackTypeConstant.TYPE_KEYWORD_PACK, userId);
		return audienceList;
	}

	/**
	 * Vt定向包
	 * 
	 * @param userId
	 * @param query
	 * @return
	 */
	private List<PackVo> procVtPack(Integer userId, String query) {
		List<VtPeopleVo> vtPeopleVoList;
		// The visit-people loader is called with a null second argument when no query is given.
		if (StringUtils.isEmpty(query)) {
			vtPeopleVoList = vtPeopleMgr.findVtPeopleList(userId, null);
		} else {
			vtPeopleVoList = vtPeopleMgr.findVtPeopleListForQuery(userId, query);
		}
		List<PackVo> audienceList = parseVtPeoplePack(vtPeopleVoList);
		
		fillTopNGroupInfoForPack(audienceList, PackTypeConstant.TYPE_VISIT_PEOPLE_PACK, userId);
		return audienceList;
	}

    /**
     * 兴趣包
     * 
     * @param userId
     * @param query
     * @return
     */
	private List<PackVo> procITPack(Integer userId, String query) {
		List<CustomInterest> customInterestPackList;
		if (StringUtils.isEmpty(query)) {
			// Custom interest packs are read by user id, optionally narrowed by the query.
			customInterestPackList = customITMgr.getCustomItListByUserId(userId);
		} else {
			customInterestPackList = customITMgr.getCustomItListByUserIdForQuery(userId, query);
		}
		List<PackVo> audienceList = parseCustomInterestPack(customInterestPackList);
		
		fillTopNGroupInfoForPack(audienceList, PackTypeConstant.TYPE_INTEREST_PACK, userId);
		return audienceList;
	}
	
	/**
	 * 填充Top N 组包关系到 packList
	 * 
	 * @param packList
	 * @param packType
	 * @param userId
	 */
	private void fillTopNGroupInfoForPack(List<PackVo> packList, final int packType, Integer userId) {
		
		// Returning early on an empty list avoids the count, relation, group and plan queries for
		// users with no packs of this type.
		if (CollectionUtils.isEmpty(packList)) {
			return;
		}
		
		// Counts come from a separate per-type query, so relatedGroupsCount reflects every related
		// group, not just the few attached below; a pack absent from the count map keeps its
		// default count.
		applyCountForPackList(packList, packType, userId);
		
		// 创建组Id与关系组信息的映射，后续用于填充 planName、groupName 
		Map<Integer, List<PackVo.RelatedGroupInfo>> groupInfoMap = new HashMap<Integer, List<PackVo.RelatedGroupInfo>>(packList.size() * 4 / 3);
		// 创建用于填充planName的Id 集合
		Set<Integer> planIdSet = new HashSet<Integer>(packList.size() * 4 / 3);
		
		// groupTop (3) is passed through to the manager, which decides how many relations come
		// back for this user and type.
		List<GroupPack> groupPackList = groupPackMgr.findTopNByPackTypeForUser(groupTop, packType, userId);
		// Keys are packId as an int, because GroupPack ids are looked up as Integer; PackVo holds
		// them as Long.
		Map<Integer, PackVo> map = Utils.trans2HashMap(packList, new Utils.IdExtractor<Integer, PackVo>() {
			@Override
			public Integer extract(PackVo pack) {
				return pack.getPackId().intValue();
			}
		});
		for (GroupPack gp : groupPackList) {
			// Each relation is attached to its pack and indexed by group id, and its plan id is
			// noted, so the names can be filled in one batch afterwards.
			addRelationGroupByGroupPack(groupInfoMap, planIdSet, map, gp);
		}
		
		// Group names and plan names are fetched once for all collected ids, rather than once per
		// relation.
		fillPlanNameAndGroupName(groupInfoMap, planIdSet);
		
	}

	/**
	 * 添加关系组到对应的定向包
	 * 
	 * @param groupInfoMap
	 * @param planIdSet
	 * @param map
	 * @param gp
	 */
	private void addRelationGroupByGroupPack(
			Map<Integer, List<PackVo.RelatedGroupInfo>> groupInfoMap,
			Set<Integer> planIdSet, Map<Integer, PackVo> map, GroupPack gp) {
		// Relations whose pack is not in the current list (for example, filtered out by the query)
		// are dropped.
		PackVo pv = map.get(gp.getPackId());
		if (pv == null) {
			return;
		}
		
		PackVo.RelatedGroupInfo gi = new PackVo.RelatedGroupInfo();
		gi.setGroupId(gp.getGroupId());
		gi.setPlanId(gp.getPlanId());
		
		// One group can be linked to several packs of this type, so each group id maps to a list
		// of RelatedGroupInfo objects.
		if (!groupInfoMap.containsKey(gp.getGroupId())) {
			groupInfoMap.put(gp.getGroupId(), new LinkedList<PackVo.RelatedGroupInfo>());
		}
		groupInfoMap.get(gp.getGroupId()).add(gi);
		
		planIdSet.add(gp.getPlanId());
		// The same RelatedGroupInfo object is both in groupInfoMap and in the pack's
		// relatedGroups, so names set later through the map show up on the pack.
		pv.getRelatedGroups().add(gi);
	}

	/**
	 * 将数量填充到定向包
	 * 
	 * @param packList
	 * @param packType
	 * @param userId
	 */
	private void applyCountForPackList(List<PackVo> packList, int packType,	Integer userId) {
		// 计算总数
		Map<Integer, Long> packCountMap = groupPackMgr.countGroupByPackTypeForUser(packType, userId);
		for (PackVo pack : packList) {
			 // Looked up by int packId; packs with no entry keep whatever count PackVo starts
			 // with.
			 Long count = packCountMap.get(pack.getPackId().intValue());
			 if (count != null) {
				 pack.setRelatedGroupsCount(count.intValue());
			 }
		}
	}

	/**
	 * 填充计划名称，与推广组名称
	 * 
	 * @param groupInfoMap
	 * @param planIdSet
	 */
	private void fillPlanNameAndGroupName(Map<Integer, List<PackVo.RelatedGroupInfo>> groupInfoMap, Set<Integer> planIdSet) {
		// 填充推广组名称
		List<CproGroup> groupList = groupMgr.findCproGroupByGroupIds(groupInfoMap.keySet());
		// Only groups returned by the lookup get a name; relations whose group is not found keep
		// no groupName.
		for (CproGroup group : groupList) {
			List<PackVo.RelatedGroupInfo> giList = groupInfoMap.get(group.getGroupId());
			if (CollectionUtils.isEmpty(giList)) {
				continue;
			}
			
			for (PackVo.RelatedGroupInfo gi : giList) {
				gi.setGroupName(group.getGroupName());
			}
		}
		
		// 填充推广计划名称
		List<Integer> planIdList = new LinkedList<Integer>();
		// Copied into a List because findCproPlanByPlanIds takes a List rather than a Set.
		planIdList.addAll(planIdSet);
		
		List<CproPlan> planList = cproPlanMgr.findCproPlanByPlanIds(planIdList);
		
		Map<Integer, CproPlan> planMap = new HashMap<Integer, CproPlan>(planList.size() * 4 / 3);
		for (CproPlan p : planList) {
			planMap.put(p.getPlanId(), p);
		}
		
		for (List<PackVo.RelatedGroupInfo> giList : groupInfoMap.values()) {
			if (CollectionUtils.isEmpty(giList)) {
				continue;
			}
			
			for (PackVo.RelatedGroupInfo gi : giList) {
				CproPlan p = planMap.get(gi.getPlanId());
				// A relation whose plan is not found gets an empty plan name instead of staying
				// unset.
				gi.setPlanName((p != null) ? p.getPlanName() : "");
			}
		}
	}
	
	/**
	 * 将兴趣点包List 转换为 包 List
	 * 
	 * @param customInterestPackList
	 * @return
	 */
	private List<PackVo> parseCustomInterestPack(List<CustomInterest> customInterestPackList) {
		List<PackVo> audienceList = new ArrayList<PackVo> ();
		
		if (CollectionUtils.isEmpty(customInterestPackList)) {
			return audienceList;
		}
		
		for (CustomInterest customInterest : customInterestPackList) {
			// The config text is a summary derived from the pack expression, not the expression
			// itself.
			String config = getConfigByCustomInterestExpression(customInterest.getExpression());
			// cid is widened to Long for PackVo; refPackId is set to that same id for every
			// interest pack.
			PackVo audience = new PackVo(Long.valueOf(customInterest.getCid()), customInterest.getName(), PackTypeConstant.TYPE_INTEREST_PACK, config);
			audience.setRefPackId(audience.getPackId());
			audienceList.add(audience);
		}
		
		return audienceList;
	}

	/**
	 *  从兴趣点包expresssion取出config
	 *  
	 * @param expression
	 * @return
	 */
	private String getConfigByCustomInterestExpression(String expression) {
		// A null or empty expression is reported as zero interests without touching interestMgr.
		if (StringUtils.isEmpty(expression)) {
			return "0个兴趣点";
		}
		
		int minid = Integer.MAX_VALUE;
		int count = 0;
		// The pack separator is wrapped in brackets so split reads it as a character class; each
		// segment is then split on the interest separator, every id is counted, and the smallest
		// id is kept. For ids 12 and 5 in one segment and 30 in another, count is 3 and minid is
		// 5.
		String[] packs = expression.split("["+ InterestConstant.PACK_SEPARATOR+"]");
		for (int i = 0; i < packs.length; i++) {
			String[] ids = packs[i].split(InterestConstant.INTEREST_SEPARATOR);
			for(int j = 0; j < ids.length; j++) {
				count++;
				// Any non-numeric id makes parseInt throw NumberFormatException, which is not
				// caught here.
				int id = Integer.parseInt(ids[j]);
				if (id < minid) {
					minid = id;
				}
			}
		}
		if (count <= 0) {
			return "0个兴趣点";
		}
		
		// The smallest id's name from interestMgr's interest map heads the summary, so the example
		// above gives the name of interest 5 followed by "等3个兴趣点".
		Interest interest = interestMgr.getInterestMap().get(minid);
		return interest.getName() + "等" + count + "个兴趣点";
	}

	/**
	 * 将流量包List 转换为 包 List
	 * 
	 * @param vtPeopleVoList
	 * @return
	 */
	private List<PackVo> parseVtPeoplePack(List<VtPeopleVo> vtPeopleVoList) {
		List<PackVo> audienceList = new ArrayList<PackVo> ();
		
		if (CollectionUtils.isEmpty(vtPeopleVoList)) {
			return audienceList;
		}
		
		for (VtPeopleVo vtPeople : vtPeopleVoList) {
			// Visit-people packs get the fixed config "--"; the fields below are copied one for
			// one from the VtPeopleVo.
			PackVo audience = new PackVo(vtPeople.getPid(), vtPeople.getName(), PackTypeConstant.TYPE_VISIT_PEOPLE_PACK, "--");
			
			audience.setAlivedays(vtPeople.getAlivedays());
			audience.setCookienum(vtPeople.getCookienum());
			audience.setSign(vtPeople.getSign());
			audience.setJsid(vtPeople.getJsid());
			audience.setJsname(vtPeople.getJsname());
			audience.setBridgeJumpInfo(vtPeople.getBridgeJumpInfo());
			audience.setRefPackId(audience.getPackId());
			audience.setVtPeopleType(vtPeople.getType());
			audience.setHpid(vtPeople.getHpid());
			audience.setHsiteid(vtPeople.getHsiteid());
			audienceList.add(audience);
		}
		
		return audienceList;
	}

	/**
	 * 将 关键词包 List 转换为 包 List 
	 * 
	 * @param wordPackList
	 * @return
	 */
	private List<PackVo> parseWordPack(List<WordPack> wordPackList) {
		List<PackVo> audienceList = new ArrayList<PackVo>();
		if (CollectionUtils.isEmpty(wordPackList)) {
			return audienceList;
		}
		PackVo audience;
		for (WordPack wordPack : wordPackList) {
			// Config starts empty and is replaced by getWordPackConfigByWordPack, which costs one
			// count query and possibly one random-keyword query per pack.
			audience = new PackVo(Long.valueOf(wordPack.getId()), wordPack.getName(), PackTypeConstant.TYPE_KEYWORD_PACK, "");
			getWordPackConfigByWordPack(wordPack.getId(), audience);
			// 设置ktTargetType
			audience.setKtTargetType(wordPack.getTargetType());
			audience.setRefPackId(audience.getPackId());
			audienceList.add(audience);
		}
		
		return audienceList;
	}

	/**
	 *  关键词个数
	 *  
	 * @param wordPackId
	 * @param audience
	 */
	private void getWordPackConfigByWordPack(Integer wordPackId, PackVo audience) {
		String config ="";
		// The keyword count drives both the summary text and wordNum on the PackVo.
		int keywordNum = wordPackKeywordMgr.count(wordPackId);
		if (keywordNum > 0) {
			WordPackKeyword keyword = wordPackKeywordMgr.getRandomOne(wordPackId);
			String sKeyword = keyword == null ? "" : keyword.getKeyword();
			// For 12 keywords and a random pick of "abc", config becomes "abc等12个关键词"; if no
			// keyword comes back, the text starts with "等".
			config = sKeyword + "等" + keywordNum + "个关键词";
		} else {
			config = "0个关键词";
		}

		audience.setConfig(config);
		audience.setWordNum(keywordNum);
	}

	/** 
	 * @see com.baidu.beidou.pack.facade.PackFacade#getPackListByAllType(java.lang.Integer)
	 */
	@Override
	public List<PackVo> getPackListByAllType(Integer userId) {
		// Concatenates keyword, interest and visit-people packs in that order, each built with a
		// null query and filled with counts and top related groups; null results from a type are
		// skipped.
		List<PackVo> retrunPackList = new ArrayList<PackVo>();
		List<PackVo> packList = null;
		
		// 关键词包、兴趣点包、流量包
		int[] types = {PackTypeConstant.TYPE_KEYWORD_PACK, PackTypeConstant.TYPE_INTEREST_PACK, PackTypeConstant.TYPE_VISIT_PEOPLE_PACK};
		for (int i = 0; i < types.length; i++) {
			packList = getPackListByType(userId, types[i], null);

			if (!CollectionUtils.isEmpty(packList)) {
				retrunPackList.addAll(packList);
			}
		}

		return retrunPackList;
	}

	/*
	 * (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#getAllPackList(java.lang.Integer)
	 */
	@Override
	public List<PackVo> getAllPackList(Integer userId) {
		// Keyword packs here come from getAllWordPackList without counts or related groups;
		// interest and visit-people packs are then appended to the same list.
		List<PackVo> resultList = getAllWordPackList(userId);
		
		getOtherPackList(userId, resultList);
		
		return resultList;
	}


	/**
	 * 获取兴趣点包和流量包
	 * 
	 * @param userId
	 * @param resultList
	 */
	private void getOtherPackList(Integer userId, List<PackVo> resultList) {
		// Both types go through getPackListByType, so unlike keyword packs on these paths they
		// carry counts and related groups; each type's list is ordered by packMgr before being
		// appended.
		int[] types = {PackTypeConstant.TYPE_INTEREST_PACK, PackTypeConstant.TYPE_VISIT_PEOPLE_PACK};
		for (int i = 0; i < types.length; i++) {
			List<PackVo> tempList = getPackListByType(userId, types[i], null);
			if (!CollectionUtils.isEmpty(tempList)) { // 兴趣点包和流量包，按照包id升序排序
				packMgr.sortByPackIdAsc(tempList);
				// 添加至结果集
				resultList.addAll(tempList);
			}
		}
	}


	/* (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#getAllWordPackList(java.lang.Integer)
	 */
	@Override
	public List<PackVo> getAllWordPackList(Integer userId) {
		List<PackVo> resultList = new ArrayList<PackVo>();
		// The return value of the sort is ignored, so the PackVo order follows whatever order this
		// list has after sortSelectedWordPack.
		List<WordPack> wordPackList = wordPackMgr.list(userId);// 该用户选中的关键词包
		
		wordPackMgr.sortSelectedWordPack(wordPackList);
		
		// 将关键词包添加至结果集
		resultList.addAll(parseWordPack(wordPackList));
		return resultList;
	}


	/* (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#getAllExcludePackList(java.lang.Integer)
	 */
	@Override
	public List<PackVo> getAllExcludePackList(Integer userId) {
		List<PackVo> resultList = new ArrayList<PackVo>();
		// Unlike getAllWordPackList, this path starts from unOptQtList and sorts with
		// sortExcludeWordPack, then appends interest and visit-people packs.
		List<WordPack> wordPackList = wordPackMgr.unOptQtList(userId);// 非选中的非限定类型的词包
		wordPackMgr.sortExcludeWordPack(wordPackList);
		
		// 将关键词包添加至结果集
		resultList.addAll(parseWordPack(wordPackList));
		
		// 获取兴趣点包和流量包
		getOtherPackList(userId, resultList);
		
		return resultList;
	}


	/* (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#getAllExcludeWordPackList(java.lang.Integer)
	 */
	@Override
	public List<PackVo> getAllExcludeWordPackList(Integer userId) {
		// 非选中的非限定类型的词包
		List<PackVo> resultList = new ArrayList<PackVo> ();
		// Same keyword-pack source and sort as getAllExcludePackList, without interest or
		// visit-people packs.
		List<WordPack> wordPackList = wordPackMgr.unOptQtList(userId);
		wordPackMgr.sortExcludeWordPack(wordPackList);
		// 将关键词包添加至结果集
		resultList.addAll(parseWordPack(wordPackList));
		return resultList;
	}


	/* (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#queryRelatedGroupsByPackIdAndType(java.lang.Integer, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<PackRelationVo> queryRelatedGroupsByPackIdAndType(Integer packId, Integer packType, Integer userId) {
		
		// Stays null for an unknown pack type, which the final branch returns directly.
		List<PackRelationVo> relatedGroups = null;

		/**
		 *  自定义兴趣点有关联的推广组
		 *  合并按自定义兴趣点id查询的结果与按组包关系查询的结果
		 */
		if (packType.intValue() == PackTypeConstant.TYPE_INTEREST_PACK) {
			// Interest packs combine groups found through the group-interest records for this
			// custom interest id with groups linked through group-pack relations.
			List<GroupVo4It> groups = cproGroupITMgr.queryRelatedGroupsByCustomInterestId(packId);
			relatedGroups = parseGroupVoIt2Pack(groups);
			
			List<Integer> packIdList = new ArrayList<Integer>();
			packIdList.add(packId);
			List<PackRelationVo> itPackGroups = groupPackMgr.queryRelatedGroupsByPackIdList(userId, packIdList);
			if (!CollectionUtils.isEmpty(itPackGroups)) {
				// Both lists are concatenated as-is, so a group linked both ways appears twice.
				relatedGroups.addAll(itPackGroups);
			}
			
		/**
		 * 获取流量包关联组
		 */
		} else if (packType.intValue() == PackTypeConstant.TYPE_VISIT_PEOPLE_PACK) {
			// Visit-people relations are looked up by pid as a long, together with the user id.
			relatedGroups = cproGroupVTMgr.queryRelatedGroupsByPid(packId.longValue(), userId);

		/**
		 * 获得与关键词包有关联关系的组
		 */
		} else if (packType.intValue() == PackTypeConstant.TYPE_KEYWORD_PACK) {
			List<Integer> packIdList = new ArrayList<Integer>();
			packIdList.add(packId);
			// Keyword packs first list groups that target the pack directly.
			relatedGroups = groupPackMgr.queryRelatedGroupsByPackIdList(userId, packIdList);
			// 需要获取通过关键词包排除关联的组
	        List<WordPackExclude> excludeWordPacks = wordPackExcludeMgr.listByWordPackId(packId, userId);
	        // Groups whose exclusions reference this word pack are appended after the direct
	        // relations.
	        relatedGroups.addAll(this.extractPackRelation(excludeWordPacks));

		} else {
			return null;
		}		
		
		
		return relatedGroups;
	}
	
    /**
     * 将词包中的推广组Id、推广组Name、计划Id、计划Name转化为packRelationVo
     * 
     * @param excludeWordPacks
     * @return 词包组信息List
     */
    private List<PackRelationVo> extractPackRelation(List<WordPackExclude> excludeWordPacks) {
    	 // Group and plan ids are gathered into sets so each is fetched once; each returned group
    	 // is paired with its plan through the group's plan id.
    	 List<PackRelationVo> packRelations = new ArrayList<PackRelationVo>();
         if (CollectionUtils.isEmpty(excludeWordPacks)) {
             return packRelations;
         }
         
         Set<Integer> groupIds = new HashSet<Integer>();
         Set<Integer> planIds = new HashSet<Integer>();
         
         for (WordPackExclude wordPackExclude : excludeWordPacks) {
             groupIds.add(wordPackExclude.getGroupId());
             planIds.add(wordPackExclude.getPlanId());
         }
         
         List<CproGroup> groups = groupMgr.findCproGroupByGroupIds(new LinkedList<Integer>(groupIds));
         List<CproPlan> plans = cproPlanMgr.findCproPlanByPlanIds(new LinkedList<Integer>(planIds));
         Map<Integer, CproPlan> planMap = ITUtils.trans2PlanMap(plans);
         for (CproGroup group : groups) {
        	 CproPlan plan = planMap.get(group.getPlanId());
             PackRelationVo packRelation = new PackRelationVo(group.getGroupId(), group.getGroupName(), plan.getPlanId(), plan.getPlanName());
             packRelations.add(packRelation);
         }
         return packRelations;
    }	
	
	/**
	 * 将GroupVoIt 转换为 PackRelationVo
	 * 
	 * @param groups
	 * @return
	 */
	private List<PackRelationVo> parseGroupVoIt2Pack(List<GroupVo4It> groups) {
		// Always returns a list, even for null or empty input, so the interest branch can append
		// to it.
		List<PackRelationVo> groupPackList = new ArrayList<PackRelationVo>();
		if (CollectionUtils.isEmpty(groups)) {
			return groupPackList;
		}
		PackRelationVo group4pack ;
		for (GroupVo4It group4it : groups) {
			group4pack = new PackRelationVo(group4it);
			groupPackList.add(group4pack);
		}
		
		return groupPackList;
	}

	/* (non Javadoc)
	 * @see com.baidu.beidou.pack.facade.PackFacade#delPackByPackIdAndType(java.lang.Integer, java.lang.Integer, java.lang.Integer, java.util.List, boolean)
	 */
	@Override
	public void delPackByPackIdAndType(Integer packId, Integer packType, Integer userId, List<OptContent> contents,boolean isNeedToInvokeHolmesApiWhenDelVtPeople) {
		// History entries from a successful delete go into this OptContext, built from the
		// caller's contents list; an unknown pack type deletes nothing.
		OptContext optContext = new OptContext(contents);
		if (packType.intValue() == PackTypeConstant.TYPE_INTEREST_PACK) {
			deleteCustomIT(packId, userId, optContext);
		} else if (packType.intValue() == PackTypeConstant.TYPE_VISIT_PEOPLE_PACK) {
			deleteVtPeople(packId, userId,isNeedToInvokeHolmesApiWhenDelVtPeople, optContext);
		} else if ( packType.intValue() == PackTypeConstant.TYPE_KEYWORD_PACK) {
			deletWordPack(packId, userId, optContext);
		}
	}


	/** 删除词包
	 * 
	 * @param packId
	 * @param userId
	 * @param optContext
	 */
	private void deletWordPack(Integer packId, Integer userId, OptContext optContext) {
		// The pack is read before deletion so its name is still available for the history entry.
		WordPack delWordPack = wordPackMgr.getById(packId, false);
		boolean needOptContent = packMgr.delKeywordPack(packId, userId);
		if (needOptContent) {
			// A history entry is recorded only when delKeywordPack returns true.
			optContext.collect(userId, OptHistoryConstant.OPTYPE_KEYWORD_PACK_DELETE, packId, delWordPack.getName());
		}
	}

	/** 删除流量包
	 * 
	 * @param packId
	 * @param userId
	 * @param optContext
	 */
	private void deleteVtPeople(Integer packId, Integer userId,boolean isNeedToInvokeHolmesApiWhenDelVtPeople, OptContext optContext) {
		// The record is loaded first because both the remote calls and the history entry need its
		// type, ids and name.
		VtPeople delVtPeople = vtPeopleMgr.findVtPeople(packId.longValue(), userId); 
		if(isNeedToInvokeHolmesApiWhenDelVtPeople){
			// Remote cleanup runs before the local delete; a HolmesPeopleRPCInvokeException thrown
			// there ends the method before delVtPeoplePack runs.
			handleHolmesForVT(userId, delVtPeople);
		}
		
		if (packMgr.delVtPeoplePack(delVtPeople, userId)) {
			optContext.collect(userId, OptHistoryConstant.OPTYPE_VT_PEOPLE_DELETE, packId, delVtPeople.getName());
		}
	}


	/**
	 * 处理holmes接口调用
	 * 
	 * @param userId
	 * @param delVtPeople
	 */
	private void handleHolmesForVT(Integer userId, VtPeople delVtPeople) {
		//holmes包接口调用
		if (delVtPeople.getType().intValue() == 2) {
			// Type value 2 calls deleteHolmesPeople and type value 3 calls
			// breakHolmesPeopleRelation, each passing -1 and the record's hpid; other types skip
			// the holmes calls but still reach the FC step below.
			try {
				holmesPeopleMgr.deleteHolmesPeople(-1, delVtPeople.getHpid().intValue(), userId);
			} catch (Exception e) {
				String errorTitle="deleteHolmesPeople ERROR:";
				// The message is built and logged by handleHolmesCallExpForVT, then wrapped so the
				// caller's delete stops.
				throw new HolmesPeopleRPCInvokeException(handleHolmesCallExpForVT(userId, e, errorTitle));
			}
		} else if (delVtPeople.getType().intValue() == 3) {
			try {
				holmesPeopleMgr.breakHolmesPeopleRelation(-1, delVtPeople.getHpid().intValue());
			} catch (Exception e) {
				String errorTitle="breakHolmesPeopleRelation ERROR:";
				throw new HolmesPeopleRPCInvokeException(handleHolmesCallExpForVT(userId, e, errorTitle));
			}
		}
		// 解除此流量包组关系
		List<Long> peopleIds = new ArrayList<Long>(1);
		peopleIds.add(delVtPeople.getPid());

		// The user record supplies the username that the FC call needs.
		User user = userMgr.findUserBySFid(userId);
		deleteFcPeopleByRPC(userId, delVtPeople, peopleIds, user);
	}


	/**
	 * 使用RPC方式删除fc人群
	 * 
	 * @param userId
	 * @param delVtPeople
	 * @param peopleIds
	 * @param user
	 */
	private void deleteFcPeopleByRPC(Integer userId, VtPeople delVtPeople,
			List<Long> peopleIds, User user) {
		// FC failures do not stop the delete: a status other than 1 is only logged, and a
		// RuntimeException is logged through the handler and not rethrown.
		DelBeidouPeopleRequest request = new DelBeidouPeopleRequest(peopleIds);
		try {
			DelBeidouPeopleResponse response = getService().delBeidouPeople(request, user.getUsername());
			if (response.getStatus() != 1) {
				// 调用接口出错
				log.error("invoke fc fail peopleid : " + delVtPeople.getPid());
			}
		} catch(RuntimeException e) {
			String errorTitle="breakFcRelation ERROR:";
			handleHolmesCallExpForVT(userId, e, errorTitle);
		}
	}

	/** 删除自定义兴趣点
	 * 
	 * @param packId
	 * @param userId
	 * @param optContext
	 */
	private void deleteCustomIT(Integer packId, Integer userId, OptContext optContext) {
		// 自定义兴趣点
		CustomInterest delCustomIT = customITMgr.getCustomITById(userId, packId);
		// 删除自定义兴趣点包
		if (packMgr.delCustomInterestPack(delCustomIT, userId)) {
			// The history entry uses the custom interest's name and is recorded only when
			// delCustomInterestPack returns true.
			optContext.collect(userId, OptHistoryConstant.OPTYPE_INTEREST_DELETE, packId, delCustomIT.getName());
		}
	}

	/**
	 * HOLMES异常处理方法
	 * 
	 * @param userId
	 * @param e
	 * @param errorTitle
	 * @return 错误信息
	 */
	private String handleHolmesCallExpForVT(Integer userId, Exception e, String errorTitle) {
		// For userId 42, title "X:" and exception message "m", the result is "X: userId=[42],m",
		// which is both logged with the stack trace and returned.
		StringBuffer sb = new StringBuffer();
		sb.append(errorTitle);
		sb.append(" userId=[");
		sb.append(userId+"],");
		sb.append(e.getMessage());

		String message = sb.toString();
		// 记录日志
		log.error(message,e);
		
		return message;
	}


	/**
	 * @see com.baidu.beidou.pack.facade.PackFacade#deletePackKeyword(java.util.Map, java.lang.Integer)
	 */
	@Override
	public void deletePackKeyword(Map<Long, List<Long>> packWords, Integer userId) {
		// Keys are group-pack ids and values are the word ids to remove; groups, group packs and
		// word packs are each loaded in one batch before the per-link loop.
		if (MapUtils.isEmpty(packWords)) {
			return;
		}
		
		// 查找所有GroupPack
		Set<Long> gpids = packWords.keySet();
		List<GroupPack> groupPacks = groupPackMgr.getGroupPacksByIds(gpids);
		Set<Integer> groupIds = GroupPack.extractGroupIds(groupPacks);
		Map<Integer, CproGroup> groupMap = CproGroup.trans2Map(groupMgr.findCproGroupByGroupIds(groupIds));
		
		Set<Integer> packIds = GroupPack.extractPackIds(groupPacks);
        Map<Integer, WordPack> wPackMap = Utils.trans2Map(wordPackMgr.getWordPackByIds(packIds, false));
        
	
		for (GroupPack groupPack : groupPacks) {
			deletePackKeywordForGroupPack(packWords, userId, groupMap, wPackMap, groupPack);
		}		
		
	}

	/**
	 * 为用户删除GroupPack中的关键词
	 * 
	 * @param packWords
	 * @param userId
	 * @param groupMap
	 * @param wPackMap
	 * @param groupPack
	 */
	private void deletePackKeywordForGroupPack(Map<Long, List<Long>> packWords,
			Integer userId, Map<Integer, CproGroup> groupMap,
			Map<Integer, WordPack> wPackMap, GroupPack groupPack) {
		// Links that are not keyword packs are ignored.
		if (!groupPack.isKeywordPack()) {
			return;
		}
		
		CproGroup group = groupMap.get(groupPack.getGroupId());
		// Links whose group is missing or whose owner differs from userId are skipped without an
		// error.
		if (group == null || group.getUserId() != userId) {
			return;
		}

		// The word ids are looked up by the group-pack id, which is the key of packWords.
		List<Long> wordIds = packWords.get(groupPack.getId());
		if (CollectionUtils.isEmpty(wordIds)) {
			return;
		}

		WordPack wPack = wPackMap.get(groupPack.getPackId());
		if (wPack == null || wPack.getUserId() != userId) {
			return;
		}
		// Optimized packs use deletePackKeyword; others go through optimizeDeletePackKeyword.
		if (wPack.isOptimized()) {
			wordPackMgr.deletePackKeyword(groupPack, wPack, wordIds, userId);
		} else {
			wordPackMgr.optimizeDeletePackKeyword(groupPack, wPack, wordIds, userId);
		}
	}

	@Override
	public void deletePackInterest(Map<Long, List<Integer>> packInterests, Integer userId){
		// Group packs and their groups are loaded in batches, and links whose group is missing or
		// belongs to another user are skipped.
		if (packInterests == null || packInterests.size() == 0) {
			return;
		}
		Set<Long> gpids = packInterests.keySet();
		List<GroupPack> groupPacks = groupPackMgr.getGroupPacksByIds(gpids);
		Set<Integer> groupIds = GroupPack.extractGroupIds(groupPacks);
		Map<Integer, CproGroup> groupMap = CproGroup.trans2Map(groupMgr.findCproGroupByGroupIds(groupIds));
		for(GroupPack groupPack : groupPacks){
			CproGroup ownerGroup = groupMap.get(groupPack.getGroupId());
			if (ownerGroup == null || !userId.equals(ownerGroup.getUserId())) {
				continue;
			}
			if(groupPack.isCustomInterest()){//自定义兴趣点，直接删除
				// A custom interest link is removed by its group-pack id, and a group-level
				// history entry is queued with the pack name as the before value ("" if the pack
				// is not found) and null as the after value.
				groupPackMgr.deleteGroupPackByGpIds(Arrays.asList(groupPack.getId()));
				OpTypeVo opType = OptHistoryConstant.OPTYPE_GROUP_PACK_DELETE;
				CustomInterest cInterest = customITMgr.getCustomITById(userId, groupPack.getPackId());
				List<String> before = Arrays.asList(cInterest == null ? "" : cInterest.getName());
				OptContent optContent = new OptContent(userId, opType.getOpType(), opType.getOpLevel(),
						groupPack.getGroupId(), opType.getTransformer().toDbString(before), null);
				OperationHistoryUtils.putOperationContent(optContent);
				continue;
			}
			else if(!groupPack.isAdvancePack()) {
				// Links that are neither custom interest nor advanced packs are left untouched.
				continue;
			}
			List<Integer> interestIds = packInterests.get(groupPack.getId());
			if (interestIds == null || interestIds.size() == 0) {
				continue;
			}
		}
	}

	public void modWordPackKeywords(GroupPack groupPack, List<String> inputWords, int userId){
		// Checks run in order: an empty input, more than WORD_PACK_KEYWORD_MAX_NUM words, then
		// nothing left after illegal keywords are filtered; each throws a RuntimeException.
		if (CollectionUtils.isEmpty(inputWords)) {
			throw new RuntimeException("关键词不能为空");
		}
		if (inputWords.size() > CproGroupConstant.WORD_PACK_KEYWORD_MAX_NUM) {
			throw new RuntimeException("关键词数量超过限制"
					+ CproGroupConstant.WORD_PACK_KEYWORD_MAX_NUM);
		}
		Set<String> keywords = KTKeywordUtil.filterIllegalKeywords(inputWords);
		if (keywords.size() == 0) {
			throw new RuntimeException("关键词不能为空");
		}
		// Only a keyword-pack link owned by userId gets here; anything else ends in the "参数错误"
		// exception.
		if (groupPack.isKeywordPack() && groupPack.getUserId() == userId ) { //关键词包
			WordPack pack = wordPackMgr.getById(groupPack.getPackId()); 
			List<WordPackKeyword> beforeWordList = wordPackKeywordMgr.findPackKeywords(Arrays.asList(pack.getId()), userId);
			List<WordPackKeyword> toAddList = new ArrayList<WordPackKeyword>();
			List<WordPackKeyword> toDelList = new ArrayList<WordPackKeyword>();
			// filterKeyword compares the current keywords with the filtered input, using the
			// session visitor, and fills both toAddList and toDelList, so the call can add and
			// remove words in one pass.
			KTKeywordUtil.filterKeyword(groupPack, ThreadContext.getSessionVisitor(), beforeWordList, keywords, toAddList, toDelList, WordPackKeyword.class);
			// Optimized packs use modifyPackKeyword; others use optimizeAddPackKeyword with the
			// same add and delete lists.
			if (pack.isOptimized()) {
				wordPackMgr.modifyPackKeyword(groupPack, pack, toAddList, toDelList, userId);
			} else {
				wordPackMgr.optimizeAddPackKeyword(groupPack, pack, toAddList, toDelList, userId);
			}
		
		} else {
			throw new RuntimeException("参数错误");
		}
	}
	
	@Override
	public void addPackKeyword(Long gpId, List<String> inputWords, int userId) throws PackException{
		GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
		// A missing link or one owned by another user is rejected before the pack type is checked.
		if (groupPack == null || groupPack.getUserId() != userId) { //普通包，但是包的所有者不存在或者不是这个用户
			throw new RuntimeException("参数错误");
		}
		if (groupPack.isKeywordPack() || groupPack.isAdvancePack()) { //增加关键词
			// Advanced packs take priority when a link reports both kinds; plain keyword packs go
			// through modWordPackKeywords.
			if (groupPack.isAdvancePack()) { //在高级定向包中增加
				addKeywordToAdvancedPack(groupPack, inputWords, userId);
			} else { //词包
				modWordPackKeywords(groupPack, inputWords, userId);
			}
		} else {
			throw new RuntimeException("参数错误");
		}
	}
	
	
	
	public void addKeywordToAdvancedPack(GroupPack groupPack, List<String> inputWords, int userId) throws PackException{		
		if (CollectionUtils.isEmpty(inputWords)) {
			// An empty input returns before the ownership check below.
			return;
		}
		// 仅校验：关键词包或非本用户的包视为参数错误
		if (groupPack.isKeywordPack() || groupPack.getUserId() != userId) {
			throw new RuntimeException("参数错误");
		}
	}

	
	@Override
	public void modPackInterest(Long gpId, List<Integer> interestIds, int userId) throws PackException{
		GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
		// A non-advanced link or a group not owned by userId returns quietly rather than raising
		// an error.
		if (!groupPack.isAdvancePack()) {
			return;
		}
		CproGroup group = groupMgr.findCproGroupById(groupPack.getGroupId());
		if (group == null || group.getUserId() != userId) {
			return;
		}
	}

	@Override
	public void modPackKeyword(Long gpId, List<WordPackKeyword> words, int userId){
		GroupPack groupPack = groupPackMgr.getGroupPackById(gpId);
		// Only advanced links whose group belongs to userId and whose word pack exists reach the
		// modify step.
		if (!groupPack.isAdvancePack()) {
			return;
		}
		CproGroup group = groupMgr.findCproGroupById(groupPack.getGroupId());
		if (group == null || group.getUserId() != userId) {
			return;
		}
		WordPack wPack = wordPackMgr.getById(groupPack.getPackId());
		if (wPack == null || groupPack.getUserId() != userId) {
			return;
		}
		// Optimized packs use modPackKeyword; others use optimizeModPackKeyword.
		if (wPack.isOptimized()) {
			wordPackMgr.modPackKeyword(groupPack, wPack, words, userId);
		} else {
			wordPackMgr.optimizeModPackKeyword(groupPack, wPack, words, userId);
		}
	}
	
	public void setCustomITMgr(CustomITMgr customITMgr) {
		this.customITMgr = customITMgr;
	}

	public void setInterestMgr(InterestMgr interestMgr) {
		this.interestMgr = interestMgr;
	}

	public void setVtPeopleMgr(VtPeopleMgr vtPeopleMgr) {
		this.vtPeopleMgr = vtPeopleMgr;
	}

	/**
	 * 设置wordPackMgr
	 * 
	 * @param wordPackMgr
	 */
	public void setWordPackMgr(WordPackMgr wordPackMgr) {
		this.wordPackMgr = wordPackMgr;
	}

	/**
	 * 设置关键词包关键词管理业务
	 * 
	 * @param wordPackKeywordMgr
	 */
	public void setWordPackKeywordMgr(WordPackKeywordMgr wordPackKeywordMgr) {
		this.wordPackKeywordMgr = wordPackKeywordMgr;
	}

	/**
	 * 设置推广组兴趣点管理服务
	 * 
	 * @param cproGroupITMgr
	 */
	public void setCproGroupITMgr(CproGroupITMgr cproGroupITMgr) {
		this.cproGroupITMgr = cproGroupITMgr;
	}

	/**
	 * 设置推广组管理业务
	 * 
	 * @param groupMgr
	 */
	public void setGroupMgr(CproGroupMgr groupMgr) {
		this.groupMgr = groupMgr;
	}
	
	/**
	 * 设置定向包管理业务
	 * 
	 * @param groupPackMgr
	 */
	public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
		this.groupPackMgr = groupPackMgr;
	}

	/**
	 * 设置推广组流量包管理服务
	 * 
	 * @param cproGroupVTMgr
	 */
	public void setCproGroupVTMgr(CproGroupVTMgr cproGroupVTMgr) {
		this.cproGroupVTMgr = cproGroupVTMgr;
	}

	/**
	 * 设置定向包管理业务类
	 * 
	 * @param packMgr
	 */
	public void setPackMgr(PackMgr packMgr) {
		this.packMgr = packMgr;
	}

	/**
	 * 设置关键词包排除词业务逻辑类
	 * 
	 * @param wordPackExcludeMgr
	 */
	public void setWordPackExcludeMgr(WordPackExcludeMgr wordPackExcludeMgr) {
		this.wordPackExcludeMgr = wordPackExcludeMgr;
	}

	/**
	 * 设置推广计划管理业务类
	 * 
	 * @param cproPlanMgr
	 */
	public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
		this.cproPlanMgr = cproPlanMgr;
	}

	/**
	 * @param packGroups
	 * @param userId
	 * @return
	 */
	@Override
	public Map<Long, List<Integer>> findPackInterestsByGroups(List<CproGroup> packGroups, int userId) {
		// Group ids taken from the given groups select every group pack of those groups, and the
		// result map is whatever getPackInterestMap builds for this user.
		List<GroupPack> groupPacks = groupPackMgr.getGroupPacksByGroupIdList(ITUtils.extractGroupIdsFromGroups(packGroups));
		return groupPackMgr.getPackInterestMap(groupPacks, userId);
	}

	@Override
	public Map<Long, List<Integer>> findPackInterestsByGpid(Integer userId, Long... gpId) {
		// The varargs ids become a list, so one or several group-pack ids share the same path.
		List<GroupPack> groupPacks = groupPackMgr.getGroupPacksByIds(Arrays.asList(gpId));
		return groupPackMgr.getPackInterestMap(groupPacks, userId);
	}

	/**
	 * @return the holmesPeopleMgr
	 */
	public HolmesPeopleMgr getHolmesPeopleMgr() {
		return holmesPeopleMgr;
	}

	/**
	 * @param holmesPeopleMgr the holmesPeopleMgr to set
	 */
	public void setHolmesPeopleMgr(HolmesPeopleMgr holmesPeopleMgr) {
		this.holmesPeopleMgr = holmesPeopleMgr;
	}


	@Override
	public List<PackRelationVo> findRelatedGroupsByPackId(Integer packId, Integer userId) {
		// A single pack id is wrapped in a list to reuse the batch relation query.
		return groupPackMgr.queryRelatedGroupsByPackIdList(userId, Arrays.asList(packId));
	}
}
