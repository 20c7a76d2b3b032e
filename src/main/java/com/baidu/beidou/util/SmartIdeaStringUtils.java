/*
 * Validates user text that may contain {name} placeholders, for keywords, template element
 * parameters and URLs. isValid removes each matched placeholder whose name is in the allowed set
 * and counts the placeholders. It then normalises whitespace and rejects leftover braces and
 * disallowed characters. Finally it checks a weighted length, where ASCII letters, digits, - and _
 * count 1, two-byte GBK characters count 2 and others count 3. getExtractBracePatternString builds
 * the placeholder regex that callers pass back in as extractBracePattern.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.util.vo.ValidationResult;

import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料工具类
 * 
 *
 */
public class SmartIdeaStringUtils {
    /**
     * Placeholder limits per input: 3 for keywords, 6 for template elements and 50 for URLs.
     */
    private static final int SMART_IDEA_KEYWORD_BRACE_MAX = 3;
    private static final int SMART_IDEA_TEMPLATE_ELEMENT_BRACE_MAX = 6;
    private static final int SMART_IDEA_URL_BRACE_MAX = 50;
    private static final Log LOG = LogFactory.getLog(SmartIdeaStringUtils.class);
    // 仅支持字母、汉字、数字、空格和/,-,+,#以及需要替换内容之外的.
    private static final Pattern keywordPattern = Pattern.compile("[^a-zA-Z0-9\\.\\+\\#\\/\\ \\-\u4e00-\u9fa5]");
    // 在关键词允许的字符之外，另支持中文逗号和:
    private static final Pattern templateParamPattern = Pattern.compile("[^a-zA-Z0-9，:\\.\\+\\#\\/\\ \\-\u4e00-\u9fa5]");
    // 不允许存在"{","}"
    private static final Pattern isBraceIncludePattern = Pattern.compile("[\\{\\}]");

    /**
     * 判断产品线是否合法
     * @param propertiesSet
     * @param product
     * @return
     */
    public static boolean isValidProductFilter(Set<String> propertiesSet, String product) {
        // A plain membership test; a null propertiesSet throws NullPointerException.
        return propertiesSet.contains(product);
    }

    
    /**
     * 判断关键词是否合法
     * @param extractBracePattern
     * @param propertiesSet
     * @param keyword
     * @return
     */
    public static boolean isValidKeyword(Pattern extractBracePattern, Set<String> propertiesSet, String keyword) {
        // Keywords allow up to 3 placeholders and a weighted length of 40 outside them. Only the
        // pass/fail flag is returned.
        return isValid(keyword, 
                extractBracePattern,
                propertiesSet,
                SMART_IDEA_KEYWORD_BRACE_MAX,
                keywordPattern,
                40).isSuccess();
    }

    /**
     * 创意元素配置合法性判断
     * @param extractBracePattern 创意模板元素匹配提取模式
     * @param propertiesSet 创意模板元素集合
     * @param parameters 元素的参数配置
     * @param maxLenWithoutBrace 非花括号内容的最大长度
     * @return
     */
    public static ValidationResult isValidUnitTemplateElementConf(Pattern extractBracePattern, Set<String> propertiesSet, String parameters, int maxLenWithoutBrace) {
        return isValid(parameters, 
                extractBracePattern,
                propertiesSet,
                SMART_IDEA_TEMPLATE_ELEMENT_BRACE_MAX,
                templateParamPattern,
                maxLenWithoutBrace);
    }

    /**
     * 判断URL是否合法
     * URL能使用的属性多于1个,最长按照1024进行控制
     * @param extractBracePattern url提取模式
     * @param propertiesSet 支持的url属性内容
     * @param url url
     * @return
     */
    public static ValidationResult isValidUnitUrl(Pattern extractBracePattern, Set<String> propertiesSet, String url) {
        // URLs skip the character check and allow a weighted length of 1024 outside placeholders.
        return isValid(url, 
                extractBracePattern,
                propertiesSet,
                SMART_IDEA_URL_BRACE_MAX,
                null, //URL不做内容检查
                1024);
    }

