/*
 * Changes and cancels the bid price on links between ad groups and audience packs, one link at a
 * time or in batches, and reports the outcome in an AbsJsonObject. Each call loads the pack link,
 * then its group and the group's plan, and checks that the group exists, belongs to the caller and
 * uses pack targeting. Setting a price also checks it against the allowed range and the plan
 * budget. Each update stamps the modification time and user, and each logged change appends an
 * OptContent to the caller's list.
 */
package com.baidu.beidou.cprogroup.facade.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.facade.PackPriceFacade;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.GroupNamePriceOptVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.pack.service.PackMgr;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;
import com.google.common.base.Objects;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * facade接口实现类
 */
public class PackPriceFacadeImpl implements PackPriceFacade {

    /**
     * Used only for warnings about a group that belongs to another user and about a price above
     * the plan budget.
     */
    private static final Log LOG = LogFactory.getLog(PackPriceFacadeImpl.class);

    /**
     * Injected through its setter, like the three managers below, and used by all four public
     * methods, so all four must be set before any call.
     */
    private GroupPackMgr groupPackMgr;

    private CproGroupMgr cproGroupMgr;

    private CproPlanMgr cproPlanMgr;

    private PackMgr packMgr;

    /**
     * 取消兴趣点的出价.
     *
     * @param userId the user id
     * @param visitor the visitor
     * @param optContents the opt contents
     * @param gpId the gp id
     * @return the abs json object
     */
    @Override
    public AbsJsonObject cancelPackPrice(Integer userId, Visitor visitor,
            List<OptContent> optContents, Long gpId) {
        // One response object collects the status, field messages and successCount; the validators
        // below write into it directly.
        AbsJsonObject jsonObject = new AbsJsonObject();
        // Status 2 marks failure throughout this class, and 0 marks success in the single-item
        // methods.
        if (null == userId || null == visitor || null == gpId) {
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", 0);
            return jsonObject;
        }

        GroupPack pack = groupPackMgr.getGroupPackById(gpId);
        // The pack link must exist before its group id can be read.
        boolean isSuccess = validRelationExist(pack, jsonObject);
        if (!isSuccess) {
            return jsonObject;
        }

        int groupId = pack.getGroupId();
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        // Plan lookup is skipped when the group is missing, and valid then reports the missing
        // group.
        CproPlan plan = (group == null) ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
        isSuccess = valid(userId, groupId, group, plan, jsonObject);
        if (!isSuccess) {
            return jsonObject;
        }

        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;

        // The old name and price are captured before the pack is changed, because the log entry
        // needs the state before the change.
        GroupNamePriceOptVo before = new GroupNamePriceOptVo();
        String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(),
                pack.getPackType(), userId);
        before.setName(new String[] {packName});
        before.setPrice(pack.getPrice());

        // A price of 0 is what cancelling writes, and the other methods treat a price of 0 or null
        // as no bid.
        pack.setPrice(0);
        pack.setModTime(new Date());
        // The acting visitor is recorded as the modifier, which is separate from the owning
        // userId.
        pack.setModUser(visitor.getUserid());

        // Success depends only on the boolean returned by updateGroupPack.
        isSuccess = groupPackMgr.updateGroupPack(pack);

