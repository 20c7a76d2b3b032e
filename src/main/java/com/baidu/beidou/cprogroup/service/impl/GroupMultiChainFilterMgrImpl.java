/*
 * Stores and queries per-group filters by delegating to GroupMultiChainFilterDao: keyword filters
 * are type 1 and URL filters type 2, each tied to a group, plan and user. The add methods build
 * one filter entity per string and create them all in one DAO call. The find, count and delete
 * methods pass their arguments straight through. The three page methods share findPageByQuery,
 * each filling only one of the user, group or plan id and leaving the others null.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.GroupMultiChainFilter;
import com.baidu.beidou.cprogroup.dao.GroupMultiChainFilterDao;
import com.baidu.beidou.cprogroup.service.GroupMultiChainFilterMgr;
import com.baidu.beidou.cprogroup.vo.GroupMultiChainFilterVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class GroupMultiChainFilterMgrImpl implements GroupMultiChainFilterMgr {

    private GroupMultiChainFilterDao groupMultiChainFilterDao;

    public void setGroupMultiChainFilterDao(
            GroupMultiChainFilterDao groupMultiChainFilterDao) {
        this.groupMultiChainFilterDao = groupMultiChainFilterDao;
    }

    @Override
    public List<GroupMultiChainFilter> findByGroupId(Integer groupId,
            String query, int type) {
        return groupMultiChainFilterDao.findByGroupId(groupId, query, type);
    }

    @Override
    public List<GroupMultiChainFilter> findByPlanId(Integer planId,
            String query, int type) {
        return groupMultiChainFilterDao.findByPlanId(planId, query, type);
    }

    @Override
    public List<GroupMultiChainFilter> findByUserId(Integer userId,
            String query, int type) {
        return groupMultiChainFilterDao.findByUserId(userId, query, type);
    }

    @Override
    public List<GroupMultiChainFilterVo> findPageByGroupId(Integer groupId,
            String query, int curPage, int pageSize,int type) {

        // findPageByQuery takes user, group and plan ids in that order, so only the second
        // position is filled here; moving the value would query by the wrong id.
        return groupMultiChainFilterDao.findPageByQuery(null, groupId, null, query, curPage,
                pageSize,type);
    }

    @Override
    public List<GroupMultiChainFilterVo> findPageByPlanId(Integer planId,
            String query, int curPage, int pageSize,int type) {
        // Only the plan position, the third, is filled.
        return groupMultiChainFilterDao.findPageByQuery(null, null, planId, query, curPage,
                pageSize,type);
    }

    @Override
    public List<GroupMultiChainFilterVo> findPageByUserId(Integer userId,
            String query, int curPage, int pageSize,int type) {
        // Only the user position, the first, is filled.
        return groupMultiChainFilterDao.findPageByQuery(userId, null, null, query, curPage,
                pageSize,type);
    }

    @Override
    public boolean addMultiChainUrlFilter(Integer groupid, Integer planId,
            Integer userid, List<String> urls, Visitor visitor) {
        // A null or empty list counts as success without a DAO call.
        if (CollectionUtils.isEmpty(urls)) {
            return true;
        }

        // Every filter built here shares the same group, plan and user; only the content differs.
        List<GroupMultiChainFilter> urlFilters = new ArrayList<GroupMultiChainFilter>(urls.size());

        GroupMultiChainFilter filter;
        for (String url : urls) {
            filter = new GroupMultiChainFilter();

            filter.setGroupId(groupid);
            filter.setPlanId(planId);
            filter.setUserId(userid);
            // 2: URL过滤
            filter.setFilterType(2);
            filter.setContent(url);

            // Add and modify times are both set at creation, from two separate Date calls.
            filter.setAddTime(new Date());
            filter.setModTime(new Date());

            urlFilters.add(filter);
        }

        // Success means the DAO reports exactly as many created rows as filters were built; a
        // partial insert returns false.
        return groupMultiChainFilterDao
                .create(urlFilters) == urlFilters.size();
    }

    @Override
    public boolean addMultiChainWordFilter(Integer groupid, Integer planId,
            Integer userid, List<String> words, Visitor visitor) {
        if (CollectionUtils.isEmpty(words)) {
            return true;
        }

        List<GroupMultiChainFilter> wordFilters = new ArrayList<GroupMultiChainFilter>(words.size());

        GroupMultiChainFilter filter;
        // Follows the same steps as the URL method, except that the filter type is 1 and the
        // content is a word.
        for (String word : words) {
            filter = new GroupMultiChainFilter();

            filter.setGroupId(groupid);
            filter.setPlanId(planId);
            filter.setUserId(userid);
            // 1: 关键词过滤
            filter.setFilterType(1);
            filter.setContent(word);

            filter.setAddTime(new Date());
            filter.setModTime(new Date());

            wordFilters.add(filter);
        }

        // As with URLs, the result is true only when the created count equals the number of words.
        return groupMultiChainFilterDao
                .create(wordFilters) == wordFilters.size();
    }

    @Override
    public int countMulitChainFilterByGroupId(Integer groupid, String query,int type) {
        return groupMultiChainFilterDao.countMulitChainFilterByGroupId(groupid,
                query,type);
    }

    @Override
    public int countMulitChainFilterByPlanId(Integer planid, String query,int type) {
        return groupMultiChainFilterDao.countMulitChainFilterByPlanId(planid,
                query,type);
    }

    @Override
    public int countMulitChainFilterByUserId(Integer userid, String query,int type) {
        return groupMultiChainFilterDao.countMulitChainFilterByUserId(userid,
                query,type);
    }

    @Override
    public int deleteById(List<Long> ids) {
        // Passes the whole id list to the DAO in one delete and returns the count it reports.
        return groupMultiChainFilterDao.delete(ids);
    }

    @Override
    public List<GroupMultiChainFilter> findByIds(List<Long> ids) {
        // Fetches all requested ids in one DAO call.
        return groupMultiChainFilterDao.get(ids);
    }

}
