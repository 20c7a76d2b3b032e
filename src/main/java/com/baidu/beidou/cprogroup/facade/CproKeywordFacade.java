package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.TmpCproKeyword;
import com.baidu.beidou.cprogroup.exception.KeywordCreationException;
import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;
import com.baidu.beidou.cprogroup.vo.KtActionParam;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;
import com.opensymphony.xwork2.TextProvider;
import com.opensymphony.xwork2.ValidationAware;

import java.util.List;
import java.util.Map;

/**
 * <p>Title: 推广组关键词和临时组关键词管理facade接口</p>
 *
 */
public interface CproKeywordFacade {

    /**
     * 新增关键词接口
     * @param keywordFormList 关键词
     * @param userId 用户id
     * @param planId 推广计划id
     * @param groupId 推广组id
     * @param accountManager 
     * @return
     * @throws TooManyKeywordsException, KeywordCreationException
     */
    public abstract Map<String, Object> addCproKeywords(List<String> keywordFormList,
            Integer userId, Integer planId, Integer groupId, Visitor accountManager)
            throws TooManyKeywordsException, KeywordCreationException;
    /**
     * 新增临时组下的关键词
     * @param keywordFormList
     * @param tmpGroupId
     * @param userId
     * @param accountManager
     * @return
     * @throws TooManyKeywordsException
     */
    public abstract Map<String, Object> addTmpCproKeywords(List<String> keywordFormList,
            Long tmpGroupId, Integer userId, Visitor accountManager)
            throws TooManyKeywordsException;

    /**
     * 新增推广组关键词
     * @param userId
     * @param keywordFormList keyword列表
     * @param groupId 组ID
     * @param accountManager
     * @param optList 操作日志
     * @return
     */
    public abstract AbsJsonObject addKeywords(Integer userId,
            List<String> keywordFormList, Integer groupId,
            Visitor accountManager, List<OptContent> optList);

    /**
     * 关键词验证接口
     * @param keywordFormList
     * @param userId
     * @return
     */
    public abstract List<String> validateKeywords(List<String> keywordFormList, Integer userId);

    /**
     * 根据推广组id获取该推广组下的所有有效关键词
     * 
     * @param userId
     * @param groupId
     * @return 返回关键词的list
     */
    public abstract List<CproKeyword> getKeywordsByGroup(Integer userId, Integer groupId);

    /**
     * 根据临时组id获取组下的所有关键词
     * 
     * @param tmpGroupId
     * @return 返回关键词的list
     */
    public abstract List<TmpCproKeyword> getTmpKeywordsByGroup(Long tmpGroupId);

    /**
     * 根据关键词id列表获取关键词列表信息
     * @param keywordIds
     * @param userId
     * @return 关键词列表信息
     */
    public List<CproKeyword> findByIds(List<Long> keywordIds,int userId);
    
       /**
        * 将推广组的定向方式修改为KT
        * @param ktQuery
        * @param action
        * @param action2
        * @param optContents
        * @return AbsJsonObject
        */

    public AbsJsonObject modTargetTypeToKT(KtActionParam ktQuery,
            ValidationAware action, TextProvider action2,
            List<OptContent> optContents);

    /**
     * 清空临时关键词
     * @param tmpGroupId 临时组ID
     * @param accountManager 
     */
    public void clearTmpKeywords(Long tmpGroupId, Visitor accountManager);

    /**
     * 保存临时关键词
     * @param tmpKeywordFormList
     * @param tmpGroupId
     * @param accountManager
     */
    public void saveTmpKeywords(List<String> tmpKeywordFormList, Long tmpGroupId,
            Visitor accountManager);

    /**
     * 删除多个推广组下的关键词
     * @param groupKeywordIds key为推广组ID，value为对应的关键词ID列表
     * @param userId
     * @param accountManager
     * @param optContents
     * @return
     */
    public AbsJsonObject deleteMultiKeywords(Map<Integer, List<Long>> groupKeywordIds, Integer userId, 
            Visitor accountManager, List<OptContent> optContents);
    
    /**
     * 根据层级id删除关键词
     * @param userId
     * @param planId
     * @param groupId
     * @param accountManager
     * @param optContents
     * @return
     */
    public AbsJsonObject deleteKeywordByLevelId(Integer userId, Integer planId, Integer groupId, Visitor accountManager, 
            List<OptContent> optContents);
    
    /**
     * 根据临时组id删除关键词
     * @param tmpGroupId
     * @param accountManager
     */
    public void deleteTmpCproKeywordsByGroupId(Long tmpGroupId, Visitor accountManager);

    /**
     * 提交关键词
     * @param keywordFormList
     * @param group
     * @param accountManager
     */
    public abstract void commitKeywords(List<String> keywordFormList, CproGroup group, Visitor accountManager);

}
