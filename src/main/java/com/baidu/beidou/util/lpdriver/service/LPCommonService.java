/*
 * Contract for adding or deleting live-promotion cookies on the remote server, one at a time or in
 * a batch; no method returns a result, and failure is reported only by throwing.
 */
package com.baidu.beidou.util.lpdriver.service;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;

import java.util.List;

public interface LPCommonService {
    
    /**
     * 添加cookie至应映服务器, 若失败则抛出异常
     * 
     * @param lpcookie
     */
    public void addCookie(LivePromotionCookie lpcookie);
    
    /**
     * 将一个cookie从应映服务器中删除,此cookie一定是已经存在的,因此不作返回值, 有任何异常抛出RuntimeException
     * 
     * @param lpcookie
     */
    public void delCookie(LivePromotionCookie lpcookie);
    
    /**
     * 将一批cookie从应映服务器中删除,此cookie一定是已经存在的,因此不作返回值, 若失败则抛出异常
     * 
     * @param lpcookieList
     */
    public void batDelCookie(List<LivePromotionCookie> lpcookieList);

}
