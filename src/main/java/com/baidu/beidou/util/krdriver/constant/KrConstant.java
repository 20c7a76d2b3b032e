/*
 * Fixed values for calling the KR keyword service: nshead ids that mark each call type,
 * request-table types, request and result limits, provider strings, KR mode numbers with their
 * request counts, and trade tag names and ids. Every member is static, so callers read them
 * through the class with no instance. All are final except the KR_RECYCLE_* fields, which any code
 * can reassign, and every later reader then sees the new value.
 */
package com.baidu.beidou.util.krdriver.constant;

/**
 * 
 * KR组件配置常量信息
 *
 */
public class KrConstant {
	
	public static final Long INITIATIVE = 4096L;
	
	/**
	 * 用于附加到nshead的Id，标识本次组件调用的服务类型
	 */
	public static final int NS_HEAD_KR_WORD_ID = 5;
	/**
	 * Each call type has its own nshead id; the seven ids in this class run from 3 to 9 with no
	 * value repeated.
	 */
	public static final int NS_HEAD_KR_URL_ID = 4;
	public static final int NS_HEAD_OSCAR_ID = 3;
	
	/**
	 * 当前版本的KR
	 */
	public static final int KR_VERSION = 560;
	
	/**
	 * KR访问标识符，服务于cmkr，必须是"beidou"
	 */
	public static final String KR_PROVIDER_BEIDOU = "beidou";

	/**
	 * 用于附加到nshead的Id
	 */
	public static final int NS_HEAD_KR_SEED_WORD_ID = 6;
	/**
	 * The four REQ_TABLE_TYPE_* values, 2, 4, 8 and 32, are distinct powers of two, so each
	 * occupies its own bit.
	 */
	public static final Long REQ_TABLE_TYPE_SEED_WORD = 2L;
	
	/**
	 * 用于附加到nshead的Id
	 */
	public static final int NS_HEAD_KR_TRADE_CATEGORY_ID = 8;
	public static final Long REQ_TABLE_TYPE_TRADE_CATEGORY = 8L;
	
	/**
	 * 用于附加到nshead的Id
	 */
	public static final int NS_HEAD_KR_TRADE_ID = 9;
	/**
	 * An nshead id and its request-table type are separate numbers: for trade category both are 8,
	 * but for trade they are 9 and 32, so neither can be derived from the other.
	 */
	public static final Long REQ_TABLE_TYPE_TRADE = 32L;
	/**
	 * Worked check: 2147483647 >>> 3 = 268435455, a value whose low 28 bits are all set.
	 */
	public static final Long TRADE_TREE_ROOT_NODE_IDX = 268435455L;//Integer.MAX_VALUE>>>3;

	
	/**
	 * 用于附加到nshead的Id
	 */
	public static final int NS_HEAD_KR_SEED_URL_ID = 7;
	public static final Long REQ_TABLE_TYPE_SEED_URL = 4L;
	
	/**
	 * 辅助KR工作聚类工作
	 */
	public static final Long MAX_REQ_NUM = 5000L;
	//重组结构返回450个词
	public static final Long DEFAULT_RES_KEYWORD_NUM = 450L;
	//重组结构返回5个词
	public static final Long DEFAULT_RELATE_RES_KEYWORD_NUM = 5L;
	/**
	 * The result cap equals MAX_REQ_NUM at 5000; the default of 450 and the related-word default
	 * of 5 both sit below it.
	 */
	public static final Long MAX_RES_KEYWORD_NUM = 5000L;
	public static final Long MAX_ZONE_NUM = 1000L;
	//关联返回10个核心词
	public static final Long MAX_WTAG_NUM = 10L;
	//种子个数设置为10
	public static final Long MAX_SEED_NUM = 10L;
	//种子的最大长度设置为40个字
	public static final int MAX_KEYWORD__REQ_LENGTH = 40;
	public static final int MAX_KEYWORD_RES_LENGTH = 40;
	public static final Long MAX_CANDIDATE_WORD_NUM = 50000L;
	/**
	 * The single-backend candidate cap of 25000 is exactly half of the overall 50000.
	 */
	public static final Long MAX_CANDIDATE_WORD_NUM_SINGLE_BACKEND = 25000L;
	public static final String SERVER_NAME = "kr_server";
	public static final String METHOD = "query";
	
	/**
	 *	cmkr常量
	 */
	public static final String CMKR_PROVIDER_BEIDOU = "beidou_web";
	public static final int CMRK_SUCCESS_CODE = 0;
	
	//非专家用户
	public static final long NORMAL_UV = 1L;
	//默认生存天数：7天
	public static final long DEFAULT_ALIVE_DAYS = 7L;
	
	//KR 的模式
	public static final long KR_MODE_SUGGESTION = 8L;
	//KR 的建议关键词的数量
	public static final long REQ_NUM_SUGGESTION = 10L;
	//KR 的定向（重组结构）
	public static final long DEFAULT_TARGETING = 7L;
	//KR 所用的用户关键词的数量上限
	public static int KR_RECYCLE_USER_WORD_MAX_NUM = 500;
	//KR 回收的词的标签：用户关键词
	public static int KR_RECYCLE_TAG_FROM_KEYWORD = 0;
	//KR 回收的词的标签: URL所包含的词或词根
	public static int KR_RECYCLE_TAG_FROM_URL = 1;
	//KR 回收的词的标签: AOT抽取的词
	public static int KR_RECYCLE_TAG_FROM_AOT = 2;
	//KR 回收的词的标签: 行业下的词
	public static int KR_RECYCLE_TAG_FROM_TRADE = 3;
	
	//KRTAG查询的KRMODE
	public static final Long KR_MODE_TRADE_TAG=14L;
	//KRTAG查询搜索词标签的数量
	public static final Long KR_REQ_NUM_TAG_1=10L;
	//KRTAG查询高相关词的数量
	public static final Long KR_REQ_NUM_TAG_2=50L;
	//KRTAG查询TAG_SEARCH的KRMODE
	public static final Long KR_MODE_TRADE_WORD=15L;
	//KR_MODE_TRADE_WORD的查询数量
	public static final Long KR_REQ_NUM_TRADE_WORD=300L;
	//KRTAG查询TOPIC的KRMODE
	public static final Long KR_MODE_TRADE_TOPIC=16L;
	//KR_MODE_TRADE_TOPIC的查询数量
	public static final Long KR_REQ_NUM_TOPIC=5L;
	//KRTAG查询TAG_ROOT的KRMODE
	public static final Long KR_MODE_TRADE_ROOT=17L;
	//KR_MODE_TRADE_ROOT的查询数量
	public static final Long KR_REQ_NUM_ROOT=5L;
	//KR行业词扩展KRMODE
	public static final Long KR_MODE_TRADE_SPECIAL_WORD=18L;
	//搜索词标签名称
	public static final String KR_TRADE_TAGNAME_SEARCH="搜索词";
	//高相关词标签名称
	public static final String KR_TRADE_TAGNAME_CORE="高相关词";
	//KR_MODE_TRADE_SPECIAL_WORD的查询数量
	public static final Long KR_REQ_NUM_SPECIAL_WORD=1000L;
	//reason id 搜索词
	public static final Long KR_TRADE_WORD_REASON_SEARCH=2L;
	//核心词
	public static final Long KR_TRADE_WORD_REASON_CORE=4L;
	//搜索词ID
	public static final Long KR_TRADE_TAGID_SEARCH=1L;
	//高相关词ID
	public static final Long KR_TRADE_TAGID_CORE=2L;
	
	
}
