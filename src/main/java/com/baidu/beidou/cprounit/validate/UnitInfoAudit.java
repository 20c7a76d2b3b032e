/*
 * Validates an ad unit view, throwing InvalidUnitException with a numeric code, a message looked
 * up from ERRORS and the name of the offending field at the first rule that fails.
 * validateUnitInfo is the full check: it rejects unknown material types, checks the four links,
 * enforces the group-type restriction, then dispatches to text checks or to image and Flash checks
 * by material type. validateBatUnitInfo checks only the fields that are non-null. The text and
 * link checks share one length rule: an ASCII char counts 1, and any other char must pass isGBK
 * and counts 2. Image and Flash checks compare the declared size with the real size and with the
 * ImageScale entries allowed for the group type.
 */
package com.baidu.beidou.cprounit.validate;

import com.baidu.beidou.cprogroup.util.GroupTypeUtil;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitInfoView2;
import com.baidu.beidou.util.SWFHeader2;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static state and methods; every check returns normally on success and signals failure
 * only by throwing, so callers stop at the first error rather than collecting all of them.
 */
public final class UnitInfoAudit {
    private static final Log LOG = LogFactory.getLog(UnitInfoAudit.class);

    /**
     * Results of isGifOrJpg; validPicture rejects UNKNOW_TYPE with 3063 and rejects GIF with 3066
     * when isFilmUnit holds.
     */
    private static final int UNKNOW_TYPE = 0;
    private static final int GIF = 1;
    private static final int JPG = 2;

    /**
     * Maps each error code to the user-facing message passed into InvalidUnitException; it is
     * filled only by the static block below, and code 1 is the generic failure used for a null
     * unit or an unsupported material type.
     */
    private static final Map<Integer, String> ERRORS = new HashMap<Integer, String>();

    /**
     * Field names passed as the third InvalidUnitException argument so the caller can tell which
     * input failed; image name, picture and Flash errors are all reported under FIELD_IMAGES.
     */
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_SHOW_URL = "showUrl";
    public static final String FIELD_TARGET_URL = "targetUrl";
    public static final String FIELD_WIRELESS_SHOW_URL = "wirelessShowUrl";
    public static final String FIELD_WIRELESS_TARGET_URL = "wirelessTargetUrl";
    public static final String FIELD_DESCRIPITON1 = "description1";
    public static final String FIELD_DESCRIPITON2 = "description2";
    public static final String FIELD_IMAGES = "images";

    /**
     * Length limits in weighted units, where an ASCII char counts 1 and any other char counts 2,
     * so TITLE_MAX of 28 allows 28 ASCII chars or 14 Chinese chars; the checks read these fields
     * at call time.
     */
    public static int TITLE_MAX = 28;
    public static int DESC1_MIN = 8;
    public static int DESC1_MAX = 40;
    public static int DESC2_MIN = 8;
    public static int DESC2_MAX = 40;
    public static int IMAGE_NAME_LEN_MAX  = 26;

