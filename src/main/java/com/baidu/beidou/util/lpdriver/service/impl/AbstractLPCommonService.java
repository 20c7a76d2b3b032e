/*
 * Sends one protobuf DataOpRequest to the live-promotion server and checks every entry of the
 * reply. Each call builds a SimpleSocketDriver from the server, retry and timeout settings in
 * BeidouConfig and hands it an anonymous codec. Its encode logs the entries and frames the request
 * bytes behind an LPHead carrying the provider name. Its decode reads the header, then the body
 * that header announces, and parses that body as a DataOpResponse. A FAIL entry and any other
 * exception both reach the caller as an LPException.
 */
package com.baidu.beidou.util.lpdriver.service.impl;

import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.lpdriver.bo.LPHead;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion.DataOpRequest;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion.DataOpResponse;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion.ResponseEntry;
import com.baidu.beidou.util.lpdriver.constant.LPConstant;
import com.baidu.beidou.util.lpdriver.exception.LPException;
import com.baidu.beidou.util.socket.SimpleClientCodec;
import com.baidu.beidou.util.socket.SimpleSocketDriver;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractLPCommonService {
    
    private static Log log = LogFactory.getLog(AbstractLPCommonService.class);
    
    /**
     * The LPException thrown for a FAIL entry is itself caught by the catch below and wrapped
     * again, so callers see the prefixed message with the original as its cause.
     */
    public void talkToLivePromotionServer(final LivePromotion.DataOpRequest lpRequest) throws LPException {
        try {
            
            // A new Properties object and driver are built on every call; this class caches
            // nothing between calls.
            SimpleSocketDriver driver = new SimpleSocketDriver(initProperties());
            
            DataOpResponse resList = driver.remoteInvoke(lpRequest, new SimpleClientCodec<DataOpRequest, DataOpResponse>() {
                
                @Override
                public byte[] encode(DataOpRequest lpRequest) throws Exception {
                    printRequestLog(lpRequest);
                    LPHead lpHead = new LPHead();
                    lpHead.setProvider(LPConstant.LP_PROVIDER_BEIDOU);
                    
                    return packNsHeadBody(lpHead, lpRequest.toByteArray());
                }

                @Override
                public DataOpResponse decode(InputStream in) throws Exception {
                    LPHead lpHead = new LPHead();
                    // The header must be read before the body, because its body length decides how
                    // many bytes come next.
                    resolveNsHead(lpHead, in);
                    
                    // A zero or negative body length counts as a failed call and is rejected
                    // before any body bytes are read.
                    if (lpHead.getBodyLen() <= 0) {
                        throw new LPException("[lp]talk to server fail!! ");
                    }
                    
                    byte[] bodyBytes = resolveBodyByNsHead(lpHead, in);
                    
                    log.info("[lp] receive response over.");
                    
                    return com.baidu.beidou.util.lpdriver.bo.LivePromotion.DataOpResponse
                            .parseFrom(bodyBytes);
                }
            });
            
            //判断返回结果是否正确
            for (ResponseEntry entry : resList.getResponseListList()) {
                
                long logid = entry.getLogid();
                // Entries are checked in order, and the first FAIL ends the loop, so later entries
                // are neither checked nor logged. An empty response list passes without error.
                if (entry.getRetCode().compareTo(ResponseEntry.ReturnCodeType.FAIL) == 0) {
                    log.error("[lp]talk to server fail!! message track logid :" + logid);
                    throw new LPException("[lp]talk to server fail!! message track logid :"
                            + logid);
                }
                
                log.info("[lp]talk to server success!! message track logid :" + logid);
            }
            
        } catch (Exception e) {
            log.error("exception occur when query from LP.");
            e.printStackTrace();
            throw new LPException("exception when request from LP," + e.getMessage(), e);
        }
    }
    
    /**
     * 打印输出请求准备向Driver发送的请求信息
     * 
     * @param lpRequest
     */
    private void printRequestLog(LivePromotion.DataOpRequest lpRequest) {
        // A null request logs nothing; cookie bytes are turned back into text with the platform
        // default charset.
        if (lpRequest != null) {
            List<LivePromotion.RequestEntry> requestList = lpRequest.getRequestListList();
            for (LivePromotion.RequestEntry request : requestList) {
                log.info("[lp] requestInfo : " + "logid=" + request.getLogid() + " op_type="
                        + request.getOp() + " userid=" + request.getUserInfo().getUserId()
                        + " cookieid="
                        + new String(request.getUserInfo().getCookie().toByteArray()));
            }
        }
    }

    /**
     * 装配SockeDriver所需的Properties
     * 
     * @return Properties 装配完毕的Properties
     */
    private Properties initProperties() {
        // Values are read from BeidouConfig on every call, so a change there takes effect on the
        // next request.
        Properties properties = new Properties();
        properties.setProperty("server", BeidouConfig.LP_SERVER);
        properties.setProperty("retry", BeidouConfig.LP_RETRY);
        properties.setProperty("timeout", BeidouConfig.LP_TIMEOUT);
        
        log.info("[lp] init properties over" + ", lpServer : " + BeidouConfig.LP_SERVER);
        return properties;
    }
}
