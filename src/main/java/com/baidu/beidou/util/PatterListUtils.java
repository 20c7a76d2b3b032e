package com.baidu.beidou.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Comma separated regular expressions to a list of patterns.
 */
public class PatterListUtils {

    /**
     * "a.*, b" gives the patterns "a.*" and "b"; null or blank gives null (no filter).
     */
    public static List<Pattern> asPatternList(String commaDelim) {
        if (commaDelim == null || commaDelim.trim().length() == 0) {
            return null;
        }
        List<Pattern> result = new ArrayList<Pattern>();
        for (String part : commaDelim.split(",")) {
            part = part.trim();
            if (part.length() > 0) {
                result.add(Pattern.compile(part));
            }
        }
        return result;
    }
}
