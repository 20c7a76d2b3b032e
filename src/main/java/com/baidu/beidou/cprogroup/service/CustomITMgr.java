/*
 * Declares the service for a user's custom interest records: listing them (in full or filtered by
 * a query string), looking one up by name or id, counting, saving, deleting, and reading a trash
 * map keyed by integer id, with most methods scoped by a user id.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.vo.CustomITVo;

import java.util.List;
import java.util.Map;

public interface CustomITMgr {
    
    List<CustomInterest> getCustomItListByUserId(Integer userId);
    
    CustomInterest findCustomITByNameAndUserId(Integer userId, String name);
    
    int getUserCustomITCnt(Integer userId);

    CustomInterest saveCustomIT(CustomInterest customInterest);
    
    /**
     * Returns the view-object form of one record, while getCustomITById returns a CustomInterest
     * for the same arguments.
     */
    public CustomITVo findCustomITVoById(Integer userId, Integer cid);
    
    /**通过 cids ，查找van用户的自定义trade
     * @param userid
     * @return 
     */
    public List<CustomITVo> getCustomITVosByIds(Integer userid, Integer... cids);
    
    /**
     * The ids are varargs, so callers may pass any number of them or an array.
     */
    List<CustomInterest> getCustomITByIds(Integer userId, Integer... cids);
    
    public CustomInterest getCustomITById(Integer userId, Integer cid);
    
    boolean delCustomIT(CustomInterest delCustomInterest);
    
    /**返回回收站所有垃圾对象
     * @return
     */
    public Map<Integer, TrashObject> getTrashMap(int userId);
    
    /**
     * 检索得用
     * @param userId
     * @param query
     * @return
     */
    List<CustomInterest> getCustomItListByUserIdForQuery(Integer userId, String query);

}
