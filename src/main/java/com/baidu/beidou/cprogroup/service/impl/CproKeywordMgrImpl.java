/*
 * Provides the service layer for group keywords by forwarding to DAOs: live keywords go through
 * cproKeywordDao, temporary keywords through tmpCproKeywordDao, and groups, blacklist data and
 * trade words through their own DAOs. Most methods check for null or empty input, return an early
 * default, and otherwise make a single DAO call. The methods that change data combine several
 * steps: modifyKeywords checks a total-count limit and then deletes before adding, and
 * modTargetTypeToKT validates its input, writes keywords and then saves the group. The DAO fields
 * are set only through setters, so each one must be injected before any method that uses it runs.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.Keyword;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.bo.TmpCproKeyword;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.dao.CproKTTradeMGDao;
import com.baidu.beidou.cprogroup.dao.CproKeywordDao;
import com.baidu.beidou.cprogroup.dao.KTBlacklistDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupDao;
import com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao;
import com.baidu.beidou.cprogroup.exception.KTAliveDaysException;
import com.baidu.beidou.cprogroup.exception.TargettypeException;
import com.baidu.beidou.cprogroup.service.CproKeywordMgr;
import com.baidu.beidou.cprogroup.util.KTKeywordUtil;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.KeywordInfoLite;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.SummaryVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service - CproKeyword related
 *
 */
public class CproKeywordMgrImpl implements CproKeywordMgr {
    /** LOG */
    private static final Log LOG = LogFactory.getLog(CproKeywordMgrImpl.class);

    /** CproKeywordDao to be used */
    private CproKeywordDao cproKeywordDao;

    /** TmpCproKeywordDao to be used */
    private TmpCproKeywordDao tmpCproKeywordDao;

    /** CproGroupDao to be used */
    private CproGroupDao cproGroupDao;

    /**
     * Used only by saveTmpKeywords, to check that the temporary group exists before its keywords
     * change.
     */
    private TmpCproGroupDao tmpCproGroupDao;

    /** KTBlacklistDao to be used */
    private KTBlacklistDao ktBlacklistDao;

    /**
     * Consulted first by getTradeWordIdsByGroupIds; its exceptions are caught and logged there,
     * and the keyword table is used as a fallback.
     */
    private CproKTTradeMGDao cproKTTradeMGDao ;


