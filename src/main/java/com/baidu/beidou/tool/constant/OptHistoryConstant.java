/*
 * Keeps a class-wide registry for operation history: one OpTypeVo slot for each kind of logged
 * operation, integer level codes, and two maps that turn an integer code into an OpTypeVo or a
 * level name. Every piece of state is a static field, but most accessors are instance methods, so
 * a setter called on any instance changes the value that every other reader sees. The OpTypeVo
 * slots start as null and both maps start empty, so reads return null until the setters or map
 * setters have run. The level codes start at 1 to 14 and 99 and can be overwritten. getOpTypeVo
 * and getLevelName read only the two maps, never the individual slots, so filling a slot does not
 * add it to a map.
 */
package com.baidu.beidou.tool.constant;

import com.baidu.beidou.tool.vo.OpTypeVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java serialization writes no static fields, and all state here is static. A serialized instance
 * therefore carries none of the slots, levels or maps. Any copy read back sees whatever the static
 * fields of the receiving class hold at that moment.
 */
public class OptHistoryConstant implements Serializable{
    /**
     * A fixed serialization id, so compatibility checks compare this number instead of one the
     * runtime would compute from the class shape.
     */
    private static final long serialVersionUID = -752248909292176386L;
    
    /**
     * This is the only field besides the serialization id that is final, so no setter can reassign
     * it. Its value is a single comma.
     */
    public final static String OPTEXT_COMMA_DELIMITER = ",";
    /*
    * 操作类型
    */
    //账户级
    public static OpTypeVo OPTYPE_ACCOUNT_AUTOTRANSFER = null;
     //推广计划
    public static OpTypeVo OPTYPE_PLAN_NEW = null;
    /**
     * Each plan slot is null until its setter runs, so dereferencing it earlier throws a
     * NullPointerException. The slots are not final, so a later setter call replaces the value for
     * every reader.
     */
    public static OpTypeVo OPTYPE_PLAN_DELETE = null;
    public static OpTypeVo OPTYPE_PLAN_PAUSE = null;
    public static OpTypeVo OPTYPE_PLAN_RESUME = null;
    /**
     * The budget, start time and end time are three independent slots. Setting one leaves the
     * others exactly as they were, including null.
     */
    public static OpTypeVo OPTYPE_PLAN_BUDGET = null;
    public static OpTypeVo OPTYPE_PLAN_STARTTIME = null;
    public static OpTypeVo OPTYPE_PLAN_ENDTIME = null;
    public static OpTypeVo OPTYPE_PLAN_SCHEMA = null;    
    public static OpTypeVo OPTYPE_PLAN_NAME = null;
    /**
     * The accessor pair for this slot sits with the later JavaDoc-commented accessors, apart from
     * the other plan accessors. It still writes the same static field in the same way.
     */
    public static OpTypeVo OPTYPE_PLAN_DEVICE_OS = null;    
    //推广组
    public static OpTypeVo OPTYPE_GROUP_NEW = null;
    /**
     * This class never puts the group slots into opType2Vo. Storing a value in a slot does not
     * make getOpTypeVo return it, so the map has to be filled separately.
     */
    public static OpTypeVo OPTYPE_GROUP_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_PAUSE = null;
    public static OpTypeVo OPTYPE_GROUP_RESUME = null;
    /**
     * This field is separate from OPTYPE_GROUP_SITE_EDIT. The accessor pair named
     * getOPTYPE_GROUP_SITE and setOPTYPE_GROUP_SITE works on OPTYPE_GROUP_SITE_EDIT, not on this
     * field.
     */
    public static OpTypeVo OPTYPE_GROUP_SITES = null;
    public static OpTypeVo OPTYPE_GROUP_REGIONS = null;
    public static OpTypeVo OPTYPE_GROUP_KEYWORD_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_KEYWORD_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_KEYWORD_PAUSE = null;
    public static OpTypeVo OPTYPE_GROUP_KEYWORD_RESUME = null;
    public static OpTypeVo OPTYPE_GROUP_PRICE = null;
    /**
     * Each direction of the site price and site filter changes has its own slot. Setting the add
     * slot leaves the matching delete slot null until its own setter is called.
     */
    public static OpTypeVo OPTYPE_GROUP_SITEPRICE_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_SITEPRICE_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_SITEFILTER_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_SITEFILTER_DELETE = null;
    /**
     * The single add and delete IP filter slots are separate from OPTYPE_GROUP_IPFILTER_BATCH,
     * which has its own accessor pair further down.
     */
    public static OpTypeVo OPTYPE_GROUP_IPFILTER_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_IPFILTER_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_NAME = null;
    
    /**
     * Each slot from here on is filled only through its own setter further down. The setters
     * accept any OpTypeVo, including null, without a check.
     */
    public static OpTypeVo OPTYPE_GROUP_USE_KT = null;
    public static OpTypeVo OPTYPE_GROUP_USE_RT = null;
    public static OpTypeVo OPTYPE_GROUP_RT2_RELATION = null;
    public static OpTypeVo OPTYPE_GROUP_RT2_COOKIE = null;
    public static OpTypeVo OPTYPE_GROUP_QT_COOKIE = null;
    public static OpTypeVo OPTYPE_GROUP_QT_KEYWORD = null;
    /**
     * Deleting a QT keyword has its own slot, separate from OPTYPE_GROUP_QT_KEYWORD and from the
     * KT keyword delete slot declared later.
     */
    public static OpTypeVo OPTYPE_GROUP_QT_KEYWORD_DELETE = null;    
    public static OpTypeVo OPTYPE_GROUP_USE_VT = null;
    public static OpTypeVo OPTYPE_GROUP_VTPEOPLE_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_VTPEOPLE_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_TRADE_EDIT = null;
    public static OpTypeVo OPTYPE_GROUP_TRADE_PRICE_BATCH_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_TRADE_PRICE_BATCH_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_TRADE_PRICE_BATCH_EDIT = null;
    /**
     * Two accessor pairs work on this one field: setOPTYPE_GROUP_SITE and
     * setOPTYPE_GROUP_SITE_EDIT both assign it, so the last call wins. getOPTYPE_GROUP_SITE and
     * getOPTYPE_GROUP_SITE_EDIT return the same reference.
     */
    public static OpTypeVo OPTYPE_GROUP_SITE_EDIT = null;
    public static OpTypeVo OPTYPE_GROUP_SITE_PRICE_BATCH_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_SITE_PRICE_BATCH_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_SITE_PRICE_BATCH_EDIT = null;
    public static OpTypeVo OPTYPE_GROUP_SITE_URL = null;
    public static OpTypeVo OPTYPE_GROUP_KEYWORD_BATCH = null;
    public static OpTypeVo OPTYPE_GROUP_KEYWORD_STATE_BATCH = null;
    public static OpTypeVo OPTYPE_GROUP_IPFILTER_BATCH = null;
    /**
     * The word and URL variants of the multichain filter batch are separate slots, each with its
     * own accessor pair whose parameter name differs from the field only in letter case.
     */
    public static OpTypeVo OPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH = null;
    public static OpTypeVo OPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH = null;
    public static OpTypeVo OPTYPE_GROUP_REGION_BATCH = null;
    public static OpTypeVo OPTYPE_GROUP_TARGETTYPE_CHANGE = null;
    public static OpTypeVo OPTYPE_GROUP_SITEFILTER_BATCH_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_SITEFILTER_BATCH_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_ATRIGHT_CROWDWEIGHT = null;
    /**
     * The phone, consult, message and suburl slots each have their setters grouped before their
     * getters near the end of the class. Those accessors write and read the same static fields
     * declared here.
     */
    public static OpTypeVo OPTYPE_GROUP_PHONE_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_PHONE_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_PHONE_EDIT = null;
    public static OpTypeVo OPTYPE_GROUP_PHONE_PAUSE = null;
    public static OpTypeVo OPTYPE_GROUP_PHONE_RESUME = null;
    public static OpTypeVo OPTYPE_GROUP_CONSULT_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_CONSULT_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_CONSULT_PAUSE = null;
    public static OpTypeVo OPTYPE_GROUP_CONSULT_RESUME = null;
    public static OpTypeVo OPTYPE_GROUP_MESSAGE_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_MESSAGE_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_MESSAGE_EDIT = null;
    public static OpTypeVo OPTYPE_GROUP_MESSAGE_PAUSE = null;
    public static OpTypeVo OPTYPE_GROUP_MESSAGE_RESUME = null;
    public static OpTypeVo OPTYPE_GROUP_SUBURL_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_SUBURL_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_SUBURL_EDIT = null;
    public static OpTypeVo OPTYPE_GROUP_SUBURL_PAUSE = null;
    public static OpTypeVo OPTYPE_GROUP_SUBURL_RESUME = null;
    public static OpTypeVo OPTYPE_GROUP_ATLEFT_AUDIENCE = null;
    /**
     * This slot is declared among the group slots but has no GROUP_ prefix. Its accessors keep
     * that exact spelling, getOPTYPE_ATLEFT_AUDIENCE_DELETE and setOPTYPE_ATLEFT_AUDIENCE_DELETE.
     */
    public static OpTypeVo OPTYPE_ATLEFT_AUDIENCE_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_SI_KEYWORD = null;
    public static OpTypeVo OPTYPE_GROUP_SI_PRODUCTFILTER = null;
    public static OpTypeVo OPTYPE_GROUP_ATRIGHT_KEYWORDS = null;
    public static OpTypeVo OPTYPE_GROUP_ATRIGHT_REFERURL = null;
    /**
     * The class declares a setter for this slot but no getter, so code that reads it goes straight
     * to the static field.
     */
    public static OpTypeVo OPTYPE_GROUP_ATRIGHT_SWITCH = null;
    /**
     * This slot and the next two have static getters and setters. They can be read or set without
     * an instance, unlike the instance accessors used for the other slots.
     */
    public static OpTypeVo OPTYPE_GROUP_SIMILAR_KT_FLAG = null;
    public static OpTypeVo OPTYPE_GROUP_SIMILAR_VT_FLAG = null;
    public static OpTypeVo OPTYPE_GROUP_KTA_FLAG = null;
    
    
    
    //推广单元
    public static OpTypeVo OPTYPE_UNIT_NEW = null;
    /**
     * Unit slots, each with its own accessor pair. The pair for OPTYPE_UNIT_INTERACTIVE sits near
     * the end of the class, next to the group price level accessors.
     */
    public static OpTypeVo OPTYPE_UNIT_DELETE = null;
    public static OpTypeVo OPTYPE_UNIT_PAUSE = null;
    public static OpTypeVo OPTYPE_UNIT_RESUME = null;
    public static OpTypeVo OPTYPE_UNIT_MOD = null;  //创意状态改变
    public static OpTypeVo OPTYPE_UNIT_COPY_NEW = null;
    public static OpTypeVo OPTYPE_UNIT_INTERACTIVE = null;
    //审核
    public static OpTypeVo OPTYPE_AUDIT_UNIT_PASS = null;
    /**
     * Audit pass, audit refuse, re-audit pass and re-audit refuse are four separate slots. A
     * caller has to pick the one that matches both the outcome and whether it is a re-audit.
     */
    public static OpTypeVo OPTYPE_AUDIT_UNIT_REFUSE = null;
    public static OpTypeVo OPTYPE_REAUDIT_UNIT_PASS = null; 
    public static OpTypeVo OPTYPE_REAUDIT_UNIT_REFUSE = null;
    public static OpTypeVo OPTYPE_AUDIT_KEYWORD_PASS = null;
    public static OpTypeVo OPTYPE_AUDIT_KEYWORD_REFUSE = null;
    public static OpTypeVo OPTYPE_AUDIT_CHANGE_ADTRADE = null;
    //导入/导出
    public static OpTypeVo OPTYPE_PLAN_IMPORT = null;
    /**
     * The three import slots, one each for plan, group and unit, are independent. Setting the plan
     * import slot does not fill the group or unit import slots.
     */
    public static OpTypeVo OPTYPE_GROUP_IMPORT = null;
    public static OpTypeVo OPTYPE_UNIT_IMPORT = null;
    //V+人群包
    public static OpTypeVo OPTYPE_VTPEOPLE_NAME = null;
    /**
     * The OPTYPE_VTPEOPLE_* slots are separate from OPTYPE_VT_PEOPLE_DELETE, which is declared
     * further down with an extra underscore. Both spellings exist as distinct fields with their
     * own accessors.
     */
    public static OpTypeVo OPTYPE_VTPEOPLE_STAT = null;
    public static OpTypeVo OPTYPE_VTPEOPLE_ALIVEDAYS = null;
    public static OpTypeVo OPTYPE_VTPEOPLE_CODE = null;    
    //批量关键词
    public static OpTypeVo OPTYPE_BATCH_KEYWORD = null;
    /**
     * These slots sit under the batch keyword heading but are unrelated fields. Each one is set
     * only through its own accessor pair.
     */
    public static OpTypeVo OPTYPE_GROUP_QT_PATTERNTYPE = null;
    public static OpTypeVo OPTYPE_PLAN_WIRELESS_BID_RATIO = null;
    public static OpTypeVo OPTYPE_GROUP_APPFILTER_ADD = null;
    public static OpTypeVo OPTYPE_GROUP_APPFILTER_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_APPFILTER_BATCH = null;    
    
