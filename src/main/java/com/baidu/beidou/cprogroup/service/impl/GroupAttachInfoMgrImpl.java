/*
 * Manages the contact attachments of ad groups: phone, message phone with message text, consult
 * and sub-link entries. It keeps three stores in step: the attach-info rows (one per group and
 * attach type), the attach bit mask on each group's info record, and a single UBMC material per
 * group that holds the phone, message and sub-link fields side by side. Add, modify, delete and
 * pause/resume paths load the groups and their rows and change the rows. Phone, message and
 * sub-link data go through ubmcInsert, which either creates the material or reads it and rewrites
 * it while keeping the other types' fields. The group info is then persisted with its new material
 * id, version and mask, and one operation-history entry per group is gathered into a batch
 * submitted at the end with a type read from the thread context. modAttachInfo compares a
 * requested set against the stored rows and reuses the add, modify and delete paths.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.AttachInfo;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.constant.AttachInfoConstant;
import com.baidu.beidou.cprogroup.dao.AttachInfoDao;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.dao.CproGroupInfoDao;
import com.baidu.beidou.cprogroup.exception.GroupAttachInfoException;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.GroupAttachInfoMgr;
import com.baidu.beidou.cprogroup.util.AttachInfoUtil;
import com.baidu.beidou.cprogroup.vo.AttachInfoUbmcVo;
import com.baidu.beidou.cprogroup.vo.AttachInfoVo;
import com.baidu.beidou.cprounit.service.UbmcService;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestGroup;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestLite;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseGroup;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.facade.OptHistoryFacade;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.unbiz.common.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-call state in fields: the six collaborators are injected through setters, and every
 * method works only on objects it loads or receives, so concurrent calls share nothing but those
 * collaborators.
 */
public class GroupAttachInfoMgrImpl implements GroupAttachInfoMgr {

    private static final Log LOG = LogFactory.getLog(GroupAttachInfoMgrImpl.class);

    /**
     * Used to list a plan's groups by state and, in addAttachInfo, to save a group together with
     * its info record in one call.
     */
    private CproGroupMgr cproGroupMgr;
    /**
     * Client of the UBMC material store; get, insert and update each take a list of requests, and
     * the single-group paths here send one request and read only the first response.
     */
    private UbmcService ubmcService;
    /**
     * Reads and writes the attach-info rows; every existence check, per-type lookup and row
     * deletion goes through it.
     */
    private AttachInfoDao attachInfoDao;
    private CproGroupDao cproGroupDao;
    /**
     * Receives the batched operation-history entries that each write path submits once, after its
     * loop.
     */
    private OptHistoryFacade optFacade;
    /**
     * Persists the group info record, which carries the attach mask as well as the UBMC material
     * id and version that ubmcInsert updates.
     */
    private CproGroupInfoDao cproGroupInfoDao;

    /**
     * Returns the plan's groups in state 0 or 1 that have no attach row of the given type, as a
     * set difference. For example, with groups 10, 11 and 12 and rows only for group 11, the
     * result is groups 10 and 12, in the order the group manager returned them.
     */
    @Override
    public List<CproGroup> getGroupListByAttachType(Integer planId, Integer attachType) {
        // 1.获取非删除的推广组
        List<CproGroup> result = new ArrayList<CproGroup>();
        // Only groups whose state is one of these two values are considered; the array goes
        // unchanged into the group manager's query.
        Integer[] groupStateArray = new Integer[] { 0, 1 };
        List<CproGroup> nonDeleteGroupList = cproGroupMgr.getGroupByPlanIdAndGroupState(planId, groupStateArray);
        // fast return1
        if (CollectionUtils.isEmpty(nonDeleteGroupList)) {
            // A fresh empty list, never null, when the plan has no groups in those states.
            return result;
        }
        // 2.获取有联系方式的推广组
        Set<Integer> hasAttachInfoGroupSet = attachInfoDao.getGroupIdForAttachInfo(planId, attachType);
        // fast return2
        if (CollectionUtils.isEmpty(nonDeleteGroupList)) {
            return nonDeleteGroupList;
        }
        // 3.取差集
        for (CproGroup group : nonDeleteGroupList) {
            // Membership is checked by group id against the set from the attach DAO, so each group
            // costs one hash lookup rather than a query.
            if (!hasAttachInfoGroupSet.contains(group.getGroupId())) {
                result.add(group);
            }
        }
        return result;
    }

