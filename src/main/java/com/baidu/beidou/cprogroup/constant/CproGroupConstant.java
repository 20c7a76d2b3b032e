package com.baidu.beidou.cprogroup.constant;

/**
 * Group constants: flags stored in the group tables, limits and price range (prices in cents).
 */
public class CproGroupConstant {

    /** cprogroup.is_smart */
    public static final int IS_SMART_FALSE = 0;
    public static final int IS_SMART_TRUE = 1;

    /** smartidea_product_filter.is_empty */
    public static final int IS_EMPTY_FALSE = 0;
    public static final int IS_EMPTY_TRUE = 1;

    /** Days a keyword-targeting (QT) group looks back; the values a user may choose. */
    public static final Integer[] GROUP_KT_ALIVEDAYS = new Integer[] { 7, 15, 30, 60, 90 };
    public static final int GROUP_KT_ALIVEDAYS_DEFAULT = 30;

    /** Days a deleted group can still be resumed. */
    public static final int GROUP_DEL_PROTECTION = 30;

    /** Groups (not deleted) a plan may hold. */
    public static final int GROUP_ALL_MAX_NUM = 2000;

    /** UI state names, indexed by the view state of StateConvertUtils.convertGroupToStateView. */
    public static final String[] GROUP_UI_STATE_NAME = new String[] { "available", "hang", "delete",
            "non-begin", "end", "plan-hang", "plan-delete" };

    /** Keywords of a group, own words and words of its word packs together. */
    public static final int KT_KEYWORDS_ALL_MAX_NUM = 5000;

    /** Type of an entry of the exclusion list. */
    public static final int EXCLUDE_WORD = 1;
    public static final int EXCLUDE_WORD_PACK = 2;

    public static final int GROUP_EXCLUDE_KEYWORD_MAX_NUM = 1000;
    public static final int GROUP_EXCLUDE_WORD_PACK_MAX_NUM = 10;

    /** Packs linked to one group: all types, word packs, advanced packs. */
    public static final int GROUP_PACK_MAX_NUM = 100;
    public static final int GROUP_WORD_PACK_MAX_NUM = 10;
    public static final int GROUP_ADVANCED_PACK_MAX_NUM = 10;

    /** Word packs of a user and words of one word pack. */
    public static final int USER_WORD_PACK_MAX_NUM = 200;
    public static final int WORD_PACK_KEYWORD_MAX_NUM = 1000;

    /** cprogroupvt.relatetype */
    public static final int GROUP_VT_INCLUDE_CROWD = 0;
    public static final int GROUP_VT_EXCLUDE_CROWD = 1;
    public static final int GROUP_VT_EXCLUDE_CROWD_MAX_NUM = 100;

    /** Apps excluded from one group. */
    public static final int APPFILTER_ALL_MAX_NUM = 500;

    /** Searches a site needs before its display types and sizes count as supported. */
    public static final int SITE_DISPLAY_TYPE_BY_SRCHS_THRESHOLD = 100;
    public static final int SITE_SUPPORTED_SIZE_BY_SRCHS_THRESHOLD = 100;

    /** Traffic type asked from keyword recommendation. */
    public static final int TRAFFIC_TYPE_NOVA = 1;

    /** Price range of a pack or interest price, in cents. */
    private static final int PRICE_MIN = 30;
    private static final int PRICE_MAX = 99999;

    /**
     * @return {min, max} price in cents
     */
    public static int[] priceRange() {
        return new int[] { PRICE_MIN, PRICE_MAX };
    }

    /**
     * @return whether price (cents) lies in the price range
     */
    public static boolean isValidPriceValueRange(Integer price) {
        return price != null && price >= PRICE_MIN && price <= PRICE_MAX;
    }

    /**
     * Keywords (cprokeyword).
     */
    public static class Keyword {
        public static final int MAX_COUNT_PER_GROUP = 5000;
        public static final int MATCH_TYPE_BEIDOU_DEFAULT = 0;
        public static final int STATE_NORMAL = 0;
        public static final int STATE_PAUSE = 1;
        public static final int STATE_REFUSED = 2;
    }

    /**
     * Smart-idea keywords (smartidea_keyword.word_type).
     */
    public static class SmartIdeaKeyword {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_DEL_SHOWN = 1;
        public static final int MAX_KEYWORD_COUNT_PER_GROUP = 100;
        public static final int MAX_DEL_SHOWN_KEYWORD_COUNT_PER_GROUP = 1000;
    }
}
