/*
 * Holds fixed codes for the SmartIdea service (provider name, method numbers, filter type bits,
 * separators and filter operators) plus static suggestion lists and lookup maps. The list fields
 * are static but their getters and setters are instance methods, so calling them on any instance
 * swaps the lists for the whole class. init registers the four lists in suggestionMap under the
 * TYPE codes and fills the Chinese operator labels. It must run after the setters, since the map
 * keeps whichever list objects exist at that moment.
 */
package com.baidu.beidou.util.sidriver.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>Title: SmartIdeaConstant</p><br>
 */
public class SmartIdeaConstant {
	
	
	/**
	 * 请求提供方
	 */
    public static final String SI_PROVIDER_BEIDOU = "beidou_web";
	
	/**
     * 响应包的固定头信息长度
     */
    public static final int SI_RESPONSE_HEAD_LENGTH = 36;
    
    /**默认后缀名建议列表*/
    public static List <SmartIdeaSuggestion> defaultFilterSuggestionList = new ArrayList<SmartIdeaSuggestion>();
    /**默认模板建议列表*/
    public static List <SmartIdeaSuggestion> defaultTemplateSuggestionList = new ArrayList<SmartIdeaSuggestion>();
    /**默认模板参数建议列表*/
    public static List <SmartIdeaSuggestion> defaultTemplateParamSuggestionList = new ArrayList<SmartIdeaSuggestion>();
    /**所有URL建议列表*/
    public static List <SmartIdeaSuggestion> allUrlSuggestionList = new ArrayList<SmartIdeaSuggestion>();
	
	/**可多选的模板字段分隔符*/
	public static final String MULTI_TEMPLATE_ELEMENT_CONF_SEPERATOR="|";
	/**可多选的模板字段分隔符，用于非正则方式拆分*/
	public static final String MULTI_TEMPLATE_ELEMENT_CONF_SEPERATOR_NON_REGEX="\\|";
	/**不可多选的模板字段分隔符*/
	public static final String TEMPLATE_ELEMENT_CONF_SEPERATOR=",";
	
	
	/**后缀名类型*/
	public static final Integer TYPE_FILTER = 1;
	/**模板类型*/
	public static final Integer TYPE_TEMPLATE = 2;
	/**模板参数类型*/
	public static final Integer TYPE_TEMPLATE_PARAM = 3;
	/**URL类型*/
	public static final Integer TYPE_URL = 4;
	
	/**类型和建议列表映射*/
	public static Map <Integer, List<SmartIdeaSuggestion>> suggestionMap = new HashMap<Integer, List<SmartIdeaSuggestion>>(4);
	
	/**smartidea服务内部定义的方法号*/
	public static final int METHOD_SEARCH_PRODUCT_PROPERTY = 0;
	/**smartidea服务内部定义的方法号*/
	public static final int METHOD_SEARCH_PRODUCT_QUANTITY = 1;
	/**smartidea服务内部定义的方法号*/
	public static final int METHOD_SEARCH_PRODUCT_TEMPLATE = 2;
	/**smartidea服务内部定义的方法号*/
	public static final int METHOD_SEARCH_PRODUCT_PREVIEW = 3;
	/**smartidea服务内部定义的方法号*/
	public static final int METHOD_SEARCH_PRODUCT_NAME = 4;
    /**产品审核搜索随机产品创意*/
	public static final int METHOD_AUDIT_SEARCH_RANDOM_PRODUCT_IDEA = 5;  
    /**审核模块查询拒绝的产品信息*/
	public static final int METHOD_AUDIT_REJECT_PRODUCTS = 6;  	
	          
	/**Product过滤文本类型*/
	public static final int PROD_FILTER_TYPE_TEXT = 0x01;
	/**Product过滤数值类型*/
	public static final int PROD_FILTER_TYPE_NUMBER = 0x01<<1;
	/**Product过滤小数类型*/
	public static final int PROD_FILTER_TYPE_DECIMAL = 0x01<<2;
	/**Product过滤ID类型*/
	public static final int PROD_FILTER_TYPE_ID = 0x01<<3;
	/**Product过滤Url类型*/
	public static final int PROD_FILTER_TYPE_URL = 0x01<<4;
	
	/**
	 * 过滤条件之间的操作符
	 *
	 */
	public static class OPERATION{
		/**
		 * 包含
		 */
		public static final String LIKE = "like";
		/**
		 * 不包含
		 */
		public static final String NOTLIKE = "notlike";
		/**
		 * 等于
		 */
		public static final String EQ = "eq";
		/**
		 * 不等于
		 */
		public static final String NE = "ne";
		/**
		 * 大于等于
		 */
		public static final String GE = "ge";
		/**
		 * 小于等于
		 */
		public static final String LE = "le";
		/**
		 * 范围
		 */
		public static final String BETWEEN = "between";
		