    //兴趣定向
    public static OpTypeVo OPTYPE_GROUP_IT_ENABLE = null;
    /**
     * The IT slot, its enable slot and its except slot are three separate fields. Setting the IT
     * slot does not set or clear the other two.
     */
    public static OpTypeVo OPTYPE_GROUP_IT = null;
    public static OpTypeVo OPTYPE_GROUP_IT_EXCEPT = null;
    public static OpTypeVo OPTYPE_GROUP_TYPE = null;
    public static OpTypeVo OPTYPE_GROUP_GENDER_INFO = null;
    
    //关键词定向
    public static OpTypeVo OPTYPE_GROUP_KT_TARGETTYPE_CHANGE = null;
    /**
     * Adding and deleting KT keywords use separate slots, alongside the KT cookie and pattern type
     * slots below. All of them are separate from the QT keyword slots.
     */
    public static OpTypeVo OPTYPE_GROUP_KT_KEYWORD = null;
    public static OpTypeVo OPTYPE_GROUP_KT_KEYWORD_DELETE = null;
    public static OpTypeVo OPTYPE_GROUP_KT_COOKIE = null;
    public static OpTypeVo OPTYPE_GROUP_KT_PATTERNTYPE = null;
    //XT定向
    public static OpTypeVo OPTYPE_GROUP_XT_CHANGE = null;
    
    //意图-- 兴趣 -- 上下文 定向
    public static OpTypeVo OPTYPE_INTEREST_NAME = null;
    /**
     * The interest name, interest and interest delete slots are independent and each has its own
     * accessor pair. They are separate from the group IT slots declared earlier.
     */
    public static OpTypeVo OPTYPE_INTEREST = null;
    public static OpTypeVo OPTYPE_INTEREST_DELETE = null;
    
    //兴趣定向
    public static OpTypeVo OPTYPE_GROUP_PACK_DELETE = null;
    /**
     * The pack, pack exclude and pack delete slots are independent. Setting one leaves the other
     * two null until their own setters run.
     */
    public static OpTypeVo OPTYPE_GROUP_PACK = null;
    public static OpTypeVo OPTYPE_GROUP_PACK_EXCLUDE = null;
    
    //关键词包
    public static OpTypeVo OPTYPE_KEYWORD_PACK_NAME = null;
    /**
     * The keyword pack slots cover name, alive days, target type, keywords, pattern type and
     * delete. They are separate from the similarly named VTPEOPLE and KT slots.
     */
    public static OpTypeVo OPTYPE_KEYWORD_PACK_ALIVEDAYS = null;
    public static OpTypeVo OPTYPE_KEYWORD_PACK_TARGETTYPE = null;
    public static OpTypeVo OPTYPE_KEYWORD_PACK_KEYWORDS = null;
    public static OpTypeVo OPTYPE_KEYWORD_PACK_PATTERNTYPE = null;
    public static OpTypeVo OPTYPE_KEYWORD_PACK_DELETE = null;
    
    //V+人群包
    public static OpTypeVo OPTYPE_VT_PEOPLE_DELETE = null;
    
    //高级兴趣包
    public static OpTypeVo     OPTYPE_ADVANCED_PACK_NAME                         = null;
    /**
     * The extra spaces in these declarations are only layout. Each is an ordinary static OpTypeVo
     * slot that starts as null.
     */
    public static OpTypeVo     OPTYPE_ADVANCED_PACK_BASIC_IT                     = null;
    public static OpTypeVo     OPTYPE_ADVANCED_PACK_BASIC_KT                     = null;
    public static OpTypeVo     OPTYPE_ADVANCED_PACK_DELETE                       = null;
    /**
     * The OPTIMIZE slots for keyword packs and for advanced packs are separate fields. Filling the
     * keyword pack optimize slot does not fill the advanced pack one.
     */
    public static OpTypeVo OPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE = null;
    public static OpTypeVo OPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE = null;
    public static OpTypeVo OPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE = null;
    public static OpTypeVo OPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE = null;
    public static OpTypeVo OPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE = null;
    
    //排除关键词
    public static OpTypeVo OPTYPE_GROUP_EXCLUDE_KEYWORD = null;
    /**
     * The exclude keyword, exclude keyword pattern type and exclude keyword pack slots are
     * independent. Each is set only through its own setter.
     */
    public static OpTypeVo OPTYPE_GROUP_EXCLUDE_KEYWORD_PATTERN_TYPE = null;
    public static OpTypeVo OPTYPE_GROUP_EXCLUDE_KEYWORD_PACK = null;
    
    //进阶人群排除
    public static OpTypeVo OPTYPE_GROUP_EXCLUDE_PEOPLE = null;

    //兴趣点击单价
    public static OpTypeVo OPTYPE_GROUP_INTEREST_PRICE = null;
    
    //兴趣点击单价
    public static OpTypeVo OPTYPE_GROUP_PACK_INTEREST_PRICE = null; 
    /*
     * 日志级别
     */
    public static int OPLEVEL_ACCOUNT = 1;
    /**
     * The level codes start with these values but are not final, and each has a setter. Every read
     * uses the current value: getLevelName(OPLEVEL_PLAN) looks up key 2 by default, and a
     * different key after setOPLEVEL_PLAN changes it.
     */
    public static int OPLEVEL_PLAN = 2;
    public static int OPLEVEL_GROUP = 3;
    public static int OPLEVEL_UNIT = 4; 
    public static int OPLEVEL_KEYWORD = 5;
    /**
     * The default of 99 sits well outside the 1 to 14 run of the other levels. Its value does not
     * depend on being declared before level 6.
     */
    public static int OPLEVEL_OTHER = 99;
    /**
     * Nothing stops two levels from holding the same number. If setters give two levels the same
     * code, getLevelName returns the same name for both.
     */
    public static int OPLEVEL_GROUP_TRADESITE = 6;
    
    /**
     * The keyword and behavioral group levels default to 7 and 8. Their setters can change them
     * independently of OPLEVEL_KEYWORD, which defaults to 5.
     */
    public static int OPLEVEL_GROUP_KEYWORD = 7;
    public static int OPLEVEL_GROUP_BEHAVIORAL = 8;
    
    /**
     * The people level defaults to 9. It changes only through setOPLEVEL_VTPEOPLE or a direct
     * assignment to the static field.
     */
    public static int OPLEVEL_VTPEOPLE = 9;
    
    public static int OPLEVEL_INTEREST = 10;   //意图兴趣日志记录
    
    public static int OPLEVEL_TOOL_KEYWORD_PACK = 11;//关键词包
    
    //高级兴趣包
    public static int OPLEVEL_TOOL_ADVANCED_PACK = 12;
    
    //推广组优化
    public static int OPLEVEL_GROUP_OPTIMIZE = 13;

    public static int OPLEVEL_GROUP_PRICE = 14;//组定价

    /**
     * Maps a level code to a name and starts empty, so getLevelName returns null for every code
     * until entries are added or a filled map is installed. The field is not final, so
     * setOpLevel2Name can replace the whole map.
     */
    public static Map<Integer, String> opLevel2Name = new HashMap<Integer, String>();
    
    /*
     * 操作类型Vo集合
     */
    public static Map<Integer, OpTypeVo> opType2Vo = new HashMap<Integer, OpTypeVo>();

    /**
     * Boxes the int to an Integer and looks it up in opType2Vo, the operation-type map declared
     * above, which starts empty. Returns null both for an unknown code and for a code mapped to
     * null. It reads the field on every call, so a map installed by setOpType2Vo is used from the
     * next call on.
     */
    public static OpTypeVo getOpTypeVo(int opType) {
        return opType2Vo.get(opType);
    }   
    
    /**
     * Works the same way as getOpTypeVo, over opLevel2Name. With defaults,
     * getLevelName(OPLEVEL_GROUP) looks up key 3. After setOPLEVEL_GROUP(30) the same call looks
     * up 30 and returns null unless the map also has key 30. Throws NullPointerException if the
     * map field was set to null.
     */
    public static String getLevelName(int level) {
        return opLevel2Name.get(level);
    }
    
    /**
     * An instance method that writes a static field: calling it on any instance changes
     * OPTYPE_PLAN_NEW for every reader, whether they read through the class or through another
     * instance. Each setter below writes a static field in the same way.
     */
    public void setOPTYPE_PLAN_NEW(OpTypeVo optype_plan_new) {
        OPTYPE_PLAN_NEW = optype_plan_new;
    }    

    /**
     * Accepts null without a check, which puts the slot back into its starting null state.
     */
    public void setOPTYPE_PLAN_DELETE(OpTypeVo optype_plan_delete) {
        OPTYPE_PLAN_DELETE = optype_plan_delete;
    }

    /**
     * Pause and resume are separate slots, so setting one does not fill the other. A caller needs
     * both setters to have run before reading either.
     */
    public void setOPTYPE_PLAN_PAUSE(OpTypeVo optype_plan_pause) {
        OPTYPE_PLAN_PAUSE = optype_plan_pause;
    }

    public void setOPTYPE_PLAN_RESUME(OpTypeVo optype_plan_resume) {
        OPTYPE_PLAN_RESUME = optype_plan_resume;
    }

    /**
     * Stores the caller's reference itself, not a copy. The slot and the caller then point at the
     * same OpTypeVo object.
     */
    public void setOPTYPE_PLAN_BUDGET(OpTypeVo optype_plan_budget) {
        OPTYPE_PLAN_BUDGET = optype_plan_budget;
    }

    /**
     * The start time and end time setters are independent. Setting one has no effect on the other.
     */
    public void setOPTYPE_PLAN_STARTTIME(OpTypeVo optype_plan_starttime) {
        OPTYPE_PLAN_STARTTIME = optype_plan_starttime;
    }

    public void setOPTYPE_PLAN_ENDTIME(OpTypeVo optype_plan_endtime) {
        OPTYPE_PLAN_ENDTIME = optype_plan_endtime;
    }

    public void setOPTYPE_PLAN_SCHEMA(OpTypeVo optype_plan_schema) {
        OPTYPE_PLAN_SCHEMA = optype_plan_schema;
    }
    
    /**
     * The plan name slot is separate from OPTYPE_PLAN_NEW and from the other plan slots. This
     * setter changes only the name slot.
     */
    public void setOPTYPE_PLAN_NAME(OpTypeVo optype_plan_name) {
        OPTYPE_PLAN_NAME = optype_plan_name;
    }       

    /**
     * The group setters follow the same pattern as the plan setters: a direct static assignment
     * with no validation, so null is stored as given.
     */
    public void setOPTYPE_GROUP_NEW(OpTypeVo optype_group_new) {
        OPTYPE_GROUP_NEW = optype_group_new;
    }

    public void setOPTYPE_GROUP_DELETE(OpTypeVo optype_group_delete) {
        OPTYPE_GROUP_DELETE = optype_group_delete;
    }

    public void setOPTYPE_GROUP_PAUSE(OpTypeVo optype_group_pause) {
        OPTYPE_GROUP_PAUSE = optype_group_pause;
    }

    public void setOPTYPE_GROUP_RESUME(OpTypeVo optype_group_resume) {
        OPTYPE_GROUP_RESUME = optype_group_resume;
    }

    /**
     * Sets OPTYPE_GROUP_SITES only. The site edit field is reached through the
     * setOPTYPE_GROUP_SITE and setOPTYPE_GROUP_SITE_EDIT setters.
     */
    public void setOPTYPE_GROUP_SITES(OpTypeVo optype_group_sites) {
        OPTYPE_GROUP_SITES = optype_group_sites;
    }

    public void setOPTYPE_GROUP_REGIONS(OpTypeVo optype_group_regions) {
        OPTYPE_GROUP_REGIONS = optype_group_regions;
    }

    /**
     * The keyword add, delete, pause and resume setters each write their own slot, so all four
     * have to be called to fill all four.
     */
    public void setOPTYPE_GROUP_KEYWORD_ADD(OpTypeVo optype_group_keyword_add) {
        OPTYPE_GROUP_KEYWORD_ADD = optype_group_keyword_add;
    }

    public void setOPTYPE_GROUP_KEYWORD_DELETE(OpTypeVo optype_group_keyword_delete) {
        OPTYPE_GROUP_KEYWORD_DELETE = optype_group_keyword_delete;
    }

    public void setOPTYPE_GROUP_KEYWORD_PAUSE(OpTypeVo optype_group_keyword_pause) {
        OPTYPE_GROUP_KEYWORD_PAUSE = optype_group_keyword_pause;
    }

    public void setOPTYPE_GROUP_KEYWORD_RESUME(OpTypeVo optype_group_keyword_resume) {
        OPTYPE_GROUP_KEYWORD_RESUME = optype_group_keyword_resume;
    }

    /**
     * The group price slot is separate from the interest price and pack interest price slots
     * declared later, and separate from the OPLEVEL_GROUP_PRICE level code.
     */
    public void setOPTYPE_GROUP_PRICE(OpTypeVo optype_group_price) {
        OPTYPE_GROUP_PRICE = optype_group_price;
    }

    public void setOPTYPE_GROUP_NAME(OpTypeVo optype_group_name) {
        OPTYPE_GROUP_NAME = optype_group_name;
    }    

    /**
     * The unit setters write static fields, so whichever instance a caller uses, the new value is
     * visible through every getter of the class.
     */
    public void setOPTYPE_UNIT_NEW(OpTypeVo optype_unit_new) {
        OPTYPE_UNIT_NEW = optype_unit_new;
    }

