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
     * @param str 关键字，精准匹配
     * @param userId
     * @return 
     */
    List<GroupMultiChainFilter> findByGroupId(Integer groupId, String str, int userId);
    
    /**根据计划ID查找点击屏蔽
     * @param planId
     * @param str 关键字，精准匹配
     * @param userId
     * @return 
     */
    List<GroupMultiChainFilter> findByPlanId(Integer planId, String str, int userId);
    
    /**根据userId查找点击屏蔽
     * @param userId
     * @param str 关键字，精准匹配
     * @param userId2
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilter> findByUserId(Integer userId, String str, int userId2);
    
    /**根据单元ID查找点击屏蔽，分页
     * @param groupId
     * @param str 关键字，精准匹配
     * @param userId
     * @param offset 起始位置
     * @param count 总行数
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilterVo> findPageByGroupId(Integer groupId, String str, int userId, int offset, int count);
    
    /**根据计划ID查找点击屏蔽，分页
     * @param planId
     * @param str 关键字，精准匹配
     * @param userId
     * @param offset 起始位置
     * @param count 总行数
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilterVo> findPageByPlanId(Integer planId, String str, int userId, int offset, int count);
    
    /**根据userId查找点击屏蔽，分页
     * @param userId
     * @param str 关键字，精准匹配
     * @param userId2
     * @param offset 起始位置
     * @param count 总行数
     * @return 若失败，则返回null
     */
    List<GroupMultiChainFilterVo> findPageByUserId(Integer userId, String str, int userId2, int offset, int count);
    
    /**点击屏蔽类型为词的添加, 构造UBMC物料并添加进数据库
     * 
     * @param groupId 单元ID
     * @param planId 计划ID
     * @param userId 用户ID
     * @param titles 屏蔽词
     * @param operator 操作者
     * @return ture成功，false失败
     * 
     */
    boolean addMultiChainWordFilter(Integer groupId, Integer planId, Integer userId,
            List<String> titles, Visitor operator);
    
    /**点击屏蔽类型为高级匹配的添加, 构造UBMC物料并添加进数据库
     * 
     * @param groupId 单元ID
     * @param planId 计划ID
     * @param userId 用户ID
     * @param extras 屏蔽URL
     * @param operator 操作者
     * @return ture成功，false失败
     * 
     */
    boolean addMultiChainUrlFilter(Integer groupId, Integer planId, Integer userId,
            List<String> extras, Visitor operator);
    
    /**根据单元ID计算多链接排重的条目
     * 
     * @param groupId 单元
     * @param str 关键字，精准匹配
     * @param userId 
     * @return 题目数
     */
    public int countMulitChainFilterByGroupId(Integer groupId, String str, int userId);
    
    /**根据用户ID计算多链接排重的条目
     * 
     * @param userId 用户
     * @param str 关键字，精准匹配
     * @param userId2
     * @return 
     */
    public int countMulitChainFilterByUserId(Integer userId, String str, int userId2);
    
    /**根据计划ID计算多链接排重的条目
     * 
     * @param planId
     * @param str 关键字，精准匹配
     * @param userId 
     * @return 
     */
    public int countMulitChainFilterByPlanId(Integer planId, String str, int userId);
        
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
