/*
 * Builds a stored UserTag from a UserTagInfo by packing its tag map into a long array; null input
 * gives null.
 */
package com.baidu.beidou.user.util;

import com.baidu.beidou.user.bo.UserTag;
import com.baidu.beidou.user.vo.UserTagInfo;
import com.baidu.beidou.util.IntegerPacker;
import com.baidu.unbiz.common.able.Adaptable;

public class UserTagInfoAdapter implements Adaptable<UserTagInfo, UserTag> {

    @Override
    public UserTag forNew(UserTagInfo tagInfo) {
        if (tagInfo == null) {
            return null;
        }
        // The start index is UserTagInfo.FIELD_START_SEQ; keep it in step with UserTagAdapter.
        IntegerPacker packer = new IntegerPacker(3, UserTagInfo.FIELD_START_SEQ);
        UserTag userTag = new UserTag();
        userTag.setUserId(tagInfo.getUserId());
        // Packs onto UserTag.EMPTY_TAGS rather than a stored row, so no earlier values take part;
        // merging with stored data is done in UserTagMgrImpl.
        long[] tags = packer.mergePackValue(tagInfo.getUserTags(), UserTag.EMPTY_TAGS);
        userTag.setUserTags(tags);
        return userTag;
    }

}
