/*
 * Builds an operation-history entry recording that a group switched from automatic to manual mode,
 * and appends it to a caller-supplied list. Nothing is added when the list is null, when the old
 * target type fails TargettypeUtil.isValid, or when it is not TargettypeUtil.AT.
 */
package com.baidu.beidou.atright.util;

import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;

import java.util.List;

public class AtRightToXtUtil {

    private AtRightToXtUtil() {
        // 工具类，无需实例化
    }

    
    /**
     * 添加自动模式调为手动修改历史记录
     * @param oldTarget
     * @param groupId
     * @param userId
     * @param contents
     */
    public static void addATToXtHistory(int oldTarget, int groupId,
              int userId, List<OptContent> contents) {
        if(contents == null) {
            return;
        }
        if( !TargettypeUtil.isValid(oldTarget )) {
            return;
        }
        // 只有原定向类型为 128 时才记录
        if(oldTarget != TargettypeUtil.AT) {
            return;
        }
        
        //下面的功能等于要加自动调手动投放模式的历史记录
        OpTypeVo opTypeVo = OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_SWITCH;
        
        // The group id fills both the group and the operated-object id, and the level, the type
        // and both text values come from the one OpTypeVo.
        OptContent content = new OptContent();
        content.setGroupId(groupId);
        content.setOpObjId(groupId);
        content.setOpLevel(opTypeVo.getOpLevel());
        content.setOpType(opTypeVo.getOpType());
        content.setUserid(userId);
        content.setPreContent(opTypeVo.getTransformer().toDbString("自动模式"));
        content.setPostContent(opTypeVo.getTransformer().toDbString("手动模式"));
        
        contents.add(content);
    }
}
