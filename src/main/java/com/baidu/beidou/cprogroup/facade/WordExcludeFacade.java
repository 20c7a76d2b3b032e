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
	     * @param addition
	     * @param withGroupName
	     * @return
	     */
	    public List<WordExcludeListVo> getWordExcludeList(Integer userId, Integer planId,
	    		Integer groupId, String addition, boolean withGroupName);
	    
	    /**
	     * 添加否定关键词
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param groupCount
	     * @param excludeWordArray
	     * @param packIdArray
	     * @param optContentList
	     * @throws ExcludeException
	     */
	    public void addWordExclude(Integer userId, Integer planId,
	    		Integer groupId, Integer groupCount, List<String> excludeWordArray, 
	    		List<Integer> packIdArray, List<OptContent> optContentList) throws ExcludeException;
	    
		/**
		 * Batch form of addWordExclude across several groups. The groups come as CproGroup
		 * objects, no groupCount is passed, and words and pack ids arrive as separate lists. It
		 * returns a List<Integer> and may throw ExcludeException.
		 */
		public List<Integer> batAddWordExclude(Integer userId, Integer planId,
				List<CproGroup> groups, List<String> excludeWordList,
				List<Integer> excludePackList, List<OptContent> optList)
				throws ExcludeException;
		
	    /**
	     * 删除过滤出来的否定关键词
	     * 
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param wordExcludeIds
	     * @param packExcludeIds
	     * @param addition
	     * @param optContentList
	     * @throws ExcludeException
	     */
	    public void delWordExclude(Integer userId, Integer planId,
	    		Integer groupId, List<Long> wordExcludeIds, 
	    		List<Long> packExcludeIds, String addition,
	    		List<OptContent> optContentList) throws ExcludeException;
	    
	    /**
	     * 获取推广计划下的否定关键词组合信息
	     * @param userId
	     * @param planId
	     * @return
	     * @throws ExcludeException
	     */
	    public List<WordPackAddVo> getWordPackVoList(Integer userId, Integer planId) throws ExcludeException;
	    
	    /**
	     * 建立否定关键词下载需要的ByteArrayOutputStream
	     * @param userId
	     * @param planId
	     * @param fields
	     * @param totalcount
	     * @param planName
	     * @return
	     */
	    public ByteArrayOutputStream getWordExcludeStream(Integer userId, Integer planId, String[] fields,
	    		Integer totalcount, String planName);
	    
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
	     * @param planId
	     * @param groupId
	     * @param modifyType
	     * @param wordList
	     * @param flag
	     * @param waterMaskOff
	     * @param optList
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordExclude> addOrSetWordExclude(Integer userId, Integer planId, Integer groupId, Integer modifyType, 
	    		List<String> wordList, boolean flag, boolean waterMaskOff, List<OptContent> optList) throws ExcludeException;
	    
	    /**
	     * 添加或设置否定关键词组合
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param modifyType
	     * @param packIds
	     * @param isExistGoodPack
	     * @param waterMaskOff
	     * @param optList
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordPackExclude> addOrSetWordExcludePack(Integer userId, Integer planId, Integer groupId, Integer modifyType,
	            List<Integer> packIds, boolean isExistGoodPack, boolean waterMaskOff, List<OptContent> optList) throws ExcludeException;
	    
	    /**
	     * 删除否定关键词
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param modifyType
	     * @param wordList
	     * @param optList
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordExclude> delWordExclude(Integer userId, Integer planId, Integer groupId, Integer modifyType,
	            List<String> wordList, List<OptContent> optList) throws ExcludeException;
	    
	    /**
	     * 删除否定关键词组合
	     * @param userId
	     * @param planId
	     * @param groupId
	     * @param modifyType
	     * @param packIds
	     * @param optList
	     * @return
	     * @throws ExcludeException 
	     */
	    public APIResult<WordPackExclude> delWordExcludePack(Integer userId, Integer planId, Integer groupId, Integer modifyType,
	            List<Integer> packIds, List<OptContent> optList) throws ExcludeException;
	    
	    /**
	     * 记录否定关键词组合的操作日志
	     * 
	     * @param userId
	     * @param planId
	     * @param optContentList
	     * @param addWordPackExcludes
	     * @param delWordPackExcludes
	     */
	    public void addWordPackExcludeHistory(Integer userId, Integer planId,
	    		List<OptContent> optContentList, List<WordPackExclude> addWordPackExcludes,
	    		List<WordPackExclude> delWordPackExcludes); 
	    
		/**
		 * 计算新增和删除的否定关键词组合的差异，并记录操作日志
		 * @param userId
		 * @param planId
		 * @param optContentList
		 * @param addList
		 * @param delList
		 */
		public void addWordPackExcludeHistoryWithDiff(Integer userId, Integer planId,
				List<OptContent> optContentList, List<WordPackExclude> addList,
				List<WordPackExclude> delList);
    
    
}
