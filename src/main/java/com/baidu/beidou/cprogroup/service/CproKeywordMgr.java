package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.TmpCproKeyword;
import com.baidu.beidou.cprogroup.vo.KeywordInfoLite;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.SummaryVO;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: 计划树关键词管理接口
 */
public interface CproKeywordMgr {

    /**
     * 统计某个组下的关键词数目
     * 
     * @param groupId --组Id
     * @param userId --用户ID
     * @return groupId关键词数目
     */
    public Integer countCproKeywordsByGroup(Integer groupId, Integer userId);

    /**
     * 统计tmpGroupId下的关键词数目
     * @param tmpGroupId
     * @return
     */
    public Integer countTmpCproKeywordsByGroup(Long tmpGroupId);

    /**
     * 添加关键词。
     * 
     * @param keyword - 添加的关键词
     * @param userid
     * @return 新建关键词对象
     */
    public CproKeyword addCproKeyword(CproKeyword keyword , Integer userid, Visitor visitor);

    /**
     * 批量添加关键词，所有关键词应该是同一个组的。
     * 
     * @param keywords
     * @param userid
     * @return 新建的关键词列表
     */
    public List<CproKeyword> addCproKeywords(List<CproKeyword> keywords, Integer userid, Visitor visitor);

    /**
     * 修改组下的关键词：添加add中的词，删除delete中的词
     * @param groupId
     * @param userId
     * @param visitor
     * @param toAddList
     * @param toDelList
     * @return
     */
    public int modifyKeywords(Integer groupId, Integer userId, Visitor visitor, List<CproKeyword> toAddList, List<CproKeyword> toDelList);

    /**
     * 批量添加临时关键词
     * @param keywords
     * @return
     */
    public List<TmpCproKeyword> addTmpCproKeywords(List<TmpCproKeyword> keywords, Visitor visitor);

    /**
     * 添加单个临时关键字
     * @param keyword
     * @param visitor
     * @return
     */
    public TmpCproKeyword addTmpCproKeyword(TmpCproKeyword keyword, Visitor visitor);

    /**
     * 批量删除关键词，会同时删除黑名单、定投关键词信息，所有关键词应该是同一个组的
     * 
     * @param keywordList
     */
    public void deleteCproKeywords(List<CproKeyword> keywordList, Visitor visitor);

    /**
     * 按Id删除临时关键字
     * @param tmpKeywordIds
     * @param visitor
     */
    public void deleteTmpCproKeywords(List<Long> tmpKeywordIds, Visitor visitor);

    /**
     * 按组Id删除组下所有关键词
     * @param tmpGroupId
     * @param visitor
     */
    public void deleteTmpCproKeywordsByGroupId(Long tmpGroupId, Visitor visitor);

    /**删除组下的关键词列表
     * @param groupIds
     * @param wordIds
     * @param userid
     * @param visitor
     * @return 
     */
    public Integer deleteCproKeywords(List<Integer> groupIds, List<Integer> wordIds, Integer userid, Visitor visitor);

    /**
     * 删除推广组groupId下的关键词，并添加list中的关键词
     * @param list
     * @param groupId groupId
     * @param userid userid
     * @param visitor
     * @return 新添加的词
     */
    public List<CproKeyword> replaceCproKeyword(List<CproKeyword> list, Integer groupId, Integer userid, Visitor visitor);

    /**
     * 更新临时关键字的状态
     * @param tmpKeywordIds
     * @param state
     * @return
     */
    public List<TmpCproKeyword> updateTmpCproKeywordState(List<Long> tmpKeywordIds, Integer state, Visitor visitor);

    /**
     * 计算推广组的关键词状态统计
     * 
     * @param groupId - 推广组
     * @return 结果数组，index为关键词的状态，值为对应状态的关键词数量
     */
    public SummaryVO[] digestGroupKeywords(Integer groupId, Integer userId);

    /**计算临时组的关键词统计状态，每种状态下的关键词数目
     * @param id
     * @return
     */
    public SummaryVO[] digestTmpGroupKeywords(Long id);

