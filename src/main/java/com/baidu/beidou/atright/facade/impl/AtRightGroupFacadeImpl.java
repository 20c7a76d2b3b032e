/*
 * Creates and edits AT-right ad groups, and answers lookups for their price, cluster ids and
 * suggested keywords. Each write first asks atRightPloyFacade for cluster ids. Inside one
 * TransTask run by globalAdTransactionProxy it then writes the group-cluster relation and the info
 * row, and acknowledges the clusters with the same facade. A failed acknowledgement throws from
 * inside the task. Operation-history entries are built only after commitTask returns, from info
 * loaded before the task. Business keywords are stored as one '|'-joined string
 * (linkBusinessWords) and split back into a list by extraParam.
 */
package com.baidu.beidou.atright.facade.impl;

import com.baidu.beidou.atright.bo.AtRightCproGroup;
import com.baidu.beidou.atright.bo.CprogroupAtRight;
import com.baidu.beidou.atright.bo.GroupAtRightInfo;
import com.baidu.beidou.atright.facade.AtRightGroupFacade;
import com.baidu.beidou.atright.facade.AtRightPloyFacade;
import com.baidu.beidou.atright.service.CprogroupAtRightService;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.facade.OptHistoryFacade;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.service.TransactionProxy;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

public class AtRightGroupFacadeImpl implements AtRightGroupFacade {

    private static final Log LOG = LogFactory
            .getLog(AtRightGroupFacadeImpl.class);

    /**
     * Looks up groups, inserts new ones and changes their target type; validGroup and the create
     * and switch paths all depend on it.
     */
    private CproGroupMgr cproGroupMgr;

    /**
     * Owns both AT-right tables: the group-to-cluster relation (CprogroupAtRight) and the keyword
     * and URL info (GroupAtRightInfo).
     */
    private CprogroupAtRightService cprogroupAtRightService;

    /**
     * Strategy side that computes cluster ids, prices and keyword suggestions, and must
     * acknowledge every cluster change before it is kept.
     */
    private AtRightPloyFacade atRightPloyFacade;

    private UserInfoMgr userInfoMgr;

    /**
     * Runs each anonymous TransTask so that the relation write, the info write and the
     * acknowledgement happen as one unit.
     */
    private TransactionProxy globalAdTransactionProxy;

    /**
     * Used only by saveAddAtRightGroupOptHistory; the update methods instead append OptContent
     * entries to a list that the caller passes in.
     */
    private OptHistoryFacade optHisFacade;

    private UserMgr userMgr;

    /**
     * 添加atright推广组
     */
    public AtRightCproGroup addAtRightGroup(final CproGroup cproGroup,
            final List<String> businessKeywords, final String referUrl,
            final String clusterIds, final Visitor visitor) {
        // Without cluster ids nothing is written and the caller gets null instead of a group.
        if (StringUtils.isEmpty(clusterIds)) {
            LOG.info("can not get clusterids for add atright group");
            return null;
        }
        final int userId = cproGroup.getUserId();
        // Locals captured by the anonymous task must be final, so the task hands back its results
        // through one-element arrays.
        final CproGroup[] groupHold = new CproGroup[] { null };
        final CprogroupAtRight[] groupAtRight = new CprogroupAtRight[] { null };
        globalAdTransactionProxy.commitTask(new TransactionProxy.TransTask() {
            public void execute() {
                // The group is inserted first, and the relation and info rows take their user,
                // plan and group ids from the group this call returns.
                groupHold[0] = cproGroupMgr.addCproGroup(visitor, cproGroup);
                CprogroupAtRight groupAt = createCprogroupAtRight(
                        groupHold[0], clusterIds);
                GroupAtRightInfo atRightInfo = createGroupAtRightInfo(
                        groupHold[0], businessKeywords, referUrl);
                groupAtRight[0] = cprogroupAtRightService
                        .addCprogroupAtRight(groupAt);
                cprogroupAtRightService.addAtRightInfo(atRightInfo);
                // Acknowledgement uses the ids of the group passed in, and runs only after both
                // AT-right rows are written in the same task.
                boolean flag = atRightPloyFacade.acknowledgeAtRightCluster(
                        userId, cproGroup.getPlanId(),
                        cproGroup.getGroupId(), clusterIds,
                        businessKeywords, referUrl);
                if (!flag) {
                    throw new RuntimeException("acknowledge atgroup fail");
                }
            }
        });
        // Reads groupAtRight[0], which is filled only when the task ran past addCprogroupAtRight.
        AtRightCproGroup atrightGroup = new AtRightCproGroup();
        atrightGroup.setCproGroup(groupHold[0]);
        atrightGroup.setClusterids(groupAtRight[0].getClusterIds());
        // The history entry is written after the task, so it is not part of the transaction.
        saveAddAtRightGroupOptHistory(atrightGroup);
        return atrightGroup;
    }

