/*
 * Logs objects as JSON to the commons-logging logger named "test", only when that logger has debug
 * enabled. The three overloads differ in the serializer options they pass: plain, with
 * ignoreHierarchy, or with include and exclude property patterns.
 */
package com.baidu.beidou.util;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.json.JSONException;
import org.apache.struts2.json.JSONUtil;

/**
 * Test时用的工具类
 *  
 */
public class TestLogUtils {

	private static Log getTestLogger() {
	    return LogFactory.getLog("test");
	  }
	
	public static void testInfo(String name, Object info) {
		
		  Log log = getTestLogger();
		  
		  // Serialization runs only under debug, so disabled logging costs no JSON work.
		  if(log.isDebugEnabled()) {
			  try {
				// The JSON is appended directly after name with no separator.
				getTestLogger().debug(name + JSONUtil.serialize(info));
				} catch (JSONException e) {
					// A serialization failure is logged at debug and not rethrown.
					getTestLogger().debug("print test log error", e);
				}
		  }
		  
	}

	public static void testInfo(String name, Object info,
			boolean ignoreHierarchy) {

		  Log log = getTestLogger();
		  
		  if(log.isDebugEnabled()) {
			  try {
				// No include or exclude patterns are given; only ignoreHierarchy varies.
				getTestLogger().debug(name + JSONUtil.serialize(info, null, null, ignoreHierarchy, false));
				} catch (JSONException e) {
					getTestLogger().debug("print test log error", e);
				}
		  }
		
	}
	
	
	public static void testInfo(String name, Object info,
			String excludeProperties, String includeProperties,
			boolean ignoreHierarchy) {

		  Log log = getTestLogger();
		  
		  if(log.isDebugEnabled()) {
			    // The property pattern lists are built only after the debug check passes.
			    List<Pattern> exPro = PatterListUtils.asPatternList(excludeProperties);
			    List<Pattern> inPro = PatterListUtils.asPatternList(includeProperties);
			  try {
				getTestLogger().debug(name + JSONUtil.serialize(info, exPro, inPro, ignoreHierarchy, false));
				} catch (JSONException e) {
					getTestLogger().debug("print test log error", e);
				}
		  }
		
	}

}
