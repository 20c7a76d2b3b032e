/*
 * Creates promotion plans and groups from user-supplied capsules, decides whether a user should be
 * prompted toward this flow, deletes groups and plans, and turns trade or interest ids into
 * display names. Account creation adds the plan first, then groups sorted by targeting kind, then
 * keywords, audience or interest relations per group, then attach info, and finally one batch of
 * SopRecord rows. The prompt check reads plans, SopRecord counts, groups, units and balance in
 * that order and stops at the first decisive answer. Collaborators are injected through setters
 * and must be set before the methods that use them run.
 */
package com.baidu.beidou.sop.service.impl;

import com.baidu.beidou.account.service.MfcService;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.WhiteListDao;
import com.baidu.beidou.cprogroup.facade.CproKeywordFacade;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.GroupAttachInfoMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.service.InterestRecommendMgr;
import com.baidu.beidou.cprogroup.service.SimilarPeopleMgr;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.sop.bo.SopRecord;
import com.baidu.beidou.sop.dao.ItAdoptionDao;
import com.baidu.beidou.sop.dao.SiteTradeAdoptionDao;
import com.baidu.beidou.sop.dao.SopRecordDao;
import com.baidu.beidou.sop.service.SopMgr;
import com.baidu.beidou.sop.vo.SopCreateAccountCapsule;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能描述:sop manager controller
 */
public class SopMgrImpl implements SopMgr {

	/**
	 * Shared by all methods; every message logged by this class starts with "[sop]".
	 */
	private final static Log log = LogFactory.getLog(SopMgrImpl.class);

	private CproPlanMgr cproPlanMgr;

	private CproGroupMgr cproGroupMgr;

	private CproKeywordFacade cproKeywordFacade;

	private InterestMgr interestMgr;

	private CproUnitMgr cproUnitMgr;

	private UserInfoMgr userInfoMgr;

	private MfcService mfcService;

	/**
	 * Written in one batch per capsule by createSopAccount, counted by userNeedSOP and read by
	 * getLastAddTimeSopRecord.
	 */
	private SopRecordDao sopRecordDao;

	private WhiteListDao whiteListDao;

	private CproGroupVTMgr cproGroupVTMgr;

	private CproGroupITMgr cproGroupITMgr;

	/**
	 * Queried directly for site-trade ids instead of going through SiteTradeAdoptionMgr.
	 */
	private SiteTradeAdoptionDao siteTradeAdoptionDao;

	/**
	 * Fallback source of interest ids, used only when the recommender returns nothing for a trade.
	 */
	private ItAdoptionDao itAdoptionDao;

	/**
	 * First source of interest ids for a user trade; its result is cut down to count here.
	 */
	private InterestRecommendMgr interestRecommendMgr;

	/**
	 * Called only for vt groups whose saved similar flag is 1.
	 */
	private SimilarPeopleMgr similarPeopleMgr;

	/**
	 * Receives the ids of all groups in the input list once every bucket has been created.
	 */
	private GroupAttachInfoMgr groupAttachInfoMgr;