    /**
     * The info row is keyed by the group id (setId), which is how getAtRightInfoByGroupId finds it
     * later.
     */
    private GroupAtRightInfo createGroupAtRightInfo(CproGroup cproGroup,
            List<String> businessKeywords, String referUrl) {
        GroupAtRightInfo atRightInfo = new GroupAtRightInfo();
        atRightInfo.setId(cproGroup.getGroupId());
        atRightInfo.setPlanId(cproGroup.getPlanId());
        atRightInfo.setUserId(cproGroup.getUserId());
        atRightInfo.setBusinessKeywords(linkBusinessWords(businessKeywords));
        atRightInfo.setReferUrl(referUrl);
        return atRightInfo;
    }

    private CprogroupAtRight createCprogroupAtRight(CproGroup cproGroup,
            String clusterIds) {
        CprogroupAtRight groupAt = new CprogroupAtRight();
        groupAt.setUserId(cproGroup.getUserId());
        groupAt.setPlanid(cproGroup.getPlanId());
        groupAt.setGroupid(cproGroup.getGroupId());
        groupAt.setClusterIds(clusterIds);
        return groupAt;
    }

    // 将keywords用|连接成字符串，存储在atright info里
    private String linkBusinessWords(List<String> businessKeywords) {
        if (CollectionUtils.isEmpty(businessKeywords)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String businessKeyword : businessKeywords) {
            sb.append(businessKeyword).append("|");
        }
        sb = sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public OptHistoryFacade getOptHisFacade() {
        return optHisFacade;
    }

    public void setOptHisFacade(OptHistoryFacade optHisFacade) {
        this.optHisFacade = optHisFacade;
    }

    /**
     * Takes the operator from ThreadContext's session visitor, not from the visitor given to
     * addAtRightGroup. It records a single group-creation entry whose post content is the group
     * name, and it returns true on every path.
     */
    private boolean saveAddAtRightGroupOptHistory(AtRightCproGroup atrightGroup) {
        Visitor visitor = ThreadContext.getSessionVisitor();
        CproGroup cproGroup = atrightGroup.getCproGroup();
        List<OptContent> value = new ArrayList<OptContent>();
        OpTypeVo groupOpType = OptHistoryConstant.OPTYPE_GROUP_NEW;
        OptContent content = new OptContent();
        content.setPostContent(groupOpType.getTransformer().toDbString(
                cproGroup.getGroupName()));
        content.setUserid(cproGroup.getUserId());
        content.setOpLevel(groupOpType.getOpLevel());
        content.setOpObjId(cproGroup.getGroupId().intValue());
        content.setOpType(groupOpType.getOpType());
        value.add(content);
        if (value.size() > 0) {
            // The list holds exactly the one entry added above, so this call is made on every
            // invocation.
            optHisFacade.addOptHistory(visitor.getUserid(), visitor.getIp(),
                    1, value);
        }
        return true;
    }

    public CproGroupMgr getCproGroupMgr() {
        return cproGroupMgr;
    }

    /**
     * Returns null when the user, the region list or a non-blank cluster id string is missing;
     * otherwise the facade's int price is boxed and returned.
     */
    @RpcMonitor(tagValue = "1", sourceValue = "ATRIGHT_CONNECTION_SERVER")
    public Integer getAtRightRecommendPrice(Integer userId, String clusterIds,
            List<Integer> regionList) {
        if (userId == null || clusterIds == null || clusterIds.trim().equals("")
                || regionList == null) {
            return null;
        }
        int price = atRightPloyFacade.getAtRightPrice(userId, clusterIds,
                regionList);
        return price;
    }

    public String getAtRightClusterId(int userId, int groupId,
            List<String> businessKeywords, String referUrl) {
        // groupId and referUrl are not checked, only the user id and a non-empty keyword list.
        if (userId <= 0 || CollectionUtils.isEmpty(businessKeywords)) {
            return null;
        }
        String clusterIds = atRightPloyFacade.getAtRightClusterId(userId,
                groupId, businessKeywords, referUrl);
        // A result whose String length is 1024 or more characters is rejected with an exception
        // rather than returned; null passes through unchanged.
        if (clusterIds != null && clusterIds.length() >= 1024) {
            throw new RuntimeException("策略返回的clusterid超过1024个字节");
        }
        return clusterIds;
    }

    public List<String> getAtRightRecommendKeywords(int userId) {
        if (userId <= 0) {
            return null;
        }
        // The trade id is 0 when none can be found, so the facade is always given a non-negative
        // trade.
        int tradeId = getUserSecondTrade(userId);
        List<String> kekwords = atRightPloyFacade.getAtRightKeywords(userId,
                tradeId);
        return kekwords;
    }

    /**
     * Prefers userMgr's trade id and asks the DRM map only when that id is not positive. For
     * example, userMgr returning -1 with no map entry gives 0, while -1 with a map value of 7
     * gives 7.
     */
    private int getUserSecondTrade(int userId) {
        int tradeId = userMgr.getUserTradeId(userId);
        if (tradeId <= 0) {
            Map<Integer, Integer> userTradeMap = userInfoMgr
                    .getSecondTradeIdFromDrm(new int[] { userId });
            if (userTradeMap != null && userTradeMap.get(userId) != null) {
                tradeId = userTradeMap.get(userId);
            }
        }
        if (tradeId <= 0) {
            tradeId = 0;
        }
        return tradeId;
    }

    /**
     * Revalidates the group, recomputes cluster ids from the new keywords plus the stored
     * reference URL, and then rewrites the keywords and cluster ids in one task. Status 2 with a
     * message means nothing was written.
     */
    public AbsJsonObject updateBusinessKeywords(AbsJsonObject jsonObject,
            final int groupId, final List<String> businessKeywords,
            List<OptContent> contents) {
        CproGroup group = validGroup(jsonObject, groupId);
        // validGroup sets status 2 on any failure, so this test relies on the incoming object
        // starting at status 0.
        if (jsonObject.getStatus() != 0) {
            return jsonObject;
        }
        // The info row must exist, because its user id, plan id and URL are read without a null
        // check.
        final GroupAtRightInfo atRightInfo = cprogroupAtRightService
                .getAtRightInfoByGroupId(groupId);
        final String clusterIds = this.getAtRightClusterId(atRightInfo
                .getUserId(), groupId, businessKeywords, atRightInfo
                .getReferUrl());
        if (StringUtils.isEmpty(clusterIds)) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("根据您的输入，系统无法找到准确人群，请输入更多、更详细的业务关键词。");
            return jsonObject;
        }
        globalAdTransactionProxy.commitTask(new TransactionProxy.TransTask() {

            public void execute() {
                // Only the keyword column is updated here; null is passed for the reference URL.
                cprogroupAtRightService.updateAtRightInfo(groupId,
                        linkBusinessWords(businessKeywords), null);
                cprogroupAtRightService.updateAtRightClusterIdByGroupId(
                        atRightInfo.getUserId(), groupId, clusterIds);
                boolean flag = atRightPloyFacade.acknowledgeAtRightCluster(
                        atRightInfo.getUserId(), atRightInfo.getPlanId(),
                        groupId, clusterIds, businessKeywords, atRightInfo
                                .getReferUrl());
                if (!flag) {
                    throw new RuntimeException("acknowledge atgroup fail");
                }
            }
        });

        // The history is built from atRightInfo as it was loaded before the task, so the entry's
        // pre-content is the old keyword string.
        opBusinessWordHistory(group, businessKeywords, atRightInfo, contents);
        return jsonObject;
    }

