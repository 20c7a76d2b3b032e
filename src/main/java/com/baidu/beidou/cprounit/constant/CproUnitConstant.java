package com.baidu.beidou.cprounit.constant;

import com.baidu.ub.beidou.refusereason.bo.Reason;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of units.
 */
public class CproUnitConstant {

    /**
     * Most units a group may hold; CproUnitConfig.setMAX_UNIT_NUMBER copies the configured value here.
     */
    public static int MAX_UNIT_NUMBER = CproUnitConfig.MAX_UNIT_NUMBER;

    /**
     * Values of the material's wirelessUrlModified flag: the wireless urls were changed by the edit or not.
     */
    public static final int WIRELESS_URL_MODIFIED_TRUE = 1;
    public static final int WIRELESS_URL_MODIFIED_FALSE = 0;

    /**
     * Valid refuse reasons by reason id; filled by the refuse reason loader.
     */
    public static Map<Integer, Reason> validReasonMap = new HashMap<Integer, Reason>();
}