	/**
	 * Processes capsules in list order and stops at the first one that returns false, so later
	 * capsules are not attempted; exceptions from the private overload propagate unchanged.
	 * Returns true only when each capsule succeeded.
	 */
	@Override
	public boolean createSopAccount(List<SopCreateAccountCapsule> sopAccountCapsuleList,Visitor visitor) throws Exception {
		// Null and empty lists both end here with false, before any plan is created.
		if(CollectionUtils.isEmpty(sopAccountCapsuleList)){
			log.warn("[sop] sopAccountCapsuleList is null or empty, visitor is " + visitor);
			return false;
		}

		for (SopCreateAccountCapsule sopAccountCapsule : sopAccountCapsuleList) {
			boolean isSuccess = this.createSopAccount(sopAccountCapsule.getCproPlan(),
					sopAccountCapsule.getGroupList(),
					sopAccountCapsule.getKeyWords(),
					sopAccountCapsule.getVtList(),
					sopAccountCapsule.getInterestList(),
					visitor);
			if (!isSuccess) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Builds one plan and its groups. False is returned only by the input checks made before the
	 * plan is added; after that, any failed add throws, so a false result means this call created
	 * nothing.
	 */
	private boolean createSopAccount(CproPlan cproPlan,
			List<CproGroup> groupList, List<String> keyWords,
			List<CproGroupVTVo> vtVoList, List<Integer> interestIdList,
			Visitor visitor) throws Exception {

		if(CollectionUtils.isEmpty(groupList)||cproPlan==null) {
			log.warn("[sop] groupList is empty or plan is null, visitor is " + visitor);
			return false;
		}

		// One SopRecord per created group, written only at the very end, so a thrown exception
		// leaves no records from this call.
		List<SopRecord> sopHistorys = new ArrayList<SopRecord>();

		// One bucket per targeting kind; each group lands in at most one, decided by the if-else
		// order below.
		List<CproGroup> ktGroupList = new ArrayList<CproGroup>();
		List<CproGroup> rtGroupList = new ArrayList<CproGroup>();
		List<CproGroup> vtGroupList = new ArrayList<CproGroup>();
		List<CproGroup> itGroupList = new ArrayList<CproGroup>();
		List<CproGroup> ptGroupList = new ArrayList<CproGroup>();

		for (CproGroup cproGroup : groupList) {
			// A single null element rejects the whole capsule before any plan is created.
			if(cproGroup == null) {
				log.error("[sop] cprogroup is null!groupList is " + groupList + ",visitor is " + visitor);
				return false;
			}

			// The checks run KT, RT, VT, IT, PT and the first match wins, so a target type for
			// which both hasKT and hasVT hold goes only to the kt bucket. A group matching none of
			// the five is not created here but still reaches addAttachInfo through groupList.
			if(TargettypeUtil.hasKT(cproGroup.getTargetType())) {
				ktGroupList.add(cproGroup);
			} else if (TargettypeUtil.hasRT(cproGroup.getTargetType())) {
				rtGroupList.add(cproGroup);
			} else if (TargettypeUtil.hasVT(cproGroup.getTargetType())) {
				vtGroupList.add(cproGroup);
			} else if (TargettypeUtil.hasIT(cproGroup.getTargetType())) {
				itGroupList.add(cproGroup);
			} else if (TargettypeUtil.isPT(cproGroup.getTargetType())) {
				ptGroupList.add(cproGroup);
			}
		}

		// The returned plan replaces the input so its generated planId can be stamped on every
		// group; from here on failures throw instead of returning false.
		cproPlan = cproPlanMgr.addCproPlan(visitor, cproPlan);
		if(cproPlan == null || cproPlan.getPlanId() == null) { // 创建计划
			log.error("[sop] add cproplan failed!cproPlan is " + cproPlan + ",visitor is " + visitor);
			throw new Exception("[sop]add cproplan error ，cproplan is null,visitor is " + visitor);
		}

		if(CollectionUtils.isNotEmpty(ktGroupList)) { // 创建kt组
			for (CproGroup cproGroup : ktGroupList) {
				// Each group is linked to the new plan before it is added; every bucket below
				// repeats this step.
				cproGroup.setPlanId(cproPlan.getPlanId());

				// The similar flag is set only when keywords will be committed; with no keywords
				// the group keeps whatever flag the capsule gave it.
				if(CollectionUtils.isNotEmpty(keyWords)){
					cproGroup.setSimilarFlag(1);
				}

				// The local variable now holds the group returned by the manager, whose ids feed
				// the keyword commit and the SopRecord.
				cproGroup = cproGroupMgr.addCproGroup(visitor, cproGroup);
				if(cproGroup == null || cproGroup.getGroupId() == null) {
					log.error("[sop] add kt cprogroup failed!cproGroup is " + cproGroup + ",visitor is " + visitor);
					throw new Exception("[sop]add kt cprogroup error ，cproGroup is null,visitor is " + visitor);
				}

				// Missing keywords are only logged; the group stays created and this is not a
				// failure.
				if(CollectionUtils.isEmpty(keyWords)) {
					log.info("[sop] keyWords is empty,planId is " + cproPlan.getPlanId() + ",userId is " + cproPlan.getUserId() + ",visitor is " + visitor);
				} else {
					cproKeywordFacade.commitKeywords(keyWords, cproGroup, visitor);
				}

				// Each created group gets a record built from the returned group's user, plan,
				// group, add time and adding user.
				sopHistorys.add(new SopRecord(cproGroup.getUserId(), cproGroup.getPlanId(), cproGroup.getGroupId(), cproGroup.getAddTime(), cproGroup.getAddUserId()));
			}
		}

		// RT groups need only a non-null vtVoList, so an empty list still creates them and passes
		// the empty list on; a null list skips every rt group and the method still returns true.
		if(vtVoList != null && CollectionUtils.isNotEmpty(rtGroupList)) { // 创建rt组
			for (CproGroup cproGroup : rtGroupList) {
				cproGroup.setPlanId(cproPlan.getPlanId());

				cproGroup = cproGroupMgr.addCproGroup(visitor, cproGroup);
				if(cproGroup == null || cproGroup.getGroupId() == null) {
					log.error("[sop] add rt cprogroup failed!cproGroup is " + cproGroup + ",visitor is " + visitor);
					throw new Exception("[sop]add rt cprogroup error ，cproGroup is null,visitor is " + visitor);
				}

				// Audience relations are attached using the returned group's group, plan and user
				// ids; the second argument is null in every call in this class.
				cproGroupVTMgr.addVTRelations(vtVoList, null, cproGroup.getGroupId(), cproGroup.getPlanId(), cproGroup.getUserId(), visitor);

				sopHistorys.add(new SopRecord(cproGroup.getUserId(), cproGroup.getPlanId(), cproGroup.getGroupId(), cproGroup.getAddTime(), cproGroup.getAddUserId()));
			}
		}

		// Unlike rt groups, vt groups need at least one audience entry; otherwise they are skipped
		// without error.
		if(CollectionUtils.isNotEmpty(vtVoList) && CollectionUtils.isNotEmpty(vtGroupList)){ // 创建vt组
			for (CproGroup cproGroup : vtGroupList) {
				cproGroup.setPlanId(cproPlan.getPlanId());
				/*
				 * 定向同兴趣词包人群标志位设置为1
				 */
				cproGroup.setSimilarFlag(1);
				// The flag set just above travels with the group into addCproGroup; the check
				// below reads it from the returned group.
				cproGroup = cproGroupMgr.addCproGroup(visitor, cproGroup);
				if(cproGroup == null || cproGroup.getGroupId() == null) {
					log.error("[sop] add vt cprogroup failed!cproGroup is " + cproGroup + ",visitor is " + visitor);
					throw new Exception("[sop]add vt cprogroup error ，cproGroup is null,visitor is " + visitor);
				}

				cproGroupVTMgr.addVTRelations(vtVoList, null, cproGroup.getGroupId(), cproGroup.getPlanId(), cproGroup.getUserId(), visitor);
				// When the returned flag is 1, a similar-people entry is created for the group and
				// its user unless one exists, with the visitor's userid as third argument.
				if(1 == cproGroup.getSimilarFlag()) {
					similarPeopleMgr.createIfNotExist(cproGroup.getGroupId(),cproGroup.getUserId(), visitor.getUserid());
				}

				sopHistorys.add(new SopRecord(cproGroup.getUserId(), cproGroup.getPlanId(), cproGroup.getGroupId(), cproGroup.getAddTime(), cproGroup.getAddUserId()));
			}
		}

		// IT groups are created whenever present, and the same interest id list is attached to
		// each of them.
		if(CollectionUtils.isNotEmpty(itGroupList)) {
			for (CproGroup cproGroup : itGroupList) {
				cproGroup.setPlanId(cproPlan.getPlanId());

				cproGroup = cproGroupMgr.addCproGroup(visitor, cproGroup);
				if(cproGroup == null || cproGroup.getGroupId() == null) {
					log.error("[sop] add it cprogroup failed!cproGroup is " + cproGroup + ",visitor is " + visitor);
					throw new Exception("[sop]add it cprogroup error ，cproGroup is null,visitor is " + visitor);
				}

				// An empty or null interest list leaves the group created with no interest
				// relations.
				if(CollectionUtils.isNotEmpty(interestIdList)) {
					// The returned group's addUserId, not the visitor, is passed as the last
					// argument.
					cproGroupITMgr.addGroupIT(cproGroup.getGroupId(), interestIdList, cproGroup.getPlanId(), cproGroup.getUserId(), cproGroup.getAddUserId());
				}

				sopHistorys.add(new SopRecord(cproGroup.getUserId(), cproGroup.getPlanId(), cproGroup.getGroupId(), cproGroup.getAddTime(), cproGroup.getAddUserId()));
			}
		}

		// PT groups get only the plan link and a record; no keyword, audience or interest
		// relations are added.
		if(CollectionUtils.isNotEmpty(ptGroupList)){
			for (CproGroup cproGroup : ptGroupList) {
				cproGroup.setPlanId(cproPlan.getPlanId());

				cproGroup = cproGroupMgr.addCproGroup(visitor, cproGroup);

				if(cproGroup == null || cproGroup.getGroupId() == null) {
					log.error("[sop] add pt cprogroup failed!cproGroup is " + cproGroup + ",visitor is " + visitor);
					throw new Exception("[sop]add pt cprogroup error ，cproGroup is null,visitor is " + visitor);
				}

				sopHistorys.add(new SopRecord(cproGroup.getUserId(), cproGroup.getPlanId(), cproGroup.getGroupId(), cproGroup.getAddTime(), cproGroup.getAddUserId()));
			}
		}

		// Uses the caller's groupList, not the objects returned by addCproGroup, so group ids are
		// read from the input groups.
		addAttachInfo(groupList, visitor);

		// One batch write for all groups of this capsule, reached only when nothing above threw.
		sopRecordDao.create(sopHistorys);

		return true;
	}

	private void addAttachInfo(List<CproGroup> groupList , Visitor visitor){
		// Lists.transform gives a lazy view: ids are read from the groups whenever the list is
		// iterated, not copied here.
		List<Integer> groupIdList = Lists.transform(groupList, new Function<CproGroup, Integer>(){
			@Override
			public Integer apply(CproGroup group){
				return group.getGroupId();
			}
		});

		// All ids go in one call; the visitor is passed both as an object and as its userid.
		groupAttachInfoMgr.addSubUrl(groupIdList, null, "", "", "", visitor, visitor.getUserid());
	}

	/**
	 * 判断某个userid是否需要sop
	 * @param datauserid userid
	 * @return whether need sop
	 */
	@Override
	public boolean userNeedSOP(Integer opuserid, Integer datauserid) {

		// Missing ids mean no prompt. After this the checks return at the first decisive answer:
		// no live plans gives true; live plans but no SopRecord gives false; no live groups gives
		// false; no live units gives true; otherwise a balance of zero or less gives true.
		if(opuserid == null || datauserid == null) {
			return false;
		}

		// This check comes before the SopRecord count, so a user with no non-deleted plans is
		// prompted even with no records at all.
		List<Integer> planids = cproPlanMgr.findNonDeletedPlanIdsByUserId(datauserid);
		if(CollectionUtils.isEmpty(planids)) {
			return true;
		} else {
			// 没有sop记录的用户不提示
			if (sopRecordDao.countSopRecord(datauserid) <= 0) {
				return false;
			}
			else {
				// Groups are looked up only under the live plans found above.
				List<Integer> groupids = cproGroupMgr.findNonDeletedGroupIdsByPlanIds(datauserid, planids);
				if(CollectionUtils.isEmpty(groupids)) {
					return false;
				}
				// Example: live plans, at least one SopRecord and 3 live groups but 0 live units
				// returns true without asking for the balance.
				int ideaCount = cproUnitMgr.countNonDelUnitIdsByGroupIds(datauserid, groupids);
				if(ideaCount == 0) {
					return true;
				}
				else if(getUserBalance(datauserid) <= 0) {
					// Units exist but the balance is 0 or below; a null balance from the payment
					// service also lands here through getUserBalance.
					return true;
				}
				else
					return false;
			}
		}
	}

	/**
	 * 找到一个sop组的最近调整时间
	 * @param userid
	 * @return
	 */
	@Override
	public List<SopRecord> getLastAddTimeSopRecord(Integer userid) {
		// Delegates unchanged; which records count as the latest is decided by the DAO.
		return sopRecordDao.getLastAddTimeSopRecord(userid) ;
	}

	/**
	 * 获取用户余额
	 * @param userId
	 * @return
	 */
	private double getUserBalance(Integer userId) {
		// A null balance becomes 0, which userNeedSOP reads as no money left.
		Double balance = mfcService.getUserBalance(userId);
		if(balance != null)
			return balance;
		else
			return 0;
	}

	/**
	 * 删除sop产生的的推广组和计划
	 */
	@Override
	public boolean deleteSopGroupsAndPlans(List<Integer> groupIds,
			List<Integer> planIds, Visitor user) {
		// Both deletes always run, even if the first changes nothing. Example: 2 groups and 0
		// plans changed returns true; false only when neither count is positive.
		int countGroup = cproGroupMgr.modStatetoDelete(user,groupIds);
		int countPlan = cproPlanMgr.modStatetoDelete(user,planIds);
		if(countGroup <= 0 && countPlan <= 0)
			return false;
		else
			return true;
	}

	/**
	 * 得到比用户 用户百分比高的 前几位行业
	 */
	@Override
	public List<String> getMaxAdoptionSiteTradeByUtrade(Integer uTradeId, int count) {
		// Ids keep the DAO's order, and the names below follow it one for one.
		List<Integer> siteTradeIds = siteTradeAdoptionDao.getSiteTradeAdoptRatioByUtradeidAndCount(uTradeId, count);
		if(CollectionUtils.isEmpty(siteTradeIds)) {
			return Collections.emptyList();
		}

		// Names come from the shared in-memory site-trade cache, not a database read.
		Map<Integer, String> tradeNameMap = UnionSiteCache.tradeInfoCache.getSiteTradeNameList();
		List<String> tradeNames = new ArrayList<String>();
		for(int id : siteTradeIds){
			// An id missing from the cache adds a null name instead of being skipped, so the
			// result size always equals the id count.
			tradeNames.add(tradeNameMap.get(id));
		}
		return tradeNames;
	}

	/**
	 * 获取比本用户行业百分比高的 前几位兴趣
	 */
	@Override
	public List<String> getMaxAdoptionInterestByUtrade(Integer uTradeId, int count) {
		// A null trade id returns an empty list before either source is queried.
		if(uTradeId==null) return Collections.emptyList();
		List<Integer> interestIds = null;
		List<Integer> userTradeList = new ArrayList<Integer>();
		userTradeList.add(uTradeId);
		// The recommender is tried first with a one-element trade list.
		interestIds = interestRecommendMgr.getDesiredItByTradeId(userTradeList);
		if(CollectionUtils.isEmpty(interestIds)){
			// Fallback only when the recommender gives nothing; here count is handed to the DAO,
			// which applies its own limit.
			interestIds = itAdoptionDao.getitAdoptRatioByUtradeidAndCount(uTradeId, count);
		}
		else{
			// Example: 10 recommended ids with count 3 keep the first 3; count 0 or negative keeps
			// all 10; 2 ids with count 3 keep both. subList returns a view over the recommender's
			// list.
			if(count > 0)
				interestIds = interestIds.subList(0, interestIds.size()>count ? count : interestIds.size());
		}
		if(CollectionUtils.isEmpty(interestIds)) {
			return Collections.emptyList();
		}
		// Each id is looked up in the interest cache in the order of interestIds, and the entry's
		// name is added.
		Map<Integer, InterestCacheObject> interestCacheObjMap = interestMgr.getInterestCacheMap();
		List<String> interestNames = new ArrayList<String>();
		for(int id : interestIds){
			interestNames.add(interestCacheObjMap.get(id).getName());
		}
		return interestNames;
	}

	public CproPlanMgr getCproPlanMgr() {
		return cproPlanMgr;
	}

	/**
	 * Used by createSopAccount, userNeedSOP and deleteSopGroupsAndPlans.
	 */
	public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
		this.cproPlanMgr = cproPlanMgr;
	}

	public CproGroupMgr getCproGroupMgr() {
		return cproGroupMgr;
	}

	/**
	 * Used for every group add, the live-group lookup and group deletion.
	 */
	public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
		this.cproGroupMgr = cproGroupMgr;
	}

