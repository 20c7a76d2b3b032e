package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.driver.exception.HolmesServiceException;
import com.baidu.beidou.tool.driver.vo.HmFCUrlCheckMsg;
import com.baidu.beidou.tool.driver.vo.HmSingleUrlCheckRes;
import com.baidu.beidou.tool.driver.vo.HmSite;
import com.baidu.beidou.tool.driver.vo.HmStep;
import com.baidu.beidou.tool.driver.vo.HmTrans;

import java.util.List;
import java.util.Map;

/**
 * Per-user access to the Holmes service: contract, track type, sites, page conversions and FC url
 * checks. Every method declares HolmesServiceException except getSiteListForSelect and
 * getCheckErrDesc. Site and conversion status use 0 for enable and 1 for pause; other values throw.
 * Track type uses 1 for single cookie and 2 for multiple cookies. An FC url check is submitted by
 * beginFCUrlCheck, and its progress and grouped result are then read by user id.
 */
public interface HolmesMgr {
    /**
     * 是否已经签署合同、开通霍尔姆斯
     * @param userId
     * @return
     */
    boolean isContractSigned(Integer userId) throws HolmesServiceException;
    /**
     * 签署合同、开通霍尔姆斯
     * @param userId
     */
    void signContract(Integer userId)throws HolmesServiceException;
    
    /**
     * 设置跟踪方式
     * @param userId
     * @param type 1: 单cookie, 2:多cookie
     * @throws HolmesServiceException
     */
    public void setTrackType(Integer userId, Integer type) throws HolmesServiceException;
    
    /**
     * 获取用户跟踪方式
     * @param userId
     * @return
     * @throws HolmesServiceException
     */
    int getTrackType(Integer userId) throws HolmesServiceException;
    
    /**
     * 根据用户id，获取该用户所已添加的站点列表
     * 
     * @param userId
     * @return
     * @throws HolmesServiceException
     */
    List<HmSite> getSiteListByUserId(Integer userId) throws HolmesServiceException;
    
    /**
     * 新增站点
     * 
     * @param userId
     * @param siteUrl
     */
    Map<String, String> addSite(Integer userId, String siteUrl) throws HolmesServiceException;
    
    /**
     * 删除站点
     * 
     * @param userId
     * @param siteId
     * @throws HolmesServiceException
     */
    void delSite(Integer userId, Long siteId) throws HolmesServiceException;
    
    /**
     * 站点开启/暂停
     * 
     * @param userId
     * @param siteId
     * @param status 0：启用；1：暂停
     * @throws HolmesServiceException
     */
    void setSiteStatus(Integer userId, Long siteId, int status) throws HolmesServiceException;
    
    /**
     * 获取脚本代码
     * 
     * @param userId
     * @param siteId
     * @return
     * @throws HolmesServiceException
     */
    String getFootJsCode(Integer userId, Long siteId) throws HolmesServiceException;
    
    /**
     * 根据站点id获取HM站点的转化列表
     * 
     * @param siteId
     * @return
     * @throws HolmesServiceException
     */
    List<HmTrans> getPageTransListBySiteId(Long siteId) throws HolmesServiceException;
   
    /**
     * 增加页面转化
     * 
     * @param userId
     * @param siteId
     * @param name
     * @param steps
     * @param expt_revenue
     * @param expt_trans_rate
     * @throws HolmesServiceException
     */
    Map<String, String> addPageTrans(Integer userId, Long siteId, String name,
            List<HmStep> steps, Float expt_revenue, Float expt_trans_rate)
            throws HolmesServiceException;
    
    /**
     * 更新页面转化
     * @param userId
     * @param trans
     * @return
     * @throws HolmesServiceException
     */
    int updatePageTrans(Integer userId, HmTrans trans) throws HolmesServiceException;
    
    /**
     * 删除页面转化
     * @param userId
     * @param transId
     * @throws HolmesServiceException
     */
    void delTrans(Integer userId, Long transId) throws HolmesServiceException;
    
    /**
     * 设置转化状态
     * 
     * @param userId        用户ID
     * @param transId      转化Id
     * @param status         0：启用；1：暂停
     * 
     * @throws HolmesServiceException
     */
    void setTransStatus(Integer userId, Long transId, int status) throws HolmesServiceException;
    

    /**
     * 提交fc进行url check
     * @param userId
     */
    public void beginFCUrlCheck(Integer userId) throws HolmesServiceException;
    /**
     * 获取url check的进度
     * @param userId
     * @return
     */

    public float getFCUrlCheckProgress(Integer userId) throws HolmesServiceException;
    
    /**
     * 获取url check的结果，将url分为通过check、中度问题url、重度问题url、改类型下是否全部通过check
     * @param userId
     * @return
     */
    public HmFCUrlCheckMsg getHandledFCUrlCheckResult(Integer userId) throws HolmesServiceException;
    
    /**
     * 获取可选列表
     * @param userId
     * @return
     */
    public List<HmSite> getSiteListForSelect(Integer userId);
    
    /**
     * 单条url check
     * @param userId
     * @param siteId
     * @param url
     * @return
     * @throws HolmesServiceException
     */
    public HmSingleUrlCheckRes checkSingleUrl(Integer userId, Long siteId, String url) 
            throws HolmesServiceException;
    /**
     * 解析出fc url 检测的结果显示
     * 
     * @param errorCode
     * @return
     */
    public String[] getCheckErrDesc(int errorCode);
}