    static {
        // Codes are grouped by field: 301x title and image name, 302x show link, 303x target link,
        // 304x and 305x the two descriptions, 306x files and material restrictions. The 35 and
        // 1024 limits in these messages match literals in the link checks, while the title and
        // description limits come from the fields above.
        ERRORS.put(3011, "请输入标题。");
        ERRORS.put(3012, "标题长度过长，最多28个字符或14个汉字。");
        ERRORS.put(3013, "您的输入不能包含以下非法字符：“<”、“>”、“{”、“}”。");

        ERRORS.put(3014, "图片名称过长，最多26个字符或13个汉字。");

        ERRORS.put(3021, "请输入显示链接。");
        ERRORS.put(3022, "显示链接过长，最多35个字符。");
        ERRORS.put(3023, "您的输入不能包含以下非法字符：“<”、“>”、“{”、“}”、“\"”、“'”、“,”。");
        ERRORS.put(3024, "显示链接请不要以“http://”开头。");
        ERRORS.put(3025, "显示链接不能包含全角字符。");

        ERRORS.put(3031, "请输入点击链接。");
        ERRORS.put(3032, "点击链接过长，最多1024个字符。");
        ERRORS.put(3033, "您的输入不能包含以下非法字符：“<”、“>”。");
        ERRORS.put(3034, "点击链接请以“http://”开头。");
        ERRORS.put(3035, "点击链接请以“http://”或者变量开头。");

        ERRORS.put(3041, "描述过短，最少8个字符或4个汉字。");
        ERRORS.put(3042, "描述过长，最多40个字符或20个汉字。");
        ERRORS.put(3043, "您的输入不能包含以下非法字符：“<”、“>”、“{”、“}”。");

        ERRORS.put(3051, "描述过短，最少8个字符或4个汉字。");
        ERRORS.put(3052, "描述过长，最多40个字符或20个汉字。");
        ERRORS.put(3053, "您的输入不能包含以下非法字符：“<”、“>”、“{”、“}”。");

        ERRORS.put(3061, "文件大小不能超过55k");
        ERRORS.put(3062, "所选尺寸与图片实际尺寸不一致");
        ERRORS.put(3063, "文件类型错误，仅支持jpg、gif、swf格式");
        ERRORS.put(3064, "图片颜色空间错误");
        ERRORS.put(3065, "图片尺寸不符合要求");

        ERRORS.put(3066, "文件类型错误，贴片创意仅支持jpg、swf格式");
        ERRORS.put(3067, "悬浮,贴片创意仅支持多媒体创意");
        ERRORS.put(1, "操作失败");
    }

    /**
     * 校验推广单元：显示链接、点击链接及无线链接，并按物料类型校验标题、描述或图片/Flash。
     * 
     * @param unit
     * @param groupType
     * @throws InvalidUnitException
     */
    public static void validateUnitInfo(UnitInfoView unit, int groupType) throws InvalidUnitException {
        // A null unit is reported with the generic code 1 and a null field name, since no single
        // field is at fault.
        if (null == unit) {
            LOG.warn("unit is null");
            throw new InvalidUnitException(ERRORS.get(1), 1, null);
        }
        
        // Only material types 1, 2, 3 and 5 are accepted; any other value fails with code 1 before
        // any field is examined.
        if (unit.getWuliaoType() != 1 &&
                unit.getWuliaoType() != 2 &&
                unit.getWuliaoType() != 3 &&
                unit.getWuliaoType() != 5) {
            LOG.warn("illegal wuliaotype [" + unit.getWuliaoType() + "]");
            throw new InvalidUnitException(ERRORS.get(1), 1, null);
        }

        // The links are checked for every accepted type and before the type-specific checks, so a
        // bad link is reported ahead of a bad title, image or group mismatch; the wireless links
        // may be empty, while the PC show and target links are required.
        validShowUrl(unit.getShowUrl());
        // 无线显示链接
        validWirelessShowUrl(unit.getWirelessShowUrl());
        validTargetUrl(unit.getTargetUrl());
        // 无线链接验证
        validWirelessTargetUrl(unit.getWirelessTargetUrl());
        
        // 悬浮、贴片推广组仅支持多媒体创意
        if(!GroupTypeUtil.containsFixed(groupType) && ((unit.getWuliaoType() == 1) || (unit.getWuliaoType() == 5))) {
            // Reached when the group type lacks the fixed flag and the material is type 1 or 5;
            // those types are refused with 3067 before their text fields are checked.
            throw new InvalidUnitException(ERRORS.get(3067), 
                    3067, 
                    FIELD_IMAGES);
        }

        // Types 1 and 5 get the same text checks. Types 2 and 3 treat the title as an image name,
        // and their file data is checked only when the unit is a UnitInfoView2, so a plain
        // UnitInfoView passes with just the name check.
        switch (unit.getWuliaoType()) {
            case 1:
                validTitle(unit.getTitle());
                validDescription1(unit.getDescription1());
                validDescription2(unit.getDescription2());
                break;
            case 2:
                validImageName(unit.getTitle());
                if (unit instanceof UnitInfoView2) {
                    UnitInfoView2 unit2 = (UnitInfoView2) unit;
                    validPicture(unit2, groupType);
                }
                break;
            case 3:
                validImageName(unit.getTitle());
                if (unit instanceof UnitInfoView2) {
                    UnitInfoView2 unit2 = (UnitInfoView2) unit;
                    validFlash(unit2, groupType);
                }
                break;
            case 5:
                validTitle(unit.getTitle());
                validDescription1(unit.getDescription1());
                validDescription2(unit.getDescription2());
                break;
            default:
                break;
        }


        
    }
    
    
    /**
     * Each field is checked only when its getter returns non-null, so null fields pass. Unlike
     * validateUnitInfo it does not check the material type or apply the 3067 group restriction,
     * and descriptions are checked for every type whenever present. An empty string still reaches
     * the required-field checks, so an empty show link fails with 3021.
     */
    public static void validateBatUnitInfo(UnitInfoView unit ,Integer groupType) throws InvalidUnitException {
        if (null == unit) {
            LOG.warn("unit is null");
            throw new InvalidUnitException(ERRORS.get(1), 1, null);
        }
        
        if(unit.getShowUrl() != null) validShowUrl(unit.getShowUrl());
        // 点击链接验证
        if(unit.getTargetUrl() != null) validTargetUrl(unit.getTargetUrl());  
       
        // 无线显示链接验证
        if(unit.getWirelessShowUrl() != null)validWirelessShowUrl(unit.getWirelessShowUrl());
        // 无线链接验证
        if(unit.getWirelessTargetUrl() != null)validWirelessTargetUrl(unit.getWirelessTargetUrl());
        //title
        if(unit.getTitle() != null){
            // Types 2 and 3 use the image-name rules (limit 26, errors under FIELD_IMAGES); every
            // other type, including unlisted values, uses the title rules.
            if(unit.getWuliaoType() == 3||unit.getWuliaoType() == 2){
                validImageName(unit.getTitle());
            } else {
                validTitle(unit.getTitle());
            }
        }
        
        if(unit.getDescription1() != null){
            validDescription1(unit.getDescription1());
        }
        if(unit.getDescription2() != null){
            validDescription2(unit.getDescription2());
        }
        // File data is checked only for types 2 and 3 and only on a UnitInfoView2; a null data
        // array inside validPicture or validFlash skips the file checks entirely.
        if(unit.getWuliaoType() == 2 || unit.getWuliaoType() == 3){
            if(unit.getWuliaoType() == 2){
                if (unit instanceof UnitInfoView2) {
                    UnitInfoView2 unit2 = (UnitInfoView2) unit;
                    validPicture(unit2,groupType);
                }
            } else if(unit.getWuliaoType() == 3){
                if (unit instanceof UnitInfoView2) {
                    UnitInfoView2 unit2 = (UnitInfoView2) unit;
                    validFlash(unit2, groupType);
                }
            }
        }
    }