    /**
     * set ktBlacklistDao
     *
     * @param ktBlacklistDao
     */
    public void setKtBlacklistDao(KTBlacklistDao ktBlacklistDao) {
        this.ktBlacklistDao = ktBlacklistDao;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#addCproKeywords(java.util.List,
     *      java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    public List<CproKeyword> addCproKeywords(List<CproKeyword> keywords, Integer userid, Visitor visitor) {
        // A null or empty list returns null, not an empty list, so callers must handle null.
        // userid and visitor are not used.
        if (CollectionUtils.isEmpty(keywords)) {
            return null;
        }
        // The list passed in is also the list returned, so the caller gets back the same instance
        // it handed to the DAO.
        cproKeywordDao.create(keywords);
        return keywords;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#addCproKeyword(com.baidu.beidou.cprogroup.bo.CproKeyword,
     *      java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    public CproKeyword addCproKeyword(CproKeyword keyword, Integer userid, Visitor visitor) {
        // Returns null when either argument is null; userid is never used.
        if (keyword == null || visitor == null) {
            return null;
        }
        return cproKeywordDao.create(keyword);
    }

    /**
     * Returns the number of rows deleted plus the number created, or 0 when the group is missing
     * or the new total would exceed the limit. A 0 result alone therefore does not show which of
     * these happened.
     */
    @Override
    public int modifyKeywords(Integer groupId, Integer userId,Visitor visitor,
			List<CproKeyword> toAddList, List<CproKeyword> toDelList) {
		CproGroup group = this.cproGroupDao.findById(groupId);
		if (group == null) {
			return 0;
		}
		// 先判断修改后的词总数
		int addWordNum = (toAddList == null) ? 0 : toAddList.size();
		int delWordNum = (toDelList == null) ? 0 : toDelList.size();
		// The projected total is computed from list sizes only, with no check that deleted entries
		// belong to the group or that added ones are new. For example, 10 current keywords with 3
		// added and 5 deleted gives 8.
		long currWordNum = this.cproKeywordDao.countByGroupId(groupId, userId);

		// The check uses strictly greater than, so a total exactly equal to
		// KT_KEYWORDS_ALL_MAX_NUM is allowed; nothing is written when it is rejected.
		if (currWordNum + addWordNum - delWordNum > CproGroupConstant.KT_KEYWORDS_ALL_MAX_NUM) {
			return 0;
		}

		int retModifiedNum = 0;
		// 先删除
		if (CollectionUtils.isNotEmpty(toDelList)) {
			// Deletion runs before creation, so the count never goes above the current number
			// partway through the change. The raw Collection cast lets the keyword list reach the
			// DAO's delete.
			retModifiedNum += this.cproKeywordDao.delete((Collection) toDelList);
		}
		// 再新增
		if (CollectionUtils.isNotEmpty(toAddList)) {
			retModifiedNum += this.cproKeywordDao.create(toAddList);
		}
		return retModifiedNum;
	}

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#addTmpCproKeywords(java.util.List,
     *      com.baidu.beidou.user.bo.Visitor)
     */

    public List<TmpCproKeyword> addTmpCproKeywords(List<TmpCproKeyword> keywords, Visitor visitor) {
        // A null list or visitor returns null; an empty list still goes to the DAO and is returned
        // as is.
        if (keywords == null || visitor == null) {
            return null;
        }
        this.tmpCproKeywordDao.create(keywords);
        return keywords;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#addTmpCproKeyword(com.baidu.beidou.cprogroup.bo.TmpCproKeyword,
     *      com.baidu.beidou.user.bo.Visitor)
     */
    public TmpCproKeyword addTmpCproKeyword(TmpCproKeyword keyword, Visitor visitor) {
        // Unlike the list variant, this one does not check visitor.
        if (keyword == null) {
            return null;
        }
        return tmpCproKeywordDao.create(keyword);
    }

    public Integer countCproKeywordsByGroup(Integer groupId, Integer userid) {
        Long count = cproKeywordDao.countByGroupId(groupId, userid);
        // A null count becomes 0; intValue narrows the Long to int.
        return (count == null) ? 0 : count.intValue();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#countCproKeywordsByGroupState(java.lang.Integer,
     *      java.lang.Integer, java.lang.Integer)
     */
    public Integer countCproKeywordsByGroupState(Integer groupId, Integer state, Integer userid) {
        // The same null-to-0 conversion as in countCproKeywordsByGroup, restricted to a single
        // keyword state.
        Long count = cproKeywordDao.countByGroupIdState(groupId, state, userid);
        return (count == null) ? 0 : count.intValue();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#countTmpCproKeywordsByGroup(java.lang.Long)
     */
    public Integer countTmpCproKeywordsByGroup(Long tmpGroupId) {
        // Counts temporary keywords by temporary group id, with null treated as 0.
        Long count = tmpCproKeywordDao.countByGroupId(tmpGroupId);
        return (count == null) ? 0 : count.intValue();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#deleteCproKeywords(java.util.List,
     *      com.baidu.beidou.user.bo.Visitor)
     */
    public void deleteCproKeywords(List<CproKeyword> keywordList, Visitor visitor) {
        // A null visitor also skips the deletion silently, even though visitor is not otherwise
        // used.
        if (CollectionUtils.isEmpty(keywordList) || visitor == null) {
            return;
        }
        // The DAO's row count is only logged, not returned.
        int count = cproKeywordDao.delete((Collection) keywordList);
        LOG.info("delete " + count + " cprokeywords.");
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#deleteTmpCproKeywords(java.util.List,
     *      com.baidu.beidou.user.bo.Visitor)
     */
    public void deleteTmpCproKeywords(List<Long> tmpKeywordIds, Visitor visitor) {
        // A null or empty id list makes no DAO call.
        if (tmpKeywordIds == null || tmpKeywordIds.size() == 0) {
            return;
        }
        this.tmpCproKeywordDao.delete(tmpKeywordIds);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#deleteTmpCproKeywordsByGroupId(java.lang.Long,
     *      com.baidu.beidou.user.bo.Visitor)
     */
    public void deleteTmpCproKeywordsByGroupId(Long tmpGroupId, Visitor visitor) {
        // Only a null group id is rejected; visitor is not used.
        if (tmpGroupId == null) {
            return;
        }
        this.tmpCproKeywordDao.delTmpCproKeywordByGroupId(tmpGroupId);

    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#deleteCproKeywords(java.util.List,
     *      java.util.List, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    public Integer deleteCproKeywords(List<Integer> groupIds, List<Integer> wordIds, Integer userid, Visitor visitor) {
        // Both id lists must be non-empty, otherwise 0 is returned without a query.
        if (CollectionUtils.isEmpty(groupIds) || CollectionUtils.isEmpty(wordIds)) {
            return 0;
        }

        // count for returned delete affect rows
        Integer affectRows = cproKeywordDao.deleteCproKeywords(groupIds, wordIds, userid);

        // Returns the DAO's affected-row count unchanged.
        return affectRows;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#replaceCproKeyword(java.util.List,
     *      java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    public List<CproKeyword> replaceCproKeyword(List<CproKeyword> list, Integer groupId, Integer userid, Visitor visitor) {
        // Invalid input returns a new empty list and deletes nothing. Otherwise every keyword of
        // the group is removed before the list is inserted, so the group ends up holding exactly
        // the given list. Nothing checks that the list's entries carry this groupId.
        if (list == null || groupId == null || visitor == null) {
            return new ArrayList<CproKeyword>();
        }
        // delete first, then add
        cproKeywordDao.delKeywordsByGroupId(groupId, userid);
        // add new list
        cproKeywordDao.create(list);
        return list;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#saveTmpKeywords(java.lang.Long,
     *      com.baidu.beidou.user.bo.Visitor, java.util.List, java.util.List)
     */
    public void saveTmpKeywords(Long tmpGroupId, Visitor visitor, List<TmpCproKeyword> toAddList, List<TmpCproKeyword> toDelList) {
        // 1. validate parameters
        TmpCproGroup group = this.tmpCproGroupDao.findById(tmpGroupId);
        // A missing temporary group ends the call silently. Here additions run before deletions,
        // the opposite order from modifyKeywords, and no count limit is applied.
        if (group == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(toAddList)) {
            this.tmpCproKeywordDao.create(toAddList);
        }
        if (CollectionUtils.isNotEmpty(toDelList)) {
            this.tmpCproKeywordDao.delete((Collection) toDelList);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#modTargetTypeToKT(int,
     *      int, com.baidu.beidou.cprogroup.bo.CproGroup,
     *      java.lang.Integer, com.baidu.beidou.user.bo.Visitor,
     *      java.util.List, java.util.List)
     */
    public void modTargetTypeToKT(int targetType, int qtAliveDays, CproGroup cproGroup, Integer userid, Visitor visitor,
            List<CproKeyword> toAddList, List<CproKeyword> toDelList) {
        // targetType must be valid and include the KT type, otherwise TargettypeException is
        // thrown before anything is written.
        if (!TargettypeUtil.isValid(targetType) || !TargettypeUtil.hasKT(targetType)) {
            throw new TargettypeException("targettype " + targetType + " is not valid!");
        }
        // qtAliveDays must be one of the values in GROUP_KT_ALIVEDAYS. Both checks run before any
        // write, so rejected input leaves keywords and group unchanged.
        if (!Arrays.asList(CproGroupConstant.GROUP_KT_ALIVEDAYS).contains(qtAliveDays)) {
            throw new KTAliveDaysException("ktAliveDays " + qtAliveDays + " is not valid!");
        }
        // create keywords
        if (CollectionUtils.isNotEmpty(toAddList)) {
            // Keywords are created first and then deleted. This order is the reverse of
            // modifyKeywords, and no total-count check is made.
            this.cproKeywordDao.create(toAddList);
        }
        // delete keywords
        if (CollectionUtils.isNotEmpty(toDelList)) {
            this.cproKeywordDao.delete((Collection) toDelList);
        }
        // 更新group信息
        cproGroup.setQtAliveDays(qtAliveDays);
        // The group fields are changed in memory and saved only by makePersistent below. cproGroup
        // and visitor must be non-null because their methods are called.
        cproGroup.setModTime(new Date());
        cproGroup.setModUserId(visitor.getUserid());
        // 设置targettype
        cproGroup.setTargetType(targetType);
        // The group is saved after the keyword writes, so its new targetType and qtAliveDays are
        // stored together with the keyword changes.
        cproGroupDao.makePersistent(cproGroup);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#updateTmpCproKeywordState(java.util.List,
     *      java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    public List<TmpCproKeyword> updateTmpCproKeywordState(List<Long> tmpKeywordIds, Integer state, Visitor visitor) {
        // An empty or null id list returns null. Otherwise the records are reloaded after the
        // update, so the returned objects carry the new state.
        if (tmpKeywordIds == null || tmpKeywordIds.size() == 0) {
            return null;
        }
        this.tmpCproKeywordDao.updateTmpCproKeywordState(tmpKeywordIds, state);
        return this.tmpCproKeywordDao.get(tmpKeywordIds);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#digestGroupKeywords(java.lang.Integer,
     *      java.lang.Integer)
     */
    public SummaryVO[] digestGroupKeywords(Integer groupId, Integer userid) {
        // keywords
        Long count = cproKeywordDao.countByGroupId(groupId, userid);
        // refused keywords
        Long refusedCount = cproKeywordDao.countByGroupIdState(groupId, CproGroupConstant.Keyword.STATE_REFUSED, userid);
        // paused keywords
        Long pausedCount = cproKeywordDao.countByGroupIdState(groupId, CproGroupConstant.Keyword.STATE_PAUSE, userid);
        // Requests page 0 with page size 2 through the same DAO method the paged getter uses; the
        // names of these keywords become the summary's desc.
        List<CproKeyword> keywords = cproKeywordDao.getCproKeywordsByGroup(groupId, userid, 0, 2);

        SummaryVO summary = new SummaryVO();
        summary.setCount((count == null) ? 0 : count.intValue());
        summary.setDesc(getKeywordNameArray(keywords));

        SummaryVO refusedSummary = new SummaryVO();
        refusedSummary.setCount((refusedCount == null) ? 0 : refusedCount.intValue());

        SummaryVO pausedSummary = new SummaryVO();
        pausedSummary.setCount((pausedCount == null) ? 0 : pausedCount.intValue());

        // The array order is total, then paused, then refused. This differs from the order in
        // which the counts were fetched, and callers index by position.
        SummaryVO[] result = new SummaryVO[3];
        result[0] = summary;
        result[1] = pausedSummary;
        result[2] = refusedSummary;

        return result;
    }

    /**
     *
     * Summarizes the keywords of a temporary group; paused and refused entries stay empty.
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#digestTmpGroupKeywords(java.lang.Long)
     */
    public SummaryVO[] digestTmpGroupKeywords(Long tmpGroupId) {
        // keywords
        Long count = tmpCproKeywordDao.countByGroupId(tmpGroupId);

        // Requests page 0 with page size 2 of temporary keywords, whose names become the sample in
        // desc.
        List<TmpCproKeyword> keywords = tmpCproKeywordDao.getTmpCproKeywordsByGroup(tmpGroupId, 0, 2);

        SummaryVO summary = new SummaryVO();

        summary.setCount((count == null) ? 0 : count.intValue());
        summary.setDesc(getKeywordNameArray(keywords));

        SummaryVO[] result = new SummaryVO[3];
        result[0] = summary;
        // Temporary keywords carry no paused or refused counts here, so slots 1 and 2 hold fresh
        // SummaryVO objects with nothing set.
        result[1] = new SummaryVO();// paused keywords
        result[2] = new SummaryVO();// refused keywords

        return result;
    }

    /**
     * Serves both live and temporary lists through the Keyword bound. A null list gives null, an
     * empty list gives an empty array, and list order is kept.
     */
    private <T extends Keyword> String[] getKeywordNameArray(List<T> keywords) {
        if (keywords == null) {
            return null;
        }

        String[] sKeywords = new String[keywords.size()];

        int i = 0;
        for (T keyword : keywords) {
            sKeywords[i++] = keyword.getKeyword();
        }

        return sKeywords;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getCproKeywordsByGroup(java.lang.Integer,
     *      java.lang.Integer)
     */
    public List<CproKeyword> getCproKeywordsByGroup(Integer groupId, Integer userid) {
        // Passes -1 as both the page and the page-size arguments of the DAO call that the paged
        // overload below also uses.
        return this.cproKeywordDao.getCproKeywordsByGroup(groupId, userid, -1, -1);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getCproKeywordsByGroup(java.lang.Integer,
     *      java.lang.Integer, int, int)
     */
    public List<CproKeyword> getCproKeywordsByGroup(Integer groupId, Integer userid, int curPage, int pageSize) {
        // Forwards curPage and pageSize unchanged; digestGroupKeywords calls the same DAO method
        // with 0 and 2.
        return this.cproKeywordDao.getCproKeywordsByGroup(groupId, userid, curPage, pageSize);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getNonRefusedCproKeywordsByGroup(java.lang.Integer,
     *      java.lang.Integer)
     */
    public List<CproKeyword> getNonRefusedCproKeywordsByGroup(Integer groupId, Integer userid) {
        // Treats STATE_NORMAL and STATE_PAUSE as non-refused, so keywords in any other state are
        // left out.
        return this.cproKeywordDao.getCproKeywordsByGroupAndState(groupId, userid, -1, -1, CproGroupConstant.Keyword.STATE_NORMAL,
                CproGroupConstant.Keyword.STATE_PAUSE);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getRefusedCproKeywordsByGroup(java.lang.Integer,
     *      java.lang.Integer)
     */
    public List<CproKeyword> getRefusedCproKeywordsByGroup(Integer groupId, Integer userid) {
        // Selects only STATE_REFUSED, with -1 for both page arguments as in the unpaged getter.
        return this.cproKeywordDao
                .getCproKeywordsByGroupAndState(groupId, userid, -1, -1, CproGroupConstant.Keyword.STATE_REFUSED);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getTmpKeywordByGroup(java.lang.Long)
     */
    public List<TmpCproKeyword> getTmpKeywordByGroup(Long groupId) {
        return this.tmpCproKeywordDao.findByGroupId(groupId);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getCproKeywordsByUser(com.baidu.beidou.user.bo.User,
     *      int, int)
     */
    public List<CproKeyword> getCproKeywordsByUser(User user, int curPage, int pageSize) {
        return this.cproKeywordDao.getCproKeywordsByUser(user, curPage, pageSize);
    }

    /**
     * A null list returns null. Each user costs one count query, and users that are equal as map
     * keys collapse into one entry holding the last count.
     */
    public Map<User, Integer> countCproKeywordsByUserList(List<User> users) {
        if (users == null) {
            return null;
        }
        Map<User, Integer> map = new HashMap<User, Integer>(users.size());
        for (User user : users) {
            Long count = this.cproKeywordDao.countCproKeywordsByUser(user);
            map.put(user, count.intValue());
        }
        return map;

    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#commitKeywords(java.util.List, java.lang.Integer)
     */
    public void commitKeywords(List<CproKeyword> keywordList, Integer userId) {
        // Forwards to create without checking for null or empty input; userId is not used.
        this.cproKeywordDao.create(keywordList);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByPlanNamePartial(com.baidu.beidou.user.bo.User, java.lang.String, int, int)
     */
    public List<CproKeyword> findByPlanNamePartial(User user, String planName, int curPage, int pageSize){
        // Forwards the partial plan-name search and its paging arguments unchanged; the two
        // methods below do the same for group and word names.
        return this.cproKeywordDao.findByPlanNamePartial(user, planName, curPage, pageSize);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByGroupNamePartial(com.baidu.beidou.user.bo.User, java.lang.String, int, int)
     */
    public List<CproKeyword> findByGroupNamePartial(User user, String groupName, int curPage, int pageSize){
        return this.cproKeywordDao.findByGroupNamePartial(user, groupName, curPage, pageSize);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByWordNamePartial(com.baidu.beidou.user.bo.User, java.lang.String, int, int)
     */
    public List<CproKeyword> findByWordNamePartial(User user, String wordName, int curPage, int pageSize){
        return this.cproKeywordDao.findByWordNamePartial(user, wordName, curPage, pageSize);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByLevelId(java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.User)
     */
    public List<CproKeyword> findByLevelId(Integer groupId, Integer planId, User user){
        // Lookup by group and plan id scoped to the user, forwarded directly.
        return this.cproKeywordDao.findByLevelId(groupId, planId, user);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#countKeywordByLevelId(java.lang.Integer, java.lang.Integer, java.lang.Integer)
     */
    public Long countKeywordByLevelId(Integer groupId, Integer planId, Integer userId) {
        return this.cproKeywordDao.countKeywordByLevelId(groupId, planId, userId);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByWordIds(java.util.List, java.lang.Integer, int)
     */
    public List<CproKeyword> findByWordIds(List<Long> wordIdList, Integer groupId, int userId) {

        return this.cproKeywordDao.findByWordIds(wordIdList, groupId, userId);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findKeywordLiteByWordIds(java.util.List, java.lang.Integer, int)
     */
    public List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId) {
        return this.cproKeywordDao.findKeywordLiteByWordIds(wordIdList, groupId, userId);
    }

    /**
     * Overload that passes no group id, so word ids are matched only by user.
     */
    public List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, int userId) {
        return this.cproKeywordDao.findKeywordLiteByWordIds(wordIdList, userId);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#deleteCproKeywordByLevelId(java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.User)
     */
    public void deleteCproKeywordByLevelId(Integer groupId, Integer planId, User user){
        // A null user makes no DAO call; groupId and planId are passed on without checks.
        if(user==null){
            return;
        }
        this.cproKeywordDao.deleteCproKeywordByLevelId(groupId, planId, user);
    }

    /**
     * @param cproKeywordDao the cproKeywordDao to set
     */
    public void setCproKeywordDao(CproKeywordDao cproKeywordDao) {
        this.cproKeywordDao = cproKeywordDao;
    }

    /**
     * @param tmpCproKeywordDao the tmpCproKeywordDao to set
     */
    public void setTmpCproKeywordDao(TmpCproKeywordDao tmpCproKeywordDao) {
        this.tmpCproKeywordDao = tmpCproKeywordDao;
    }

    /**
     * @param tmpCproGroupDao the tmpCproGroupDao to set
     */
    public void setTmpCproGroupDao(TmpCproGroupDao tmpCproGroupDao) {
        this.tmpCproGroupDao = tmpCproGroupDao;
    }

    /**
     * @param cproGroupDao
     *            the cproGroupDao to set
     */
    public void setCproGroupDao(CproGroupDao cproGroupDao) {
        this.cproGroupDao = cproGroupDao;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findById(java.lang.Long)
     */
    public CproKeyword findById(Long id) {
        return this.cproKeywordDao.get(id);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByIds(java.util.List)
     */
    public List<CproKeyword> findByIds(List<Long> ids) {
        // Null or empty ids return the immutable Collections.emptyList, so callers must not add to
        // the result.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        return this.cproKeywordDao.findByIds(ids);
    }

    /* (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByIds(java.util.List, int)
     */
    public List<CproKeyword> findByIds(List<Long> idList, int userid){
        // userid is not passed on; the records are loaded by id alone.
        return this.cproKeywordDao.get(idList);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByGroupId(java.lang.Integer, java.lang.Integer)
     */
    public List<CproKeyword> findByGroupId(Integer groupId, Integer userid) {
        return this.cproKeywordDao.findByGroupId(groupId, userid);
    }

    /* (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findByGroupIdsAndwordIds(java.util.List, java.util.List, int)
     */
    public List<CproKeyword> findByGroupIdsAndwordIds(List<Integer> groupIds, List<Integer> wordIds, int userid) {
        return this.cproKeywordDao.findByGroupIdsAndwordIds(groupIds, wordIds, userid);
    }

    /* (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#addKeywordsWithAtomIds(java.util.Set, java.lang.Integer, java.lang.Integer, com.baidu.beidou.user.bo.Visitor)
     */
    public List<CproKeyword> addKeywordsWithAtomIds(Set<String> keywords, Integer groupId, Integer userid, Visitor visitor) {
        // Invalid arguments or a missing group yield an empty list, but exceeding
        // MAX_COUNT_PER_GROUP yields null, so callers can tell the size rejection apart.
        if (CollectionUtils.isEmpty(keywords) || groupId == null || visitor == null) {
            return new ArrayList<CproKeyword>(0);
        }

        if (keywords.size() > CproGroupConstant.Keyword.MAX_COUNT_PER_GROUP) {
            return null;
        }

        CproGroup group = this.cproGroupDao.findById(groupId);
        if (group == null) {
            return new ArrayList<CproKeyword>(0);
        }

        // The group's current keywords go to KTKeywordUtil.filterKeyword, which fills toAddList
        // from the requested strings. The fresh list passed as its other output is never read
        // afterwards.
        List<CproKeyword> allReady = this.findByGroupId(groupId, userid);

        List<CproKeyword> toAddList = new ArrayList<CproKeyword>(keywords.size());

        KTKeywordUtil.filterKeyword(group, visitor, allReady, keywords, toAddList, new ArrayList<CproKeyword>(), CproKeyword.class);

        // create is called even if filtering left toAddList empty; the created entries are
        // returned.
        this.cproKeywordDao.create(toAddList);

        return toAddList;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findUserIdByKeywordIds(java.util.List, com.baidu.beidou.user.bo.User)
     */
    public List<Integer> findUserIdByKeywordIds(List<Long> keywordIds, User user) {
        return this.cproKeywordDao.findUserIdByKeywordIds(keywordIds, user);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#findUserIdByWordIds(java.util.List, java.lang.Integer, com.baidu.beidou.user.bo.User)
     */
    public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, User user) {
        return this.cproKeywordDao.findUserIdByWordIds(wordIds, groupId, user);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.baidu.beidou.cprogroup.service.CproKeywordMgr#getKTBlackListByUserId(java.lang.Integer)
     */
    public Map<Integer, Integer> getKTBlackListByUserId(Integer userId) {
        // Merges the global blacklist and the user's blacklist into one map keyed by the blacklist
        // keys.
        Map<Integer, Integer> result = new HashMap<Integer, Integer>();

        // 获取黑名的数据
        Map<Integer, Integer> blackList = ktBlacklistDao.findKTBlackList();
        if (blackList != null && blackList.size() != 0) {
            for (Map.Entry<Integer, Integer> entry : blackList.entrySet()) {
                // Global values are remapped, 0 to 1 and 1 to 2, and entries with any other value
                // are dropped.
                if (entry.getValue().equals(0)) {
                    result.put(entry.getKey(), 1);
                } else if (entry.getValue().equals(1)) {
                    result.put(entry.getKey(), 2);
                }
            }
        }

        // 获取用户黑名单数据
        List<Integer> userBlacklist = ktBlacklistDao.findBlackListByUser(userId);
        if (CollectionUtils.isNotEmpty(userBlacklist)) {
            // User entries are written last, so they override global ones. For example, global
            // {7:1} maps 7 to 2, and a user list [7] then sets it back to 1.
            for (Integer item : userBlacklist) {
                result.put(item, 1);
            }
        }
        return result;
    }

    public List<CproKeyword> findKeywordsByGroupIds(List<Integer> groupIds, int userId) {
    	// An empty group list or a userId below 1 returns an empty list without a query.
    	if(CollectionUtils.isEmpty(groupIds) || userId<1){
    		return new ArrayList<CproKeyword>(0);
    	}

    	return this.cproKeywordDao.findByGroupIds(groupIds, userId);
    }

    public int deleteKeywordsByIds(List<Long> keywordIdList, Integer userId) {
    	if(CollectionUtils.isEmpty(keywordIdList) || userId<1){
    		return 0;
    	}

    	// userId is used only in the guard; deletion is by keyword ids alone.
    	return this.cproKeywordDao.delete(keywordIdList);
    }

    public int deleteKeywordsByGroupIds(List<Integer> groupIds, Integer userId){
    	if(CollectionUtils.isEmpty(groupIds) || userId<1){
    		return 0;
    	}

    	// Same guard as above; here userId is also passed to the DAO.
    	return this.cproKeywordDao.deleteByGroupIds(groupIds, userId);
    }

    /**
     *
     * Gets up to 20 trade word ids of the given groups, first from mongo, then filled up from the keyword table.
     * @param groupIds
     * @param userId
     * @return
     */
    
    public List<Long> getTradeWordIdsByGroupIds(List<Integer> groupIds, Integer userId) {
        // Collects word ids in order, capped at 20: ids from the trade-word store first, then ids
        // from the keyword table.
        List<Long> result = new ArrayList<Long>();
        try {
            // Any exception from the trade-word store is logged and swallowed, so the keyword
            // table alone supplies the ids.
            List<Long> wordIdList = cproKTTradeMGDao.getTradeWordIdListByGroupIds(groupIds);
    		
            if(CollectionUtils.isNotEmpty(wordIdList)){
            	result.addAll(wordIdList);
            }
        } catch (Exception e) {
            LOG.error("getTradeKeywordIdsByGroupId from mongo error,groupIds is "+groupIds+",userId is "+userId, e);
        }

        // Returns a subList view of the first 20 ids when the store supplied that many; ids from
        // the store are not deduplicated.
        if (CollectionUtils.isNotEmpty(result) && result.size() >= 20) {
            return result.subList(0, 20);
        }

      //持久层开始获取词
		List<CproKeyword>	wordList =  this.cproKeywordDao.findByGroupIds(groupIds, userId);
		// Adds table word ids not already in the result, checked with a linear contains. For
		// example, 15 store ids plus table ids in which 3 repeat store ids adds new ids until the
		// size reaches 20.
		if(CollectionUtils.isNotEmpty(wordList)){
			for(CproKeyword word : wordList){
				if(word!=null && !result.contains(word.getWordId())){
					result.add(word.getWordId());
					//如果获取超过20个词停止添加
					if(result.size()>=20){
						return result;
					}
				}

			}
		}
        // May return fewer than 20 ids, or none, when both sources are exhausted.
        return result;
    }

	public CproKTTradeMGDao getCproKTTradeMGDao() {
		return cproKTTradeMGDao;
	}

	public void setCproKTTradeMGDao(CproKTTradeMGDao cproKTTradeMGDao) {
		this.cproKTTradeMGDao = cproKTTradeMGDao;
	}

	/**
	 * An empty or null group list gives 0 without querying.
	 */
	public int countCproKeywordsByGroupIds(List<Integer> targetGroupIds) {
		int count = 0;
		if(!CollectionUtils.isEmpty(targetGroupIds)){
			count = this.cproKeywordDao.countByGroupIds(targetGroupIds);
		}
		return count;
	}

    public int updateKeywordGradeAndState(Integer groupId, List<Long> keywordIds, int state) {
        // Forwards directly and returns the DAO's count; the methods below do the same for setting
        // keywords online or offline.
        return this.cproKeywordDao.updateKeywordGradeAndState(groupId, keywordIds, state);
    }

    public int updateKeywordOnline(Integer groupId, List<Long> keywordIds) {
        return this.cproKeywordDao.updateKeywordOnline(groupId, keywordIds);
    }

    public int updateKeywordOffline(Integer groupId, List<Long> keywordIds) {
        return this.cproKeywordDao.updateKeywordOffline(groupId, keywordIds);
    }

}
