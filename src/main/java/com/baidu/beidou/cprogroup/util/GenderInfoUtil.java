/*
 * Validates, converts and renders audience gender values in two bit formats: the legacy exclusion
 * style, which uses bits 0 and 1 for values 0 to 3, and the invitation style, which uses bits 4, 8
 * and 16. convertGenderInfoToLatestStyle and translateGenderInfoToString both run the two
 * validators first and throw IllegalArgumentException when neither accepts the value.
 */
package com.baidu.beidou.cprogroup.util;

/**
 * 受众性别信息相关操作的工具类
 */
public final class GenderInfoUtil {

    /**
     * 判断一个性别Info是否为合法的邀请式取值 使用位操作做校验
     * 
     * @param genderInfo
     * @return
     */
    public static boolean isValidGenderInfo(Integer genderInfo) {
        // After the null check, OR-ing in 28 (4 + 8 + 16) and then subtracting 28 clears those
        // bits and leaves only stray bits. For example, 12 gives 28 - 28 = 0 and is valid, while 5
        // gives 29 - 28 = 1 and is invalid. Zero passes, so it is valid in both styles; negative
        // values keep the sign bit and fail.
        if (genderInfo == null) {
            return false;
        }
        // 邀请式有效位：第2、3、4位
        int validBitsOn = 28;

        // 将有效位置1后再减去，剩余非零说明存在非法位
        int genderInfoWithValidBitsOff = (genderInfo | validBitsOn) - validBitsOn;
        // 判断是否等于0
        return (genderInfoWithValidBitsOff == 0);
    }

    /**
     * 判断一个性别Info是否为合法的老排除式取值（0-3）
     * 
     * @param genderInfo
     * @return
     */
    public static boolean isValidGenderInfoInExclusionStyle(Integer genderInfo) {
        // With mask 3 only values 0 to 3 survive: 2 gives 3 - 3 = 0 and is valid, while 4 gives 7
        // - 3 = 4 and is invalid.
        if (genderInfo == null) {
            return false;
        }
        // 排除式有效位：第0、1位
        int validBitsOn = 3;

        // 将有效位置1后再减去，剩余非零说明存在非法位
        int genderInfoWithValidBitsOff = (genderInfo | validBitsOn) - validBitsOn;
        // 判断是否等于0
        return (genderInfoWithValidBitsOff == 0);

    }

    /**
     * 将老的排除式genderInfo值转换成新的邀请式
     * 
     * @param genderInfo
     * @return 转换后的邀请式值，非法值时抛出IllegalArgumentException
     */
    public static int convertGenderInfoToLatestStyle(Integer genderInfo) {
        boolean isLegacyStyle = isValidGenderInfoInExclusionStyle(genderInfo);
        boolean isLatestStyle = isValidGenderInfo(genderInfo);
        if (!isLegacyStyle && !isLatestStyle) {
            throw new IllegalArgumentException("性别参数不合法：" + genderInfo);
        }
        // 0 passes both validators and is returned unchanged here, so the switch only sees the
        // legacy values 1 to 3.
        if (isLatestStyle) {
            return genderInfo;
        }

        switch (genderInfo) {
            //排除男
            case 1:
                // Each legacy exclusion becomes the set of invitation bits that remain: excluding
                // male (1) leaves female 8 + unknown 16 = 24, excluding female (2) gives 4 + 16 =
                // 20, and excluding both (3) leaves 16.
                return 24;
            case 2:
                //排除女
                return 20;
            case 3:
                //排除男女
                return 16;
            default:
                return 0;
        }
    }

    /**
     * 老排除式性别值对应的显示文案
     */
    private static final String[] GROUP_GENDER_INFO = new String[] { "不指定", "排除男性", "排除女性",
            "排除男性和女性" };

    /**
     * 翻译性别信息回显（排除式与邀请式回显形式不同）
     *   <br>
     * 排除式含义
     *   <br>
     * 0 - 不指定
     *  <br>
     * 1 - 排除男性
     *  <br>
     * 2 - 排除女性
     *  <br>
     * 3 - 排除男性和女性
     *  <br>
     * ------------------- 
     * 邀请式含义
     *  <br>
     * 4 - 男
     *  <br>
     * 8 - 女
     *  <br>
     * 16 - 未知
     *  <br>
     * @param genderInfo
     * @return
     * 
     */
    public static String translateGenderInfoToString(Integer genderInfo) {
        if (isValidGenderInfoInExclusionStyle(genderInfo)) {
            // The legacy check runs first, so 0 renders as the unspecified label rather than as an
            // empty string.
            return GROUP_GENDER_INFO[genderInfo];
        }

        if (!isValidGenderInfo(genderInfo)) {
            throw new IllegalArgumentException("性别参数不合法：" + genderInfo);
        }

        StringBuilder buffer = new StringBuilder();

        if ((genderInfo & 0x00000004) > 0) {
            buffer.append("男").append(",");
        }
        if ((genderInfo & 0x00000008) > 0) {
            buffer.append("女").append(",");
        }
        if ((genderInfo & 0x00000010) > 0) {
            buffer.append("未知").append(",");
        }
        if (buffer.length() > 0) {
            // Each set bit adds a label followed by a comma, and the last comma is cut off: 28
            // gives "男,女,未知" and 12 gives "男,女".
            return buffer.substring(0, buffer.length() - 1);
        }
        return "";
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        Integer t = 28;

        System.out.println(translateGenderInfoToString(t));
    }
}