    public void setOPTYPE_UNIT_DELETE(OpTypeVo optype_unit_delete) {
        OPTYPE_UNIT_DELETE = optype_unit_delete;
    }

    public void setOPTYPE_UNIT_PAUSE(OpTypeVo optype_unit_pause) {
        OPTYPE_UNIT_PAUSE = optype_unit_pause;
    }

    public void setOPTYPE_UNIT_RESUME(OpTypeVo optype_unit_resume) {
        OPTYPE_UNIT_RESUME = optype_unit_resume;
    }

    /**
     * Writes only the unit mod slot. The unit pause and resume slots are unaffected.
     */
    public void setOPTYPE_UNIT_MOD(OpTypeVo optype_unit_mod) {
        OPTYPE_UNIT_MOD = optype_unit_mod;
    }

    /**
     * Each audit outcome has its own setter. The keyword audit setters further down write separate
     * slots from the unit audit ones.
     */
    public void setOPTYPE_AUDIT_UNIT_PASS(OpTypeVo optype_audit_unit_pass) {
        OPTYPE_AUDIT_UNIT_PASS = optype_audit_unit_pass;
    }

    public void setOPTYPE_AUDIT_UNIT_REFUSE(OpTypeVo optype_audit_unit_refuse) {
        OPTYPE_AUDIT_UNIT_REFUSE = optype_audit_unit_refuse;
    }

    public void setOPTYPE_REAUDIT_UNIT_PASS(OpTypeVo optype_reaudit_unit_pass) {
        OPTYPE_REAUDIT_UNIT_PASS = optype_reaudit_unit_pass;
    }

    public void setOPTYPE_REAUDIT_UNIT_REFUSE(OpTypeVo optype_reaudit_unit_refuse) {
        OPTYPE_REAUDIT_UNIT_REFUSE = optype_reaudit_unit_refuse;
    }

    public void setOPTYPE_AUDIT_KEYWORD_PASS(OpTypeVo optype_audit_keyword_pass) {
        OPTYPE_AUDIT_KEYWORD_PASS = optype_audit_keyword_pass;
    }

    public void setOPTYPE_AUDIT_KEYWORD_REFUSE(OpTypeVo optype_audit_keyword_refuse) {
        OPTYPE_AUDIT_KEYWORD_REFUSE = optype_audit_keyword_refuse;
    }

    /**
     * The change adtrade slot is the last audit slot. It is set independently of the pass and
     * refuse outcomes.
     */
    public void setOPTYPE_AUDIT_CHANGE_ADTRADE(OpTypeVo optype_audit_change_adtrade) {
        OPTYPE_AUDIT_CHANGE_ADTRADE = optype_audit_change_adtrade;
    }    

    /**
     * Import setters are independent per level, so a plan import type does not stand in for the
     * group or unit import types.
     */
    public void setOPTYPE_PLAN_IMPORT(OpTypeVo optype_plan_import) {
        OPTYPE_PLAN_IMPORT = optype_plan_import;
    }

    public void setOPTYPE_GROUP_IMPORT(OpTypeVo optype_group_import) {
        OPTYPE_GROUP_IMPORT = optype_group_import;
    }

    public void setOPTYPE_UNIT_IMPORT(OpTypeVo optype_unit_import) {
        OPTYPE_UNIT_IMPORT = optype_unit_import;
    }    

    /**
     * The account autotransfer setter sits among the import setters rather than at the top, but it
     * writes the first slot declared in the class.
     */
    public void setOPTYPE_ACCOUNT_AUTOTRANSFER(OpTypeVo optype_account_autotransfer) {
        OPTYPE_ACCOUNT_AUTOTRANSFER = optype_account_autotransfer;
    }

    /**
     * Returns the current static value, which is null if the setter has not run. It does not fall
     * back to opType2Vo.
     */
    public OpTypeVo getOPTYPE_GROUP_SITEPRICE_ADD() {
        return OPTYPE_GROUP_SITEPRICE_ADD;
    }

    public void setOPTYPE_GROUP_SITEPRICE_ADD(OpTypeVo optype_group_siteprice_add) {
        OPTYPE_GROUP_SITEPRICE_ADD = optype_group_siteprice_add;
    }

    /**
     * Returns the delete slot, which is a different object from the add slot and is null until
     * setOPTYPE_GROUP_SITEPRICE_DELETE runs.
     */
    public OpTypeVo getOPTYPE_GROUP_SITEPRICE_DELETE() {
        return OPTYPE_GROUP_SITEPRICE_DELETE;
    }

    public void setOPTYPE_GROUP_SITEPRICE_DELETE(OpTypeVo optype_group_siteprice_delete) {
        OPTYPE_GROUP_SITEPRICE_DELETE = optype_group_siteprice_delete;
    }

    /**
     * The site filter add getter reads only the single-operation slot. The batch add slot has its
     * own getter further down.
     */
    public OpTypeVo getOPTYPE_GROUP_SITEFILTER_ADD() {
        return OPTYPE_GROUP_SITEFILTER_ADD;
    }

    public void setOPTYPE_GROUP_SITEFILTER_ADD(OpTypeVo optype_group_sitefilter_add) {
        OPTYPE_GROUP_SITEFILTER_ADD = optype_group_sitefilter_add;
    }

    public OpTypeVo getOPTYPE_GROUP_SITEFILTER_DELETE() {
        return OPTYPE_GROUP_SITEFILTER_DELETE;
    }

    public void setOPTYPE_GROUP_SITEFILTER_DELETE(OpTypeVo optype_group_sitefilter_delete) {
        OPTYPE_GROUP_SITEFILTER_DELETE = optype_group_sitefilter_delete;
    }

    /**
     * The IP filter add and delete getters read the single-operation slots, not
     * OPTYPE_GROUP_IPFILTER_BATCH.
     */
    public OpTypeVo getOPTYPE_GROUP_IPFILTER_ADD() {
        return OPTYPE_GROUP_IPFILTER_ADD;
    }

    public void setOPTYPE_GROUP_IPFILTER_ADD(OpTypeVo optype_group_ipfilter_add) {
        OPTYPE_GROUP_IPFILTER_ADD = optype_group_ipfilter_add;
    }

    public OpTypeVo getOPTYPE_GROUP_IPFILTER_DELETE() {
        return OPTYPE_GROUP_IPFILTER_DELETE;
    }

    public void setOPTYPE_GROUP_IPFILTER_DELETE(OpTypeVo optype_group_ipfilter_delete) {
        OPTYPE_GROUP_IPFILTER_DELETE = optype_group_ipfilter_delete;
    }

    /**
     * A static accessor for the final serialization id, so every call returns the same number.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * The getters below return the same static values the setters above wrote. A getter called on
     * a fresh instance still sees values set through any other instance.
     */
    public OpTypeVo getOPTYPE_ACCOUNT_AUTOTRANSFER() {
        return OPTYPE_ACCOUNT_AUTOTRANSFER;
    }

    public OpTypeVo getOPTYPE_PLAN_NEW() {
        return OPTYPE_PLAN_NEW;
    }

    public OpTypeVo getOPTYPE_PLAN_DELETE() {
        return OPTYPE_PLAN_DELETE;
    }

    public OpTypeVo getOPTYPE_PLAN_PAUSE() {
        return OPTYPE_PLAN_PAUSE;
    }

    public OpTypeVo getOPTYPE_PLAN_RESUME() {
        return OPTYPE_PLAN_RESUME;
    }

    public OpTypeVo getOPTYPE_PLAN_BUDGET() {
        return OPTYPE_PLAN_BUDGET;
    }

    public OpTypeVo getOPTYPE_PLAN_STARTTIME() {
        return OPTYPE_PLAN_STARTTIME;
    }

    public OpTypeVo getOPTYPE_PLAN_ENDTIME() {
        return OPTYPE_PLAN_ENDTIME;
    }

    public OpTypeVo getOPTYPE_PLAN_SCHEMA() {
        return OPTYPE_PLAN_SCHEMA;
    }

    /**
     * Returns whatever setOPTYPE_PLAN_NAME stored last, or null before that.
     */
    public OpTypeVo getOPTYPE_PLAN_NAME() {
        return OPTYPE_PLAN_NAME;
    }

    public OpTypeVo getOPTYPE_GROUP_NEW() {
        return OPTYPE_GROUP_NEW;
    }

    public OpTypeVo getOPTYPE_GROUP_DELETE() {
        return OPTYPE_GROUP_DELETE;
    }

    public OpTypeVo getOPTYPE_GROUP_PAUSE() {
        return OPTYPE_GROUP_PAUSE;
    }

    public OpTypeVo getOPTYPE_GROUP_RESUME() {
        return OPTYPE_GROUP_RESUME;
    }

    public OpTypeVo getOPTYPE_GROUP_SITES() {
        return OPTYPE_GROUP_SITES;
    }

    public OpTypeVo getOPTYPE_GROUP_REGIONS() {
        return OPTYPE_GROUP_REGIONS;
    }

    public OpTypeVo getOPTYPE_GROUP_KEYWORD_ADD() {
        return OPTYPE_GROUP_KEYWORD_ADD;
    }

    public OpTypeVo getOPTYPE_GROUP_KEYWORD_DELETE() {
        return OPTYPE_GROUP_KEYWORD_DELETE;
    }

    public OpTypeVo getOPTYPE_GROUP_KEYWORD_PAUSE() {
        return OPTYPE_GROUP_KEYWORD_PAUSE;
    }

    public OpTypeVo getOPTYPE_GROUP_KEYWORD_RESUME() {
        return OPTYPE_GROUP_KEYWORD_RESUME;
    }

    public OpTypeVo getOPTYPE_GROUP_PRICE() {
        return OPTYPE_GROUP_PRICE;
    }

    /**
     * Returns the group name slot. A null result means no setter has stored a value yet or null
     * was stored on purpose.
     */
    public OpTypeVo getOPTYPE_GROUP_NAME() {
        return OPTYPE_GROUP_NAME;
    }

    public OpTypeVo getOPTYPE_UNIT_NEW() {
        return OPTYPE_UNIT_NEW;
    }

    public OpTypeVo getOPTYPE_UNIT_DELETE() {
        return OPTYPE_UNIT_DELETE;
    }

    public OpTypeVo getOPTYPE_UNIT_PAUSE() {
        return OPTYPE_UNIT_PAUSE;
    }

    public OpTypeVo getOPTYPE_UNIT_RESUME() {
        return OPTYPE_UNIT_RESUME;
    }

    public OpTypeVo getOPTYPE_UNIT_MOD() {
        return OPTYPE_UNIT_MOD;
    }

    /**
     * Returns the unit audit pass slot, which is separate from the re-audit pass slot returned by
     * getOPTYPE_REAUDIT_UNIT_PASS.
     */
    public OpTypeVo getOPTYPE_AUDIT_UNIT_PASS() {
        return OPTYPE_AUDIT_UNIT_PASS;
    }

    public OpTypeVo getOPTYPE_AUDIT_UNIT_REFUSE() {
        return OPTYPE_AUDIT_UNIT_REFUSE;
    }

    public OpTypeVo getOPTYPE_REAUDIT_UNIT_PASS() {
        return OPTYPE_REAUDIT_UNIT_PASS;
    }

    public OpTypeVo getOPTYPE_REAUDIT_UNIT_REFUSE() {
        return OPTYPE_REAUDIT_UNIT_REFUSE;
    }

    public OpTypeVo getOPTYPE_AUDIT_KEYWORD_PASS() {
        return OPTYPE_AUDIT_KEYWORD_PASS;
    }

    public OpTypeVo getOPTYPE_AUDIT_KEYWORD_REFUSE() {
        return OPTYPE_AUDIT_KEYWORD_REFUSE;
    }

    public OpTypeVo getOPTYPE_AUDIT_CHANGE_ADTRADE() {
        return OPTYPE_AUDIT_CHANGE_ADTRADE;
    }

    /**
     * The three import getters read three separate slots. A caller cannot get the unit import type
     * from the plan import getter.
     */
    public OpTypeVo getOPTYPE_PLAN_IMPORT() {
        return OPTYPE_PLAN_IMPORT;
    }

    public OpTypeVo getOPTYPE_GROUP_IMPORT() {
        return OPTYPE_GROUP_IMPORT;
    }

    public OpTypeVo getOPTYPE_UNIT_IMPORT() {
        return OPTYPE_UNIT_IMPORT;
    }

    /**
     * The level setters come before their getters here. Each one replaces a default number, so any
     * later getLevelName call with that level uses the new key.
     */
    public void setOPLEVEL_ACCOUNT(int oplevel_account) {
        OPLEVEL_ACCOUNT = oplevel_account;
    }

    public void setOPLEVEL_PLAN(int oplevel_plan) {
        OPLEVEL_PLAN = oplevel_plan;
    }

    public void setOPLEVEL_GROUP(int oplevel_group) {
        OPLEVEL_GROUP = oplevel_group;
    }

    public void setOPLEVEL_UNIT(int oplevel_unit) {
        OPLEVEL_UNIT = oplevel_unit;
    }

    public void setOPLEVEL_KEYWORD(int oplevel_keyword) {
        OPLEVEL_KEYWORD = oplevel_keyword;
    }

