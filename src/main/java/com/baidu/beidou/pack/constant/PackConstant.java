/*
 * Groups the pack module's constants: DAS sync status flags, string error codes returned when pack
 * limits or rules are broken, and the minimum and maximum length for an advanced pack name. The
 * nested holders expose only compile-time constants, so callers read them as
 * PackConstant.ERROR_CODE.NAME without creating any object.
 */
package com.baidu.beidou.pack.constant;

/**
 * Final with a private constructor, so it is neither subclassed nor instantiated.
 */
public final class PackConstant {

    /**
     * The private constructor keeps the constant holder from being instantiated.
     */
    private PackConstant() {
    }

    /**
     * DAS 状态
     */
    public final class DAS_STATUS {

        /** 同步 DAS */
        public static final int SYNC_TO_DAS = 0;

        /** 未同步 DAS */
        public static final int NOT_SYNC_TO_DAS = 1;
    }

    /**
     * 错误码
     */
    public final class ERROR_CODE {
        /**
         * ERROR_CODE is an inner, not static, class, yet its constants are still reached through
         * the class name alone; this private constructor blocks instances of the holder itself.
         */
        private ERROR_CODE() {
        }

        /** 关键词包数量超过最大数量 */
        public static final String WORD_PACK_OVER_MAX_NUM =
                "word.pack.over.max.num";

        /** 单个关键词包里关键词数量超过最大数量 */
        public static final String WORD_PACK_KEYWORD_OVER_MAX_NUM =
                "word.pack.keyword.over.max.num";

        /** 关键包名词重复 */
        public static final String WORD_PACK_NAME_DUPLICATED =
                "word.pack.name.duplicated";

        /** 关键包名称长度超过最大限制 */
        public static final String WORD_PACK_NAME_LENGTH_OVER_MAX =
                "word.pack.name.length.over.max";

        /** 不允许修改商务人员创建的关键词包 */
        public static final String WORD_PACK_FORBIDDEN_TO_UPDATE =
                "word.pack.forbidden.to.update";

        /*高级关键词包相关*/
        /** word包或url包总数超过单个高级关键词包中的最大值 */
        public static final String ADVANCED_PACK_IT_OVER_MAX_NUM =
                "errors.advancedPack.it.max";
        /** 高级关键词包总数超出配额 */
        public static final String ADVANCED_PACK_KT_OVER_MAX_NUM =
                "errors.advancedPack.kt.max";
        /** 给高级关键词包添加关键词时将超过关键词上限 */
        public static final String ADVANCES_PACK_ADD_KEYWORD_OVER_MAX_NUM =
                "errors.advancedPack_add.keyword.over.max.num";
        /** 高级关键词包中已存在关键词 */
        public static final String ADVANCES_PACK_KEYWORDS_EXIST =
                "errors.advancedPack.keywords.exist";
        /** 不存在关键词包 */
        public static final String ADVANCES_PACK_NO_KEYWORD_PACK =
                "errors.advancedPack.no.keyword.pack";
        /** 高级关键词包空间不够 */
        public static final String ADVANCES_PACK_NOT_ENOUGH_SPACE =
                "errors.advancedPack.not.enough.space";
    }

    /** 高级关键词包名称最小长度 */
    public static final int ADVANCED_PACK_NAME_MIN_LENGTH = 1;

    /** 高级关键词包名称最大长度 */
    public static final int ADVANCED_PACK_NAME_MAX_LENGTH = 30;

}