        if (isSuccess) {
            jsonObject.setStatus(0);
            jsonObject.addData("successCount", 1);
            //操作日志
            OptContent content = new OptContent(userId, opTypeMod.getOpType(), opTypeMod
                    .getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before), null);
            // Appended to the caller's list, which must be mutable; the after value is null for a
            // cancellation.
            optContents.add(content);               
        } else {
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "操作失败");
            jsonObject.addData("successCount", 0);
        }
        return jsonObject;
    }

    /**
     * 设置兴趣点出价.
     *
     * @param userId the user id
     * @param visitor the visitor
     * @param optContents the opt contents
     * @param gpId the gp id
     * @param price the price
     * @return the abs json object
     */
    @Override
    public AbsJsonObject modPackPrice(Integer userId, Visitor visitor,
            List<OptContent> optContents, Long gpId, Integer price) {
        AbsJsonObject jsonObject = new AbsJsonObject();
        if (null == userId || null == visitor || null == gpId || null == price) {
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", 0);
            return jsonObject;
        }

        GroupPack pack = groupPackMgr.getGroupPackById(gpId);
        boolean isSuccess = validRelationExist(pack, jsonObject);
        if (!isSuccess) {
            return jsonObject;
        }

        int groupId = pack.getGroupId();
        CproGroup group = cproGroupMgr.findCproGroupById(groupId);
        CproPlan plan = (group == null) ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
        isSuccess = valid(userId, groupId, group, plan, jsonObject);
        if (!isSuccess) {
            return jsonObject;
        }

        // Runs only after valid, so group and plan come from a group that exists, belongs to the
        // user and uses pack targeting.
        isSuccess = validPriceRange(plan, price, jsonObject);
        if (!isSuccess) {
            return jsonObject;
        }

        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;

        //before mod
        GroupNamePriceOptVo before = null;
        //after mod
        GroupNamePriceOptVo after = null;
        //modify
        if (!Objects.equal(pack.getPrice(), price)) {
            // The before value is logged only when a positive price existed. Going from null or 0
            // to 50 gives a null before and an after of 50.
            if (pack.getPrice() != null && pack.getPrice() > 0) {
                before = new GroupNamePriceOptVo();
                String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(),
                        pack.getPackType(), userId);
                before.setName(new String[] {packName});
                before.setPrice(pack.getPrice());
            }

            pack.setPrice(price);
            pack.setModTime(new Date());
            pack.setModUser(visitor.getUserid());

            isSuccess = groupPackMgr.updateGroupPack(pack);
        }

        // isSuccess is still true from validPriceRange when the new price equals the current one.
        // In that case nothing is written, but the call still reports success and logs an after
        // value with a null before.
        if (isSuccess) {
            jsonObject.setStatus(0);
            jsonObject.addData("successCount", 1);
            after = new GroupNamePriceOptVo();
            // The pack name is looked up again here even if it was already fetched for the before
            // value.
            String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(), pack
                    .getPackType(), userId);
            after.setName(new String[] {packName});
            after.setPrice(price);

            //操作日志
            OptContent content = new OptContent(userId, opTypeMod.getOpType(),
                    opTypeMod.getOpLevel(), groupId,
                    opTypeMod.getTransformer().toDbString(before), opTypeMod.getTransformer()
                            .toDbString(after));
            optContents.add(content);
        } else {
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "操作失败");
            jsonObject.addData("successCount", 0);
        }

        return jsonObject;
    }

    /**
     * 批量取消兴趣点的出价.
     *
     * @param userId the user id
     * @param visitor the visitor
     * @param optContents the opt contents
     * @param gpIdList the gp id list
     * @return the abs json object
     */
    @Override
    public AbsJsonObject cancelPackPriceBatch(Integer userId, Visitor visitor,
            List<OptContent> optContents, List<Long> gpIdList) {
        AbsJsonObject jsonObject = new AbsJsonObject();
        // An empty or null id list is rejected up front, so the loop always gets at least one id.
        if (null == userId || null == visitor || CollectionUtils.isEmpty(gpIdList)) {
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "传入参数非法");
            jsonObject.addData("successCount", 0);
            return jsonObject;
        }

        // This counts only packs whose update succeeded. The response status is never set to 0 in
        // batch mode.
        int successCount = 0;
        boolean isSuccess = false;

        List<GroupPack> packList = groupPackMgr.getGroupPacksByIds(gpIdList);
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;

        // Packs are processed independently, and a failing pack does not stop the rest. Ids that
        // getGroupPacksByIds does not return are simply not processed.
        for (GroupPack pack : packList) {
            int groupId = pack.getGroupId();
            CproGroup group = cproGroupMgr.findCproGroupById(groupId);
            CproPlan plan = (group == null) ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
            // A failed check writes status 2 and a message into the shared response, so a single
            // invalid pack marks the whole batch response as failed even if others succeed.
            isSuccess = valid(userId, groupId, group, plan, jsonObject);
            if (!isSuccess) {
                continue;
            }

            //before mod
            GroupNamePriceOptVo before = null;
            // Unlike the single cancel, the before value is built only when the old price is
            // positive.
            if (pack.getPrice() != null && pack.getPrice() > 0) {
                before = new GroupNamePriceOptVo();
                String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(),
                        pack.getPackType(), userId);
                before.setName(new String[] {packName});
                before.setPrice(pack.getPrice());
            }

            // Packs already at 0 or null are still updated and counted.
            pack.setPrice(0);
            pack.setModTime(new Date());
            pack.setModUser(visitor.getUserid());

            isSuccess = groupPackMgr.updateGroupPack(pack);

            if (isSuccess) {
                successCount++;
                //操作日志
                if (before != null) {
                    // A log entry is added only when there was a positive price to cancel. With
                    // prices 30, 0 and 50, three updates are counted but two entries are logged.
                    OptContent content = new OptContent(userId, opTypeMod.getOpType(), opTypeMod
                            .getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before),
                            null);
                    optContents.add(content);
                }
            }

        }

        // successCount is the only result data written here; the status stays whatever the
        // validators left.
        jsonObject.addData("successCount", successCount);

        return jsonObject;
    }

    /**
     * 批量设置兴趣点出价.
     *
     * @param userId the user id
     * @param visitor the visitor
     * @param optContents the opt contents
     * @param gpIdList the gp id list
     * @param price the price
     * @return the abs json object
     */
    @Override
    public AbsJsonObject modPackPriceBatch(Integer userId, Visitor visitor,
            List<OptContent> optContents, List<Long> gpIdList, Integer price) {
        AbsJsonObject jsonObject = new AbsJsonObject();
        // Unlike the other methods, this rejection uses a plain message and adds no successCount.
        if (null == userId || null == visitor || null == price
                || CollectionUtils.isEmpty(gpIdList)) {
            jsonObject.setStatus(2);
            // addMsg is used here instead of the "global" field message.
            jsonObject.addMsg("传入参数非法");
            return jsonObject;
        }
        int successCount = 0;
        boolean isSuccess = false;

        List<GroupPack> packList = groupPackMgr.getGroupPacksByIds(gpIdList);
        OpTypeVo opTypeMod = OptHistoryConstant.OPTYPE_GROUP_PACK_INTEREST_PRICE;

        // Each pack is checked against its own plan, so the same price can pass for one group and
        // fail the budget check for another.
        for (GroupPack pack : packList) {
            int groupId = pack.getGroupId();
            CproGroup group = cproGroupMgr.findCproGroupById(groupId);
            CproPlan plan = (group == null) ? null : cproPlanMgr.findCproPlanById(group.getPlanId());
            isSuccess = valid(userId, groupId, group, plan, jsonObject);
            if (!isSuccess) {
                continue;
            }
            // A range or budget failure skips only this pack but leaves status 2 and a
            // successCount of 0 in the shared response.
            isSuccess = validPriceRange(plan, price, jsonObject);
            if (!isSuccess) {
                continue;
            }
            // Unchanged packs are skipped without an update, a count or a log entry, unlike the
            // single-item method, which still reports success.
            if (Objects.equal(pack.getPrice(), price)) {
                continue;
            }

            //before mod
            GroupNamePriceOptVo before = null;
            // The name is fetched once and reused for both the before and the after value of the
            // log entry.
            String packName = packMgr.getPackNameByPackIdAndPackType(pack.getPackId(),
                    pack.getPackType(), userId);

            if (pack.getPrice() != null && pack.getPrice() > 0) {
                before = new GroupNamePriceOptVo();
                before.setName(new String[] {packName});
                before.setPrice(pack.getPrice());
            }

            // The new price is written only after every check has passed for this pack.
            pack.setPrice(price);
            pack.setModTime(new Date());
            pack.setModUser(visitor.getUserid());

            isSuccess = groupPackMgr.updateGroupPack(pack);

            // Only successful updates are counted and logged; a failed update adds no message to
            // the response.
            if (isSuccess) {
                successCount++;
                GroupNamePriceOptVo after = new GroupNamePriceOptVo();
                after.setName(new String[] {packName});
                after.setPrice(price);

                //操作日志
                OptContent content = new OptContent(userId, opTypeMod.getOpType(), opTypeMod
                        .getOpLevel(), groupId, opTypeMod.getTransformer().toDbString(before),
                        opTypeMod.getTransformer().toDbString(after));
                optContents.add(content);

            }

        }
        // With 5 ids, of which 1 is unchanged and 1 fails validation, successCount is 3 if all
        // remaining updates succeed.
        jsonObject.addData("successCount", successCount);
        return jsonObject;
    }

    /**
     * baseValid.
     *
     * @param userId the user id
     * @param groupId the group id
     * @param group the group
     * @param plan the plan
     * @param jsonObject the json object
     * @return true, if successful
     */
    private boolean valid(Integer userId, Integer groupId, CproGroup group,
            CproPlan plan, AbsJsonObject jsonObject) {
        // 验证推广组是否存在
        if (group == null) {
            // Returns at the first failed check, so only one reason message is added per call.
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该推广组不存在");
            return false;
        }

        // 验证推广组是否属于该用户
        if (group.getUserId() != userId.intValue()) {
            // groupId serves only in this log message; all checks read the group object itself.
            LOG.warn("the group not belong to the user, groupId=" + groupId);
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该推广组不属于该用户");
            return false;
        }

        // 验证定向方式
        if (!TargettypeUtil.isPack(group.getTargetType())) {
            // TargettypeUtil.isPack decides whether the group's target type permits pack bids.
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "该推广组定向方式不正确");
            return false;
        }

        return true;
    }

    /**
     * valid input.
     *
     * @param pack the pack
     * @param jsonObject the json object
     * @return true, if successful
     */
    private boolean validRelationExist(GroupPack pack, AbsJsonObject jsonObject) {
        // 验证推广组和受众组合的关联关系是否存在
        if (pack == null) {
            // Also sets successCount to 0 so the single-item callers can return the response as
            // is.
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "推广组和受众组合的关联关系不存在");
            jsonObject.addData("successCount", 0);
            return false;
        }

        return true;
    }

    /**
     * 验证出价范围及是否超过计划预算.
     *
     * @param plan the plan
     * @param price the price
     * @param jsonObject the json object
     * @return true, if successful
     */
    private boolean validPriceRange(CproPlan plan, Integer price, AbsJsonObject jsonObject) {
        // 验证出价在合理的范围内
        if (!CproGroupConstant.isValidPriceValueRange(price)) {
            // The allowed range comes from CproGroupConstant, and this check runs before the
            // budget check.
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "价格不在合理的范围内");
            jsonObject.addData("successCount", 0);
            return false;
        }

        // 出价不能超过预算
        if ((plan.getBudget() * 100) < price) {
            // The budget is multiplied by 100 before the comparison. With a budget of 20, a price
            // of 2000 passes and 2001 fails. The plan passed in must be non-null.
            LOG.warn("the price cannot be more than the budget of plan, planId="
                    + plan.getPlanId() + " and price=" + price);
            jsonObject.setStatus(2);
            jsonObject.addFieldMsg("global", "出价不能超过推广计划的预算");
            jsonObject.addData("successCount", 0);
            return false;
        }

        return true;
    }

    /**
     * getter of groupPackMgr.
     *
     * @return the GroupPackMgr
     */
    public GroupPackMgr getGroupPackMgr() {
        // Plain accessor for the injected manager; the getters and setters below carry no logic.
        return groupPackMgr;
    }

    /**
     * groupPackMgr of setter.
     *
     * @param groupPackMgr the new GroupPackMgr
     */
    public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
        this.groupPackMgr = groupPackMgr;
    }

    /**
     * getter of cproGroupMgr.
     *
     * @return the CproGroupMgr
     */
    public CproGroupMgr getCproGroupMgr() {
        return cproGroupMgr;
    }

    /**
     * cproGroupMgr of setter.
     *
     * @param cproGroupMgr the new CproGroupMgr
     */
    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    /**
     * getter of cproPlanMgr.
     *
     * @return the CproPlanMgr
     */
    public CproPlanMgr getCproPlanMgr() {
        return cproPlanMgr;
    }

    /**
     * cproPlanMgr of setter.
     *
     * @param cproPlanMgr the new CproPlanMgr
     */
    public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
        this.cproPlanMgr = cproPlanMgr;
    }

    /**
     * getter of packMgr.
     *
     * @return the PackMgr
     */
    public PackMgr getPackMgr() {
        return packMgr;
    }

    /**
     * packMgr of setter.
     *
     * @param packMgr the new PackMgr
     */
    public void setPackMgr(PackMgr packMgr) {
        this.packMgr = packMgr;
    }

}
