/*
 * Converts a stored UserTag into a UserTagInfo by unpacking its long array of tags into a map;
 * null input gives null.
 */
package com.baidu.beidou.user.util;

import com.baidu.beidou.user.bo.UserTag;
import com.baidu.beidou.user.vo.UserTagInfo;
import com.baidu.beidou.util.IntegerPacker;
import com.baidu.unbiz.common.able.Adaptable;

public class UserTagAdapter implements Adaptable<UserTag, UserTagInfo> {

    @Override
    public UserTagInfo forNew(UserTag userTag) {
        if(userTag==null){
        	return null;
        }
        UserTagInfo tagInfo = new UserTagInfo();
        
        tagInfo.setUserId(userTag.getUserId());
        // Same settings as UserTagInfoAdapter and the merge in UserTagMgrImpl, so packing and
        // unpacking agree.
        IntegerPacker packer = new IntegerPacker(3, UserTagInfo.FIELD_START_SEQ);
        tagInfo.setUserTags(packer.unpackLong(userTag.getUserTags()));
        
        return tagInfo;
    }
}
