/*
 * Validates product filter conditions and reports each failing one as a ValidationResult.
 * filterInvalidProductFilterCondition walks the list in order and stops, per condition, at the
 * first stage that fails. The name must be one of the allowed properties, the operation must be
 * allowed for the condition's type, and the value must pass the check for that type. The value
 * checks are public helpers that return a success or error result instead of throwing. The between
 * check splits the value on a comma and reuses the number or decimal check for each bound, and
 * text length is measured by getGBKLen rather than by character count.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.util.SmartIdeaStringUtils;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.vo.ValidationResult;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 对筛选条件进行校验
 * ClassName: ProductFilterValidationUtil
 */
public class ProductFilterValidationUtil {
    // 文本过滤正则表达
    private static final String PRODUCT_FILTER_TEXT_REG = "[^a-zA-Z0-9\\.\\+\\#\\/\\ \\-\u4e00-\u9fa5]";

    // ID过滤正则表达
    private static final String PRODUCT_FILTER_ID_REG = "[^a-zA-Z0-9]";

    // 文本过滤正则
    private static final Pattern PRODUCT_FILTER_TEXT_PATTERN = Pattern
        .compile(PRODUCT_FILTER_TEXT_REG);

    // ID过滤正则
    private static final Pattern PRODUCT_FILTER_ID_PATTERN = Pattern
        .compile(PRODUCT_FILTER_ID_REG);

    // 文本最大长度数
    private static final int MAX_TEXT_LENGTH = 20;

    // 数字、小数列分隔符
    private static final String NUMBER_DECIMAL_BETWEEN_SEPERATOR_REG = ",";

    // 数字的最大值
    private static final int MAX_NUMBER = 100000000;

    // 数字的最小值
    private static final int MIN_NUMBER = 0;

    // 小数的最大值
    private static final float MAX_DECIMAL = 100000000;

    // 小数的最小值
    private static final float MIN_DECIMAL = 0;

    // ID的最大长度
    private static final int MAX_ID_LENGTH = 60;
    
    // 错误结果集对象“name”字段标识符
    private static final String ERROR_FIELD_NAME = "name";
    /**
     * Field identifiers put into error results so the page can tell which part of a condition
     * failed.
     */
    private static final String ERROR_FIELD_TYPE = "type";
    private static final String ERROR_FIELD_OPERATION = "operation";
    private static final String ERROR_FIELD_VALUE = "value";