    /**
     * The people level defaults to 9. This getter returns the current value, which may differ if
     * setOPLEVEL_VTPEOPLE has been called.
     */
    public int getOPLEVEL_VTPEOPLE() {
        return OPLEVEL_VTPEOPLE;
    }

    public void setOPLEVEL_VTPEOPLE(int oplevel_vtpeople) {
        OPLEVEL_VTPEOPLE = oplevel_vtpeople;
    }

    /**
     * Returns the interest level, 10 by default, read from the static field at call time.
     */
    public int getOPLEVEL_INTEREST() {
        return OPLEVEL_INTEREST;
    }

    public void setOPLEVEL_INTEREST(int oplevel_interest) {
        OPLEVEL_INTEREST = oplevel_interest;
    }
    
    /**
     * Returns the keyword pack level, 11 by default.
     */
    public int getOPLEVEL_TOOL_KEYWORD_PACK() {
        return OPLEVEL_TOOL_KEYWORD_PACK;
    }

    public void setOPLEVEL_TOOL_KEYWORD_PACK(int oplevel_tool_keyword_pack) {
        OPLEVEL_TOOL_KEYWORD_PACK = oplevel_tool_keyword_pack;
    }
    
    /**
     * Returns the advanced pack level, 12 by default.
     */
    public int getOPLEVEL_TOOL_ADVANCED_PACK() {
        return OPLEVEL_TOOL_ADVANCED_PACK;
    }

    public void setOPLEVEL_TOOL_ADVANCED_PACK(int oplevel_tool_advanced_pack) {
        OPLEVEL_TOOL_ADVANCED_PACK = oplevel_tool_advanced_pack;
    }    
    
    /**
     * Returns the group optimize level, 13 by default.
     */
    public int getOPLEVEL_GROUP_OPTIMIZE() {
        return OPLEVEL_GROUP_OPTIMIZE;
    }

    public void setOPLEVEL_GROUP_OPTIMIZE(int oplevel_group_optimize) {
        OPLEVEL_GROUP_OPTIMIZE = oplevel_group_optimize;
    }

    /**
     * The getters for the account to keyword levels return 1 to 5 unless their setters have
     * changed them.
     */
    public int getOPLEVEL_ACCOUNT() {
        return OPLEVEL_ACCOUNT;
    }

    public int getOPLEVEL_PLAN() {
        return OPLEVEL_PLAN;
    }

    public int getOPLEVEL_GROUP() {
        return OPLEVEL_GROUP;
    }

    public int getOPLEVEL_UNIT() {
        return OPLEVEL_UNIT;
    }

    public int getOPLEVEL_KEYWORD() {
        return OPLEVEL_KEYWORD;
    }

    /**
     * Returns the other level, 99 by default. Its setter, setOPLEVEL_OTHER, appears further down
     * among the group accessors.
     */
    public int getOPLEVEL_OTHER() {
        return OPLEVEL_OTHER;
    }

    /**
     * Returns the live map, not a copy, so entries a caller puts into it become visible to
     * getLevelName straight away.
     */
    public Map<Integer, String> getOpLevel2Name() {
        return opLevel2Name;
    }

    /**
     * The class name is needed because the parameter has the same name as the static field. An
     * unqualified assignment would set the parameter to itself and leave the field unchanged. The
     * caller's map is stored as is, so later changes to it show up in getLevelName.
     */
    public void setOpLevel2Name(Map<Integer, String> opLevel2Name) {
        OptHistoryConstant.opLevel2Name = opLevel2Name;
    }

    /**
     * Returns the live operation-type map. Putting entries into the returned map changes what
     * getOpTypeVo finds.
     */
    public Map<Integer, OpTypeVo> getOpType2Vo() {
        return opType2Vo;
    }

    /**
     * The class name is needed here too, because the parameter shadows the static field.
     * Installing null makes every later getOpTypeVo call throw a NullPointerException.
     */
    public void setOpType2Vo(Map<Integer, OpTypeVo> opType2Vo) {
        OptHistoryConstant.opType2Vo = opType2Vo;
    }

    /**
     * The RT2 cookie and RT2 relation slots are separate. Their getters each return only their own
     * field.
     */
    public OpTypeVo getOPTYPE_GROUP_RT2_COOKIE() {
        return OPTYPE_GROUP_RT2_COOKIE;
    }

    public void setOPTYPE_GROUP_RT2_COOKIE(OpTypeVo optype_group_rt2_cookie) {
        OPTYPE_GROUP_RT2_COOKIE = optype_group_rt2_cookie;
    }

    public OpTypeVo getOPTYPE_GROUP_RT2_RELATION() {
        return OPTYPE_GROUP_RT2_RELATION;
    }

    public void setOPTYPE_GROUP_RT2_RELATION(OpTypeVo optype_group_rt2_relation) {
        OPTYPE_GROUP_RT2_RELATION = optype_group_rt2_relation;
    }

    /**
     * The use KT, use RT and use VT slots are three separate fields. Setting one says nothing
     * about the others.
     */
    public OpTypeVo getOPTYPE_GROUP_USE_KT() {
        return OPTYPE_GROUP_USE_KT;
    }

    public void setOPTYPE_GROUP_USE_KT(OpTypeVo optype_group_use_kt) {
        OPTYPE_GROUP_USE_KT = optype_group_use_kt;
    }

    public OpTypeVo getOPTYPE_GROUP_USE_RT() {
        return OPTYPE_GROUP_USE_RT;
    }

    public void setOPTYPE_GROUP_USE_RT(OpTypeVo optype_group_use_rt) {
        OPTYPE_GROUP_USE_RT = optype_group_use_rt;
    }

    /**
     * Replaces the default of 99. Afterwards getLevelName(OPLEVEL_OTHER) looks up the new number
     * instead.
     */
    public void setOPLEVEL_OTHER(int oplevel_other) {
        OPLEVEL_OTHER = oplevel_other;
    }

    /**
     * Returns the batch keyword slot, which is separate from OPTYPE_GROUP_KEYWORD_BATCH and
     * OPTYPE_GROUP_KEYWORD_STATE_BATCH.
     */
    public OpTypeVo getOPTYPE_BATCH_KEYWORD() {
        return OPTYPE_BATCH_KEYWORD;
    }

    public void setOPTYPE_BATCH_KEYWORD(OpTypeVo optype_batch_keyword) {
        OPTYPE_BATCH_KEYWORD = optype_batch_keyword;
    }

    public OpTypeVo getOPTYPE_GROUP_QT_COOKIE() {
        return OPTYPE_GROUP_QT_COOKIE;
    }

    public void setOPTYPE_GROUP_QT_COOKIE(OpTypeVo optype_group_qt_cookie) {
        OPTYPE_GROUP_QT_COOKIE = optype_group_qt_cookie;
    }

    public OpTypeVo getOPTYPE_GROUP_QT_KEYWORD() {
        return OPTYPE_GROUP_QT_KEYWORD;
    }

    public void setOPTYPE_GROUP_QT_KEYWORD(OpTypeVo optype_group_qt_keyword) {
        OPTYPE_GROUP_QT_KEYWORD = optype_group_qt_keyword;
    }

    /**
     * Despite its name, this getter returns OPTYPE_GROUP_SITE_EDIT, so it always gives the same
     * reference as getOPTYPE_GROUP_SITE_EDIT.
     */
    public OpTypeVo getOPTYPE_GROUP_SITE() {
        return OPTYPE_GROUP_SITE_EDIT;
    }

    /**
     * Writes OPTYPE_GROUP_SITE_EDIT, the same field that setOPTYPE_GROUP_SITE_EDIT writes.
     * Whichever of the two runs last determines the value.
     */
    public void setOPTYPE_GROUP_SITE(OpTypeVo oPTYPEGROUPSITE) {
        OPTYPE_GROUP_SITE_EDIT = oPTYPEGROUPSITE;
    }

    public OpTypeVo getOPTYPE_GROUP_SITE_URL() {
        return OPTYPE_GROUP_SITE_URL;
    }

    /**
     * The parameter name starts with a lowercase letter and does not match the field, so the
     * assignment reaches the static field without needing the class name.
     */
    public void setOPTYPE_GROUP_SITE_URL(OpTypeVo oPTYPEGROUPSITEURL) {
        OPTYPE_GROUP_SITE_URL = oPTYPEGROUPSITEURL;
    }
    
    public OpTypeVo getOPTYPE_GROUP_KEYWORD_BATCH() {
        return OPTYPE_GROUP_KEYWORD_BATCH;
    }

    public void setOPTYPE_GROUP_KEYWORD_BATCH(OpTypeVo oPTYPEGROUPKEYWORDBATCH) {
        OPTYPE_GROUP_KEYWORD_BATCH = oPTYPEGROUPKEYWORDBATCH;
    }

    public OpTypeVo getOPTYPE_GROUP_KEYWORD_STATE_BATCH() {
        return OPTYPE_GROUP_KEYWORD_STATE_BATCH;
    }

    /**
     * Writes the keyword state batch slot. It is separate from the keyword batch slot set just
     * above.
     */
    public void setOPTYPE_GROUP_KEYWORD_STATE_BATCH(
                                                    OpTypeVo oPTYPEGROUPKEYWORDSTATEBATCH) {
        OPTYPE_GROUP_KEYWORD_STATE_BATCH = oPTYPEGROUPKEYWORDSTATEBATCH;
    }
    
    public OpTypeVo getOPTYPE_GROUP_SITEFILTER_BATCH_ADD() {
        return OPTYPE_GROUP_SITEFILTER_BATCH_ADD;
    }

    /**
     * The site filter batch add and batch delete setters are independent of the single-operation
     * site filter setters earlier in the class.
     */
    public void setOPTYPE_GROUP_SITEFILTER_BATCH_ADD(OpTypeVo oPTYPEGROUPSITEFILTERBATCHADD) {
        OPTYPE_GROUP_SITEFILTER_BATCH_ADD = oPTYPEGROUPSITEFILTERBATCHADD;
    }

    public OpTypeVo getOPTYPE_GROUP_SITEFILTER_BATCH_DELETE() {
        return OPTYPE_GROUP_SITEFILTER_BATCH_DELETE;
    }

    public void setOPTYPE_GROUP_SITEFILTER_BATCH_DELETE(OpTypeVo oPTYPEGROUPSITEFILTERBATCHDELETE) {
        OPTYPE_GROUP_SITEFILTER_BATCH_DELETE = oPTYPEGROUPSITEFILTERBATCHDELETE;
    }
    
    public OpTypeVo getOPTYPE_GROUP_IPFILTER_BATCH() {
        return OPTYPE_GROUP_IPFILTER_BATCH;
    }

    /**
     * Sets only the batch IP filter slot. The single add and delete IP filter slots keep their own
     * values.
     */
    public void setOPTYPE_GROUP_IPFILTER_BATCH(
                                                    OpTypeVo oPTYPEGROUPIPFILTERBATCH) {
        OPTYPE_GROUP_IPFILTER_BATCH = oPTYPEGROUPIPFILTERBATCH;
    }
    
