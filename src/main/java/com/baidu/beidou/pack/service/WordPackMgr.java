package com.baidu.beidou.pack.service;

import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.exception.PackException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 关键词包接口
 */
public interface WordPackMgr {
    /**
     * 新建关键词包
     * 
     * @param wordPack
     * @throws TooManyKeywordsException 
     */
    public WordPack create(Integer userId, WordPack wordPack) throws PackException, TooManyKeywordsException;

    /**
     * 修改关键词包
     * 
     * @param wordPack
     */
    public boolean update(Integer userId, WordPack wordPack) throws PackException, TooManyKeywordsException;

    /**
     * 查询用户关键词包列表(不包括优化的词包)
     * 查询指定用户的关键词包列表，用于选择关键词包时展示使用,
     * 
     */
    public List<WordPack> list(Integer userId);
    
    /**
     * 条件批量查询用户关键词包列表(不包括优化的词包)
     * 
     * @param userId
     * @param query
     * @return List<WordPack>
     */
    public List<WordPack> listForQuery(Integer userId, String query);
    
    /**
     * Like list(Integer), but the result also includes optimized word packs. Use this when every
     * pack of the user must be seen, for example when checking totals or cleaning up. Use
     * list(Integer) when building a selection list that should hide optimized packs.
     */
    public List<WordPack> listAllIncludeOptmzed(Integer userId);
    
    
    /**
     * 根据词包id列表查询词包和包内关键词 
     * 
     * @param ids
     * @return
     */
    public Map<WordPack, List<WordPackKeyword>> list(List<Integer> ids);
    
    /**
     * 过滤优化的词包
     * @param ids
     * @return
     */
    public List<Integer> filterOptmzed(List<Integer> ids);
    
    /**
     * 查询用户普通关键词列表
     * 
     * @param userId
     * @return
     */
    public List<WordPack> qtList(Integer userId);
    
    /**
     * 查询用户非优化的普通关键词列表
     * 
     * @param userId
     * @return
     */
    public List<WordPack> unOptQtList(Integer userId);
    
    
    /**
     * 普通关键词包列表排序
     * 
     * @param wordPackList
     */
    public void sortSelectedWordPack(List<WordPack> wordPackList);
    
    /**
     * Counterpart of sortSelectedWordPack for the list of packs a group may exclude. The list
     * passed in is reordered in place and nothing is returned, so callers must not pass a list
     * they cannot modify.
     */
    public void sortExcludeWordPack(List<WordPack> excludeWordPackList);
    
    /**
     * 查询powerWall已经使用的包
     * @param groupId
     * 
     * @return
     */
    public List<WordPackExclude> findExcludeByGroupId(Integer groupId);
    
    /**
     * 根据词包ID批量删除
     * @param wordPackIds
     * @return
     */
    public int deleteById(List<Integer> wordPackIds);
    
    /**
     * Single-id form of deleteById(List). PackMgrImpl.delKeywordPack treats a result above zero as
     * "the pack was removed". A return of zero therefore means the id matched nothing, and callers
     * rely on that count rather than on an exception to detect a missing pack.
     */
    public int deleteById(Integer wordPackId);
    
    /**
     * 判断词包是否与推广组有关联，有关联返回TRUE，否则false
     * @param wordPackId
     * @return
     */
    public boolean isRelative2Group(Integer wordPackId);
    
    /**
     * 根据ID查询
     * @param wordPackId
     * @return
     */
    public WordPack getById(Integer wordPackId);
    
    /**
     * 根据ID和删除标志位查询
     * @param id
     * @param withKeywords
     * @return
     */
    public WordPack getById(Integer id, boolean withKeywords); 
    
    /**
     * 根据userId，获取这个user下的所有wordPackId
     * @param userId
     * @return
     */
    public List<Integer> getAllWordPackId(Integer userId);
    
    /**
     * get by ids; withKeyword also loads each pack's keywords
     * 
     * @param ids
     * @param withKeyword
     * @return
     */
    public List<WordPack> getWordPackByIds(Collection<Integer> ids, boolean withKeyword);
    
    /**
     * 删除包关键词(wordIds为关键词的wordId)
     * @param groupPack
     * @param userId
     */
    void deletePackKeyword(GroupPack groupPack, WordPack wPack,List<Long> wordIds, Integer userId);

    /**
     * 删除包关键词（关键词级别同步）
     * @param groupPack
     * @param wPack
     * @param wordIds
     * @param userId
     */
    void optimizeDeletePackKeyword(GroupPack groupPack, WordPack wPack,List<Long> wordIds, Integer userId);
    
    /**
     * 增量操作的词包关键词(不支持更新)
     * @param groupPack
     * @param wPack
     * @param words
     */
    void modPackKeyword(GroupPack groupPack, WordPack wPack, List<WordPackKeyword> words, int userId);

    /**
     * 增量操作的词包关键词（关键词级别同步）
     * @param groupPack
     * @param wPack
     * @param packKeywordList
     * @param userId
     */
    void optimizeModPackKeyword(GroupPack groupPack, WordPack wPack, List<WordPackKeyword> packKeywordList,
            int userId);

    /**
     * 删除包关键词
     * @param toDeleteKeywordIds
     */
    void deletePackKeyword(List<Long> toDeleteKeywordIds);
    
    /**
     * 批量增加关键词包
     * 
     * @param userId
     * @param packs 关键词包列表
     * @throws PackException 
     */
    public void create(Integer userId, List<WordPack> packs) throws PackException, TooManyKeywordsException;
    
    /**
     * 获取用户词包数量
     * @param userId
     * @return
     */
    public int countWordPackByUserId(Integer userId);

    /**
     * 更新关键词包排除（用户可排除的冲突词包）
     * @param oldExcludePackList
     * @param newExcludePackList
     * @param groupId
     */
    public boolean updateExcludeWordPackList(List<WordPackExclude> oldExcludePackList, List<WordPackExclude> newExcludePackList,
            int groupId);
    
    /**
     * 更新包、包关键词 （关键词级别）
     * @param groupPack
     * @param pack
     * @param toAddList
     * @param toDelList
     * @param userId
     */
    public void modifyPackKeyword(GroupPack groupPack, WordPack pack, List<WordPackKeyword> toAddList,
            List<WordPackKeyword> toDelList, int userId);

    /**
     * 更新包、包关键词 （关键词级别）
     * @param groupPack
     * @param pack
     * @param toAddList
     * @param toDelList
     * @param userId
     */
    void optimizeAddPackKeyword(GroupPack groupPack, WordPack pack, List<WordPackKeyword> toAddList,
            List<WordPackKeyword> toDelList, int userId);
    /**
     * 复制推广组时复制词包
     * 
     * @param packId
     * @return
     */
    public int copyPack4GroupClone(final int packId);
    
    
}
