/*
 * Bit flags for the kinds of attachment info, a mask combining them, status codes, bounds on the
 * sub-link count, display names, and two tables that map a single flag to an operation-history
 * type. The static block fills both tables when the class loads, so lookups from other code always
 * see them populated.
 */
package com.baidu.beidou.cprogroup.constant;

import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;

import java.util.HashMap;
import java.util.Map;

public class AttachInfoConstant {
    public static final int ATTACH_INFO_PHONE = 0x1;

    public static final int ATTACH_INFO_CALL = 0x2;

    public static final int ATTACH_INFO_CONSULT = 0x4;

    public static final int ATTACH_INFO_MESSAGE = 0x8;

    public static final int ATTACH_INFO_SUB_URL = 0x200;

    /**
     * Holds one entry per single-bit flag, in ascending bit order, so callers can loop over each
     * kind and test it against a combined value.
     */
    public static final int[] ATTACH_INFO_TYPE = { ATTACH_INFO_PHONE, ATTACH_INFO_CALL, ATTACH_INFO_CONSULT,
            ATTACH_INFO_MESSAGE, ATTACH_INFO_SUB_URL };

    /**
     * 0x1 | 0x2 | 0x4 | 0x8 | 0x200 gives 0x20F (527), so a value masked with this keeps only
     * known attachment bits.
     */
    public static final int ATTACH_INFO_ALL = ATTACH_INFO_PHONE | ATTACH_INFO_CALL | ATTACH_INFO_CONSULT
            | ATTACH_INFO_MESSAGE | ATTACH_INFO_SUB_URL;

    /**
     * Status codes 0, 1 and 2 are plain values, not bits, so they are compared with equality.
     */
    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_PAUSE = 1;

    public static final int STATUS_DELETE = 2;

    /**
     * Lower and upper bounds, 2 and 4, on the number of sub-links.
     */
    public static final int MIN_SUB_URL_NUM = 2;

    public static final int MAX_SUB_URL_NUM = 4;

    public static final String ATTACH_INFO_CONSULT_NAME = "商桥咨询";

    public static final String ATTACH_INFO_SUB_URL_NAME = "子链";

    public static final String SUB_URL_NAME_KEY = "sublinkName";

    /**
     * The map is keyed by one flag at a time; a combined value such as 0x5 has no entry.
     */
    public static final Map<Integer, OpTypeVo> HISTORY_ADD_TYPE_MAP = new HashMap<Integer, OpTypeVo>();

    /**
     * This is a blank final, so the static block must assign it exactly once.
     */
    public static final Map<Integer, OpTypeVo> HISTORY_DEL_TYPE_MAP;

    static {
        // ATTACH_INFO_CALL gets no entry in either table, so a lookup for 0x2 returns null.
        HISTORY_ADD_TYPE_MAP.put(ATTACH_INFO_PHONE, OptHistoryConstant.OPTYPE_GROUP_PHONE_ADD);
        HISTORY_ADD_TYPE_MAP.put(ATTACH_INFO_CONSULT, OptHistoryConstant.OPTYPE_GROUP_CONSULT_ADD);
        HISTORY_ADD_TYPE_MAP.put(ATTACH_INFO_MESSAGE, OptHistoryConstant.OPTYPE_GROUP_MESSAGE_ADD);
        HISTORY_ADD_TYPE_MAP.put(ATTACH_INFO_SUB_URL, OptHistoryConstant.OPTYPE_GROUP_SUBURL_ADD);
        HISTORY_DEL_TYPE_MAP = new HashMap<Integer, OpTypeVo>();
        HISTORY_DEL_TYPE_MAP.put(ATTACH_INFO_PHONE, OptHistoryConstant.OPTYPE_GROUP_PHONE_DELETE);
        HISTORY_DEL_TYPE_MAP.put(ATTACH_INFO_CONSULT, OptHistoryConstant.OPTYPE_GROUP_CONSULT_DELETE);
        HISTORY_DEL_TYPE_MAP.put(ATTACH_INFO_MESSAGE, OptHistoryConstant.OPTYPE_GROUP_MESSAGE_DELETE);
        HISTORY_DEL_TYPE_MAP.put(ATTACH_INFO_SUB_URL, OptHistoryConstant.OPTYPE_GROUP_SUBURL_DELETE);
    }

}
