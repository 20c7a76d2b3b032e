/*
 * Reads and deletes a user's app exclusion records, optionally narrowed to a set of group ids and
 * to a free-text query. Lookups use the inherited find with userid and optional groupid pairs, and
 * filterByQuery then matches the query against the app name from UnionSiteCache.appCache or
 * against the app sid digits. A delete without a meaningful query removes rows by criteria in one
 * call. A delete with a query first looks up the matching records, deletes them one by one and
 * returns how many there were. A user id that is null or below 1 yields an empty list or 0.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.bo.Pair;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.AppExclude;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.AppExcludeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppExcludeDaoImpl extends
        BeidouGenericDao<Long, AppExclude> implements AppExcludeDao {
    protected static final Log log = LogFactory.getLog(AppExcludeDaoImpl.class);

    @Override
    public List<AppExclude> filterByQuery(List<AppExclude> appExcList,
            String query) {
        // Matching is a case-sensitive substring test on the untrimmed query. For example, query
        // "12" keeps an item with sid 51234 whatever its name is.
        List<AppExclude> resultList = new ArrayList<AppExclude>();
        // A null or empty query returns the input list itself, not a copy.
        if (StringUtils.isEmpty(query)) {
            return appExcList;
        }
        // An all-blank query such as "  " skips the loop and returns the new empty list.
        if (StringUtils.isNotEmpty(query.trim())) {
            for (AppExclude item : appExcList) {
                String appName = UnionSiteCache.appCache.getAppNameById(item.getAppSid());
                if (appName.contains(query)
                        || String.valueOf(item.getAppSid()).contains(query)) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }

    @Override
    public List<AppExclude> findAppExcludes(Integer userId,
            List<Integer> groupIds, String query) {
        // The userid pair is always present. The groupid pair is added only for a non-empty list,
        // so a null or empty groupIds covers all of the user's groups.
        if (userId != null && userId >= 1) {
            List<Pair> pairs = new ArrayList<Pair>();

            pairs.add(pair("userid", userId));

            if (CollectionUtils.isNotEmpty(groupIds)) {
                pairs.add(pair("groupid", groupIds));
            }

            List<AppExclude> appExcList = find(pairs.toArray(new Pair[pairs.size()]));
            
            return filterByQuery(appExcList, query);

        }
        return Collections.emptyList();
    }

    @Override
    public List<AppExclude> findAppExcludes(Integer userId, String query) {
        if (userId != null && userId >= 1) {
            List<Pair> pairs = new ArrayList<Pair>();

            pairs.add(pair("userid", userId));
            
            List<AppExclude> appExcList = find(pairs.toArray(new Pair[pairs.size()]));
            
            return filterByQuery(appExcList, query);

        }
        return Collections.emptyList();
    }

    @Override
    public int countAppExcludes(Integer userId, List<Integer> groupIds, String query) {
        if (userId != null && userId >= 1) {
            // Counts by fetching and filtering every matching record in memory.
            return findAppExcludes(userId, groupIds, query).size();
        }
        return 0;
    }

    @Override
    public int delAppExcludes(Integer userId, List<Integer> groupIds, String query) {
        if (userId != null && userId >= 1) {
            // The query must not be null here because trim is called on it. A blank query falls
            // through to the bulk criteria delete without fetching anything.
            if (StringUtils.isEmpty(query.trim())) {
                return delAppExcludes(userId, groupIds);
            }
            List<Pair> pairs = new ArrayList<Pair>();
            pairs.add(pair("userid", userId));
            if (CollectionUtils.isNotEmpty(groupIds)) {
                pairs.add(pair("groupid", groupIds));
            }
            // Records to delete are chosen by the same filter that findAppExcludes uses. Each one
            // is deleted separately, and the returned count is the list size.
            List<AppExclude> appExcList = findAppExcludes(userId, groupIds, query);
            for(AppExclude o:appExcList){
                delete(o);
            }
            return appExcList.size();
        }
        return 0;
    }

    @Override
    public int delAppExcludes(Integer userId, List<Integer> groupIds) {
        if (userId != null && userId >= 1) {
            List<Pair> pairs = new ArrayList<Pair>();
            pairs.add(pair("userid", userId));
            if (CollectionUtils.isNotEmpty(groupIds)) {
                pairs.add(pair("groupid", groupIds));
            }
            // Returns the inherited delete's result for the userid and optional groupid criteria.
            return delete(pairs.toArray(new Pair[pairs.size()]));
        }
        return 0;
    }

    @Override
    public int delAppExcludes(Integer userId, String query) {
        if (userId != null && userId >= 1) {
            // As in the group variant, a non-null query is required, and a blank one switches to
            // deleting all of the user's exclusions by criteria.
            if (StringUtils.isEmpty(query.trim())) {
                return delAppExcludes(userId);
            }
            List<AppExclude> appExcList = findAppExcludes(userId, query);
            for(AppExclude o:appExcList){
                delete(o);
            }
            return appExcList.size();
        }
        return 0;
    }

    @Override
    public int delAppExcludes(Integer userId) {
        if (userId != null && userId >= 1) {
            List<Pair> pairs = new ArrayList<Pair>();
            pairs.add(pair("userid", userId));
            // Removes every exclusion of the user with a single criteria delete.
            return delete(pairs.toArray(new Pair[pairs.size()]));
        }
        return 0;
    }

}
