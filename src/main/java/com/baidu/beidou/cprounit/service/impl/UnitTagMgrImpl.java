/*
 * Reads, merges and deletes the tag values of ad units, packed three bits per tag into an array of
 * longs. getUnitTags loads the stored rows, keeps those owned by the given user and decodes the
 * bits into a map from tag number to value. updateUnitTags checks each requested unit against its
 * online unit, then merges the new values into the stored bits or starts from
 * UnitTagConstant.INIT_UNIT_TAG; it batches inserts and updates and returns the unit ids it
 * refused. Tag number k lives in long (k-1)/21 at offset ((k-1)%21) times SINGLE_UNIT_TAG_LENGTH,
 * and the private helpers encode and decode that layout.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.bo.OnlineUnit;
import com.baidu.beidou.cprounit.bo.UnitTag;
import com.baidu.beidou.cprounit.constant.UnitTagConstant;
import com.baidu.beidou.cprounit.dao.OnlineUnitDao;
import com.baidu.beidou.cprounit.dao.UnitTagDao;
import com.baidu.beidou.cprounit.service.UnitTagMgr;
import com.baidu.beidou.cprounit.vo.UnitTagInfo;
import com.baidu.unbiz.common.CollectionUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnitTagMgrImpl implements UnitTagMgr {
    private static final Log LOG = LogFactory.getLog(UnitTagMgrImpl.class);

    /**
     * Holds UnitTag rows whose id is the unit id itself.
     */
    private UnitTagDao unitTagDao;
    /**
     * Gives the online units that requests are checked against and that supply the group id.
     */
    private OnlineUnitDao onlineUnitDao;

    /**
     * {@inheritDoc}
     * 
     * @see com.baidu.beidou.cprounit.service.UnitTagMgr#getUnitTags(int, java.util.List)
     */
    @Override
    public List<UnitTagInfo> getUnitTags(int userId, List<Long> unitIds) {
        // Null or empty ids return an empty list without a DAO call.
        if (CollectionUtil.isEmpty(unitIds)) {
            return Collections.emptyList();
        }
        List<UnitTag> unitTagList = this.unitTagDao.get(unitIds);
        if (CollectionUtil.isEmpty(unitTagList)) {
            return Collections.emptyList();
        }
        List<UnitTagInfo> result = Lists.newArrayListWithCapacity(unitTagList.size());
        UnitTagInfo unitTagInfo = null;
        for (UnitTag unitTag : unitTagList) {
            // Rows owned by another user are dropped without error, so the result can be shorter
            // than unitIds.
            if (userId != unitTag.getUserId()) {
                continue;
            }
            unitTagInfo = new UnitTagInfo();
            unitTagInfo.setUnitId(unitTag.getId());
            unitTagInfo.setUserId(unitTag.getUserId());
            unitTagInfo.setMcId(unitTag.getMcId());
            unitTagInfo.setMcVersionId(unitTag.getMcVersionId());
            // The decoded map holds only the tags whose value is not zero.
            unitTagInfo.setUnitTags(this.getUnitTagMapValue(unitTag.getUnitTags()));
            result.add(unitTagInfo);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.baidu.beidou.cprounit.service.UnitTagMgr#deleteUnitTags(java.util.List)
     */
    @Override
    public void deleteUnitTags(List<Long> unitIds) {
        if (CollectionUtil.isEmpty(unitIds)) {
            return;
        }
        this.unitTagDao.delete(unitIds);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.baidu.beidou.cprounit.service.UnitTagMgr#updateUnitTags(java.util.List)
     */
    @Override
    public List<Long> updateUnitTags(List<UnitTagInfo> unitTagInfoList) {
        if (CollectionUtil.isEmpty(unitTagInfoList)) {
            return Collections.emptyList();
        }
        // Throws IllegalArgumentException before any read or write if two entries carry the same
        // unit id, so the key set below holds each unit once.
        Map<Long, UnitTagInfo> unitTagMap = Maps.uniqueIndex(unitTagInfoList,
                new Function<UnitTagInfo, Long>() {
                    @Override
                    public Long apply(UnitTagInfo input) {
                        return input.getUnitId();
                    }
                });
        Set<Long> unitIds = unitTagMap.keySet();
        List<Long> errorUnitIds = Lists.newArrayList();
        // 先准备所需数据
        UnitTagInfo unitTagInfo = null;
        OnlineUnit onlineUnit = null;
        UnitTag unitTag = null;
        Map<Long, OnlineUnit> onlineUnitMap = this.getOnlineUnitMap(unitIds);
        Map<Long, UnitTag> oldUnitTagMap = this.getUnitTag(unitIds);
        List<UnitTag> updateUnitTagList = Lists.newArrayListWithCapacity(oldUnitTagMap.size());
        List<UnitTag> createUnitTagList = Lists
                .newArrayListWithCapacity(unitIds.size() - oldUnitTagMap.size());
        // 逐个处理
        for (Long unitId : unitIds) {
            onlineUnit = onlineUnitMap.get(unitId);
            // A unit that is not online is reported back instead of failing the whole batch.
            if (onlineUnit == null) {
                errorUnitIds.add(unitId);
                continue;
            }
            unitTagInfo = unitTagMap.get(unitId);
            if (!this.checkUnitInfo(unitTagInfo, onlineUnit)) {
                errorUnitIds.add(unitId);
                continue;
            }
            unitTag = oldUnitTagMap.get(unitId);
            // For an existing row the request's values are written over the stored bits, so tags
            // missing from the request keep their old values.
            if (unitTag != null) {
                unitTag.setMcId(unitTagInfo.getMcId());
                unitTag.setMcVersionId(unitTagInfo.getMcVersionId());
                unitTag.setGroupId(onlineUnit.getGroupId());
                unitTag.setUnitTags(this.wrapUnitTagValues(unitTag.getUnitTags(),
                        unitTagInfo.getUnitTags()));
                updateUnitTagList.add(unitTag);
            } else {
                // A new row starts from INIT_UNIT_TAG; its user and material ids come from the
                // request, which checkUnitInfo has just matched to the online unit.
                unitTag = new UnitTag();
                unitTag.setId(unitTagInfo.getUnitId());
                unitTag.setUserId(unitTagInfo.getUserId());
                unitTag.setMcId(unitTagInfo.getMcId());
                unitTag.setMcVersionId(unitTagInfo.getMcVersionId());
                unitTag.setGroupId(onlineUnit.getGroupId());
                unitTag.setUnitTags(this.wrapUnitTagValues(UnitTagConstant.INIT_UNIT_TAG,
                        unitTagInfo.getUnitTags()));
                createUnitTagList.add(unitTag);
            }

        }
        // Inserts run before updates, and each call is skipped when its list is empty.
        if (CollectionUtil.isNotEmpty(createUnitTagList)) {
            this.unitTagDao.create(createUnitTagList);
        }
        if (CollectionUtil.isNotEmpty(updateUnitTagList)) {
            this.unitTagDao.update(updateUnitTagList);
        }
        // Holds the unit ids that were not written; an empty list means every unit was saved.
        return errorUnitIds;
    }

    /**
     * 获取线上推广单元
     * <p>
     * key为unitId，value为OnlineUnit
     * </p>
     * 
     * @param unitIds
     * @return
     */
    private Map<Long, OnlineUnit> getOnlineUnitMap(Set<Long> unitIds) {
        // uniqueIndex keys the map by online unit id and throws on duplicates; units the DAO does
        // not return are simply absent.
        List<OnlineUnit> onlineUnitList = this.onlineUnitDao.get(unitIds);
        Map<Long, OnlineUnit> result = Maps.uniqueIndex(onlineUnitList,
                new Function<OnlineUnit, Long>() {
                    @Override
                    public Long apply(OnlineUnit input) {
                        return input.getId();
                    }
                });
        return result;
    }

    /**
     * 获取单元标签
     * <p>
     * key为unitId，value为UnitTag
     * </p>
     * 
     * @param unitIds
     * @return
     */
    private Map<Long, UnitTag> getUnitTag(Set<Long> unitIds) {
        // Keyed by unit id like the online map; units with no stored row are absent and become
        // inserts.
        List<UnitTag> unitTagList = this.unitTagDao.get(unitIds);
        Map<Long, UnitTag> result = Maps.uniqueIndex(unitTagList, new Function<UnitTag, Long>() {
            @Override
            public Long apply(UnitTag input) {
                return input.getId();
            }
        });
        return result;
    }

    /**
     * 校验UnitTagInfo和OnlineUnit各字段是否一致
     * 
     * @param unitTagInfo
     * @param onlineUnit
     * @return
     */
    private boolean checkUnitInfo(UnitTagInfo unitTagInfo, OnlineUnit onlineUnit) {
        // Stops at the first mismatch and logs it, checking user id, then material id, then
        // material version.
        if (unitTagInfo.getUserId() != onlineUnit.getUserId()) {
            LOG.error("unitTagInfo.userId not equals onlineUnit.userId");
            return false;
        }
        if (unitTagInfo.getMcId() != onlineUnit.getMcId()) {
            LOG.error("unitTagInfo.mcId not equals onlineUnit.mcId");
            return false;
        }
        if (unitTagInfo.getMcVersionId() != onlineUnit.getMcVersionId()) {
            LOG.error("unitTagInfo.mcVersionId not equals onlineUnit.mcVersionId");
            return false;
        }
        return true;
    }

    /**
     * 获取long值中从offset位开始的单个标签值
     * <p>
     * 每3个bit为一个标签
     * </p>
     * 
     * @param unitTagValue
     * @param offset
     * @return
     */
    private int getSingleUnitTagValue(long unitTagValue, int offset) {
        // Shifts the tag down to bit 0 and keeps three bits, so the result is 0 to 7. Example: 16
        // (binary 10000) at offset 3 gives (16 >> 3) & 7 = 2.
        return (int) ((unitTagValue >> offset) & 0x07L);
    }

    /**
     * 设置long值中从offset位开始的单个标签的值，取值不在0-7之间时不做修改
     * 
     * @param unitTagValue
     * @param offset
     * @param val
     * @return
     */
    private long setSingleUnitTagValue(long unitTagValue, int offset, int val) {
        long result = unitTagValue;
        // An out-of-range value leaves the long unchanged.
        if (val > UnitTagConstant.SINGLE_UNIT_TAG_MAX_VALUE || val < 0) {
            return result;
        }
        // The mask clears the three bits at offset, and the OR then writes val there. Example:
        // value 0, offset 3, val 5 gives 5 << 3 = 40.
        long mask = ~(0x07L << offset);
        long v = (long) val << offset;
        result = (result & mask) | v;
        return result;
    }

    /**
     * 获取long数组中所有的标签序号和标签取值的映射
     * <p>
     * 每个long从低位开始，每连续3bit表示一个标签，当取值大于0时才在返回值中添加此kv对
     * </p>
     * 
     * @param val
     * @return
     */
    private Map<Integer, Integer> getUnitTagMapValue(long[] val) {
        Map<Integer, Integer> result = Maps.newHashMapWithExpectedSize(UnitTagConstant.UNIT_TAG_MAX_SEQ);
        for (int i = 0; i < val.length; i++) {
            // A zero holds no tags, and a negative long, whose sign bit is set, is skipped
            // entirely.
            if (val[i] <= 0) {
                continue;
            }
            // 21 tags of three bits fill bits 0 to 62 of each long.
            for (int j = 0; j < 21; j++) {
                int tagVal = this.getSingleUnitTagValue(val[i], j * UnitTagConstant.SINGLE_UNIT_TAG_LENGTH);
                if (tagVal > 0) {
                    // Tag numbers start at 1 and continue across longs: slot j of long i is tag
                    // i*21+j+1, so slot 0 of the second long is tag 22.
                    result.put(i * 21 + j + 1, tagVal);
                }
            }
        }
        return result;
    }

    /**
     * 将多个value设置进srcValues中，如果key非法或value非法，则忽略该kv对
     * <p>
     * key取值范围为1-63，每个long存储21个标签，每个标签占3bit
     * </p>
     * 
     * @param srcValues
     * @param val
     * @return {@code srcValues}的副本，绝对不会为null
     */
    private long[] wrapUnitTagValues(long[] srcValues, Map<Integer, Integer> val) {
        // Works on a copy, so the caller's array, including INIT_UNIT_TAG, is never changed;
        // srcValues must be non-null and long enough for the highest accepted tag number.
        long[] result = Arrays.copyOf(srcValues, srcValues.length);
        if (CollectionUtil.isEmpty(val)) {
            return result;
        }
        int index = 0;
        int offset = 0;
        for (Map.Entry<Integer, Integer> entry : val.entrySet()) {
            // Keys outside MIN_SEQ to MAX_SEQ and values above the maximum are skipped here;
            // negative values pass but are rejected in setSingleUnitTagValue, and a value of 0
            // clears the tag.
            if (entry.getKey() < UnitTagConstant.UNIT_TAG_MIN_SEQ || entry.getKey() > UnitTagConstant.UNIT_TAG_MAX_SEQ
                    || entry.getValue() > UnitTagConstant.SINGLE_UNIT_TAG_MAX_VALUE) {
                continue;
            }
            // Reverses the numbering of getUnitTagMapValue. Example: tag 23 gives index 22 / 21 =
            // 1 and slot 22 % 21 = 1, one tag length into the second long.
            index = (entry.getKey() - 1) / 21;
            offset = (entry.getKey() - 1) % 21
                    * UnitTagConstant.SINGLE_UNIT_TAG_LENGTH;
            result[index] = this.setSingleUnitTagValue(result[index], offset, entry.getValue());
        }
        return result;
    }

    public void setUnitTagDao(UnitTagDao unitTagDao) {
        this.unitTagDao = unitTagDao;
    }

    public void setOnlineUnitDao(OnlineUnitDao onlineUnitDao) {
        this.onlineUnitDao = onlineUnitDao;
    }
}
