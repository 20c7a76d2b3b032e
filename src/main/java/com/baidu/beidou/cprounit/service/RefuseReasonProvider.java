package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.exception.RefuseReasonFormatException;

import java.util.List;

/**
 * 拒绝原因提供类接口
 * 
 * 
 */
public interface RefuseReasonProvider {

    /**
     * 获得拒绝原因，用于与前端的接口
     * <p>
     * 会对原因进行排序
     * <p>
     * 此函数不检查 idList 正确性
     * 
     * @param reasonIdList
     * @return
     */
    String getRefuseReason(List<Integer> reasonIdList);

    /**
     * 生成拒绝原因ID的List，用于与前端的接口
     * <p>
     * 此函数不检查 refuseReason 正确性
     * 
     * @param refuseReason
     * @return
     */
    List<Integer> generateRefuseReasonIds(String refuseReason);

    /**
     * 生成针对前端的拒绝原因信息，通常用于显示在页面上
     * <p>
     * 此函数不一定检查 refuseReason 正确性
     * 
     * @param refuseReason
     * @param isClient
     *            true:渲染客户reason， false:渲染计划管理员reason
     * @return 如果输入为空或null则输出 "" 或 null，其余情况一定会返回一个String
     * @throws RefuseReasonFormatException
     */
    String generateRefuseReason(String refuseReason, boolean isClient) throws RefuseReasonFormatException;

    /**
     * 获取拒绝原因，返回为为String list
     * @param reason
     * @param isClient true:用户拒绝原因   false:编辑拒绝原因
     * @return String
     */
    List<String> getRefuseReasonsAsList(List<Integer> reason, boolean isClient);
}
