/*
 * Holds string constants that name table columns. The top-level constants cover the identifier,
 * owner and audit columns. Each nested final class groups the names for one record kind. Every
 * member is a compile-time String constant, so code that refers to one gets the literal copied in
 * when it is compiled and must be recompiled when a value changes. The same literal is often
 * declared in several nested classes (for example "groupid" or "pack_id"). These copies are
 * independent, so editing one leaves the others unchanged.
 */
package com.baidu.beidou.common.bo;

public class Columns {
    public static final String ID = "id";
    public static final String GROUP_ID = "groupid";
    public static final String PLAN_ID = "planid";
    public static final String USER_ID = "userid";
    /**
     * Its literal "addtime" is the same one that the nested ADDTIME constants declare, so either
     * reference yields the same column name.
     */
    public static final String ADD_TIIME = "addtime";
    /**
     * ADD_USER, MOD_USER and MOD_TIME repeat literals that several nested classes also declare as
     * ADDUSER, MODUSER and MODTIME; MaybeModified has accessors with matching names.
     */
    public static final String ADD_USER= "adduser";
    public static final String MOD_USER = "moduser";
    public static final String MOD_TIME = "modtime";

    /**
     * Declares only price, weight and color; PRICE holds the same literal as
     * GroupInterestPrice.PRICE and AdvancedPackInterestPrice.PRICE.
     */
    public static final class Apple {
        public static final String PRICE = "price";
        public static final String WEIGHT = "weight";
        public static final String COLOR = "color";
    }

    /**
     * KEYWORDID, KEYWORD, WORDID and GROUPID hold the same literals as in SmartIdeaKeyword and
     * WordExcludeColumns; STATE is declared only here.
     */
    public static final class Cprokeyword {
        public static final String KEYWORDID = "keywordid";
        public static final String KEYWORD = "keyword";
        public static final String WORDID = "wordid";
        public static final String GROUPID = "groupid";
        public static final String STATE = "state";
    }

    /**
     * The first four names match Cprokeyword, but TYPE maps to "word_type", not to the plain
     * "type" used by GroupInterestPrice.TYPE and AdvancedPackInterestPrice.TYPE.
     */
    public static final class SmartIdeaKeyword {
        public static final String KEYWORDID = "keywordid";
        public static final String KEYWORD = "keyword";
        public static final String WORDID = "wordid";
        public static final String GROUPID = "groupid";
        public static final String TYPE = "word_type";
    }
    
    public static final class SmartIdeaProductFilter {
        public static final String IS_EMPTY = "is_empty";
        public static final String FILTER_CONDITION = "filter_condition";
    }

    /**
     * NAME here is "obj_name", unlike AdvancedPack.NAME and WordPackColumn.NAME, which are "name";
     * INFO shares "info" with BackTask.INFO.
     */
    public static final class TrashObject {
        public static final String OBJ_ID = "obj_id";
        public static final String OBJ_TYPE = "obj_type";
        public static final String NAME = "obj_name";
        public static final String INFO = "info";
    }

    /**
     * REF_PACK_ID and NAME hold the same literals as in WordPackColumn, and PACK_ID matches every
     * other PACK_ID here.
     */
    public static final class AdvancedPack {
        public static final String PACK_ID = "pack_id";
        public static final String REF_PACK_ID = "ref_pack_id";
        public static final String NAME = "name";
    }

    /**
     * The constant for "sub_pack_id" is named SUB_PACK_Id, in mixed case, and must be referenced
     * by exactly that name.
     */
    public static final class AdvancedPackRelation {
        public static final String APR_ID = "apr_id";
        public static final String PACK_ID = "pack_id";
        public static final String SUB_PACK_Id = "sub_pack_id";
        public static final String SUB_PACK_TYPE = "sub_pack_type";
    }

    /**
     * TARGET_TYPE holds "targettype" without an underscore, the same literal as
     * WordPackColumn.TARGETTYPE.
     */
    public static final class WordPack {
        public static final String PACK_ID = "pack_id";
        public static final String TARGET_TYPE = "targettype";
    }

    public static final class WordPackKeyword {
        public static final String PACK_ID = "pack_id";
    }

    /**
     * GPID is also declared, with the same literal, in AdvancedPackInterestPrice.
     */
    public static final class GroupPack {
        public static final String GPID = "gpid";
        public static final String PACK_ID = "pack_id";
        public static final String PACK_TYPE = "pack_type";
    }

    /**
     * Repeats the audit names under its own ADDTIME, ADDUSER, MODTIME and MODUSER constants;
     * APPSID is the only name not declared elsewhere in Columns.
     */
    public static final class AppExcludeColumns {
        public static final String APPSID = "appsid";
        public static final String GROUPID = "groupid";
        public static final String PLANID = "planid";
        public static final String ADDTIME = "addtime";
        public static final String ADDUSER = "adduser";
        public static final String MODTIME = "modtime";
        public static final String MODUSER = "moduser";
    }

