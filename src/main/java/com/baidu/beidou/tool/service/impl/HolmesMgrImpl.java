/*
 * Wraps four remote driver proxies (user contract and tracking type, sites, page transactions, URL
 * checks) behind the HolmesMgr service. Most methods reject null ids, call one proxy with
 * getHeaders() from the base class, turn a nonzero response status into HolmesServiceException and
 * wrap ParseErrorException and InternalErrorException in it too. addSite, addPageTrans and
 * updatePageTrans instead hand the status back to the caller. A URL check is started by
 * beginFCUrlCheck, polled with getFCUrlCheckProgress and read with getHandledFCUrlCheckResult,
 * which filters and merges the error groups; getCheckErrDesc turns those group codes into display
 * text. The proxies and cproUnitMgr are only set through setters and must be injected before use.
 */
package com.baidu.beidou.tool.service.impl;

import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.tool.driver.HolmesCheckDriverProxy;
import com.baidu.beidou.tool.driver.HolmesSiteDriverProxy;
import com.baidu.beidou.tool.driver.HolmesTransDriverProxy;
import com.baidu.beidou.tool.driver.HolmesUserDriverProxy;
import com.baidu.beidou.tool.driver.exception.HolmesServiceException;
import com.baidu.beidou.tool.driver.vo.HMFCUrlCheckRes;
import com.baidu.beidou.tool.driver.vo.HMMapRes;
import com.baidu.beidou.tool.driver.vo.HMSiteListRes;
import com.baidu.beidou.tool.driver.vo.HMStringRes;
import com.baidu.beidou.tool.driver.vo.HMTransListRes;
import com.baidu.beidou.tool.driver.vo.HmErrUrlList;
import com.baidu.beidou.tool.driver.vo.HmFCUrlCheckMsg;
import com.baidu.beidou.tool.driver.vo.HmSingleUrlCheckRes;
import com.baidu.beidou.tool.driver.vo.HmSite;
import com.baidu.beidou.tool.driver.vo.HmStep;
import com.baidu.beidou.tool.driver.vo.HmTrans;
import com.baidu.beidou.tool.driver.vo.HolmesRes;
import com.baidu.beidou.tool.service.HolmesMgr;
import com.baidu.beidou.util.service.impl.BaseAuthenticateRpcServiceImpl;
import com.baidu.rpc.exception.InternalErrorException;
import com.baidu.rpc.exception.ParseErrorException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolmesMgrImpl extends BaseAuthenticateRpcServiceImpl implements HolmesMgr {
    /**
     * Driver proxies, one per remote area; none is set in the constructor, so a method reached
     * before its setter runs fails with NullPointerException on the proxy call.
     */
    private HolmesUserDriverProxy holmesUserDriverProxy;
    private HolmesSiteDriverProxy holmesSiteDriverProxy;
    private HolmesTransDriverProxy holmesTransDriverProxy;
    private HolmesCheckDriverProxy holmesCheckDriverProxy;
    
    
    
    /**
     * Credentials go to the base class, whose getHeaders() is attached to every proxy call below.
     */
    public HolmesMgrImpl(String userName, String password) {
        super(userName, password);
    }

    /**
     * 用于判断网站URL是否与用户的推广单元绑定
     */
    private CproUnitMgr cproUnitMgr = null;
    
    /**
     * The proxy's data string decides the answer: a case-insensitive "TRUE" gives true, and any
     * other text gives false.
     */
    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    public boolean isContractSigned(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            
            HMStringRes res = holmesUserDriverProxy.queryContractStatus(userId, getHeaders());
            // Only the low 16 bits of the status are compared with 0 here and in the other status
            // checks that use shortValue().
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
            // The constant is the receiver, so a null data string gives false instead of a
            // NullPointerException.
            if("TRUE".equalsIgnoreCase(res.getData()))
            {
                return true;
            }
            
            return false;
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Throws on any nonzero status, so a normal return means the service accepted the signing.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void signContract(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HolmesRes res = holmesUserDriverProxy.signContrat(userId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            // Unlike the other methods, this path also prints the stack trace before wrapping the
            // network error.
            e.printStackTrace();
            throw new HolmesServiceException("Network anomaly.", e);
        }
        
    }

    /**
     * Only userId is null-checked; type is passed through unchecked. It goes to the proxy ahead of
     * userId, as that proxy method's parameters are ordered.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void setTrackType(Integer userId, Integer type) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HolmesRes res = holmesUserDriverProxy.setTrackType(type, userId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * The service returns the tracking type as text, and it is converted here to an int.
     */
    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    public int getTrackType(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            
            HMStringRes res = holmesUserDriverProxy.queryTrackType(userId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            // A non-numeric or null data string makes parseInt throw NumberFormatException, which
            // is not caught and so is not wrapped in HolmesServiceException.
            return Integer.parseInt(res.getData());
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Returns the site list exactly as it comes from the response, deleted sites included;
     * getSiteListForSelect is the filtered variant.
     */
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "holmes")
    public List<HmSite> getSiteListByUserId(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HMSiteListRes res = holmesSiteDriverProxy.querySites(userId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            return res.getData();
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Does not throw on a service-side failure: the caller reads the outcome from the map. Status
     * 0 with data "42" gives {status=0, siteId=42}, while status 3 gives only {status=3}.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public Map<String, String> addSite(Integer userId, String siteUrl) throws HolmesServiceException {
        if(userId == null || siteUrl == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            Map<String, String> resMap = new HashMap<String,String>();
            HMStringRes res = holmesSiteDriverProxy.addSite(userId, siteUrl, getHeaders());
            // The status is stored as decimal text of its short value, so callers compare strings
            // such as "0".
            resMap.put("status", Integer.toString(res.getStatus().shortValue()));
            if(res.getStatus().shortValue() == 0){
                resMap.put("siteId", res.getData());
            }
            return resMap;
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void delSite(Integer userId, Long siteId) throws HolmesServiceException {
        if(userId == null || siteId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HolmesRes res = holmesSiteDriverProxy.delSite(userId, siteId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }

        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void setSiteStatus(Integer userId, Long siteId, int status) throws HolmesServiceException {
        if(userId == null || siteId == null)
        {
            throw new HolmesServiceException("No param value");
        }

        // Every branch below either assigns res or throws, so the status check after it never sees
        // null.
        HolmesRes res = null;
        
        try {
            if(status == 0){
                res = holmesSiteDriverProxy.setSiteOn(userId, siteId, getHeaders());
            }else if(status == 1){
                res = holmesSiteDriverProxy.setSiteOff(userId, siteId, getHeaders());
            }else{
                // This exception is not one of the two caught types, so it leaves the method
                // unchanged.
                throw new HolmesServiceException("Status code is neither 0 nor 1");
            }
            
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * The service returns a map of code snippets. Only its "foot" entry is returned, and the other
     * entries are ignored.
     */
    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    public String getFootJsCode(Integer userId, Long siteId) throws HolmesServiceException {
        if(userId == null || siteId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HMMapRes res = holmesSiteDriverProxy.getJsCode(userId, siteId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
            return res.getData().get("foot");
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Fetches the transaction list for one site with the fixed arguments 0 and true; there is no
     * user id check because the call takes only the site id.
     */
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "holmes")
    public List<HmTrans> getPageTransListBySiteId(Long siteId) throws HolmesServiceException {
        if(siteId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HMTransListRes res = holmesTransDriverProxy.queryTrans(siteId, 0, true, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            return res.getData();
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Null expected revenue or rate is sent as 0, while name and steps go through unchecked. The
     * result map follows the addSite pattern, with "transId" present only when the status is 0.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public Map<String, String> addPageTrans(Integer userId,
                                                       Long siteId,
                                                       String name,
                                                       List<HmStep> steps,
                                                       Float expt_revenue,
                                                       Float expt_trans_rate)
                                                       throws HolmesServiceException {
        if(userId == null || siteId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            Map<String, String> resMap = new HashMap<String,String>();
            
            // Filled in so the proxy always receives non-null Float values for both expectations.
            if(expt_revenue == null){
                expt_revenue = new Float(0);
            }
            if(expt_trans_rate == null){
                expt_trans_rate = new Float(0);
            }
            HMStringRes res = holmesTransDriverProxy.addPageTrans(userId, siteId,
                                                                          name,steps,
                                                                          expt_revenue, expt_trans_rate,
                                                                          getHeaders());
            resMap.put("status", Integer.toString(res.getStatus().shortValue()));
            
            if(res.getStatus().shortValue() == 0){
                resMap.put("transId", res.getData());
            }
            return resMap;
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public int updatePageTrans(Integer userId, HmTrans trans) throws HolmesServiceException{
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            Map<String, String> resMap = new HashMap<String,String>();
            
            HolmesRes res = holmesTransDriverProxy.updatePageTrans(userId, 
                                                                   trans.getTrans_id(),
                                                                   trans.getName(),
                                                                   trans.getStep(),
                                                                   trans.getExpt_revenue(),
                                                                   trans.getExpt_trans_rate(),
                                                                   getHeaders());
            
            return res.getStatus().intValue();
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    
    /**
     * Same flow as delSite, but the transaction id is sent to the transaction proxy.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void delTrans(Integer userId, Long transId) throws HolmesServiceException {
        if(userId == null || transId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HolmesRes res = holmesTransDriverProxy.delTrans(userId, transId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }

        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Same on/off mapping as setSiteStatus: 0 turns the transaction on, 1 turns it off, and any
     * other value throws before a remote call.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void setTransStatus(Integer userId, Long transId, int status) throws HolmesServiceException {
        if(userId == null || transId == null)
        {
            throw new HolmesServiceException("No param value");
        }

        try {
            
            HolmesRes res =null;
            if(status == 0){
                res = holmesTransDriverProxy.setTransOn(userId, transId, getHeaders());
            }else if(status == 1){
                res = holmesTransDriverProxy.setTransOff(userId, transId, getHeaders());
            }else{
                throw new HolmesServiceException("Status code is neither 0 nor 1");
            }
            
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }

        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Private helper used only by checkSingleUrl. The response map's "result" entry becomes the
     * error code and its "message" entry becomes the error text.
     */
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    private HmSingleUrlCheckRes checkUrl(Integer userId, Long siteId, String url) throws HolmesServiceException {
        if(userId == null || siteId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HMMapRes res = holmesCheckDriverProxy.checkUrl(userId, siteId, url, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
            HmSingleUrlCheckRes result = new HmSingleUrlCheckRes();
            Map<String, String> resMap = res.getData();
            // A missing or non-numeric "result" makes parseInt throw NumberFormatException, which
            // is not wrapped.
            result.setErrorCode(Integer.parseInt(resMap.get("result")));
            result.setErrorMsg(resMap.get("message"));
            return result;
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Starts the service-side check for the user; getFCUrlCheckProgress and
     * getHandledFCUrlCheckResult then query that same user's check.
     */
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "holmes")
    public void beginFCUrlCheck(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HolmesRes res = holmesCheckDriverProxy.beginFCUrlCheck(userId, getHeaders());
            
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    public float getFCUrlCheckProgress(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HMStringRes res = holmesCheckDriverProxy.queryFCUrlCheckProgress(userId, getHeaders());
            
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
            // Progress arrives as text and is parsed to a float; unparsable text throws
            // NumberFormatException, which is not wrapped.
            return Float.parseFloat(res.getData());
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    /**
     * Private raw fetch whose only caller is getHandledFCUrlCheckResult, which edits the returned
     * message.
     */
    private HmFCUrlCheckMsg getFCUrlCheckResult(Integer userId) throws HolmesServiceException {
        if(userId == null)
        {
            throw new HolmesServiceException("No param value");
        }
        
        try {
            HMFCUrlCheckRes res = holmesCheckDriverProxy.queryFCUrlCheckResult(userId, getHeaders());
            if(res.getStatus().shortValue() != 0){
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
            
            return res.getData();
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }
    
    /**
     * 获取用户所有可用网站列表
     * @param userId
     * @return
     */
    @Override
    @RpcMonitor(tagValue="2", sourceValue="holmes")
    public List<HmSite> getSiteListForSelect(Integer userId) {
        if (userId == null) {
            return null;
        }
        
        List<HmSite> siteList = this.getSiteListByUserId(userId);
        List<HmSite> resList = new ArrayList<HmSite>();
        // A site is kept only if it is not deleted and cproUnitMgr reports its URL as bound to
        // this user. A null list from the service would fail here with NullPointerException.
        for (HmSite one : siteList) {
            if (one.getStatus() != HmSite.SITE_STATUS_DEL) {
                if (this.cproUnitMgr.isBindingUrl(one.getSite_url(), userId)) {
                    resList.add(one);
                }
            }
        }
        return resList;
    }
    
    /**
     * 获得holmes错误码对应的错误描述（同时包含标题、内容解释）
     * 如果没有相应的错误码，返回两个null
     * 
     * @param errorCode
     * @return 数组的长度为2，0为对该错误的标题描述、1为错误的具体解释说明
     */
    @Override
    public String[] getCheckErrDesc(int errorCode) {
        
        
        // Both slots start as null, so a code that matches no case returns {null, null}, as the
        // Javadoc states.
        String[] arr = new String[2];
        
        // Each code is matched exactly. The positive ones are single powers of two from 65536
        // (2^16) to 16777216 (2^24), so a sum of two of them matches no case. -250 and 16777216
        // share the same text, just as getHandledFCUrlCheckResult folds -250 into 16777216.
        switch(errorCode){
           case -250:{
               arr[0] = "URL安装正确";
               
               arr[1] = "以下URL未发现安装问题。";
               break;
           }
           case -100:{
               arr[0] = "URL禁止增加参数";
               
               arr[1] = "系统已将推广跟踪设置为否，建议您联系网站管理员，"
                        +"解除对URL后增加参数的限制，" 
                        +"然后将推广跟踪设置为是。";
               break;
           }
           case -150:{
               arr[0] = "URL无法分析";
               
               arr[1] = "目前暂不支持对Ftp,https等开头URL的分析，请手工检查。";
               break;
           } 
           case (0):{
               arr[0] = "URL有重定向";
               
               arr[1] = "URL重定向，"
                        +"会使得推广跟踪——包括百度推广的自动跟踪和定制推广URL跟踪——信"
                        +"息丢失，从而无法识别推广点击流"
                        +"量，"
                        +"请把重定向之后的URL"
                        +"设置为百度推广"
                        +"访问URL，"
                        +"或基于重定向之后的URL"
                        +"定制推广URL。";
               break;
           } 
           case (65536):{
               arr[0] = "URL无法访问";
               
               arr[1] = "联系网站管理员维护网页，保证网站页面——尤其是推广页面可访问。";
               break;
           } 
           case (131072):{
               arr[0] = "URL没有安装页头分析代码";
               
               arr[1] = "页头分析代码可以帮助您了解推广页面被完整打开的情况，建议"
                        +"您在推广访问页面安装页头分析代码。";
               break;
           } 
           case (262144):{
               arr[0] = "URL没有安装访问分析代码";
               
               arr[1] = "推广访问URL必须正确安装代码，"
                        +"才能够获得推广效果数据，以下网页中未检查到访问分析代码。";
               break;
           } 
           case (524288):{
               arr[0] = "URL安装的页头分析代码不正确";
               
               arr[1] = "您的以下URL安装的页头分析代码不是对应域名的分析代码，请检查是否合适。";
               break;
           } 
           case (1048576):{
               arr[0] = "URL安装的访问分析代码不正确";
               
               arr[1] = "您的以下URL安装的访问分析代码不是对应域名的分析代码，请检查是否合适。";
               break;
           } 
           case (2097152):{
               arr[0] = "URL页头分析代码安装重复";
               
               arr[1] = "重复的页头分析代码将可能导致分析数据有误，请联系网站管理员修改。";
               break;
           } 
           case (4194304):{
               arr[0] = "URL访问分析代码安装重复";
               
               arr[1] = "重复的访问分析代码将可能导致分析数据有误，请联系网站管理员修改。";
               break;
           } 
           case (8388608):{
               arr[0] = "URL代码安装顺序有误";
               
               arr[1] = "页头分析代码应该安装在访问分析代码的上方，如果顺序有误，会导致页头访问次数和访问次数错误，请联系网站管理员更正。";
               break;
           } 
           case (16777216):{
               arr[0] = "URL安装正确";
               
               arr[1] = "以下URL未发现安装问题。";
               break;
           } 
        }
        
        
        return arr;
    }
    

    
    
    /**
     * 获取检查结果，去掉无需显示的错误码，并将同类错误码的URL合并到一条记录中
     * @param userId
     * @return
     */
    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    public HmFCUrlCheckMsg getHandledFCUrlCheckResult(Integer userId) throws HolmesServiceException {       
        // Validation and the remote call happen in getFCUrlCheckResult, so a null userId throws
        // from there.
        HmFCUrlCheckMsg msg = getFCUrlCheckResult(userId);
        List<HmErrUrlList> errlist = msg.getData();
        // The list is edited only when the message reports data and carries a list; otherwise msg
        // is returned as fetched. The edits go to the list object that getData() returned, and msg
        // is then returned.
        if(msg.getHasdata().shortValue() > 0 && errlist != null){
            //第一步去除不需要显示的ERR_CODE
            int[] dropArr = {524288,
                    2097152,
                    131072};
            // After a removal, j is stepped back so the entry that shifted into slot j is tested
            // next. With codes [131072, 131072, 65536], both 131072 entries go and 65536 stays.
            for(int j = 0; j < errlist.size(); j++) {
                HmErrUrlList err = errlist.get(j);
                
                for(int dropCode : dropArr){
                    if(err.getCode().intValue() == dropCode){
                        //drop and readjust loop var
                        errlist.remove(j);
                        j--;
                        break;
                    }
                }
            }
            
            //每组中的错误码合并为该组第一个错误码，URL列表合并
            int[][] mergeArrs = {
                    {1048576,
                     8388608},
                    {16777216, 
                     -250}
                };
            // For each pair, all entries with either code are removed and their URLs, in list
            // order, are appended as one entry under the pair's first code. For example,
            // [1048576:{a}, 65536:{b}, 8388608:{c}] becomes [65536:{b}, 1048576:{a,c}]. Merged
            // entries therefore move to the end of the list.
            for(int[] mergeArr : mergeArrs) {
                int i = 0;
                List<String> urllist = new ArrayList<String>();
                // i advances only when nothing was removed, because remove shifts the next entry
                // into slot i.
                while(i < errlist.size()){
                    HmErrUrlList err = errlist.get(i);
                    
                    if(err.getCode().intValue() == mergeArr[0] || err.getCode().intValue() == mergeArr[1]){
                        urllist.addAll(err.getUrls());
                        errlist.remove(i);
                    } else {
                        i++;
                    }
                }
                // No combined entry is added when neither code occurred, or when the matching
                // entries held no URLs.
                if(urllist.size() > 0){
                    errlist.add(new HmErrUrlList(mergeArr[0],urllist));
                }
            }

           
        }
        return msg;
    }
    
    
    
    
    
    /**
     *
     * get/set method
     */
    public HolmesUserDriverProxy getHolmesUserDriverProxy() {
        return holmesUserDriverProxy;
    }

    /**
     * Setter injection point; every method that uses the user proxy depends on it having been
     * called.
     */
    public void setHolmesUserDriverProxy(HolmesUserDriverProxy holmesUserDriverProxy) {
        this.holmesUserDriverProxy = holmesUserDriverProxy;
    }

    public HolmesSiteDriverProxy getHolmesSiteDriverProxy() {
        return holmesSiteDriverProxy;
    }

    public void setHolmesSiteDriverProxy(HolmesSiteDriverProxy holmesSiteDriverProxy) {
        this.holmesSiteDriverProxy = holmesSiteDriverProxy;
    }

    public HolmesTransDriverProxy getHolmesTransDriverProxy() {
        return holmesTransDriverProxy;
    }

    public void setHolmesTransDriverProxy(HolmesTransDriverProxy holmesTransDriverProxy) {
        this.holmesTransDriverProxy = holmesTransDriverProxy;
    }

    public HolmesCheckDriverProxy getHolmesCheckDriverProxy() {
        return holmesCheckDriverProxy;
    }

    public void setHolmesCheckDriverProxy(HolmesCheckDriverProxy holmesCheckDriverProxy) {
        this.holmesCheckDriverProxy = holmesCheckDriverProxy;
    }

    public CproUnitMgr getCproUnitMgr() {
        return cproUnitMgr;
    }

    /**
     * Used only by getSiteListForSelect; left null, it fails there as soon as a non-deleted site
     * is checked.
     */
    public void setCproUnitMgr(CproUnitMgr cproUnitMgr) {
        this.cproUnitMgr = cproUnitMgr;
    }

    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "holmes")
    public HmSingleUrlCheckRes checkSingleUrl(Integer userId, Long siteId, String targetUrl) throws HolmesServiceException {
        HmSingleUrlCheckRes res = this.checkUrl(userId, siteId, targetUrl);
        String msg = res.getErrorMsg();
        // A null message is rejected before split would throw NullPointerException.
        if(msg == null){
            throw new HolmesServiceException("HolmesMgr.checkSingleUrl Result.errorMsg == NULL");
        }
        //消息格式为 标题：描述1，描述2，...
        String[] arr = msg.split("：");
        
        // Requires exactly one full-width colon with text after it: split drops trailing empty
        // strings, so "title：" gives length 1, and two colons give 3; both throw.
        if (arr.length != 2) {
            throw new HolmesServiceException("holmesMgr.checkSingleUrl Result.errorMsg with Wrong Format:"+ msg);
        }
        String head = arr[0];
        String body = arr[1];
        arr = body.split("，");
        List<String> list = new ArrayList<String>();
        // Copied into an ArrayList because the Arrays.asList view has a fixed size, and the
        // removals below would throw on it.
        list.addAll(Arrays.asList(arr));
        
        //去掉无需返回给前台的错误码内容
        String[] dropArr = {"未检测到页头访问分析代码",
                "页头访问分析代码出错",
                "页头访问分析代码重复"
        };
        //合并落地页验证描述
        String[] mergeArr = {"访问分析代码出错", "页头访问分析代码和访问分析代码安装顺序错误"};
        // Records whether one of the two merge phrases has already been kept, so later matches are
        // removed instead of kept.
        boolean hasMergeArr = false;
        // The first item equal to either merge phrase is replaced by the first phrase, and later
        // matches are removed. Items equal to a drop phrase are removed, and every other item is
        // kept in order. For [order error, X, code error], this gives [code error, X]. Each
        // removal steps j back so the shifted item is still examined.
        for(int j = 0; j < list.size(); j++) {
            
                String str = list.get(j);
                if(mergeArr[0].equalsIgnoreCase(str) || mergeArr[1].equalsIgnoreCase(str)){
                    if(hasMergeArr){
                        //drop and renew reference
                        list.remove(j);
                        j--;
                    } else {
                        list.set(j, mergeArr[0]);
                    }
                    hasMergeArr = true;
                } else {
                
                    for(String dropStr : dropArr){
                        if(dropStr.equalsIgnoreCase(str)){
                            //drop and renew reference
                            list.remove(j);
                            j--;
                            break;
                        }
                    }
                }

        }
        
        // If every item was dropped, the body becomes a fixed "installed correctly" text while the
        // title is kept.
        if(list.size() < 1){
            body = "代码安装正确";
        }else{
            StringBuilder sb = new StringBuilder(list.get(0));
            for(int i = 1 ; i < list.size() ; i++){
                sb.append("，");
                sb.append(list.get(i));
            }
            body = sb.toString();
        }
        
        // The full-width separators used for parsing are reused here, so the rebuilt message has
        // the same shape as the input.
        res.setErrorMsg(head+"："+body);
        return res;
    }

}
