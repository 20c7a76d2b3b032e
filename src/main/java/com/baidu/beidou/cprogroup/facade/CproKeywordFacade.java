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
     * @param keywords 关键词
     * @param planId
     * @param groupId
     * @param userid
     * @param visitor 
     * @return
     * @throws TooManyKeywordsException, KeywordCreationException
     */
    public abstract Map<String, Object> addCproKeywords(List<String> keywords,
            Integer planId, Integer groupId, Integer userid, Visitor visitor)
            throws TooManyKeywordsException, KeywordCreationException;
    /**
     * 新增临时组下的关键词
     * @param keywords
     * @param groupId
     * @param userid
     * @param visitor
     * @return
     * @throws TooManyKeywordsException
     */
    public abstract Map<String, Object> addTmpCproKeywords(List<String> keywords,
            Long groupId, Integer userid, Visitor visitor)
            throws TooManyKeywordsException;

    /**
     * 新增推广组关键词
     * @param groupId
     * @param inputWords
     * @param userId
     * @param visitor
     * @param contents
     * @return
     */
    public abstract AbsJsonObject addKeywords(Integer groupId,
            List<String> inputWords, Integer userId,
            Visitor visitor, List<OptContent> contents);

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
     * @param groupId
     * @param userId
     * @return 返回关键词的list
     */
    public abstract List<CproKeyword> getKeywordsByGroup(Integer groupId, Integer userId);

    /**
     * 根据临时组id获取组下的所有关键词
     * 
     * @param tmpGroupId
     * @return 返回关键词的list
     */
    public abstract List<TmpCproKeyword> getTmpKeywordsByGroup(Long tmpGroupId);

    /**
     * 根据关键词id列表获取关键词列表信息
     * @param idList
     * @param userId
     * @return 关键词列表信息
     */
    public List<CproKeyword> findByIds(List<Long> idList,int userId);
    
       /**
        * 将推广组的定向方式修改为KT
        * @param ktQuery
        * @param action
        * @param action2
        * @param optContents
        * @return AbsJsonObject
        */

    public AbsJsonObject modTargetTypeToKT(KtActionParam param,
            ValidationAware validateAware, TextProvider textProvider,
            List<OptContent> contents);

    /**
     * 清空临时关键词
     * @param tmpGroupId 临时组ID
     * @param visitor 
     */
    public void clearTmpKeywords(Long tmpGroupId, Visitor visitor);

    /**
     * 保存临时关键词
     * @param inputWords
     * @param tmpGroupId
     * @param visitor
     */
    public void saveTmpKeywords(List<String> inputWords, Long tmpGroupId,
            Visitor visitor);

    /**
     * 删除多个推广组下的关键词
     * @param groupWordIds
     * @param userId
     * @param visitor
     * @param contents
     * @return
     */
    public AbsJsonObject deleteMultiKeywords(Map<Integer, List<Long>> groupWordIds, Integer userId, 
            Visitor visitor, List<OptContent> contents);
    
    /**
     * 根据层级id删除关键词
     * @param groupId
     * @param planId
     * @param userId
     * @param visitor
     * @param contents
     * @return
     */
    public AbsJsonObject deleteKeywordByLevelId(Integer groupId, Integer planId, Integer userId, Visitor visitor, 
            List<OptContent> contents);
    
    /**
     * 根据临时组id删除关键词
     * @param tmpGroupId
     * @param visitor
     */
    public void deleteTmpCproKeywordsByGroupId(Long tmpGroupId, Visitor visitor);

    /**
     * 提交关键词
     * @param inputWords
     * @param group
     * @param visitor
     */
    public abstract void commitKeywords(List<String> inputWords, CproGroup group, Visitor visitor);

}