    /**
     * Combines the keyword names from Cprokeyword with PATTERNTYPE, the plan and user ids, and the
     * four audit names.
     */
    public static final class WordExcludeColumns {
        public static final String KEYWORDID = "keywordid";
        public static final String KEYWORD = "keyword";
        public static final String WORDID = "wordid";
        public static final String PATTERNTYPE = "patterntype";
        public static final String GROUPID = "groupid";
        public static final String PLANID = "planid";
        public static final String USERID = "userid";
        public static final String ADDTIME = "addtime";
        public static final String ADDUSER = "adduser";
        public static final String MODTIME = "modtime";
        public static final String MODUSER = "moduser";
    }

    public static final class WordPackExcludeColumns {
        public static final String WPE_ID = "wpe_id";
        public static final String GROUPID = "groupid";
        public static final String PLANID = "planid";
        public static final String USERID = "userid";
        public static final String PACK_ID = "pack_id";
        public static final String ADDTIME = "addtime";
        public static final String ADDUSER = "adduser";
        public static final String MODTIME = "modtime";
        public static final String MODUSER = "moduser";
    }

    /**
     * Declares the same nine constants with the same literals as WordPackExcludeColumns, so a
     * change meant for both must be made in both.
     */
    public static final class TmpWordPackExcludeColumns {
        public static final String WPE_ID = "wpe_id";
        public static final String GROUPID = "groupid";
        public static final String PLANID = "planid";
        public static final String USERID = "userid";
        public static final String PACK_ID = "pack_id";
        public static final String ADDTIME = "addtime";
        public static final String ADDUSER = "adduser";
        public static final String MODTIME = "modtime";
        public static final String MODUSER = "moduser";
    }

    /**
     * ALIVEDAYS is the only name here that no other class declares; the rest repeat literals found
     * in WordPack, AdvancedPack and the audit columns.
     */
    public static final class WordPackColumn {
        public static final String PACK_ID = "pack_id";
        public static final String REF_PACK_ID = "ref_pack_id";
        public static final String NAME = "name";
        public static final String USERID = "userid";
        public static final String TARGETTYPE = "targettype";
        public static final String ALIVEDAYS = "alivedays";
        public static final String ADDTIME = "addtime";
        public static final String ADDUSER = "adduser";
        public static final String MODTIME = "modtime";
        public static final String MODUSER = "moduser";
    }

    /**
     * AdvancedPackInterestPrice declares IID, TYPE and PRICE with the same literals, plus GPID and
     * REF_PACK_ID.
     */
    public static final class GroupInterestPrice {
        public static final String GIP_ID = "gip_id";
        public static final String IID = "iid";
        public static final String TYPE = "type";
        public static final String PRICE = "price";
    }

    /**
     * ID, GROUP_ID, PLAN_ID and USER_ID repeat the top-level constants under the same names and
     * literals.
     */
    public static final class GroupMultiChainFilter {
        public static final String ID = "id";
        public static final String FILTER_TYPE = "filter_type";
        public static final String GROUP_ID = "groupid";
        public static final String PLAN_ID = "planid";
        public static final String USER_ID = "userid";
        public static final String CONTENT = "content";
    }

    public static final class AdvancedPackInterestPrice {
        public static final String APIP_ID = "apip_id";
        public static final String GPID = "gpid";
        public static final String IID = "iid";
        public static final String TYPE = "type";
        public static final String PRICE = "price";
        public static final String REF_PACK_ID = "ref_pack_id";
    }

    public static final class UserKeywordLimit {
        public static final String KEYWORD_NUM = "keyword_num";
        public static final String NUM_LIMIT = "num_limit";
        public static final String USER_STATE = "user_state";
    }

    public static final class KrRecycle {
        public static final String KRID = "krid";
        public static final String WORDID = "wordid";
        public static final String WORD = "word";
        public static final String SEEDWORD = "seedword";
        public static final String TAG = "tag";
    }

    /**
     * STAT_ID holds "statid" with no underscore.
     */
    public static final class RealtimeStat {
        public static final String STAT_ID = "statid";
    }

    public static final class VtUrl {
        public static final String URL = "url";
        public static final String PID = "pid";
    }

    /**
     * MOD_TIME repeats the top-level MOD_TIME literal "modtime"; SUB_TIME is "subtime".
     */
    public static final class BackTask {
        public static final String TASK_ID = "taskid";
        public static final String TASK_TYPE = "tasktype";
        public static final String OP_USERID = "opuserid";
        public static final String STATUS = "status";
        public static final String OP_IP = "opip";
        public static final String INFO = "info";
        public static final String SUB_TIME = "subtime";
        public static final String MOD_TIME = "modtime";
    }

    /**
     * MOD_TIME here is "modtime", whereas UserTag and UnitNaire use MODIFY_TIME, "modify_time",
     * which is a different column name.
     */
    public static final class UserInfoRemind {
        public static final String UNIT_REFUSE_CNT = "unit_refuse_cnt";
        public static final String PLAN_OFFLINE_CNT = "plan_offline_cnt";
        public static final String READ_FLAG = "read_flag";
        public static final String MOD_TIME = "modtime";
    }

    public static final class LivePromotionCookie {
        public static final String cookieId = "cookieid";
    }