    /**
     * 根据组id查询组下的关键词
     * 
     * @param groupId - 组id
     * @return 组内的关键词列表
     */
    public List<CproKeyword> getCproKeywordsByGroup(Integer groupId, Integer userId);

    /**
     * 根据组id查询组下的关键词(非放弃状态的关键词)
     * 
     * @param groupId - 组id
     * @return 组内的关键词列表
     */
    public List<CproKeyword> getNonRefusedCproKeywordsByGroup(Integer groupId, Integer userId);

    /**
     * 根据组id查询组下的关键词(放弃状态的关键词)
     * 
     * @param groupId - 组id
     * @return 组内的关键词列表
     */
    public List<CproKeyword> getRefusedCproKeywordsByGroup(Integer groupId, Integer userId);

    /**
     * 根据临时组id查询组下的临时关键词
     * @param tmpGroupId 临时组id
     * @return
     */
    public List<TmpCproKeyword> getTmpKeywordByGroup(Long tmpGroupId);

    /**
     * 获取某个用户下所有关键词
     * @param user
     * @param curPage
     * @param pageSize
     * @return
     */
    public List<CproKeyword> getCproKeywordsByUser(User user, int curPage, int pageSize);

    /**
     * 批量获取单位下关键词总数
     * 
     * @param users
     * @return
     */
    public Map<User, Integer> countCproKeywordsByUserList(List<User> users);

    /**
     * 将groupId下的关键字更新状态为已提交
     * @param keywordList
     * @param userId
     */
    public void commitKeywords(List<CproKeyword> keywordList, Integer userId);

    /**结构化树查询：按计划名称查找组下的未删除的关键词，模糊查询
     * @param user
     * @param planName
     * @param curPage
     * @param pageSize
     * @return 
     */
    List<CproKeyword> findByPlanNamePartial(User user, String planName, int curPage, int pageSize);

    /**结构化树查询：按组名称查找组下的未删除的关键词，模糊查询
     * @param user
     * @param groupName
     * @param curPage
     * @param pageSize
     * @return 
     */
    List<CproKeyword> findByGroupNamePartial(User user, String groupName, int curPage, int pageSize);

    /**
     * 结构化树查询：按word名称查找组下的未删除的关键词，模糊查询
     * @param user
     * @param wordName
     * @param curPage
     * @param pageSize
     * @return 
     */
    List<CproKeyword> findByWordNamePartial(User user, String wordName, int curPage, int pageSize);

    /** 通过id查找,用于cpro热list
     * @param wordId
     * @return 
     */
    CproKeyword findById(Long wordId);

    /** 批量通过Id查找
     * @param ids
     * @return 
     */
    List<CproKeyword> findByIds(List<Long> ids);

    /** 通过Id批量查找作废过的关键词
     * @param idList
     * @param userid
     * @return 
     */
    List<CproKeyword> findByIds(List<Long> idList, int userid);

    /** 通过WordId和GroupId查找出带状态的关键词,只取非删除状态的
     * @param wordIdList
     * @param groupId 组ID
     * @param userId
     * @return 
     */
    List<CproKeyword> findByWordIds(List<Long> wordIdList, Integer groupId, int userId);

