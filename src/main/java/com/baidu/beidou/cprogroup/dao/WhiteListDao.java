package com.baidu.beidou.cprogroup.dao;

import java.util.List;

/**
 * 获取各种收费所需要的白名单
 */
public interface WhiteListDao {

    /**
     * 返回计算多版价格的网站白名单
     * 
     * 返回所有网站白名单 (sys_nvtab : BON_SITE_WHITELIST)
     * @return 计算多版价格的网站白名单
     */
    List<Integer> getBaiduSitesWhiteList();

    /**
     * 返回计算多版价格的行业白名单
     * 
     * @return 计算多版价格的行业白名单
     */
    List<Integer> getBaiduTradesWhiteList();

    /**
     * 返回计算多版价格的用户白名单
     * 
     * 返回所有计算关键词多版价格的用户白名单 (sys_nvtab : BON_USER_WHITELIST )
     * @return 计算多版价格的用户白名单
     */
    public List<Integer> getUseBaiduUsersWhiteList();

    /**
     * 返回电影白名单 (sys_nvtab : BON_MOVIE_USER_WHITELIST )
     *   
     * @return 电影白名单
     */
    public List<Integer> getBaiduFilmWhiteList();

    /**
     * 计算品牌flash和道格拉斯价格的用户黑名单 (sys_nvtab : BON_AOT_USER_BLACKLIST )
     * @return 计算品牌flash和道格拉斯价格的用户黑名单
     */
    public List<Integer> getBaiduAotBlackList();

    /**
     * 计算品牌flash和道格拉斯价格的用户白名单 (sys_nvtab : BON_AOT_USER_WHITELIST )
     * @return 计算品牌flash和道格拉斯价格的用户白名单
     */
    public List<Integer> getBaiduAotWhiteList();
    
    /**
     * 计算互动广告白名单
     * @return 计算互动广告白名单
     */
    public List<Integer> getBaiduInteractiveAdWhiteList();
    
    /**
     * 计算智能分析+人群定向价格的用户白名单
     * @return 计算智能分析+人群定向价格的用户白名单
     */
    public List<Integer> getBaiduAudienceAnalyWhiteList();
    
    /**
     * 计算SopAdmin白名单
     * @param userids
     * @return 计算SopAdmin白名单
     */
    public List<Integer> getBaiduSopAdminWhiteList(List<Integer> userids);
    
    /**
     * 计算行业+关键词白名单
     * @param type
     */
    public List<Integer> getBaiduTradeWordWhiteList(int type);
    
    /**
     * @return  计算全部启用A-T的白名单
     * */
    public List<Integer> getBaiduAtLeftWhiteList();
    
 // 计算智能创意白名单
    /** 智能创意绑定ID */
    public List<Integer> getBaiduSmartIdeaWhiteList();
    // 计算影子创意白名单
    /** 影子创意绑定ID */
    public List<Integer> getBaiduShadowIdeaWhiteList();
    // 计算彩蛋创意白名单
    /** 彩蛋创意绑定ID */
    public List<Integer> getBaiduRainbowIdeaWhiteList();
}
