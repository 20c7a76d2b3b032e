/*
 * Defaults, 0/1 flags and user-facing messages for excluding keywords, keyword packs, people
 * groups and apps from a promotion group.
 */
package com.baidu.beidou.cprogroup.constant;

public class ExcludeConstant {

    //################# 排除关键词及关键词组合 start.###################
    public static final int WORD_EXCLUDE_DEFAULT_ALIVEDAYS = 30;//默认排除词生效期：一个月
    /**
     * 2 is the target type stored in the database for keyword and keyword-pack exclusion.
     */
    public static final int WORD_EXCLUDE_DEFAULT_TARGETTYPE = 2; //DB中写具体的targetType;2代表关键词及词组合排除

    /**
     * 0 and 1 mark whether a keyword pack is already related to the group; 72 and 73 mark whether
     * it is selected.
     */
    public static final int WORD_PACK_RELATED_FALSE = 0;
    public static final int WORD_PACK_RELATED_TRUE = 1;

    public static final int WORD_PACK_SELECTED_FALSE = 0;
    public static final int WORD_PACK_SELECTED_TRUE = 1;
    //################# 排除关键词及关键词组合 end.###################

    //################# 排除分类人群 start.###################
    public static final int VT_PEOPLE_RELATED_FALSE = 0;
    /**
     * The same 0/1 scheme applies to people groups: related here, selected below.
     */
    public static final int VT_PEOPLE_RELATED_TRUE = 1;

    public static final int VT_PEOPLE_SELECTED_FALSE = 0;
    public static final int VT_PEOPLE_SELECTED_TRUE = 1;
    //################# 排除分类人群 end.###################

    public static final int EXCLUDE_LIST_DEFAULT_PAGE_SIZE = 20;

    //************************ start. 排除词一些提示信息 start.*****************
    public static final String ADD_EXCLUDE_WORD_PARAM_MISS_MSG = "添加排除关键词或关键词组合参数缺失。";

    /**
     * The app-exclusion messages follow the same missing-parameter pattern as the keyword ones.
     */
    public static final String ADD_EXCLUDE_APP_PARAM_MISS_MSG = "添加排除移动应用参数缺失。";

    public static final String NO_WORD_WORDPACK_SELECTED_MSG = "未选中任何待排除的关键词或关键词组合。";

    public static final String EXCLUDE_WORD_FORMAT_ERROR = "添加排除关键词的格式有错误。";

    /**
     * The limit of 1000 is a literal inside the message and is not tied to any constant, so a
     * changed limit needs this text edited by hand.
     */
    public static final String EXCLUDE_WORD_COUNT_EXCEED = "您添加的关键词数量过多，每个推广组最多添加" + 1000 + "个关键词。";

    //屏蔽关键字不存在提示信息
    public static final String EXCLUDE_WORD_NOT_EXIST__MSG = "添加排除的关键词组合不存在。";

    /**
     * The limit of 10 packs is likewise written into the text.
     */
    public static final String EXCLUDE_WORD_PACK_COUNT_EXCEED = "您添加的关键词组合数量过多，每个推广组最多添加" + 10 + "个关键词组合。";


    /**
     * Adding exclusions is allowed for only one group per request; 105 states the same rule for
     * apps.
     */
    public static final String ADD_EXCLUDE_WORD_GROUP_NUMBER_EXCEED = "仅能为单个推广组添加排除关键词和关键词组合。";

    public static final String ADD_EXCLUDE_APP_GROUP_NUMBER_EXCEED = "仅能为单个推广组添加排除移动应用。";

    public static final String DEL_EXCLUDE_APP_PARAM_MISS_MSG = "删除排除移动应应用参数缺失。";

    public static final String EXCLUDE_WORD_PACK_RELATED_MSG = "被排除的关键词组合已经被关联。";

    public static final String DEL_EXCLUDE_WORD_PARAM_MISS_MSG = "删除排除关键词或关键词组合参数缺失。";

    public static final String DEL_EXCLUDE_WORD_PARAM_ILLEGAL = "指定的删除排除关键词或关键词组合参数非法。";

    public static final String EXCLUDE_WORD_PACK_PARAM_MISS_MSG = "获取关键词组合列表参数缺失。";
    //************************ end. 排除词一些提示信息 end *****************

    //************************ start. 人群组合一些提示信息 start *****************
    public static final String NO_PEOPLE_SELECTED_MSG = "未选中任何待排除的人群。";

    public static final String ADD_EXCLUDE_PEOPLE_PARAM_MISS_MSG = "添加排除人群参数缺失。";

    public static final String ADD_EXCLUDE_PEOPLE_GROUP_NUMBER_EXCEED = "仅能为单个推广组添加排除人群。";

    //排除人群不存在提示信息
    public static final String EXCLUDE_PEOPLE_NOT_EXIST__MSG = "添加排除的人群不存在。";

    public static final String EXCLUDE_PEOPLE_RELATED_MSG = "被排除的人群已经被关联。";

    /**
     * The limit of 100 people groups is written into the message.
     */
    public static final String EXCLUDE_PEOPLE_COUNT_EXCEED = "您添加的人群数量过多，每个推广组最多添加" + 100 + "个排除人群。";

    /**
     * Shared by all exclusion kinds when the target group is absent.
     */
    public static final String EXCLUDE_GROUP_NOT_EXISTS = "添加排除设置的推广组不存在。";

    public static final String DEL_EXCLUDE_PEOPLE_PARAM_MISS_MSG = "删除排除人群参数缺失。";

    public static final String EXCLUDE_PEOPLE_PARAM_MISS_MSG = "获取人群组合列表参数缺失。";
    //************************ end. 人群组合一些提示信息 end *****************
}
