/*
 * Writes pipe-delimited info lines for recommendation monitoring: per-thread timing, word filter
 * inputs, recommended summaries and patterns, accepted or withdrawn recommendations, and price
 * recommendations. Each method builds one line with a fixed "{operate}-..." tag followed by
 * userId, tradeId and its own values, separated by "|"; the by-type methods can write two lines.
 * startTiming must run on the same thread before endTiming, because the start time lives in a
 * ThreadLocal. The class is abstract and has only static members.
 */
package com.baidu.beidou.atleft.util;

import com.baidu.beidou.atleft.bo.CproGroupAtleft;
import com.baidu.beidou.atleft.constant.AtLeftConstant;
import com.baidu.beidou.atleft.rpc.ir.params.Id2WordRespResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * class of AtLeft推荐词监控util
 * 
 */
public abstract class AtLeftRecommendWordsMonitorUtil {

    private static final Log logger = LogFactory.getLog(AtLeftRecommendWordsMonitorUtil.class);

    private static final String fieldDelimiter = "|";

    /**
     * Holds the start time per thread, so concurrent requests do not overwrite each other's
     * timing. The value stays set after endTiming, so a later endTiming with no new startTiming
     * measures from the old start.
     */
    private final static ThreadLocal<Long> logStart = new ThreadLocal<Long>();

    public static void startTiming() {
        long start = System.currentTimeMillis();
        logStart.set(start);
    }

    public static void endTiming(String operate, Integer userId) {
        long end = System.currentTimeMillis();
        // Requires a prior startTiming on this thread; with none, get() returns null and longValue
        // throws a NullPointerException.
        end = end - logStart.get().longValue();

        // Example: operate "query", userId 12 and 35 ms elapsed give "Timing-query:[12],35".
        StringBuilder lb = new StringBuilder();
        lb.append("Timing-");
        lb.append(operate);
        lb.append(":[");
        lb.append(userId);
        lb.append("],");
        lb.append(end);
        logger.info(lb.toString());
    }

    public static void monitorAtWordsFilter(Integer userId, Integer tradeId, String includeWords,
            String excludeWords) {

        StringBuilder lb = new StringBuilder();
        // A null userId, tradeId or word string is appended by StringBuilder as the text "null".
        lb.append("{operate}-AtWordsFilter:");
        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(includeWords);
        lb.append(fieldDelimiter);
        lb.append(excludeWords);

        logger.info(lb.toString());
    }

    public static void monitorRecommendSummary(boolean isRaw, Integer userId, Integer tradeId,
            String businessKeywords, String url, int count) {

        StringBuilder lb = new StringBuilder();
        // isRaw only selects the tag, plain or marked "(filter ktcycle)"; the fields that follow
        // are the same either way.
        if (isRaw) {
            lb.append("{operate}-RecommendSummary:");
        } else {
            lb.append("{operate}-RecommendSummary(filter ktcycle):");
        }

        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(businessKeywords);
        lb.append(fieldDelimiter);
        // A null url leaves an empty field, so the field count stays fixed. Example: userId 5,
        // tradeId 3, keywords "shoes", url null and count 7 give
        // "{operate}-RecommendSummary:5|3|shoes||7".
        if (url != null) {
            lb.append(url);
        }
        lb.append(fieldDelimiter);
        lb.append(count);

        logger.info(lb.toString());
    }

    public static void monitorRecommendPattern(boolean isRaw, Integer userId, Integer tradeId,
            String businessKeywords, String url, int count, Integer summaryId) {

        StringBuilder lb = new StringBuilder();
        if (isRaw) {
            lb.append("{operate}-RecommendPattern:");
        } else {
            lb.append("{operate}-RecommendPattern(filter ktcycle):");
        }

        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(businessKeywords);
        lb.append(fieldDelimiter);
        if (url != null) {
            lb.append(url);
        }
        lb.append(fieldDelimiter);
        lb.append(count);
        lb.append(fieldDelimiter);
        // summaryId is the extra last field compared with monitorRecommendSummary.
        lb.append(summaryId);

        logger.info(lb.toString());
    }

    public static void monitorAcceptRecommend(Integer userId, Integer tradeId, int count) {
        StringBuilder lb = new StringBuilder();
        lb.append("{operate}-acceptRecomend:");
        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(count);

        logger.info(lb.toString());
    }

