/*
 * Static validators and bit helpers for ad attachment info and sublinks. The text checks for
 * messages, sublink parameters and sublink names each apply an ordered series of emptiness,
 * first-character, byte-length and special-character tests where relevant, and return the int code
 * of the first test that fails; 0 always means OK. Sublink URLs instead yield an
 * AttachInfoSubUrlError that names which form field failed. The mask helpers test, set or clear
 * attachment-type bits, and act only when isValidAttachType accepts the type.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.constant.AttachInfoConstant;
import com.baidu.beidou.cprounit.service.UnitBeanUtils;
import com.baidu.beidou.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 附加信息的工具类。
 */
public class AttachInfoUtil {

    // 附加信息中的单条信息最大长度
    public static final int MESSAGE_MAX_LENGTH = 126;

    // 前端校验 文本通过
    public static final int MESSAGE_ERROR_CODE_OK = 0;

    // 前端校验 文本通过 为空
    public static final int MESSAGE_ERROR_CODE_EMPTY = 1;

    // 前端校验 文本长度超出限制
    public static final int MESSAGE_ERROR_CODE_EXCEED_LENGTH = 2;

    // 前端校验 文本包含非法字符
    public static final int MESSAGE_ERROR_CODE_HAS_SPECIAL_CHAR = 3;

    // sub_url的最大长度
    private static final int SUB_URL_LENGTH_MAX = 256;

    // sub_url的url参数结果正确的错误代码
    public static final int SUB_URL_ERROR_CODE_OK = 0;

    // sub_url的url参数首字母不正确
    public static final int SUB_URL_ERROR_CODE_FIRST_CHAR = 1;

    // sub_url的url参数超出长度限制
    public static final int SUB_URL_ERROR_CODE_EXCEED_LENGTH = 2;

    // sub_url的url参数包含非法字符
    public static final int SUB_URL_ERROR_CODE_HAS_SPECIAL_CHAR = 3;

    // 高级创意的子链名称最大长度
    private static final int COS_SUB_URL_NAME_LENGTH_MAX = 24;

    // 高级创意子链名称合法
    public static final int COS_SUB_URL_NAME_ERROR_CODE_OK = 0;

    // 高级创意子链名称为空
    public static final int COS_SUB_URL_NAME_ERROR_CODE_EMPTY = 1;

    // 高级创意子链名称超出长度限制
    public static final int COS_SUB_URL_NAME_ERROR_CODE_EXCEED_LENGTH = 2;

    // 高级创意子链名称包含非法字符
    public static final int COS_SUB_URL_NAME_ERROR_CODE_HAS_SPECIAL_CHAR = 3;

    // 高级创意的子链URL最大长度
    private static final int COS_SUB_URL_URL_LENGTH_MAX = 512;

    // 高级创意子链URL合法
    public static final int COS_SUB_URL_URL_ERROR_CODE_OK = 0;

    // 高级创意子链URL为空
    public static final int COS_SUB_URL_URL_ERROR_CODE_EMPTY = 1;

    // 高级创意子链URL超出长度限制
    public static final int COS_SUB_URL_URL_ERROR_CODE_EXCEED_LENGTH = 2;

    // 高级创意子链URL包含非法字符
    public static final int COS_SUB_URL_URL_ERROR_CODE_HAS_SPECIAL_CHAR = 3;

    // 高级创意子链URL不是正确的URL
    public static final int COS_SUB_URL_URL_ERROR_CODE_NOT_URL = 4;

    /**
     * Field name stored in AttachInfoSubUrlError.sublinkUrlVal when the PC sublink URL fails its
     * checks or when both URLs are missing.
     */
    public static final String COS_SUB_URL_PARAM_LINK = "sublinkUrl";

    /**
     * Field name reported when the wireless sublink URL is missing or fails its checks.
     */
    public static final String COS_SUB_URL_PARAM_WIRELESS_LINK = "sublinkWirelessUrl";

    // 额外校验的特殊字符，用于给前端返回准确的错误码
    public static String[] SPECIAL_CHAR_FILTER = { "?" };

