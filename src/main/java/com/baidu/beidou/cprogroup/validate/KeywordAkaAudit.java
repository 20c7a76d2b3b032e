/*
 * Checks a batch of keywords for one user through the AKA driver and turns each driver result into
 * a message string, with an empty string when the result's token is 0. The private constructor
 * leaves the static method as the only way in. Configuration and driver exceptions are logged as
 * fatal, and the method then returns null instead of a list.
 */
package com.baidu.beidou.cprogroup.validate;

import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.akadriver.bo.AkaKwCheckInfo;
import com.baidu.beidou.util.akadriver.exception.AkaException;
import com.baidu.beidou.util.akadriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.akadriver.exception.InitLoadConfigFileException;
import com.baidu.beidou.util.akadriver.service.impl.AkaDriverFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeywordAkaAudit {
	
	private static final Log LOG = LogFactory.getLog(KeywordAkaAudit.class);

	private KeywordAkaAudit() {
	}
	
	/**
	 * 反垃圾检测，批量进行AKA检测
	 * 
	 * @param keywordList：待检测的关键词
	 * @param userid : 用户ID
	 * @return checkResult : 对应keywordList里每个词返回一条记录对应检测结果, 空串为检测通过；检测出错时返回null
	 */
	public static List<String> akaAudit(List<String> keywordList, int userid) {
		// Stays null unless the driver call returns, so every caught exception leads to a null
		// return, which callers can tell apart from an empty list.
		List<String> result = null;
		
		if(keywordList == null || keywordList.isEmpty()) {
			// Null or empty input returns a new empty list without contacting the driver.
			return new ArrayList<String>();
		} else {
			int length = keywordList.size();
			List<AkaKwCheckInfo> checkList = new ArrayList<AkaKwCheckInfo>(length);
			
			for(int i = 0; i < length; i ++) {
				AkaKwCheckInfo checkInfo = new AkaKwCheckInfo();
				checkInfo.setUserid(userid);
				checkInfo.setKeyWord(keywordList.get(i));
				checkList.add(checkInfo);
			}
			
			try {
				List<AkaBeidouResult> akaResult = AkaDriverFactoryImpl.getInstance().getAkaDriver().getAkaResultInfoListForKw(checkList);
				// Entries follow the order of the driver's results; if the driver returns null,
				// the method returns this empty list rather than null.
				result = new ArrayList<String>(length);
				if(akaResult != null) {
					for(AkaBeidouResult rst : akaResult) {
						//未通过检测时记录提示信息，通过检测记为空串
						if(rst.getToken() != 0) {
							result.add(rst.getMsg());
						} else {
							result.add("");
						}
					}
				}
			} catch (ConfigFileNotFoundException e) {
				LogUtils.fatal(LOG, e.getMessage(), e);
			} catch (InitLoadConfigFileException e) {
				LogUtils.fatal(LOG, e.getMessage(), e);
			} catch (AkaException e) {
				LogUtils.fatal(LOG, e.getMessage(), e);
			}
		}
		
		return result;
	}

}