    /**
     * A null or empty title fails with 3011; otherwise the trimmed text is scanned once, failing
     * with 3013 on a forbidden char and summing the weighted length that is checked against
     * TITLE_MAX.
     */
    public static void validTitle(String title) throws InvalidUnitException {
        if (StringUtils.isEmpty(title)) {
            LOG.warn("title is empty");
            throw new InvalidUnitException(ERRORS.get(3011), 3011,
                    FIELD_TITLE);
        }
        
        String trimedTitle = title.trim();
        
        char[] chs = trimedTitle.toCharArray();
        // Weighted length: chars up to 127 are ASCII, where braces and angle brackets are rejected
        // and others count 1. Example: "ab中文" weighs 1+1+2+2 = 6, while fifteen Chinese chars
        // weigh 30, above 28, and fail with 3012.
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValid(c)) {
                    throw new InvalidUnitException(ERRORS.get(3013),
                            3013, FIELD_TITLE);
                }
                
                len += 1;
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3013),
                            3013, FIELD_TITLE);
                }
                
                len += 2;
            }
        }
        
        // The length is compared only after the whole string has passed the character checks, so a
        // long title with a forbidden char reports 3013 rather than 3012.
        if (len > TITLE_MAX) {            
            throw new InvalidUnitException(ERRORS.get(3012), 3012,
                    FIELD_TITLE);
        }
    }

    /**
     * Uses the same weighting as validTitle but checks against IMAGE_NAME_LEN_MAX, with every
     * error under FIELD_IMAGES. The name is scanned as given, without trimming, so surrounding
     * spaces count toward the 26-unit limit.
     */
    private static void validImageName(String title) throws InvalidUnitException {
        if (StringUtils.isEmpty(title)) {
            LOG.warn("title is empty");
            throw new InvalidUnitException(ERRORS.get(3011), 3011,
                    FIELD_IMAGES);
        }

        char[] chs = title.toCharArray();
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValid(c)) {
                    throw new InvalidUnitException(ERRORS.get(3013),
                            3013, FIELD_IMAGES);
                }
                len += 1;
            } else {
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3013),
                            3013, FIELD_IMAGES);
                }
                len += 2;
            }
        }

        // Example: thirteen Chinese chars weigh 26 and pass; adding one ASCII char makes 27 and
        // fails with 3014.
        if (len > IMAGE_NAME_LEN_MAX) {
            throw new InvalidUnitException(ERRORS.get(3014),
                    3014, FIELD_IMAGES);
        }
    }
    
    /**
     * Forbidden set for titles, image names and descriptions.
     */
    private static boolean isNotValid(char c) {
        return c == '<' || c == '>' || c == '{' || c == '}';
    }

    /**
     * Forbidden set for target links; braces are allowed anywhere after the prefix check.
     */
    private static boolean isNotValidUrl(char c) {
        return c == '<' || c == '>';
    }
    
    /**
     * Widest forbidden set, used for show links: it adds the comma and both quote chars to the
     * braces and angle brackets.
     */
    private static boolean isNotValidUrlShow(char c) {
        return c == '<' || c == '>' || c == '{' || c == '}' || c == ',' || c == '\"' || c == '\'';
    }
    
    public static void validShowUrl(String showurl) throws InvalidUnitException {
        if (StringUtils.isEmpty(showurl)) {
            LOG.warn("showurl is empty");
            throw new InvalidUnitException(ERRORS.get(3021), 3021,
                    FIELD_SHOW_URL);
        }
        if (showurl.startsWith("http://")) {
            LOG.warn("showurl starts with "+ "http://");
            throw new InvalidUnitException(ERRORS.get(3024),
                    3024, FIELD_SHOW_URL);
        }

        if (showurl.length() > 35) {
            LOG.warn("showurl is too long [" + showurl.length() + "]");
            throw new InvalidUnitException(ERRORS.get(3022),
                    3022, FIELD_SHOW_URL);
        }

        char[] chs = showurl.toCharArray();
        for (char c : chs) {
             // Within one char the full-width test comes first, so a non-ASCII char yields 3025,
             // never 3023.
             if (c > 127) {
             throw new InvalidUnitException(ERRORS.get(3025),
             3025, FIELD_SHOW_URL);
             }

            if (isNotValidUrlShow(c)) {
                throw new InvalidUnitException(ERRORS.get(3023),
                        3023, FIELD_SHOW_URL);
            }
        }
    }
    
    /**
     * 无线显示链接验证：允许为空，其余与PC端显示链接验证相同
     * @param wirelessShowUrl
     * @throws InvalidUnitException
     */
    public static void validWirelessShowUrl(String wirelessShowUrl) throws InvalidUnitException {
        if (StringUtils.isEmpty(wirelessShowUrl)) {
            LOG.warn("wirelessShowUrl is empty");
            return;
        }
        
        if (wirelessShowUrl.startsWith("http://")) {
            LOG.warn("wirelessShowUrl starts with "+ "http://");
            throw new InvalidUnitException(ERRORS.get(3024),
                    3024, FIELD_WIRELESS_SHOW_URL);
        }

        // Uses the same 35-char limit and error codes as the PC show link; only the field name
        // differs, so callers can tell the two apart.
        if (wirelessShowUrl.length() > 35) {
            LOG.warn("wirelessShowUrl is too long [" + wirelessShowUrl.length() + "]");
            throw new InvalidUnitException(ERRORS.get(3022),
                    3022, FIELD_WIRELESS_SHOW_URL);
        }

        char[] chs = wirelessShowUrl.toCharArray();
        for (char c : chs) {
             if (c > 127) {
                 throw new InvalidUnitException(ERRORS.get(3025),
                         3025, FIELD_WIRELESS_SHOW_URL);
             }

            if (isNotValidUrlShow(c)) {
                throw new InvalidUnitException(ERRORS.get(3023),
                        3023, FIELD_WIRELESS_SHOW_URL);
            }
        }
    }

    public static void validTargetUrl(String targeturl) throws InvalidUnitException {
        if (StringUtils.isEmpty(targeturl)) {
            LOG.warn("targeturl is empty");
            throw new InvalidUnitException(ERRORS.get(3031), 3031,
                    FIELD_TARGET_URL);
        }
        
        if (!targeturl.startsWith("http://")) {
            LOG.warn("targeturl not starts with http://");
            throw new InvalidUnitException(ERRORS.get(3034),
                    3034, FIELD_TARGET_URL);
        }

        char[] chs = targeturl.toCharArray();
        int len = 0;
        for (char c : chs) {
            // Non-ASCII chars are allowed here if they pass isGBK, unlike the show link, which
            // rejects all of them.
            if (c <= 127) {
                if (isNotValidUrl(c)) {
                    throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_TARGET_URL);
                }
                len += 1;
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_TARGET_URL);
                }
                
                len += 2;
            }
        }
        
        if (len > 1024) {
            throw new InvalidUnitException(ERRORS.get(3032),
                    3032, FIELD_TARGET_URL);
        }
    }
    
    /**
     * 点击链接验证，允许以变量“{”开头
     * @param targeturl
     * @throws InvalidUnitException
     */
    public static void validTargetUrlForSmartIdea(String targeturl) throws InvalidUnitException {
        if (StringUtils.isEmpty(targeturl)) {
            LOG.warn("targeturl is empty");
            throw new InvalidUnitException(ERRORS.get(3031), 3031,
                    FIELD_TARGET_URL);
        }
        
        // Either prefix is enough; a link starting with "{" skips the http check entirely and then
        // faces only the angle-bracket and length rules, which are identical to validTargetUrl.
        if (!(targeturl.startsWith("{")||targeturl.startsWith("http://"))) {
            LOG.warn("targeturl not starts with http://");
            throw new InvalidUnitException(ERRORS.get(3035),
                    3035, FIELD_TARGET_URL);
        }

        char[] chs = targeturl.toCharArray();
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValidUrl(c)) {
                    throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_TARGET_URL);
                }
                len += 1;
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_TARGET_URL);
                }
              
                len += 2;
            }
        }
        
        if (len > 1024) {
            throw new InvalidUnitException(ERRORS.get(3032),
                    3032, FIELD_TARGET_URL);
        }
    }
    
    /**
     * 无线点击链接验证
     * @param wirelessTargeturl
     * @throws InvalidUnitException
     */
    public static void validWirelessTargetUrl(String wirelessTargeturl) throws InvalidUnitException {
        // Empty is allowed and returns early; a present link must satisfy the same prefix,
        // character and 1024 length rules as validTargetUrl, reported under
        // FIELD_WIRELESS_TARGET_URL.
        if (StringUtils.isEmpty(wirelessTargeturl)) {
            LOG.warn("wirelessTargeturl is empty");
            return;
        }
        
        if (!wirelessTargeturl.startsWith("http://")) {
            LOG.warn("wirelessTargeturl not starts with http://");
            throw new InvalidUnitException(ERRORS.get(3034),
                    3034, FIELD_WIRELESS_TARGET_URL);
        }

        char[] chs = wirelessTargeturl.toCharArray();
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValidUrl(c)) {
                    throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_WIRELESS_TARGET_URL);
                }
                len += 1;
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_WIRELESS_TARGET_URL);
                }

                
                len += 2;
            }
        }
        
        if (len > 1024) {
            throw new InvalidUnitException(ERRORS.get(3032),
                    3032, FIELD_WIRELESS_TARGET_URL);
        }
    }
    
    /**
     * 无线点击链接验证，允许以变量“{”开头
     * @param wirelessTargeturl
     * @throws InvalidUnitException
     */
    public static void validWirelessTargetUrlForSmartIdea(String wirelessTargeturl) throws InvalidUnitException {
        if (StringUtils.isEmpty(wirelessTargeturl)) {
            LOG.warn("wirelessTargeturl is empty");
            
            return; //允许该字段为空
        }
        
        if (!(wirelessTargeturl.startsWith("{") || wirelessTargeturl.startsWith("http://"))) {
            LOG.warn("wirelessTargeturl not starts with http://");
            throw new InvalidUnitException(ERRORS.get(3035),
                    3035, FIELD_WIRELESS_TARGET_URL);
        }

        char[] chs = wirelessTargeturl.toCharArray();
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValidUrl(c)) {
                    throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_WIRELESS_TARGET_URL);
                }
                len += 1;
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3033),
                            3033, FIELD_WIRELESS_TARGET_URL);
                }

                
                len += 2;
            }
        }
        
        if (len > 1024) {
            throw new InvalidUnitException(ERRORS.get(3032),
                    3032, FIELD_WIRELESS_TARGET_URL);
        }
    }

    /**
     * 描述一：必填，长度8～40个字符，非ASCII字符按2个字符计
     * 不能含有“{”和“}”、“<”和“>”的字符。
     * 
     * @param description
     * @throws InvalidUnitException
     */
    public static void validDescription1(String description) throws InvalidUnitException {
        // A null or empty value is reported with the too-short code 3041 rather than a separate
        // required code.
        if (StringUtils.isEmpty(description)) {
            LOG.warn("description is empty");
            throw new InvalidUnitException(ERRORS.get(3041),
                    3041, FIELD_DESCRIPITON1);
        }
        
        // Trimming happens before counting, so spaces at either end do not help reach DESC1_MIN.
        String trimedDesc = description.trim();

        char[] chs = trimedDesc.toCharArray();
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValid(c)) {
                    throw new InvalidUnitException(ERRORS.get(3043),
                            3043, FIELD_DESCRIPITON1);
                }
                
                len += 1;
                
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3043),
                            3043, FIELD_DESCRIPITON1);
                }
                
                len += 2;
            }
        }
        
        // Example: "好的" weighs 4 and fails with 3041; eight ASCII letters weigh 8 and pass; 21
        // Chinese chars weigh 42 and fail with 3042. Chars are checked before either bound, so
        // 3043 wins over a length error.
        if (len < DESC1_MIN) {
            throw new InvalidUnitException(ERRORS.get(3041),
                    3041, FIELD_DESCRIPITON1);
        }
        
        if (len > DESC1_MAX) {
            throw new InvalidUnitException(ERRORS.get(3042),
                    3042, FIELD_DESCRIPITON1);
        }
    }

    /**
     * 描述二：必填，长度8～40个字符，非ASCII字符按2个字符计
     * 不能含有“{”和“}”、“<”和“>”的字符。
     * 
     * @param description
     * @throws InvalidUnitException
     */
    public static void validDescription2(String description) throws InvalidUnitException {
        // Same rules as validDescription1, but with the 305x codes, the DESC2 limits and
        // FIELD_DESCRIPITON2, so errors point at the second description.
        if (StringUtils.isEmpty(description)) {
            LOG.warn("description is empty");
            throw new InvalidUnitException(ERRORS.get(3051),
                    3051, FIELD_DESCRIPITON2);
        }
        
        String trimedDesc = description.trim();

        char[] chs = trimedDesc.toCharArray();
        int len = 0;
        for (char c : chs) {
            if (c <= 127) {
                if (isNotValid(c)) {
                    throw new InvalidUnitException(ERRORS.get(3053),
                            3053, FIELD_DESCRIPITON2);
                }
                len += 1;
                
            } else {
                
                // 非ASCII字符须为GBK字符，按2个字符计长
                if(!com.baidu.beidou.util.StringUtils.isGBK(String.valueOf(c))){
                	throw new InvalidUnitException(ERRORS.get(3053),
                            3053, FIELD_DESCRIPITON2);
                }
                
                len += 2;
            }
        }
        
        if (len < DESC2_MIN) {
            throw new InvalidUnitException(ERRORS.get(3051),
                    3051, FIELD_DESCRIPITON2);
        }
        
        if (len > DESC2_MAX) {
            throw new InvalidUnitException(ERRORS.get(3052),
                    3052, FIELD_DESCRIPITON2);
        }
    }

    /**
     * 验证图片文件的尺寸、文件大小、类型和颜色空间
     * @param unit2
     * @param groupType
     * @throws InvalidUnitException
     */
    public static void validPicture(UnitInfoView2 unit2,int groupType) throws InvalidUnitException {
        // A null unit or null data returns without any check. Otherwise the order is: size cap,
        // decode, declared versus real size, allowed scale, header type, film GIF ban, then RGB
        // color space, and each step assumes the earlier ones passed.
        if (unit2 != null && unit2.getData() != null) {
            // 验证文件大小只能是55k以内
            if (unit2.getData().length > 55 * 1024) {
                // 55 * 1024 = 56320 bytes is allowed and 56321 fails with 3061; the size is tested
                // before decoding, so oversized data is never parsed.
                throw new InvalidUnitException(ERRORS.get(3061),
                        3061, FIELD_IMAGES);
            }

            ByteArrayInputStream input = null;
            BufferedImage img = null;
            try {
                input = new ByteArrayInputStream(unit2.getData());
                // ImageIO.read returns null rather than throwing when no reader recognizes the
                // bytes, so both a thrown exception and the null check below map to 3063.
                img = ImageIO.read(input);
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
                throw new InvalidUnitException(ERRORS.get(3063), 3063,
                        FIELD_IMAGES);
            } finally {
                try {
                    // Closing a ByteArrayInputStream has no effect, so a failure here is only
                    // logged and never changes the result.
                    input.close();
                } catch (Exception ie) {
                    LOG.error(ie.getMessage(), ie);
                }
            }

            if (img == null) {
                throw new InvalidUnitException(ERRORS.get(3063), 3063,
                        FIELD_IMAGES);
            }

            int img_width = img.getWidth();
            int img_height = img.getHeight();

            // The declared width and height must equal the decoded pixel size exactly; a 300x250
            // declaration for a 300x251 image fails with 3062.
            if ((unit2.getWidth() == img_width && unit2.getHeight() == img_height)) {
                // 验证尺寸是否为推广组类型允许的图片尺寸
                boolean inScale = false;
                // Only ImageScale entries whose type shares a flag with groupType are considered,
                // and the unit size must equal one of them, else 3065; with no matching entry for
                // the group, every size fails.
                Collection<ImageScale> scaleList = ImageScale.IMAGE_SCALE_MAP.values();
                for (ImageScale scale : scaleList) {
                    if ((!GroupTypeUtil.isIntersectionNotEmpty(scale.getType(), groupType))) {
                    	// 不是要求的图片尺寸
                    	continue;
                    }
                    
                    // 注意，此处用数字比较，而不是对象比较
                    if ((scale.getHeight() == (unit2.getHeight() + 0.0))
                            && (scale.getWidth() == (unit2.getWidth() + 0.0))) {
                        inScale = true;
                        break;
                    }
                }
                
                if (!inScale) {
                	throw new InvalidUnitException(ERRORS.get(3065), 
                    		3065, FIELD_IMAGES);
                }

                // 验证文件类型：gif、jpg

                int type = isGifOrJpg(unit2.getData());
                // The header is checked after ImageIO has already decoded the data, so a format
                // that ImageIO can read but that lacks the expected header, such as PNG, still
                // fails here with 3063.
                if (type == UNKNOW_TYPE) {
                    throw new InvalidUnitException(ERRORS.get(3063), 3063,
                            FIELD_IMAGES);
                }
                else if (type == GIF && isFilmUnit(unit2, groupType)) {
                    throw new InvalidUnitException(ERRORS.get(3066), 3066,
                            FIELD_IMAGES);
                }

                // 验证文件的颜色模型
                ColorSpace img_cs = img.getColorModel().getColorSpace();
                // Only an RGB color space is accepted; a grayscale image, whose color space type
                // is TYPE_GRAY, fails with 3064.
                if (ColorSpace.TYPE_RGB != img_cs.getType()) {
                    throw new InvalidUnitException(ERRORS.get(3064),
                            3064, FIELD_IMAGES);
                }

            } else {
                throw new InvalidUnitException(ERRORS.get(3062),
                        3062, FIELD_IMAGES);
            }

        }
    }

    /**
     * 验证Flash文件的尺寸和文件大小
     * @param unit2
     * @param groupType
     * @throws InvalidUnitException
     */
    public static void validFlash(UnitInfoView2 unit2,int groupType) throws InvalidUnitException {
        // Mirrors validPicture for SWF data: a null unit or null data skips all checks, then it
        // runs the size cap, header parse, declared versus header size and allowed scale, with no
        // type or color check.
        if (unit2 != null && unit2.getData() != null) {
            // 验证文件大小只能是55k以内
            if (unit2.getData().length > 55 * 1024) {
                throw new InvalidUnitException(ERRORS.get(3061),
                        3061, FIELD_IMAGES);
            }

            SWFHeader2 swf = new SWFHeader2(unit2.getData());
            // A null compression type from SWFHeader2 is handled as data that is not a SWF file
            // and fails with 3063.
            if (swf==null||swf.getCompressionType() == null) {
                    throw new InvalidUnitException(ERRORS.get(3063), 3063,
                            FIELD_IMAGES);
            }

            int swf_width = swf.getWidth();
            int swf_height = swf.getHeight();

            // The width and height come from the header as parsed by SWFHeader2 and must match the
            // declared size exactly, else 3062; the scale loop that follows is identical to the
            // one in validPicture.
            if ((unit2.getWidth() == swf_width && unit2.getHeight() == swf_height)) {
                // 验证尺寸是否为推广组类型允许的图片尺寸
                boolean inScale = false;
                Collection<ImageScale> scaleList = ImageScale.IMAGE_SCALE_MAP.values();
                for (ImageScale scale : scaleList) {
                    if ((!GroupTypeUtil.isIntersectionNotEmpty(scale.getType(), groupType))) {
                        // 不是要求的图片尺寸
                        continue;
                    }
                    
                    // 注意，此处用数字比较，而不是对象比较
                    if ((scale.getHeight() == (unit2.getHeight() + 0.0))
                            && (scale.getWidth() == (unit2.getWidth() + 0.0))) {
                        inScale = true;
                        break;
                    }
                }
                
                if (!inScale) {
                    throw new InvalidUnitException(ERRORS.get(3065), 
                            3065, FIELD_IMAGES);
                }
            } else {
                throw new InvalidUnitException(ERRORS.get(3062),
                        3062, FIELD_IMAGES);
            }

        }
    }
    
    /**
     * 是否是胶片创意单元
     * @param unit
     * @return
     */
    private static boolean isFilmUnit(UnitInfoView2 unit, int groupType) {
        // 根据选择的尺寸来判断
        if(GroupTypeUtil.containsFilm(groupType)
            && ImageScale.isImageSizeValid(4, unit.getWidth(), unit.getHeight())) {
            return true;
        }
        
        // Returns false whenever the group lacks the film flag, whatever the size; only a true
        // result makes validPicture refuse GIF data with 3066.
        return false;
    }
    
    /**
     * 判断文件是否是 gif 或者 jpg，直接检查文件头部标识。为了避免一个png文件，被重命名为jpg文件
     * 
     * @param data
     * @return
     */
    private static int isGifOrJpg(byte[] data) {
        // Data shorter than 10 bytes is UNKNOW_TYPE, since the JPEG tests read up to index 9. The
        // GIF test runs first and looks only at the first three bytes, while both JPEG forms are
        // recognized by four bytes at offsets 6 to 9, not by the leading bytes.
        if (data != null && data.length >= 10) {
            if (((data[0]) == 71) && ((data[1]) == 73) && ((data[2]) == 70)) {// gif
                return GIF;
            }
            if (((data[6]) == 74) && ((data[7]) == 70) && ((data[8]) == 73) && ((data[9]) == 70)) { // jpg
                return JPG;
            }
            // Exif格式的jpg
            if (((data[6]) == 69) && ((data[7]) == 120) && ((data[8]) == 105) && ((data[9]) == 102)) { // jpg
                return JPG;
            }
        }
        return UNKNOW_TYPE;
    }
}
