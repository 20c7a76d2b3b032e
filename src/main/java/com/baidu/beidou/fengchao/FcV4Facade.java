/*
 * Implements FcFacade on top of an SDK whose services are looked up per user. Each public method
 * gets a service through getService, which maps the user id to a username via userMgr and then to
 * a ServiceFactory. It then sends a request naming the fields from one of the static arrays,
 * checks the response header with requestSuccess, and copies the returned SDK types into BD*
 * beans. Failures are logged and not rethrown, so callers see null, or an empty or partial map,
 * instead of an exception. userMgr must be injected before any call.
 */
package com.baidu.beidou.fengchao;

import com.baidu.beidou.drapi.autosdk.core.CommonService;
import com.baidu.beidou.drapi.autosdk.core.ResHeader;
import com.baidu.beidou.drapi.autosdk.core.ResHeaderUtil;
import com.baidu.beidou.drapi.autosdk.core.ServiceFactory;
import com.baidu.beidou.drapi.autosdk.exception.ApiException;
import com.baidu.beidou.drapi.autosdk.sms.service.AccountInfo;
import com.baidu.beidou.drapi.autosdk.sms.service.AccountService;
import com.baidu.beidou.drapi.autosdk.sms.service.AdgroupService;
import com.baidu.beidou.drapi.autosdk.sms.service.AdgroupType;
import com.baidu.beidou.drapi.autosdk.sms.service.CampaignService;
import com.baidu.beidou.drapi.autosdk.sms.service.CampaignType;
import com.baidu.beidou.drapi.autosdk.sms.service.CreativeService;
import com.baidu.beidou.drapi.autosdk.sms.service.CreativeType;
import com.baidu.beidou.drapi.autosdk.sms.service.GetAccountInfoRequest;
import com.baidu.beidou.drapi.autosdk.sms.service.GetAccountInfoResponse;
import com.baidu.beidou.drapi.autosdk.sms.service.GetAdgroupByAdgroupIdRequest;
import com.baidu.beidou.drapi.autosdk.sms.service.GetAdgroupByAdgroupIdResponse;
import com.baidu.beidou.drapi.autosdk.sms.service.GetCampaignRequest;
import com.baidu.beidou.drapi.autosdk.sms.service.GetCampaignResponse;
import com.baidu.beidou.drapi.autosdk.sms.service.GetCreativeRequest;
import com.baidu.beidou.drapi.autosdk.sms.service.GetCreativeResponse;
import com.baidu.beidou.drapi.autosdk.sms.service.GetWordRequest;
import com.baidu.beidou.drapi.autosdk.sms.service.GetWordResponse;
import com.baidu.beidou.drapi.autosdk.sms.service.KeywordService;
import com.baidu.beidou.drapi.autosdk.sms.service.KeywordType;
import com.baidu.beidou.user.exception.UserStateDisableException;
import com.baidu.beidou.user.service.UserMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FcV4Facade implements FcFacade {

	private static Logger logger = LoggerFactory.getLogger(FcV4Facade.class);

	/**
	 * Field-name lists sent with each request. Arrays.asList wraps the shared static array without
	 * copying it, so nothing should write through the resulting list.
	 */
	private static final String[] CAMPAIGN_FIELDS = new String[] {
			"campaignName", "campaignId", "budget" };
	private static final String[] PLAN_EXTRA_FIELDS = new String[] {
			"campaignId", "regionTarget" };
	private static final String[] USER_FIELDS = new String[] { "userId",
			"excludeIp", "regionTarget" };
	private static final String[] ADGROUP_FIELDS = new String[] { "adgroupId",
			"adgroupName", "pause", "campaignId", "status" };
	private static final String[] KEYWORD_FIELDS = new String[] { "keyword",
			"keywordId", "adgroupId", "matchType", "pause" };
	private static final String[] CREATIVE_FIELDS = new String[] {
			"creativeId", "adgroupId", "title", "description1", "description2",
			"pcDestinationUrl", "pcDisplayUrl", "pause" };

	/**
	 * Injected through setUserMgr. getServiceFactory dereferences it on every call, so a fetch
	 * made before injection throws NullPointerException, and getFcPlanlist then swallows it and
	 * returns null.
	 */
	private UserMgr userMgr;
	
	/**
	 * Returns null if the response header reports failure or if any Exception is thrown. Otherwise
	 * it returns one BDPlan per campaign, with budget, id and name copied across; the list is
	 * empty if the account has no campaigns.
	 */
	@Override
	public List<BDPlan> getFcPlanlist(long userid) {
		List<BDPlan> res = null;
		try{
			CampaignService campaignService = getService(CampaignService.class, userid);
			GetCampaignRequest request = new GetCampaignRequest();
			request.setCampaignFields(Arrays.asList(CAMPAIGN_FIELDS));

			GetCampaignResponse response = campaignService
					.getCampaign(request);
			if (requestSuccess(response)) {
				List<CampaignType> datas = response.getData();
				res = new ArrayList<BDPlan>(datas.size());
				// wrap data to convert
				for (CampaignType data : datas) {
					BDPlan plan = new BDPlan();
					plan.setBudget(data.getBudget());
					plan.setPlanid(data.getCampaignId());
					plan.setPlanname(data.getCampaignName());
					res.add(plan);
				}
			}
		} catch (Exception e) {
			logger.error("获取凤巢推广计划时出错", e);
			e.printStackTrace();
		}

		return res;
	}

 
	/**
	 * Sends the single plan id as a one-element list with id type 3, the same id type
	 * getFcUnitListByPlanIds uses with its plan ids. Only ApiException is caught here, unlike
	 * getFcPlanlist.
	 */
	@Override
	public List<BDUnit> getFcUnitlist(long userid, long planid,
			int unitState) {
		List<BDUnit> res = null;

		try {
			AdgroupService adgroupService = getService(AdgroupService.class, userid);
			
			GetAdgroupByAdgroupIdRequest request = new GetAdgroupByAdgroupIdRequest();
			request.setAdgroupFields(Arrays.asList(ADGROUP_FIELDS));
			request.setIdType(3);
			List<Long> planIds = new ArrayList<Long>(1);
			planIds.add(planid);
			request.setIds(planIds);

			GetAdgroupByAdgroupIdResponse response = adgroupService
					.getAdgroup(request);
			// An unsuccessful header returns null straight away, so callers cannot tell a failed
			// request from one that threw an ApiException.
			if(!requestSuccess(response)){
				return null;
			}
			List<AdgroupType> adgroups = response.getData();
			res = new ArrayList<BDUnit>(adgroups.size());
			for (AdgroupType adgroup : adgroups) {
				// Only unitState == 0 keeps paused ad groups; e.g. 1 and 2 both drop them.
				if (unitState != FcFacade.FC_UNIT_STATE_INCLUDE_PAUSE && adgroup.getPause()) {
					continue;
				}
				BDUnit unit = new BDUnit();
				unit.setPaused(adgroup.getPause());
				unit.setUnitid(adgroup.getAdgroupId());
				unit.setUnitname(adgroup.getAdgroupName());
				res.add(unit);
			}
		} catch (ApiException e) {
			logger.error("获取凤巢推广单元时出错", e);
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Runs two separate remote fetches, keywords first and then creatives, each grouped by ad
	 * group id. It builds one Material per requested unit id, in the order of unitids. A null
	 * unitids list throws NullPointerException at the loop.
	 */
	@Override
	public List<Material> getFcUnitMaterial(long userid, List<Long> unitids,
			MaterialFilter filter) {
		Map<Long, List<BDWord>> bdwords = getBDWords(userid, unitids, filter);

		Map<Long, List<BDIdea>> bdideas = getBDIdeas(userid, unitids, filter);

		List<Material> res = new ArrayList<Material>();
		// A unit with no kept keywords or creatives gets null from the map lookup, and that null
		// replaces Material's default empty list.
		for (Long unitid : unitids) {
			Material material = new Material();
			material.setUnitid(unitid);
			material.setIdeas(bdideas.get(unitid));
			material.setWords(bdwords.get(unitid));
			res.add(material);
		}
		return res;
	}

	/**
	 * Fetches creatives for the given unit ids with id type 5 and getTemp 0, and groups them into
	 * lists keyed by adgroupId. On failure it returns an empty map, or the entries built so far,
	 * never null.
	 */
	private Map<Long, List<BDIdea>> getBDIdeas(long userid,
			List<Long> unitids, MaterialFilter filter) {
		Map<Long, List<BDIdea>> res = new HashMap<Long, List<BDIdea>>();
		
		try {
			CreativeService creativeService = getService(CreativeService.class, userid);
			GetCreativeRequest getCreativeRequest = new GetCreativeRequest();
			getCreativeRequest.setIds(unitids);
			getCreativeRequest.setIdType(5);
			getCreativeRequest.setGetTemp(0);
			getCreativeRequest.setCreativeFields(Arrays.asList(CREATIVE_FIELDS));

			GetCreativeResponse response = creativeService
					.getCreative(getCreativeRequest);
			if (requestSuccess(response)) {
				// Creatives are filtered using the filter's word status. With no filter, paused
				// creatives are kept.
				boolean filterPause = (filter != null && filter
						.getWordStatus() == MaterialFilter.WORD_FILTER_NOPAUSE);
				List<CreativeType> creatives = response.getData();
				for (CreativeType creative : creatives) {
					if (filterPause && creative.getPause()) {
						continue;
					}
					Long unitid = creative.getAdgroupId();
					// Creates each unit's list lazily, so only units that still have a creative
					// after filtering appear as keys.
					List<BDIdea> bdideas = res.get(unitid);
					if (bdideas == null) {
						bdideas = new ArrayList<BDIdea>();
						res.put(unitid, bdideas);
					}
					BDIdea idea = new BDIdea();
					idea.setDesc1(creative.getDescription1());
					idea.setDesc2(creative.getDescription2());
					idea.setShowurl(creative.getPcDisplayUrl());
					idea.setTitie(creative.getTitle());
					idea.setUrl(creative.getPcDestinationUrl());
					bdideas.add(idea);
				}

			}
		} catch (ApiException e) {
			e.printStackTrace();
			logger.error("获取凤巢创意时出错", e);
		}
		return res;
	}

	/**
	 * Fetches keywords for the unit ids with id type 5 and getTemp 0, and groups the kept ones by
	 * adgroupId. As in getBDIdeas, a failure yields an empty or partial map rather than null.
	 */
	private Map<Long, List<BDWord>> getBDWords(long userid,
			List<Long> unitids, MaterialFilter filter) {
		Map<Long, List<BDWord>> res = new HashMap<Long, List<BDWord>>();
		try {
			KeywordService keywordService = getService(KeywordService.class, userid);
			GetWordRequest request = new GetWordRequest();
			request.setWordFields(Arrays.asList(KEYWORD_FIELDS));
			request.setIds(unitids);
			request.setIdType(5);
			request.setGetTemp(0);

			GetWordResponse response = keywordService.getWord(request);
			if (requestSuccess(response)) {
				boolean filterPause = (filter != null && filter
						.getWordStatus() == MaterialFilter.WORD_FILTER_NOPAUSE);
				List<KeywordType> keyWords = response.getData();
				for (KeywordType keyWord : keyWords) {
					// With a filter present, a keyword is skipped when it is paused under the
					// no-pause status, or when its match type differs from filter.getMatch(). For
					// example, with match 63 a keyword of type 31 is dropped. A null filter keeps
					// everything.
					if ((filterPause && keyWord.getPause())
							|| (filter != null && filter.getMatch() != keyWord
									.getMatchType().intValue())) {
						continue;
					}
					Long unitid = keyWord.getAdgroupId();
					List<BDWord> bdwords = res.get(unitid);
					if (bdwords == null) {
						bdwords = new ArrayList<BDWord>();
						res.put(unitid, bdwords);
					}
					BDWord word = new BDWord();
					word.setPaused(keyWord.getPause() ? BDWord.WORD_PAUSED
							: BDWord.WORD_NOTPAUSED);
					word.setShowword(keyWord.getKeyword());
					word.setWmatch(keyWord.getMatchType());
					word.setWordid(keyWord.getKeywordId());
					bdwords.add(word);
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
			logger.error("获取凤巢关键词时出错", e);
		}
		return res;
	}

    /**
     * Requests only the campaign id and region target for the listed plan ids. It returns null on
     * a failed header or any Exception; otherwise it returns one BDPlanExtra per returned
     * campaign.
     */
    @Override
    public List<BDPlanExtra> getPlanExtra(long userid, final List<Long> planids) {
        List<BDPlanExtra> res = null;
        try {
            CampaignService campaignService = getService(CampaignService.class, userid);
            GetCampaignRequest request = new GetCampaignRequest();
            request.setCampaignFields(Arrays.asList(PLAN_EXTRA_FIELDS));
            request.setCampaignIds(planids);

            GetCampaignResponse response = campaignService.getCampaign(request);
            if (requestSuccess(response)) {
                List<CampaignType> datas = response.getData();
                res = new ArrayList<BDPlanExtra>(datas.size());
                // wrap data to convert
                for (CampaignType data : datas) {
                    BDPlanExtra plan = new BDPlanExtra();
                    plan.setPlanid(data.getCampaignId());
                    // Region targets pass through RegionConverter.convert and are joined with
                    // commas; StringUtils.join gives null if convert returns null.
                    plan.setProvids(StringUtils.join(RegionConverter.convert(data.getRegionTarget()),","));
                    res.add(plan);
                }
            }
        } catch (Exception e) {
            logger.error("获取凤巢推广计划时出错", e);
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns null on a failed header, on an empty or null data list, or on ApiException. When
     * several account records come back, only the first one is used.
     */
    @Override
    public BDUserExtra getUserExtra(long userid) {
        BDUserExtra res = null;
        try {
            AccountService accountService = getService(AccountService.class, userid);
            GetAccountInfoRequest getAccountInfoRequest = new GetAccountInfoRequest();
            getAccountInfoRequest.setAccountFields(Arrays.asList(USER_FIELDS));

            GetAccountInfoResponse response = accountService.getAccountInfo(getAccountInfoRequest);
            if (requestSuccess(response)) {
                List<AccountInfo> datas = response.getData();
                if (!isEmpty(datas)) {
                    AccountInfo accountInfo = datas.get(0);
                    res = new BDUserExtra();
                    res.setProvids(StringUtils.join(RegionConverter.convert(accountInfo.getRegionTarget()),","));
                    res.setUserid(accountInfo.getUserId());
                }
            }
        } catch (ApiException e) {
            logger.error("获取凤巢用户信息时出错", e);
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Asks for ad groups by unit id with id type 5. Paused groups are always dropped, whatever
     * statusids contains.
     */
    @Override
    public List<BDUnit> getFcUnitListByUnitids(long userid, final List<Long> unitids,
            final List<Integer> statusids) {
        ArrayList<BDUnit> res = null;
        try {
            AdgroupService adgroupService = getService(AdgroupService.class, userid);
            
            GetAdgroupByAdgroupIdRequest request = new GetAdgroupByAdgroupIdRequest();
            request.setAdgroupFields(Arrays.asList(ADGROUP_FIELDS));
            request.setIdType(5);
            request.setIds(unitids);
            GetAdgroupByAdgroupIdResponse response = adgroupService.getAdgroup(request);
            
            if(!requestSuccess(response)){
                return null;
            }
            List<AdgroupType> adgroups = response.getData();
            res = new ArrayList<BDUnit>(adgroups.size());
            // A null or empty statusids turns off status filtering. Otherwise a group is kept only
            // if its status is in the list, e.g. [1] keeps status 1 and drops status 2.
            boolean filterStatus = !isEmpty(statusids);
            for (AdgroupType adgroup : adgroups) {
                if (adgroup.getPause() || 
                        (filterStatus && !statusids.contains(adgroup.getStatus()))) {
                    continue;
                }
                BDUnit unit = new BDUnit();
                unit.setPaused(adgroup.getPause());
                unit.setUnitid(adgroup.getAdgroupId());
                unit.setUnitname(adgroup.getAdgroupName());
                res.add(unit);
            }
        } catch (ApiException e) {
            logger.error("获取凤巢推广单元时出错", e);
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * Same filtering as getFcUnitListByUnitids, but it asks by plan id with id type 3 and groups
     * the kept units by campaignId. A plan with no kept units has no key, so callers get null from
     * get for it.
     */
    @Override
    public Map<Long,List<BDUnit>> getFcUnitListByPlanIds(long userid, final List<Long> planids,
            final List<Integer> statusids) {
        Map<Long, List<BDUnit>> res = null;
        try {
            AdgroupService adgroupService = getService(AdgroupService.class, userid);
            
            GetAdgroupByAdgroupIdRequest request = new GetAdgroupByAdgroupIdRequest();
            request.setAdgroupFields(Arrays.asList(ADGROUP_FIELDS));
            request.setIdType(3);
            request.setIds(planids);
            GetAdgroupByAdgroupIdResponse response = adgroupService.getAdgroup(request);
            
            if(!requestSuccess(response)){
                return null;
            }
            List<AdgroupType> adgroups = response.getData();
            // planids.size() only sets the initial capacity. A null planids throws
            // NullPointerException here, after the remote call, and that exception is not caught.
            res = new HashMap<Long,List<BDUnit>>(planids.size());
            boolean filterStatus = !isEmpty(statusids);
            for (AdgroupType adgroup : adgroups) {
                if (adgroup.getPause() || 
                        (filterStatus && !statusids.contains(adgroup.getStatus()))) {
                    continue;
                }
                BDUnit unit = new BDUnit();
                unit.setPaused(adgroup.getPause());
                unit.setUnitid(adgroup.getAdgroupId());
                unit.setUnitname(adgroup.getAdgroupName());
                Long campaignId = adgroup.getCampaignId();
                List<BDUnit> units = res.get(adgroup.getCampaignId());
                // Creates the plan's list the first time one of its units survives filtering;
                // later units are appended to the same list.
                if (units == null) {
                    res.put(campaignId, new ArrayList<BDUnit>());
                }
                res.get(adgroup.getCampaignId()).add(unit);
            }
        } catch (ApiException e) {
            logger.error("获取凤巢推广单元时出错", e);
            e.printStackTrace();
        }
        return res;
    }
    
	/**
	 * Delegates directly, so it returns exactly what getFcPlanlist returns, including null on
	 * failure.
	 */
	@Override
	public List<BDPlan> getFcPlanListNew(long userid) {
		return this.getFcPlanlist(userid);
	}
	
	/**
	 * Returns only keyword text, in response order, with no pause or match filtering. It returns
	 * null when the header fails, when no keywords come back, when the count exceeds maxWordCount,
	 * or on ApiException. For example, with maxWordCount 100, 120 keywords give null and 100
	 * keywords give a list.
	 */
	@Override
	public List<String> getFcKeywordsByUnitIds(long userid, List<Long> unitIds, int maxWordCount) {
		List<String> res = null;
		GetWordRequest request = new GetWordRequest();
		request.setWordFields(Arrays.asList(KEYWORD_FIELDS));
		request.setIds(unitIds);
		request.setIdType(5);
		request.setGetTemp(0);
		try{
			KeywordService keywordService = getService(KeywordService.class, userid);
			GetWordResponse response = keywordService.getWord(request);
	        if(!requestSuccess(response)){
	            return null;
	        }
	        List<KeywordType> datas = response.getData();
			if(!isEmpty(datas) && datas.size() <= maxWordCount) {
				res = new ArrayList<String>();
				for(KeywordType keyword :datas) {
					res.add(keyword.getKeyword());
				}
			}
		}catch (ApiException e) {
			logger.error("获取凤巢关键词时出错", e);
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Treats null the same as a zero-size collection, so callers need no separate null check.
	 */
	private boolean isEmpty(Collection<?> datas) {
        return datas == null || datas.size() == 0;
    }
    
    /**
     * Looks up the username through UserMgr, with userid narrowed by intValue, and gets that
     * username's ServiceFactory. A disabled user throws ApiException, which the callers catch.
     */
    private CommonService getServiceFactory(Long userid) throws ApiException {
        ServiceFactory instatnce = null;
        try {
            String username = userMgr.getUserByUserId(userid.intValue()).getUsername();
            instatnce = ServiceFactory.getInstance(username);
        } catch (UserStateDisableException e) {
            throw new ApiException(e.getMessage(), e);
        }
        return instatnce;
    }

    /**
     * Resolves the factory again on every call, so the username lookup is repeated for each
     * service request.
     */
    private <T> T getService(Class<T> serviceType,Long userid) throws ApiException {    
        return getServiceFactory(userid).getService(serviceType);
    }

    /**
     * Reads the response header with ResHeaderUtil and treats status 0 as success. Any other
     * status logs an error, prints the header and returns false, and an ApiException while reading
     * the header also returns false.
     */
    private boolean requestSuccess(Object proxy) {
        try {
            ResHeader rheader = ResHeaderUtil.getResHeader(proxy, true);
            if (rheader.getStatus() == 0) {
                return true;
            }
            logger.error("从凤巢获取数据失败！");
            ResHeaderUtil.printResHeader(rheader);
            return false;
        } catch (ApiException e) {
            e.printStackTrace();
            logger.error("请求凤巢接口时出错", e);
            return false;
        }
    }
    
	public UserMgr getUserMgr() {
		return userMgr;
	}
	

	/**
	 * Must be called before any fetch method, because getServiceFactory uses this collaborator to
	 * map user ids to usernames.
	 */
	public void setUserMgr(UserMgr userMgr) {
		this.userMgr = userMgr;
	}

}