		/**
		 * Operators allowed per filter type: text fields accept like, notlike and ne, but not eq.
		 */
		public static final String [] OPERATION_TEXT = {LIKE,NOTLIKE,NE};
		/**
		 * Number and decimal filters share the same four comparison operators, between included.
		 */
		public static final String [] OPERATION_NUMBER = {GE,LE,EQ, BETWEEN};
		public static final String [] OPERATION_DECIMAL = {GE,LE,EQ, BETWEEN};
		/**
		 * ID filters accept only equality and inequality.
		 */
		public static final String [] OPERATION_ID = {EQ,NE};		
	}
	
	/**
	 * 过滤条件操作符转为中文string
	 */
	public static Map<String,String> OPERATOIN_STR_MAP = new HashMap<String, String>();

	/**
	 * @return the defaultFilterSuggestionList
	 */
	public List<SmartIdeaSuggestion> getDefaultFilterSuggestionList() {
		// Returns the shared static list itself. Once init has registered this same object,
		// changes made through it are also visible via suggestionMap.
		return defaultFilterSuggestionList;
	}

	/**
	 * @param defaultFilterSuggestionList the defaultFilterSuggestionList to set
	 */
	public void setDefaultFilterSuggestionList(
			List<SmartIdeaSuggestion> defaultFilterSuggestionList) {
		// Replaces the list for every user of the class. A list set after init is not seen through
		// suggestionMap, which still holds the earlier object.
		SmartIdeaConstant.defaultFilterSuggestionList = defaultFilterSuggestionList;
	}

	/**
	 * @return the defaultTemplateSuggestionList
	 */
	public List<SmartIdeaSuggestion> getDefaultTemplateSuggestionList() {
		return defaultTemplateSuggestionList;
	}

	/**
	 * @param defaultTemplateSuggestionList the defaultTemplateSuggestionList to set
	 */
	public void setDefaultTemplateSuggestionList(
			List<SmartIdeaSuggestion> defaultTemplateSuggestionList) {
		SmartIdeaConstant.defaultTemplateSuggestionList = defaultTemplateSuggestionList;
	}

	/**
	 * @return the defaultTemplateParamSuggestionList
	 */
	public List<SmartIdeaSuggestion> getDefaultTemplateParamSuggestionList() {
		return defaultTemplateParamSuggestionList;
	}

	/**
	 * @param defaultTemplateParamSuggestionList the defaultTemplateParamSuggestionList to set
	 */
	public void setDefaultTemplateParamSuggestionList(
			List<SmartIdeaSuggestion> defaultTemplateParamSuggestionList) {
		SmartIdeaConstant.defaultTemplateParamSuggestionList = defaultTemplateParamSuggestionList;
	}
	
	/**
	 * @return the allUrlSuggestionList
	 */
	public List<SmartIdeaSuggestion> getAllUrlSuggestionList() {
		return allUrlSuggestionList;
	}

	/**
	 * @param allUrlSuggestionList the allUrlSuggestionList to set
	 */
	public void setAllUrlSuggestionList(
			List<SmartIdeaSuggestion> allUrlSuggestionList) {
		SmartIdeaConstant.allUrlSuggestionList = allUrlSuggestionList;
	}

	/**
	 * 
	 * <p>Description: 初始化，添加map映射</p>
	 */
	public void init(){
		// Keys 1 to 4 map to the filter, template, template parameter and URL lists. Calling init
		// again overwrites the same keys, so repeated calls leave one entry per type.
		suggestionMap.put(TYPE_FILTER, defaultFilterSuggestionList);
		suggestionMap.put(TYPE_TEMPLATE, defaultTemplateSuggestionList);
		suggestionMap.put(TYPE_TEMPLATE_PARAM, defaultTemplateParamSuggestionList);
		suggestionMap.put(TYPE_URL, allUrlSuggestionList);
		
		// Labels every OPERATION code; this map stays empty until init runs, so lookups made
		// earlier return null.
		OPERATOIN_STR_MAP.put(OPERATION.LIKE, "包含");
        OPERATOIN_STR_MAP.put(OPERATION.NOTLIKE, "不包含");
        OPERATOIN_STR_MAP.put(OPERATION.EQ, "等于");
        OPERATOIN_STR_MAP.put(OPERATION.NE, "不等于");
        OPERATOIN_STR_MAP.put(OPERATION.GE, "大于等于");
        OPERATOIN_STR_MAP.put(OPERATION.LE, "小于等于");
        OPERATOIN_STR_MAP.put(OPERATION.BETWEEN, "范围");
	}
}
