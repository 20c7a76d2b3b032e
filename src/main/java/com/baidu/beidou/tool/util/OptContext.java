package com.baidu.beidou.tool.util;

import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;

import java.util.List;

/**
 * Class 收集操作日志上下文
 * 
 * 
 */
public class OptContext {
    
    // 操作日志内容列表
    private final List<OptContent> contentList;

    
    /**
     * @param contentList
     *          操作内容列表
     */
    public OptContext(List<OptContent> contentList) {
        // Kept by reference: every collect appends to the caller's list, not to a copy.
        this.contentList = contentList;
    }
    
    /**
     * collect方法存储一次操作
     * @param userId
     *          账号id
     * @param opType
     *          操作类型
     * @param opObjId
     *          操作对象id
     * @param preContent
     *          操作对象前内容
     */
    public void collect(int userId, OpTypeVo opType, long opObjId, 
            String preContent) {
        // Records an operation with no after-content; postContent is passed as null.
        this.collect(userId, opType, opObjId, preContent, null);
    }
    
    /**
     * collect方法存储一次操作
     * 
     * @param userId
     *          账号id
     * @param opType
     *          操作类型
     * @param opObjId 
     *          操作对象id
     * @param preContent 
     *          操作对象前内容
     * @param postContent 
     *          操作后内容
     */
    public void collect(int userId, OpTypeVo opType, long opObjId, 
            String preContent, String postContent) {
        // opType must be non-null; its type and level are copied into the record.
        OptContent optContent = new OptContent(userId, opType.getOpType(), 
                opType.getOpLevel(), opObjId, preContent, postContent);
        contentList.add(optContent);
    }
    
    /**
     * collect方法存储一次操作
     * @param userId
     *          账号id
     * @param opType
     *          操作类型
     * @param opObjId
     *          操作对象id
     * @param groupId
     *          推广组id
     * @param preContent 
     *          操作对象前内容
     */
    public void collect(int userId, OpTypeVo opType, long opObjId, 
            int groupId, String preContent) {
        // Same as the groupId overload below, with postContent passed as null.
        this.collect(userId, opType, opObjId, groupId, preContent, null);
    }

    /**
     * collect方法存储一次操作
     * 
     * @param userId
     *          账号id
     * @param opType
     *          操作类型
     * @param opObjId 
     *          操作对象id
     * @param groupId 
     *          推广组id
     * @param preContent 
     *          操作对象前内容
     * @param postContent 
     *          操作对象后内容
     */
    public void collect(int userId, OpTypeVo opType, long opObjId, 
            int groupId, String preContent, String postContent) {
        // Like the five-argument collect, but the record also carries the group id.
        OptContent optContent = new OptContent(userId, opType.getOpType(), 
                opType.getOpLevel(), opObjId, groupId, preContent, postContent);
        contentList.add(optContent);
    }
}
