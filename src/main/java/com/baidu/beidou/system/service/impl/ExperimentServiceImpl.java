/*
 * Assigns users to experiment versions and records that choice in a cookie. loadExpConf reads each
 * version's user id list from the URL configured for it and replaces the in-memory group list.
 * getUserExpVersion looks a user up in that list, and dispatchExp combines the lookup with an
 * optional request parameter to decide whether to add or remove the experiment cookie. The group
 * list is replaced as a whole reference, not edited in place. The parameter name, cookie key, keep
 * days, default version and URL map come from setters and should be set before loadExpConf and
 * dispatchExp.
 */
package com.baidu.beidou.system.service.impl;

import com.baidu.beidou.system.constant.CookieConstant;
import com.baidu.beidou.system.constant.ExperimentConstant;
import com.baidu.beidou.system.service.ExperimentService;
import com.baidu.beidou.system.util.BeidouCookieUtil;
import com.baidu.beidou.system.vo.ExpUserGroup;
import com.baidu.beidou.util.StreamReaderUtil;
import com.baidu.unbiz.common.CollectionUtil;
import com.baidu.unbiz.common.able.Transformer;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 推广测试分桶管理服务
 */
public class ExperimentServiceImpl implements ExperimentService {
    private static Log LOG = LogFactory.getLog(ExperimentServiceImpl.class);

    private String expVersionParam = ExperimentConstant.EXP_VERSION_PARAM;

    private String expCookieKey = CookieConstant.EXPERIMENT_COOKIE_KEY;

    private Integer cookieKeepDays = CookieConstant.EXPERIMENT_COOKIE_KEEP_DAYS;

    private String defaultExpVersion = ExperimentConstant.EXP_DEFAULT_VERSION;

    /**
     * Maps experiment version to a URL string whose content lists that version's user ids; while
     * it is empty, loadExpConf loads nothing.
     */
    private Map<String, String> expVerToUserFileMap = Collections.emptyMap();

    /**
     * Starts empty, so until a load succeeds every user resolves to no version.
     */
    private List<ExpUserGroup> expUserGroups = Collections.emptyList();

    @Override
    public void dispatchExp(Integer userId, HttpServletRequest request, HttpServletResponse response) {
        // A missing user id or servlet object makes the call a no-op, leaving cookies unchanged.
        if (userId == null || request == null || response == null) {
            return;
        }

        // 用户的分桶版本
        String userExpVersion = getUserExpVersion(userId);
        // 用户手动指定的分桶版本
        String forceToVersion = request.getParameter(expVersionParam);
        // 用户cookie的分桶版本
        String cookieExpVersion = BeidouCookieUtil.getCookieValue(request, expCookieKey);

        LOG.info(String.format("userId=%s, userExpVersion=%s, forceToVersion=%s, cookieExpVersion=%s", userId,
                userExpVersion, forceToVersion, cookieExpVersion));

        // 1 有权限；2.跳转到权限对应的版本
        String toVersion = userExpVersion;
        // A forced version is honoured only if it is the default or matches a loaded group, so an
        // unknown value falls back to the user's own version. A forced default version lets a
        // grouped user leave the experiment.
        if (forceToVersion != null && isValidVersion(forceToVersion)) {
            toVersion = forceToVersion;
        }

        // Only two transitions write the cookie: a non-default cookie with a default target
        // removes it, and a default or absent cookie with a non-default target adds it. Example: a
        // user in group v2 with no cookie and no parameter gets toVersion v2, so cookie v2 is
        // added. When both sides are default, or both are non-default, nothing is written.
        if (!isDefaultVersion(cookieExpVersion) && isDefaultVersion(toVersion)) {
            BeidouCookieUtil.removeCookie(request, response, expCookieKey);
            LOG.info("remove exp cookie for userId=" + userId);
        } else if (isDefaultVersion(cookieExpVersion) && !isDefaultVersion(toVersion)) {
            BeidouCookieUtil.addBeidouGlobalCookie(response, expCookieKey, toVersion, cookieKeepDays);
            LOG.info("add exp cookie for userId=" + userId + ", toVersion=" + toVersion);
        }
    }