    public OpTypeVo getOPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH() {
        return OPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. Java names are
     * case-sensitive, so the assignment writes the static field, not the parameter.
     */
    public void setOPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH(
            OpTypeVo oPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH) {
        OPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH = oPTYPE_GROUP_MULTICHAINFILTER_WORD_BATCH;
    }
    
    public OpTypeVo getOPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH() {
        return OPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH;
    }

    public void setOPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH(
            OpTypeVo oPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH) {
        OPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH = oPTYPE_GROUP_MULTICHAINFILTER_URL_BATCH;
    }    
    
    public OpTypeVo getOPTYPE_GROUP_REGION_BATCH() {
        return OPTYPE_GROUP_REGION_BATCH;
    }

    /**
     * Writes the region batch slot, which is separate from OPTYPE_GROUP_REGIONS set earlier
     * through setOPTYPE_GROUP_REGIONS.
     */
    public void setOPTYPE_GROUP_REGION_BATCH(
                                                    OpTypeVo oPTYPEGROUPREGIONBATCH) {
        OPTYPE_GROUP_REGION_BATCH = oPTYPEGROUPREGIONBATCH;
    }
    
    public OpTypeVo getOPTYPE_GROUP_TARGETTYPE_CHANGE() {
        return OPTYPE_GROUP_TARGETTYPE_CHANGE;
    }

    /**
     * The target type change slot is separate from OPTYPE_GROUP_KT_TARGETTYPE_CHANGE and
     * OPTYPE_KEYWORD_PACK_TARGETTYPE. Each has its own setter.
     */
    public void setOPTYPE_GROUP_TARGETTYPE_CHANGE(
                                                    OpTypeVo oPTYPEGROUPTARGETTYPECHANGE) {
        OPTYPE_GROUP_TARGETTYPE_CHANGE = oPTYPEGROUPTARGETTYPECHANGE;
    }

    /**
     * Returns the trade-site level, 6 by default, and the new value after
     * setOPLEVEL_GROUP_TRADESITE has run.
     */
    public int getOPLEVEL_GROUP_TRADESITE() {
        return OPLEVEL_GROUP_TRADESITE;
    }
    

    public void setOPLEVEL_GROUP_TRADESITE(int oPLEVELGROUPTRADESITE) {
        OPLEVEL_GROUP_TRADESITE = oPLEVELGROUPTRADESITE;
    }

    public int getOPLEVEL_GROUP_KEYWORD() {
        return OPLEVEL_GROUP_KEYWORD;
    }
    
    public void setOPLEVEL_GROUP_KEYWORD(int oPLEVELGROUPKEYWORD) {
        OPLEVEL_GROUP_KEYWORD = oPLEVELGROUPKEYWORD;
    }

    /**
     * Returns the behavioral level, 8 by default.
     */
    public int getOPLEVEL_GROUP_BEHAVIORAL() {
        return OPLEVEL_GROUP_BEHAVIORAL;
    }
    

    public void setOPLEVEL_GROUP_BEHAVIORAL(int oPLEVELGROUPBEHAVIORAL) {
        OPLEVEL_GROUP_BEHAVIORAL = oPLEVELGROUPBEHAVIORAL;
    }

    public OpTypeVo getOPTYPE_GROUP_TRADE_EDIT() {
        return OPTYPE_GROUP_TRADE_EDIT;
    }
    

    /**
     * The trade edit slot is separate from the three trade price batch slots below. Setting it
     * leaves them unchanged.
     */
    public void setOPTYPE_GROUP_TRADE_EDIT(OpTypeVo oPTYPEGROUPTRADEEDIT) {
        OPTYPE_GROUP_TRADE_EDIT = oPTYPEGROUPTRADEEDIT;
    }

    public OpTypeVo getOPTYPE_GROUP_SITE_EDIT() {
        return OPTYPE_GROUP_SITE_EDIT;
    }
    
    /**
     * This is the second setter for the same field as setOPTYPE_GROUP_SITE. Using both in one
     * setup means the later call overwrites the earlier one.
     */
    public void setOPTYPE_GROUP_SITE_EDIT(OpTypeVo oPTYPEGROUPSITEEDIT) {
        OPTYPE_GROUP_SITE_EDIT = oPTYPEGROUPSITEEDIT;
    }

    /**
     * The trade price batch add, delete and edit slots are independent. A caller needs all three
     * setters to fill all three.
     */
    public OpTypeVo getOPTYPE_GROUP_TRADE_PRICE_BATCH_ADD() {
        return OPTYPE_GROUP_TRADE_PRICE_BATCH_ADD;
    }
    
    public void setOPTYPE_GROUP_TRADE_PRICE_BATCH_ADD(
            OpTypeVo oPTYPEGROUPTRADEPRICEBATCHADD) {
        OPTYPE_GROUP_TRADE_PRICE_BATCH_ADD = oPTYPEGROUPTRADEPRICEBATCHADD;
    }

    public OpTypeVo getOPTYPE_GROUP_TRADE_PRICE_BATCH_DELETE() {
        return OPTYPE_GROUP_TRADE_PRICE_BATCH_DELETE;
    }
    
    public void setOPTYPE_GROUP_TRADE_PRICE_BATCH_DELETE(
            OpTypeVo oPTYPEGROUPTRADEPRICEBATCHDELETE) {
        OPTYPE_GROUP_TRADE_PRICE_BATCH_DELETE = oPTYPEGROUPTRADEPRICEBATCHDELETE;
    }

    public OpTypeVo getOPTYPE_GROUP_TRADE_PRICE_BATCH_EDIT() {
        return OPTYPE_GROUP_TRADE_PRICE_BATCH_EDIT;
    }
    
    public void setOPTYPE_GROUP_TRADE_PRICE_BATCH_EDIT(
            OpTypeVo oPTYPEGROUPTRADEPRICEBATCHEDIT) {
        OPTYPE_GROUP_TRADE_PRICE_BATCH_EDIT = oPTYPEGROUPTRADEPRICEBATCHEDIT;
    }

    /**
     * The site price batch add, delete and edit slots are separate from the single SITEPRICE add
     * and delete slots set earlier.
     */
    public OpTypeVo getOPTYPE_GROUP_SITE_PRICE_BATCH_ADD() {
        return OPTYPE_GROUP_SITE_PRICE_BATCH_ADD;
    }
    
    public void setOPTYPE_GROUP_SITE_PRICE_BATCH_ADD(
            OpTypeVo oPTYPEGROUPSITEPRICEBATCHADD) {
        OPTYPE_GROUP_SITE_PRICE_BATCH_ADD = oPTYPEGROUPSITEPRICEBATCHADD;
    }

    public OpTypeVo getOPTYPE_GROUP_SITE_PRICE_BATCH_DELETE() {
        return OPTYPE_GROUP_SITE_PRICE_BATCH_DELETE;
    }
    
    public void setOPTYPE_GROUP_SITE_PRICE_BATCH_DELETE(
            OpTypeVo oPTYPEGROUPSITEPRICEBATCHDELETE) {
        OPTYPE_GROUP_SITE_PRICE_BATCH_DELETE = oPTYPEGROUPSITEPRICEBATCHDELETE;
    }

    public OpTypeVo getOPTYPE_GROUP_SITE_PRICE_BATCH_EDIT() {
        return OPTYPE_GROUP_SITE_PRICE_BATCH_EDIT;
    }
    
    public void setOPTYPE_GROUP_SITE_PRICE_BATCH_EDIT(
            OpTypeVo oPTYPEGROUPSITEPRICEBATCHEDIT) {
        OPTYPE_GROUP_SITE_PRICE_BATCH_EDIT = oPTYPEGROUPSITEPRICEBATCHEDIT;
    }

    public OpTypeVo getOPTYPE_GROUP_QT_KEYWORD_DELETE() {
        return OPTYPE_GROUP_QT_KEYWORD_DELETE;
    }
    
    /**
     * Writes the QT keyword delete slot. The QT keyword slot itself is set through
     * setOPTYPE_GROUP_QT_KEYWORD.
     */
    public void setOPTYPE_GROUP_QT_KEYWORD_DELETE(
            OpTypeVo optype_group_qt_keyword_delete) {
        OPTYPE_GROUP_QT_KEYWORD_DELETE = optype_group_qt_keyword_delete;
    }
    
    

    /**
     * Returns the use VT slot, null until setOPTYPE_GROUP_USE_VT runs.
     */
    public OpTypeVo getOPTYPE_GROUP_USE_VT() {
        return OPTYPE_GROUP_USE_VT;
    }
    

    public void setOPTYPE_GROUP_USE_VT(OpTypeVo optype_group_use_vt) {
        OPTYPE_GROUP_USE_VT = optype_group_use_vt;
    }

    /**
     * The unit copy new slot is separate from OPTYPE_UNIT_NEW. Setting one does not set the other.
     */
    public OpTypeVo getOPTYPE_UNIT_COPY_NEW() {
        return OPTYPE_UNIT_COPY_NEW;
    }
    

    public void setOPTYPE_UNIT_COPY_NEW(OpTypeVo oPTYPEUNITCOPYNEW) {
        OPTYPE_UNIT_COPY_NEW = oPTYPEUNITCOPYNEW;
    }    
    

    /**
     * The group people add and delete slots are separate from the OPTYPE_VTPEOPLE_* slots and from
     * OPTYPE_VT_PEOPLE_DELETE.
     */
    public OpTypeVo getOPTYPE_GROUP_VTPEOPLE_ADD() {
        return OPTYPE_GROUP_VTPEOPLE_ADD;
    }

    public void setOPTYPE_GROUP_VTPEOPLE_ADD(OpTypeVo optype_group_vtpeople_add) {
        OPTYPE_GROUP_VTPEOPLE_ADD = optype_group_vtpeople_add;
    }    

    public OpTypeVo getOPTYPE_GROUP_VTPEOPLE_DELETE() {
        return OPTYPE_GROUP_VTPEOPLE_DELETE;
    }

    public void setOPTYPE_GROUP_VTPEOPLE_DELETE(
                                               OpTypeVo optype_group_vtpeople_delete) {
        OPTYPE_GROUP_VTPEOPLE_DELETE = optype_group_vtpeople_delete;
    }    

    /**
     * Returns the people name slot. It is distinct from the keyword pack name and the interest
     * name slots.
     */
    public OpTypeVo getOPTYPE_VTPEOPLE_NAME() {
        return OPTYPE_VTPEOPLE_NAME;
    }

    public void setOPTYPE_VTPEOPLE_NAME(OpTypeVo optype_vtpeople_name) {
        OPTYPE_VTPEOPLE_NAME = optype_vtpeople_name;
    }    

    public OpTypeVo getOPTYPE_VTPEOPLE_STAT() {
        return OPTYPE_VTPEOPLE_STAT;
    }
    

    public void setOPTYPE_VTPEOPLE_STAT(OpTypeVo optype_vtpeople_stat) {
        OPTYPE_VTPEOPLE_STAT = optype_vtpeople_stat;
    }    

    /**
     * The people alive days slot is separate from OPTYPE_KEYWORD_PACK_ALIVEDAYS, which has its own
     * accessor pair.
     */
    public OpTypeVo getOPTYPE_VTPEOPLE_ALIVEDAYS() {
        return OPTYPE_VTPEOPLE_ALIVEDAYS;
    }

    public void setOPTYPE_VTPEOPLE_ALIVEDAYS(
                                               OpTypeVo optype_vtpeople_alivedays) {
        OPTYPE_VTPEOPLE_ALIVEDAYS = optype_vtpeople_alivedays;
    }    
    

    public OpTypeVo getOPTYPE_VTPEOPLE_CODE() {
        return OPTYPE_VTPEOPLE_CODE;
    }

    public void setOPTYPE_VTPEOPLE_CODE(OpTypeVo optype_vtpeople_code) {
        OPTYPE_VTPEOPLE_CODE = optype_vtpeople_code;
    }    

    /**
     * The QT pattern type slot is one of several pattern type slots. The KT, keyword pack and
     * exclude keyword pattern type slots are separate fields.
     */
    public OpTypeVo getOPTYPE_GROUP_QT_PATTERNTYPE() {
        return OPTYPE_GROUP_QT_PATTERNTYPE;
    }

    public void setOPTYPE_GROUP_QT_PATTERNTYPE(OpTypeVo optype_group_qt_patterntype) {
        OPTYPE_GROUP_QT_PATTERNTYPE = optype_group_qt_patterntype;
    }

    
    /**
     * Returns the gender info slot, null until setOPTYPE_GROUP_GENDER_INFO has stored a value.
     */
    public OpTypeVo getOPTYPE_GROUP_GENDER_INFO() {
        return OPTYPE_GROUP_GENDER_INFO;
    }


    public void setOPTYPE_GROUP_GENDER_INFO(OpTypeVo optype_group_gender_info) {
        OPTYPE_GROUP_GENDER_INFO = optype_group_gender_info;
    }    
    
    /**
     * Returns OPTYPE_GROUP_TYPE, which is unrelated to the level codes despite the similar
     * wording.
     */
    public OpTypeVo getOPTYPE_GROUP_TYPE() {
        return OPTYPE_GROUP_TYPE;
    }

    public void setOPTYPE_GROUP_TYPE(OpTypeVo optype_group_type) {
        OPTYPE_GROUP_TYPE = optype_group_type;
    }    

    /**
     * The IT getter returns only OPTYPE_GROUP_IT. The enable and except slots are read through
     * their own getters.
     */
    public OpTypeVo getOPTYPE_GROUP_IT() {
        return OPTYPE_GROUP_IT;
    }

    public void setOPTYPE_GROUP_IT(OpTypeVo optype_group_it) {
        OPTYPE_GROUP_IT = optype_group_it;
    }    
    
    public OpTypeVo getOPTYPE_GROUP_IT_EXCEPT() {
        return OPTYPE_GROUP_IT_EXCEPT;
    }

    public void setOPTYPE_GROUP_IT_EXCEPT(OpTypeVo optype_group_it_except) {
        OPTYPE_GROUP_IT_EXCEPT = optype_group_it_except;
    }

    /**
     * Returns the KT target type change slot, separate from the general group target type change
     * slot.
     */
    public OpTypeVo getOPTYPE_GROUP_KT_TARGETTYPE_CHANGE() {
        return OPTYPE_GROUP_KT_TARGETTYPE_CHANGE;
    }

    public void setOPTYPE_GROUP_KT_TARGETTYPE_CHANGE(OpTypeVo optype_group_kt_targettype_change) {
        OPTYPE_GROUP_KT_TARGETTYPE_CHANGE = optype_group_kt_targettype_change;
    }    

    public OpTypeVo getOPTYPE_GROUP_KT_KEYWORD() {
        return OPTYPE_GROUP_KT_KEYWORD;
    }

    public void setOPTYPE_GROUP_KT_KEYWORD(OpTypeVo optype_group_kt_keyword) {
        OPTYPE_GROUP_KT_KEYWORD = optype_group_kt_keyword;
    }    

    /**
     * The KT keyword delete getter returns a different slot from OPTYPE_GROUP_KT_KEYWORD.
     */
    public OpTypeVo getOPTYPE_GROUP_KT_KEYWORD_DELETE() {
        return OPTYPE_GROUP_KT_KEYWORD_DELETE;
    }

    public void setOPTYPE_GROUP_KT_KEYWORD_DELETE(OpTypeVo optype_group_kt_keyword_delete) {
        OPTYPE_GROUP_KT_KEYWORD_DELETE = optype_group_kt_keyword_delete;
    }
    
    /**
     * Returns the XT change slot. Its setter sits directly below and writes the same static field.
     */
    public OpTypeVo getOPTYPE_GROUP_XT_CHANGE() {
        return OPTYPE_GROUP_XT_CHANGE;
    }

    public void setOPTYPE_GROUP_XT_CHANGE(OpTypeVo optype_group_xt_change) {
        OPTYPE_GROUP_XT_CHANGE = optype_group_xt_change;
    }    
    
    /**
     * The interest name, interest and interest delete accessor pairs are written back to back, and
     * each pair touches only its own field.
     */
    public OpTypeVo getOPTYPE_INTEREST_NAME() {
        return OPTYPE_INTEREST_NAME;
    }
    public void setOPTYPE_INTEREST_NAME(OpTypeVo optype_interest_name) {
        OPTYPE_INTEREST_NAME = optype_interest_name;
    }    
    public OpTypeVo getOPTYPE_INTEREST() {
        return OPTYPE_INTEREST;
    }
    public void setOPTYPE_INTEREST(OpTypeVo optype_interest) {
        OPTYPE_INTEREST = optype_interest;
    }    
    public OpTypeVo getOPTYPE_INTEREST_DELETE() {
        return OPTYPE_INTEREST_DELETE;
    }
    public void setOPTYPE_INTEREST_DELETE(OpTypeVo optype_interest_delete) {
        OPTYPE_INTEREST_DELETE = optype_interest_delete;
    }    
    
    
    /**
     * Returns the IT enable slot, which is set independently of OPTYPE_GROUP_IT and
     * OPTYPE_GROUP_IT_EXCEPT.
     */
    public OpTypeVo getOPTYPE_GROUP_IT_ENABLE() {
        return OPTYPE_GROUP_IT_ENABLE;
    }

    public void setOPTYPE_GROUP_IT_ENABLE(OpTypeVo optype_group_it_enable) {
        OPTYPE_GROUP_IT_ENABLE = optype_group_it_enable;
    }    
    
    
    /**
     * Returns the KT cookie slot, separate from the QT and RT2 cookie slots.
     */
    public OpTypeVo getOPTYPE_GROUP_KT_COOKIE() {
        return OPTYPE_GROUP_KT_COOKIE;
    }


    public void setOPTYPE_GROUP_KT_COOKIE(OpTypeVo oPTYPEGROUPKTCOOKIE) {
        OPTYPE_GROUP_KT_COOKIE = oPTYPEGROUPKTCOOKIE;
    }
    
    /**
     * Returns the KT pattern type slot. Setting the QT pattern type slot does not change it.
     */
    public OpTypeVo getOPTYPE_GROUP_KT_PATTERNTYPE() {
        return OPTYPE_GROUP_KT_PATTERNTYPE;
    }


    public void setOPTYPE_GROUP_KT_PATTERNTYPE(OpTypeVo oPTYPEGROUPKTPATTERNTYPE) {
        OPTYPE_GROUP_KT_PATTERNTYPE = oPTYPEGROUPKTPATTERNTYPE;
    }


    /**
     * The pack delete getter reads only OPTYPE_GROUP_PACK_DELETE. The pack and pack exclude slots
     * have their own getters.
     */
    public OpTypeVo getOPTYPE_GROUP_PACK_DELETE() {
        return OPTYPE_GROUP_PACK_DELETE;
    }


    public void setOPTYPE_GROUP_PACK_DELETE(OpTypeVo optype_group_pack_delete) {
        OPTYPE_GROUP_PACK_DELETE = optype_group_pack_delete;
    }


    public OpTypeVo getOPTYPE_GROUP_PACK() {
        return OPTYPE_GROUP_PACK;
    }


    public void setOPTYPE_GROUP_PACK(OpTypeVo optype_group_pack) {
        OPTYPE_GROUP_PACK = optype_group_pack;
    }


    /**
     * Returns the pack exclude slot, null until setOPTYPE_GROUP_PACK_EXCLUDE runs.
     */
    public OpTypeVo getOPTYPE_GROUP_PACK_EXCLUDE() {
        return OPTYPE_GROUP_PACK_EXCLUDE;
    }


    public void setOPTYPE_GROUP_PACK_EXCLUDE(OpTypeVo optype_group_pack_exclude) {
        OPTYPE_GROUP_PACK_EXCLUDE = optype_group_pack_exclude;
    }


    /**
     * The keyword pack accessor pairs below each work on one of the six keyword pack slots, with
     * no shared state among them.
     */
    public OpTypeVo getOPTYPE_KEYWORD_PACK_NAME() {
        return OPTYPE_KEYWORD_PACK_NAME;
    }


    public void setOPTYPE_KEYWORD_PACK_NAME(OpTypeVo optype_keyword_pack_name) {
        OPTYPE_KEYWORD_PACK_NAME = optype_keyword_pack_name;
    }


    public OpTypeVo getOPTYPE_KEYWORD_PACK_ALIVEDAYS() {
        return OPTYPE_KEYWORD_PACK_ALIVEDAYS;
    }


    public void setOPTYPE_KEYWORD_PACK_ALIVEDAYS(
            OpTypeVo optype_keyword_pack_alivedays) {
        OPTYPE_KEYWORD_PACK_ALIVEDAYS = optype_keyword_pack_alivedays;
    }


    public OpTypeVo getOPTYPE_KEYWORD_PACK_TARGETTYPE() {
        return OPTYPE_KEYWORD_PACK_TARGETTYPE;
    }


    public void setOPTYPE_KEYWORD_PACK_TARGETTYPE(
            OpTypeVo optype_keyword_pack_targettype) {
        OPTYPE_KEYWORD_PACK_TARGETTYPE = optype_keyword_pack_targettype;
    }


    public OpTypeVo getOPTYPE_KEYWORD_PACK_KEYWORDS() {
        return OPTYPE_KEYWORD_PACK_KEYWORDS;
    }


    public void setOPTYPE_KEYWORD_PACK_KEYWORDS(OpTypeVo optype_keyword_pack_keywords) {
        OPTYPE_KEYWORD_PACK_KEYWORDS = optype_keyword_pack_keywords;
    }


    public OpTypeVo getOPTYPE_KEYWORD_PACK_PATTERNTYPE() {
        return OPTYPE_KEYWORD_PACK_PATTERNTYPE;
    }


    public void setOPTYPE_KEYWORD_PACK_PATTERNTYPE(
            OpTypeVo optype_keyword_pack_patterntype) {
        OPTYPE_KEYWORD_PACK_PATTERNTYPE = optype_keyword_pack_patterntype;
    }


    /**
     * Returns the keyword pack delete slot, separate from the advanced pack delete slot.
     */
    public OpTypeVo getOPTYPE_KEYWORD_PACK_DELETE() {
        return OPTYPE_KEYWORD_PACK_DELETE;
    }


    public void setOPTYPE_KEYWORD_PACK_DELETE(OpTypeVo optype_keyword_pack_delete) {
        OPTYPE_KEYWORD_PACK_DELETE = optype_keyword_pack_delete;
    }


    /**
     * Returns OPTYPE_VT_PEOPLE_DELETE, the field spelled with an extra underscore. It is not the
     * group people delete slot.
     */
    public OpTypeVo getOPTYPE_VT_PEOPLE_DELETE() {
        return OPTYPE_VT_PEOPLE_DELETE;
    }


    public void setOPTYPE_VT_PEOPLE_DELETE(OpTypeVo optype_vt_people_delete) {
        OPTYPE_VT_PEOPLE_DELETE = optype_vt_people_delete;
    }

    /**
     *@return the oPTYPE_ADVANCED_PACK_NAME
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_NAME() {
        // Returns null until the matching setter has stored a value. Its neighbours in this
        // JavaDoc-commented block work the same way.
        return OPTYPE_ADVANCED_PACK_NAME;
    }

    /**
     *@param optype_advanced_pack_name
     *            the oPTYPE_ADVANCED_PACK_NAME to set
     */
    public void setOPTYPE_ADVANCED_PACK_NAME(
            OpTypeVo optype_advanced_pack_name) {
        // Stores the caller's reference directly in the static field, replacing any value set
        // earlier through any instance.
        OPTYPE_ADVANCED_PACK_NAME = optype_advanced_pack_name;
    }


    /**
     *@return the oPTYPE_ADVANCED_PACK_BASIC_IT
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_BASIC_IT() {
        return OPTYPE_ADVANCED_PACK_BASIC_IT;
    }


    /**
     *@param optype_advanced_pack_basic_it
     *            the oPTYPE_ADVANCED_PACK_BASIC_IT to set
     */
    public void setOPTYPE_ADVANCED_PACK_BASIC_IT(
            OpTypeVo optype_advanced_pack_basic_it) {
        // The basic IT and basic KT advanced pack slots are independent. This setter touches only
        // the IT one.
        OPTYPE_ADVANCED_PACK_BASIC_IT = optype_advanced_pack_basic_it;
    }


    /**
     *@return the oPTYPE_ADVANCED_PACK_BASIC_KT
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_BASIC_KT() {
        return OPTYPE_ADVANCED_PACK_BASIC_KT;
    }


    /**
     *@param optype_advanced_pack_basic_kt
     *            the oPTYPE_ADVANCED_PACK_BASIC_KT to set
     */
    public void setOPTYPE_ADVANCED_PACK_BASIC_KT(
            OpTypeVo optype_advanced_pack_basic_kt) {
        OPTYPE_ADVANCED_PACK_BASIC_KT = optype_advanced_pack_basic_kt;
    }


    /**
     *@return the oPTYPE_ADVANCED_PACK_DELETE
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_DELETE() {
        return OPTYPE_ADVANCED_PACK_DELETE;
    }


    /**
     *@param optype_advanced_pack_delete
     *            the oPTYPE_ADVANCED_PACK_DELETE to set
     */
    public void setOPTYPE_ADVANCED_PACK_DELETE(
            OpTypeVo optype_advanced_pack_delete) {
        // Writes the advanced pack delete slot. The keyword pack delete slot is set separately.
        OPTYPE_ADVANCED_PACK_DELETE = optype_advanced_pack_delete;
    }


    /**
     *@return the oPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE
     */
    public OpTypeVo getOPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE() {
        return OPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE;
    }


    /**
     *@param optype_keyword_pack_keywords_optimize
     *            the oPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE to set
     */
    public void setOPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE(
            OpTypeVo optype_keyword_pack_keywords_optimize) {
        // Writes the keyword pack keywords optimize slot. The plain keyword pack keywords slot
        // keeps its own value.
        OPTYPE_KEYWORD_PACK_KEYWORDS_OPTIMIZE = optype_keyword_pack_keywords_optimize;
    }


    /**
     *@return the oPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE
     */
    public OpTypeVo getOPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE() {
        return OPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE;
    }


    /**
     *@param optype_keyword_pack_pattern_type_optimize
     *            the oPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE to set
     */
    public void setOPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE(
            OpTypeVo optype_keyword_pack_pattern_type_optimize) {
        OPTYPE_KEYWORD_PACK_PATTERN_TYPE_OPTIMIZE = optype_keyword_pack_pattern_type_optimize;
    }


    /**
     *@return the oPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE() {
        return OPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE;
    }


    /**
     *@param optype_advanced_pack_keywords_optimize
     *            the oPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE to set
     */
    public void setOPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE(
            OpTypeVo optype_advanced_pack_keywords_optimize) {
        // Writes the advanced pack keywords optimize slot, separate from the keyword pack optimize
        // slot set above.
        OPTYPE_ADVANCED_PACK_KEYWORDS_OPTIMIZE = optype_advanced_pack_keywords_optimize;
    }


    /**
     *@return the oPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE() {
        return OPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE;
    }


    /**
     *@param optype_advanced_pack_pattern_type_optimize
     *            the oPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE to set
     */
    public void setOPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE(
            OpTypeVo optype_advanced_pack_pattern_type_optimize) {
        OPTYPE_ADVANCED_PACK_PATTERN_TYPE_OPTIMIZE = optype_advanced_pack_pattern_type_optimize;
    }


    /**
     *@return the oPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE
     */
    public OpTypeVo getOPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE() {
        return OPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE;
    }


    /**
     *@param optype_advanced_pack_interest_optimize
     *            the oPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE to set
     */
    public void setOPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE(
            OpTypeVo optype_advanced_pack_interest_optimize) {
        // Writes the advanced pack interest optimize slot. It has no keyword pack counterpart in
        // this class.
        OPTYPE_ADVANCED_PACK_INTEREST_OPTIMIZE = optype_advanced_pack_interest_optimize;
    }
    
    public OpTypeVo getOPTYPE_GROUP_EXCLUDE_KEYWORD() {
        return OPTYPE_GROUP_EXCLUDE_KEYWORD;
    }


    public void setOPTYPE_GROUP_EXCLUDE_KEYWORD(OpTypeVo optype_group_exclude_keyword) {
        // The exclude keyword setter writes only the first of the three exclude keyword slots. The
        // pattern type and pack setters follow.
        OPTYPE_GROUP_EXCLUDE_KEYWORD = optype_group_exclude_keyword;
    }


    public OpTypeVo getOPTYPE_GROUP_EXCLUDE_KEYWORD_PATTERN_TYPE() {
        return OPTYPE_GROUP_EXCLUDE_KEYWORD_PATTERN_TYPE;
    }


    public void setOPTYPE_GROUP_EXCLUDE_KEYWORD_PATTERN_TYPE(
            OpTypeVo optype_group_exclude_keyword_pattern_type) {
        OPTYPE_GROUP_EXCLUDE_KEYWORD_PATTERN_TYPE = optype_group_exclude_keyword_pattern_type;
    }


    public OpTypeVo getOPTYPE_GROUP_EXCLUDE_KEYWORD_PACK() {
        return OPTYPE_GROUP_EXCLUDE_KEYWORD_PACK;
    }
    
    public void setOPTYPE_GROUP_EXCLUDE_KEYWORD_PACK(
            OpTypeVo optype_group_exclude_keyword_pack) {
        OPTYPE_GROUP_EXCLUDE_KEYWORD_PACK = optype_group_exclude_keyword_pack;
    }
    
    public OpTypeVo getOPTYPE_GROUP_EXCLUDE_PEOPLE() {
        return OPTYPE_GROUP_EXCLUDE_PEOPLE;
    }


    public void setOPTYPE_GROUP_EXCLUDE_PEOPLE(
                                               OpTypeVo optype_group_exclude_people) {
        // Writes the exclude people slot, which is separate from the exclude keyword slots.
        OPTYPE_GROUP_EXCLUDE_PEOPLE = optype_group_exclude_people;
    }
    
    
    /**
     * Returns the group interest price slot, which is a separate field from
     * OPTYPE_GROUP_PACK_INTEREST_PRICE even though both fields carry the same Chinese heading.
     */
    public OpTypeVo getOPTYPE_GROUP_INTEREST_PRICE() {
        return OPTYPE_GROUP_INTEREST_PRICE;
    }


    public void setOPTYPE_GROUP_INTEREST_PRICE(OpTypeVo optype_group_interest_price) {
        OPTYPE_GROUP_INTEREST_PRICE = optype_group_interest_price;
    }
    
    /**
     * Returns the pack interest price slot. Setting the group interest price slot does not change
     * it.
     */
    public OpTypeVo getOPTYPE_GROUP_PACK_INTEREST_PRICE() {
        return OPTYPE_GROUP_PACK_INTEREST_PRICE;
    }


    public void setOPTYPE_GROUP_PACK_INTEREST_PRICE(OpTypeVo optype_group_pack_interest_price) {
        OPTYPE_GROUP_PACK_INTEREST_PRICE = optype_group_pack_interest_price;
    }
    
    public OpTypeVo getOPTYPE_UNIT_INTERACTIVE() {
        return OPTYPE_UNIT_INTERACTIVE;
    }


    /**
     * Writes the unit interactive slot, declared among the unit slots but given its accessors
     * here.
     */
    public void setOPTYPE_UNIT_INTERACTIVE(OpTypeVo optype_unit_interactive) {
        OPTYPE_UNIT_INTERACTIVE = optype_unit_interactive;
    }

    /**
     * Returns the group price level, 14 by default and declared last among the levels.
     */
    public int getOPLEVEL_GROUP_PRICE() {
        return OPLEVEL_GROUP_PRICE;
    }    
    public void setOPLEVEL_GROUP_PRICE(int oplevel_group_price) {
        OPLEVEL_GROUP_PRICE = oplevel_group_price;
    }
    /**
     *@return the oPTYPE_PLAN_WIRELESS_BID_RATIO
     */
    public OpTypeVo getOPTYPE_PLAN_WIRELESS_BID_RATIO() {
        return OPTYPE_PLAN_WIRELESS_BID_RATIO;
    }

    /**
     *@param oPTYPE_PLAN_WIRELESS_BID_RATIO the oPTYPE_PLAN_WIRELESS_BID_RATIO to set
     */
    public void setOPTYPE_PLAN_WIRELESS_BID_RATIO(
                                                  OpTypeVo oPTYPE_PLAN_WIRELESS_BID_RATIO) {
        // The parameter differs from the field only in its first letter's case, so the assignment
        // writes the static field.
        OPTYPE_PLAN_WIRELESS_BID_RATIO = oPTYPE_PLAN_WIRELESS_BID_RATIO;
    }
    /**
     *@return the oPTYPE_GROUP_APPFILTER_ADD
     */
    public OpTypeVo getOPTYPE_GROUP_APPFILTER_ADD() {
        return OPTYPE_GROUP_APPFILTER_ADD;
    }
    /**
     *@param oPTYPE_GROUP_APPFILTER_ADD the oPTYPE_GROUP_APPFILTER_ADD to set
     */
    public void setOPTYPE_GROUP_APPFILTER_ADD(
                                              OpTypeVo oPTYPE_GROUP_APPFILTER_ADD) {
        // The app filter add, delete and batch setters each write their own slot, following the
        // same case-differing parameter pattern.
        OPTYPE_GROUP_APPFILTER_ADD = oPTYPE_GROUP_APPFILTER_ADD;
    }
    /**
     *@return the oPTYPE_GROUP_APPFILTER_DELETE
     */
    public OpTypeVo getOPTYPE_GROUP_APPFILTER_DELETE() {
        return OPTYPE_GROUP_APPFILTER_DELETE;
    }
    /**
     *@param oPTYPE_GROUP_APPFILTER_DELETE the oPTYPE_GROUP_APPFILTER_DELETE to set
     */
    public void setOPTYPE_GROUP_APPFILTER_DELETE(
                                                 OpTypeVo oPTYPE_GROUP_APPFILTER_DELETE) {
        OPTYPE_GROUP_APPFILTER_DELETE = oPTYPE_GROUP_APPFILTER_DELETE;
    }
    /**
     *@return the oPTYPE_GROUP_APPFILTER_BATCH
     */
    public OpTypeVo getOPTYPE_GROUP_APPFILTER_BATCH() {
        return OPTYPE_GROUP_APPFILTER_BATCH;
    }
    /**
     *@param oPTYPE_GROUP_APPFILTER_BATCH the oPTYPE_GROUP_APPFILTER_BATCH to set
     */
    public void setOPTYPE_GROUP_APPFILTER_BATCH(
                                                OpTypeVo oPTYPE_GROUP_APPFILTER_BATCH) {
        // Writes the app filter batch slot, which is separate from the single app filter add and
        // delete slots.
        OPTYPE_GROUP_APPFILTER_BATCH = oPTYPE_GROUP_APPFILTER_BATCH;
    }
    /**
     *@return the oPTYPE_PLAN_DEVICE_OS
     */
    public OpTypeVo getOPTYPE_PLAN_DEVICE_OS() {
        return OPTYPE_PLAN_DEVICE_OS;
    }
    /**
     *@param oPTYPE_PLAN_DEVICE_OS the oPTYPE_PLAN_DEVICE_OS to set
     */
    public void setOPTYPE_PLAN_DEVICE_OS(OpTypeVo oPTYPE_PLAN_DEVICE_OS) {
        // Writes the plan device OS slot. It is the only plan slot whose accessors sit in this
        // later block.
        OPTYPE_PLAN_DEVICE_OS = oPTYPE_PLAN_DEVICE_OS;
    }
    /**
     *@return the oPTYPE_GROUP_ATRIGHT_KEYWORDS
     */
    public OpTypeVo getOPTYPE_GROUP_ATRIGHT_KEYWORDS() {
        return OPTYPE_GROUP_ATRIGHT_KEYWORDS;
    }
    /**
     *@param oPTYPE_GROUP_ATRIGHT_KEYWORDS the oPTYPE_GROUP_ATRIGHT_KEYWORDS to set
     */
    public void setOPTYPE_GROUP_ATRIGHT_KEYWORDS(
                                                 OpTypeVo oPTYPE_GROUP_ATRIGHT_KEYWORDS) {
        // The ATRIGHT keywords, refer URL and crowd weight slots are independent.
        // OPTYPE_GROUP_ATRIGHT_SWITCH has only a setter, at the end of the class.
        OPTYPE_GROUP_ATRIGHT_KEYWORDS = oPTYPE_GROUP_ATRIGHT_KEYWORDS;
    }
    /**
     *@return the oPTYPE_GROUP_ATRIGHT_REFERURL
     */
    public OpTypeVo getOPTYPE_GROUP_ATRIGHT_REFERURL() {
        return OPTYPE_GROUP_ATRIGHT_REFERURL;
    }
    /**
     *@param oPTYPE_GROUP_ATRIGHT_REFERURL the oPTYPE_GROUP_ATRIGHT_REFERURL to set
     */
    public void setOPTYPE_GROUP_ATRIGHT_REFERURL(
                                                 OpTypeVo oPTYPE_GROUP_ATRIGHT_REFERURL) {
        OPTYPE_GROUP_ATRIGHT_REFERURL = oPTYPE_GROUP_ATRIGHT_REFERURL;
    }
    /**
     *@return the oPTYPE_GROUP_ATRIGHT_CROWDWEIGHT
     */
    public OpTypeVo getOPTYPE_GROUP_ATRIGHT_CROWDWEIGHT() {
        return OPTYPE_GROUP_ATRIGHT_CROWDWEIGHT;
    }
    /**
     *@param oPTYPE_GROUP_ATRIGHT_CROWDWEIGHT the oPTYPE_GROUP_ATRIGHT_CROWDWEIGHT to set
     */
    public void setOPTYPE_GROUP_ATRIGHT_CROWDWEIGHT(
                                                    OpTypeVo oPTYPE_GROUP_ATRIGHT_CROWDWEIGHT) {
        OPTYPE_GROUP_ATRIGHT_CROWDWEIGHT = oPTYPE_GROUP_ATRIGHT_CROWDWEIGHT;
    }
    /**
     *@return the oPTYPE_GROUP_ATLEFT_AUDIENCE
     */
    public OpTypeVo getOPTYPE_GROUP_ATLEFT_AUDIENCE() {
        // Returns the ATLEFT audience slot, separate from OPTYPE_ATLEFT_AUDIENCE_DELETE.
        return OPTYPE_GROUP_ATLEFT_AUDIENCE;
    }
    /**
     *@param oPTYPE_GROUP_ATLEFT_AUDIENCE the oPTYPE_GROUP_ATLEFT_AUDIENCE to set
     */
    public void setOPTYPE_GROUP_ATLEFT_AUDIENCE(
                                                OpTypeVo oPTYPE_GROUP_ATLEFT_AUDIENCE) {
        OPTYPE_GROUP_ATLEFT_AUDIENCE = oPTYPE_GROUP_ATLEFT_AUDIENCE;
    }
    /**
     *@return the oPTYPE_ATLEFT_AUDIENCE_DELETE
     */
    public OpTypeVo getOPTYPE_ATLEFT_AUDIENCE_DELETE() {
        return OPTYPE_ATLEFT_AUDIENCE_DELETE;
    }
    /**
     *@param oPTYPE_ATLEFT_AUDIENCE_DELETE the oPTYPE_ATLEFT_AUDIENCE_DELETE to set
     */
    public void setOPTYPE_ATLEFT_AUDIENCE_DELETE(
                                                 OpTypeVo oPTYPE_ATLEFT_AUDIENCE_DELETE) {
        // Writes the ATLEFT audience delete slot, the one spelled without a GROUP_ prefix.
        OPTYPE_ATLEFT_AUDIENCE_DELETE = oPTYPE_ATLEFT_AUDIENCE_DELETE;
    }
    /**
     *@return the oPTYPE_GROUP_SI_KEYWORD
     */
    public OpTypeVo getOPTYPE_GROUP_SI_KEYWORD() {
        return OPTYPE_GROUP_SI_KEYWORD;
    }
    /**
     *@param oPTYPE_GROUP_SI_KEYWORD the oPTYPE_GROUP_SI_KEYWORD to set
     */
    public void setOPTYPE_GROUP_SI_KEYWORD(OpTypeVo oPTYPE_GROUP_SI_KEYWORD) {
        // The SI keyword and SI product filter slots are separate. Each setter writes only its own
        // field.
        OPTYPE_GROUP_SI_KEYWORD = oPTYPE_GROUP_SI_KEYWORD;
    }
    /**
     *@return the oPTYPE_GROUP_SI_PRODUCTFILTER
     */
    public OpTypeVo getOPTYPE_GROUP_SI_PRODUCTFILTER() {
        return OPTYPE_GROUP_SI_PRODUCTFILTER;
    }
    /**
     *@param oPTYPE_GROUP_SI_PRODUCTFILTER the oPTYPE_GROUP_SI_PRODUCTFILTER to set
     */
    public void setOPTYPE_GROUP_SI_PRODUCTFILTER(
                                                 OpTypeVo oPTYPE_GROUP_SI_PRODUCTFILTER) {
        OPTYPE_GROUP_SI_PRODUCTFILTER = oPTYPE_GROUP_SI_PRODUCTFILTER;
    }
    /**
     *@param optype_group_phone_add the oPTYPE_GROUP_PHONE_ADD to set
     */
    public void setOPTYPE_GROUP_PHONE_ADD(OpTypeVo optype_group_phone_add) {
        // The phone setters come first and the phone getters follow. Both groups work on the same
        // five static phone slots.
        OPTYPE_GROUP_PHONE_ADD = optype_group_phone_add;
    }
    /**
     *@param optype_group_phone_delete the oPTYPE_GROUP_PHONE_DELETE to set
     */
    public void setOPTYPE_GROUP_PHONE_DELETE(OpTypeVo optype_group_phone_delete) {
        OPTYPE_GROUP_PHONE_DELETE = optype_group_phone_delete;
    }
    /**
     *@param optype_group_phone_edit the oPTYPE_GROUP_PHONE_EDIT to set
     */
    public void setOPTYPE_GROUP_PHONE_EDIT(OpTypeVo optype_group_phone_edit) {
        OPTYPE_GROUP_PHONE_EDIT = optype_group_phone_edit;
    }
    /**
     *@param optype_group_phone_pause the oPTYPE_GROUP_PHONE_PAUSE to set
     */
    public void setOPTYPE_GROUP_PHONE_PAUSE(OpTypeVo optype_group_phone_pause) {
        OPTYPE_GROUP_PHONE_PAUSE = optype_group_phone_pause;
    }
    /**
     *@param optype_group_phone_resume the oPTYPE_GROUP_PHONE_RESUME to set
     */
    public void setOPTYPE_GROUP_PHONE_RESUME(OpTypeVo optype_group_phone_resume) {
        OPTYPE_GROUP_PHONE_RESUME = optype_group_phone_resume;
    }
    /**
     *@return the oPTYPE_GROUP_PHONE_ADD
     */
    public OpTypeVo getOPTYPE_GROUP_PHONE_ADD() {
        // Returns the phone add slot, null until setOPTYPE_GROUP_PHONE_ADD has run.
        return OPTYPE_GROUP_PHONE_ADD;
    }
    
    /**
     *@return the oPTYPE_GROUP_PHONE_DELETE
     */
    public OpTypeVo getOPTYPE_GROUP_PHONE_DELETE() {
        return OPTYPE_GROUP_PHONE_DELETE;
    }
    
    /**
     *@return the oPTYPE_GROUP_PHONE_EDIT
     */
    public OpTypeVo getOPTYPE_GROUP_PHONE_EDIT() {
        return OPTYPE_GROUP_PHONE_EDIT;
    }
    
    /**
     *@return the oPTYPE_GROUP_PHONE_PAUSE
     */
    public OpTypeVo getOPTYPE_GROUP_PHONE_PAUSE() {
        return OPTYPE_GROUP_PHONE_PAUSE;
    }
    
    /**
     *@return the oPTYPE_GROUP_PHONE_RESUME
     */
    public OpTypeVo getOPTYPE_GROUP_PHONE_RESUME() {
        return OPTYPE_GROUP_PHONE_RESUME;
    }
    
    

    /**
     *@param optype_group_consult_add the oPTYPE_GROUP_CONSULT_ADD to set
     */
    public void setOPTYPE_GROUP_CONSULT_ADD(OpTypeVo optype_group_consult_add) {
        // The consult block has add, delete, pause and resume slots. Unlike phone, message and
        // suburl, it has no edit slot.
        OPTYPE_GROUP_CONSULT_ADD = optype_group_consult_add;
    }
    /**
     *@param optype_group_consult_delete the oPTYPE_GROUP_CONSULT_DELETE to set
     */
    public void setOPTYPE_GROUP_CONSULT_DELETE(OpTypeVo optype_group_consult_delete) {
        OPTYPE_GROUP_CONSULT_DELETE = optype_group_consult_delete;
    }
    /**
     *@param optype_group_consult_pause the oPTYPE_GROUP_CONSULT_PAUSE to set
     */
    public void setOPTYPE_GROUP_CONSULT_PAUSE(OpTypeVo optype_group_consult_pause) {
        OPTYPE_GROUP_CONSULT_PAUSE = optype_group_consult_pause;
    }
    /**
     *@param optype_group_consult_resume the oPTYPE_GROUP_CONSULT_RESUME to set
     */
    public void setOPTYPE_GROUP_CONSULT_RESUME(OpTypeVo optype_group_consult_resume) {
        OPTYPE_GROUP_CONSULT_RESUME = optype_group_consult_resume;
    }
    /**
     *@return the oPTYPE_GROUP_CONSULT_ADD
     */
    public OpTypeVo getOPTYPE_GROUP_CONSULT_ADD() {
        // The consult getters return the four consult slots, each null until its setter runs.
        return OPTYPE_GROUP_CONSULT_ADD;
    }
    /**
     *@return the oPTYPE_GROUP_CONSULT_DELETE
     */
    public OpTypeVo getOPTYPE_GROUP_CONSULT_DELETE() {
        return OPTYPE_GROUP_CONSULT_DELETE;
    }
    /**
     *@return the oPTYPE_GROUP_CONSULT_PAUSE
     */
    public OpTypeVo getOPTYPE_GROUP_CONSULT_PAUSE() {
        return OPTYPE_GROUP_CONSULT_PAUSE;
    }
    /**
     *@return the oPTYPE_GROUP_CONSULT_RESUME
     */
    public OpTypeVo getOPTYPE_GROUP_CONSULT_RESUME() {
        return OPTYPE_GROUP_CONSULT_RESUME;
    }    
    
    
    /**
     *@param optype_group_message_add the oPTYPE_GROUP_MESSAGE_ADD to set
     */
    public void setOPTYPE_GROUP_MESSAGE_ADD(OpTypeVo optype_group_message_add) {
        // The message block mirrors the phone block with add, delete, edit, pause and resume, all
        // as separate slots.
        OPTYPE_GROUP_MESSAGE_ADD = optype_group_message_add;
    }
    /**
     *@param optype_group_message_delete the oPTYPE_GROUP_MESSAGE_DELETE to set
     */
    public void setOPTYPE_GROUP_MESSAGE_DELETE(
                                               OpTypeVo optype_group_message_delete) {
        OPTYPE_GROUP_MESSAGE_DELETE = optype_group_message_delete;
    }
    /**
     *@param optype_group_message_edit the oPTYPE_GROUP_MESSAGE_EDIT to set
     */
    public void setOPTYPE_GROUP_MESSAGE_EDIT(OpTypeVo optype_group_message_edit) {
        OPTYPE_GROUP_MESSAGE_EDIT = optype_group_message_edit;
    }
    /**
     *@param optype_group_message_pause the oPTYPE_GROUP_MESSAGE_PAUSE to set
     */
    public void setOPTYPE_GROUP_MESSAGE_PAUSE(OpTypeVo optype_group_message_pause) {
        OPTYPE_GROUP_MESSAGE_PAUSE = optype_group_message_pause;
    }
    /**
     *@param optype_group_message_resume the oPTYPE_GROUP_MESSAGE_RESUME to set
     */
    public void setOPTYPE_GROUP_MESSAGE_RESUME(
                                               OpTypeVo optype_group_message_resume) {
        OPTYPE_GROUP_MESSAGE_RESUME = optype_group_message_resume;
    }
    /**
     *@return the oPTYPE_GROUP_MESSAGE_ADD
     */
    public OpTypeVo getOPTYPE_GROUP_MESSAGE_ADD() {
        // Returns the message add slot, which is independent of the phone and suburl add slots.
        return OPTYPE_GROUP_MESSAGE_ADD;
    }
    /**
     *@return the oPTYPE_GROUP_MESSAGE_DELETE
     */
    public OpTypeVo getOPTYPE_GROUP_MESSAGE_DELETE() {
        return OPTYPE_GROUP_MESSAGE_DELETE;
    }
    /**
     *@return the oPTYPE_GROUP_MESSAGE_EDIT
     */
    public OpTypeVo getOPTYPE_GROUP_MESSAGE_EDIT() {
        return OPTYPE_GROUP_MESSAGE_EDIT;
    }
    /**
     *@return the oPTYPE_GROUP_MESSAGE_PAUSE
     */
    public OpTypeVo getOPTYPE_GROUP_MESSAGE_PAUSE() {
        return OPTYPE_GROUP_MESSAGE_PAUSE;
    }
    /**
     *@return the oPTYPE_GROUP_MESSAGE_RESUME
     */
    public OpTypeVo getOPTYPE_GROUP_MESSAGE_RESUME() {
        return OPTYPE_GROUP_MESSAGE_RESUME;
    }
    
    /**
     *@param optype_group_suburl_add the oPTYPE_GROUP_SUBURL_ADD to set
     */
    public void setOPTYPE_GROUP_SUBURL_ADD(OpTypeVo optype_group_suburl_add) {
        // The suburl block has the same five operations as message and phone, each with its own
        // static slot.
        OPTYPE_GROUP_SUBURL_ADD = optype_group_suburl_add;
    }
    /**
     *@param optype_group_suburl_delete the oPTYPE_GROUP_SUBURL_DELETE to set
     */
    public void setOPTYPE_GROUP_SUBURL_DELETE(OpTypeVo optype_group_suburl_delete) {
        OPTYPE_GROUP_SUBURL_DELETE = optype_group_suburl_delete;
    }
    /**
     *@param optype_group_suburl_edit the oPTYPE_GROUP_SUBURL_EDIT to set
     */
    public void setOPTYPE_GROUP_SUBURL_EDIT(OpTypeVo optype_group_suburl_edit) {
        OPTYPE_GROUP_SUBURL_EDIT = optype_group_suburl_edit;
    }
    /**
     *@param optype_group_suburl_pause the oPTYPE_GROUP_SUBURL_PAUSE to set
     */
    public void setOPTYPE_GROUP_SUBURL_PAUSE(OpTypeVo optype_group_suburl_pause) {
        OPTYPE_GROUP_SUBURL_PAUSE = optype_group_suburl_pause;
    }
    /**
     *@param optype_group_suburl_resume the oPTYPE_GROUP_SUBURL_RESUME to set
     */
    public void setOPTYPE_GROUP_SUBURL_RESUME(
                                               OpTypeVo optype_group_suburl_resume) {
        OPTYPE_GROUP_SUBURL_RESUME = optype_group_suburl_resume;
    }
    /**
     *@return the oPTYPE_GROUP_SUBURL_ADD
     */
    public OpTypeVo getOPTYPE_GROUP_SUBURL_ADD() {
        // The suburl getters read the static fields their setters above wrote.
        return OPTYPE_GROUP_SUBURL_ADD;
    }
    /**
     *@return the oPTYPE_GROUP_SUBURL_DELETE
     */
    public OpTypeVo getOPTYPE_GROUP_SUBURL_DELETE() {
        return OPTYPE_GROUP_SUBURL_DELETE;
    }
    /**
     *@return the oPTYPE_GROUP_SUBURL_EDIT
     */
    public OpTypeVo getOPTYPE_GROUP_SUBURL_EDIT() {
        return OPTYPE_GROUP_SUBURL_EDIT;
    }
    /**
     *@return the oPTYPE_GROUP_SUBURL_PAUSE
     */
    public OpTypeVo getOPTYPE_GROUP_SUBURL_PAUSE() {
        return OPTYPE_GROUP_SUBURL_PAUSE;
    }
    /**
     *@return the oPTYPE_GROUP_SUBURL_RESUME
     */
    public OpTypeVo getOPTYPE_GROUP_SUBURL_RESUME() {
        return OPTYPE_GROUP_SUBURL_RESUME;
    }
    

    /**
     * The only accessor the class offers for this slot, so reading it requires the static field
     * itself.
     */
    public void setOPTYPE_GROUP_ATRIGHT_SWITCH(OpTypeVo oPTYPE_GROUP_ATRIGHT_SWITCH) {
        OPTYPE_GROUP_ATRIGHT_SWITCH = oPTYPE_GROUP_ATRIGHT_SWITCH;
    }

    /**
     * Static, unlike most getters, so a caller can read this flag slot without any instance of the
     * class.
     */
    public static OpTypeVo getOPTYPE_GROUP_SIMILAR_KT_FLAG() {
        return OPTYPE_GROUP_SIMILAR_KT_FLAG;
    }

    /**
     * A static setter: it needs no instance and writes the same static field any other code reads.
     */
    public static void setOPTYPE_GROUP_SIMILAR_KT_FLAG(
            OpTypeVo oPTYPE_GROUP_SIMILAR_KT_FLAG) {
        OPTYPE_GROUP_SIMILAR_KT_FLAG = oPTYPE_GROUP_SIMILAR_KT_FLAG;
    }
    /**
     * A static getter for the similar VT flag slot, null until its static setter runs.
     */
    public static OpTypeVo getOPTYPE_GROUP_SIMILAR_VT_FLAG() {
        return OPTYPE_GROUP_SIMILAR_VT_FLAG;
    }

    /**
     * A static setter for the similar VT flag slot. The similar KT flag slot is unaffected.
     */
    public static void setOPTYPE_GROUP_SIMILAR_VT_FLAG(
            OpTypeVo oPTYPE_GROUP_SIMILAR_VT_FLAG) {
        OPTYPE_GROUP_SIMILAR_VT_FLAG = oPTYPE_GROUP_SIMILAR_VT_FLAG;
    }

    /**
     * A static getter for the KTA flag slot. Like the two similar flags, it needs no instance.
     */
    public static OpTypeVo getOPTYPE_GROUP_KTA_FLAG() {
        return OPTYPE_GROUP_KTA_FLAG;
    }

    /**
     * A static setter that replaces the KTA flag slot for every reader.
     */
    public static void setOPTYPE_GROUP_KTA_FLAG(OpTypeVo oPTYPE_GROUP_KTA_FLAG) {
        OPTYPE_GROUP_KTA_FLAG = oPTYPE_GROUP_KTA_FLAG;
    }
}
