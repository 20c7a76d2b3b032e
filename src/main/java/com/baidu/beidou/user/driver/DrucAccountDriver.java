/*
 * Declares fetching DrucAccountInfo records for a batch of user ids.
 */
package com.baidu.beidou.user.driver;

import com.baidu.beidou.user.driver.vo.DrucAccountInfo;

public interface DrucAccountDriver {
	DrucAccountInfo[] getAcct(int[] userids);
}