    /**
     * 校验筛选条件，返回错误条件的集合，如果结果集合为空列表，则表示没有错误条件
     *
     * @param   现在的筛选条件
     * @return  错误数据对象集合
     */
    public static List<ValidationResult> filterInvalidProductFilterCondition(Set<String> filterPropertiesSet, List<ProductFilterCondition> filterConditions){
        // A null or empty list yields an empty list, which callers read as no errors.
        List<ValidationResult> resultList = ValidationResult.buildList();
        if(CollectionUtils.isEmpty(filterConditions)){
            return resultList;
        }else{
            ValidationResult result;
            
            for (int index = 0; index < filterConditions.size(); index++) {
                String name = filterConditions.get(index).getName();
                int type = filterConditions.get(index).getType();
                String operation = filterConditions.get(index).getOperation();
                String value = filterConditions.get(index).getValue();
            
                // Checks run in a fixed order and only the first failing stage is reported for a
                // condition, so a wrong name hides a wrong operation or value.
                if(!SmartIdeaStringUtils.isValidProductFilter(filterPropertiesSet, name)){
                    resultList.add(ValidationResult.buildError(index, ERROR_FIELD_NAME,"不存在该筛选条件名称"));
                } else if (!isValidOperation(type, operation)){
                    // Name and operation errors are built here with the condition's index; value
                    // errors are added as the helpers return them.
                    resultList.add(ValidationResult.buildError(index, ERROR_FIELD_OPERATION,"逻辑规则不正确"));
                } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_TEXT){
                    result = isValidText(value);
                    if (!isSuccess(result)) {
                        resultList.add(result);
                    }
                } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_NUMBER){
                    // For numbers a 'between' operation expects two bounds in one value, e.g.
                    // '10,20'; any other allowed operation expects a single integer.
                    if(operation.equals("between")){
                        result = isValidBetween(value, true);
                        if (!isSuccess(result)) {
                            resultList.add(result);
                        }
                    }else{
                        result = isValidNumber(value);
                        if (!isSuccess(result)) {
                            resultList.add(result);
                        }
                    }
                } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_DECIMAL){
                    if(operation.equals("between")){
                        result = isValidBetween(value, false);
                        if (!isSuccess(result)) {
                            resultList.add(result);
                        }
                    }else{
                        result = isValidDecimal(value);
                        if (!isSuccess(result)) {
                            resultList.add(result);
                        }
                    }
                } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_ID){
                    result = isValidID(value);
                    if (!isSuccess(result)) {
                        resultList.add(result);
                    }
                } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_URL){
                    // isValidOperation accepts any operation for the URL type, but this stage
                    // still rejects every URL condition with a type error.
                    resultList.add(ValidationResult.buildError(index, ERROR_FIELD_TYPE,"不允许操作该逻辑规则"));
                } else {
                    // Types outside the five known ones also pass isValidOperation and are
                    // rejected here.
                    resultList.add(ValidationResult.buildError(index, ERROR_FIELD_TYPE,"不允许操作该逻辑规则"));
                }
            }
        }
        
        return resultList;
    }

    // 判断逻辑是否有效
    private static boolean isValidOperation(int type, String operation) {
        // Each known type is checked against its own array of allowed operations in
        // SmartIdeaConstant.OPERATION; the URL type and unknown types fall through and are
        // accepted.
        if (type == SmartIdeaConstant.PROD_FILTER_TYPE_TEXT) {
            if (!ArrayUtils.contains(SmartIdeaConstant.OPERATION.OPERATION_TEXT, operation)) {
                return false;
            }
        } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_NUMBER) {
            if (!ArrayUtils.contains(SmartIdeaConstant.OPERATION.OPERATION_NUMBER, operation)) {
                return false;
            }
        } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_DECIMAL) {
            if (!ArrayUtils.contains(SmartIdeaConstant.OPERATION.OPERATION_DECIMAL, operation)) {
                return false;
            }
        } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_ID) {
            if (!ArrayUtils.contains(SmartIdeaConstant.OPERATION.OPERATION_ID, operation)) {
                return false;
            }
        } else if (type == SmartIdeaConstant.PROD_FILTER_TYPE_URL) {
            // TODO 暂时没想到列表的校验，先默认全部是允许的，因为没有下拉这个控件。
        }
        return true;
    }

    /**
     * 校验文本合法性
     *
     * @param   内容
     * @return  状态0是成功
     */
    public static final ValidationResult isValidText(String input) {
        // 检测文本是否能为空
        if (StringUtils.isBlank(input)) {
            // Blank means null, empty or whitespace only.
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容不能为空");
        }

        // 清理回车，先处理掉回车，否则后面的问题更多
        input = input.trim().replaceAll("\\s+", " ");

        // 检测不合法字符串, 在\.\-前提下过滤字符串
        Matcher wrongMat = PRODUCT_FILTER_TEXT_PATTERN.matcher(input);
        // After trimming and collapsing whitespace runs into one space, any character other than
        // an ASCII letter or digit, '.', '+', '#', '/', space, '-' or a character in U+4E00 to
        // U+9FA5 fails. The collapse keeps tabs and line breaks from counting as special
        // characters, and the cleaned text stays local to this method.
        if (wrongMat.find()) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容中不能包含特殊字符");
        }

        try {
            // The limit is 20 by getGBKLen, so ten two-byte GBK characters fill it, while 'ab cd'
            // counts 1+1+3+1+1 = 7 because a space counts 3.
            if (getGBKLen(input) > MAX_TEXT_LENGTH) {
                return ValidationResult.buildError(ERROR_FIELD_VALUE, "单个词过长，最多" + MAX_TEXT_LENGTH
                    + "个字符或" + MAX_TEXT_LENGTH / 2 + "个汉字");
            }
        } catch (UnsupportedEncodingException e) {
            // Raised when the platform has no GBK charset.
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "筛选词编码解析失败");
        }

        return ValidationResult.buildSuccess();
    }

    /**
     * 如果是BETWEEN逻辑，则值格式输入为逗号分隔的两个元素
     *
     * @param   input 
     * @param   isNumber 是否为数字类型的值
     * @return  ValidationResult 
     */
    public static final ValidationResult isValidBetween(String input, boolean isNumber) {
        // 检测内容是否为空
        if (StringUtils.isEmpty(input)) {
            // Only an empty value fails here; a value of spaces goes on and fails in the number
            // checks.
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容不能为空");
        }

        // 分割成指定数量的数组
        String[] textArray = input.split(NUMBER_DECIMAL_BETWEEN_SEPERATOR_REG);
        // A value made only of commas, such as ',,', splits to an empty array.
        if (textArray == null || textArray.length == 0) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容不能为空");
        }

        // 格式是否为指定数字数组
        if (textArray.length != 2) {
            // String.split drops trailing empty pieces, so '10,' gives one piece and '1,2,3' gives
            // three; both are rejected.
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "区间条件格式错误");
        }

        // 检测各个前后是否为数字
        if (isNumber) {
            // 整型验证
            ValidationResult resultFrom = isValidNumber(textArray[0]);
            // Each bound must pass the single-value check on its own, and the first failing
            // bound's error is returned.
            if (!isSuccess(resultFrom)) {
                return resultFrom;
            }

            ValidationResult resultTo = isValidNumber(textArray[1]);
            if (!isSuccess(resultTo)) {
                return resultTo;
            }

            // 验证from to 的大小
            int numberFrom; // 前面的整型数
            int numberTo; // 后面的整型数
            // The bounds are parsed again to compare them; from must be strictly less than to, so
            // '10,20' passes while '20,10' and '10,10' fail.
            try {
                numberFrom = Integer.parseInt(textArray[0]);
                numberTo = Integer.parseInt(textArray[1]);
            } catch (NumberFormatException e) {
                return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容应该是有效数字");
            }
            if (numberFrom >= numberTo) {
                return ValidationResult.buildError(ERROR_FIELD_VALUE, "前面的数字应小于后面");
            }
        } else {
            // 浮点数验证
            ValidationResult resultFrom = isValidDecimal(textArray[0]);
            if (!isSuccess(resultFrom)) {
                return resultFrom;
            }

            ValidationResult resultTo = isValidDecimal(textArray[1]);
            if (!isSuccess(resultTo)) {
                return resultTo;
            }

            // 验证from to的大小
            float decimalFrom; // 前面的浮点数
            float decimalTo; // 后面的浮点数
            // Decimal bounds follow the same rule, each with at most two decimal places, e.g.
            // '0.5,1.25' passes and '1.5,1.50' fails as equal.
            try {
                decimalFrom = Float.parseFloat(textArray[0]);
                decimalTo = Float.parseFloat(textArray[1]);
            } catch (NumberFormatException e) {
                return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容应该是有效数字");
            }
            if (decimalFrom >= decimalTo) {
                return ValidationResult.buildError(ERROR_FIELD_VALUE, "前面的数字应小于后面");
            }
        }
        return ValidationResult.buildSuccess();
    }

    /**
     * 检验整型
     *
     * @param   input
     */
    public static final ValidationResult isValidNumber(String input) {
        // 检测内容是否为空
        if (StringUtils.isEmpty(input)) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容不能为空");
        }

        // 转成整型，验证是否含有异常
        int number;
        try {
            // Integer.parseInt rejects fractions and values outside the int range, e.g. '1.5' or
            // '3000000000'.
            number = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容应该是有效数字");
        }

        // 数值范围是否限定
        if (number <= MIN_NUMBER || number > MAX_NUMBER) {
            // Zero and negatives are rejected, so the allowed range is 1 to 100,000,000 inclusive.
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "数值应在1到100,000,000之间");
        }

        return ValidationResult.buildSuccess();
    }

    /**
     * 检验浮点数
     *
     * @param   input
     */
    public static final ValidationResult isValidDecimal(String input) {
        // 检测内容是否为空
        if (StringUtils.isEmpty(input)) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容不能为空");
        }

        // 转成浮点数，验证是否含有异常
        float decimal;
        try {
            // The value must parse as a float first; the format checks below then look at the
            // original string.
            decimal = Float.parseFloat(input);
        } catch (NumberFormatException e) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容应该是有效数字");
        }

        // 检验小数的精度
        try {
            // Only a value with a dot has its format checked: '12.34' passes, '12.345' fails on
            // precision, and '.5' fails for an empty integer part. '5.' fails because split drops
            // the empty trailing piece and leaves one part.
            if (input.contains(".")) {
                String[] parts = input.split("\\.");
                if(parts.length != 2){
                    return ValidationResult.buildError(ERROR_FIELD_VALUE, "输入小数非法");
                }
                if (parts[1].length() > 2) {
                    return ValidationResult.buildError(ERROR_FIELD_VALUE, "输入小数精度非法");
                }
                if(parts[0].length() < 1){
                    return ValidationResult.buildError(ERROR_FIELD_VALUE, "输入小数非法");
                }
            }
        } catch (Exception e) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容应该是有效数字");
        }

        // 数值范围是否限定
        if (decimal <= MIN_DECIMAL || decimal > MAX_DECIMAL) {
            // Zero is excluded, and with the two-digit limit the smallest accepted dotted value is
            // 0.01; the largest is 100,000,000.
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "数值应在0.01到100,000,000之间");
        }

        return ValidationResult.buildSuccess();
    }

    /**
     * 检验ID
     *
     * @param   input 输入的内容
     */
    public static final ValidationResult isValidID(String input) {
        // 检测内容是否为空
        if (StringUtils.isEmpty(input)) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容不能为空");
        }

        // 检测不合法字符串, 只允许字母和数字
        Matcher wrongMat = PRODUCT_FILTER_ID_PATTERN.matcher(input);
        // Only ASCII letters and digits are allowed, so '-', '_' and spaces are rejected.
        if (wrongMat.find()) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容中不能包含特殊字符");
        }

        // Length is counted in Java chars, not bytes; 60 is the most allowed.
        if (input.length() > MAX_ID_LENGTH) {
            return ValidationResult.buildError(ERROR_FIELD_VALUE, "内容长度不能超过" + MAX_ID_LENGTH + "个字符");
        }

        return ValidationResult.buildSuccess();
    }

    /**
     * 获取字符串的长度
     *
     * @param   orignal
     * @return  字母、数字、'-'和'_'按一个字节算，GBK双字节字符按两个字节算，其余按三个字节算
     */
    public static int getGBKLen(String orignal) throws UnsupportedEncodingException {
        // Null and the empty string both count 0.
        if (orignal == null || orignal.equals("")) {
            return 0;
        }
        char[] ch = orignal.toCharArray();
        int length = 0;

        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // ASCII letters, digits, '-' and '_' count 1, a character that encodes to two bytes in
            // GBK counts 2, and everything else counts 3, including other ASCII marks such as '.'
            // or space. E.g. '手机-x1' counts 2+2+1+1+1 = 7.
            if (isNeedAlph(c)) {
                length++;
            } else if (String.valueOf(c).getBytes("GBK").length == 2) {
                length += 2;
            } else {
                length += 3;
            }

        }
        return length;

    }

    /**
     * 判断字符是否为字母、数字、'-'或'_'
     * 
     * @param c
     * @return
     */
    private static boolean isNeedAlph(char c) {
        // Only ASCII ranges are tested, so full-width letters and digits do not count here.
        if (c >= 'a' && c <= 'z') {
            return true;
        } else if (c >= 'A' && c <= 'Z') {
            return true;
        } else if (c >= '0' && c <= '9') {
            return true;
        } else if (c == '-') {
            return true;
        } else if (c == '_') {
            return true;
        }
        return false;
    }

    private static boolean isSuccess(ValidationResult result) {
        // A status of 0 marks success in the results the helpers build.
        return result.getStatus() == 0;
    }
}
