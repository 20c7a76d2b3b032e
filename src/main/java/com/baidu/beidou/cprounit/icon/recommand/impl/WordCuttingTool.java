package com.baidu.beidou.cprounit.icon.recommand.impl;

import java.util.Map;

/**
 * 
 * 文件描述:分词工具
 */
public interface WordCuttingTool {
    
    /**
     * 返回分词结果
     * @param target 目标字符串
     * @return Map<String, Integer> 分词结果
     */
    Map<String, Integer> cut(String target, int misAllow);
}
