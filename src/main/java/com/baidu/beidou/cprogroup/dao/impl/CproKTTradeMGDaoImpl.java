/*
 * Returns the word ids linked to a set of groups, read from one configured collection. Documents
 * are sorted by clks descending, with srch descending breaking ties. Ids are collected across all
 * returned cursors, then duplicates are removed in place, keeping the first occurrence.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.CproKTTradeMGDao;
import com.baidu.beidou.util.dao.MongodbDriver;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 类CproKTTradeMGDaoImpl.java的实现描述：按照搜索和点击饱和度，进行排序，获取关键词T资格词行业扩展数据
 * 
 */
public class CproKTTradeMGDaoImpl extends MongodbDriver implements
		CproKTTradeMGDao {

	private String dbName;
	private String collectionName;
	
	
	/**
	 * Returns null when findByMongo yields no cursors. Otherwise it returns a list, possibly
	 * empty, in the sorted order.
	 */
	@Override
	public List<Long> getTradeWordIdListByGroupIds(List<Integer> groupIds)
			throws MongoException, IOException {
		super.connect();
		BasicDBObject index = new BasicDBObject();
		index.put("groupid", new BasicDBObject("$in", groupIds));
		// clks is the primary sort key and srch the secondary key, both descending, because of
		// their insertion order in sortObj.
		DBObject sortObj = new BasicDBObject("clks", -1);
		sortObj.put("srch", -1);
		DBCursor[] cur = super.findByMongo(dbName, collectionName, index,
				sortObj, 0);
		if(cur == null || cur.length ==0){
			return null;
		}
		List<Long> result = new ArrayList<Long>();
		for (int i = 0; i < cur.length; i++) {
			if (cur[i] == null) {
				continue;
			}
			while (cur[i].hasNext()) {
				
				DBObject obj = cur[i].next();
				result.add(((Number) (obj.get("wordid"))).longValue());
			}
		}
		// Deduplicating through a LinkedHashSet keeps the clks/srch order built above.
		getNoRepeatList(result);
		return result;
	}
	
	/**
	 * 去除重复的词id
	 */
	private void getNoRepeatList(List<Long> list) {
		if (CollectionUtils.isEmpty(list)) {
			return;
		}
		// The list is rebuilt in place from the LinkedHashSet, which keeps first-seen order; for
		// example [5, 3, 5, 7] becomes [5, 3, 7]. A null or empty list is returned unchanged.
		HashSet<Long> set = new LinkedHashSet<Long>(list.size());
		set.addAll(list);
		list.clear();
		list.addAll(set);
	}
	
	
	// Property injection
	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}

}