	public CproKeywordFacade getCproKeywordFacade() {
		return cproKeywordFacade;
	}

	public void setCproKeywordFacade(CproKeywordFacade cproKeywordFacade) {
		this.cproKeywordFacade = cproKeywordFacade;
	}

	public CproUnitMgr getCproUnitMgr() {
		return cproUnitMgr;
	}

	public void setCproUnitMgr(CproUnitMgr cproUnitMgr) {
		this.cproUnitMgr = cproUnitMgr;
	}

	public UserInfoMgr getUserInfoMgr() {
		return userInfoMgr;
	}

	public void setUserInfoMgr(UserInfoMgr userInfoMgr) {
		this.userInfoMgr = userInfoMgr;
	}

	public MfcService getMfcService() {
		return mfcService;
	}

	/**
	 * Needed only by getUserBalance, which userNeedSOP reaches once live units exist.
	 */
	public void setMfcService(MfcService mfcService) {
		this.mfcService = mfcService;
	}

	public SopRecordDao getSopRecordDao() {
		return sopRecordDao;
	}

	/**
	 * Required by account creation, the prompt check and the record lookup.
	 */
	public void setSopRecordDao(SopRecordDao sopRecordDao) {
		this.sopRecordDao = sopRecordDao;
	}

	public WhiteListDao getWhiteListDao() {
		return whiteListDao;
	}

