package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.vo.WordExcludeListVo;
import com.baidu.beidou.cprogroup.vo.WordPackAddVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.util.vo.APIResult;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * <p>Title: 否定关键词操作接口</p>
 * <p>Description: 制定否定关键词操作可应用的业务方法</p> 
 *
 */
public interface WordExcludeFacade {
    
	    /**
	     * 获取否定关键词列表
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param query
	     * @param orderFlag
	     * @return
	     */
	    public List<WordExcludeListVo> getWordExcludeList(Integer userId, Integer planId,
	    		Integer groupId, String query, boolean orderFlag);
	    
	    /**
	     * 添加否定关键词
	     * @param userId
	     * @param opUserId
	     * @param planId
	     * @param groupId
	     * @param keywords
	     * @param packIds
	     * @param contents
	     * @throws ExcludeException
	     */
	    public void addWordExclude(Integer userId, Integer opUserId,
	    		Integer planId, Integer groupId, List<String> keywords, 
	    		List<Integer> packIds, List<OptContent> contents) throws ExcludeException;
	    
		/**
		 * Batch form of addWordExclude across several groups. The groups come in groupList as
		 * CproGroup objects, and the same keywords and packIds are added to each of them. It
		 * returns a List<Integer> and may throw ExcludeException.
		 */
		public List<Integer> batAddWordExclude(Integer userId, Integer opUserId,
				List<CproGroup> groupList, List<String> keywords,
				List<Integer> packIds, List<OptContent> contents)
				throws ExcludeException;
		
	    /**
	     * 删除过滤出来的否定关键词
	     * 
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param delIds
	     * @param delTypes
	     * @param query
	     * @param contents
	     * @throws ExcludeException
	     */
	    public void delWordExclude(Integer userId, Integer planId,
	    		Integer groupId, List<Long> delIds, 
	    		List<Long> delTypes, String query,
	    		List<OptContent> contents) throws ExcludeException;
	    
	    /**
	     * 获取推广计划下的否定关键词组合信息
	     * @param userId
	     * @param groupId
	     * @return
	     * @throws ExcludeException
	     */
	    public List<WordPackAddVo> getWordPackVoList(Integer userId, Integer groupId) throws ExcludeException;
	    
	    /**
	     * 建立否定关键词下载需要的ByteArrayOutputStream
	     * @param userId
	     * @param planId
	     * @param headers
	     * @param groupId
	     * @param query
	     * @return
	     */
	    public ByteArrayOutputStream getWordExcludeStream(Integer userId, Integer planId, String[] headers,
	    		Integer groupId, String query);
	    
	    /**
	     * Counts with the same userId/planId/groupId level arguments that getWordExcludeList
	     * takes.
	     */
	    public int countWordExclude(Integer userId, Integer planId, Integer groupId);
	    
	    /**
	     * Counts by userId alone, with no plan or group filter.
	     */
	    public int countQtWordPackByUserId(Integer userId);
	    
	    
	    /**
	     * 获得用户在给定推广组下的否定关键词列表
	     * @param userId
	     * @param groupIds
	     * @return
	     */
	    public List<WordExclude> getWordExcludeList(Integer userId, List<Integer> groupIds);
	    
	    /**
	     * 获得用户在给定推广组下的否定关键词组合
	     * @param userId
	     * @param groupIds
	     * @return
	     */
	    public List<WordPackExclude> getWordPackExcludeList(Integer userId, List<Integer> groupIds);
	    
	    /**
	     * 添加或设置否定关键词
	     * @param userId
	     * @param opUserId
	     * @param planId
	     * @param groupId
	     * @param keywords
	     * @param isNeedToDel
	     * @param exitWhenValidationFail
	     * @param contents
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordExclude> addOrSetWordExclude(Integer userId, Integer opUserId, Integer planId, Integer groupId, 
	    		List<String> keywords, boolean isNeedToDel, boolean exitWhenValidationFail, List<OptContent> contents) throws ExcludeException;
	    
	    /**
	     * 添加或设置否定关键词组合
	     * @param userId
	     * @param opUserId
	     * @param planId
	     * @param groupId
	     * @param packIds
	     * @param isNeedToDel
	     * @param exitWhenValidationFail
	     * @param contents
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordPackExclude> addOrSetWordExcludePack(Integer userId, Integer opUserId, Integer planId, Integer groupId,
	            List<Integer> packIds, boolean isNeedToDel, boolean exitWhenValidationFail, List<OptContent> contents) throws ExcludeException;
	    
	    /**
	     * 删除否定关键词
	     * @param userId
	     * @param opUserId
	     * @param planId
	     * @param groupId
	     * @param keywords
	     * @param contents
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordExclude> delWordExclude(Integer userId, Integer opUserId, Integer planId, Integer groupId,
	            List<String> keywords, List<OptContent> contents) throws ExcludeException;
	    
	    /**
	     * 删除否定关键词组合
	     * @param userId
	     * @param opUserId
	     * @param planId
	     * @param groupId
	     * @param packIds
	     * @param contents
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordPackExclude> delWordExcludePack(Integer userId, Integer opUserId, Integer planId, Integer groupId,
	            List<Integer> packIds, List<OptContent> contents) throws ExcludeException;
	    
	    /**
	     * 记录否定关键词组合的操作日志
	     * 
	     * @param userId
	     * @param groupId
	     * @param contents
	     * @param wordPackList4Add
	     * @param wordPackList4del
	     */
	    public void addWordPackExcludeHistory(Integer userId, Integer groupId,
	    		List<OptContent> contents, List<WordPackExclude> wordPackList4Add,
	    		List<WordPackExclude> wordPackList4del); 
	    
		/**
		 * 计算新增和删除的否定关键词组合的差异，并记录操作日志
		 * @param userId
		 * @param groupId
		 * @param contents
		 * @param wordPackList4Add
		 * @param wordPackList4del
		 */
		public void addWordPackExcludeHistoryWithDiff(Integer userId, Integer groupId,
				List<OptContent> contents, List<WordPackExclude> wordPackList4Add,
				List<WordPackExclude> wordPackList4del);
    
    
}
