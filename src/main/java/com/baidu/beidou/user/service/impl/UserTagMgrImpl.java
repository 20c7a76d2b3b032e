/*
 * Reads and writes per-user tag records, converting between the stored UserTag form, whose tags
 * are a packed long array, and the UserTagInfo form, whose tags are a map, through the two
 * adapters. Batch writes first pass entries through ValidUserIdFilter against the user table, then
 * hand the rest to a multi-database template, and return the dropped ids followed by the ids the
 * template returns. Writes of UserTagInfo are merged through mergeUserTagInfo with the row already
 * stored before being created or updated. The DAOs are injected by Spring or set through the
 * setters.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.user.bo.UserTag;
import com.baidu.beidou.user.dao.UserDao;
import com.baidu.beidou.user.dao.UserTagDao;
import com.baidu.beidou.user.service.UserTagMgr;
import com.baidu.beidou.user.util.UserTagAdapter;
import com.baidu.beidou.user.util.UserTagInfoAdapter;
import com.baidu.beidou.user.util.ValidUserIdFilter;
import com.baidu.beidou.user.vo.UserTagInfo;
import com.baidu.beidou.util.IntegerPacker;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.multidb.util.MultiDbTemplate;
import com.baidu.beidou.util.multidb.util.UserObjectMultiDbTemplate;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserTagMgrImpl implements UserTagMgr {
    private static final Log LOG = LogFactory.getLog(UserTagMgrImpl.class);
    @Autowired
    private UserTagDao userTagDao;
    @Autowired
    private UserDao userDao;
    /**
     * Shared by the batch read and the merge logging; UserTagAdapter holds no state, so one
     * instance serves every call.
     */
    private UserTagAdapter tagAdapter = new UserTagAdapter();

    @Override
    public UserTagInfo getUserTagInfo(int userId){
    	// When the DAO yields null for a user, forNew returns null, so callers get null rather
    	// than an empty info.
    	UserTag userTag = userTagDao.get(userId);
        return new UserTagAdapter().forNew(userTag);
    }
    
    @Override
    public UserTag getUserTag(int userId) {
    	return userTagDao.get(userId);
    }

    @Override
    public List<UserTagInfo> batchGetUserTagInfos(List<Integer> userIds) {
        UserObjectMultiDbTemplate<UserTag> multiDbTemplate = new UserObjectMultiDbTemplate<UserTag>();
        // The template passes lists of ids to query and collects what each call returns; the
        // current context user id is logged with each list.
        List<UserTag> tagList = multiDbTemplate.findByUserIds(userIds, new MultiDbTemplate.QueryProcessor<Integer, UserTag>() {
            @Override
            public List<UserTag> query(List<Integer> idList) {
                LOG.info("batch get UserTag using userid=" + ThreadContext.getUserId() + ",ids=" + Arrays.toString(idList.toArray()));
                return userTagDao.get(idList);
            }
        });

        // Each fetched tag is unpacked into map form, in the order the template returned them.
        List<UserTagInfo> tagInfoList = Lists.newArrayListWithExpectedSize(tagList.size());
        for (UserTag tag : tagList) {
            tagInfoList.add(tagAdapter.forNew(tag));
        }
        return tagInfoList;
    }

    @Override
    public List<Integer> batchUpdateUserTags(List<UserTag> userTagList) {
        // Drops null entries and entries whose user id is not in the user table; the dropped ids
        // stay on the filter for the result below.
        ValidUserIdFilter<UserTag> filter = new ValidUserIdFilter<UserTag>(userDao);
        userTagList = filter.filter(userTagList);
        
        UserObjectMultiDbTemplate<UserTag> template = new UserObjectMultiDbTemplate<UserTag>();
        List<Integer> updateFailedIds = template.update(userTagList, new MultiDbTemplate.Updater<UserTag>() {
            @Override
            public void update(List<UserTag> entities) {
                LOG.info("batch update UserTag using userid=" + ThreadContext.getUserId() + ",ids=" + Arrays.toString(entities.toArray()));
                userTagDao.createOrUpdate(entities);
            }
        });
        // Invalid ids come first, then the ids returned by the template; nulls removed by the
        // filter appear in neither.
        List<Integer> failedUserIdList = Lists.newArrayList(filter.getInvalidUserIdList());
        failedUserIdList.addAll(updateFailedIds);
        
        return failedUserIdList;
    }

    @Override
    public List<Integer> batchUpdateUserTagInfos(List<UserTagInfo> userTagInfoList) {
        ValidUserIdFilter<UserTagInfo> filter = new ValidUserIdFilter<UserTagInfo>(userDao);
        userTagInfoList = filter.filter(userTagInfoList);
        
        // Unlike batchUpdateUserTags, each list the template hands over is merged with stored rows
        // instead of written as given.
        MultiDbTemplate<Integer, UserTagInfo> template = new MultiDbTemplate<Integer, UserTagInfo>();
        List<Integer> updateFailedIds = template.update(userTagInfoList, new MultiDbTemplate.Updater<UserTagInfo>() {
            @Override
            public void update(List<UserTagInfo> entities) {
                updateSingleShardUserTagInfos(entities);
            }
        });
        List<Integer> failedUserIdList = Lists.newArrayList(filter.getInvalidUserIdList());
        failedUserIdList.addAll(updateFailedIds);
        
        return failedUserIdList;
    }

    public void updateSingleShardUserTagInfos(Collection<UserTagInfo> userTagInfoList) {
        // One DAO call fetches stored tags for every user id in the collection.
        List<UserTag> beforeUserTags = userTagDao.get(Collections2.transform(userTagInfoList, new Function<UserTagInfo, Integer>() {
            public Integer apply(UserTagInfo input) {
                return input.getUserId();
            }
        }));
        // Guava's uniqueIndex throws IllegalArgumentException if two fetched tags share a user id.
        Map<Integer, UserTag> oldeUserTagMap = Maps.uniqueIndex(beforeUserTags, new Function<UserTag, Integer>() {
            public Integer apply(UserTag input) {
                return input.getUserId();
            }
        });

        List<UserTag> updateList = Lists.newArrayListWithCapacity(userTagInfoList.size());
        for (UserTagInfo tagInfo : userTagInfoList) {
            // A user with no stored row gets null here, so mergeUserTagInfo builds a fresh tag
            // from the info alone.
            UserTag beforeTag = oldeUserTagMap.get(tagInfo.getUserId());
            UserTag mergedTag = mergeUserTagInfo(tagInfo, beforeTag);
            LOG.info("merge UserTagInfo " + tagInfo + ", before=" + tagAdapter.forNew(beforeTag) + ", merged="
                    + tagAdapter.forNew(mergedTag));
            // Null means either an empty info with no stored row or an id mismatch; such entries
            // are left out of the write.
            if (mergedTag != null) {
                updateList.add(mergedTag);
            }
        }
        userTagDao.createOrUpdate(updateList);
    }

    @Override
    public void updateUserTagInfo(UserTagInfo userTagInfo) {
        // userTagInfo must be non-null, since its id is read before the merge.
        UserTag userTag = userTagDao.get(userTagInfo.getUserId());
        UserTag mergedUserTag = mergeUserTagInfo(userTagInfo, userTag);
        if (mergedUserTag == null) {
            return;
        }
        // Whether a row existed before the merge picks create or update; for example, a first
        // write for user 7 with no stored row goes to create.
        if (userTag == null) {
            userTagDao.create(mergedUserTag);
        } else {
            userTagDao.update(mergedUserTag);
        }
    }

    @Override
    public UserTag mergeUserTagInfo(UserTagInfo userTagInfo, UserTag userTag) {
        // Three cases: an empty incoming map keeps the stored tag as is, possibly null; a missing
        // stored tag or stored tag array builds a tag from the info alone; otherwise both are
        // packed together.
        if (userTagInfo == null || MapUtils.isEmpty(userTagInfo.getUserTags())) {
            // 如果是空的userTagInfo就不用merge
            return userTag;
        } else if (userTag == null || userTag.getUserTags() == null) {
            return new UserTagInfoAdapter().forNew(userTagInfo);
        } else {
            // A mismatched user id yields null, which both update paths treat as nothing to write.
            if (userTagInfo.getUserId() != userTag.getUserId()) {
                return null;
            }
            // 合并后的user tag
            IntegerPacker packer = new IntegerPacker(3, UserTagInfo.FIELD_START_SEQ);
            // Uses the same packer settings as both adapters, so the merged array unpacks with
            // UserTagAdapter.
            long[] mergedArray = packer.mergePackValue(userTagInfo.getUserTags(), userTag.getUserTags());
            return new UserTag(userTag.getUserId(), mergedArray);
        }
    }
    
    public UserTagDao getUserTagDao() {
        return userTagDao;
    }

    public void setUserTagDao(UserTagDao userTagDao) {
        this.userTagDao = userTagDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

}