    public static final class CproGroupAtLeft {
        public static final String ATLEFTID = "atleftid";
    }

    /**
     * TRADENAME1 and TRADENAME2, and KA_TRADE1 and KA_TRADE2, differ only in their trailing digit.
     */
    public static final class UserTrade {
        public static final String USERID = "userid";
        public static final String TRADEID = "tradeid";
        public static final String FIRST_TRADEID = "first_tradeid";
        public static final String TRADENAME1 = "tradename1";
        public static final String TRADENAME2 = "tradename2";
        public static final String KA_TRADE1 = "ka_trade1";
        public static final String KA_TRADE2 = "ka_trade2";
    }

    public static final class SmartIdeaTemplateElementConf {
        public static final String TEMPLATE_ID = "template_id";
        public static final String PROPERTY_MAPPING = "property_mapping";
    }
    public static final class AttachInfo {
        public static final String ATTACH_ID = "attach_id";
        public static final String ATTACH_TYPE = "attach_type";
        public static final String ATTACH_CONTENT = "attach_content";
    }
    public static final class TemplateElementUrl {
        public static final String TEMPLATE_ELEMENT_ID = "template_element_id";
        public static final String TARGET_URL = "target_url";
        public static final String WIRELESS_TARGET_URL = "wireless_target_url";
    }
    /**
     * TARGET_URL and WIRELESS_TARGET_URL repeat TemplateElementUrl. MC_ID and MC_VERSION_ID repeat
     * UnitTag and UnitNaire. WULIAOTYPE holds "wuliao_type".
     */
    public static final class OnlineUnit {
        public static final String WULIAOTYPE = "wuliao_type";
        public static final String TITLE = "title";
        public static final String DESCRIPTION1 = "description1";
        public static final String DESCRIPTION2 = "description2";
        public static final String SHOW_URL = "show_url";
        public static final String TARGET_URL = "target_url";
        public static final String PLAYER = "player";
        public static final String HEIGHT = "height";
        public static final String WIDTH = "width";
        public static final String ADTRADEID = "adtradeid";
        public static final String INTERACTIVE = "interactive";
        public static final String WIRELESS_SHOW_URL = "wireless_show_url";
        public static final String WIRELESS_TARGET_URL = "wireless_target_url";
        public static final String MC_ID = "mc_id";
        public static final String MC_VERSION_ID = "mc_version_id";
        public static final String FILE_SRC_MD5 = "file_src_md5";
        public static final String NEW_ADTRADEID= "new_adtradeid";
        public static final String CONFIDENCE_LEVEL= "confidence_level";
        public static final String BEAUTY_LEVEL = "beauty_level";
        public static final String CHEAT_LEVEL = "cheat_level";
        public static final String VULGAR_LEVEL = "vulgar_level";
        public static final String AM_TEMPLATE_ID = "am_template_id";
        
        public static final String IS_SMART = "is_smart";
        /**
         * "template_id" is separate from AM_TEMPLATE_ID above, "am_template_id", and equals
         * SmartIdeaTemplateElementConf.TEMPLATE_ID.
         */
        public static final String TEMPLATE_ID = "template_id";
        public static final String TAG_MASK = "tag_mask";
        public static final String TPL_CONF_ID = "tpl_conf_id";
        
        
    }

    /**
     * 定向匹配反馈标签数据表
     */
    public static final class UnitTag {
        /**
         * MC_ID and MC_VERSION_ID hold the same literals as in OnlineUnit and UnitNaire; the three
         * tag columns are numbered 1 to 3.
         */
        public static final String MC_ID = "mc_id";
        public static final String MC_VERSION_ID = "mc_version_id";
        public static final String UNIT_TAG_1 = "unit_tag_1";
        public static final String UNIT_TAG_2 = "unit_tag_2";
        public static final String UNIT_TAG_3 = "unit_tag_3";
    }

    /**
     * 定向匹配反馈用户偏好数据表
     */
    public static final class UserTag {
        public static final String USER_TAG_1 = "user_tag_1";
        public static final String USER_TAG_2 = "user_tag_2";
        public static final String USER_TAG_3 = "user_tag_3";
        /**
         * "modify_time", not the "modtime" of Columns.MOD_TIME.
         */
        public static final String MODIFY_TIME = "modify_time";
    }

    /**
     * 单元统计数据评估表
     */
    public static final class UnitNaire {
        /**
         * UNIT_ID uses "unit_id" with an underscore, and MODIFY_TIME matches UserTag.MODIFY_TIME.
         */
        public static final String UNIT_ID = "unit_id";
        public static final String MC_ID = "mc_id";
        public static final String MC_VERSION_ID = "mc_version_id";
        public static final String USER_RESULT = "user_result";
        public static final String IS_WHITE = "is_white";
        public static final String AUDIT_RESULT = "audit_result";
        public static final String STATE = "state";
        public static final String CORRECT_NUM = "correct_num";
        public static final String WRONG_NUM = "wrong_num";
        public static final String MODIFY_TIME = "modify_time";
        public static final String AUDIT_TIME = "audit_time";
    }

}
