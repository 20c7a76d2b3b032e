/*
 * Turns LivePromotionCookie objects into protobuf add or delete requests and sends them through
 * the inherited talkToLivePromotionServer. The single-cookie methods build a request holding one
 * entry. batDelCookie builds one entry per cookie, in list order, and sends them all in a single
 * call, so one FAIL entry fails the whole batch. Each entry carries the cookie id as UTF-8 bytes,
 * the user id, the operation, and a logid that the logs print for tracing.
 */
package com.baidu.beidou.util.lpdriver.service.impl;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion;
import com.baidu.beidou.util.lpdriver.exception.LPException;
import com.baidu.beidou.util.lpdriver.service.LPCommonService;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LPCommonServiceImpl extends AbstractLPCommonService implements LPCommonService {
    
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "LIVE_PROMOTION")
    public void addCookie(LivePromotionCookie lpcookie) {
        
        LivePromotion.DataOpRequest addRequest = packRequest(lpcookie, LivePromotion.RequestEntry.OpType.ADD);
        try {
            super.talkToLivePromotionServer(addRequest);
        } catch (LPException e) {
            // Wraps the base class's LPException once more, so the message prefix appears again
            // ahead of the inner message.
            throw new LPException("exception when request from LP," + e.getMessage(), e);
        }
    }
    
    @Override
    @RpcMonitor(tagValue = "3", sourceValue = "LIVE_PROMOTION")
    public void delCookie(LivePromotionCookie lpcookie) {
        
        LivePromotion.DataOpRequest delRequest = packRequest(lpcookie, LivePromotion.RequestEntry.OpType.DEL);
        try {
            super.talkToLivePromotionServer(delRequest);
        } catch (LPException e) {
            throw new LPException("exception when request from LP," + e.getMessage(), e);
        }
    }
    
    @Override
    @RpcMonitor(tagValue = "4", sourceValue = "LIVE_PROMOTION")
    public void batDelCookie(List<LivePromotionCookie> lpcookieList) {
        
        // An empty list still yields a request with no entries, and that request is sent.
        LivePromotion.DataOpRequest delRequest = packBatRequest(lpcookieList, LivePromotion.RequestEntry.OpType.DEL);
        try {
            super.talkToLivePromotionServer(delRequest);
        } catch (LPException e) {
            throw new LPException("exception when request from LP," + e.getMessage(), e);
        }
    }
    
    /**
     * Uses the same entry layout as packRequest, repeated once per cookie. A null list or a null
     * element throws NullPointerException before anything is sent.
     */
    private LivePromotion.DataOpRequest packBatRequest(List<LivePromotionCookie> lpcookieList, LivePromotion.RequestEntry.OpType op_type) {
        LivePromotion.DataOpRequest.Builder dataOpRequest = LivePromotion.DataOpRequest.newBuilder();
        for (LivePromotionCookie lpcookie : lpcookieList) {
            LivePromotion.UserInfo.Builder userinfoBuilder = LivePromotion.UserInfo.newBuilder();
            LivePromotion.RequestEntry.Builder requestEntryBuilder = LivePromotion.RequestEntry.newBuilder();
            
            userinfoBuilder.setCookie(ByteString.copyFromUtf8(lpcookie.getCookieId()));
            userinfoBuilder.setUserId(lpcookie.getUserId());
            requestEntryBuilder.setOp(op_type);
            requestEntryBuilder.setUserInfo(userinfoBuilder.build());
            
            // 以当前时间+lpcookie的id作为随机种子生成logid
            long logid = Math.abs(new Random(System.currentTimeMillis() + lpcookie.getId()).nextLong());
            requestEntryBuilder.setLogid(logid);
            
            // build request
            dataOpRequest.addRequestList(requestEntryBuilder.build());
        }
        return dataOpRequest.build();
    }
    
    /**
     * 包装LivePromotionRequest
     * 
     * @return LivePromotionRequest
     */
    private LivePromotion.DataOpRequest packRequest(LivePromotionCookie lpcookie, LivePromotion.RequestEntry.OpType op_type) {
        LivePromotion.UserInfo.Builder userinfoBuilder = LivePromotion.UserInfo.newBuilder();
        LivePromotion.RequestEntry.Builder requestEntryBuilder = LivePromotion.RequestEntry.newBuilder();
        
        userinfoBuilder.setCookie(ByteString.copyFromUtf8(lpcookie.getCookieId()));
        userinfoBuilder.setUserId(lpcookie.getUserId());
        requestEntryBuilder.setOp(op_type);
        requestEntryBuilder.setUserInfo(userinfoBuilder.build());
        
        // 以当前时间+lpcookie的id作为随机种子生成logid
        long logid = Math.abs(new Random(System.currentTimeMillis() + lpcookie.getId()).nextLong());
        requestEntryBuilder.setLogid(logid);
        
        // The one entry is wrapped in the same DataOpRequest envelope that the batch path fills
        // with many entries.
        LivePromotion.DataOpRequest.Builder dataOpRequest = LivePromotion.DataOpRequest.newBuilder();
        // build request
        dataOpRequest.addRequestList(requestEntryBuilder.build());
        return dataOpRequest.build();
    }
    
    /**
     * Builds an ADD batch from two cookies with ids 1 and 11 and prints each entry without
     * contacting the server. Entries print in list order, and their logids come from seeds 10
     * apart.
     */
    public static void main(String[] args) {
        LivePromotionCookie lpcookie1 = new LivePromotionCookie();
        lpcookie1.setId((long) 1);
        lpcookie1.setUserId(1243);
        lpcookie1.setCookieId("0123456789ABCDEF0123456789ABCDEF:FG");

        LivePromotionCookie lpcookie2 = new LivePromotionCookie();
        lpcookie2.setId((long) 11);
        lpcookie2.setUserId(12432);
        lpcookie2.setCookieId("0123456789ABCDEF0123456789ABCDEF:FG");
        
        List<LivePromotionCookie> list = new ArrayList<LivePromotionCookie>();
        list.add(lpcookie1);
        list.add(lpcookie2);
        LPCommonServiceImpl service = new LPCommonServiceImpl();
        LivePromotion.DataOpRequest lpRequest = service.packBatRequest(list,
                LivePromotion.RequestEntry.OpType.ADD);
        if (lpRequest != null) {
            List<LivePromotion.RequestEntry> requestList = lpRequest.getRequestListList();
            for (LivePromotion.RequestEntry request : requestList) {
                System.out.println(new String(request.getUserInfo().getCookie().toByteArray()));
                System.out.println("[lp] requestInfo : " + "logid="
                        + request.getLogid() + " userid=" + request.getUserInfo().getUserId()
                        + " cookieid="
                        + new String(request.getUserInfo().getCookie().toByteArray()));
            }
        }
    }
}