    /** 通过WordId和GroupId查找出带状态的关键词,只取非删除状态的
     * @param wordIdList
     * @param groupId 组ID
     * @param userId
     * @return 
     */
    List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId);

    /** 通过WordId从所有活动的关键词中查找状态最佳的关键词
     * @param wordIdList
     * @param userId
     * @return 
     */
    List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, int userId);

    /** 通过groupId查找出下面所有的keyword
     * @param groupId
     * @return 
     */
    List<CproKeyword> findByGroupId(Integer groupId, Integer userId);

    /** 批量获取groupIds下的关键词
     * @param groupIds
     * @param wordIds
     * @param userId
     * @return 
     */
    List<CproKeyword> findByGroupIdsAndwordIds(List<Integer> groupIds, List<Integer> wordIds, int userId);

    /** 按类型获取
     * @param groupId
     * @param userid
     * @param curPage
     * @param pageSize
     * @return 
     */
    List<CproKeyword> getCproKeywordsByGroup(Integer groupId, Integer userid, int curPage, int pageSize);

    /**保存临时组tmpGroupId的keyword：先添加toAddList，再删除toDelList
     * 临时组不存在时直接返回，不做修改
     * 
     * @param tmpGroupId
     * @param visitor
     * @param toAddList
     * @param toDelList
     */
    void saveTmpKeywords(Long tmpGroupId, Visitor visitor, List<TmpCproKeyword> toAddList, List<TmpCproKeyword> toDelList);

    /**关键词类型从精准入口调整bt/mt入口
     * @param targetType
     * @param qtAliveDays
     * @param cproGroup 原始单元
     * @param userid
     * @param visitor
     * @param toAddList
     * @param toDelList
     */
    void modTargetTypeToKT(int targetType, int qtAliveDays, CproGroup cproGroup, Integer userid, Visitor visitor, List<CproKeyword> toAddList,
            List<CproKeyword> toDelList);

    /**提交新建关键词
     * @param keywords
     * @param groupId
     * @param userid
     * @param visitor
     * @return
     */
    List<CproKeyword> addKeywordsWithAtomIds(Set<String> keywords, Integer groupId, Integer userid, Visitor visitor);

    /**获取层级ID下面所有的关键字
     * @param groupId
     * @param planId
     * @param user
     * @return
     */
    public List<CproKeyword> findByLevelId(Integer groupId, Integer planId, User user);

    /**根据客体id和targettype，count出该客体的关键字总数 （主要用于入口类型修改)
     * 
     * @param groupId
     * @param planId 单元id
     * @param userId 单元用户id
     * @return
     */
    public Long countKeywordByLevelId(Integer groupId, Integer planId, Integer userId);

    /**删除目标下所有的关键字
     * @param groupId
     * @param planId
     * @param user
     */
    void deleteCproKeywordByLevelId(Integer groupId, Integer planId, User user);

    /**根据关键字id获取所有者Id
     * @param cproKeywordIds
     * @return
     */
    List<Integer> findUserIdByKeywordIds(List<Long> cproKeywordIds, User user);

    /**根据词id获取所有者Id
     * @param wordIds
     * @return
     */
    List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, User user);

    /**
     * Returns a map for one user, with keys and values both Integer. The contract of
     * deleteCproKeywords(List, Visitor) says it also removes blacklist entries. So a map read
     * before such a delete may no longer match the stored data afterwards.
     */
    Map<Integer, Integer> getKTBlackListByUserId(Integer userId);

    /**
     * 根据组Id批量获取关键词
     * 
     * @param groupIds
     * @param userId
     * @return
     */
    public List<CproKeyword> findKeywordsByGroupIds(List<Integer> groupIds, int userId);

    /**批量删除关键词，请务必提供userid参数，传null则不校验
     * 
     * @param keywordIdList
     * @return
     */
    int deleteKeywordsByIds(List<Long> keywordIdList, Integer userId);

    /**批量将对应抓取单元下所有关键词删除
     * 
     * @param groupIds
     * @param userId
     * @return
     */
    int deleteKeywordsByGroupIds(List<Integer> groupIds, Integer userId);

    /**获取inGroupIds下的关键词，并且只取其中的tradeWordId
     * 
     * @param inGroupIds
     * @return
     */
    List<Long> getTradeWordIdsByGroupIds(List<Integer> inGroupIds, Integer userId);

    /**
     * Returns a single int for the whole list, so it cannot give a count per group. Unlike
     * countCproKeywordsByGroup, it takes no userId, so no owner can be passed alongside the group
     * ids.
     */
    int countCproKeywordsByGroupIds(List<Integer> groupIds);

    /** 对单元直接添加关键词时，设置默认等级、状态位
     * @param groupId
     * @param keywordIds
     * @param state
     * @return
     */
    int updateKeywordGradeAndState(Integer groupId, List<Long> keywordIds, int state);

    /** 上线一个组下的关键词
     * @param groupId
     * @param keywordIds
     * @return
     */
    int updateKeywordOnline(Integer groupId, List<Long> keywordIds);

    /** 下线一个组的关键词
     * @param groupId
     * @param keywordIds
     * @return
     */
    int updateKeywordOffline(Integer groupId, List<Long> keywordIds);

}