    /**
     * 判断输入字符串中支持的内容(提取出来的花括号内容)，以及输入字符串的合法性
     * @param input 输入字符串
     * @param extractBracePattern 花括号匹配模式
     * @param validBracePropertySet 支持的花括号内容
     * @param maxBraceNum 允许的最多花括号个数
     * @param unsupportedCharPattern 输入中非花括号内容的非法字符判断模式，为null时不检查
     * @param maxUnsupportedCharNum 输入能接受的最长非花括号内容
     * @return
     */
    public static ValidationResult isValid(String input, 
            Pattern extractBracePattern, 
            Set<String> validBracePropertySet,
            int maxBraceNum,
            Pattern unsupportedCharPattern,
            int maxUnsupportedCharNum) {
        // Null and empty input are both rejected before any regex work.
        if(org.apache.commons.lang.StringUtils.isEmpty(input)) {
            LOG.info("[Smartidea]Input is empty!" + input);
            return ValidationResult.buildError("内容不能为空");
        }

        // The pattern must have a capture group, since group(1) is read as the placeholder name.
        Matcher extractBraceMatcher = extractBracePattern.matcher(input);
        // 检查是否有非法的替换内容，并提出可用的替换内容
        int braceCount = 0;
        StringBuffer sb = new StringBuffer();
        // Text between matches is copied into sb as it stands. An allowed placeholder is replaced
        // with nothing, so it is cut out.
        while(extractBraceMatcher.find()) {
            braceCount ++;
            if(validBracePropertySet.contains(extractBraceMatcher.group(1))) {
                extractBraceMatcher.appendReplacement(sb, "");
            } else {
                extractBraceMatcher.appendReplacement(sb, null);
            }
        }
        // 不允许存在的{}个数
        if(braceCount > maxBraceNum) {
            LOG.info("[Smartidea]Input brace is out of range!" + input);
            return ValidationResult.buildError("变量数量超限");
        }
        // 完善匹配结果
        extractBraceMatcher.appendTail(sb);
        // 去除多余的空格和开头结尾的空格
        String removeBraceKeyword = sb.toString().trim().replaceAll("\\s+", " ");
        // 不允许{}存在
        Matcher isBraceIncludeMatcher = isBraceIncludePattern.matcher(removeBraceKeyword);
        // Any brace still present was not removed as an allowed placeholder, for example "{foo}"
        // when foo is not in the pattern.
        if(isBraceIncludeMatcher.find()) {
            LOG.info("[Smartidea]Input has invalid property!" + input);
            return ValidationResult.buildError("使用了无效的变量");
        }
        // 不允许包含非法内容
        if(unsupportedCharPattern != null) {
            Matcher containsInvalidPatternMatcher = unsupportedCharPattern.matcher(removeBraceKeyword);
            if(containsInvalidPatternMatcher.find()) {
                LOG.info("[Smartidea]Input contains invalid char!" + input);
                return ValidationResult.buildError("输入中不能包含特殊字符");
            }
        }
        // 仅支持maxUnsupportedCharNum个非花括号内容
        try {
            // Weighted length, for example "a b中": a=1, space=3 (one GBK byte but not a letter),
            // b=1, 中=2, giving 7.
            int wordLen = getGBKLen(removeBraceKeyword);
            if(wordLen > maxUnsupportedCharNum) {
                LOG.info("[Smartidea]Input out of length! "+ input);
                return ValidationResult.buildError("输入过长，最多" + maxUnsupportedCharNum + "个字符");
            }
        } catch (UnsupportedEncodingException e) {
            LOG.info("[Smartidea]Input string encoding unsupported! " + input);
            return ValidationResult.buildError("输入编码错误");
        }
        return ValidationResult.buildSuccess();
    }

    /**
     * 获取长度
     * 计算规则，字母、数字、-和下划线长度为1，GBK编码为两字节的字符长度为2，其余字符长度为3
     * 
     * @param original
     * @return
     * @throws UnsupportedEncodingException
     */
    private static int getGBKLen(String original) throws UnsupportedEncodingException {
        // 字母、数字、-和下划线的长度为1
        // GBK编码为两字节的字符长度为2
        // 其余字符的长度为3
        int length = 0;
        // Null or empty input measures 0.
        if(original != null && !original.equals("")) {
            char[] ch = original.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                if (isNeedAlph(c)) {
                    length++;
                } else if (String.valueOf(c).getBytes("GBK").length == 2) {
                    length += 2;
                } else {
                    length += 3;
                }
            }
        }
        return length;
    }

    /**
     * 判断输入是否是字母、数字、-和下划线
     * 
     * @param c
     * @return
     */
    private static boolean isNeedAlph(char c) {
        // Only ASCII ranges are accepted; full-width letters and digits return false.
        if (c >= 'a' && c <= 'z') {
            return true;
        }
        if (c >= 'A' && c <= 'Z') {
            return true;
        }
        if (c >= '0' && c <= '9') {
            return true;
        }
        if (c == '-') {
            return true;
        }
        if (c == '_') {
            return true;
        }
        return false;
    }
    /**
     * 根据创意模板元素获取花括号匹配正则 "\\{(" + property1 + "|" + property2 + ")\\}"
     * @param propertiesSet
     * @return
     */
    public static String getExtractBracePatternString(Set<String> propertiesSet) {
        // For names a and b this yields \{(a|b)\}, matching "{a}" or "{b}". Names are joined
        // unescaped, so regex metacharacters in a name act as regex syntax.
        return "\\{("+ org.apache.commons.lang.StringUtils.join(propertiesSet, "|") + ")\\}";
    }

    /**
     * The sample holds only digits, CJK characters and a full-width comma, all allowed by
     * templateParamPattern, so it prints pass.
     */
    public static void main(String[] args) {
        String test = "123哈哈，";
        Matcher containsInvalidPatternMatcher = templateParamPattern.matcher(test);
        if(containsInvalidPatternMatcher.find()) {
            System.out.println("输入中不能包含特殊字符");
        } else {
            System.out.println("pass");
        }
    }
}
