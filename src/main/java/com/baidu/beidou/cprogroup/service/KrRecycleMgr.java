/*
 * Declares per-user operations on KrRecycle words: list their ids or records, count them, add one,
 * look up by word id, or delete by word ids or for the whole user.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.KrRecycle;

import java.util.List;

public interface KrRecycleMgr {
	public List<Long> getUserRecycleWordIds(Integer userId);
	public List<KrRecycle> getUserRecycleWords(Integer userId);
	public int deleteByWordIds(List<Long> wordIds, Integer userId);
	public int deleteByUserId(Integer userId);
	public KrRecycle addKrRecycleWord(KrRecycle krRecycle);
	
	public int countUserKrRecycleWords(Integer userId);
	public List<KrRecycle> getKrRecycleByWordId(Long wordId, Integer userId);
}