    /**
     * Compares the stored joined string with the newly joined one and adds no entry when they
     * match. A missing info row or missing keywords count as "".
     */
    private void opBusinessWordHistory(CproGroup group,
            List<String> businessKeywords, GroupAtRightInfo atRightInfo,
            List<OptContent> contents) {
        String businessKeyWords = "";
        if (atRightInfo != null && atRightInfo.getBusinessKeywords() != null) {
            businessKeyWords = atRightInfo.getBusinessKeywords();
        }
        if (businessKeyWords.equals(this.linkBusinessWords(businessKeywords))) {
            return;
        }
        OpTypeVo opTypeVo = OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_KEYWORDS;
        OptContent content = new OptContent();
        content.setGroupId(group.getGroupId());
        content.setOpObjId(group.getGroupId().intValue());
        content.setOpLevel(opTypeVo.getOpLevel());
        content.setOpType(opTypeVo.getOpType());
        content.setUserid(group.getUserId());
        content.setPreContent(opTypeVo.getTransformer().toDbString(
                businessKeyWords));
        content.setPostContent(opTypeVo.getTransformer().toDbString(
                this.linkBusinessWords(businessKeywords)));
        contents.add(content);
    }

    /**
     * Same flow as updateBusinessKeywords, but the stored keywords are kept and only the reference
     * URL changes.
     */
    public AbsJsonObject updateReferUrl(AbsJsonObject jsonObject,
            final int groupId, final String referUrl,
            List<OptContent> contents) {
        CproGroup group = validGroup(jsonObject, groupId);
        if (jsonObject.getStatus() != 0) {
            return jsonObject;
        }
        final GroupAtRightInfo atRightInfo = cprogroupAtRightService
                .getAtRightInfoByGroupId(groupId);
        // The stored keyword string must be non-null, because it is split back into the list that
        // the cluster lookup and the acknowledgement need.
        List<String> buzWords = this.extraParam(atRightInfo
                .getBusinessKeywords());
        String clusterIds = this.getAtRightClusterId(atRightInfo.getUserId(),
                groupId, buzWords, referUrl);
        if (StringUtils.isEmpty(clusterIds)) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("根据您的输入，系统无法找到准确人群，请输入更多、更详细的参考url。");
            return jsonObject;
        }
        // Copies into final locals so the anonymous task can capture them.
        final String clusterId = clusterIds;
        final List<String> businessWords = buzWords;
        globalAdTransactionProxy.commitTask(new TransactionProxy.TransTask() {

            public void execute() {
                // Passes null for the keywords, so only the URL column is written.
                cprogroupAtRightService.updateAtRightInfo(groupId, null,
                        referUrl);
                cprogroupAtRightService.updateAtRightClusterIdByGroupId(
                        atRightInfo.getUserId(), groupId, clusterId);
                boolean flag = atRightPloyFacade.acknowledgeAtRightCluster(
                        atRightInfo.getUserId(), atRightInfo.getPlanId(),
                        groupId, clusterId, businessWords, referUrl);
                if (!flag) {
                    throw new RuntimeException("acknowledge atgroup fail");
                }
            }
        });

