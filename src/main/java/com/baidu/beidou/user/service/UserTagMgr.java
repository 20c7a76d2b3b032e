package com.baidu.beidou.user.service;

import com.baidu.beidou.user.bo.UserTag;
import com.baidu.beidou.user.vo.UserTagInfo;

import java.util.List;

/**
 * There are two update paths. batchUpdateUserTags writes only some fields and leaves the json
 * content untouched, while the UserTagInfo updates also change the json attributes. Choose by
 * whether the json must change.
 */
public interface UserTagMgr {
	/**
	 * 根据userid获取UserTagInfo
	 * 
	 * @param userid
	 * @return
	 */
	UserTagInfo getUserTagInfo(int userid);

	/**
	 * 根据userid获取usertag
	 * 
	 * @param userid
	 * @return
	 */
	UserTag getUserTag(int userid);

	/**
	 * 批量获取多个用户标签信息
	 * @param userids
	 * @return
	 */
	List<UserTagInfo> batchGetUserTagInfos(List<Integer> userids);
	
	/**
	 * 批量更新UserTag，更新部分字段，没有对json中的内容更新
	 * @param userTags
	 * @return
	 */
	List<Integer> batchUpdateUserTags(List<UserTag> userTags);
	
	/**
	 * 批量更新UserTagInfo
	 * 相较于license/usertag表的批量更新，这里保证bpo/usertag的json中的属性也会更新
	 * @param userTags
	 * @return
	 */
	List<Integer> batchUpdateUserTagInfos(List<UserTagInfo> userTags);

	/**
	 * 更新UserTagInfo
	 * 相较于license/usertag表的批量更新，这里保证bpo/usertag的json中的属性也会更新
	 * @param userTag
	 */
	void updateUserTagInfo(UserTagInfo userTag);
	
	/**
	 * 检查并合并用户标签信息和用户扩展表信息
	 * @param userTagInfo
	 * @return
	 */
	UserTag mergeUserTagInfo(UserTagInfo userTagInfo, UserTag userTag);
	
}