    /**
     * 判断是否为正确的电话号码格式：5到12位数字
     * 
     * @param phone 需要被校验的电话号码
     * @return
     */
    public static boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }

        // matches() requires the whole string to fit the pattern, so "12345" passes while "1234"
        // (too short) and "0731-1234567" (contains a dash) fail. The pattern is compiled again on
        // every call.
        Pattern p = Pattern.compile("^\\d{5,12}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 判断是否为正确的短信电话号码格式：5到20位数字
     * 
     * @param phone 需要被校验的电话号码
     * @return
     */
    public static boolean validateMessagePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }

        // Same rule as validatePhone but allows up to 20 digits, so a 15-digit number passes here
        // although validatePhone rejects it.
        Pattern p = Pattern.compile("^\\d{5,20}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 校验附加信息文本
     * 
     * @param message 需要校验的字符串
     * @return
     */
    public static int validateMessage(String message) {
        // Length is checked first, so a text that is both too long and contains a special char
        // reports EXCEED_LENGTH. Any non-OK length result is mapped to EXCEED_LENGTH.
        if (validateMessageLength(message) != MESSAGE_ERROR_CODE_OK) {
            return MESSAGE_ERROR_CODE_EXCEED_LENGTH;
        }

        if (UnitBeanUtils.hasSpecialChar(message)) {
            return MESSAGE_ERROR_CODE_HAS_SPECIAL_CHAR;
        }
        // 补充前端校验准确错误信息的特殊字符校验
        for (int index = 0; index < SPECIAL_CHAR_FILTER.length; index++) {
            // This extra pass over SPECIAL_CHAR_FILTER means a message containing "?" at any index
            // also yields HAS_SPECIAL_CHAR.
            int specialIndex = message.indexOf(SPECIAL_CHAR_FILTER[index]);
            if (specialIndex >= 0) {
                return MESSAGE_ERROR_CODE_HAS_SPECIAL_CHAR;
            }
        }

        return MESSAGE_ERROR_CODE_OK;
    }

    /**
     * 校验附加信息文本长度
     * 
     * @param message
     * @return
     */
    private static int validateMessageLength(String message) {

        // Counts bytes through StringUtils.byteLength rather than chars. The limit is inclusive,
        // so a length of 126 passes and 127 fails.
        int length = StringUtils.byteLength(message);
        if (length > MESSAGE_MAX_LENGTH) {
            return MESSAGE_ERROR_CODE_EXCEED_LENGTH;
        }

        return MESSAGE_ERROR_CODE_OK;
    }

    /**
     * 判断种子附加信息类型是否包含给定的附加信息
     * 
     * @param attachMask
     * @param attachType
     * @return
     */
    public static boolean containsAttachType(Integer attachMask, Integer attachType) {
        // 1. 验证attachType的取值是否合法，不合法不判断，返回false
        boolean flag = isValidAttachType(attachType);
        // A type not listed in ATTACH_INFO_TYPE short-circuits to false before any bit test.
        // Otherwise any shared bit counts: with mask 5 and a listed type 4, 5 & 4 = 4 > 0, so the
        // result is true; with type 2, 5 & 2 = 0, so it is false. A null mask throws
        // NullPointerException on unboxing.
        if (!flag) {
            return false;
        }

        // 2. 返回结果
        return (attachMask & attachType) > 0;
    }

    /**
     * 启用指定的附加信息类型
     * 
     * @param attachMask
     * @param attachType
     * @return
     */
    public static Integer enableAttachMask(Integer attachMask, Integer attachType) {
        // 1. 验证attachType的取值是否合法，不合法不判断，返回原来的mask值
        boolean flag = isValidAttachType(attachType);
        if (!flag) {
            // An unlisted type leaves the mask unchanged. Otherwise OR sets the type's bits, so
            // enabling a type that is already set returns the same value, e.g. 1 | 4 = 5 and 5 | 4
            // = 5.
            return attachMask;
        }

        // 2. 启用指定的mask
        return attachMask | attachType;
    }

    /**
     * 停用指定的附加信息类型
     * 
     * @param attachMask
     * @param attachType
     * @return
     */
    public static Integer disableAttachMask(Integer attachMask, Integer attachType) {
        // 1. 验证attachType的取值是否合法，不合法不判断，返回原来的mask值
        boolean flag = isValidAttachType(attachType);
        if (!flag) {
            return attachMask;
        }

        // Subtracting from ATTACH_INFO_ALL builds a mask of every other type bit, provided all of
        // attachType's bits lie within ATTACH_INFO_ALL. ANDing with that mask clears only
        // attachType, and disabling a type that is already clear changes nothing.
        return attachMask & (AttachInfoConstant.ATTACH_INFO_ALL - attachType);
    }

    /**
     * 判断附加类型是否合法
     * 
     * @param attachType
     * @return
     */
    public static boolean isValidAttachType(Integer attachType) {

        if (attachType == null) {
            return false;
        }
        // Linear scan for an exact value match, so a combination of types is accepted only if that
        // combined value itself appears in ATTACH_INFO_TYPE.
        for (int type : AttachInfoConstant.ATTACH_INFO_TYPE) {
            if (attachType.intValue() == type) {
                return true;
            }
        }
        return false;

    }

    /**
     * 校验子链参数 1. 为空时接受 2. url格式的正则规则为:以?#&中的某一个开头
     * 
     * @param subUrlParam
     * @return
     */
    public static int validateSubUrlParam(String subUrlParam) {
        // 1 不为空校验
        if (StringUtils.isEmpty(subUrlParam)) {
            // The sublink parameter is optional: an empty value is accepted without further
            // checks.
            return AttachInfoUtil.SUB_URL_ERROR_CODE_OK;
        }

        // 1.1 去首尾空格
        subUrlParam = subUrlParam.trim();

        // 2. url格式校验-- 1为不通过
        Pattern pattern = Pattern.compile("^[?#&]");
        // find() with the ^ anchor tests only the first character after trimming, so "&a=1" passes
        // and "a=1" gets FIRST_CHAR. A value that passes the emptiness test but trims down to ""
        // also gets FIRST_CHAR.
        Matcher matcher = pattern.matcher(subUrlParam);
        if (!matcher.find()) {
            return AttachInfoUtil.SUB_URL_ERROR_CODE_FIRST_CHAR;
        }

        // 3. 长度校验
        if (StringUtils.byteLength(subUrlParam) > SUB_URL_LENGTH_MAX) {
            // The 256-byte limit is inclusive, applies to the trimmed value, and is checked only
            // after the first character has been accepted.
            return AttachInfoUtil.SUB_URL_ERROR_CODE_EXCEED_LENGTH;
        }

        // 4. 非法字符校验
        if (UnitBeanUtils.hasSpecialChar(subUrlParam)) {
            return AttachInfoUtil.SUB_URL_ERROR_CODE_HAS_SPECIAL_CHAR;
        }

        return AttachInfoUtil.SUB_URL_ERROR_CODE_OK;

    }

    /**
     * 校验子链名称 1. 不能为空 2. 长度不能超限 3. 不能包含非法字符
     * 
     * @param sublinkName ;
     * @return ;
     */
    public static int validateSublinkName(String sublinkName) {
        // 1. 不为空校验
        if (StringUtils.isEmpty(sublinkName) || StringUtils.isEmpty(sublinkName.trim())) {
            // Emptiness is also tested after trimming, so a name made only of spaces is reported
            // as EMPTY here.
            return AttachInfoUtil.COS_SUB_URL_NAME_ERROR_CODE_EMPTY;
        }

        // Later checks run on the trimmed name, so surrounding spaces never count toward the
        // 24-byte limit.
        sublinkName = sublinkName.trim();

        // 2. 长度校验
        if (StringUtils.byteLength(sublinkName) > COS_SUB_URL_NAME_LENGTH_MAX) {
            return AttachInfoUtil.COS_SUB_URL_NAME_ERROR_CODE_EXCEED_LENGTH;
        }

        // 3. 非法字符校验
        if (UnitBeanUtils.hasSpecialChar(sublinkName)) {
            return AttachInfoUtil.COS_SUB_URL_NAME_ERROR_CODE_HAS_SPECIAL_CHAR;
        }

        return AttachInfoUtil.COS_SUB_URL_NAME_ERROR_CODE_OK;
    }

    /**
     * 校验子链URL 1. sublinkUrl,sublinkWirelessUrl子链两个不能同时为空
     * 
     * @param sublinkUrl
     * @param sublinkWirelessUrl
     * @return
     */
    public static AttachInfoSubUrlError validateSublinkURL(String sublinkUrl,
                                                           String sublinkWirelessUrl) {
        // 返回结果的最近一次出错的内容.
        AttachInfoSubUrlError result = new AttachInfoSubUrlError();

        // 1. sublinkUrl,sublinkWirelessUrl子链两个不能同时为空
        if (StringUtils.isEmpty(sublinkUrl) && StringUtils.isEmpty(sublinkWirelessUrl)) {
            // When both URLs are missing, the error is reported against the PC field name,
            // sublinkUrl.
            result.setErrorCode(AttachInfoUtil.COS_SUB_URL_URL_ERROR_CODE_EMPTY);
            result.setSublinkUrlVal(AttachInfoUtil.COS_SUB_URL_PARAM_LINK);
            return result;
        }

        // The wireless URL is required on its own: a PC URL without a wireless URL still fails
        // with EMPTY, reported against sublinkWirelessUrl.
        if (StringUtils.isEmpty(sublinkWirelessUrl)) {
            result.setErrorCode(COS_SUB_URL_URL_ERROR_CODE_EMPTY);
            result.setSublinkUrlVal(AttachInfoUtil.COS_SUB_URL_PARAM_WIRELESS_LINK);
            return result;
        }

        // 2. PC_URL非空校验 非空则进行进行长度 合法性和 URL的开头校验
        if (!StringUtils.isEmpty(sublinkUrl)) {
            sublinkUrl = sublinkUrl.trim();

            // The field name is set before the checks, so any failure below is attributed to the
            // PC URL. Checking stops at the first failure, in this order: byte length over 512,
            // special characters, then prefix.
            result.setSublinkUrlVal(AttachInfoUtil.COS_SUB_URL_PARAM_LINK);
            if (StringUtils.byteLength(sublinkUrl) > AttachInfoUtil.COS_SUB_URL_URL_LENGTH_MAX) {
                result.setErrorCode(AttachInfoUtil.COS_SUB_URL_URL_ERROR_CODE_EXCEED_LENGTH);
                return result;
            }

            // 3. 非法字符校验
            if (UnitBeanUtils.hasSpecialChar(sublinkUrl)) {
                result.setErrorCode(COS_SUB_URL_URL_ERROR_CODE_HAS_SPECIAL_CHAR);
                return result;
            }

            // 4. 首字母正确
            if (!sublinkUrl.startsWith("http://")) {
                result.setErrorCode(COS_SUB_URL_URL_ERROR_CODE_NOT_URL);
                return result;
            }
        }

        // 5.移动URL非空校验 非空则进行进行长度 合法性和 URL的开头校验
        if (!StringUtils.isEmpty(sublinkWirelessUrl)) {
            sublinkWirelessUrl = sublinkWirelessUrl.trim();
            // From here on, a failure names the wireless field. The same three checks run in the
            // same order, and they are reached only after the PC URL has passed or was empty.
            result.setSublinkUrlVal(AttachInfoUtil.COS_SUB_URL_PARAM_WIRELESS_LINK);

            if (StringUtils.byteLength(sublinkWirelessUrl) > AttachInfoUtil.COS_SUB_URL_URL_LENGTH_MAX) {
                result.setErrorCode(AttachInfoUtil.COS_SUB_URL_URL_ERROR_CODE_EXCEED_LENGTH);
                return result;
            }

            // 3. 非法字符校验
            if (UnitBeanUtils.hasSpecialChar(sublinkWirelessUrl)) {
                result.setErrorCode(COS_SUB_URL_URL_ERROR_CODE_HAS_SPECIAL_CHAR);
                return result;
            }

            // 4. 首字母正确
            if (!sublinkWirelessUrl.startsWith("http://")) {
                result.setErrorCode(COS_SUB_URL_URL_ERROR_CODE_NOT_URL);
                return result;
            }
        }

        // On success the code is 0, and the field name set by an earlier branch is reset to null.
        result.setErrorCode(COS_SUB_URL_URL_ERROR_CODE_OK);
        result.setSublinkUrlVal(null);
        return result;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Prints the int code for a parameter that starts with "?" and contains newlines; trim
        // removes the trailing newline but not the inner one.
        System.out.println(validateSubUrlParam("?a\nbc\n"));
    }
}
