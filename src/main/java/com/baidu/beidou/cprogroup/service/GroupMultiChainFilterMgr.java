package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.GroupMultiChainFilter;
import com.baidu.beidou.cprogroup.vo.GroupMultiChainFilterVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

/**多链接排重
 */
public interface GroupMultiChainFilterMgr {
    
    /**根据单元ID查找点击屏蔽
     * @param groupId
     * @param query
     * @param type
     * @return 
     */
    List<GroupMultiChainFilter> findByGroupId(Integer groupId, String query, int type);
    
    /**根据计划ID查找点击屏蔽
     * @param planId
     * @param query
     * @param type
     * @return 
     */
    List<GroupMultiChainFilter> findByPlanId(Integer planId, String query, int type);
    
    /**根据userId查找点击屏蔽
     * @param userId
     * @param query
     * @param type
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilter> findByUserId(Integer userId, String query, int type);
    
    /**根据单元ID查找点击屏蔽，分页
     * @param groupId
     * @param query
     * @param curPage
     * @param pageSize
     * @param type
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilterVo> findPageByGroupId(Integer groupId, String query, int curPage, int pageSize, int type);
    
    /**根据计划ID查找点击屏蔽，分页
     * @param planId
     * @param query
     * @param curPage
     * @param pageSize
     * @param type
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilterVo> findPageByPlanId(Integer planId, String query, int curPage, int pageSize, int type);
    
    /**根据userId查找点击屏蔽，分页
     * @param userId
     * @param query
     * @param curPage
     * @param pageSize
     * @param type
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilterVo> findPageByUserId(Integer userId, String query, int curPage, int pageSize, int type);
    
    /**点击屏蔽类型为词的添加, 构造UBMC物料并添加进数据库
     * 
     * @param groupid 单元ID
     * @param planId 计划ID
     * @param userid 用户ID
     * @param words
     * @param visitor
     * @return ture成功，false失败
     * 
     */
    boolean addMultiChainWordFilter(Integer groupid, Integer planId, Integer userid,
            List<String> words, Visitor visitor);
    
    /**点击屏蔽类型为高级匹配的添加, 构造UBMC物料并添加进数据库
     * 
     * @param groupid 单元ID
     * @param planId 计划ID
     * @param userid 用户ID
     * @param urls
     * @param visitor
     * @return ture成功，false失败
     * 
     */
    boolean addMultiChainUrlFilter(Integer groupid, Integer planId, Integer userid,
            List<String> urls, Visitor visitor);
    
    /**根据单元ID计算多链接排重的条目
     * 
     * @param groupid 单元
     * @param query
     * @param type 
     * @return 题目数
     */
    public int countMulitChainFilterByGroupId(Integer groupid, String query, int type);
    
    /**根据用户ID计算多链接排重的条目
     * 
     * @param userid 用户
     * @param query
     * @param type
     * @return 
     */
    public int countMulitChainFilterByUserId(Integer userid, String query, int type);
    
    /**根据计划ID计算多链接排重的条目
     * 
     * @param planid
     * @param query
     * @param type 
     * @return 
     */
    public int countMulitChainFilterByPlanId(Integer planid, String query, int type);
        
    /** 删除多链接排重
     * @param ids 
     * @return 
     */
    public int deleteById(List<Long> ids);
    
    /**通过ID获取排重
     * @param ids
     * @return 
     */
    public List<GroupMultiChainFilter> findByIds(List<Long> ids);
}