	public void setWhiteListDao(WhiteListDao whiteListDao) {
		this.whiteListDao = whiteListDao;
	}

	public CproGroupVTMgr getCproGroupVTMgr() {
		return cproGroupVTMgr;
	}

	/**
	 * Called for both rt and vt groups.
	 */
	public void setCproGroupVTMgr(CproGroupVTMgr cproGroupVTMgr) {
		this.cproGroupVTMgr = cproGroupVTMgr;
	}

	public InterestMgr getInterestMgr() {
		return interestMgr;
	}

	public void setInterestMgr(InterestMgr interestMgr) {
		this.interestMgr = interestMgr;
	}

	public CproGroupITMgr getCproGroupITMgr() {
		return cproGroupITMgr;
	}

	/**
	 * Called only for it groups with a non-empty interest list.
	 */
	public void setCproGroupITMgr(CproGroupITMgr cproGroupITMgr) {
		this.cproGroupITMgr = cproGroupITMgr;
	}

	public SiteTradeAdoptionDao getSiteTradeAdoptionDao() {
		return siteTradeAdoptionDao;
	}

	/**
	 * Used only by getMaxAdoptionSiteTradeByUtrade.
	 */
	public void setSiteTradeAdoptionDao(SiteTradeAdoptionDao siteTradeAdoptionDao) {
		this.siteTradeAdoptionDao = siteTradeAdoptionDao;
	}

	public ItAdoptionDao getItAdoptionDao() {
		return itAdoptionDao;
	}

	/**
	 * Used only as the fallback in getMaxAdoptionInterestByUtrade.
	 */
	public void setItAdoptionDao(ItAdoptionDao itAdoptionDao) {
		this.itAdoptionDao = itAdoptionDao;
	}

	public InterestRecommendMgr getInterestRecommendMgr() {
		return interestRecommendMgr;
	}

	/**
	 * Queried first by getMaxAdoptionInterestByUtrade.
	 */
	public void setInterestRecommendMgr(InterestRecommendMgr interestRecommendMgr) {
		this.interestRecommendMgr = interestRecommendMgr;
	}

    /**
     * Setter only, with no getter; required before vt groups are created.
     */
    public void setSimilarPeopleMgr(SimilarPeopleMgr similarPeopleMgr) {
        this.similarPeopleMgr = similarPeopleMgr;
    }

	/**
	 * Setter only, with no getter; required by every successful createSopAccount call through
	 * addAttachInfo.
	 */
	public void setGroupAttachInfoMgr(GroupAttachInfoMgr groupAttachInfoMgr) {
		this.groupAttachInfoMgr = groupAttachInfoMgr;
	}
}