    /**
     * Attaches one phone to every listed group. The checks are all-or-nothing: every id must
     * resolve to a group owned by userId, and no group may already have a phone row, otherwise
     * GroupAttachInfoException is thrown before anything is written. An empty id list or empty
     * phone returns without effect. For each group the UBMC material is written first, then the
     * row, then the group and info records, and one history entry per group goes into a single
     * batch at the end.
     */
    @Override
    public void addPhone(List<Integer> groupIdList, String phone, Visitor visitor, Integer userId) {
        if (CollectionUtils.isEmpty(groupIdList) || StringUtils.isEmpty(phone)) {
            return;
        }
        List<CproGroup> groupList = cproGroupDao.findCproGroupByGroupIds(groupIdList);
        // A size mismatch means at least one id did not resolve to a group; belongToUser also
        // rejects a null userId or any group owned by someone else.
        if (CollectionUtils.isEmpty(groupList) || groupList.size() != groupIdList.size()
                || !belongToUser(groupList, userId)) {
            throw new GroupAttachInfoException("some group not exist, for userId=" + userId);
        }
        // A non-empty set means some listed group already has a phone row, and the whole call is
        // rejected rather than skipping that group.
        Set<Integer> hasAttachInfoGroupSet = attachInfoDao.getGroupIdForAttachInfo(groupIdList, AttachInfoConstant.ATTACH_INFO_PHONE);
        if (CollectionUtils.isNotEmpty(hasAttachInfoGroupSet)) {
            throw new GroupAttachInfoException("some group has phone, for userId=" + userId);
        }

        // 获取电话id
        Set<String> phones = new HashSet<String>();
        phones.add(phone);
        // The word id of the phone is resolved once for all groups; the result is read back under
        // the lower-cased phone text, and whatever that lookup yields becomes each row's attachId.
        Map<String, Long> map = AtomUtils.getManyWordIds(phones);
        Long phoneId = map.get(phone.toLowerCase());

        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroup group : groupList) {
            CproGroupInfo groupInfo = group.getGroupInfo();
            // The group info is required because the UBMC material id and version and the attach
            // mask all live on it, and every later step writes to it.
            if (groupInfo == null) {
                throw new GroupAttachInfoException("groupid :" + group.getGroupId() + " has no groupinfo");
            }
            // 1.插入attachinfo表
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUserId(group.getUserId());
            attachInfo.setPlanId(group.getPlanId());
            attachInfo.setGroupId(group.getGroupId());
            attachInfo.setAttachId(phoneId);
            attachInfo.setAttachType(AttachInfoConstant.ATTACH_INFO_PHONE);
            attachInfo.setAttachContent(phone);
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            // One timestamp serves as both add and mod time, so a newly created row starts with
            // equal values.
            Date date = new Date();
            attachInfo.setAddTime(date);
            attachInfo.setAddUser(visitor.getUserid());
            attachInfo.setModTime(date);
            attachInfo.setModUser(visitor.getUserid());

            //2.插入或者更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
            // ubmcInsert merges the phone into the group's existing material or creates one, and
            // writes the returned material id and version back onto groupInfo; the row is created
            // only after this returns without throwing.
            ubmcInsert(groupInfo, ubmcInfo);
            attachInfoDao.create(attachInfo);
            // Re-checks the ids ubmcInsert stored: if UBMC answered with a non-positive or null id
            // or version, the call fails here instead of persisting a group info that points at no
            // material.
            if (!validUbmcInfo(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId())) {
                String errorMsg = "insert or update attach info into ubmc failed";
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }

            // 3.更新group,groupinfo表
            group.setModTime(new Date());
            group.setModUserId(visitor.getUserid());
            // Sets the phone bit in the mask and leaves the bits of the other attach types as they
            // were.
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_PHONE));
            // Group and info are saved separately; the info carries both the new mask and the
            // material id and version set by ubmcInsert above.
            cproGroupDao.makePersistent(group);
            cproGroupInfoDao.makePersistent(groupInfo);

            // 4.操作记录
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_PHONE_ADD;
            // The history entry records an empty old value and the phone text as the new value.
            OptContent content =
                    new OptContent(group.getUserId(), optype.getOpType(), optype.getOpLevel(), group.getGroupId(),
                            optype.getTransformer().toDbString(""), optype.getTransformer().toDbString(phone));
            content.setGroupId(group.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Writes one attach type's data into the group's UBMC material and stores the resulting
     * material id and version on groupInfo, which the caller must then persist. With a valid id
     * and version it reads the current material and sends an update whose fields for the given
     * type come from ubmcInfo and all other fields from the current material, so adding a phone
     * keeps message and sub-link data. Without them it inserts a new material at id 0 and version
     * 1, with the other types' fields set to 0 or empty. Only the phone, message and sub-link
     * types are accepted; any other type throws.
     */
    private void ubmcInsert(CproGroupInfo groupInfo, AttachInfoUbmcVo ubmcInfo) {
        Long mcId = groupInfo.getAttachUbmcId();
        Integer versionId = groupInfo.getAttachUbmcVersionId();

        // Each UBMC call here carries exactly one request, and only the first response is read.
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        List<ResponseBaseMaterial> result = null;
        RequestGroup request = null;
        // Picks update or create: a group whose info has id 0 or a null version, for example,
        // takes the create branch below.
        if (validUbmcInfo(mcId, versionId)) {
            ///////////////////////////////////获取ubmc联系信息
            List<RequestBaseMaterial> preRequests = new LinkedList<RequestBaseMaterial>();
            RequestLite preReq = new RequestLite(mcId, versionId);
            preRequests.add(preReq);
            // Fetches the current material so that the fields of the other attach types can be
            // carried over into the update request.
            List<ResponseBaseMaterial> preResponses = ubmcService.get(preRequests, false);
            if (CollectionUtils.isEmpty(preResponses) || preResponses.get(0) == null) {
                String errorMsg =
                        "data is null, get attach info from ubmc failed for mcId=" + mcId + ", versionId=" + versionId;
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }
            // The cast assumes the material behind the stored id is a group material; any other
            // response type makes it throw ClassCastException.
            ResponseGroup preRes = (ResponseGroup) preResponses.get(0);

            //verify，正常情况不应该发生
            if (ubmcInfo.getGroupId() != preRes.getGroupId().intValue()) {
                String errorMsg =
                        "groupid not consistency from ubmc to db for mcId=" + mcId + ", versionId=" + versionId;
                LOG.error(errorMsg);
            }

            //更新ubmc
            if (ubmcInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_PHONE) { // 插入一个电话
                // Phone update: new phone id and text, with message phone id, message phone,
                // message text and all four sub-link fields copied from the current material.
                request =
                        new RequestGroup(mcId, versionId, ubmcInfo.getGroupId(), ubmcInfo.getAttachId(),
                                ubmcInfo.getAttachContent(), preRes.getMsgPhoneId(), preRes.getMsgPhone(),
                                preRes.getMsgContent(), preRes.getSubUrlParam(), preRes.getSubUrlTitle(),
                                preRes.getSubUrlLink(), preRes.getSubUrlWirelessLink());
            } else if (ubmcInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_MESSAGE) { // 插入留言电话
                // Message update: new message phone id, message phone and message content, keeping
                // the phone id, phone and the four sub-link fields of the current material.
                request =
                        new RequestGroup(mcId, versionId, ubmcInfo.getGroupId(), preRes.getPhoneId(), preRes.getPhone(),
                                ubmcInfo.getAttachId(), ubmcInfo.getAttachContent(), ubmcInfo.getAttachMsgContent(),
                                preRes.getSubUrlParam(), preRes.getSubUrlTitle(), preRes.getSubUrlLink(),
                                preRes.getSubUrlWirelessLink());
            } else if (ubmcInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_SUB_URL) { //更新子链信息
                // Sub-link update: new parameter, title, link and wireless link, keeping the phone
                // and message fields of the current material.
                request =
                        new RequestGroup(mcId, versionId, ubmcInfo.getGroupId(), preRes.getPhoneId(), preRes.getPhone(),
                                preRes.getMsgPhoneId(), preRes.getMsgPhone(), preRes.getMsgContent(),
                                ubmcInfo.getAttachSubUrlParam(), ubmcInfo.getSubUrlTitle(), ubmcInfo.getSubUrlLink(),
                                ubmcInfo.getSubUrlWirelessLink());
            } else {
                // Consult and any other type have no UBMC fields, so reaching this branch throws
                // even when a material exists.
                String errorMsg = "attach type is invalid for attachType=" + ubmcInfo.getAttachType();
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }

            //更新ubmc物料
            requests.add(request);
            // The update may answer with a different id or version, so both are copied back from
            // the response rather than kept from the request.
            result = ubmcService.update(requests);
            // An empty list or a null first response counts as failure and throws, leaving
            // groupInfo's id and version as they were before the call.
            if (CollectionUtils.isEmpty(result) || result.get(0) == null) {
                String errorMsg =
                        "data is null, update attach info into ubmc failed for mcId=" + mcId + ", versionId="
                                + versionId;
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }
            ResponseBaseMaterial response = result.get(0);
            groupInfo.setAttachUbmcId(response.getMcId());
            groupInfo.setAttachUbmcVersionId(response.getVersionId());
        } else { // 原先并未建立ubmc, 调用ubmc创建
            // New material with only the phone id and phone set; message phone id 0 and every
            // other text field empty.
            if (ubmcInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_PHONE) { // 插入一个电话
                request =
                        new RequestGroup(0l, 1, ubmcInfo.getGroupId(), ubmcInfo.getAttachId(),
                                ubmcInfo.getAttachContent(), 0l, "", "", "", "", "", "");
            } else if (ubmcInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_MESSAGE) { // 插入留言电话
                // New material with only the message phone id, message phone and message content
                // set; the phone id is 0 and the phone and sub-link fields are empty.
                request =
                        new RequestGroup(0l, 1, ubmcInfo.getGroupId(), 0l, "", ubmcInfo.getAttachId(),
                                ubmcInfo.getAttachContent(), ubmcInfo.getAttachMsgContent(), "", "", "", "");
            } else if (ubmcInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_SUB_URL) { //插入子链
                // New material with only the four sub-link fields set; both phone ids are 0 and
                // the phone and message texts are empty.
                request =
                        new RequestGroup(0l, 1, ubmcInfo.getGroupId(), 0l, "", 0l, "", "",
                                ubmcInfo.getAttachSubUrlParam(), ubmcInfo.getSubUrlTitle(), ubmcInfo.getSubUrlLink(),
                                ubmcInfo.getSubUrlWirelessLink());
            } else {
                String errorMsg = "attach type is invalid for attachType=" + ubmcInfo.getAttachType();
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }

            //创建ubmc物料
            requests.add(request);
            // Insert assigns the real material id and version: groupInfo takes both from the
            // response, not from the 0 and 1 sent in the request.
            result = ubmcService.insert(requests);
            if (CollectionUtils.isEmpty(result) || result.get(0) == null) {
                String errorMsg = "data is null, insert attach info into ubmc failed";
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }
            ResponseBaseMaterial response = result.get(0);
            groupInfo.setAttachUbmcId(response.getMcId());
            groupInfo.setAttachUbmcVersionId(response.getVersionId());
        }
    }

    /**
     * Reads the history type for the current thread from ThreadContext under OPT_HISTORY_TYPE_KEY
     * and falls back to 1 when nothing is stored. A stored value that is not an Integer fails the
     * cast and, like any other exception from the lookup, is logged and rethrown as
     * GroupAttachInfoException. Write paths call it once, when they submit their history batch.
     */
    private int getOptHistoryType() {
        try {
            Object type = ThreadContext.getContext("OPT_HISTORY_TYPE_KEY");
            if (type == null) {
                return 1;
            } else {
                return (Integer) type;
            }
        } catch (Exception e) {
            String errorMsg = "get OPT_HISTORY_TYPE_KEY from ThreadContext failed!";
            LOG.error(errorMsg);
            throw new GroupAttachInfoException(errorMsg);
        }
    }

    /**
     * True only when userId is non-null and equals the owner of every group in the list. For
     * example, groups owned by 7, 7 and 8 with userId 7 return false at the third group. An empty
     * list yields true, so callers check for emptiness before this.
     */
    private boolean belongToUser(List<CproGroup> groupList, Integer userId) {
        for (CproGroup group : groupList) {
            if (userId == null || !userId.equals(group.getUserId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Treats a material id and version as usable only when both are non-null and positive: (5, 1)
     * is valid, while (0, 1), (5, 0) or a null in either place are not. ubmcInsert uses it to
     * choose between update and create, and the add paths use it afterwards to confirm that UBMC
     * returned real ids.
     */
    @Override
    public boolean validUbmcInfo(Long mcId, Integer versionId) {
        if (mcId == null || mcId <= 0 || versionId == null || versionId <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the message content held in the group's material. Invalid ids give null without any
     * UBMC call, while an empty or null UBMC answer is logged with a stack trace and then thrown
     * as GroupAttachInfoException.
     */
    @Override
    public String getMessageFromUbmc(Long mcId, Integer versionId) {
        if (!validUbmcInfo(mcId, versionId)) {
            return null;
        }
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        RequestLite request = new RequestLite(mcId, versionId);
        requests.add(request);
        List<ResponseBaseMaterial> responses = ubmcService.get(requests, false);
        if (!CollectionUtils.isEmpty(responses) && responses.get(0) != null) {
            ResponseGroup attachUbmcInfo = (ResponseGroup) responses.get(0);
            return attachUbmcInfo.getMsgContent();
        } else {
            String errorMsg =
                    "data is null, get attach info from ubmc failed for mcId=" + mcId + ", versionId=" + versionId;
            LOG.error(errorMsg, new Exception());
            throw new GroupAttachInfoException(errorMsg);
        }

    }

    /**
     * Replaces the phone on each listed group that has a phone row; any returned group without one
     * throws. The row is updated first, then the material through ubmcInsert, then the info
     * record, and the old phone text is kept for the history entry. Only the group infos returned
     * for userId are iterated, so listed ids with no returned info are passed over without an
     * error.
     */
    @Override
    public void modifyPhone(List<Integer> groupIdList, String phone, Visitor visitor, Integer userId) {
        // Unlike addPhone, an empty phone string passes this guard; only a null phone returns
        // early.
        if (groupIdList == null || groupIdList.isEmpty() || phone == null) {
            return;
        }
        // Infos are loaded together with userId, and the loop processes exactly the infos returned
        // here.
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        // One query fetches the phone rows of all listed groups keyed by group id, so the loop
        // does map lookups instead of one query per group.
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_PHONE);
        List<OptContent> optContents = new ArrayList<OptContent>();

        // 获取电话id
        Set<String> phones = new HashSet<String>();
        phones.add(phone);
        Map<String, Long> map = AtomUtils.getManyWordIds(phones);
        // The new phone's word id, read back under the lower-cased text in the same way as in
        // addPhone.
        Long newPhoneId = map.get(phone.toLowerCase());

        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no phone attachInfo");
            }
            // Captured before the row is overwritten so that the history entry can show both the
            // old and the new phone.
            String oldPhone = attachInfo.getAttachContent();
            attachInfo.setAttachId(newPhoneId);
            attachInfo.setAttachContent(phone);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            // 2.更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
            // Only the phone fields of the material change; the message and sub-link fields are
            // carried over, and the version UBMC returns is saved with the info record just below.
            ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作

            //3.更新groupinfo表
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_PHONE_EDIT;
            // Records the old phone text against the new one.
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), optype.getTransformer().toDbString(oldPhone), optype
                                    .getTransformer().toDbString(phone));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Removes the phone from each listed group: deletes the row, blanks the phone in the group's
     * material, and clears the phone bit. Groups with no phone row are skipped, so a repeated call
     * on the same groups has no further effect for them and logs nothing.
     */
    @Override
    public void deletePhone(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_PHONE);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                continue; // 这种情况对于挂接的手机被多次删除的情况会发生
            }

            // Read before the delete, because it is the only record of the removed phone that goes
            // into the history entry.
            String oldPhone = attachInfo.getAttachContent();
            if (attachInfo != null) {
                attachInfoDao.delete(attachInfo);
            }
            // Once the row is deleted, the in-memory object serves as the UBMC payload: id 0 and
            // empty text overwrite the phone fields, while the merge in ubmcInsert keeps the
            // message and sub-link fields.
            attachInfo.setAttachId(0l);
            attachInfo.setAttachContent("");

            // 2.更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
            ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作

            //3.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_PHONE));
            // Persists the cleared phone bit together with the material version returned by the
            // update.
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_PHONE_DELETE;
            // Only the removed phone is recorded; the new value is null.
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldPhone), null);
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Resumes the phone on each listed group by setting the row's state to normal and setting the
     * phone bit. UBMC is not called, because the material kept the phone while it was paused. A
     * group without a phone row throws here, whereas the delete paths skip it.
     */
    @Override
    public void enablePhone(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_PHONE);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no phone attachInfo");
            }
            // The previous state is kept for the history entry, which logs it against the normal
            // state; enabling a row that is already normal still writes the row and logs an entry.
            int oldState = attachInfo.getState();
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_PHONE));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_PHONE_RESUME;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(AttachInfoConstant.STATUS_NORMAL));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);

        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Pauses the phone, mirroring enablePhone: the row moves to the pause state and the phone bit
     * is cleared, while the row and the UBMC material stay in place so enablePhone can restore
     * them. A group without a phone row throws.
     */
    @Override
    public void disablePhone(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_PHONE);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no phone attachInfo");
            }
            int oldState = attachInfo.getState();
            attachInfo.setState(AttachInfoConstant.STATUS_PAUSE);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_PHONE));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_PHONE_PAUSE;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(AttachInfoConstant.STATUS_PAUSE));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * A null userId yields an immutable empty list without a query; otherwise the DAO's list is
     * returned as it is.
     */
    @Override
    public List<String> findUniquePhoneListByUserId(Integer userId) {
        if (userId == null) {
            return Collections.emptyList();
        }
        return attachInfoDao.getUniquePhoneList(userId);
    }

    /**
     * Adds the consult attachment to each listed group with the same all-or-nothing checks as
     * addPhone. Consult has no UBMC fields, so only the row, the consult bit and the group and
     * info records are written. The row gets attach id 0 and the fixed consult label as content,
     * and that label is also the new value in the history.
     */
    @Override
    public void addConsult(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (CollectionUtils.isEmpty(groupIdList)) {
            return;
        }
        List<CproGroup> groupList = cproGroupDao.findCproGroupByGroupIds(groupIdList);
        if (CollectionUtils.isEmpty(groupList) || groupList.size() != groupIdList.size()
                || !belongToUser(groupList, userId)) {
            throw new GroupAttachInfoException("some group not exist, for userId=" + userId);
        }
        // Any listed group already holding a consult row rejects the whole call before any write.
        Set<Integer> hasAttachInfoGroupSet = attachInfoDao.getGroupIdForAttachInfo(groupIdList, AttachInfoConstant.ATTACH_INFO_CONSULT);
        if (CollectionUtils.isNotEmpty(hasAttachInfoGroupSet)) {
            throw new GroupAttachInfoException("some group has consult, for userId=" + userId);
        }

        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroup group : groupList) {
            CproGroupInfo groupInfo = group.getGroupInfo();
            if (groupInfo == null) {
                throw new GroupAttachInfoException("groupid :" + group.getGroupId() + " has no groupinfo");
            }

            //1.插入到attachinfo表
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUserId(group.getUserId());
            attachInfo.setPlanId(group.getPlanId());
            attachInfo.setGroupId(group.getGroupId());
            attachInfo.setAttachId(0l);
            attachInfo.setAttachType(AttachInfoConstant.ATTACH_INFO_CONSULT);
            attachInfo.setAttachContent("商桥咨询");
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            Date date = new Date();
            attachInfo.setAddTime(date);
            attachInfo.setAddUser(visitor.getUserid());
            attachInfo.setModTime(date);
            attachInfo.setModUser(visitor.getUserid());
            // With no UBMC step, the row is created at once and nothing depends on a material id
            // or version.
            attachInfoDao.create(attachInfo);

            //2.更新group,groupinfo表
            group.setModTime(new Date());
            group.setModUserId(visitor.getUserid());
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_CONSULT));
            cproGroupDao.makePersistent(group);
            cproGroupInfoDao.makePersistent(groupInfo);

            //3.操作记录
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_CONSULT_ADD;
            OptContent content =
                    new OptContent(group.getUserId(), optype.getOpType(), optype.getOpLevel(), group.getGroupId(),
                            optype.getTransformer().toDbString(""), optype.getTransformer().toDbString("商桥咨询"));
            content.setGroupId(group.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);

    }

    /**
     * Sets the consult row of each listed group to newState. Only the pause and normal states
     * touch the mask, clearing or setting the consult bit; any other value is still written to the
     * row and leaves the mask as it was. The history type is resume for the normal state and pause
     * for every other value, so an unrecognised state is logged as a pause.
     */
    @Override
    public void modConsultState(List<Integer> groupIdList, Visitor visitor, Integer userId, int newState) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_CONSULT);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no consult attachInfo");
            }
            // The old state goes into the history entry alongside newState.
            int oldState = attachInfo.getState();
            attachInfo.setState(newState);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            if (newState == AttachInfoConstant.STATUS_PAUSE) {
                groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_CONSULT));
            } else if (newState == AttachInfoConstant.STATUS_NORMAL) {
                groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_CONSULT));
            }
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = null;
            if (newState == AttachInfoConstant.STATUS_NORMAL) {
                optype = OptHistoryConstant.OPTYPE_GROUP_CONSULT_RESUME;
            } else {
                optype = OptHistoryConstant.OPTYPE_GROUP_CONSULT_PAUSE;
            }
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(newState));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);

    }

    /**
     * Deletes the consult row of each listed group and clears its consult bit, skipping groups
     * without one. No UBMC call is made because consult data exists only in the row.
     */
    @Override
    public void deleteConsult(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_CONSULT);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                continue; //这种情况对于挂接的信息被多次删除的情况会发生
            }
            attachInfoDao.delete(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_CONSULT));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_CONSULT_DELETE;
            // The deleted row's content, normally the fixed consult label, is logged as the old
            // value with null as the new value.
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    attachInfo.getAttachContent()), null);
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);

    }

    /**
     * Attaches a message phone and message text to each listed group, following the checks and
     * write order of addPhone. The message phone is stored in the row and, with its word id and
     * the text, in the group's material; the message text itself is kept only in UBMC. An empty
     * messagePhone returns early, while a null or empty message is passed to UBMC as it is.
     */
    @Override
    public void addMessage(List<Integer> groupIdList, String messagePhone, String message, Visitor visitor,
            Integer userId) {

        if (CollectionUtils.isEmpty(groupIdList) || StringUtils.isEmpty(messagePhone)) {
            return;
        }
        List<CproGroup> groupList = cproGroupDao.findCproGroupByGroupIds(groupIdList);
        if (CollectionUtils.isEmpty(groupList) || groupList.size() != groupIdList.size()
                || !belongToUser(groupList, userId)) {
            throw new GroupAttachInfoException("some group not exist, for userId=" + userId);
        }
        // Rejects the whole call if any listed group already has a message row.
        Set<Integer> hasAttachInfoGroupSet = attachInfoDao.getGroupIdForAttachInfo(groupIdList, AttachInfoConstant.ATTACH_INFO_MESSAGE);
        if (CollectionUtils.isNotEmpty(hasAttachInfoGroupSet)) {
            throw new GroupAttachInfoException("some group has message, for userId=" + userId);
        }

        // 获取电话id
        Set<String> messagePhones = new HashSet<String>();
        messagePhones.add(messagePhone);
        Map<String, Long> map = AtomUtils.getManyWordIds(messagePhones);
        // Word id of the message phone, read back under its lower-cased text.
        Long messagePhoneId = map.get(messagePhone.toLowerCase());

        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroup group : groupList) {
            CproGroupInfo groupInfo = group.getGroupInfo();
            if (groupInfo == null) {
                throw new GroupAttachInfoException("groupid :" + group.getGroupId() + " has no groupinfo");
            }
            // 1.插入attachinfo表
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUserId(group.getUserId());
            attachInfo.setPlanId(group.getPlanId());
            attachInfo.setGroupId(group.getGroupId());
            attachInfo.setAttachId(messagePhoneId);
            attachInfo.setAttachType(AttachInfoConstant.ATTACH_INFO_MESSAGE);
            attachInfo.setAttachContent(messagePhone);
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            Date date = new Date();
            attachInfo.setAddTime(date);
            attachInfo.setAddUser(visitor.getUserid());
            attachInfo.setModTime(date);
            attachInfo.setModUser(visitor.getUserid());

            //2.插入或者更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), message, "", "", "", "");
            // Merges message phone, its id and the message content into the material while keeping
            // the phone and sub-link fields, or creates a material holding only these.
            ubmcInsert(groupInfo, ubmcInfo);
            attachInfoDao.create(attachInfo);
            if (!validUbmcInfo(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId())) {
                String errorMsg = "insert or update attach info into ubmc failed";
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }

            // 3.更新group,groupinfo表
            group.setModTime(new Date());
            group.setModUserId(visitor.getUserid());
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_MESSAGE));
            cproGroupDao.makePersistent(group);
            cproGroupInfoDao.makePersistent(groupInfo);

            // 4.操作记录
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_MESSAGE_ADD;
            // The history logs the placeholder "--" as the old value and the message phone as the
            // new one; the message text is not logged here.
            OptContent content =
                    new OptContent(group.getUserId(), optype.getOpType(), optype.getOpLevel(), group.getGroupId(),
                            optype.getTransformer().toDbString("--"), optype.getTransformer().toDbString(messagePhone));
            content.setGroupId(group.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Replaces the message phone and text on each listed group that has a message row, throwing
     * for any group that lacks one. The old values are read before any write, the phone from the
     * row and the text from UBMC, so the history can show both before and after. An empty
     * messagePhone returns early.
     */
    @Override
    public void modifyMessage(List<Integer> groupIdList, String messagePhone, String message, Visitor visitor,
            Integer userId) {
        if (CollectionUtils.isEmpty(groupIdList) || StringUtils.isEmpty(messagePhone)) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_MESSAGE);
        List<OptContent> optContents = new ArrayList<OptContent>();

        // 获取电话id
        Set<String> messagePhones = new HashSet<String>();
        messagePhones.add(messagePhone);
        Map<String, Long> map = AtomUtils.getManyWordIds(messagePhones);
        Long newMessagePhoneId = map.get(messagePhone.toLowerCase());

        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId()
                        + " has no message attachInfo");
            }
            // get old info from ubmc
            String oldMessagePhone = attachInfo.getAttachContent();
            // getMessageFromUbmc returns null when the group has no valid material, and the
            // history then shows the old text as null; a failed UBMC read throws before the row is
            // touched.
            String oldMessage = getMessageFromUbmc(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId());
            attachInfo.setAttachId(newMessagePhoneId);
            attachInfo.setAttachContent(messagePhone);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            // 2.更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), message, "", "", "", "");
            ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作

            //3.更新groupinfo表
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_MESSAGE_EDIT;
            // Old and new values share one format: phone 123 with text hi gives 电话:123,短信:hi.
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    "电话:" + oldMessagePhone + ",短信:" + oldMessage), optype.getTransformer().toDbString(
                                    "电话:" + messagePhone + ",短信:" + message));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Deletes the message row of each listed group, blanks the message phone, its id and the
     * message text in the material, and clears the message bit. Groups without a row are skipped.
     */
    @Override
    public void deleteMessage(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_MESSAGE);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                continue; // 这种情况对于挂接的信息被多次删除的情况会发生
            }

            String oldMessgePhone = attachInfo.getAttachContent();
            if (attachInfo != null) {
                attachInfoDao.delete(attachInfo); // 理应删除原有数据库保存的信息
            }
            // The deleted row becomes the UBMC payload; with id 0, empty content and empty message
            // text, the merge clears all three message fields and keeps the phone and sub-link
            // fields.
            attachInfo.setAttachId(0l);
            attachInfo.setAttachContent("");

            // 2.更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
            ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作

            //3.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_MESSAGE));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_MESSAGE_DELETE;
            // Logs the removed message phone as the old value and the "--" placeholder as the new
            // value.
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldMessgePhone), optype.getTransformer().toDbString("--"));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);

    }

    /**
     * Resumes the message attachment: the row returns to the normal state and the message bit is
     * set. The material is not touched, so the phone and text stored before pausing are still in
     * effect. A group without a message row throws.
     */
    @Override
    public void enableMessage(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_MESSAGE);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no phone attachInfo");
            }
            int oldState = attachInfo.getState();
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_MESSAGE));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_MESSAGE_RESUME;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(AttachInfoConstant.STATUS_NORMAL));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);

        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);

    }

    /**
     * Pauses the message attachment: the row moves to the pause state and the message bit is
     * cleared, keeping both row and material so enableMessage can restore them.
     */
    @Override
    public void disableMessage(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_MESSAGE);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no phone attachInfo");
            }
            int oldState = attachInfo.getState();
            attachInfo.setState(AttachInfoConstant.STATUS_PAUSE);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_MESSAGE));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_MESSAGE_PAUSE;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(AttachInfoConstant.STATUS_PAUSE));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);

    }

    /**
     * Same contract as findUniquePhoneListByUserId, applied to message phones.
     */
    @Override
    public List<String> findUniqueMessagePhoneListByUserId(Integer userId) {
        if (userId == null) {
            return Collections.emptyList();
        }
        return attachInfoDao.getUniqueMessagePhoneList(userId);
    }

    /**
     * Reads the message phone, message text and sub-link parameter of one group from its material.
     * A missing group info, invalid material ids or an empty UBMC answer all throw, so a returned
     * value is always filled from a UBMC response.
     */
    @Override
    public AttachInfoVo getMessageInfoFromUbmc(Integer groupId) {
        CproGroupInfo groupInfo = cproGroupInfoDao.findById(groupId);
        if (groupInfo == null) {
            throw new GroupAttachInfoException("groupid :" + groupId + " has no groupinfo");
        }

        //////////////////////////////////////////////////////////获取ubmc物料信息/////////////////////////////////////////
        Long mcId = groupInfo.getAttachUbmcId();
        Integer versionId = groupInfo.getAttachUbmcVersionId();
        if (!validUbmcInfo(mcId, versionId)) {
            throw new GroupAttachInfoException("mcId or versionId is invalid");
        }
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        RequestLite request = new RequestLite(mcId, versionId);
        requests.add(request);
        List<ResponseBaseMaterial> responses = ubmcService.get(requests, false);
        if (!CollectionUtils.isEmpty(responses) && responses.get(0) != null) {
            // Only these three fields are copied; the phone and the other sub-link fields stay
            // unset in the returned object.
            ResponseGroup attachUbmcInfo = (ResponseGroup) responses.get(0);
            AttachInfoVo result = new AttachInfoVo();
            result.setAttachContent(attachUbmcInfo.getMsgPhone());
            result.setAttachMessage(attachUbmcInfo.getMsgContent());
            result.setAttachSubUrlParam(attachUbmcInfo.getSubUrlParam());
            return result;
        } else {
            String errorMsg =
                    "data is null, get attach info from ubmc failed for mcId=" + mcId + ", versionId=" + versionId;
            LOG.error(errorMsg, new Exception());
            throw new GroupAttachInfoException(errorMsg);
        }
    }

    /**
     * Adds a mixed list of attach types to one group in a single pass. It first rejects the whole
     * list if any requested type already has a row on the group, then builds one row per entry,
     * sends phone, message and sub-link entries through ubmcInsert, and gathers the attach bits.
     * Rows are created in one batch only after every UBMC write has succeeded, and the group and
     * its info are saved through the group manager. History is written only when needLogHistory is
     * set.
     */
    @Override
    public void addAttachInfo(CproGroup group, List<AttachInfoVo> attachInfoVoList, Visitor visitor,
            boolean needLogHistory) {
        // Returns without effect on a null group, a null or empty list, or a group without info.
        if (group == null | attachInfoVoList == null || group.getGroupInfo() == null || attachInfoVoList.isEmpty()) { // 需要增加的附属信息为空
            return;
        }

        // 获取已经存在的附属信息
        List<AttachInfo> existAttachInfoList = attachInfoDao.getAttachInfoByGroupId(group.getGroupId());
        if (existAttachInfoList != null && !existAttachInfoList.isEmpty()) { // 已经存在附属信息，不应该再做insert操作
            // Collects the existing types so that each requested entry costs one set lookup; a
            // single clash throws before anything is written.
            Set<Integer> existAttachInfoTypeSet = new HashSet<Integer>(existAttachInfoList.size());
            for (AttachInfo info : existAttachInfoList) {
                existAttachInfoTypeSet.add(info.getAttachType());
            }
            for (AttachInfoVo add : attachInfoVoList) { // 遍历将要增加的新信息
                if (existAttachInfoTypeSet.contains(add.getAttachType())) { // 一旦存在此旧类型，则抛错
                    String errorMsg = "group already has attachInfo ,could not create new attachInfo!! groupId="
                            + group.getGroupId();
                    LOG.error(errorMsg);
                    throw new GroupAttachInfoException(errorMsg);
                }
            }
        }

        // 错误检查结束后，依次增加附属信息
        CproGroupInfo groupInfo = group.getGroupInfo();
        // The mask is gathered in a local and applied once after the loop; each successful entry
        // ORs its type into it, so types act as bit flags. A mask holding the phone bit plus a
        // consult entry, for example, ends with both bits set.
        int attachMask = groupInfo.getAttachMask(); // new AttachMask
        List<AttachInfo> newList = new ArrayList<AttachInfo>(attachInfoVoList.size());
        for (AttachInfoVo info : attachInfoVoList) {
            AttachInfo attachInfo = new AttachInfo();
            // Only phone and message derive their attach id from the word id of their text; other
            // types take the id carried in the entry.
            if (info.getAttachType() == AttachInfoConstant.ATTACH_INFO_PHONE || info.getAttachType() == AttachInfoConstant.ATTACH_INFO_MESSAGE) { // 电话和电话留言的  AttachInfo->AttachId需要判断
                Set<String> phones = new HashSet<String>();
                phones.add(info.getAttachContent());
                Map<String, Long> map = AtomUtils.getManyWordIds(phones);
                Long phoneId = map.get(info.getAttachContent().toLowerCase());
                attachInfo.setAttachId(phoneId);
            } else {
                attachInfo.setAttachId(info.getAttachId());
            }
            attachInfo.setUserId(group.getUserId());
            attachInfo.setPlanId(group.getPlanId());
            attachInfo.setGroupId(group.getGroupId());
            // Consult and sub-link rows get fixed display labels whatever content was passed;
            // phone and message keep their own text.
            String attachContent = info.getAttachContent();
            if (info.getAttachType() == AttachInfoConstant.ATTACH_INFO_CONSULT) { // 商桥咨询
                attachContent = "商桥咨询";
            } else if (info.getAttachType() == AttachInfoConstant.ATTACH_INFO_SUB_URL) { // 子链类型
                attachContent = "子链"; //默认显示内容
            }
            attachInfo.setAttachContent(attachContent);
            attachInfo.setAttachType(info.getAttachType());
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL); // 新增时初始为正常启用状态
            Date date = new Date();
            attachInfo.setAddTime(date);
            attachInfo.setAddUser(visitor.getUserid());
            attachInfo.setModTime(date);
            attachInfo.setModUser(visitor.getUserid());
            // Rows are only collected here and reach the DB in one batch after the loop, so if a
            // UBMC write for a later entry throws, this call has created none of them.
            newList.add(attachInfo); // 加入由本次函数调用所需要记录到DB中的全部AttachInfo列表
            if (info.getAttachType() == AttachInfoConstant.ATTACH_INFO_PHONE) { // 新增attachinfo表为电话，需要同时更新ubmc
                //2.插入或者更新ubmc信息
                AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                        attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
                // ubmcInsert updates groupInfo's material id and version in place. When a list
                // holds both phone and message, the first entry may create the material and the
                // second then merges into it instead of creating another.
                ubmcInsert(groupInfo, ubmcInfo);
                // The entry's bit is added only after UBMC has confirmed a valid material.
                if (validUbmcInfo(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId())) {
                    attachMask |= info.getAttachType();
                } else {
                    String errorMsg = "insert or update attach info into ubmc failed";
                    LOG.error(errorMsg);
                    throw new GroupAttachInfoException(errorMsg);
                }
            } else if (info.getAttachType() == AttachInfoConstant.ATTACH_INFO_MESSAGE) { //增加attachinfo表为电话留言，需要同时更新ubmc
                AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                        attachInfo.getAttachType(), attachInfo.getAttachContent(), info.getAttachMessage(), "", "",
                        "", "");
                // 插入或者更新ubmc信息
                ubmcInsert(groupInfo, ubmcInfo);
                if (validUbmcInfo(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId())) {
                    attachMask |= info.getAttachType();
                } else {
                    String errorMsg = "insert or update attach info into ubmc failed";
                    LOG.error(errorMsg);
                    throw new GroupAttachInfoException(errorMsg);
                }
            } else if (info.getAttachType() == AttachInfoConstant.ATTACH_INFO_SUB_URL) {
                // Sub-link entries pass their parameter, title, link and wireless link, with the
                // message text left empty.
                AttachInfoUbmcVo ubmcInfo =
                        new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                                attachInfo.getAttachType(), attachInfo.getAttachContent(), "",
                                info.getAttachSubUrlParam(), info.getAttachSubUrlTitle(), info
                                        .getAttachSubUrlLink(), info.getAttachSubUrlWirelessLink());
                // 插入或者更新ubmc信息
                ubmcInsert(groupInfo, ubmcInfo);
                if (validUbmcInfo(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId())) {
                    attachMask |= info.getAttachType();
                } else {
                    String errorMsg = "insert or update attach info into ubmc failed";
                    LOG.error(errorMsg);
                    throw new GroupAttachInfoException(errorMsg);
                }
            } else {
                // Consult and any other type need no UBMC write and simply set their bit.
                attachMask |= info.getAttachType();
            }
        }
        groupInfo.setAttachMask(attachMask); // 更新attachMask
        attachInfoDao.create(newList); // 插入DB表
        // The group manager saves both the group and its info, including the new mask and any
        // material id and version set above.
        cproGroupMgr.modCproGroup(visitor, group); // 更新groupinfo表和group表
        if (needLogHistory) {
            //操作记录
            List<OptContent> optContents = new ArrayList<OptContent>();
            for (AttachInfoVo info : attachInfoVoList) {

                // The history type comes from a per-type map and the logged name from
                // getHistoryName, so consult and sub-link entries log their fixed labels while
                // phone and message entries log their text; the old value is null.
                OpTypeVo optype = AttachInfoConstant.HISTORY_ADD_TYPE_MAP.get(info.getAttachType());
                String addName = getHistoryName(info.getAttachType(), info.getAttachContent());
                OptContent content =
                        new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                                groupInfo.getGroupId(), groupInfo.getGroupId(), null, optype.getTransformer()
                                        .toDbString(addName));
                content.setGroupId(groupInfo.getGroupId());
                optContents.add(content);
            }
            optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
        }

    }

    /**
     * Removes every attach row of one group through delAttachInfo. It returns without effect when
     * any argument is null, when the group or its info is missing, or when the group has no rows.
     */
    @Override
    public void clearAllAttachInfo(Integer groupId, Integer userId, Visitor visitor) {
        if (groupId == null | userId == null | visitor == null) {
            return;
        }
        CproGroup group = cproGroupDao.findById(groupId);
        if (group == null || group.getGroupInfo() == null) {
            return;
        }
        List<AttachInfo> list = attachInfoDao.getAttachInfoByGroupId(groupId);
        if (list == null || list.isEmpty()) {
            return;
        }
        delAttachInfo(group, list, visitor);
    }

    /**
     * 删除推广组联系信息，其中电话号码和电话留言的信息需要同时更新UBMC，
     * 每条被删除的联系信息都记录操作记录
     * @param group    将要删除推广组联系信息的推广组
     * @param delList    将要删除的推广组联系信息列表
     * @param visitor     操作者
     */
    private void delAttachInfo(CproGroup group, List<AttachInfo> delList, Visitor visitor) {
        // Returns without effect on missing arguments or an empty list, and again just below if
        // the group has no info.
        if (group == null || delList == null || visitor == null || delList.isEmpty()) {
            return;
        }
        CproGroupInfo groupInfo = group.getGroupInfo();
        if (groupInfo == null) {
            return;
        }
        List<OptContent> optContents = new ArrayList<OptContent>();
        // The mask starts from the stored value and loses one bit per deleted row; the result is
        // saved once after the loop.
        int clearAttachMask = groupInfo.getAttachMask();
        for (AttachInfo attachInfo : delList) {
            // The name is taken before the content is blanked below; otherwise phone and message
            // entries would log an empty string.
            String delName = getHistoryName(attachInfo.getAttachType(), attachInfo.getAttachContent());
            // 直接清除电话信息
            if (attachInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_PHONE || attachInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_MESSAGE) {
                // Phone and message rows are blanked and sent through ubmcInsert so their material
                // fields are cleared while the other types' fields stay; sub-link and consult rows
                // leave the material as it is.
                attachInfo.setAttachContent("");
                attachInfo.setAttachId(0l);
                // 2.更新ubmc信息
                AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                        attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
                ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作
            }
            clearAttachMask = AttachInfoUtil.disableAttachMask(clearAttachMask, attachInfo.getAttachType());
            //操作记录
            OpTypeVo optype = AttachInfoConstant.HISTORY_DEL_TYPE_MAP.get(attachInfo.getAttachType());
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    delName), null);
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }

        // The info is saved before the rows are deleted; it carries the cleared mask and any
        // material version returned by the UBMC updates in the loop.
        groupInfo.setAttachMask(clearAttachMask); // 更新attachMask
        cproGroupInfoDao.makePersistent(groupInfo); // 调用持久化接口更新groupinfo表
        // 删除附属信息  
        attachInfoDao.delete(delList);
        // One history batch covers every deleted row.
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Maps a row to the text logged in history: phone and message give their content, consult and
     * sub-link give fixed labels, and any other type gives an empty string.
     */
    private String getHistoryName(int attachType, String attachContent) {
        String res = "";
        switch (attachType) {
            case AttachInfoConstant.ATTACH_INFO_PHONE: //电话
                res = attachContent;
                break;
            case AttachInfoConstant.ATTACH_INFO_CONSULT: //商桥
                res = "商桥咨询";
                break;
            case AttachInfoConstant.ATTACH_INFO_MESSAGE: //电话留言
                res = attachContent;
                break;
            case AttachInfoConstant.ATTACH_INFO_SUB_URL: //子链
                res = "子链";
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Makes the group's attach rows match the requested list, compared by type. Types present in
     * both are kept: phone and message are rewritten through modifyPhone and modifyMessage, while
     * consult and sub-link entries of a kept type stay unchanged. Requested types not yet stored
     * are added, and stored types not requested are deleted. With no stored rows the whole list
     * goes to addAttachInfo.
     */
    @Override
    public void modAttachInfo(CproGroup group, List<AttachInfoVo> modAttachInfoVoList, Visitor visitor) {
        if (group == null | modAttachInfoVoList == null || visitor == null || group.getGroupInfo() == null) {
            return;
        }

        // 获取老的关联信息
        List<AttachInfo> oldAttachInfoList = attachInfoDao.getAttachInfoByGroupId(group.getGroupId());

        if (oldAttachInfoList != null && !oldAttachInfoList.isEmpty()) {
            // 老信息不为空，需要一一比对
            Map<Integer, AttachInfo> existMap = new HashMap<Integer, AttachInfo>(oldAttachInfoList.size());
            for (AttachInfo info : oldAttachInfoList) {
                existMap.put(info.getAttachType(), info);
            }
            List<AttachInfoVo> addList = new ArrayList<AttachInfoVo>(modAttachInfoVoList.size());
            List<AttachInfo> delList = new ArrayList<AttachInfo>(oldAttachInfoList.size());
            for (AttachInfoVo modInfo : modAttachInfoVoList) {
                if (existMap.containsKey(modInfo.getAttachType())) {
                    // 电话更新
                    if (modInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_PHONE) {
                        List<Integer> groupIdList = new ArrayList<Integer>(1);
                        groupIdList.add(group.getGroupId());
                        // Reuses the batch path with a one-element list and the group's own owner
                        // as userId; that path writes its own history entry.
                        modifyPhone(groupIdList, modInfo.getAttachContent(), visitor, group.getUserId());
                    }
                    // 电话留言更新
                    if (modInfo.getAttachType() == AttachInfoConstant.ATTACH_INFO_MESSAGE) {
                        List<Integer> groupIdList = new ArrayList<Integer>(1);
                        groupIdList.add(group.getGroupId());
                        modifyMessage(groupIdList, modInfo.getAttachContent(), modInfo.getAttachMessage(), visitor,
                                group.getUserId());
                    }
                    // Removing each matched type leaves in the map exactly the stored types the
                    // request did not mention, and those become the delete list.
                    existMap.remove(modInfo.getAttachType());
                } else { // key不存在，即存在新旧变化，需要同时增加新增项和删除项
                    addList.add(modInfo);
                }
            }
            delList.addAll(existMap.values());
            // Adds run before deletes. addAttachInfo returns at once for an empty add list, and
            // its conflict check passes because every added type was absent from the stored rows.
            addAttachInfo(group, addList, visitor, true); // 进行数据更新
            delAttachInfo(group, delList, visitor); // 进行数据清理
        } else { // 老信息为空，直接全部新增数据库
            // With no stored rows, every requested entry is added and logged.
            addAttachInfo(group, modAttachInfoVoList, visitor, true);
        }
    }

    /**
     * Creates a new material for groupId holding a copy of every field of the material at mcId and
     * versionId, and returns UBMC's response with the new id and version. Nothing is persisted
     * here, so the caller must store those ids. A non-positive groupId or invalid source ids
     * return null, the latter after logging, while an empty UBMC answer to the read or the insert
     * throws.
     */
    @Override
    public ResponseBaseMaterial ubmcCopy(int groupId, Long mcId, Integer versionId) {
        if (groupId <= 0) {
            return null;
        }
        if (!validUbmcInfo(mcId, versionId)) {
            String errorMsg = "mcId or versionId is invalid for mcId=" + mcId + ", versionId=" + versionId;
            LOG.error(errorMsg);
            return null;
        }
        ///////////////////////////////////获取ubmc联系信息
        List<RequestBaseMaterial> preRequests = new LinkedList<RequestBaseMaterial>();
        RequestLite preReq = new RequestLite(mcId, versionId);
        preRequests.add(preReq);
        List<ResponseBaseMaterial> preResponses = ubmcService.get(preRequests, false);
        if (CollectionUtils.isEmpty(preResponses) || preResponses.get(0) == null) {
            String errorMsg =
                    "data is null, get attach info from ubmc failed for mcId=" + mcId + ", versionId=" + versionId;
            LOG.error(errorMsg);
            throw new GroupAttachInfoException(errorMsg);
        }
        ResponseGroup preRes = (ResponseGroup) preResponses.get(0);

        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        List<ResponseBaseMaterial> result = null;
        RequestGroup request = null;
        // Every attach field comes from the source material and only the group id is replaced,
        // with id 0 and version 1 as on other creates.
        request = new RequestGroup(0l, 1, groupId, preRes.getPhoneId(), preRes.getPhone(), preRes.getMsgPhoneId(),
                preRes.getMsgPhone(), preRes.getMsgContent(), preRes.getSubUrlParam(), preRes.getSubUrlTitle(),
                preRes.getSubUrlLink(), preRes.getSubUrlWirelessLink());

        //创建ubmc物料
        requests.add(request);
        result = ubmcService.insert(requests);
        if (CollectionUtils.isEmpty(result) || result.get(0) == null) {
            String errorMsg =
                    "data is null, update attach info into ubmc failed for mcId=" + mcId + ", versionId=" + versionId;
            LOG.error(errorMsg);
            throw new GroupAttachInfoException(errorMsg);
        }
        return result.get(0);
    }

    @Override
    public void addSubUrl(List<Integer> groupIdList, String subUrlParam, String sublinkName, String sublinkUrl,
            String sublinkWirelessUrl, Visitor visitor, Integer userId) {
        // Delegates with history enabled.
        addSubUrl(groupIdList, subUrlParam, sublinkName, sublinkUrl, sublinkWirelessUrl, visitor, userId, true);

    }

    /**添加子链*/
    public void addSubUrl(List<Integer> groupIdList, String subUrlParam, String sublinkName, String sublinkUrl,
            String sublinkWirelessUrl, Visitor visitor, Integer userId, boolean needHistory) {
        // Only an empty id list returns early; the sub-link strings may be null or empty. The
        // checks follow addPhone: every group must exist and belong to userId, and none may have a
        // sub-link row.
        if (CollectionUtils.isEmpty(groupIdList)) {
            return;
        }

        List<CproGroup> groupList = cproGroupDao.findCproGroupByGroupIds(groupIdList);
        if (CollectionUtils.isEmpty(groupList) || groupList.size() != groupIdList.size()
                || !belongToUser(groupList, userId)) {
            throw new GroupAttachInfoException("some group not exist, for userId=" + userId);
        }
        // Any listed group with a sub-link row rejects the whole call.
        Set<Integer> hasAttachInfoGroupSet = attachInfoDao.getGroupIdForAttachInfo(groupIdList, AttachInfoConstant.ATTACH_INFO_SUB_URL);
        if (CollectionUtils.isNotEmpty(hasAttachInfoGroupSet)) {
            throw new GroupAttachInfoException("some group has phone, for userId=" + userId);
        }

        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroup group : groupList) {
            CproGroupInfo groupInfo = group.getGroupInfo();
            if (groupInfo == null) {
                throw new GroupAttachInfoException("groupid :" + group.getGroupId() + " has no groupinfo");
            }

            //1.插入到attachinfo表
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUserId(group.getUserId());
            attachInfo.setPlanId(group.getPlanId());
            attachInfo.setGroupId(group.getGroupId());
            // Sub-link rows carry no word id and use the fixed sub-link label as content; the
            // actual values are held only in UBMC.
            attachInfo.setAttachId(0l);
            attachInfo.setAttachType(AttachInfoConstant.ATTACH_INFO_SUB_URL);
            attachInfo.setAttachContent("子链");
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            Date date = new Date();
            attachInfo.setAddTime(date);
            attachInfo.setAddUser(visitor.getUserid());
            attachInfo.setModTime(date);
            attachInfo.setModUser(visitor.getUserid());

            //2.插入或者更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = null;
            // Without a name, the title, link and wireless link are sent empty, so only the
            // parameter reaches UBMC even when links were passed.
            if (sublinkName != null && sublinkName.length() > 0) {
                ubmcInfo =
                        new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                                attachInfo.getAttachType(), attachInfo.getAttachContent(), "", subUrlParam,
                                sublinkName, sublinkUrl, sublinkWirelessUrl);
            } else {
                ubmcInfo =
                        new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                                attachInfo.getAttachType(), attachInfo.getAttachContent(), "", subUrlParam, "", "", "");
            }
            ubmcInsert(groupInfo, ubmcInfo);
            attachInfoDao.create(attachInfo);
            if (!validUbmcInfo(groupInfo.getAttachUbmcId(), groupInfo.getAttachUbmcVersionId())) {
                String errorMsg = "insert or update attach info into ubmc failed";
                LOG.error(errorMsg);
                throw new GroupAttachInfoException(errorMsg);
            }

            //3.更新group,groupinfo表
            group.setModTime(new Date());
            group.setModUserId(visitor.getUserid());
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_SUB_URL));
            cproGroupDao.makePersistent(group);
            cproGroupInfoDao.makePersistent(groupInfo);

            // With needHistory false no entry is added, but the possibly empty batch is still
            // submitted below.
            if (needHistory) {
                //4.操作记录
                StringBuilder newSubUrloptContent = new StringBuilder();
                if (StringUtils.isEmpty(subUrlParam)) {
                    newSubUrloptContent.append("统计参数:--<br>");
                } else {
                    newSubUrloptContent.append("统计参数:" + subUrlParam + "<br>");
                }
                String[] subUrlNameArray = null;
                String[] subUrlLinkArray = null;
                String[] subUrlWirelessLinkArray = null;
                // Builds the logged text from parallel comma lists matched by index. An empty
                // parameter, names a,b, links u1,u2 and an empty wireless list give
                // 统计参数:--<br>子链:<br>a,u1<br>b,u2<br>. When a name is given, sublinkUrl and
                // sublinkWirelessUrl must be non-null, and each non-empty list needs at least as
                // many entries as the names.
                if (sublinkName != null && sublinkName.length() > 0) {
                    newSubUrloptContent.append("子链:<br>");
                    subUrlNameArray = sublinkName.split(",");
                    if (sublinkUrl.length() > 0) {
                        subUrlLinkArray = sublinkUrl.split(",");
                    }
                    if (sublinkWirelessUrl.length() > 0) {
                        subUrlWirelessLinkArray = sublinkWirelessUrl.split(",");
                    }
                    for (int i = 0; i < subUrlNameArray.length; i++) {
                        newSubUrloptContent.append(subUrlNameArray[i]);
                        if (subUrlLinkArray != null && subUrlLinkArray.length > 0) {
                            newSubUrloptContent.append("," + subUrlLinkArray[i]);
                        }

                        if (subUrlWirelessLinkArray != null && subUrlWirelessLinkArray.length > 0) {
                            newSubUrloptContent.append("," + subUrlWirelessLinkArray[i]);
                        }
                        newSubUrloptContent.append("<br>");
                    }
                } else {
                    // With no names, only the parameter line and the sub-link label are logged.
                    newSubUrloptContent.append("子链");
                }
                OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_SUBURL_ADD;
                OptContent content =
                        new OptContent(group.getUserId(), optype.getOpType(), optype.getOpLevel(), group.getGroupId(),
                                optype.getTransformer().toDbString(""), optype.getTransformer().toDbString(
                                        newSubUrloptContent.toString()));
                content.setGroupId(group.getGroupId());
                optContents.add(content);
            }
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Reads the four sub-link fields of one group's material. A missing group info throws, but
     * invalid material ids return null, unlike getMessageInfoFromUbmc, and an empty UBMC answer
     * throws.
     */
    @Override
    public AttachInfoVo getSubUrlInfoFromUbmc(Integer groupId) {
        CproGroupInfo groupInfo = cproGroupInfoDao.findById(groupId);
        if (groupInfo == null) {
            throw new GroupAttachInfoException("groupid :" + groupId + " has no groupinfo");
        }

        //////////////////////////////////////////////////////////获取ubmc物料信息/////////////////////////////////////////
        Long mcId = groupInfo.getAttachUbmcId();
        Integer versionId = groupInfo.getAttachUbmcVersionId();
        if (!validUbmcInfo(mcId, versionId)) {
            return null;
        }
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        RequestLite request = new RequestLite(mcId, versionId);
        requests.add(request);
        List<ResponseBaseMaterial> responses = ubmcService.get(requests, false);
        if (!CollectionUtils.isEmpty(responses) && responses.get(0) != null) {
            ResponseGroup attachUbmcInfo = (ResponseGroup) responses.get(0);
            AttachInfoVo result = new AttachInfoVo();
            result.setAttachSubUrlParam(attachUbmcInfo.getSubUrlParam());
            result.setAttachSubUrlTitle(attachUbmcInfo.getSubUrlTitle());
            result.setAttachSubUrlLink(attachUbmcInfo.getSubUrlLink());
            result.setAttachSubUrlWirelessLink(attachUbmcInfo.getSubUrlWirelessLink());
            return result;
        } else {
            String errorMsg =
                    "data is null, get attach info from ubmc failed for mcId=" + mcId + ", versionId=" + versionId;
            LOG.error(errorMsg, new Exception());
            throw new GroupAttachInfoException(errorMsg);
        }
    }

    /**
     * Replaces the sub-link data of each listed group that has a sub-link row, throwing for any
     * that lacks one. The old values are read from UBMC first for the history. The row only gets
     * its modification time and user, since the sub-link data itself is held in the material.
     */
    @Override
    public void modifySubUrl(List<Integer> groupIdList, String subUrlParam, String sublinkName, String sublinkUrl,
            String sublinkWirelessUrl, Visitor visitor, Integer userId) {
        if (CollectionUtils.isEmpty(groupIdList)) {
            return;
        }

        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_SUB_URL);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no suburl attachInfo");
            }
            // Relies on the group holding a valid material: the returned object and its title,
            // link and wireless link are dereferenced below.
            AttachInfoVo subUrlInfo = getSubUrlInfoFromUbmc(groupInfo.getGroupId());
            String oldSubUrlParam = subUrlInfo.getAttachSubUrlParam();
            String oldSubUrlName = subUrlInfo.getAttachSubUrlTitle();
            String oldSubUrlLink = subUrlInfo.getAttachSubUrlLink();
            String oldSubUrlWirelessLink = subUrlInfo.getAttachSubUrlWirelessLink();
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.插入或者更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = null;
            // Same rule as in addSubUrl: without a name only the parameter is sent, with the title
            // and links empty.
            if (sublinkName != null && sublinkName.length() > 0) {
                ubmcInfo =
                        new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                                attachInfo.getAttachType(), attachInfo.getAttachContent(), "", subUrlParam,
                                sublinkName, sublinkUrl, sublinkWirelessUrl);
            } else {
                ubmcInfo =
                        new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                                attachInfo.getAttachType(), attachInfo.getAttachContent(), "", subUrlParam, "", "", "");
            }
            // The merge keeps the phone and message fields of the material and replaces all four
            // sub-link fields.
            ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作

            //3.更新groupinfo表
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            StringBuilder oldSubUrloptContent = new StringBuilder();
            // The old text uses the format of addSubUrl's history, except that having no names
            // gives 子链:-- rather than the bare label.
            if (StringUtils.isEmpty(oldSubUrlParam)) {
                oldSubUrloptContent.append("统计参数:--<br>");
            } else {
                oldSubUrloptContent.append("统计参数:" + oldSubUrlParam + "<br>");
            }
            String[] oldSubUrlNameArray = null;
            String[] oldSubUrlLinkArray = null;
            String[] oldSubUrlWirelessLinkArray = null;
            if (oldSubUrlName.length() > 0) {
                oldSubUrloptContent.append("子链:<br>");
                oldSubUrlNameArray = oldSubUrlName.split(",");
                if (oldSubUrlLink.length() > 0) {
                    oldSubUrlLinkArray = oldSubUrlLink.split(",");
                }

                if (oldSubUrlWirelessLink.length() > 0) {
                    oldSubUrlWirelessLinkArray = oldSubUrlWirelessLink.split(",");
                }

                for (int i = 0; i < oldSubUrlNameArray.length; i++) {
                    oldSubUrloptContent.append(oldSubUrlNameArray[i]);
                    if (oldSubUrlLinkArray != null && oldSubUrlLinkArray.length > 0) {
                        oldSubUrloptContent.append("," + oldSubUrlLinkArray[i]);
                    }

                    if (oldSubUrlWirelessLinkArray != null && oldSubUrlWirelessLinkArray.length > 0) {
                        oldSubUrloptContent.append("," + oldSubUrlWirelessLinkArray[i]);
                    }
                    oldSubUrloptContent.append("<br>");
                }
            } else {
                oldSubUrloptContent.append("子链:--");
            }

            // The new text is built the same way from the arguments, so the old and new values can
            // be compared line by line.
            StringBuilder newSubUrloptContent = new StringBuilder();
            if (StringUtils.isEmpty(subUrlParam)) {
                newSubUrloptContent.append("统计参数:--<br>");
            } else {
                newSubUrloptContent.append("统计参数:" + subUrlParam + "<br>");
            }
            String[] subUrlNameArray = null;
            String[] subUrlLinkArray = null;
            String[] subUrlWirelessLinkArray = null;
            if (sublinkName != null && sublinkName.length() > 0) {
                newSubUrloptContent.append("子链:<br>");
                subUrlNameArray = sublinkName.split(",");
                if (sublinkUrl.length() > 0) {
                    subUrlLinkArray = sublinkUrl.split(",");
                }

                if (sublinkWirelessUrl.length() > 0) {
                    subUrlWirelessLinkArray = sublinkWirelessUrl.split(",");
                }
                for (int i = 0; i < subUrlNameArray.length; i++) {
                    newSubUrloptContent.append(subUrlNameArray[i]);
                    if (subUrlLinkArray != null && subUrlLinkArray.length > 0) {
                        newSubUrloptContent.append("," + subUrlLinkArray[i]);
                    }
                    if (subUrlWirelessLinkArray != null && subUrlWirelessLinkArray.length > 0) {
                        newSubUrloptContent.append("," + subUrlWirelessLinkArray[i]);
                    }
                    newSubUrloptContent.append("<br>");
                }
            } else {
                newSubUrloptContent.append("子链:--");
            }

            // One edit entry per group, holding both texts.
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_SUBURL_EDIT;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(), groupInfo
                            .getGroupId(), optype.getTransformer().toDbString(oldSubUrloptContent.toString()),
                            optype.getTransformer().toDbString(newSubUrloptContent.toString()));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Resumes the sub-link: the row returns to normal and the sub-link bit is set. The material
     * still holds the data, so UBMC is not called. A group without a sub-link row throws.
     */
    @Override
    public void enableSubUrl(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_SUB_URL);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no subUrl attachInfo");
            }
            int oldState = attachInfo.getState();
            attachInfo.setState(AttachInfoConstant.STATUS_NORMAL);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.enableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_SUB_URL));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_SUBURL_RESUME;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(AttachInfoConstant.STATUS_NORMAL));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);

        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Pauses the sub-link: the row moves to pause and the bit is cleared, keeping both row and
     * material so enableSubUrl can restore them.
     */
    @Override
    public void disableSubUrl(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_SUB_URL);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                throw new GroupAttachInfoException("groupid :" + groupInfo.getGroupId() + " has no subUrl attachInfo");
            }
            int oldState = attachInfo.getState();
            attachInfo.setState(AttachInfoConstant.STATUS_PAUSE);
            attachInfo.setModTime(new Date());
            attachInfo.setModUser(visitor.getUserid());
            attachInfoDao.update(attachInfo);

            //2.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_SUB_URL));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_SUBURL_PAUSE;
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldState), optype.getTransformer().toDbString(AttachInfoConstant.STATUS_PAUSE));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * Deletes the sub-link row of each listed group, blanks all sub-link fields in the material
     * and clears the bit. Groups without a row are skipped.
     */
    @Override
    public void deleteSubUrl(List<Integer> groupIdList, Visitor visitor, Integer userId) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            return;
        }
        List<CproGroupInfo> groupInfoList = cproGroupInfoDao.findByIds(groupIdList, userId);
        Map<Integer, AttachInfo> groupAttachInfoMap =
                attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, AttachInfoConstant.ATTACH_INFO_SUB_URL);
        List<OptContent> optContents = new ArrayList<OptContent>();
        for (CproGroupInfo groupInfo : groupInfoList) {
            // 1.更新attach_info表
            AttachInfo attachInfo = groupAttachInfoMap.get(groupInfo.getGroupId());
            if (null == attachInfo) {
                continue; // 这种情况对于挂接的信息被多次删除的情况会发生
            }
            String oldSubUrlMessage = attachInfo.getAttachContent();
            if (attachInfo != null) {
                attachInfoDao.delete(attachInfo); // 理应删除原有数据库保存的信息
            }
            // The deleted row is reused as the payload; with every sub-link field empty, the merge
            // clears them and keeps the phone and message fields.
            attachInfo.setAttachId(0l);
            attachInfo.setAttachContent("");

            // 2.更新ubmc信息
            AttachInfoUbmcVo ubmcInfo = new AttachInfoUbmcVo(attachInfo.getGroupId(), attachInfo.getAttachId(),
                    attachInfo.getAttachType(), attachInfo.getAttachContent(), "", "", "", "", "");
            ubmcInsert(groupInfo, ubmcInfo); // 此处必然为更新操作

            //3.更新groupinfo表
            groupInfo.setAttachMask(AttachInfoUtil.disableAttachMask(groupInfo.getAttachMask(), AttachInfoConstant.ATTACH_INFO_SUB_URL));
            cproGroupInfoDao.makePersistent(groupInfo);

            // 更新日志列表
            OpTypeVo optype = OptHistoryConstant.OPTYPE_GROUP_SUBURL_DELETE;
            // Logs the row's content, the sub-link label, as the old value and the "--"
            // placeholder as the new value.
            OptContent content =
                    new OptContent(groupInfo.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            groupInfo.getGroupId(), groupInfo.getGroupId(), optype.getTransformer().toDbString(
                                    oldSubUrlMessage), optype.getTransformer().toDbString("--"));
            content.setGroupId(groupInfo.getGroupId());
            optContents.add(content);
        }
        // 批量插入日志
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), getOptHistoryType(), optContents);
    }

    /**
     * A null type or empty list gives an immutable empty map without a query; otherwise the DAO
     * result is returned unchanged.
     */
    @Override
    public Map<Integer, AttachInfo> getAttachInfoMapByGroupIdsAndAttachType(List<Integer> groupIdList,
            Integer attachType) {
        if (attachType == null || CollectionUtils.isEmpty(groupIdList)) {
            return Collections.emptyMap();
        }
        return attachInfoDao.getAttachInfoMapByGroupIdsAndAttachType(groupIdList, attachType);
    }

    /**
     * Reads sub-link fields for many groups in one UBMC call and returns them keyed by the group
     * id in each response. Groups whose info has invalid material ids are skipped, so the map can
     * hold fewer entries than groupIds. Finding no group info at all, an empty UBMC answer, or any
     * null response throws.
     */
    @Override
    public Map<Integer, AttachInfoVo> getBatchSubUrlInfoFromUbmc(List<Integer> groupIds) {
        List<CproGroupInfo> infos = cproGroupInfoDao.findByIds(groupIds);
        if (CollectionUtil.isEmpty(infos)) {
            throw new GroupAttachInfoException("groupids :" + groupIds + " has no groupinfo");
        }
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        for (CproGroupInfo cproGroupInfo : infos) {
            //////////////////////////////////////////////////////////获取ubmc物料信息/////////////////////////////////////////
            Long mcId = cproGroupInfo.getAttachUbmcId();
            Integer versionId = cproGroupInfo.getAttachUbmcVersionId();
            // Skipped groups are simply left out of the request list; if every group is skipped,
            // the list sent to UBMC is empty.
            if (!validUbmcInfo(mcId, versionId)) {
                continue;
            }
            RequestLite request = new RequestLite(mcId, versionId);
            requests.add(request);
        }
        List<ResponseBaseMaterial> responses = ubmcService.get(requests, false);
        if (!CollectionUtils.isEmpty(responses)) {
            // The capacity keeps every response under the default load factor: 6 responses give 8
            // slots, and 6 of 8 sits at the 0.75 threshold without a resize.
            Map<Integer, AttachInfoVo> result = new HashMap<Integer, AttachInfoVo>(responses.size() * 4 / 3);
            for (ResponseBaseMaterial response : responses) {
                if (response == null) {
                    String errorMsg = "data is null, get attach info from ubmc failed";
                    LOG.error(errorMsg, new Exception());
                    throw new GroupAttachInfoException(errorMsg);
                }

                ResponseGroup attachUbmcInfo = (ResponseGroup) response;
                AttachInfoVo attachInfoVo = new AttachInfoVo();
                attachInfoVo.setAttachSubUrlParam(attachUbmcInfo.getSubUrlParam());
                attachInfoVo.setAttachSubUrlTitle(attachUbmcInfo.getSubUrlTitle());
                attachInfoVo.setAttachSubUrlLink(attachUbmcInfo.getSubUrlLink());
                attachInfoVo.setAttachSubUrlWirelessLink(attachUbmcInfo.getSubUrlWirelessLink());
                // Keyed by the group id UBMC reports, not by position in groupIds; a later
                // response with the same group id replaces an earlier one.
                result.put(attachUbmcInfo.getGroupId(), attachInfoVo);
            }
            return result;
        } else {
            String errorMsg = "responses is empty, get attach info from ubmc failed";
            LOG.error(errorMsg, new Exception());
            throw new GroupAttachInfoException(errorMsg);
        }

    }

    /**
     * @param attachInfoDao the attachInfoDao to set
     */
    public void setAttachInfoDao(AttachInfoDao attachInfoDao) {
        // All six collaborators arrive through these setters, and no method checks them for null,
        // so each must be set before any public method is called.
        this.attachInfoDao = attachInfoDao;
    }

    /**
     * @param cproGroupDao the cproGroupDao to set
     */
    public void setCproGroupDao(CproGroupDao cproGroupDao) {
        this.cproGroupDao = cproGroupDao;
    }

    /**
     * @param optFacade the optFacade to set
     */
    public void setOptFacade(OptHistoryFacade optFacade) {
        this.optFacade = optFacade;
    }

    /**
     * @param cproGroupMgr the cproGroupMgr to set
     */
    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    /**
     * @param ubmcService the ubmcService to set
     */
    public void setUbmcService(UbmcService ubmcService) {
        this.ubmcService = ubmcService;
    }

    /**
     * @param cproGroupInfoDao the cproGroupInfoDao to set
     */
    public void setCproGroupInfoDao(CproGroupInfoDao cproGroupInfoDao) {
        this.cproGroupInfoDao = cproGroupInfoDao;
    }

}
