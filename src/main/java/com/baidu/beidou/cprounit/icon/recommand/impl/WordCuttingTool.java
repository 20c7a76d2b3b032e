package com.baidu.beidou.cprounit.icon.recommand.impl;

import java.util.Map;

/**
 * 
 * 文件描述:分词工具
 */
public interface WordCuttingTool {
    
    /**
     * 返回分词结果
     * @param text 输入
     * @return Map<String, Integer> 分词结果
     */
    Map<String, Integer> cut(String text, int userId);
}