    private boolean isDefaultVersion(String version) {
        // Null counts as default, so a user with no group or no cookie is treated as being on the
        // default version.
        return version == null || defaultExpVersion.equals(version);
    }

    private boolean isValidVersion(String version) {
        if (isDefaultVersion(version)) {
            return true;
        }

        for (ExpUserGroup group : expUserGroups) {
            if (Objects.equal(group.getExpVersion(), version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadExpConf() {
        // Builds a new list instead of editing the current one, so lookups keep using the old
        // groups until the final assignment.
        List<ExpUserGroup> expUserGroupList = Lists.newArrayListWithExpectedSize(expVerToUserFileMap.keySet().size());

        for (Map.Entry<String, String> expVerFile : expVerToUserFileMap.entrySet()) {
            ExpUserGroup group = new ExpUserGroup(expVerFile.getKey());
            try {
                // Each version's URL is read separately; an IOException logs and skips only that
                // version.
                InputStream inputStream = new URL(expVerFile.getValue()).openStream();
                @SuppressWarnings("unchecked")
                Set<Integer> groupUserIdSet = StreamReaderUtil.readBeanCollectionAndClose(inputStream,
                        new StringToIntegerTransformer(), new HashSet<Integer>(), "UTF-8");
                group.setUserIdSet(groupUserIdSet);
                expUserGroupList.add(group);
                LOG.info(String.format("load experiment group=%s from url=%s done, size=%s", expVerFile.getKey(),
                        expVerFile.getValue(), group.getUserIdSet().size()));
            } catch (IOException e) {
                LOG.error(
                        String.format("load experiment group=%s from url=%s error.", expVerFile.getKey(),
                                expVerFile.getValue()), e);
            }
        }

        // If every version failed or the map is empty, the previous groups are kept instead of
        // being cleared.
        if (CollectionUtil.isNotEmpty(expUserGroupList)) {
            expUserGroups = expUserGroupList;
        }
    }

    @Override
    public String getUserExpVersion(Integer userId) {
        // The first group containing the user wins, in list order, which follows the map's
        // iteration order at load time; null means the user is in no group.
        for (ExpUserGroup group : expUserGroups) {
            if (group.containsUser(userId)) {
                return group.getExpVersion();
            }
        }
        return null;
    }

    /**
     * Converts one line of a user id file to an Integer, returning null and logging when the text
     * does not parse as an int.
     */
    class StringToIntegerTransformer implements Transformer<String, Integer> {

        @Override
        public Integer transform(String s) {
            if (s == null) {
                return null;
            }

            try {
                return Integer.valueOf(s);
            } catch (NumberFormatException e) {
                LOG.error("transform string to int error. string vlaue=" + s);
                return null;
            }
        }
    }

    public String getExpVersionParam() {
        return expVersionParam;
    }

    public void setExpVersionParam(String expVersionParam) {
        this.expVersionParam = expVersionParam;
    }

    public String getExpCookieKey() {
        return expCookieKey;
    }

    public void setExpCookieKey(String expCookieKey) {
        this.expCookieKey = expCookieKey;
    }

    public String getDefaultExpVersion() {
        return defaultExpVersion;
    }

    public void setDefaultExpVersion(String defaultExpVersion) {
        this.defaultExpVersion = defaultExpVersion;
    }

    public void setExpVerToUserFileMap(Map<String, String> expVerToUserFileMap) {
        this.expVerToUserFileMap = expVerToUserFileMap;
    }

    public Integer getCookieKeepDays() {
        return cookieKeepDays;
    }

    public void setCookieKeepDays(Integer cookieKeepDays) {
        this.cookieKeepDays = cookieKeepDays;
    }
}