        opReferUrlHistory(group, referUrl, atRightInfo, contents);
        return jsonObject;
    }

    private void opReferUrlHistory(CproGroup group, String referUrl,
            GroupAtRightInfo atRightInfo, List<OptContent> contents) {
        // A missing info row or URL counts as "". A new URL equal to that baseline produces no
        // entry, while a null new URL never equals it and is recorded.
        String beforeReferUrl = "";
        if (atRightInfo != null && atRightInfo.getReferUrl() != null) {
            beforeReferUrl = atRightInfo.getReferUrl();
        }
        if (beforeReferUrl.equals(referUrl)) {
            return;
        }
        OpTypeVo opTypeVo = OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_REFERURL;
        OptContent content = new OptContent();
        content.setGroupId(group.getGroupId());
        content.setOpObjId(group.getGroupId().intValue());
        content.setOpLevel(opTypeVo.getOpLevel());
        content.setOpType(opTypeVo.getOpType());
        content.setUserid(group.getUserId());
        content.setPreContent(opTypeVo.getTransformer().toDbString(
                beforeReferUrl));
        content.setPostContent(opTypeVo.getTransformer().toDbString(referUrl));
        contents.add(content);
    }

    /**
     * Never returns null, because a missing row becomes an empty info object. Only mode 1 with
     * empty stored keywords is replaced by the strategy's warm words, joined the same way as
     * stored keywords.
     */
    public GroupAtRightInfo getAtGroupMessage(int userId, int groupId, int mode) {
        GroupAtRightInfo info = cprogroupAtRightService
                .getAtRightInfoByGroupId(groupId);
        if (info == null) {
            info = new GroupAtRightInfo();
        }
        if (mode == 1 && StringUtils.isEmpty(info.getBusinessKeywords())) {// 获取用户模式时，如果是空的，则转入系统建议
            List<String> warmKeyWords = atRightPloyFacade.getAtRightWarmwords(
                    userId, groupId, getUserSecondTrade(userId));
            info.setBusinessKeywords(linkBusinessWords(warmKeyWords));
        }
        return info;
    }

    private List<String> extraParam(String businessKeywords) {
        List<String> wordList = new ArrayList<String>();
        // The regex needs the escape because '|' alone means alternation. "a|b" yields [a, b],
        // "a||b" keeps an empty middle element, and "" yields one empty string.
        for (String word : businessKeywords.split("\\|")) {
            wordList.add(word);
        }
        return wordList;
    }

    /**
     * The checks run in order: the group exists, its target type is AT, and it is not smart. The
     * first failure sets status 2 plus a message and returns the group, which may be null, so
     * callers must test the status before using it.
     */
    private CproGroup validGroup(AbsJsonObject jsonObject, int groupId) {
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        if (group == null) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("推广组不存在");
            return group;
        }
        if (group.getTargetType() != TargettypeUtil.AT) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("AT右推广组才能修改业务描述or参考url");
            return group;
        }
        if (group.getIsSmart() == CproGroupConstant.IS_SMART_TRUE) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("智能推广组不能修改业务描述or参考url");
            return group;
        }
        return group;
    }

    /**
     * Switches an existing group into AT-right targeting, or refreshes it. Cluster ids are
     * computed first, and empty ids return status 2 with nothing written. The task then adds or
     * updates the AT-right rows, sets the target type to AT if needed, and acknowledges.
     */
    @Override
    public AbsJsonObject saveOrUpdateAtGroupMessage(int userId,
            final CproGroup cprogroup, final List<String> businessKeywords,
            final String referUrl, final Visitor visitor,
            List<OptContent> optContents) {
        AbsJsonObject jsonObject = new AbsJsonObject();
        final int groupId = cprogroup.getGroupId();
        final String clusterIds = getAtRightClusterId(userId, groupId,
                businessKeywords, referUrl);
        if (StringUtils.isEmpty(clusterIds)) {
            jsonObject.setStatus(2);
            jsonObject.addMsg("根据您的输入，系统无法找到准确人群，请输入更多、更详细的业务关键词");
            return jsonObject;
        }
        // Read before the task; whether it has keywords decides add versus update, and the same
        // snapshot later feeds the history.
        final GroupAtRightInfo info = cprogroupAtRightService
                .getAtRightInfoByGroupId(groupId);
        globalAdTransactionProxy.commitTask(new TransactionProxy.TransTask() {

            @Override
            public void execute() {
                // A row with empty keywords is treated like no row, so a fresh relation and info
                // row are added.
                if (info == null || StringUtils.isEmpty(info.getBusinessKeywords())) {
                    addAtMessage(cprogroup, clusterIds, businessKeywords,
                            referUrl);
                } else {
                    updateAtMessage(cprogroup, clusterIds, businessKeywords,
                            referUrl);
                }
                if (!TargettypeUtil.isAtRight(cprogroup.getTargetType())) {
                    cproGroupMgr.updateGroupTargetType(groupId,
                            TargettypeUtil.AT, visitor);
                }
                // addAtMessage and updateAtMessage each acknowledge already, so on success the
                // strategy side receives the same acknowledgement twice in this task.
                boolean flag = atRightPloyFacade.acknowledgeAtRightCluster(
                        cprogroup.getUserId(), cprogroup.getPlanId(), groupId,
                        clusterIds, businessKeywords, referUrl);
                if (!flag) {
                    throw new RuntimeException("acknowledge atgroup fail");
                }
            }
        });
        // History is appended only after the task returns, so a failed acknowledgement leaves
        // optContents untouched.
        opHistory(cprogroup, info, businessKeywords, referUrl, optContents);
        return jsonObject;
    }

    /**
     * Appends keyword and URL entries only if those values changed, then always appends a switch
     * entry from "手动模式" to "自动模式" (manual to automatic mode).
     */
    private void opHistory(CproGroup cprogroup, GroupAtRightInfo info,
            List<String> linkBusinessWords, String referUrl,
            List<OptContent> optContents) {
        opBusinessWordHistory(cprogroup, linkBusinessWords, info, optContents);
        opReferUrlHistory(cprogroup, referUrl, info, optContents);
        OpTypeVo opTypeVo = OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_SWITCH;
        OptContent content = new OptContent();
        content.setGroupId(cprogroup.getGroupId());
        content.setOpObjId(cprogroup.getGroupId().intValue());
        content.setOpLevel(opTypeVo.getOpLevel());
        content.setOpType(opTypeVo.getOpType());
        content.setUserid(cprogroup.getUserId());
        content.setPreContent(opTypeVo.getTransformer().toDbString("手动模式"));
        content.setPostContent(opTypeVo.getTransformer().toDbString("自动模式"));
        optContents.add(content);
    }

    /**
     * Inserts the relation row and then the info row for the given group, and throws if the
     * strategy does not acknowledge the clusters.
     */
    private void addAtMessage(CproGroup cprogroup, String clusterIds,
            List<String> businessKeywords, String referUrl) {
        CprogroupAtRight groupAtRelation = createCprogroupAtRight(cprogroup,
                clusterIds);
        cprogroupAtRightService.addCprogroupAtRight(groupAtRelation);

        GroupAtRightInfo atRightInfo = createGroupAtRightInfo(cprogroup,
                businessKeywords, referUrl);
        cprogroupAtRightService.addAtRightInfo(atRightInfo);
        boolean flag = atRightPloyFacade.acknowledgeAtRightCluster(
                cprogroup.getUserId(), cprogroup.getPlanId(), cprogroup
                        .getGroupId(), clusterIds, businessKeywords, referUrl);
        if (!flag) {
            throw new RuntimeException("acknowledge atgroup fail");
        }
    }

    /**
     * Overwrites the cluster ids and both info columns (keywords and URL), then requires the same
     * acknowledgement as addAtMessage.
     */
    private void updateAtMessage(CproGroup cprogroup, String clusterIds,
            List<String> businessKeywords, String referUrl) {
        cprogroupAtRightService.updateAtRightClusterIdByGroupId(cprogroup
                .getUserId(), cprogroup.getGroupId(), clusterIds);
        cprogroupAtRightService.updateAtRightInfo(cprogroup.getGroupId(),
                linkBusinessWords(businessKeywords), referUrl);
        boolean flag = atRightPloyFacade.acknowledgeAtRightCluster(
                cprogroup.getUserId(), cprogroup.getPlanId(), cprogroup
                        .getGroupId(), clusterIds, businessKeywords, referUrl);
        if (!flag) {
            throw new RuntimeException("acknowledge atgroup fail");
        }
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    public CprogroupAtRightService getCprogroupAtRightService() {
        return cprogroupAtRightService;
    }

    public void setCprogroupAtRightService(
            CprogroupAtRightService cprogroupAtRightService) {
        this.cprogroupAtRightService = cprogroupAtRightService;
    }

    public void setAtRightPloyFacade(AtRightPloyFacade atRightPloyFacade) {
        this.atRightPloyFacade = atRightPloyFacade;
    }

    public void setGlobalAdTransactionProxy(
            TransactionProxy globalAdTransactionProxy) {
        this.globalAdTransactionProxy = globalAdTransactionProxy;
    }

    public void setUserMgr(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    public void setUserInfoMgr(UserInfoMgr userInfoMgr) {
        this.userInfoMgr = userInfoMgr;
    }
}