    public static void monitorAcceptRecommendByType(Integer userId, Integer tradeId,
            List<CproGroupAtleft> wordList) {

        if (CollectionUtils.isEmpty(wordList)) {
            return;
        }

        int summaryCount = 0;
        int patCount = 0;
        // Words whose type is neither summary nor pattern are counted in neither total. Each
        // element needs a non-null atwordType, since intValue is called on it.
        for (CproGroupAtleft l : wordList) {
            if (l.getAtwordType().intValue() == AtLeftConstant.ATLEFT_SUMMARY_WORD) {
                summaryCount++;
            } else if (l.getAtwordType().intValue() == AtLeftConstant.ATLEFT_PATTERN_WORD) {
                patCount++;
            }
        }

        StringBuilder lb = new StringBuilder();
        // Each kind is logged only when its count is above zero, so a list of only pattern words
        // yields just the pattern line.
        if (summaryCount > 0) {
            lb.append("{operate}-acceptRecomendSummary:");
            lb.append(userId);
            lb.append(fieldDelimiter);
            lb.append(tradeId);
            lb.append(fieldDelimiter);
            lb.append(summaryCount);

            logger.info(lb.toString());
        }

        if (patCount > 0) {
            // Clears the builder so the pattern line does not carry the summary line's text.
            // Example: two summary words and one pattern word give
            // "{operate}-acceptRecomendSummary:u|t|2" and then
            // "{operate}-acceptRecomendPattern:u|t|1".
            lb.delete(0, lb.length());
            lb.append("{operate}-acceptRecomendPattern:");
            lb.append(userId);
            lb.append(fieldDelimiter);
            lb.append(tradeId);
            lb.append(fieldDelimiter);
            lb.append(patCount);

            logger.info(lb.toString());
        }

    }

    public static void monitorAcceptRecommendBack(Integer userId, Integer tradeId, int count) {
        StringBuilder lb = new StringBuilder();
        lb.append("{operate}-acceptRecomend(delete):");
        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(count);

        logger.info(lb.toString());
    }

    public static void monitorAcceptRecommendBackByType(Integer userId, Integer tradeId,
            List<Id2WordRespResult.IdName> toDelList) {

        if (CollectionUtils.isEmpty(toDelList)) {
            return;
        }

        int summaryCount = 0;
        int patCount = 0;
        // Counts the same way as monitorAcceptRecommendByType, but reads getType from each IdName
        // being removed and writes "(delete)" tags.
        for (Id2WordRespResult.IdName l : toDelList) {
            if (l.getType().intValue() == AtLeftConstant.ATLEFT_SUMMARY_WORD) {
                summaryCount++;
            } else if (l.getType().intValue() == AtLeftConstant.ATLEFT_PATTERN_WORD) {
                patCount++;
            }
        }

        StringBuilder lb = new StringBuilder();
        if (summaryCount > 0) {
            lb.append("{operate}-acceptRecomendSummary(delete):");
            lb.append(userId);
            lb.append(fieldDelimiter);
            lb.append(tradeId);
            lb.append(fieldDelimiter);
            lb.append(summaryCount);

            logger.info(lb.toString());
        }

        if (patCount > 0) {
            lb.delete(0, lb.length());
            lb.append("{operate}-acceptRecomendPattern(delete):");
            lb.append(userId);
            lb.append(fieldDelimiter);
            lb.append(tradeId);
            lb.append(fieldDelimiter);
            lb.append(patCount);

            logger.info(lb.toString());
        }

    }

    public static void monitorPriceRecommend(Integer userId, Integer tradeId, int value) {
        StringBuilder lb = new StringBuilder();
        lb.append("{operate}-priceRecommend:");
        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(value);

        logger.info(lb.toString());
    }

    public static void monitorAcceptPriceRecommend(Integer userId, Integer tradeId, int value) {
        StringBuilder lb = new StringBuilder();
        lb.append("{operate}-priceAcceptRecommend:");
        lb.append(userId);
        lb.append(fieldDelimiter);
        lb.append(tradeId);
        lb.append(fieldDelimiter);
        lb.append(value);
        logger.info(lb.toString());
    }

    /**
     * Only writes a fixed "rotate log" line; LoatAtLeftWhiteListTask calls it before reloading the
     * white list.
     */
    public static void rotateLog() {
        logger.info("rotate log");
    }
}
