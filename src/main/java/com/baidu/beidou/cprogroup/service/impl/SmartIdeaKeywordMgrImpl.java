/*
 * Keyword service over SmartIdeaKeywordDao that fixes the keyword type on each DAO call: methods
 * without DelShown in their name pass TYPE_NORMAL, and DelShown methods pass TYPE_DEL_SHOWN, so
 * callers choose the type by choosing the method. Lookups work by group (group and user ids) or by
 * level (group, plan and user ids). The list-taking find and delete methods return an empty list
 * or zero before touching the DAO when their input is empty. updateKeywords validates targeting
 * and alive-days settings before applying a batch of inserts and deletes. The DAO is injected
 * through its setter and must be set before any call.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeywordLite;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.SmartIdeaKeywordDao;
import com.baidu.beidou.cprogroup.exception.KTAliveDaysException;
import com.baidu.beidou.cprogroup.exception.TargettypeException;
import com.baidu.beidou.cprogroup.service.SmartIdeaKeywordMgr;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SmartIdeaKeywordMgrImpl implements SmartIdeaKeywordMgr {
    
    /**
     * Injected by setSmartIdeaKeywordDao; every method dereferences it without a null check.
     */
    private SmartIdeaKeywordDao smartIdeaKeywordDao;
    

    /**
     * Counts only TYPE_NORMAL keywords; deleted-but-shown ones are counted separately by
     * countDelShownKeywordsByGroupId.
     */
    @Override
    public Integer countKeywordsByGroupId(Integer groupId, Integer userId) {
        return smartIdeaKeywordDao.countByGroupIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, userId);
    }
    
    /**
     * The level variant passes planId along with groupId, in the DAO's argument order of group,
     * type, plan, user.
     */
    @Override
    public Integer countKeywordsByLevelId(Integer groupId, Integer planId,
            Integer userId) {
        return smartIdeaKeywordDao.countByLevelIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, planId, userId);
    }

    @Override
    public Integer countDelShownKeywordsByGroupId(Integer groupId,
            Integer userId) {
        return smartIdeaKeywordDao.countByGroupIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_DEL_SHOWN, userId);
    }

    @Override
    public List<SmartIdeaKeyword> findKeywordsByGroupId(Integer groupId, Integer userId) {
        return smartIdeaKeywordDao.findByGroupIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, userId);
    }

    @Override
    public List<SmartIdeaKeyword> findKeywordsByGroupIds(List<Integer> groupIds, Integer userId) {
        // An empty or null id list, or a userId below 1, yields a fresh empty list with no DAO
        // query; userId is unboxed for the comparison, so it must not be null.
        if (CollectionUtils.isEmpty(groupIds) || userId < 1) {
            return new ArrayList<SmartIdeaKeyword>(0);
        }
        return smartIdeaKeywordDao.findByGroupIdsType(groupIds, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, userId);
    }
    
    @Override
    public List<SmartIdeaKeyword> findDelShownKeywordsByGroupId(Integer groupId, Integer userId) {
        return smartIdeaKeywordDao.findByGroupIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_DEL_SHOWN, userId);
    }

    @Override
    public List<SmartIdeaKeyword> findKeywordsByLevelId(Integer groupId, Integer planId, Integer userId) {
        return smartIdeaKeywordDao.findByLevelIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, planId, userId);
    }
    
    @Override
    public List<SmartIdeaKeyword> findDelShownKeywordsByLevelId(Integer groupId, Integer planId, Integer userId) {
        return smartIdeaKeywordDao.findByLevelIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_DEL_SHOWN, planId, userId);
    }
    
    /**
     * userId only gates the call: with an empty list or a userId below 1 nothing is deleted and 0
     * is returned; otherwise the DAO deletes by ids alone and its count is returned.
     */
    @Override
    public Integer deleteKeywordsByIds(List<Long> keywordIdList, Integer userId) {
        if (CollectionUtils.isEmpty(keywordIdList) || userId < 1) {
            return 0;
        }
        return smartIdeaKeywordDao.delete(keywordIdList);
    }
    
    @Override
    public Integer deleteKeywordsByGroupIds(List<Integer> groupIds, Integer userId) {
        // Same guard as deleteKeywordsByIds, but here userId also goes to the DAO together with
        // TYPE_NORMAL, so only normal keywords of those groups are removed.
        if (CollectionUtils.isEmpty(groupIds) || userId < 1) {
            return 0;
        }
        return smartIdeaKeywordDao.deleteByGroupIds(groupIds, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, userId);
    }

    @Override
    public Integer deleteKeywordsByLevelId(Integer groupId, Integer planId, Integer userId) {
        return smartIdeaKeywordDao.deleteByLevelIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_NORMAL, planId, userId);
    }
    
    /**
     * Removes only TYPE_DEL_SHOWN rows at the given level, leaving normal keywords in place.
     */
    @Override
    public Integer deleteDelShownKeywordsByLevelId(Integer groupId, Integer planId, Integer userId) {
        return smartIdeaKeywordDao.deleteByLevelIdType(groupId, CproGroupConstant.SmartIdeaKeyword.TYPE_DEL_SHOWN, planId, userId);
    }

    /**
     * No empty-list guard here, unlike updateKeywords; the list goes to the DAO as is.
     */
    @Override
    public Integer addKeywords(List<SmartIdeaKeyword> keywords) {
        return smartIdeaKeywordDao.create(keywords);
    }

    /**
     * targetType and qtAliveDays are only validated here, not stored; once both pass, toAddList is
     * created and then toDelList deleted, each step skipped when its list is null or empty.
     */
    @Override
    public void updateKeywords(int targetType, int qtAliveDays, List<SmartIdeaKeyword> toAddList, List<SmartIdeaKeyword> toDelList) {
        // Both checks run before any write, so a targetType that is invalid or lacks KT throws
        // TargettypeException and leaves stored keywords unchanged.
        if (!TargettypeUtil.isValid(targetType) || !TargettypeUtil.hasKT(targetType)) {
            throw new TargettypeException("targettype " + targetType + " is not valid!");
        }
        // qtAliveDays must be found among the values of CproGroupConstant.GROUP_KT_ALIVEDAYS;
        // otherwise KTAliveDaysException is thrown, still before any write.
        if (!Arrays.asList(CproGroupConstant.GROUP_KT_ALIVEDAYS).contains(qtAliveDays)) {
            throw new KTAliveDaysException("ktAliveDays " + qtAliveDays + " is not valid!");
        }
        if (CollectionUtils.isNotEmpty(toAddList)) {
            smartIdeaKeywordDao.create(toAddList);
        }
        if (CollectionUtils.isNotEmpty(toDelList)) {
            smartIdeaKeywordDao.delete(toDelList);
        }
    }
    
    public void setSmartIdeaKeywordDao(SmartIdeaKeywordDao smartIdeaKeywordDao) {
        this.smartIdeaKeywordDao = smartIdeaKeywordDao;
    }

    /**
     * @return the smartIdeaKeywordDao
     */
    public SmartIdeaKeywordDao getSmartIdeaKeywordDao() {
        return smartIdeaKeywordDao;
    }

    /**
     * Plain pass-through with no guard on an empty or null word id list.
     */
    @Override
    public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, Integer userId) {
        return smartIdeaKeywordDao.findKeywordLiteByWordIds(wordIdList, groupId, userId);
    }

    @Override
    public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, Integer userId) {
        return smartIdeaKeywordDao.findUserIdByWordIds(wordIds, groupId, userId);
    }

}
