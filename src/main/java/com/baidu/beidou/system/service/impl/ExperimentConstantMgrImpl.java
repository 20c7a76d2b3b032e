/*
 * Loads experiment bucketing settings and publishes them into static fields of
 * ExperimentConfCache, which loadExpConf fills in one pass. User groups come from a two-level file
 * layout. An index file, read through the DAO, lists one filename per experiment version, and each
 * named file, resolved next to the index file, holds that version's user ids. The URI prefix
 * settings arrive through setters as comma-separated strings and are split into lists. The
 * redirect flag is a static field shared by every instance, and all setters must run before
 * loadExpConf, since it reads the fields only at that moment.
 */
package com.baidu.beidou.system.service.impl;

import com.baidu.beidou.system.constant.ExperimentConfCache;
import com.baidu.beidou.system.dao.ExperimentConstantDao;
import com.baidu.beidou.system.service.ExperimentConstantMgr;
import com.baidu.beidou.system.vo.ExpUserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExperimentConstantMgrImpl implements ExperimentConstantMgr {
    private static Log LOG = LogFactory.getLog(ExperimentConstantMgrImpl.class);
    
    /**
     * Used both to split the configured prefix strings and to join user ids in the log line.
     */
    private static final String DATA_SEPERATOR = ",";
    
    private String usergroupListIndexFile;
    
    private String forbiddenUriPrefixs;
    
    private String ignoreIfExpUriPrefixs;
    
    /**
     * Static, so the instance setter changes it for every instance; it defaults to true and
     * reaches the cache only when loadExpConf runs.
     */
    private static Boolean ifexpRedirectWhenUriNotHaveUserid = true;
    
    private ExperimentConstantDao experimentConstantDao;
    
    /**
     * 初始化程序的时候加载实验配置
     */
    public void loadExpConf() {
        LOG.info("load experiment conf start");
        // Returns an empty list when the index file is a directory, missing or unreadable, so the
        // cache can end up with no groups.
        ExperimentConfCache.USERGROUP_LIST = loadExpUserGroupListFromFile();

        List<String> forbiddenUriPrefixsList = new ArrayList<String>();
        // Example: "/a,/b" becomes ["/a", "/b"]; the field must have been set before this call,
        // because split is called on it directly.
        for (String forbiddenUriPrefix : this.forbiddenUriPrefixs.split(DATA_SEPERATOR)) {
            forbiddenUriPrefixsList.add(forbiddenUriPrefix);
        }
        ExperimentConfCache.FORBIDDEN_EXP_URI_PREFIX_LIST = forbiddenUriPrefixsList;

        List<String> ignoreIfExpUriPrefixsList = new ArrayList<String>();
        for (String ignoreIfExpUriPrefix : this.ignoreIfExpUriPrefixs.split(DATA_SEPERATOR)) {
            ignoreIfExpUriPrefixsList.add(ignoreIfExpUriPrefix);
        }
        ExperimentConfCache.IGONORE_IF_EXP_URI_PREFIX_LIST = ignoreIfExpUriPrefixsList;
        ExperimentConfCache.IF_EXP_REDIRECT_WHEN_URI_NOT_USERID = ifexpRedirectWhenUriNotHaveUserid;

        LOG.info("load experiment conf end");
    }
    
    /**
     * 从文件中加载实验版本分桶信息
     * 
     * 索引文件是每一行中存放着对应于实验版本的分桶配置文件的文件名
     * 
     * 分桶配置文件是用户组用户id列表文件，其中每一行存放一个用户id
     * 
     * 用户组id列表文件与索引文件的关系相当于一级索引和二级索引
     * 
     * @return List<ExpUserGroup> 加载到的用户组列表
     */
    public List<ExpUserGroup> loadExpUserGroupListFromFile() {
        List<ExpUserGroup> result = new ArrayList<ExpUserGroup>();

        // The index path is checked first; each failure logs and returns the still-empty result
        // rather than throwing.
        File indexFile = new File(this.usergroupListIndexFile);
        if (indexFile.isDirectory()) {
            LOG.error(this.usergroupListIndexFile + " should be a file");
            return result;
        }
        if (!indexFile.exists() || !indexFile.canRead()) {
            LOG.error(this.usergroupListIndexFile + " not exist or not readable");
            return result;
        }

        List<String> filenameList = experimentConstantDao.loadFileListFromIndexFile(this.usergroupListIndexFile);
        if (filenameList.size() == 0) {
            LOG.warn("no experiment configured in file " + this.usergroupListIndexFile);
            return result;
        }

        // Version files are resolved against the index file's directory: index /conf/exp/index
        // with line v1 gives /conf/exp/v1.
        String parentPath = indexFile.getAbsoluteFile().getParent();
        String filePath = null;
        for (String filename : filenameList) {
            filePath = parentPath + File.separator + filename;
            
            Set<Integer> userIdSet = experimentConstantDao.loadUserIdFromFile(filePath);
            // A version whose file holds no ids is skipped, so it gets no group and no user can be
            // matched to it.
            if (userIdSet.size() == 0) {
                LOG.error("expriment userid file does not contain any userid " + filePath);
                continue;
            }

            // The filename itself becomes the group's experiment version.
            ExpUserGroup expUserGroup = new ExpUserGroup(filename, userIdSet);
            result.add(expUserGroup);

            StringBuilder sb = new StringBuilder();
            for (int userid : expUserGroup.getUserIdSet()) {
                sb.append(userid + DATA_SEPERATOR);
            }
            // The set is non-empty here, so the string ends with exactly one separator, which
            // substring trims: ids 3 and 5 give "3,5," and then "3,5".
            String userIdList = sb.toString();
            LOG.info("UserIds that tagged with cookie[" + expUserGroup.getExpVersion() + "] are ["
                    + userIdList.substring(0, userIdList.length() - 1) + "]");
        }
        return result;
    }
    
    public String getUsergroupListIndexFile() {
        return usergroupListIndexFile;
    }
    public void setUsergroupListIndexFile(String usergroupListIndexFile) {
        this.usergroupListIndexFile = usergroupListIndexFile;
    }

    public String getForbiddenUriPrefixs() {
        return forbiddenUriPrefixs;
    }

    public void setForbiddenUriPrefixs(String forbiddenUriPrefixs) {
        this.forbiddenUriPrefixs = forbiddenUriPrefixs;
    }

    public String getIgnoreIfExpUriPrefixs() {
        return ignoreIfExpUriPrefixs;
    }

    public void setIgnoreIfExpUriPrefixs(String ignoreIfExpUriPrefixs) {
        this.ignoreIfExpUriPrefixs = ignoreIfExpUriPrefixs;
    }

    public void setIfexpRedirectWhenUriNotHaveUserid(Boolean ifExpRedirectWhenUriNotHaveUserid) {
        ExperimentConstantMgrImpl.ifexpRedirectWhenUriNotHaveUserid = ifExpRedirectWhenUriNotHaveUserid;
    }

    public ExperimentConstantDao getExperimentConstantDao() {
        return experimentConstantDao;
    }

    public void setExperimentConstantDao(ExperimentConstantDao experimentConstantDao) {
        this.experimentConstantDao = experimentConstantDao;
    }
    
}
