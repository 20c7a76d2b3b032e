/*
 * Collects operation-history records in a list held in ThreadContext under OPERATION_HISTORY, and
 * builds such records for interest changes on a group. The list is created when the first record
 * is added, and every add goes through the single-record putOperationContent. The interest helpers
 * turn interest ids into names through two lookup maps and drop ids that have no name. The before
 * and after name lists are then turned into database strings by the transformer of an OpTypeVo
 * before being stored as one OptContent.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.common.utils.Utils;
import com.baidu.beidou.cprogroup.vo.CustomInterestVo;
import com.baidu.beidou.cprogroup.vo.GroupOpNameOptVo;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 提炼一些操作历史相关的通用操作。
 * 
 */

public class OperationHistoryUtils {

    protected static final Log LOG = LogFactory.getLog(OperationHistoryUtils.class);

    public static final String OPERATION_HISTORY = "OperationHistory";

    public static final void putOperationContent(OptContent optHistory) {
        @SuppressWarnings("unchecked")
        List<OptContent> histories = (List<OptContent>) ThreadContext.getContext(OPERATION_HISTORY);
        // The list is created on the first record and stored back under the key, so later calls
        // append to the same list.
        if (histories == null) {
            histories = new LinkedList<OptContent>();
            ThreadContext.putContext(OPERATION_HISTORY, histories);
        }
        histories.add(optHistory);
        // Logs only the running count, not the record itself.
        LOG.info("optHistory is " + histories.size());
    }

    @SuppressWarnings("unchecked")
    public static final List<OptContent> getOptContents() {
        return (List<OptContent>) ThreadContext.getContext(OPERATION_HISTORY);
    }

    /**
     * The ids are copied and sorted, so names appear in ascending id order. The same cgroupId is
     * passed for both id arguments of OptContent.
     */
    public static void addITOptContent(OpTypeVo type, Collection<Integer> before, Collection<Integer> after, int cgroupId, int userId,
        Map<Integer, InterestCacheObject> interestMap, Map<Integer, CustomInterestVo> customInterestMap) {
        
        try {
            ArrayList<Integer> beforeList = new ArrayList<Integer>(before);
            ArrayList<Integer> afterList = new ArrayList<Integer>(after);
            Collections.sort(beforeList);
            Collections.sort(afterList);
            List<String> beforeString = getInterestListName(beforeList, interestMap, customInterestMap);
            List<String> afterString = getInterestListName(afterList, interestMap, customInterestMap);
            OptContent optHistoryRecord = new OptContent(userId, type.getOpType(), type.getOpLevel(), cgroupId, cgroupId,
                type.getTransformer().toDbString(beforeString), type.getTransformer().toDbString(afterString));
            putOperationContent(optHistoryRecord);
        } catch (Exception e) {
            LOG.info("error to save operation history");
        }
    }

    /**
     * Names keep the iteration order of the given ids; ids without a name are left out, so the
     * result can be shorter than the input.
     */
    private static List<String> getInterestListName(Collection<Integer> before, Map<Integer, InterestCacheObject> interestMap,
        Map<Integer, CustomInterestVo> customInterestMap) {
        List<String> beforeString = new LinkedList<String>();
        for (Integer i : before) {
            String name = getInterestName(i, interestMap, customInterestMap);
            if (name != null) {
                beforeString.add(name);
            }
        }
        return beforeString;
    }

    /**
     * For example, id 99999 is looked up in interestMap and id 100000 in customInterestMap; a
     * missing entry returns null, and the caller skips it.
     */
    private static String getInterestName(Integer i, Map<Integer, InterestCacheObject> interestMap, Map<Integer, CustomInterestVo> customInterestMap) {
        // 小于100000的为普通兴趣，其余为自定义兴趣
        if (i < 100000) {
            InterestCacheObject o = interestMap.get(i);
            return o == null ? null : o.getName();
        } else {
            CustomInterestVo c = customInterestMap.get(i);
            return c == null ? null : c.getName();
        }
    }

    /**
     * 记录兴趣组合优化的操作历史
     */
    public static void addPackITOptContent(String name, Collection<Integer> before, Collection<Integer> after, Integer groupId,
        Integer cureentUserId, Map<Integer, InterestCacheObject> interestMap, Map<Integer, CustomInterestVo> customInterestMap) {
        
        // Unlike addITOptContent, the ids are not sorted and exceptions are not caught, so the
        // caller sees any failure.
        List<String> beforeList = getInterestListName(before, interestMap, customInterestMap);
        List<String> afterList = getInterestListName(after, interestMap, customInterestMap);
        
        OpTypeVo type = OptHistoryConstant.OPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE;
        // The before and after objects share the same name and differ only in their interest name
        // lists.
        GroupOpNameOptVo beforeVo = new GroupOpNameOptVo(name, beforeList);
        GroupOpNameOptVo afterVo = new GroupOpNameOptVo(name, afterList);
        OptContent optHistoryRecord = new OptContent(cureentUserId, type.getOpType(), type.getOpLevel(), groupId, 
                        type.getTransformer().toDbString(beforeVo), type.getTransformer().toDbString(afterVo));
        putOperationContent(optHistoryRecord);
    }

    /**
     * Each record goes through the single-record method, so the stored list is created when needed
     * and the count is logged once per record.
     */
    public static void putOperationContent(List<OptContent> opts) {
        if (!Utils.isEmpty(opts)) {
            for (OptContent opt : opts) {
                putOperationContent(opt);
            }
        }
    }

}
