package com.baidu.beidou.system.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 实验框架
 */
public interface ExperimentService {
    
    /** 
     * 重新加载实验配置信息
     */
    public void loadExpConf();
    
    /**
     * 取得用户所属实验组对应的版本key
     */
    public String getUserExpVersion(Integer userId);
    
    /**
     * 处理用户请求的实验url
     */
    public void dispatchExp(Integer userId, 
    		HttpServletRequest request, HttpServletResponse response);
}
