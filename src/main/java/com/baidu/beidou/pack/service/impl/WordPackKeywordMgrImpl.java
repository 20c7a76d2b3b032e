/*
 * Keyword-pack keyword service, built as a thin layer over WordPackKeywordDao that logs and guards
 * empty input before delegating. Creation gives every keyword a new row id from SequenceIdDao and,
 * when it has none, a keyword id from SequenceStub. The user-level create first checks a total
 * keyword limit and then uses the plain create. Update sends one DAO call per keyword and counts
 * the successes.
 */
package com.baidu.beidou.pack.service.impl;

import com.baidu.beidou.common.sequence.SequenceStub;
import com.baidu.beidou.common.utils.Utils;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.constant.PackConstant;
import com.baidu.beidou.pack.dao.WordPackKeywordDao;
import com.baidu.beidou.pack.exception.PackException;
import com.baidu.beidou.pack.service.WordPackKeywordMgr;
import com.baidu.beidou.util.dao.SequenceIdDao;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 关键词包关键词服务实现类
 */
public class WordPackKeywordMgrImpl implements WordPackKeywordMgr {
    private final static Log LOG = LogFactory.getLog(WordPackKeywordMgrImpl.class);
    
    @Resource
    private WordPackKeywordDao wpkDao = null;
    
    @Resource
    private SequenceIdDao idDao = null;
    
    public void setWpkDao(WordPackKeywordDao dao) {
        this.wpkDao = dao;
    }

	public void setIdDao(SequenceIdDao dao) {
		this.idDao = dao;
	}

	/**
     * 获取关键词包中关键词列表
     * 
     * @param wordPackId 词包ID
     * @return List<WordPackKeyword>
     */
    @Override
    public List<WordPackKeyword> list(Integer wordPackId) {
        LOG.info("list keywords in a word pack via wordPackId: " + wordPackId);
        return wpkDao.list(wordPackId);
    }
    /**
     * 获取关键词包中关键词列表
     * 
     * @param gpId 推广组-词包关系表主键
     * @return List<WordPackKeyword>
     */
    @Override
    public List<WordPackKeyword> listByGroupPackId(Integer gpId) {
        LOG.info("list keywords according to CproGroup-Pack (WordPack or AdvancedPack), gpId: "+gpId);
        return wpkDao.listByGroupPackId(gpId);
    }
    /**
     * 某关键词包中的关键词个数
     * @param wordPackId 词包ID
     * @return 词包内关键词总数
     */
    @Override
    public int count(Integer wordPackId) {
        LOG.info("count WordPackKeyword by wordPackid : " + wordPackId);
        return wpkDao.count(wordPackId);
    }
    
    @Override
    public int countByIds(List<Integer> wordPackIds) {
        return wpkDao.countByIds(wordPackIds);
    }
    /**
     * 某用户下所有词包中的关键词个数
     * @param userId 用户ID
     * @return 词包内关键词总数
     */
    @Override
    public int countByUser(Integer userId) {
        LOG.info("count WordPackKeyword by userId: " + userId);
        return wpkDao.countByUser(userId);        
    }
    /**
     * 判断传入的包ID中哪些关键词数*推广组数已经超过系统限制上限
     * @param userId
     * @param wordPackIds
     * @return 超出限制的词包ID列表
     */
    @Override
    public List<Integer> getRedundantWordPackIds(Integer userId,
            Collection<? extends Integer> wordPackIds) {
        // A null wordPackIds is logged as size 0 but is still passed to the DAO unchanged.
        LOG.info("count WordPackKeyword by userId: " + userId + ", wordPackId's size: "+(wordPackIds==null?0:wordPackIds.size()));
        return wpkDao.getRedundantWordPackIds(userId, wordPackIds);          
    }
    /**
     * 批量删除一组关键词包
     * 禁止该接口在userId情况下调用，直接调用DAO，走联合索引跑
     * @param ids 关键词ID列表
     * @return 删除数量
     */
    @Override
    public int delete(List<Long> ids,Integer userId) {
        // A null or empty list returns 0 without a DAO call.
        if (null == ids || ids.isEmpty()) return 0;
        LOG.info("delete WordPackKeyword by IDs: " + StringUtils.join(ids, ",")
                +", userId: "+userId);
        return wpkDao.delete(ids,userId);        
    }

    /**
     * 检查用户关键词总数上限后批量新建
     */
    @Override
    public int create(Integer userId,List<WordPackKeyword> keywords) throws PackException{
        // The cap is WORD_PACK_KEYWORD_MAX_NUM times USER_WORD_PACK_MAX_NUM. With a cap of 500,
        // 480 existing keywords plus 30 new gives 510 and throws, while a total of exactly 500
        // passes. keywords.size() is read here, so a null list fails here rather than reaching the
        // null guard of the overload.
        if(wpkDao.countByUser(userId) + keywords.size()>
        		CproGroupConstant.WORD_PACK_KEYWORD_MAX_NUM*CproGroupConstant.USER_WORD_PACK_MAX_NUM){
        	throw new PackException(PackConstant.ERROR_CODE.WORD_PACK_KEYWORD_OVER_MAX_NUM);
        }
    	
    	// Passes to the overload, which assigns ids and inserts.
    	return this.create(keywords);
    }
    
    @Override
    public int create(List<WordPackKeyword> keywords) {
        // A null list returns 0.
        if(null == keywords) return 0;
        //获取ID
        for(WordPackKeyword wpk : keywords){
            // Each keyword gets a fresh row id from one sequence call, replacing any id it already
            // had.
            Long id = idDao.getPackKeywordId();
            wpk.setId(id);
            // 未指定关键词ID时生成新ID
            if (null == wpk.getKeywordId()) {
                // A keyword id the caller already set is kept; only a null one is generated.
                wpk.setKeywordId(SequenceStub.getKeywordId());
            }
        }
        return wpkDao.create(keywords);
    }
    
    /**
     * 获取一个随机的词包关键词
     * @return 随机的词包关键词，如果该词包内无记录，则返回null
     */
    @Override
    public WordPackKeyword getRandomOne(Integer wordPackId) {
        LOG.info("get a random keyword in a word pack via wordPackId: " + wordPackId);
        WordPackKeyword wpk = wpkDao.getRandomOne(wordPackId);
        
        if(wpk != null){
            return wpk;
        }
        return null;
    }
    /**
     * 根据词包ID删除词包关键词
     * @param wordPackIds 词包ID
     */
    @Override
    public int deleteByWordPackId(List<Integer> wordPackIds) {
        // StringUtils.join returns null for a null list, so this log line does not throw.
        LOG.info("delete WordPackKeyword by WordPack ID list: " + StringUtils.join(wordPackIds, ","));
        return wpkDao.deleteByWordPackId(wordPackIds);        
    }
    
	@Override
	public List<WordPackKeyword> findPackKeywords(List<Integer> wordPackIds, Integer userid) {
        // Empty input gives an immutable empty list with no DAO call, so callers must not add to
        // the result.
        if (Utils.isEmpty(wordPackIds)) {
            return Collections.emptyList();
        }

        return wpkDao.findPackKeywords(wordPackIds, userid);
	}
	
    @Override
    public int update(List<WordPackKeyword> keywords) {
        if (null == keywords || keywords.isEmpty()) return 0;
        
        // Only updates for which the DAO returns true are counted. A failed row is skipped, not
        // thrown, so the result can be smaller than keywords.size().
        int rcnt = 0;
        for(WordPackKeyword k : keywords){
        	boolean f = wpkDao.update(k);
        	if(f)
        		rcnt++;
        }
        return rcnt;       
    }

}
